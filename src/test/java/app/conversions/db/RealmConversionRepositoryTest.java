/*
 * Checks the Realm-backed conversion repository against one small brand tree written before each
 * test. The plain Application in the Config replaces the app's own class, so none of its start-up
 * work runs. Each test gets a new repository on the default Realm, cleared and refilled, so the
 * tests do not depend on each other's writes.
 */
package app.conversions.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.util.RealmUtils;
import com.alvania.koleston.data.model.realm.conversions.Brand;
import com.alvania.koleston.data.model.realm.conversions.Conversion;
import com.alvania.koleston.data.model.realm.conversions.ConversionsVariant;
import com.alvania.koleston.data.model.realm.conversions.Line;
import com.alvania.koleston.data.model.realm.conversions.Product;
import com.alvania.koleston.data.model.realm.conversions.Shade;
import io.realm.Realm;
import io.realm.RealmList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RealmConversionRepositoryTest {

  private RealmConversionRepository repository;

  @Before
  public void fillStore() {
    repository = new RealmConversionRepository(Realm.getDefaultInstance(),
        RuntimeEnvironment.getApplication().getResources());
    repository.clearAll();

    // One object at each level: brand b1, product p1, line l1, shade s1, then one variant holding
    // one conversion. These ids are what the tests look up.
    ConversionsVariant variant = new ConversionsVariant();
    variant.realmSet$builderStrengths("6%");
    variant.realmSet$variant(new RealmList<>(new Conversion("k1", "7/0", "Blonde", 1f, 30f, 1, "b2", "Other", "ml")));
    Shade shade = new Shade();
    shade.realmSet$id("s1");
    shade.realmSet$name("7/1");
    shade.realmSet$conversions(new RealmList<>(variant));
    Line line = new Line();
    line.realmSet$id("l1");
    line.realmSet$name("Naturals");
    line.realmSet$shades(new RealmList<>(shade));
    Product product = new Product();
    product.realmSet$id("p1");
    product.realmSet$name("Colour cream");
    product.realmSet$tones(new RealmList<>(line));
    Brand brand = new Brand();
    brand.realmSet$id("b1");
    brand.realmSet$name("House brand");
    brand.realmSet$products(new RealmList<>(product));
    // Only the brand is passed in, and the tests read the product, line and shade back by their
    // ids.
    RealmUtils.saveObjects(Collections.singletonList(brand));
  }

  @Test
  public void brandsProductsLinesAndShadesAreReadBack() {
    assertTrue(repository.hasAllData());
    assertEquals("House brand", repository.getBrands().get(0).getName());
    assertEquals("Colour cream", repository.getProducts("b1").get(0).getName());
    // getLines is asynchronous; blockingGet waits for the list on the test thread.
    List<Line> lines = repository.getLines("p1").blockingGet();
    assertEquals("Naturals", lines.get(0).getName());
    Shade shade = repository.getShade("s1");
    assertEquals("7/1", shade.getName());
    assertEquals("Blonde", shade.getConversions().get(0).getVariant().get(0).getColorName());
    // An unknown id gives null rather than an error.
    assertNull(repository.getShade("missing"));
  }

  @Test
  public void clearAllEmptiesTheConversionStore() {
    // The store is cleared after the fill, so the checks run against a store that had data.
    repository.clearAll();

    assertFalse(repository.hasAllData());
    assertTrue(repository.getBrands().isEmpty());
    assertNull(repository.getShade("s1"));
  }
}
