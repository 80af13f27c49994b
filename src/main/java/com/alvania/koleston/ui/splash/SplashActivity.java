/*
 * Splash screen that shows startup loading on a progress wheel and a percentage label, then moves
 * to the main menu or the welcome screen. The injected presenter drives it: onCreate attaches the
 * view and starts loading, and the presenter calls back with progress and caption changes and
 * finally one of the two navigate methods.
 */
package com.alvania.koleston.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import screens.SplashPresenter;
import screens.SplashView;

import butterknife.BindView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.CustomFontTextView;
import com.alvania.koleston.custom_views.CustomToolbar;
import com.alvania.koleston.ui.base.BaseActivity;
import com.alvania.koleston.ui.menu.BottomMenuActivity;
import com.alvania.koleston.ui.welcome.WelcomeActivity;

import java.util.Locale;

import app.mvp.MvpPresenter;
import app.mvp.PresenterActivity;

/**
 * Activity for launcher UI
 */
public class SplashActivity extends PresenterActivity implements SplashView {

    /**
     * 1f is a full wheel on the 0-to-1 scale that updateProgress uses, and both navigate methods
     * jump straight to it.
     */
    public static float initialProgress = 1f;
    public static int fullProgress = 100;
    private static int hiddenProgress = -1;

    SplashPresenter presenter;

    @BindView(R.id.progress_wheel)
    ProgressWheel progressWheel;
    @BindView(R.id.tv_progress_value)
    CustomFontTextView tvLoadingPercentage;
    @BindView(R.id.tv_progress_caption)
    CustomFontTextView tvProgressCaption;

    /**
     * Clearing the task makes this screen the root of a new task, so it passes the isTaskRoot
     * check in onCreate.
     */
    public static void launch(BaseActivity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        presenter.attachView(this);
        // A splash opened on top of an existing task closes at once, after the presenter is
        // already attached. Loading starts only when isRecreated reports a first creation rather
        // than a rebuild.
        if (!isTaskRoot()) {
            finish();
            return;
        } else if (!isRecreated()) {
            presenter.loadData();
        }
    }

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void navigateToMenu() {
        progressWheel.setInstantProgress(initialProgress);
        showPercentage(fullProgress);
        BottomMenuActivity.restartDefault(this);
    }

    @Override
    public void navigateToWelcome() {
        progressWheel.setInstantProgress(initialProgress);
        showPercentage(fullProgress);
        WelcomeActivity.launch(this);
    }

    @Override
    public void updateProgress(int percentage) {
        // Dividing by 100f keeps the fraction: 45 becomes 0.45f for the wheel, while the label
        // reads "45 %".
        progressWheel.setProgress(percentage / 100f);
        showPercentage(percentage);
    }

    @Override
    public void showDownloading() {
        tvProgressCaption.setText(R.string.splash__downloading_text);
        progressWheel.stopSpinning();
    }

    @Override
    public void showDataProcessing() {
        progressWheel.spin();
        // The value -1 blanks the label while the wheel spins without a known amount.
        showPercentage(hiddenProgress);
        tvProgressCaption.setText(R.string.splash__data_processing_text);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected CustomToolbar.ToolbarStyle getToolbarConfig() {
        return CustomToolbar.ToolbarStyle.defaultStyle();
    }

    private void showPercentage(int percentage) {
        if (percentage == hiddenProgress) {
            tvLoadingPercentage.setText("");
        } else {
            // %% prints a literal percent sign, so 100 gives "100 %".
            String percentageValue = String.format(Locale.getDefault(), "%d %%", percentage);
            tvLoadingPercentage.setText(percentageValue);
        }
    }
}
