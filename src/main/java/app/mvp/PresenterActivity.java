/*
 * Activity base that detaches its presenter's view after running super.onDestroy().
 */
package app.mvp;

import com.alvania.koleston.ui.base.BaseActivity;

public abstract class PresenterActivity extends BaseActivity implements HasPresenter {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.getPresenter().detachView();
    }
}
