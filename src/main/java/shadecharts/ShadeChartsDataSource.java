/*
 * Reads the chart's categories, brands, photos and videos from the repository and narrows them
 * with the current ShadeSettings. Settings are read on each call rather than stored, so a changed
 * lighting or hair profile applies to the next query. Asynchronous reads return RxJava
 * Observables; the others return plain values or Optionals.
 */
package shadecharts;

import com.alvania.koleston.data.model.Category;
import com.alvania.koleston.data.model.CountryColorsResponse;
import com.alvania.koleston.data.model.CountryResponse;
import com.alvania.koleston.data.model.ImagePair;
import com.alvania.koleston.data.model.ShadeVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.repository.KolestonRepository;
import app.shade.ShadeSettings;
import com.annimon.stream.Optional;
import io.reactivex.Observable;

import model.ShadeOption;
import org.javatuples.Pair;

/**
 * The shade chart's data: the stored brand's categories in the stored country, kept to the user's
 * selected shades and the natural level chosen in the filters, with each shade's photo and video
 * for the current hair profile and lighting.
 */
public class ShadeChartsDataSource {
    private final KolestonRepository repository;
    private final ShadeSettings settings;

    public ShadeChartsDataSource(KolestonRepository repository, ShadeSettings settings) {
        this.repository = repository;
        this.settings = settings;
    }

    /**
     * No stored country gives an empty list.
     */
    public Observable<List<Category>> getCategories() {
        // Each country the repository emits is turned into its category list and then filtered.
        // The selected codes and the level are read afresh for every list.
        return repository.getSelectedCountryAsync()
                .flatMap(this::categoriesForCountry)
                .map(this::keepSelectedShades);
    }

    private Observable<List<Category>> categoriesForCountry(Optional<String> countryId) {
        return countryId.isPresent() ? repository.getCategoriesForCountry(countryId.get()) : Observable.just(new ArrayList<>());
    }

    private List<Category> keepSelectedShades(List<Category> categories) {
        List<String> selectedShades = repository.getCountryCodes();
        // A null list of selected codes is passed on as an empty one, and the level is empty when
        // the settings hold no shade.
        return CountryColorsResponse.filterCategories(categories,
                selectedShades == null ? new ArrayList<>() : selectedShades,
                settings.getShade().map(ShadeOption::getLevel));
    }

    /**
     * The stored country's brands that show a chart, as (id, name) pairs.
     */
    public List<Pair<String, String>> getBrands() {
        // A fresh empty list is returned when the repository has no brand pairs.
        return repository.getBrandPairs().orElse(new ArrayList<>());
    }

    /**
     * The local thumbnail of the shade's photo, if one is stored.
     */
    public Optional<String> getPhotoPath(String shadeId) {
        // Looks the image up with the style and lighting current at this call. The result is empty
        // when nothing is stored for that combination.
        return repository.getShadeImage(shadeId, settings.getStyle(), settings.getLighting())
                .map(ImagePair::getThumb);
    }

    /**
     * Video addresses by shade id.
     */
    public Observable<Map<String, String>> getVideos() {
        return repository.getShadeVideos()
                .map(this::videosByShade);
    }

    private Map<String, String> videosByShade(List<ShadeVideo> videos) {
        Map<String, String> result = new HashMap<>();
        for (ShadeVideo video : videos) {
            // A video is kept only when both its hair profile type and its light type equal the
            // current settings' values. A later match for the same shade id replaces an earlier
            // one.
            if (settings.getStyle().getValue().equals(video.getHairProfileType())
                    && settings.getLighting().getValue().equals(video.getLightType())) {
                result.put(video.getShadeId(), video.getVideo());
            }
        }
        return result;
    }

    public boolean isReadyForMigration() {
        // Defaults to false when no country response is stored.
        return repository.getSelectedCountryResponse()
                .map(CountryResponse::isReadyForMigration)
                .orElse(false);
    }
}
