/*
 * Implements the app's backend calls over Retrofit. The constructor asks LocalImageSource for an
 * Endpoints implementation bound to the base URL string resource, and each ShadeApi method
 * forwards to one endpoint. Some methods wrap their arguments in a request object or turn the
 * response body into a string. Nothing runs until an Observable is subscribed, and every
 * subscription makes its own HTTP request.
 */
package notifications;

import app.api.ShadeApi;
import app.util.LocalImageSource;

import android.content.Context;

import com.alvania.koleston.R;
import com.alvania.koleston.data.model.ColorsResponse;
import com.alvania.koleston.data.model.CountryColorsResponse;
import com.alvania.koleston.data.model.CountryResponse;
import com.alvania.koleston.data.model.ShadeVideoData;
import com.alvania.koleston.data.model.api.MediaDataResponse;
import com.alvania.koleston.data.model.api.SendClickOnPushNotificationEventRequestDto;
import com.alvania.koleston.data.model.api.UpdateFcmCredentialsRequestDto;
import com.alvania.koleston.data.model.conversion_guide.ConversionGuideResponse;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The backend API over HTTP, at the address of the api_base_url setting.
 */
public class NotificationHelper implements ShadeApi {
    private final Endpoints endpoints;

    /**
     * The Gson is the one the HTTP plumbing was built with.
     */
    public NotificationHelper(Context context, Gson gson, LocalImageSource source) {
        this.endpoints = source.create(context.getString(R.string.api_base_url), Endpoints.class);
    }

    /**
     * Retrofit builds the implementation from these annotations. Relative paths resolve against
     * the base URL, and response bodies are decoded into the declared types.
     */
    interface Endpoints {
        @GET("countries")
        Observable<List<CountryResponse>> countries();

        @GET("countries/{countryId}/colors")
        Observable<CountryColorsResponse> colors(@Path("countryId") String countryId);

        @GET("media")
        Observable<Map<String, ColorsResponse>> media();

        /**
         * Retrofit leaves out a null query parameter, so a null since sends the request without
         * it.
         */
        @GET("media/changes")
        Observable<MediaDataResponse> mediaChanges(@Query("since") Long since);

        @GET("videos")
        Observable<Map<String, List<ShadeVideoData>>> videos();

        @POST("notifications/clicks")
        Observable<ResponseBody> notificationClick(@Body SendClickOnPushNotificationEventRequestDto body);

        @GET
        Observable<Response<ResponseBody>> file(@Url String url);

        @GET("conversion-guide")
        Observable<ConversionGuideResponse> conversionGuide();

        @POST("devices")
        Observable<ResponseBody> devices(@Body UpdateFcmCredentialsRequestDto body);
    }

    @Override
    public Observable<List<CountryResponse>> fetchCountries() {
        return endpoints.countries();
    }

    @Override
    public Observable<CountryColorsResponse> fetchColors(String countryId) {
        return endpoints.colors(countryId);
    }

    @Override
    public Observable<Map<String, ColorsResponse>> fetchMediaList() {
        return endpoints.media();
    }

    @Override
    public Observable<MediaDataResponse> fetchMediaData(Long lastUpdatedAtMedia) {
        // Forwards the last seen media update time as the since query.
        return endpoints.mediaChanges(lastUpdatedAtMedia);
    }

    @Override
    public Observable<Map<String, List<ShadeVideoData>>> fetchVideos() {
        return endpoints.videos();
    }

    @Override
    public Observable<String> fetchVideoData(String notificationId) {
        // Posts a click event for the notification id and emits the reply body read as text. An
        // IOException while reading the body becomes an error on the stream.
        return endpoints.notificationClick(new SendClickOnPushNotificationEventRequestDto(notificationId))
                .map(ResponseBody::string);
    }

    @Override
    public Observable<Response<ResponseBody>> fetchImages(String url) {
        return endpoints.file(url);
    }

    @Override
    public Observable<ConversionGuideResponse> fetchConversionGuide() {
        return endpoints.conversionGuide();
    }

    @Override
    public Observable<String> registerDevice(String deviceId, String token, int timezoneOffset, String countryId, String languageCode) {
        // Wraps the device details in one request body and, as fetchVideoData does, emits the
        // reply as text.
        return endpoints.devices(new UpdateFcmCredentialsRequestDto(deviceId, token, timezoneOffset, countryId, languageCode))
                .map(ResponseBody::string);
    }
}
