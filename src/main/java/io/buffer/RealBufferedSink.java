/*
 * Puts an in-memory Buffer in front of a downstream Sink so small writes are gathered before
 * reaching it. The write methods, except writeAll, throw IllegalStateException once closed,
 * otherwise append to the buffer and then call emitCompleteSegments, which passes on only the
 * bytes counted as complete segments and keeps the rest. flush sends all buffered bytes and
 * flushes the sink; close sends them, closes the sink and marks this sink closed, after which
 * writes, flush and emitCompleteSegments throw.
 */
package io.buffer;

import java.nio.ByteBuffer;

public final class RealBufferedSink implements BufferedSink {
    public final Sink sink;

    public final Buffer buffer;

    /**
     * Set only by close; never reset, so a closed sink stays unusable.
     */
    public boolean closed;

    public RealBufferedSink(Sink sink) {
        this.sink = sink;
        buffer = new Buffer();
    }

    @Override
    public final Buffer buffer() {
        return buffer;
    }

    @Override
    public final boolean isOpen() {
        return !closed;
    }

    @Override
    public final void write(Buffer source, long byteCount) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        buffer.write(source, byteCount);
        emitCompleteSegments();
    }

    @Override
    public final Timeout timeout() {
        // Timeouts come straight from the downstream sink.
        return sink.timeout();
    }

    @Override
    public final BufferedSink write(ByteString byteString) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        buffer.write(byteString);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink write(byte[] source, int offset, int byteCount) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        buffer.write(source, offset, byteCount);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeHexadecimalUnsignedLong(long v) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        buffer.writeHexadecimalUnsignedLong(v);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final int write(ByteBuffer source) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        // Returns how many bytes the buffer took from source, not how many reached the sink.
        int written = buffer.write(source);
        emitCompleteSegments();
        return written;
    }

    @Override
    public final BufferedSink writeUtf8(int beginIndex, int endIndex, String string) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        buffer.writeUtf8(beginIndex, endIndex, string);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeInt(int value) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        buffer.writeInt(value);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeByte(int value) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        buffer.writeByte(value);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeDecimalLong(long v) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        buffer.writeDecimalLong(v);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeUtf8(String string) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        buffer.writeUtf8(string);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeShort(int value) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        buffer.writeShort(value);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final long writeAll(Source source) {
        long totalBytesRead = 0L;
        while (true) {
            // Reads at most 8192 bytes per pass, so a 20000-byte source that fills each read takes
            // passes of 8192, 8192 and 3616 before -1 ends the loop and 20000 is returned. The
            // cast requires an OkioSource; any other Source throws ClassCastException.
            long readCount = ((OkioSource) source).read(buffer, 8192L);
            if (readCount == -1L) {
                return totalBytesRead;
            }
            totalBytesRead += readCount;
            emitCompleteSegments();
        }
    }

    @Override
    public final BufferedSink write(byte[] source) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        buffer.write(source);
        emitCompleteSegments();
        return this;
    }

    /**
     * Passes the bytes the buffer holds in complete segments on to the sink.
     */
    @Override
    public final BufferedSink emitCompleteSegments() {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        Buffer source = buffer;
        // Bytes outside complete segments stay in buffer until flush or close; skipping a zero
        // count avoids an empty write to the sink.
        long byteCount = source.completeSegmentByteCount();
        if (byteCount > 0L) {
            sink.write(source, byteCount);
        }
        return this;
    }

    @Override
    public final String toString() {
        return "buffer(" + sink + ")";
    }

    @Override
    public final void flush() {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        Buffer source = buffer;
        // Unlike emitCompleteSegments, flush sends every buffered byte, including a partial segment.
        long size = source.size;
        Sink target = sink;
        if (size > 0L) {
            target.write(source, size);
        }
        // The sink is flushed even when nothing was buffered.
        target.flush();
    }

    @Override
    public final void close() {
        try {
            Sink target = sink;
            // A second close finds closed set and does nothing.
            if (!closed) {
                // Emit buffered data and close the sink, rethrowing the first failure
                Throwable thrown;
                try {
                    Buffer source = buffer;
                    long size = source.size;
                    if (size > 0L) {
                        target.write(source, size);
                    }
                    thrown = null;
                } catch (Throwable e) {
                    thrown = e;
                }
                try {
                    // The sink is closed even if the final write failed; a close failure is
                    // dropped when a write failure is already held.
                    target.close();
                } catch (Throwable e) {
                    if (thrown == null) {
                        thrown = e;
                    }
                }
                // closed is set before rethrowing, so after a failed close the sink still counts
                // as closed.
                closed = true;
                if (thrown != null) {
                    throw thrown;
                }
            }
        } catch (Throwable undeclared) {
            // sneakyThrow lets checked throwables leave close without being declared.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The cast to T is erased, so the original throwable is thrown unchanged; the RuntimeException
     * return type only lets callers write throw, as nothing is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
