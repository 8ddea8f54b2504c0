/**
 * Stand-in for the user-center server: POST uc/login, POST uc/validateCode, GET face.png;
 * accounts in stubs/accounts.properties. Run: java stubs/LoginServer.java [port] (default 8080)
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class LoginServer {

    private final Properties accounts = new Properties();
    private final Map<String, String> pendingCodes = new HashMap<>();
    private final Map<String, String> lastDevices = new HashMap<>(); // account -> device id of last good login
    private final HttpServer server;

    public LoginServer(int port) throws IOException {
        accounts.load(new FileReader("stubs/accounts.properties"));
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            byte[] out = path.endsWith("/face.png") ? Files.readAllBytes(Paths.get("stubs/face.png"))
                    : (path.endsWith("/uc/validateCode") ? "{\"verifyCode\":\"" + newCode(field(body, "accessLoginId")) + "\"}"
                    : login(body, exchange.getRequestHeaders().getFirst("Host"))).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new LoginServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private String login(String body, String host) {
        String accessLoginId = field(body, "accessLoginId");
        String deviceId = field(body, "deviceId");
        String code = pendingCodes.get(accessLoginId);
        String key = field(body, "corpCode") + "." + field(body, "loginName");
        String[] account = (accounts.getProperty(key, "") + ",,").split(",", -1);
        if (code != null && !code.equalsIgnoreCase(field(body, "validateCode"))) {
            return error(10002, "验证码错误", newCode(accessLoginId));
        } else if (account[0].isEmpty() || !account[0].equals(field(body, "password"))) {
            return error(10001, "用户名或密码错误", newCode(accessLoginId));
        } else if (!account[1].isEmpty() && !account[1].equals(deviceId)) {
            return error(20002, "账号已绑定其他设备", "");
        } else if (account[2].equals("first")) {
            return error(20003, "首次登录请修改密码", "");
        }
        pendingCodes.remove(accessLoginId);
        String lastDevice = lastDevices.put(key, deviceId);
        String user = "\"corpCode\":\"" + field(body, "corpCode") + "\",\"loginName\":\"" + field(body, "loginName")
                + "\",\"faceUrl\":\"http://" + host + "/face.png\"}";
        return lastDevice == null || lastDevice.equals(deviceId) ? "{" + user : "{\"errorCode\":\"20004\"," + user;
    }

    private static String error(int errorCode, String errorMessage, String verifyCode) {
        return "{\"errorCode\":\"" + errorCode + "\",\"errorMessage\":\"" + errorMessage + "\",\"verifyCode\":\"" + verifyCode + "\"}";
    }

    // AES with AESUtil's key, Base64
    private String newCode(String accessLoginId) {
        String code = "";
        while (code.length() < 4) {
            code += "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(new Random().nextInt(32));
        }
        pendingCodes.put(accessLoginId, code);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("galmetraUcVerify".getBytes("UTF-8"), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(code.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String field(String json, String name) {
        String[] parts = json.split("\"" + name + "\":\"", 2);
        return parts.length < 2 ? "" : parts[1].substring(0, parts[1].indexOf('"'));
    }
}
