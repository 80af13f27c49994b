/*
 * Builds the filter choices for a shade. It loads the brand and fetches the shade's image pairs
 * for the style and lighting held in ShadeSettings. It then moves the first LIGHTENED image to the
 * front and reverses the order for the brand named true grey. Finally it maps each image to a
 * ShadeFilter by matching its normalized thumbnail name against the brand's filter slugs. The
 * brand is kept in a field from getShadeLevelsFilters to findFilter, so each call replaces it.
 * Images that fail to match a filter are left out.
 */
package app.usecase;

import app.filter.ShadeFilter;
import app.repository.BrandRepository;
import app.shade.ImageCache;
import app.shade.ShadeSettings;

import com.alvania.koleston.data.model.DictionaryElement;
import com.alvania.koleston.data.model.FilterResponse;
import com.alvania.koleston.data.model.ImagePair;
import com.alvania.koleston.data.model.WellaBrand;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import kotlin.text.StringsKt;

public final class ShadeLevelsFilterUseCase {

    private final BrandRepository dataRepository;
    private final ImageCache imagesRepository;
    private final ShadeSettings memoryCache;
    /**
     * Set at the start of each getShadeLevelsFilters call and read by findFilter; it is null when
     * no brand has the given id.
     */
    private WellaBrand brand;

    public ShadeLevelsFilterUseCase(
            BrandRepository dataRepository,
            ImageCache imagesRepository,
            ShadeSettings memoryCache
    ) {
        this.dataRepository = dataRepository;
        this.imagesRepository = imagesRepository;
        this.memoryCache = memoryCache;
    }


    public List<ShadeFilter> getShadeLevelsFilters(String brandId, String shadeId) {
        brand = loadBrand(brandId);

        // This list is changed in place below by remove, add and reverse, so it has to be mutable.
        List<ImagePair> images = imagesRepository.getImagePairs(shadeId, memoryCache.getStyle(), memoryCache.getLighting());
        ImagePair el = null;
        for (ImagePair ip : images) {
            if (ip.getThumb().contains("LIGHTENED")) {
                el = ip;
                break;
            }
        }
        // Only the first thumbnail containing LIGHTENED, matched case-sensitively, is moved. For
        // example, [A, B_LIGHTENED, C] becomes [B_LIGHTENED, A, C].
        if (el != null) {
            images.remove(el);
            images.add(0, el);
        }

        // Reverse the image order for the true grey brand
        if ("true grey".equalsIgnoreCase(brand == null ? null : brand.getName())) {
            // Reversal runs after the move, so for true grey the lightened image ends up last.
            // With a null brand, equalsIgnoreCase(null) is false and the order is kept.
            Collections.reverse(images);
        }

        // A thumbnail is kept if it contains TG, or if it lacks NW; one containing NW is dropped
        // unless it also contains TG. Both checks are case-sensitive.
        List<ShadeFilter> filters = images.stream()
                .filter(ip -> ip.getThumb().contains("TG") || !ip.getThumb().contains("NW"))
                .map(this::buildImageFilter)
                .filter(filter -> filter!= null)
                .collect(Collectors.toList());
        return filters;
    }

    private WellaBrand loadBrand(String brandId) {
        return dataRepository.loadBrand(brandId).orElse(null);
    }

    /**
     * Any failure, such as no matching slug or a null filter name, yields null, which the stream's
     * null filter then removes.
     */
    private ShadeFilter buildImageFilter(ImagePair imagePair) {
        try {
            FilterResponse filter = findFilter(normalizeShadeId(imagePair.getThumb()));
            // A name starting with lightened, in any case, is shown as is; any other name uses the
            // localized translation of its dictionary entry.
            String filterName = StringsKt.startsWith(filter.getName(), "lightened", true)
                    ? filter.getName()
                    : DictionaryElement.getLocalizedTranslation(filter.getNameDict());
            return new ShadeFilter(filterName,
                    filter.getSlug(), filter.getImage(),
                    imagePair.getFull(), imagePair.getWebFull()
            );
        } catch (Throwable t) {
            return null;
        }
    }

    private FilterResponse findFilter(String shadeId) {
        FilterResponse filter = null;
        // A null brand or a null filter list reaches the exception below, just as a missing slug
        // match does.
        if (brand != null) {
            List<FilterResponse> filters = brand.getFilters();
            if (filters != null) {
                for (FilterResponse f : filters) {
                    if (f.getSlug().equals(shadeId)) {
                        filter = f;
                        break;
                    }
                }
            }
        }
        if (filter == null) {
            throw new RuntimeException("Can not match filter for brand");
        }
        return filter;
    }

    private String normalizeShadeId(String shadeId) {
        // Takes the part after the first "fine_" and before the first "_shade"
        String afterPrefix = StringsKt.substringAfter(shadeId, "fine_", shadeId);
        return StringsKt.substringBefore(afterPrefix, "_shade", afterPrefix);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShadeLevelsFilterUseCase)) {
            return false;
        }
        ShadeLevelsFilterUseCase other = (ShadeLevelsFilterUseCase) o;
        return Objects.equals(dataRepository, other.dataRepository)
                && Objects.equals(imagesRepository, other.imagesRepository)
                && Objects.equals(memoryCache, other.memoryCache);
    }

    @Override
    public int hashCode() {
        // Unlike equals, which allows nulls, this throws when any of the three collaborators is
        // null.
        return (dataRepository.hashCode() * 31 + imagesRepository.hashCode()) * 31 + memoryCache.hashCode();
    }

    @Override
    public String toString() {
        return "ShadeLevelsFilterUseCase(dataRepository=" + dataRepository + ", imagesRepository=" + imagesRepository
                + ", memoryCache=" + memoryCache + ")";
    }
}
