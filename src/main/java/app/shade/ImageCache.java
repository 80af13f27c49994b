/*
 * Declares the storage contract for cached shade image records, standalone cached images and shade
 * videos. The shade records are looked up by shade id, hair profile type and light type.
 */
package app.shade;

import com.alvania.koleston.data.model.ImagePair;
import com.alvania.koleston.data.model.ShadeImage;
import com.alvania.koleston.data.model.ShadeVideo;
import com.alvania.koleston.data.model.realm.CachedImage;
import com.alvania.koleston.data.model.realm.CachedShadeImagePathData;
import com.annimon.stream.Optional;

import java.util.List;

import model.HairProfileType;
import model.LightType;

public interface ImageCache {
    void saveCachedImage(CachedImage cachedImage);

    Optional<ImagePair> findAlternateThumbImagePair(String str, HairProfileType hairProfileType, LightType lightType);

    Optional<ImagePair> findImagePair(String str, HairProfileType hairProfileType, LightType lightType);

    Optional<ImagePair> findThumbImagePair(String str, HairProfileType hairProfileType, LightType lightType);

    /**
     * In the Realm implementation, this deletes the stored records that match the given image's
     * keys, and saveShadeImage then stores the new record.
     */
    void replaceShadeImage(ShadeImage shadeImage);

    Optional<CachedImage> getCachedImage(String str);

    List<ImagePair> getImagePairs(String str, HairProfileType hairProfileType, LightType lightType);

    List<CachedShadeImagePathData> getThumbImagePaths();

    void saveShadeImage(ShadeImage shadeImage);

    void saveShadeVideos(List<ShadeVideo> list);

    int countCompleteImages();

    int countShadeImages();

    /**
     * Rows still lacking a full-size local path.
     */
    int countPendingImages();

    /**
     * In the Realm implementation, this uses the same null full-size path filter that
     * countPendingImages counts.
     */
    List<CachedShadeImagePathData> getFullSizeImagePaths();
}
