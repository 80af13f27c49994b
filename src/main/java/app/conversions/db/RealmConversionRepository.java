/*
 * Backs the conversion store with Realm. Reads query the Realm passed to the constructor and pass
 * each result through RealmUtils helpers. Saving and clearing instead open the default Realm, run
 * one transaction and close it. Saved rules arrive as a JSON string that Gson parses into a
 * BrandsList, which is then inserted or updated. readImportedDb returns the text of a raw resource
 * bundled with the app.
 */
package app.conversions.db;

import android.content.res.Resources;

import logging.AppLog;
import app.util.RealmUtils;

import com.alvania.koleston.R;
import com.alvania.koleston.data.model.realm.conversions.Brand;
import com.alvania.koleston.data.model.realm.conversions.BrandsList;
import com.alvania.koleston.data.model.realm.conversions.Conversion;
import com.alvania.koleston.data.model.realm.conversions.Line;
import com.alvania.koleston.data.model.realm.conversions.Product;
import com.alvania.koleston.data.model.realm.conversions.Shade;

import com.google.gson.Gson;

import io.realm.Realm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

public class RealmConversionRepository implements ConversionRepository {

    private Realm realm;
    private Resources resources;

    public RealmConversionRepository(Realm realm, Resources resources) {
        this.realm = realm;
        this.resources = resources;
    }

    @Override
    public boolean hasAllData() {
        // True only when each of the five stored types has at least one row, so a partly stored
        // data set reports false; the && chain stops querying at the first empty type.
        return realm.where(Brand.class).findFirst() != null &&
                realm.where(Product.class).findFirst() != null &&
                realm.where(Line.class).findFirst() != null &&
                realm.where(Shade.class).findFirst() != null &&
                realm.where(Conversion.class).findFirst() != null;
    }

    @Override
    public String readImportedDb() {
        final InputStream inputStream = resources.openRawResource(R.raw.imported_db);

        final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        final StringBuilder sb = new StringBuilder();
        String line;

        // The reader is closed here even if a read fails. An IOException is only printed, and the
        // text read so far is still returned, so a failed read can yield partial or empty text.
        try (reader) {
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so each line gets '\n' back; any non-empty result
                // therefore ends with a newline.
                sb.append(line).append('\n');
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    @Override
    public void clearAll() {
        // Writes go through the default Realm instance rather than the injected field, and that
        // instance is closed once the transaction completes.
        Realm r = Realm.getDefaultInstance();
        r.executeTransaction(RealmConversionRepository::deleteAllOfEachType);
        r.close();
    }

    @Override
    public List<Brand> getBrands() {
        return RealmUtils.copyListFromRealm(realm.where(Brand.class).findAll(), realm);
    }

    @Override
    public List<Product> getProducts(String brandId) {
        // Looks the brand up by its id field; findFirst yields null when no brand has that id.
        return RealmUtils.copyFromRealm(realm.where(Brand.class).equalTo("id", brandId).findFirst(), realm).getProducts();
    }

    @Override
    public Single<List<Line>> getLines(String productId) {
        // The product is fetched when getLines is called, not when the Single is subscribed. Its
        // tones are then emitted one by one and gathered back into a single list.
        return Observable.just(RealmUtils.copyFromRealm(realm.where(Product.class).equalTo("id", productId).findFirst(), realm))
                .flatMap(RealmConversionRepository::toLinesObservable)
                .toList();
    }

    @Override
    public Shade getShade(String shadeId) {
        return RealmUtils.copyFromRealm(realm.where(Shade.class).equalTo("id", shadeId).findFirst(), realm);
    }

    @Override
    public void saveConversionGuideRules(final String brand) {
        AppLog.d("Saving conversion guide rules to DB");
        Realm r = Realm.getDefaultInstance();
        r.executeTransaction(realm -> {
            saveBrand(brand, realm);
        });
        r.close();
    }

    /**
     * Flattens a product into its tones, which are Line objects, for flatMap in getLines.
     */
    private static ObservableSource<Line> toLinesObservable(Product product) throws Exception {
        return Observable.fromIterable(product.getTones());
    }

    private static void saveBrand(String brand, Realm realm) {
        // brand is the rules JSON (a BrandsList): each brand is stored with its products, lines,
        // shades, variants and conversions, and a brand whose id is stored already is replaced.
        realm.insertOrUpdate(new Gson().fromJson(brand, BrandsList.class));
    }

    /**
     * Removes every row of the five conversion types, within the transaction that the caller
     * opened.
     */
    private static void deleteAllOfEachType(Realm realm) {
        realm.delete(Brand.class);
        realm.delete(Line.class);
        realm.delete(Conversion.class);
        realm.delete(Product.class);
        realm.delete(Shade.class);
    }

}
