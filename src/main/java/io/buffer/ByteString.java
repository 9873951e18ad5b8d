// okio.ByteString as the Okio copy uses it.
package io.buffer;

public final class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    /**
     * The array is kept as passed, without a copy, so later changes to it show through size and
     * bytes.
     */
    public final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.length;
    }

    public static ByteString encodeUtf8(String string) {
        return new ByteString(okio.ByteString.encodeUtf8(string).toByteArray());
    }
}
