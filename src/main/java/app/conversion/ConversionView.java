/*
 * Display contract for conversions: either an empty state or a result list.
 */
package app.conversion;

import app.mvp.MvpView;

import com.alvania.koleston.data.model.conversions.ResultWrapper;

import java.util.List;

public interface ConversionView extends MvpView {

  void showEmpty();

  void showConversions(List<ResultWrapper> result);
}
