// Stand-in for okio.BufferedSink under the short names RealBufferedSink overrides.
package io.buffer;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    Buffer b();

    BufferedSink write(ByteString byteString);

    BufferedSink write(byte[] source);

    BufferedSink write(byte[] source, int offset, int byteCount);

    BufferedSink writeUtf8(String string);

    BufferedSink writeUtf8(int beginIndex, int endIndex, String string);

    BufferedSink N(int b);

    BufferedSink x(int s);

    BufferedSink D(int i);

    BufferedSink s0(long v);

    BufferedSink n(long v);

    long writeAll(Source source);

    BufferedSink Y();
}
