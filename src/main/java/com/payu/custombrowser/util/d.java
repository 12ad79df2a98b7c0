/*
 * Hashes the UTF-8 bytes of text with SHA-256 and returns the 32-byte digest as 64 hex characters.
 */
package com.payu.custombrowser.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The app's password hash helper for the staff login: the lower-case hex SHA-256 of a text. */
public final class d {

    private d() {
    }

    public static String a(String text) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // %02x keeps leading zeros and prints negative bytes unsigned; for example, 0x0a gives
            // "0a" and -1 gives "ff".
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
