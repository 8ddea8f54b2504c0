/*
 * Encrypts and decrypts UTF-8 text with DES in ECB mode and PKCS5 padding, exchanging ciphertext
 * as Base64. Only the first 8 bytes of the key's UTF-8 form are used, so keys that share those
 * bytes give identical results.
 */
package com.galmetra.android.mc.character;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesEncrypt {

    private static byte[] des(int mode, byte[] data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // A key shorter than 8 bytes throws here; both public methods turn this and every other
        // failure into a null return.
        cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), 0, 8, "DES"));
        return cipher.doFinal(data);
    }

    public static String encrypt(String data, String key) {
        try {
            return Base64.getEncoder().encodeToString(des(Cipher.ENCRYPT_MODE, data.getBytes("UTF-8"), key));
        } catch (Exception e) {
            return null;
        }
    }

    public static String decrypt(String data, String key) {
        try {
            return new String(des(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(data), key), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
