/*
 * Checks the app's two encryption paths, EncodeUtils.encode and DesEncryptor followed by
 * StringUtils Base64, against a reference value built directly with javax.crypto.
 */
package com.calnovia.manage._comm.util;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class DesEncryptorTest {
    @Test
    public void credentialsAreBase64OfDesWithTheKeyTheCodePasses() throws Exception {
        // Computed here with javax.crypto: DES/ECB/PKCS5 with the first 8 bytes of the key.
        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("DES_KEY_".getBytes(StandardCharsets.UTF_8), "DES"));
        // Android's Base64.DEFAULT adds line breaks, including a trailing newline, so the app's
        // output must be encoded the same way to be equal.
        String expected = new String(Base64.encode(des.doFinal("Pass1234".getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT));

        assertEquals(expected, EncodeUtils.encode("Pass1234"));
        // DES uses only an 8-byte key, so passing the longer string must give the same bytes as
        // the reference built from its first 8 bytes.
        assertEquals(expected, StringUtils.encodeBase64Bytes(DesEncryptor.encryptDesWithKey("Pass1234", "DES_KEY_PLACEHOLDER")));
    }
}
