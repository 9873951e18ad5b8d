// Stand-in for okio.ByteString under the short names the Okio copy uses (M = EMPTY, C = data, d() = size).
package io.buffer;

public final class ByteString {
    public static final ByteString M = new ByteString(new byte[0]);

    public final byte[] C;

    public ByteString(byte[] data) {
        C = data;
    }

    public int d() {
        return C.length;
    }
}
