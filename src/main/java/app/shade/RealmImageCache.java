/*
 * Stores cached shade image records, cached images and shade videos in the default Realm database.
 * Each read method opens its own Realm instance and runs one query. It then passes the results
 * through RealmUtils.copyFromRealm or copyListFromRealm, or maps them to ImagePair values, while
 * that instance is open, and closes it before returning. Writes go through RealmUtils, except the
 * delete step in replaceShadeImage, which runs its own transaction. Records are matched by shade
 * id, the getValue() of the hair profile and light types, and the thumbnail image.
 */
package app.shade;

import com.alvania.koleston.data.model.ImagePair;
import com.alvania.koleston.data.model.ShadeImage;
import com.alvania.koleston.data.model.ShadeVideo;
import com.alvania.koleston.data.model.realm.CachedImage;
import com.alvania.koleston.data.model.realm.CachedShadeImagePathData;
import com.alvania.koleston.data.model.realm.CachedShadeVideo;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import model.HairProfileType;
import model.LightType;
import app.util.RealmUtils;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

public class RealmImageCache implements ImageCache {
    /**
     * Realm field names used by the path queries below; a null full-size path marks a record as
     * pending.
     */
    private static String fullSizePathField = "fullSizeImageLocalPath";
    private static String thumbPathField = "thumbImageLocalPath";

    /**
     * Runs inside the caller's transaction and deletes every record matching all four keys of
     * pathData; it inserts nothing.
     */
    private static void insertPathData(CachedShadeImagePathData pathData, Realm transactionRealm) {
        transactionRealm.where(CachedShadeImagePathData.class).equalTo("shadeId", pathData.getShadeId()).equalTo("hairProfileType", pathData.getHairProfileType()).equalTo("lightType", pathData.getLightType()).equalTo("thumbImage", pathData.getThumbImage()).findAll().deleteAllFromRealm();
    }

    /**
     * These four helpers build the same ImagePair from a record's remote full-size and thumbnail
     * images and their local paths.
     */
    private static ImagePair toImagePairFromData(CachedShadeImagePathData imagePathData) {
        return new ImagePair(imagePathData.getFullSizeImage(), imagePathData.getThumbImage(), imagePathData.getFullSizeImageLocalPath(), imagePathData.getThumbImageLocalPath());
    }

    private static ImagePair toImagePairForEntry(CachedShadeImagePathData imagePathData) {
        return new ImagePair(imagePathData.getFullSizeImage(), imagePathData.getThumbImage(), imagePathData.getFullSizeImageLocalPath(), imagePathData.getThumbImageLocalPath());
    }

    private static ImagePair toThumbImagePair(CachedShadeImagePathData imagePathData) {
        return new ImagePair(imagePathData.getFullSizeImage(), imagePathData.getThumbImage(), imagePathData.getFullSizeImageLocalPath(), imagePathData.getThumbImageLocalPath());
    }

    private static ImagePair toAlternateImagePair(CachedShadeImagePathData imagePathData) {
        return new ImagePair(imagePathData.getFullSizeImage(), imagePathData.getThumbImage(), imagePathData.getFullSizeImageLocalPath(), imagePathData.getThumbImageLocalPath());
    }

    @Override
    public void saveShadeImage(ShadeImage shadeImage) {
        // The delete runs first, so any earlier record with the same four keys is removed before
        // the new one is saved.
        CachedShadeImagePathData data = CachedShadeImagePathData.fromShadeImage(shadeImage);
        replaceShadeImage(shadeImage);
        RealmUtils.saveObject(data);
    }

    @Override
    public int countShadeImages() {
        Realm r = Realm.getDefaultInstance();
        int count = r.where(CachedShadeImagePathData.class).findAll().size();
        r.close();
        return count;
    }

    @Override
    public int countPendingImages() {
        Realm r = Realm.getDefaultInstance();
        // Uses the same filter as getFullSizeImagePaths, so the count matches the number of
        // records that method returns at that moment.
        int count = r.where(CachedShadeImagePathData.class).isNull(fullSizePathField).findAll().size();
        r.close();
        return count;
    }

    @Override
    public Optional<CachedImage> getCachedImage(String fileUrl) {
        Realm r = Realm.getDefaultInstance();
        // findFirst returns null when no record has this URL, which gives an empty Optional.
        Optional<CachedImage> of = Optional.ofNullable(RealmUtils.copyFromRealm(r.where(CachedImage.class).equalTo("fileUrl", fileUrl).findFirst(), r));
        r.close();
        return of;
    }

    @Override
    public List<ImagePair> getImagePairs(String shadeId, HairProfileType hairProfileType, LightType lightType) {
        Realm r = Realm.getDefaultInstance();
        // A null hairProfileType or lightType throws a NullPointerException at getValue(); no
        // match gives an empty list.
        List<ImagePair> pairs = Stream.of(RealmUtils.copyListFromRealm(r.where(CachedShadeImagePathData.class).equalTo("shadeId", shadeId).equalTo("hairProfileType", hairProfileType.getValue()).equalTo("lightType", lightType.getValue()).findAll(), r)).map(data -> toImagePairFromData(data)).toList();
        r.close();
        return pairs;
    }

    @Override
    public Optional<ImagePair> findImagePair(String shadeId, HairProfileType hairProfileType, LightType lightType) {
        Realm r = Realm.getDefaultInstance();
        Optional<ImagePair> pair = Optional.ofNullable(RealmUtils.copyFromRealm(r.where(CachedShadeImagePathData.class).equalTo("shadeId", shadeId).equalTo("hairProfileType", hairProfileType.getValue()).equalTo("lightType", lightType.getValue()).findFirst(), r)).map(data -> toImagePairForEntry(data));
        r.close();
        return pair;
    }

    @Override
    public int countCompleteImages() {
        Realm r = Realm.getDefaultInstance();
        // A record counts as complete only when its full-size path is non-null and its thumbnail
        // path passes Realm's not-empty check.
        int count = r.where(CachedShadeImagePathData.class).isNotNull(fullSizePathField).isNotEmpty(thumbPathField).findAll().size();
        r.close();
        return count;
    }

    @Override
    public List<CachedShadeImagePathData> getThumbImagePaths() {
        Realm r = Realm.getDefaultInstance();
        // The results are copied into an ArrayList and mapped by the eager toList before r is
        // closed, because Realm query results are tied to the instance that produced them.
        List<CachedShadeImagePathData> paths = Stream.of(new ArrayList<>(r.where(CachedShadeImagePathData.class).isNotNull(thumbPathField).findAll())).map(data -> copyThumbPathData(r, data)).toList();
        r.close();
        return paths;
    }

    @Override
    public void saveShadeVideos(List<ShadeVideo> shadeVideos) {
        RealmUtils.deleteAll(CachedShadeVideo.class);
        // Replaces the whole video set: all stored videos are deleted first, so an empty list
        // leaves none.
        RealmUtils.saveObjects(Stream.of(shadeVideos).map(CachedShadeVideo::fromShadeVideo).toList());
    }

    @Override
    public List<CachedShadeImagePathData> getFullSizeImagePaths() {
        Realm r = Realm.getDefaultInstance();
        List<CachedShadeImagePathData> paths = Stream.of(new ArrayList<>(r.where(CachedShadeImagePathData.class).isNull(fullSizePathField).findAll())).map(data -> copyFullSizePathData(r, data)).toList();
        r.close();
        return paths;
    }

    @Override
    public Optional<ImagePair> findThumbImagePair(String shadeId, HairProfileType hairProfileType, LightType lightType) {
        Realm r = Realm.getDefaultInstance();
        // Only records whose thumbnail local path contains the substring "NW" match;
        // findAlternateThumbImagePair runs the identical query.
        Optional<ImagePair> pair = Optional.ofNullable(RealmUtils.copyFromRealm(r.where(CachedShadeImagePathData.class).equalTo("shadeId", shadeId).equalTo("hairProfileType", hairProfileType.getValue()).equalTo("lightType", lightType.getValue()).contains("thumbImageLocalPath", "NW").findFirst(), r)).map(data -> toThumbImagePair(data));
        r.close();
        return pair;
    }

    @Override
    public void replaceShadeImage(ShadeImage shadeImage) {
        CachedShadeImagePathData data = CachedShadeImagePathData.fromShadeImage(shadeImage);
        Realm r = Realm.getDefaultInstance();
        // The lambda passes the Realm it receives to insertPathData. r is closed once executeTransaction returns.
        r.executeTransaction(realm -> insertPathData(data, realm));
        r.close();
    }

    @Override
    public Optional<ImagePair> findAlternateThumbImagePair(String shadeId, HairProfileType hairProfileType, LightType lightType) {
        Realm r = Realm.getDefaultInstance();
        Optional<ImagePair> pair = Optional.ofNullable(RealmUtils.copyFromRealm(r.where(CachedShadeImagePathData.class).equalTo("shadeId", shadeId).equalTo("hairProfileType", hairProfileType.getValue()).equalTo("lightType", lightType.getValue()).contains("thumbImageLocalPath", "NW").findFirst(), r)).map(data -> toAlternateImagePair(data));
        r.close();
        return pair;
    }

    private static CachedShadeImagePathData copyThumbPathData(Realm r, CachedShadeImagePathData cachedShadeImagePathData) {
        return RealmUtils.copyFromRealm(cachedShadeImagePathData, r);
    }

    private static CachedShadeImagePathData copyFullSizePathData(Realm r, CachedShadeImagePathData cachedShadeImagePathData) {
        return RealmUtils.copyFromRealm(cachedShadeImagePathData, r);
    }

    @Override
    public void saveCachedImage(CachedImage cachedImage) {
        // Unlike the shade records, cached images are written through
        // RealmUtils.saveOrUpdateObject with no delete step first.
        RealmUtils.saveOrUpdateObject(cachedImage);
    }
}
