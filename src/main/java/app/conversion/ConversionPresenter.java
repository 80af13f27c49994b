/*
 * Presents conversion results to a ConversionView. setConversionResults stores the input, and
 * showConversions runs it through the use case, then shows either the empty state or the list. The
 * results must be set first, since the field starts as null and is passed on unchanged.
 */
package app.conversion;

import app.mvp.MvpPresenter;
import app.usecase.BuildConversionsOutputUseCase;

import com.alvania.koleston.data.model.conversion_guide.ConversionResults;
import com.alvania.koleston.data.model.conversions.ResultWrapper;

import java.util.List;

public class ConversionPresenter extends MvpPresenter<ConversionView> {

  private final BuildConversionsOutputUseCase converter;

  private ConversionResults conversionResults;

  ConversionPresenter(BuildConversionsOutputUseCase converter) {
    this.converter = converter;
  }

  public void showConversions() {
    List<ResultWrapper> conversions = converter.buildResults(conversionResults);
    // An empty result shows the empty state and returns early, so showConversions never receives
    // an empty list.
    if (conversions.isEmpty()) {
      getViewOrThrow().ifPresent(ConversionView::showEmpty);
      return;
    }
    getViewOrThrow().ifPresent(view -> renderList(conversions, view));
  }

  private static void renderList(List<ResultWrapper> result, ConversionView view) {
    view.showConversions(result);
  }

  @Override
  public void detachView() {
    super.detachView();
  }

  public void attach(ConversionView view) {
    super.attachView(view);
  }

  public void setConversionResults(ConversionResults conversionResults) {
    this.conversionResults = conversionResults;
  }
}
