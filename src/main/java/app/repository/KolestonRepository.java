/*
 * Gives the app one place to reach its shade catalogue data, drawing on the remote API, the stored
 * preferences, the country and brand cache, the image cache, the asset file store and the
 * conversion store. Remote loads of countries, colors, media and conversion rules are RxJava
 * Observables. These download the images they reference, write local file paths onto the loaded
 * model objects and save the results to the caches. When offline, most loads fall back to the
 * caches or emit a no-connection error. The preferences hold the selected country, language and
 * brand, the media timestamp and the initialized flag that other methods read back.
 */
package app.repository;

import app.api.ShadeApi;
import app.conversions.db.ConversionRepository;
import app.shade.AppPreferences;
import app.shade.AssetImageStorage;
import model.HairProfileType;
import app.shade.ImageCache;
import model.LightType;
import app.shade.ShadeSettings;
import app.util.NetworkUtils;
import app.util.TimeZoneUtils;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.alvania.koleston.data.model.Category;
import com.alvania.koleston.data.model.CountryColorsResponse;
import com.alvania.koleston.data.model.CountryResponse;
import com.alvania.koleston.data.model.FilterResponse;
import com.alvania.koleston.data.model.ImagePair;
import com.alvania.koleston.data.model.ShadeImage;
import com.alvania.koleston.data.model.ShadeVideo;
import com.alvania.koleston.data.model.WellaBrand;
import com.alvania.koleston.data.model.api.MediaDataResponse;
import com.alvania.koleston.data.model.api.MediaDataResponseByBrand;
import com.alvania.koleston.data.model.conversion_guide.ConversionBrand;
import com.alvania.koleston.data.model.conversion_guide.ConversionGuideResponse;
import com.alvania.koleston.data.model.realm.CachedFilter;
import com.alvania.koleston.data.model.realm.CachedImage;
import com.alvania.koleston.data.model.realm.CachedShadeImagePathData;
import com.alvania.koleston.data.model.realm.ColorInfo;
import com.alvania.koleston.data.model.realm.conversions.Brand;
import com.alvania.koleston.data.model.realm.conversions.BrandsList;
import com.alvania.koleston.data.model.realm.conversions.Line;
import com.alvania.koleston.data.model.realm.conversions.Product;
import com.alvania.koleston.data.model.realm.conversions.Shade;
import com.alvania.koleston.worker.DownloadFullImageWorker;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.annimon.stream.Stream;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import io.reactivex.Observable;

import timber.log.Timber;

import com.annimon.stream.Optional;
import org.javatuples.Pair;

public class KolestonRepository {
  private final Context context;
  private final ShadeApi api;
  private final AppPreferences prefs;
  private final BrandRepository countryCache;
  private final ImageCache imageStore;
  private final AssetImageStorage fileStore;
  private ConversionRepository conversionStore;
  private ShadeSettings settings;

  public KolestonRepository(Context context, ShadeApi api, AppPreferences prefs, ImageCache imageStore,
                            BrandRepository countryCache, AssetImageStorage fileStore, ConversionRepository conversionStore, ShadeSettings settings) {
    this.context = context;
    this.api = api;
    this.prefs = prefs;
    this.countryCache = countryCache;
    this.settings = settings;
    this.imageStore = imageStore;
    this.fileStore = fileStore;
    this.conversionStore = conversionStore;
  }

  // The filter image paths are processed but not part of the merged result.
  private static List<String> mergeLists(List<String> colors, List<String> filters, List<String> brands) throws Exception {
    // Appends the second list onto the first and returns that first list itself. In
    // loadAllImages's zip this means the full-size paths followed by the thumbnail paths.
    colors.addAll(filters);
    return colors;
  }

  /**
   * For each brand in the fresh response, copies the local chart path from the first cached brand
   * with the same id. It then returns the same response object it was given.
   */
  private static CountryColorsResponse collectBrandUpdates(List<WellaBrand> oldBrands, CountryColorsResponse colorsResponse) throws
      Exception {
    Stream.of(colorsResponse.getBrands())
        .forEach(brand -> copyMatchingName(oldBrands, brand));
    return colorsResponse;
  }

  private static void copyMatchingName(List<WellaBrand> oldBrands, WellaBrand brand) {
    Stream.of(oldBrands)
        .filter(existing -> sameBrandId(brand, existing))
        .findFirst()
        .ifPresent(existing -> copyBrandName(brand, existing));
  }

  private static boolean sameBrandId(WellaBrand brand, WellaBrand existing) {
    return existing.getId().equals(brand.getId());
  }

  private static void copyBrandName(WellaBrand brand, WellaBrand foundValue) {
    // Only a non-null local path, the second element of the logo pair, is copied. A cached brand
    // with no downloaded chart leaves the fresh brand untouched.
    if (foundValue.getShadesChartLogoPair().getValue1() != null) {
      brand.withShadesChartPath(foundValue.getShadesChartLogoPair().getValue1());
    }
  }

  private static boolean matchesBrandId(String brandId, WellaBrand brand) {
    // A null brand id matches every brand, so categoriesFor with null collects the categories of
    // all brands.
    return brandId == null || brand.getId().equals(brandId);
  }

  private static WellaBrand brandWithImage(List countries, WellaBrand b, Optional<CachedImage> cachedImage) throws Exception {
    // Writes the downloaded chart path, or null when no file came back, onto every brand with the
    // same id in every country of the list. The brand passed in is returned unchanged, so the
    // paths end up in the country list that syncBrands emits.
    for (Object country : countries) {
      for (WellaBrand oldBrand : ((CountryResponse) country).getBrands()) {
        if (oldBrand.getId().equals(b.getId())) {
          oldBrand.withShadesChartPath(cachedImage.map(CachedImage::getFilePath)
              .orElse(null));
        }
      }
    }
    return b;
  }

  private static String fileNameOf(String imagePath) {
    // Returns the text after the last slash: "a/b/c.png" gives "c.png". A path with no slash is
    // returned whole, because lastIndexOf gives -1.
    return imagePath.substring(imagePath.lastIndexOf('/') + 1);
  }

  private static boolean sameBrand(WellaBrand brand, WellaBrand targetBrand) {
    return targetBrand.getId().equals(brand.getId());
  }

  private static Stream<Category> brandLines(WellaBrand brand) {
    return Stream.of(brand.getCategories());
  }

  private static CachedImage cachedImageFrom(String fileUrl, File cachedFile) {
    // The cache record holds the absolute path of the saved file, the source URL, and the file
    // name as its identifier.
    CachedImage result = new CachedImage();
    result.setFilePathInternal(cachedFile.getAbsolutePath());
    result.setFileUrlInternal(fileUrl);
    result.setIdentifier(cachedFile.getName());
    return result;
  }

  private static Boolean isNotEmpty(String path) throws Exception {
    return !path.isEmpty();
  }

  /**
   * This is the progress value for the case where nothing is pending; getProgress starts from it.
   */
  public static int DEFAULT_PROGRESS = 100;

  public static String fileBaseName(String path) {
    // Needs a '.' after the last '/'. For example, "pictures/filter/red.png" gives "red".
    return path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
  }

  private static boolean matchesCountryCode(String countryId, CountryResponse c) {
    return c.getId().equals(countryId);
  }

  private static boolean matchesCountry(String countryId, CountryResponse c) {
    return c.getId().equals(countryId);
  }

  private static Stream<FilterResponse> brandShades(WellaBrand brand) {
    return Stream.of(brand.getFilters());
  }

  private static boolean matchesBrandFilter(String brandId, WellaBrand c) {
    return brandId == null || c.getId().equals(brandId);
  }

  private static Pair toBrandPair(WellaBrand c) {
    return Pair.with(c.getId(), c.getName());
  }

  private static Pair toNamedPair(String path) {
    return Pair.with(path, fileBaseName(path));
  }

  private static Pair fullImagePair(String path) {
    return Pair.with(path, ShadeImage.toFullSizeName(path));
  }

  private static boolean matchesCountryName(String id, CountryResponse r) {
    return r.getId().equals(id);
  }

  private static Pair thumbImagePair(String path) {
    return Pair.with(path, ShadeImage.toThumbName(path));
  }

  private static ObservableSource colorsList(List oldBrands, List result) throws Exception {
    // Ignores the downloaded brand list and emits the country list it was given. This happens only
    // after every brand download has finished.
    return Observable.just(oldBrands);
  }

  private static List toImagePaths(List<CachedShadeImagePathData> imageDataList) throws Exception {
    // Turns each stored path record into a shade image; the result is used as a raw list.
    return (List) imageDataList
        .stream()
        .map(CachedShadeImagePathData::toShadeImage)
        .collect(Collectors.toList());
  }

  private static ConversionBrand toConversionBrand(WellaBrand brand) {
    return new ConversionBrand(brand.getName(), brand.getBuilderName(),
        brand.getShadesChartLocalPath());
  }

  private static ObservableSource colorsOnlyFromList(CountryColorsResponse colors, List filters) throws Exception {
    return Observable.just(colors);
  }

  private static ObservableSource colorsOnly(CountryColorsResponse colors, List filters) throws Exception {
    // Emits the response unchanged. The list of processed items only shows that every item has
    // finished.
    return Observable.just(colors);
  }

  private static Optional<CachedImage> mapCachedFile(String uri, Optional<File> cachedFile) throws Exception {
    // An empty file optional stays empty, so no cache record is built and consumeCachedImage saves
    // nothing.
    return cachedFile.map(file -> cachedImageFrom(uri, file));
  }

  private static Category withImageUri(Category category, Optional<CachedImage> cachedImage) throws Exception {
    return category.setCategoryImageLocal(cachedImage.map(CachedImage::getFilePath)
        .orElse(null));
  }

  private static FilterResponse filterWithImage(FilterResponse filter, Optional<CachedImage> cachedImage) throws Exception {
    return filter.setFilterImageLocal(cachedImage.map(CachedImage::getFilePath)
        .orElse(null));
  }

  public Optional<CountryResponse> getSelectedCountryResponse() {
    // Looks up the stored country id in the cached country list.
    return getSelectedCountry()
        .map(this::findCountry);
  }

  private CountryResponse findCountry(String countryId) {
    return Stream.of(countryCache.getCountries())
        .filter(c -> matchesCountry(countryId, c))
        .findFirst()
        .orElse(null);
  }

  public Optional<String> getCountryResult() {
    // countryNameFor returns an Optional, so orElse(empty) flattens the nested Optional. The
    // result is empty when no country is stored or when no cached country has that id.
    return getSelectedCountry()
        .map(this::countryNameFor)
        .orElse(Optional.empty());
  }

  private Optional countryNameFor(String countryId) {
    return Stream.of(countryCache.getCountries())
        .filter(c -> matchesCountryName(countryId, c))
        .findFirst()
        .map(CountryResponse::getName);
  }

  public Optional<String> getSelectedCountry() {
    return prefs.getCountryId();
  }

  public Optional<String> getSelectedCountryCode() {
    // Returns the stored language id, which registerDevice sends as the language.
    return prefs.getLanguageId();
  }

  public String getShopUrl() {
    final String brandId = prefs.getSelectedBrandId();
    // The default shop address is used when no brand is selected or when the selected brand is not
    // in the cache.
    if (brandId != null) {
      Optional<WellaBrand> brand = countryCache.loadBrand(brandId);
      return brand.map(WellaBrand::getEducationLink).orElse("https://shop.example/color");
    }
    return "https://shop.example/color";
  }

  public Optional<ImagePair> getShadeImage(String colorId, HairProfileType hairProfileType, LightType lightType) {
    Optional<ImagePair> images;
    // Rotated takes precedence over mirrored. When rotated, the first of all image pairs for the
    // shade, profile and light is used. When only mirrored, the alternate thumbnail pair is used,
    // and otherwise the standard pair. The result is empty when the cache has no match.
    if (settings.isRotated()) {
      images = Stream.of(imageStore.getImagePairs(colorId, hairProfileType, lightType)).findFirst();
    } else if (settings.isMirrored()) {
      images = imageStore.findAlternateThumbImagePair(colorId, hairProfileType, lightType);
    } else {
      images = imageStore.findImagePair(colorId, hairProfileType, lightType);
    }
    return images;
  }

  private ObservableSource<Category> categoryWithImages(Category c) throws Exception {
    // Downloads the category's effective image, stored under its file name, and writes the local
    // path (or null) onto the category.
    return fetchCachedImages(c.getEffectiveImage(), fileNameOf(c.getEffectiveImage()))
        .map(r -> withImageUri(c, r));
  }

  private ObservableSource<List<String>> fetchShadeImagesFor(List<String> images) throws Exception {
    // Pairs each asset path with the name it should be stored under; the file store turns these
    // pairs into a list of resulting paths. The full and thumbnail variants below differ only in
    // the name that ShadeImage derives.
    return fileStore.getImagePaths(Stream.of(images)
        .map(KolestonRepository::toNamedPair)
        .toList());
  }

  private ObservableSource<List<String>> fetchFullImagesFor(List<String> images) throws Exception {
    return fileStore.getImagePaths(Stream.of(images)
        .map(KolestonRepository::fullImagePair)
        .toList());
  }

  private ObservableSource<List<String>> fetchThumbImagesFor(List<String> images) throws Exception {
    return fileStore.getImagePaths(Stream.of(images)
        .map(KolestonRepository::thumbImagePair)
        .toList());
  }

  private ObservableSource<WellaBrand> brandWithImageFor(List response, WellaBrand b) throws
      Exception {
    // Downloads the brand chart from the remote URL, the first element of the logo pair, and names
    // the file after the brand.
    return fetchCachedImages(b.getShadesChartLogoPair().getValue0(), b.getName())
        .map(r -> brandWithImage(response, b, r));
  }

  private ObservableSource<FilterResponse> filterWithImages(FilterResponse f) throws Exception {
    return fetchCachedImages(f.getImage(), fileNameOf(f.getImage()))
        .map(r -> filterWithImage(f, r));
  }

  private List<Category> categoriesOf(CountryColorsResponse colors) {
    return categoriesFor(colors, null);
  }

  private List<FilterResponse> colorFilters(CountryColorsResponse colors, String brandId) {
    // Collects the filters of the brand with brandId, or of all brands when brandId is null,
    // keeping brand order.
    return Stream.of(colors.getBrands())
        .filter(c -> matchesBrandFilter(brandId, c))
        .flatMap(KolestonRepository::brandShades)
        .collect(com.annimon.stream.Collectors.toList());
  }

  private List<Category> categoriesFor(CountryColorsResponse colors, String brandId) {
    return Stream.of(colors.getBrands())
        .filter(c -> matchesBrandId(brandId, c))
        .flatMap(KolestonRepository::brandLines)
        .collect(com.annimon.stream.Collectors.toList());
  }

  private List<Category> categoriesForColors(String brandId, CountryColorsResponse colors) throws
      Exception {
    return categoriesFor(colors, brandId);
  }

  public Observable<List<Category>> getCategories(String countryCode, String brandId) {

    // Colors not cached yet (an empty optional) take the second branch instead of being read.
    Optional<CountryColorsResponse> cachedColors = countryCache.loadCountryColors(countryCode);
    Observable<CountryColorsResponse> colorsSingle = cachedColors.isPresent() ? Observable.just(cachedColors.get()) : Observable.empty();

    // Each cached response becomes the category list of the chosen brand, or of all brands for a
    // null id. Nothing is fetched from the network here.
    return colorsSingle
        .map(colors -> categoriesForColors(brandId, colors));

  }

  public Observable<List<Category>> getCategoriesForCountry(String countryId) {
    // Uses the brand id stored in preferences as the filter.
    return getCategories(countryId, getSelectedBrandId());
  }

  private Observable<CountryColorsResponse> colorsWithImages(CountryColorsResponse response) {
    // Downloads every category image across all brands in parallel through flatMap. toList waits
    // for all of them, and then the same response object is passed on. A failed download fails the
    // whole chain.
    return Observable
        .fromIterable(categoriesOf(response))
        .flatMap(this::categoryWithImages)
        .toList()
        .flatMapObservable(categories -> colorsOnly(response, categories));
  }

  private Observable<CountryColorsResponse> colorsFromFilters(CountryColorsResponse response) {
    // Follows the same pattern for every filter of every brand. getConversionBrands chains this
    // after the category step, so filter downloads start only once all category images are done.
    return Observable
        .fromIterable(colorFilters(response, null))
        .flatMap(this::filterWithImages)
        .toList()
        .flatMapObservable(filters -> colorsOnlyFromList(response, filters));
  }

  private Observable<List<CountryResponse>> syncBrands(List<CountryResponse> response) {
    // Decides which brands need a new chart download. A brand reuses the cached local path when a
    // cached brand with the same id has a local path and the same remote URL. Otherwise it is
    // queued by id, so a brand that appears in several countries is downloaded once, keeping the
    // last occurrence. For example, cached URL A with path P and new URL A gives path P, while new
    // URL B queues a download.
    final List<WellaBrand> oldBrands = countryCache.getBrands();
    final Map<String, WellaBrand> updatedBrands = new HashMap<>();

    for (CountryResponse countryResponse : response) {
      for (WellaBrand brand : countryResponse.getBrands()) {

        // This reduces to the cached brand's logo pair: the first element is the remote URL and
        // the second is the local path.
        Optional foundBrand = (Optional) Stream.of(oldBrands)
            .filter(b -> sameBrand(brand, b)).findFirst()
            .map(WellaBrand::getShadesChartLogoPair)
            .map(Optional::of)
            .orElse(Optional.empty());

        if (foundBrand.isPresent() &&
            ((Pair) foundBrand.get()).getValue1() != null
            && ((String) ((Pair) foundBrand.get()).getValue0()).equals(brand.getShadesChartLogoPair().getValue0())) {
          brand.withShadesChartPath((String) ((Pair) foundBrand.get()).getValue1());
        } else {
          updatedBrands.put(brand.getId(), brand);
        }

      }
    }

    // Logs each queued brand id with its brand before the downloads start.
    Stream.of(updatedBrands).forEach(KolestonRepository::logCacheNeed);
    // The downloads run in parallel. After they all finish, the original country list is emitted,
    // carrying the paths that brandWithImage wrote.
    return Observable
        .fromIterable(updatedBrands.values())
        .flatMap(b -> brandWithImageFor(response, b))
        .toList()
        .flatMapObservable(brands -> colorsList(response, brands));
  }

  private Boolean attachAllImages(List<String> imageSources, List<ShadeImage> images) throws Exception {
    // Always reports true. syncImages emits this value once every image has been handled.
    Stream.of(images)
        .forEach(image -> attachImages(imageSources, image));
    return true;
  }

  private void attachImages(List<String> sources, ShadeImage image) {
    // A source matches when its path contains the full-size name or the thumbnail name. For each
    // match, the full-size local path becomes the store path for name plus ".jpg" and the
    // thumbnail local path becomes the source itself, so with several matches the last one wins.
    // The image is cached whether or not any source matched.
    String name = ShadeImage.toFullSizeName(image.getFullSizeImage());
    String thumbName = ShadeImage.toThumbName(image.getThumbImage());
    Stream.of(sources)
        .filter((source) -> matchesImageName(name, thumbName, source))
        .forEach((source) -> saveImageFile(name, image, source));
    cacheShadeImage(image);
  }

  private static boolean matchesImageName(String name, String thumbName, String source) {
    return source.contains(name) || source.contains(thumbName);
  }

  private void saveImageFile(String name, ShadeImage image, String source) {
    image.setFullSizeImageLocalPath(fileStore.getImagePath(name + ".jpg"));
    image.setThumbImageLocalPath(source);
  }

  private void consumeCachedImage(Optional<CachedImage> cachedImage) throws
      Exception {
    cachedImage.ifPresent(this::cacheImage);
  }

  private ObservableSource<Optional<File>> loadVideoCache(String imagePath, retrofit2.Response response) throws
      Exception {
    // Writes the downloaded response through the file store, under the given id.
    return fileStore.saveImage(response, imagePath);
  }

  private static void logCacheNeed(Map.Entry e) {
    Timber.d("Need to cache: %s", e.toString());
  }

  public Observable<List<ShadeImage>> getShadeImages() {
    // Reads the stored thumbnail path records at call time, not on subscription, and turns them
    // into shade images.
    return Observable.just(imageStore.getThumbImagePaths())
        .map(KolestonRepository::toImagePaths);
  }

  public Optional<List<Pair<String, String>>> getBrandPairs() {
    // Gives pairs of brand id and name for the stored country, using only brands whose chart is
    // visible. The result is empty when no country is stored or the country is not cached.
    return getSelectedCountry()
        .map(this::brandPairsFor)
        .orElse(Optional.empty());
  }

  private Optional brandPairsFor(String countryId) {
    return Stream.of(countryCache.getCountries())
        .filter(c -> matchesCountryCode(countryId, c))
        .findFirst()
        .map(KolestonRepository::brandsToPairs);
  }

  private static List brandsToPairs(CountryResponse country) {
    return Stream.of(country.getBrands())
        .filter(WellaBrand::getShadesChartVisible)
        .map(KolestonRepository::toBrandPair)
        .collect(com.annimon.stream.Collectors.toList());
  }

  public void scheduleImageDownload() {
    WorkManager instance = WorkManager.getInstance(context);
    // Cancelling by tag first leaves at most one queued download job. The new job runs only while
    // a network connection is available.
    instance.cancelAllWorkByTag(DownloadFullImageWorker.TAG);
    Constraints constraints = new Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build();
    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DownloadFullImageWorker.class)
        .addTag(DownloadFullImageWorker.TAG)
        .setConstraints(constraints)
        .build();
    instance.enqueue(request);
  }

  public void setCountry(String countryId) {
    prefs.setCountryId(countryId);
  }

  public void setBrand(String brandId) {
    prefs.setSelectedBrandId(brandId);
  }

  public boolean hasMultipleImages(String shadeId) {
    // True when the current style and lighting settings have more than one image pair for the
    // shade.
    return imageStore.getImagePairs(shadeId, settings.getStyle(), settings.getLighting()).size() > 1;
  }

  public Observable<Boolean> syncImages(List<String> imageSources) {
    // Fetches the media list on an IO thread and attaches local paths from imageSources to each
    // image, caching each one. It then marks the app as initialized, which makes isFirstLaunch
    // return false.
    return api.fetchMediaList()
        .map(ShadeImage::fromColorsResponses)
        .map(images -> attachAllImages(imageSources, images))
        .doOnNext(this::markInitialized)
        .subscribeOn(Schedulers.io());
  }

  private void markInitialized(Boolean synced) throws Exception {
    prefs.setAlreadyInitialized();
  }

  public Observable<Optional<CachedImage>> fetchImages(String url, String rootId, boolean preferRemote) {
    Optional<CachedImage> cachedImage = imageStore.getCachedImage(url);
    // The cache is bypassed when preferRemote is set or when the URL has no cached record. In that
    // case the response is saved to disk under rootId, turned into a cache record keyed by the URL
    // and stored in the image cache as it passes. Otherwise the cached record is emitted as it is.
    if (preferRemote || !cachedImage.isPresent()) {
      return api.fetchImages(url)
          .flatMap(response -> loadVideoCache(rootId, response))
          .map(cachedFile -> mapCachedFile(url, cachedFile))
          .doOnNext(this::consumeCachedImage);
    } else {
      return Observable.just(cachedImage);
    }
  }

  private void cacheImage(CachedImage cachedImage) {
    imageStore.saveCachedImage(cachedImage);
  }

  public int getProgress() {
    // Gives the percentage of images done. For example, a complete count of 200 with 50 pending
    // gives 100/200 * 150 = 75. With nothing pending it stays at DEFAULT_PROGRESS.
    int progress = DEFAULT_PROGRESS;
    int pendingImages = imageStore.countPendingImages();
    if (pendingImages != 0) {
      final int allCount = imageStore.countCompleteImages();
      float p = (100f / allCount) * (allCount - pendingImages);
      progress = (int) p;
      Timber.d("Loaded images: %d ", progress);
    }
    return progress;
  }

  /**
   * Country and language are read before clear so they survive the clear and can be written back.
   */
  public void resetPreferenceListeners() {
    Optional<String> countryId = prefs.getCountryId();
    Optional<String> locale = prefs.getLanguageId();
    prefs.clear();
    countryId.ifPresent(prefs::setCountryId);
    locale.ifPresent(prefs::setLanguageId);
  }

  public Observable<List<String>> loadAllImages() {
    // Each asset folder is listed and resolved on an IO thread. zip waits for one list from each
    // and passes them in the order full, thumb, filter to mergeLists.
    Observable<List<String>> filters = fileStore.listAssets("pictures/filter").flatMap(filterPaths -> fetchShadeImagesFor(filterPaths))
        .subscribeOn(Schedulers.io());
    Observable<List<String>> full = fileStore.listAssets("pictures/full").flatMap(fullPaths -> fetchFullImagesFor(fullPaths))
        .subscribeOn(Schedulers.io());
    Observable<List<String>> thumb = fileStore.listAssets("pictures/thumb").flatMap(thumbPaths -> fetchThumbImagesFor(thumbPaths))
        .subscribeOn(Schedulers.io());
    return Observable.zip(full,
        thumb,
        filters,
        KolestonRepository::mergeLists);
  }

  public Observable<String> registerDevice(String pushToken, String payload) {
    // The raw time-zone offset is sent in whole seconds, so 3600000 ms becomes 3600. Without both
    // a stored country and a stored language, nothing is sent and the observable completes empty.
    int offset = (int) TimeUnit.MILLISECONDS.toSeconds(TimeZoneUtils.getTimeZoneRawOffset());
    String countryId = getSelectedCountry().orElse(null);
    String languageId = getSelectedCountryCode().orElse(null);
    if (countryId == null || languageId == null) {
      return Observable.empty();
    }
    return api.registerDevice(pushToken, payload, offset, countryId, languageId);
  }

  public Observable<Pair<List<WellaBrand>, List<String>>> getConversionBrands(String countryId) {
    // When online, fetches the colors for the country, downloads category images and then filter
    // images, copies chart paths from cached brands and caches the response for the country. When
    // offline, it emits the cached response, or a no-connection error if there is none. Either way
    // the response becomes a pair of its brand list and its color ids.
    final List<WellaBrand> oldBrands = countryCache.getBrands();
    Observable colors;
    if (NetworkUtils.isNetworkAvailable(context)) {
      colors = api.fetchColors(countryId)
          .flatMap(this::colorsWithImages)
          .flatMap(this::colorsFromFilters)
          .map(colorsResponse -> collectBrandUpdates(oldBrands, colorsResponse))
          .doOnNext(colorsResponse -> cacheColors(countryId, colorsResponse));
    } else {
      colors = (Observable) countryCache.loadCountryColors(countryId)
          .map(Observable::just)
          .orElse(Observable.error(NetworkUtils.createNoConnectionError(context)));
    }
    return colors.map((Function<CountryColorsResponse, Pair>) KolestonRepository::toColorsPair);
  }

  private static Pair toColorsPair(CountryColorsResponse colorsResponse) throws Exception {
    return Pair.with(colorsResponse.getBrands(), colorsResponse.getColorIds());
  }

  private void cacheColors(String countryId, CountryColorsResponse colorsResponse) throws Exception {
    countryCache.saveCountryColors(colorsResponse, countryId);
  }

  public void registerPushToken() {
    // The lookup is asynchronous, and only a successful lookup leads to registerDevice.
    FirebaseInstanceId.getInstance().getInstanceId()
        .addOnSuccessListener(this::onTokenReceived);
  }

  private void onTokenReceived(InstanceIdResult instanceIdResult) {
    // Passes the instance id as the push token and the token as the payload. Errors are dropped,
    // so a failed registration passes silently, and the subscription is not kept.
    registerDevice(instanceIdResult.getId(), instanceIdResult.getToken())
        .onErrorResumeNext(Observable.empty())
        .subscribe();
  }

  public Observable<List<ShadeImage>> fetchShadeImages() {
    // Requests media changed since the stored timestamp. The new timestamp is stored first, then
    // the deleted entries are handled, and then the updated entries are turned into the emitted
    // list.
    return api.fetchMediaData(prefs.getLastUpdatedAtMedia())
        .doOnNext(this::storeTimestamp)
        .doOnNext(this::syncMedia)
        .map(KolestonRepository::mediaToShadeImages);
  }

  private void storeTimestamp(MediaDataResponse response) throws Exception {
    prefs.setLastUpdatedAtMedia(response.timestamp);
  }

  private static List mediaToShadeImages(MediaDataResponse response) throws Exception {
    final Map data = Stream.of(response.getBrands().entrySet())
        .collect(com.annimon.stream.Collectors.toMap(Map.Entry::getKey, KolestonRepository::getUpdatedMedia));
    return ShadeImage.fromMediaData(data);
  }

  private void syncMedia(MediaDataResponse response) throws Exception {
    // Builds shade images from each brand's deleted entries. Each one whose shade, profile and
    // light already has a cached pair goes to downloadShadeImage.
    final Map data = Stream.of(response.getBrands().entrySet())
        .collect(com.annimon.stream.Collectors.toMap(Map.Entry::getKey, KolestonRepository::getDeletedMedia));
    final List<ShadeImage> toDelete = ShadeImage.fromMediaData(data);
    final Stream<ShadeImage> updated = Stream.of(toDelete);
    updated.forEach(this::downloadShadeImage);
  }

  private void downloadShadeImage(ShadeImage image) {
    imageStore.findImagePair(image.getShadeId(),
        HairProfileType.fromString(image.getHairProfileType()),
        LightType.fromString(image.getLightType()))
        .ifPresent(imagePair -> saveShadeImage(image, imagePair));
  }

  private void saveShadeImage(ShadeImage image, ImagePair imagePair) {
    // The cache record is replaced before both files of the old pair are deleted from the file
    // store.
    imageStore.replaceShadeImage(image);
    fileStore.deleteImage(imagePair.getFull());
    fileStore.deleteImage(imagePair.getThumb());
  }

  private static List getDeletedMedia(Map.Entry e) {
    return ((MediaDataResponseByBrand) e.getValue()).deleted;
  }

  private static List getUpdatedMedia(Map.Entry e) {
    return ((MediaDataResponseByBrand) e.getValue()).updated;
  }

  public Observable<List<ShadeVideo>> getShadeVideos() {
    // Each emitted video list is also written to the image cache.
    return api.fetchVideos()
        .map(ShadeVideo::fromVideoData)
        .doOnNext(imageStore::saveShadeVideos);
  }

  public ConversionBrand getConversionBrand(String brandId) {
    // An unknown brand id gives a brand with an empty name, builder name and chart path rather
    // than null.
    return countryCache.loadBrand(brandId)
        .map(KolestonRepository::toConversionBrand)
        .orElse(new ConversionBrand("", "", ""));
  }

  public Observable<String> fetchVideoData(String url) {
    return api.fetchVideoData(url);
  }

  public String getToken() {
    return prefs.getFcmToken();
  }

  public void setUserToken(String token) {
    prefs.setFcmToken(token);
  }

  /**
   * Clears the user's saved preferences. Realm data of an older schema goes with its file, which
   * the configuration deletes when a migration is needed.
   */
  public void clearData() {
    prefs.clear();
  }

  public boolean isFirstLaunch() {
    // Reads the flag that syncImages sets through markInitialized.
    return !prefs.hasAlreadyInitialized();
  }

  public void setFirstLaunch(boolean firstLaunch) {
    // Stores the given value as the migration popup flag.
    prefs.setMigrationPopupShown(firstLaunch);
  }

  public Observable<Boolean> updateConversionRules() {
    Timber.i("Caching conversion guide rules");
    Observable<String> brands;
    // Stored rules are kept only when offline and the store reports complete data. In every other
    // case the store is cleared before new rules are loaded. Online, the rules are fetched by
    // blocking the calling thread and serialized to JSON with Gson. Offline, the imported base
    // copy is read instead.
    if (!NetworkUtils.isNetworkAvailable(context) && conversionStore.hasAllData()) {
      Timber.i("Using previous version of conversion guide rules");
      return Observable.just(Boolean.TRUE);
    } else {
      this.conversionStore.clearAll();
      if (NetworkUtils.isNetworkAvailable(context)) {
        Timber.i("Downloading new version of conversion guide rules from API");
        try {
          ConversionGuideResponse response = this.api.fetchConversionGuide().blockingFirst();
          BrandsList brandsList = new BrandsList();
          brandsList.addBrands(response);
          brands = Observable.just((new Gson()).toJson(brandsList));
        } catch (Exception e) {
          // The fetch failure is emitted as an error; the store has already been cleared at this
          // point.
          return Observable.error(e);
        }
      } else {
        Timber.i("Coping base version of conversion guide rules from assets");
        brands = Observable.just(this.conversionStore.readImportedDb());
      }

      // The JSON string is saved, and the emitted value says whether that string was non-empty.
      return brands.doOnNext(this.conversionStore::saveConversionGuideRules)
          .map(KolestonRepository::isNotEmpty);
    }
  }

  public List<Brand> getConversionGuideBrands() {
    return this.conversionStore.getBrands();
  }

  public Single<List<Line>> getLines(String shadeId) {
    return this.conversionStore.getLines(shadeId);
  }

  public List<Product> getProducts(String line) {
    return this.conversionStore.getProducts(line);
  }

  public Shade getShade(String imageId) {
    return this.conversionStore.getShade(imageId);
  }

  public ColorInfo getColorInfo(String colorId) {
    ColorInfo colorInfo = this.countryCache.getColorInfo(colorId);
    // Returns null when the color is not cached. Otherwise it attaches the image pair for straight
    // hair and indoor light, chosen through getShadeImage's rotated and mirrored settings.
    if (colorInfo == null) {
      return null;
    } else {
      colorInfo.setImagePairOptional(this.getShadeImage(colorInfo.getColorId(), HairProfileType.STRAIGHT, LightType.INDOOR));
      return colorInfo;
    }
  }

  public Optional<List<CachedFilter>> getCachedFilters(String countryId) {
    return this.countryCache.loadFilters(countryId);
  }

  public Observable<List<CountryResponse>> loadCountries() {
    // Cached countries come first. Only an empty cache triggers a fetch, which goes through
    // syncBrands to download changed brand charts before the list is saved.
    if (this.countryCache.getCountries().size() > 0) {
      return Observable.just(this.countryCache.getCountries());
    } else if (NetworkUtils.isNetworkAvailable(this.context)) {
      return this.api.fetchCountries().flatMap(this::syncBrands).doOnNext(this.countryCache::saveCountries);
    } else {
      return Observable.error(NetworkUtils.createNoConnectionError(this.context));
    }
  }

  public Optional<WellaBrand> getBrand(String brandId) {
    return this.countryCache.loadBrand(brandId);
  }

  public List<String> getCountryCodes() {
    return this.countryCache.getSelectedColorIds();
  }

  public void setLocale(String languageId) {
    this.prefs.setLanguageId(languageId);
  }

  public String getSelectedBrandId() {
    return this.prefs.getSelectedBrandId();
  }

  public void setCountryCodes(List<String> selectedColors) {
    this.countryCache.saveSelectedColors(selectedColors);
  }

  public void cacheShadeImage(ShadeImage image) {
    this.imageStore.saveShadeImage(image);
  }

  public Observable<Optional<String>> getSelectedCountryAsync() {
    // This method and the two below read preferences once, when called, not on each subscription.
    return Observable.just(this.prefs.getCountryId());
  }

  public Observable<Optional<String>> getSelectedBrandAsync() {
    // The selected brand id may be null, hence ofNullable.
    return Observable.just(Optional.ofNullable(this.prefs.getSelectedBrandId()));
  }

  public Observable<Optional<String>> getSelectedLanguageAsync() {
    return Observable.just(this.prefs.getLanguageId());
  }

  public Observable<Optional<CachedImage>> fetchCachedImages(String uri, String rootId) {
    // Passes preferRemote as true, so the image is downloaded again and its cache record replaced
    // even when one exists.
    return this.fetchImages(uri, rootId, true);
  }
}
