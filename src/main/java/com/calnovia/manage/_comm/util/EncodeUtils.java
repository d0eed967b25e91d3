package com.calnovia.manage._comm.util;

/** Encoding of the login credentials: Base64 of the DES-encrypted text, as for the other passwords. */
public class EncodeUtils {
    public static String encode(String text) {
        return StringUtils.encodeBase64Bytes(DesEncryptor.encryptDes(text));
    }
}
