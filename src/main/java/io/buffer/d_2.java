// Stand-in for okio's concrete Source (K = read); reads from a real okio.Source.
package io.buffer;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class d_2 implements Source {
    private final okio.Source source;

    public d_2(okio.Source source) {
        this.source = source;
    }

    public long K(Buffer sink, long byteCount) {
        try {
            long read = source.read(sink.o, byteCount);
            sink.sized();
            return read;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
