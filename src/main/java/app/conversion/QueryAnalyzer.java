/*
 * The constructor walks the conversion data once and flattens it into suggestions. analyze then
 * scans that flat list on each query, so a search costs one pass over all shades. Matching runs on
 * each suggestion's toString text, so what a query can hit depends on how SuggestionItem renders
 * itself.
 */
package app.conversion;

import com.alvania.koleston.data.model.SuggestionItem;
import com.alvania.koleston.data.model.realm.conversions.Brand;
import com.alvania.koleston.data.model.realm.conversions.Line;
import com.alvania.koleston.data.model.realm.conversions.Product;
import com.alvania.koleston.data.model.realm.conversions.Shade;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds the shades of the other brands that a typed query names. Every shade becomes one
 * suggestion (brand, product, line as the type, shade), and a suggestion matches when its text
 * holds each word of the query, ignoring case, as in "lumen 7n" or "7/0".
 */
public class QueryAnalyzer {

  private final List<SuggestionItem> items = new ArrayList<>();

  public QueryAnalyzer(List<Brand> brands) {
    for (Brand brand : brands) {
      for (Product product : brand.getProducts()) {
        for (Line line : product.getTones()) {
          for (Shade shade : line.getShades()) {
            SuggestionItem item = new SuggestionItem();
            item.setBrand(brand.getName());
            item.setProduct(product.getName());
            item.setType(line.getName());
            item.setShade(shade.getName());
            item.setShadeId(shade.getId());
            items.add(item);
          }
        }
      }
    }
  }

  /**
   * At most max suggestions, in the order of the brands, products, lines and shades.
   */
  public List<SuggestionItem> analyze(String query, int max) {
    // Example: "  Lumen 7N " gives the words "lumen" and "7n". A blank query gives one empty word,
    // which every text contains, so it returns the first max items.
    String[] words = query.trim().toLowerCase(Locale.ROOT).split("\\s+");
    List<SuggestionItem> result = new ArrayList<>();
    for (SuggestionItem item : items) {
      // Checked before matching, so the scan stops once max items are found; a max of 0 or less
      // returns an empty list.
      if (result.size() >= max) {
        break;
      }
      // Both the text and the query are lower-cased with Locale.ROOT, so matching does not change
      // with the device language.
      if (matches(item.toString().toLowerCase(Locale.ROOT), words)) {
        result.add(item);
      }
    }
    return result;
  }

  /**
   * A word may appear anywhere in the text, in any order and even inside another word: "7" matches
   * both "7/0" and "77/0".
   */
  private static boolean matches(String text, String[] words) {
    for (String word : words) {
      if (!text.contains(word)) {
        return false;
      }
    }
    return true;
  }
}
