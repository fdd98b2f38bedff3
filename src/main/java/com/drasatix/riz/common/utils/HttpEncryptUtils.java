/*
 * Builds the signing string from the map and hashes it. For {b=2, a=1}, the string is
 * "a=1&b=2&key=" followed by the key, and the result has 32 hex characters.
 */
package com.drasatix.riz.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signing: MD5 (lower-case hex) of "k1=v1&k2=v2...&key=SIGN_KEY" over the parameters
 * sorted by name, "sign" itself left out.
 */
public class HttpEncryptUtils {
    public static final String SIGN_KEY = "welleto_app_sign";

    public static String sign(Map<String, ?> map) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts keys in natural order, so the input's order doesn't change the result. A
        // null key throws, and a null value appends the text null.
        for (Map.Entry<String, ?> entry : new TreeMap<>(map).entrySet()) {
            if ("sign".equals(entry.getKey())) continue;
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(SIGN_KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // %02x keeps leading zeros and formats each byte as unsigned, so each byte gives
            // exactly two characters.
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
