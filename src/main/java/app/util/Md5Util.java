/*
 * Two independent static helpers. md5 writes each digest byte as two hex digits, high nibble
 * first, so the result is always 32 characters. maskName keeps a head and a tail of the name and
 * replaces every character between them with an asterisk, so the output has the same length as the
 * input.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests (for passwords sent to the server) and masking of user names for display.
 */
public class Md5Util {
    /* private constructor to prevent instantiation */
    private Md5Util() {
    }

    /**
     * Returns the MD5 digest of the UTF-8 bytes of text as 32 lowercase hex digits.
     */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // UTF-8 bytes are hashed, so non-ASCII text digests the same on every platform default
            // charset.
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // The & 0xf after the shift drops the sign-extension bits: byte -1 (0xff) shifts
                // to -1, masks to 15 and prints 'f'.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 and UTF-8 must be supported by every Java platform, so these exceptions are not
            // expected; they are rethrown unchecked so callers need no try block.
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Hides the middle of a user name: names of 7 or more characters (phone numbers) keep the
     * first 3 and last 4, shorter ones keep only the first character. Null stays null.
     */
    public static String maskName(String name) {
        // An empty name is also returned unchanged, which keeps substring(0, 1) below from
        // failing.
        if (name == null || name.length() == 0) {
            return name;
        }
        int len = name.length();
        int head;
        int tail;
        if (len >= 7) {
            head = 3;
            tail = 4;
        } else {
            head = 1;
            tail = 0;
        }
        // Example: "13800138000" has 11 characters, so head 3 and tail 4 leave 4 stars:
        // "138****8000". "abc" becomes "a**", and a single character stays as it is.
        StringBuilder sb = new StringBuilder(name.substring(0, head));
        for (int i = head; i < len - tail; i++) {
            sb.append('*');
        }
        sb.append(name.substring(len - tail));
        return sb.toString();
    }
}
