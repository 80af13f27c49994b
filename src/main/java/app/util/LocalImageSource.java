/*
 * Prepares one Retrofit builder with a shared OkHttp client, Gson conversion and RxJava 2 call
 * adapters, and turns it into endpoint implementations on demand. Each create call sets the base
 * URL on that same builder and builds a new Retrofit, so interfaces for different hosts share one
 * client and one set of converters.
 */
package app.util;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The HTTP plumbing behind the API: one OkHttp client, with Gson for the bodies and RxJava
 * Observables for the calls.
 */
public class LocalImageSource {
    private final Retrofit.Builder builder;

    public LocalImageSource(Gson gson) {
        this.builder = new Retrofit.Builder()
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    /**
     * The endpoints of the given Retrofit interface at baseUrl, which must end with "/".
     */
    public <T> T create(String baseUrl, Class<T> endpoints) {
        // Retrofit rejects a base URL without a trailing slash with an IllegalArgumentException.
        return builder.baseUrl(baseUrl).build().create(endpoints);
    }
}
