package com.calnovia.manage._comm.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES encryption the server expects for passwords and phone numbers (DES/ECB/PKCS5Padding of the
 * UTF-8 text; the first 8 bytes of the key are used). The key is the placeholder the code passes.
 */
public class DesEncryptor {
    private static final String DEFAULT_KEY = "DES_KEY_PLACEHOLDER";

    public static byte[] encryptDes(String text) {
        return encryptDesWithKey(text, DEFAULT_KEY);
    }

    public static byte[] encryptDesWithKey(String text, String key) {
        try {
            DESKeySpec spec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(spec));
            return cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
