// Stand-in under a minified name: okio.BufferedSink. It wraps a real one and hands its called
// members on to it.
package okio;

import java.io.Closeable;
import java.io.IOException;

public final class d_2 implements Closeable {
    private final BufferedSink sink;

    d_2(BufferedSink sink) {
        this.sink = sink;
    }

    /** writeAll */
    public long p(Source source) throws IOException {
        return sink.writeAll(source);
    }

    @Override
    public void close() throws IOException {
        sink.close();
    }
}
