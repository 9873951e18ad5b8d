// okio.BufferedSink, as RealBufferedSink implements it.
package io.buffer;

import java.nio.channels.WritableByteChannel;

/**
 * Every write method returns a BufferedSink, so calls can be chained, and as a WritableByteChannel
 * it can also be handed to NIO code.
 */
public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer buffer();

    BufferedSink write(ByteString byteString);

    BufferedSink write(byte[] source);

    BufferedSink write(byte[] source, int offset, int byteCount);

    BufferedSink writeUtf8(String string);

    /**
     * The begin and end indexes come before the string here, not after it.
     */
    BufferedSink writeUtf8(int beginIndex, int endIndex, String string);

    BufferedSink writeByte(int b);

    BufferedSink writeShort(int s);

    BufferedSink writeInt(int i);

    BufferedSink writeDecimalLong(long v);

    BufferedSink writeHexadecimalUnsignedLong(long v);

    long writeAll(Source source);

    BufferedSink emitCompleteSegments();
}
