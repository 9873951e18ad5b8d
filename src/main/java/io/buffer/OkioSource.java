// okio's concrete Source; reads from a real okio.Source.
package io.buffer;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class OkioSource implements Source {
    private final okio.Source source;

    public OkioSource(okio.Source source) {
        this.source = source;
    }

    public long read(Buffer sink, long byteCount) {
        try {
            // The okio source writes straight into the Buffer's okioBuffer, and sized() is called
            // afterwards; okio returns -1 once the source is exhausted.
            long read = source.read(sink.okioBuffer, byteCount);
            sink.sized();
            return read;
        } catch (IOException e) {
            // Checked IOExceptions leave as UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }
}
