/*
 * Writes through a RealBufferedSink into a Sink that records bytes, flush and close, and checks
 * when the bytes arrive: none before flush, everything on flush, full segments once enough is
 * buffered, the rest on close. After close, further writes throw.
 */
package io.buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RealBufferedSinkTest {
    private final Buffer out = new Buffer();
    private boolean flushed;
    private boolean closed;

    private final Sink sink = new Sink() {
        @Override public void write(Buffer source, long byteCount) { out.write(source, byteCount); }
        @Override public Timeout timeout() { return new Timeout(); }
        @Override public void flush() { flushed = true; }
        @Override public void close() { closed = true; }
    };

    @Test
    public void writesReachTheSinkOnEmitFlushAndClose() {
        RealBufferedSink buffered = new RealBufferedSink(sink);
        buffered.write(new byte[] {1, 2}).writeUtf8("hé").writeInt(0x01020304).writeDecimalLong(-42L);
        assertEquals(0L, out.size);
        buffered.flush();
        assertTrue(flushed);
        // The 12 bytes are: 2 raw bytes, "hé" as 3 UTF-8 bytes, the int as 4 big-endian bytes, and
        // -42 as the 3 ASCII characters '-', '4', '2'.
        assertEquals("0102" + "68c3a9" + "01020304" + "2d3432", out.okioBuffer.snapshot().hex());

        assertEquals(3L, buffered.writeAll(new OkioSource(new okio.Buffer().writeUtf8("abc"))));
        buffered.write(new byte[9000]);
        // Of the 3 + 9000 = 9003 bytes now buffered, one full 8192-byte segment is passed on. The
        // last 811 bytes stay buffered until close.
        assertEquals(12L + 8192L, out.size);
        buffered.close();
        assertTrue(closed);
        assertEquals(12L + 3L + 9000L, out.size);
        assertEquals(0L, buffered.buffer.size);
        assertThrows(IllegalStateException.class, () -> buffered.writeUtf8("late"));
    }
}
