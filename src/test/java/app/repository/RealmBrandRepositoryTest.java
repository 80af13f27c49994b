/*
 * Tests RealmBrandRepository on the default Realm. clearStore empties every cached type before
 * each test. The helpers build a country holding one brand, and a country-colors response whose
 * brand b1 has one category cat1 with one tone and one color. The tests cover replacing countries
 * while keeping categories saved with the colors, finding a color's info through tone and category
 * links, filters of a missing brand, and replacing the selected colors.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.util.RealmUtils;
import com.alvania.koleston.data.model.Category;
import com.alvania.koleston.data.model.Color;
import com.alvania.koleston.data.model.ColorTone;
import com.alvania.koleston.data.model.CountryColorsResponse;
import com.alvania.koleston.data.model.CountryResponse;
import com.alvania.koleston.data.model.DictionaryElement;
import com.alvania.koleston.data.model.Language;
import com.alvania.koleston.data.model.WellaBrand;
import com.alvania.koleston.data.model.realm.CachedCategory;
import com.alvania.koleston.data.model.realm.CachedColor;
import com.alvania.koleston.data.model.realm.CachedColorTone;
import com.alvania.koleston.data.model.realm.CachedCountry;
import com.alvania.koleston.data.model.realm.CachedCountryColors;
import com.alvania.koleston.data.model.realm.CachedSelectedColors;
import com.alvania.koleston.data.model.realm.CachedWellaBrand;
import com.alvania.koleston.data.model.realm.ColorInfo;
import io.realm.Realm;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class RealmBrandRepositoryTest {

  /**
   * Opened on the default configuration, which every test shares, so the store has to be cleared
   * before each test.
   */
  private final RealmBrandRepository repository = new RealmBrandRepository(Realm.getDefaultInstance());

  @Before
  public void clearStore() {
    // Every type the repository writes is cleared, so rows from an earlier test cannot affect the
    // next one.
    for (Class type : Arrays.asList(CachedCountry.class, CachedCountryColors.class, CachedWellaBrand.class,
        CachedCategory.class, CachedColorTone.class, CachedColor.class, CachedSelectedColors.class)) {
      RealmUtils.deleteAll(type);
    }
  }

  private static WellaBrand brand(String id, List<Category> categories) {
    // Only the id and the categories vary; the name is "Brand " plus the id, for example "Brand
    // b1".
    return new WellaBrand(id, "Brand " + id, true, false, null, null, 0, categories,
        Collections.emptyList(), Collections.emptyList());
  }

  private static CountryResponse country(String name, WellaBrand brand) {
    Language language = new Language("en", "English", Collections.emptyList(), "en");
    // The country id is always pl and only the name changes, so saving again targets the same
    // country.
    return new CountryResponse("pl", name, "PL", Collections.emptyList(), language,
        Collections.singletonList(language), Collections.singletonList(brand), false);
  }

  private static CountryColorsResponse colors(String colorId, String colorName) {
    Category category = new Category("cat1", "Blondes", null, Collections.singletonList(
        new ColorTone("tone1", "type1", "Warm", "Type", Collections.singletonList(
            new Color(colorId, colorName, null, false)))),
        Collections.singletonList(new DictionaryElement("en", "Blondes")));
    // The colors response always carries brand b1, the same id as the brand of the country, so its
    // categories can attach to that stored brand.
    return new CountryColorsResponse("cc1", "Colors", Collections.singletonList(
        brand("b1", Collections.singletonList(category))), false);
  }

  @Test
  public void countriesSavedAgainReplaceTheStoredOnesAndKeepBrandCategories() {
    repository.saveCountries(Collections.singletonList(country("Poland", brand("b1", null))));
    repository.saveCountryColors(colors("c1", "Light"), "PL");
    // This second save passes brand b1 with null categories, yet the categories from
    // saveCountryColors must survive it.
    repository.saveCountries(Collections.singletonList(country("Polska", brand("b1", null))));

    List<CountryResponse> countries = repository.getCountries();
    assertEquals(1, countries.size());
    assertEquals("Polska", countries.get(0).getName());
    assertEquals("en", countries.get(0).getDefaultLanguage().getId());
    WellaBrand stored = countries.get(0).getBrands().get(0);
    assertEquals("b1", stored.getId());
    assertEquals("Blondes", stored.getCategories().get(0).getCategoryName());
  }

  @Test
  public void colorInfoIsFoundThroughToneAndCategoryLinks() {
    repository.saveCountryColors(colors("c1", "Light"), "PL");

    ColorInfo info = repository.getColorInfo("c1");
    assertEquals("c1", info.getColorId());
    assertEquals("Blondes", info.getCategoryName());
    // An unknown color id gives null rather than an exception.
    assertNull(repository.getColorInfo("missing"));

    repository.saveCountryColors(colors("c2", "Dark"), "PL");
    // Saving colors for PL again replaces the old set: c1 is no longer found and c2 is.
    assertNull(repository.getColorInfo("c1"));
    assertEquals("Blondes", repository.getColorInfo("c2").getCategoryName());
    assertTrue(repository.loadCountryColors("PL").isPresent());
  }

  @Test
  public void filtersOfABrandThatIsNotStoredAreEmpty() {
    // A brand that was never stored gives an empty Optional, not an error.
    assertFalse(repository.loadFilters("missing").isPresent());
  }

  @Test
  public void selectedColorIdsAreReplacedOnSave() {
    repository.saveSelectedColors(Arrays.asList("c1", "c2"));
    // The second save replaces c1 and c2 with c3 rather than adding to them.
    repository.saveSelectedColors(Collections.singletonList("c3"));
    assertEquals(Collections.singletonList("c3"), repository.getSelectedColorIds());

    // Saving an empty list clears the selection entirely.
    repository.saveSelectedColors(Collections.emptyList());
    assertTrue(repository.getSelectedColorIds().isEmpty());
  }
}
