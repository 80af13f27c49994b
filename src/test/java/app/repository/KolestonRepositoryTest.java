/*
 * Exercises KolestonRepository end to end under Robolectric against a local BackendServer, started
 * on the port of the configured API base URL. setUp gives each test a freshly named default Realm
 * configuration and takes the repository from the application's component. setOnline switches the
 * shadowed connectivity, so a test can load from the server first and then read the same data from
 * the cache. The tests cover countries, country colors and categories, bundled and changed shade
 * images, videos, conversion rules and device registration.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.exception.ApiException;
import backend.BackendServer;
import com.alvania.koleston.KolestonApplication;
import com.alvania.koleston.R;
import com.alvania.koleston.data.model.CountryResponse;
import com.alvania.koleston.data.model.ImagePair;
import com.alvania.koleston.data.model.ShadeImage;
import com.alvania.koleston.data.model.WellaBrand;
import com.alvania.koleston.data.model.realm.CachedShadeVideo;
import com.alvania.koleston.data.model.realm.conversions.Brand;
import com.alvania.koleston.data.model.realm.conversions.Line;
import com.google.gson.JsonObject;
import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import java.io.File;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import model.HairProfileType;
import model.LightType;
import org.javatuples.Pair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The repository's jobs against the stand-in backend on this machine. */
@RunWith(RobolectricTestRunner.class)
public class KolestonRepositoryTest {

  /**
   * Static, because JUnit makes a new instance for each test; each setUp takes the next number, so
   * every test gets a Realm name not used before.
   */
  private static int store;

  private Context context;
  private ConnectivityManager connectivity;
  private NetworkInfo network;
  private BackendServer server;
  private KolestonRepository repository;

  @Before
  public void setUp() throws Exception {
    context = RuntimeEnvironment.getApplication();
    connectivity = context.getSystemService(ConnectivityManager.class);
    // The network active at start is kept so that setOnline(true) can restore it after
    // setOnline(false) cleared it.
    network = connectivity.getActiveNetworkInfo();
    // The server listens on the port taken from the base URL resource, so the repository's
    // requests reach it with no other setup.
    server = BackendServer.start(URI.create(context.getString(R.string.api_base_url)).getPort());
    // An empty object store for each test (the store outlives a test).
    Realm.setDefaultConfiguration(new RealmConfiguration.Builder().name("repository-test-" + store++).build());
    repository = KolestonApplication.getInstance(context).getAppComponent().getUserRepository();
  }

  @After
  public void stopServer() {
    // Stopped after every test so the next setUp can start a server on the same port again.
    server.stop();
  }

  private void setOnline(boolean online) {
    // Offline is modelled as having no active network info at all, not as a disconnected network.
    shadowOf(connectivity).setActiveNetworkInfo(online ? network : null);
  }

  private static List<String> countryIds(List<CountryResponse> countries) {
    return countries.stream().map(CountryResponse::getId).collect(Collectors.toList());
  }

  private void assertNoConnection(Observable<?> source) {
    // As an ApiException, its message is what the screen shows.
    source.test().assertError(e -> e instanceof ApiException
        && e.getMessage().equals(context.getString(R.string.err_no_internet_connection)));
  }

  @Test
  public void countriesAreDownloadedWithBrandLogosThenReadFromTheCacheOffline() {
    // The first load runs online, so these ids, and their order, come from the server.
    assertEquals(Arrays.asList("country-north", "country-south"), countryIds(repository.loadCountries().blockingFirst()));

    setOnline(false);
    List<CountryResponse> cached = repository.loadCountries().blockingFirst();
    assertEquals(Arrays.asList("country-north", "country-south"), countryIds(cached));
    WellaBrand brand = cached.get(0).getBrands().get(0);
    // The logo pair's second value must name an existing local file written during the online
    // load.
    assertTrue(new File(brand.getShadesChartLogoPair().getValue1()).isFile());
  }

  @Test
  public void countryColorsKeepTheirImagesAsFilesAndAreReadFromTheCacheOffline() {
    // Categories come from the cached colors alone: none before they are cached.
    repository.getCategories("country-north", "brand-aurora").test().assertNoValues().assertComplete();
    // The pair's first value is the brand list, and its second value is a list of color ids such
    // as col-a-60.
    Pair<List<WellaBrand>, List<String>> colors = repository.getConversionBrands("country-north").blockingFirst();
    WellaBrand aurora = colors.getValue0().get(0);
    // Categories are read from the colors cached by the call above, so their count must equal the
    // brand's own category list.
    assertEquals(aurora.getCategories().size(), repository.getCategories("country-north", aurora.getId()).blockingFirst().size());
    assertTrue(colors.getValue1().contains("col-a-60"));
    assertTrue(new File(aurora.getCategories().get(0).getEffectiveImage()).isFile());
    assertTrue(new File(aurora.getFilters().get(0).getEffectiveImage()).isFile());

    setOnline(false);
    // Offline, the cached copy must give back the same color ids as the online call.
    assertEquals(colors.getValue1(), repository.getConversionBrands("country-north").blockingFirst().getValue1());
  }

  @Test
  public void offlineWithAnEmptyCacheGivesTheNoConnectionError() {
    setOnline(false);
    assertNoConnection(repository.loadCountries());
    // Nothing was cached for country-north in this test's fresh store, so the colors call fails
    // with the same error.
    assertNoConnection(repository.getConversionBrands("country-north"));
  }

  private ImagePair storedImage(String colorId) {
    // An empty Optional becomes null, so tests can assert that an image record was removed.
    return repository.getShadeImage(colorId, HairProfileType.STRAIGHT, LightType.INDOOR).orElse(null);
  }

  private void importBundledImages() {
    // Imports the bundled images before a test, and syncImages must report true for it to go on.
    assertTrue(repository.syncImages(repository.loadAllImages().blockingFirst()).blockingFirst());
  }

  @Test
  public void bundledImagesAreCopiedAndRecordedForTheMediaList() {
    List<String> copied = repository.loadAllImages().blockingFirst();
    assertTrue(copied.stream().allMatch(path -> new File(path).isFile()));

    // isFirstLaunch is true until a successful syncImages and false from then on.
    assertTrue(repository.isFirstLaunch());
    assertTrue(repository.syncImages(copied).blockingFirst());
    assertFalse(repository.isFirstLaunch());
    ImagePair pair = storedImage("col-a-60");
    assertTrue(copied.contains(pair.getFull()));
    assertTrue(copied.contains(pair.getThumb()));
  }

  @Test
  public void mediaChangesSinceTheStoredTimeRemoveDeletedImages() {
    importBundledImages();
    // Read before the fetch so that its two file paths can still be checked once the record is
    // gone.
    ImagePair deleted = storedImage("col-a-70");

    // The server's change set lists col-a-71 first and removes col-a-70; the fetch must drop that
    // record and delete both of its files.
    List<ShadeImage> updated = repository.fetchShadeImages().blockingFirst();
    assertEquals("col-a-71", updated.get(0).getShadeId());
    assertEquals(null, storedImage("col-a-70"));
    assertFalse(new File(deleted.getFull()).exists());
    assertFalse(new File(deleted.getThumb()).exists());
    // The change set's time is stored, so nothing is newer the next time.
    assertTrue(repository.fetchShadeImages().blockingFirst().isEmpty());
  }

  @Test
  public void videosAreCached() {
    // the server's col-e-74 comes with no videos field
    assertEquals(3, repository.getShadeVideos().blockingFirst().size());
    // The same three videos must also be stored as CachedShadeVideo rows in this test's Realm.
    assertEquals(3, Realm.getDefaultInstance().where(CachedShadeVideo.class).findAll().size());
  }

  private void assertConversionRows() {
    // The brands come back in this fixed order, so the order is part of the check.
    List<Brand> brands = repository.getConversionGuideBrands();
    assertEquals(Arrays.asList("Lumen Pro", "Velvet Line", "Nova Shade"),
        brands.stream().map(Brand::getName).collect(Collectors.toList()));
    assertEquals(2, repository.getProducts("cg-velvet").size());
    List<Line> lines = repository.getLines("prod-lumen-permanent").blockingGet();
    assertEquals("shade-lumen-6n", lines.get(0).getShades().get(0).getId());
    // The first variant of the shade's first conversion points back to col-a-60, a color id from
    // the country colors.
    assertEquals("col-a-60", repository.getShade("shade-lumen-6n").getConversions().get(0).getVariant().get(0).getColorId());
  }

  @Test
  public void conversionRulesFromTheBundledCopyOfflineAndFromTheServerGiveBrandsWithProductsLinesAndShades() {
    // Offline, the rules come from the bundled copy; online, they come from the server. Both runs
    // must produce the same rows.
    setOnline(false);
    assertTrue(repository.updateConversionRules().blockingFirst());
    assertConversionRows();

    setOnline(true);
    assertTrue(repository.updateConversionRules().blockingFirst());
    assertConversionRows();
  }

  @Test
  public void deviceRegistrationReachesTheServerOnlyOnceCountryAndLanguageAreSet() {
    repository.setCountry("country-north");
    // With a country set but no locale, registration completes without emitting a value and the
    // server records nothing.
    repository.registerDevice("device-1", "token-1").test().assertNoValues().assertComplete();
    assertTrue(server.getRegistrations().isEmpty());

    repository.setLocale("lang-fr");
    repository.registerDevice("device-1", "token-1").blockingFirst();
    // After the locale is set, the server records a registration that carries the token, the
    // country id and the language code.
    JsonObject registration = server.getRegistrations().get(0);
    assertEquals("token-1", registration.get("token").getAsString());
    assertEquals("country-north", registration.get("countryId").getAsString());
    assertEquals("lang-fr", registration.get("languageCode").getAsString());
  }
}
