package com.alnobex.nuai.fk.utils;

import java.util.Base64;

/**
 * Standard Base64 (RFC 4648) for the RSA key and cipher text.
 */
public class LibBase64 {
    private static final LibBase64 INSTANCE = new LibBase64();

    public static LibBase64 getInstance() {
        return INSTANCE;
    }

    public byte[] decode(String s) {
        return Base64.getMimeDecoder().decode(s);
    }

    public String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
