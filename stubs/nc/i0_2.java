// Stand-in under a minified name: okhttp3.ResponseBody. It is a ResponseBody that hands on to a
// real one, with source() also under its minified name.
package nc;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class i0_2 extends ResponseBody {
    private final ResponseBody body;

    public i0_2(ResponseBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        return body.source();
    }

    /** source */
    public BufferedSource T() {
        return source();
    }
}
