/*
 * Declares the backend calls the repository makes, each returning an RxJava Observable. They cover
 * countries and a country's colours, media and videos keyed by brand, media changed since a time,
 * image downloads, the conversion guide, and device registration for push.
 */
package app.api;

import com.alvania.koleston.data.model.ColorsResponse;
import com.alvania.koleston.data.model.CountryColorsResponse;
import com.alvania.koleston.data.model.CountryResponse;
import com.alvania.koleston.data.model.ShadeVideoData;
import com.alvania.koleston.data.model.api.MediaDataResponse;
import com.alvania.koleston.data.model.conversion_guide.ConversionGuideResponse;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The backend's endpoints that the repository calls.
 */
public interface ShadeApi {
    Observable<List<CountryResponse>> fetchCountries();

    /**
     * countryId selects which country's colour list comes back.
     */
    Observable<CountryColorsResponse> fetchColors(String countryId);

    /**
     * Keyed by brand id.
     */
    Observable<Map<String, ColorsResponse>> fetchMediaList();

    /**
     * Media updated or deleted after the given time, in seconds.
     */
    Observable<MediaDataResponse> fetchMediaData(Long lastUpdatedAtMedia);

    /**
     * Keyed by brand id.
     */
    Observable<Map<String, List<ShadeVideoData>>> fetchVideos();

    /**
     * Reports that the push notification with this id was opened.
     */
    Observable<String> fetchVideoData(String notificationId);

    /**
     * The HTTP response for an image URL, whether or not it succeeded.
     */
    Observable<Response<ResponseBody>> fetchImages(String url);

    Observable<ConversionGuideResponse> fetchConversionGuide();

    /**
     * Sends the device id and push token together with the country, language and timezone offset
     * in one call.
     */
    Observable<String> registerDevice(String deviceId, String token, int timezoneOffset, String countryId, String languageCode);
}
