/*
 * Declares the conversion data store: saving brand rules, reading the bundled import text,
 * checking for and clearing stored data, and reading brands, products, shades and, as a Single,
 * lines.
 */
package app.conversions.db;

import com.alvania.koleston.data.model.realm.conversions.Brand;
import com.alvania.koleston.data.model.realm.conversions.Line;
import com.alvania.koleston.data.model.realm.conversions.Product;
import com.alvania.koleston.data.model.realm.conversions.Shade;

import java.util.List;

import io.reactivex.Single;

public interface ConversionRepository {
    void saveConversionGuideRules(String brand);

    boolean hasAllData();

    String readImportedDb();

    void clearAll();

    List<Brand> getBrands();

    List<Product> getProducts(String brandId);

    Single<List<Line>> getLines(String productId);

    Shade getShade(String shadeId);
}
