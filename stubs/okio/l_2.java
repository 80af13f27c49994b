// Stand-in under a minified name: okio.Okio, handing its two called members on to it.
package okio;

import java.io.File;
import java.io.FileNotFoundException;

public final class l_2 {
    private l_2() {
    }

    /** sink(File) */
    public static Sink d(File file) throws FileNotFoundException {
        return Okio.sink(file);
    }

    /** buffer(Sink) */
    public static d_2 a(Sink sink) {
        return new d_2(Okio.buffer(sink));
    }
}
