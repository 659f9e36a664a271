/*
 * Produces the lowercase hexadecimal MD5 digest of a string, always 32 characters long.
 */
package com.selnelix.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Hasher {

    public static String md5(final String s) {
        MessageDigest messageDigest = null;
        try {
            // A missing MD5 provider is rethrown unchecked, so callers need no checked exception
            // handling.
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        if (messageDigest != null) {
            // The bytes use the platform default charset.
            messageDigest.update(s.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder();
            for (final byte aDigest : digest) {
                // Masking with 0xFF stops sign extension, so byte -1 gives "ff" rather than
                // "ffffffff".
                String hex = Integer.toHexString(0xFF & aDigest);
                // A single hex digit such as "a" for byte 10 is padded to "0a".
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
            return sb.toString();
        }
        return null;
    }
}
