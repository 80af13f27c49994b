/*
 * UI actions a presenter can request: progress, error text or resource, closing, keyboard, context
 * and item lists.
 */
package app.mvp;

import android.content.Context;

import java.util.List;

public interface MvpView {
 void showProgress();

 void hideProgress();

 void attachContext(Context context);

 void showErrorResource(int messageResId);

 void showErrorMessage(String message);

 void close();

 void hideKeyboard();

 void showItems(List<String> items, int position);

}
