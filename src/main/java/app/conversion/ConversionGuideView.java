/*
 * The screen side of the conversion guide. The presenter pushes search suggestions, a conversion
 * result or the empty and import states, and the lists for the three spinners through these calls.
 */
package app.conversion;

import app.mvp.MvpView;

import com.alvania.koleston.data.model.SuggestionItem;
import com.alvania.koleston.data.model.conversion_guide.ConversionResults;
import com.alvania.koleston.data.model.realm.conversions.Brand;
import com.alvania.koleston.data.model.realm.conversions.Product;
import com.alvania.koleston.data.model.realm.conversions.Shade;

import java.util.List;

/**
 * What ConversionGuidePresenter shows on the conversion guide screen.
 */
public interface ConversionGuideView extends MvpView {

  /**
   * Suggestions for what the user typed, as QueryAnalyzer builds them.
   */
  void showSuggestions(List<SuggestionItem> suggestions);

  void showNoResults();

  void showConversionResult(ConversionResults result);

  /**
   * No conversion rules are stored yet.
   */
  void showImportMessage();

  /**
   * Fills the first spinner; showProducts and showShades fill the next two.
   */
  void showBrands(List<Brand> brands);

  void showProducts(List<Product> products);

  void showShades(List<Shade> shades);

  /**
   * Replays a stored state after the screen was recreated.
   */
  void renderViewState(ConversionViewState viewState);
}
