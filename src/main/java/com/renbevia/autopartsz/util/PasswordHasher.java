package com.renbevia.autopartsz.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * One-way hash sent instead of the plain password: SHA-256 of the UTF-8 bytes as lowercase hex.
 * Sign-in, sign-up, reset and change all use it, so they agree with each other.
 */
public class PasswordHasher {

    public static String hash(String plain) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
