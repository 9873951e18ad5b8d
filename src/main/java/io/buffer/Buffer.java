// Stand-in for okio.Buffer under the short names the Okio copy calls; wraps a real okio.Buffer.
package io.buffer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;

public final class Buffer {
    final okio.Buffer o = new okio.Buffer();

    public long H;

    Buffer sized() {
        H = o.size();
        return this;
    }

    public void write(Buffer source, long byteCount) {
        o.write(source.o, byteCount);
        source.sized();
        sized();
    }

    public int write(ByteBuffer source) {
        try {
            int written = o.write(source);
            sized();
            return written;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Buffer B0(ByteString byteString) { o.write(byteString.C); return sized(); }

    public Buffer C0(byte[] source) { o.write(source); return sized(); }

    public Buffer D0(byte[] source, int offset, int byteCount) { o.write(source, offset, byteCount); return sized(); }

    public Buffer E0(int b) { o.writeByte(b); return sized(); }

    public Buffer F0(long v) { o.writeDecimalLong(v); return sized(); }

    public Buffer G0(long v) { o.writeHexadecimalUnsignedLong(v); return sized(); }

    public Buffer H0(int i) { o.writeInt(i); return sized(); }

    public Buffer I0(int s) { o.writeShort(s); return sized(); }

    public Buffer J0(int beginIndex, int endIndex, String string) { o.writeUtf8(string, beginIndex, endIndex); return sized(); }

    public Buffer K0(String string) { o.writeUtf8(string); return sized(); }

    public long d() {
        return o.completeSegmentByteCount();
    }
}
