package app.api;

import com.alvania.koleston.data.model.ColorsResponse;
import com.alvania.koleston.data.model.CountryColorsResponse;
import com.alvania.koleston.data.model.CountryResponse;
import com.alvania.koleston.data.model.ShadeVideoData;
import com.alvania.koleston.data.model.api.MediaDataResponse;
import com.alvania.koleston.data.model.conversion_guide.ConversionGuideResponse;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The backend's endpoints that the repository calls.
 */
public interface ShadeApi {
    ma.f_2<List<CountryResponse>> fetchCountries();

    ma.f_2<CountryColorsResponse> fetchColors(String countryId);

    /**
     * Keyed by brand id.
     */
    ma.f_2<Map<String, ColorsResponse>> fetchMediaList();

    /**
     * Media updated or deleted after the given time, in seconds.
     */
    ma.f_2<MediaDataResponse> fetchMediaData(Long lastUpdatedAtMedia);

    /**
     * Keyed by brand id.
     */
    ma.f_2<Map<String, List<ShadeVideoData>>> fetchVideos();

    /**
     * Reports that the push notification with this id was opened.
     */
    ma.f_2<String> fetchVideoData(String notificationId);

    /**
     * The HTTP response for an image URL, whether or not it succeeded.
     */
    ma.f_2<Response<ResponseBody>> fetchImages(String url);

    ma.f_2<ConversionGuideResponse> fetchConversionGuide();

    ma.f_2<String> registerDevice(String deviceId, String token, int timezoneOffset, String countryId, String languageCode);
}
