// okio.Buffer as the Okio copy calls it; wraps a real okio.Buffer.
package io.buffer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;

/**
 * Mirrors the wrapped okio buffer's byte count in the public size field. Every mutating call ends
 * in sized(), which keeps size current.
 */
public final class Buffer {
    final okio.Buffer okioBuffer = new okio.Buffer();

    /**
     * Correct only after a call through this class; direct use of okioBuffer leaves it stale until
     * the next sized().
     */
    public long size;

    Buffer sized() {
        size = okioBuffer.size();
        return this;
    }

    /**
     * Moves bytes out of source, so source's size is refreshed too. E.g. with 10 bytes in source
     * and byteCount 4, source.size becomes 6 and this size grows by 4.
     */
    public void write(Buffer source, long byteCount) {
        okioBuffer.write(source.okioBuffer, byteCount);
        source.sized();
        sized();
    }

    /**
     * Takes the ByteBuffer's remaining bytes and returns how many were taken. An IOException is
     * rethrown unchecked.
     */
    public int write(ByteBuffer source) {
        try {
            int written = okioBuffer.write(source);
            sized();
            return written;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Buffer write(ByteString byteString) { okioBuffer.write(byteString.bytes); return sized(); }

    public Buffer write(byte[] source) { okioBuffer.write(source); return sized(); }

    public Buffer write(byte[] source, int offset, int byteCount) { okioBuffer.write(source, offset, byteCount); return sized(); }

    public Buffer writeByte(int b) { okioBuffer.writeByte(b); return sized(); }

    public Buffer writeDecimalLong(long v) { okioBuffer.writeDecimalLong(v); return sized(); }

    public Buffer writeHexadecimalUnsignedLong(long v) { okioBuffer.writeHexadecimalUnsignedLong(v); return sized(); }

    public Buffer writeInt(int i) { okioBuffer.writeInt(i); return sized(); }

    public Buffer writeShort(int s) { okioBuffer.writeShort(s); return sized(); }

    /**
     * The argument order differs from okio: the string comes last here, and endIndex is exclusive.
     */
    public Buffer writeUtf8(int beginIndex, int endIndex, String string) { okioBuffer.writeUtf8(string, beginIndex, endIndex); return sized(); }

    public Buffer writeUtf8(String string) { okioBuffer.writeUtf8(string); return sized(); }

    /**
     * Counts only bytes in full segments, leaving out the trailing partial segment, so the result
     * is at most size.
     */
    public long completeSegmentByteCount() {
        return okioBuffer.completeSegmentByteCount();
    }
}
