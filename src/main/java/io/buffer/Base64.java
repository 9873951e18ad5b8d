/*
 * Builds the standard Base64 alphabet, A to Z, a to z, 0 to 9, + and /, once at class load and
 * keeps its UTF-8 bytes in BASE64_ALPHABET.
 */
package io.buffer;

public abstract class Base64 {
    public static final byte[] BASE64_ALPHABET;

    static {
        ByteString initial = ByteString.EMPTY;
        BASE64_ALPHABET = ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").bytes;
        // URL-safe alphabet, encoded but not stored
        ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
