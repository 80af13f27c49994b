// Stand-in under a minified name: retrofit2.Response. It wraps a real Response and hands its two
// called members on to it.
package dd;

import retrofit2.Response;

public final class t_2<T> {
    private final Response<T> response;

    public t_2(Response<T> response) {
        this.response = response;
    }

    /** isSuccessful */
    public boolean e() {
        return response.isSuccessful();
    }

    /** body */
    public T a() {
        return response.body();
    }
}
