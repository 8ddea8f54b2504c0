/*
 * Decrypts Base64 text with AES in ECB mode and PKCS5 padding, using the UTF-8 bytes of a fixed
 * 16-character key, and returns the UTF-8 plaintext.
 */
package com.galmetra.android.defaults.app.core.engine.util;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// 服务端下发的验证码用AES加密、Base64编码
public class AESUtil {

    private static final String KEY = "galmetraUcVerify";

    /**
     * Every failure returns null instead of throwing, including null input, malformed Base64 and
     * bad padding.
     */
    public static String decode(String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(data)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
