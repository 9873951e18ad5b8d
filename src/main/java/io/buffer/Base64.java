package io.buffer;

public abstract class Base64 {
    public static final byte[] BASE64_ALPHABET;

    static {
        ByteString initial = ByteString.M;
        // Index i holds the character for the 6-bit value i, e.g. 26 gives 'a'.
        BASE64_ALPHABET = do_.u_2.o("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").C;
        // URL-safe alphabet, encoded but not stored
        do_.u_2.o("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
