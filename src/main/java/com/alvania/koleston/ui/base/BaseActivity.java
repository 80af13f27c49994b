/*
 * Gives every screen the same start-up and the same view services. onCreate sets the window, the
 * layout and the bindings, then applies the toolbar style that a subclass picks through
 * getToolbarConfig. The toolbar helpers all go through the single toolbar field and do nothing
 * when it is null. Subclasses change behaviour by overriding the small hook methods near the top.
 * The progress dialog is kept in one field, so show and hide pair up, and onDestroy dismisses it
 * at the latest.
 */
package com.alvania.koleston.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alvania.koleston.KolestonApplication;
import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.CustomToolbar;

import java.util.List;

import app.injection.ActivityInjector;
import app.injection.DaggerActivityComponent;
import app.mvp.MvpView;
import app.util.ProgressDialogs;

import modules.ActivityModule;

/**
 * Base of the app's screens: sets the layout, binds it, sets up the optional toolbar, and serves
 * the MvpView calls of its presenters and fragments.
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpView {
    CustomToolbar toolbar;

    private Unbinder unbinder;
    private ActivityInjector activityComponent;
    private ProgressDialog progressDialog;
    /**
     * Set only in onCreate; after refresh() recreates the screen, it reads true.
     */
    private boolean recreated;

    protected abstract int getLayoutResId();

    protected CustomToolbar.ToolbarStyle getToolbarConfig() {
        return CustomToolbar.ToolbarStyle.defaultStyle();
    }

    protected boolean hasFullscreenLayout() {
        return false;
    }

    /**
     * With true the back key goes through navigateBack.
     */
    protected boolean isBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recreated = savedInstanceState != null;
        // Checked before setContentView, so the window already has its flags when the layout is
        // added.
        if (hasFullscreenLayout()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(getLayoutResId());
        unbinder = ButterKnife.bind(this);
        // Runs after the layout is set and bound, so the toolbar of this layout is the one that
        // gets styled.
        resetToolbar();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed leaks its window, so it is
        // dismissed before the views are released.
        hideProgress();
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Built on first use from the application's component, one per screen.
     */
    public ActivityInjector getActivityComponent() {
        if (activityComponent == null) {
            // Each instance keeps its own component; a recreated screen is a new instance and
            // builds it again, with ActivityModule holding the new activity.
            activityComponent = DaggerActivityComponent.builder()
                    .appComponent(KolestonApplication.getInstance(this).getAppComponent())
                    .build()
                    .createActivityComponent(new ActivityModule(this));
        }
        return activityComponent;
    }

    /**
     * True when the screen was created again from a saved state (after rotation, for example).
     */
    public boolean isRecreated() {
        return recreated;
    }

    @Override
    public void onBackPressed() {
        // Example: FiltersActivity returns true; with two fragments on the back stack, the first
        // two presses pop them and the third finishes the screen.
        if (isBackEnabled()) {
            navigateBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Pops the fragment back stack, or closes the screen when it is empty.
     */
    public void navigateBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            close();
        }
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * overridePendingTransition only takes effect right after startActivity or finish, so callers
     * invoke these straight after starting a screen, as FiltersActivity.start does.
     */
    public void applyEnterTransition() {
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    public void applyAlternativeEnterTransition() {
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    public void applyOpenTransition() {
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    public void setToolbarConfig(CustomToolbar.ToolbarStyle style) {
        if (toolbar != null) {
            toolbar.setToolbarStyle(style);
        }
    }

    /**
     * Back to the screen's own toolbar, dropping what its fragments set.
     */
    public void resetToolbar() {
        setToolbarConfig(getToolbarConfig());
    }

    public void invalidateToolbar() {
        if (toolbar != null) {
            toolbar.invalidate();
        }
    }

    /**
     * Option one is the back button, option two the settings button.
     */
    public void setOptionOne(boolean visible) {
        if (toolbar != null) {
            toolbar.showBackButton(visible);
        }
    }

    public void setOptionTwo(boolean visible) {
        if (toolbar != null) {
            toolbar.showSettingsButton(visible);
        }
    }

    public void setActivityTitle(String title) {
        if (toolbar != null) {
            toolbar.setToolbarTitle(title);
        }
    }

    public void setActivityTitleRes(int titleResId) {
        setActivityTitle(getString(titleResId));
    }

    @Override
    public void showItems(List<String> items, int position) {
        if (toolbar != null) {
            toolbar.showItems(items, position);
        }
    }

    public void refresh() {
        // recreate() runs onCreate again with a saved state, so isRecreated() then reports true.
        recreate();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showErrorMessage(String message) {
        showMessage(message);
    }

    @Override
    public void showErrorResource(int messageResId) {
        showErrorMessage(getString(messageResId));
    }

    @Override
    public void showProgress() {
        // A second showProgress while a dialog is showing does nothing, so overlapping loads still
        // need only one hideProgress.
        if (progressDialog == null) {
            progressDialog = ProgressDialogs.createProgressDialogFromResId(this, R.string.progress_indicator_caption);
            // Not cancelable, so the back key cannot dismiss it; only hideProgress removes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so the next showProgress builds a fresh dialog instead of reusing a
            // dismissed one.
            progressDialog = null;
        }
    }

    @Override
    public void hideKeyboard() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so the call is
        // skipped.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * The context carries a newly chosen language; its layout direction (left to right or right
     * to left) is applied to this screen.
     */
    @Override
    public void attachContext(Context context) {
        getWindow().getDecorView().setLayoutDirection(context.getResources().getConfiguration().getLayoutDirection());
    }
}
