/*
 * Hosts the main screen, where a bottom menu's item callbacks either swap the fragment in
 * fl_holder or open the shop link. The selected menu item is saved and restored across recreation.
 * When launched from a notification, it fetches video data for the notification id. On success or
 * failure alike, it then checks that a country and brand are selected and that country codes
 * exist, and otherwise returns to splash and closes. All subscriptions share one
 * CompositeDisposable that onDestroy disposes, and static helpers build its intents or restart it
 * in a fresh task.
 */
package com.alvania.koleston.ui.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.CustomToolbar;
import com.alvania.koleston.custom_views.bottom_menu.BottomMenuLayout;
import com.alvania.koleston.ui.base.BaseActivity;
import com.alvania.koleston.ui.conversion_guide.ConversionGuideFragment;
import com.alvania.koleston.ui.shade_charts.ShadeChartsFragment;
import com.alvania.koleston.ui.splash.SplashActivity;

import com.facebook.appevents.AppEventsLogger;

import java.util.List;

import io.reactivex.Observable;

import app.mvp.MvpPresenter;
import app.mvp.MvpView;

import app.shade.AppPreferences;

import app.repository.KolestonRepository;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;

import app.util.FragmentUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import util.UrlUtils;

import com.annimon.stream.Optional;
import org.javatuples.Pair;

public class BottomMenuActivity extends BaseActivity implements BottomMenuLayout.BottomMenuListener, ConversionGuideFragment.Navigator {
    AppPreferences presenter;
    /**
     * Set by the injection in onCreate, like analytics; both are null before that call.
     */
    KolestonRepository repository;
    AnalyticsManager analytics;
    @BindView(R.id.bottom_menu)
    BottomMenuLayout bottomMenu;

    /**
     * Collects every subscription this activity starts, so onDestroy can dispose them together and
     * no callback lands on a destroyed activity.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bottom_menu_holder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before anything below that touches repository or analytics.
        getActivityComponent().injectBottomMenu(this);

        bottomMenu.setListener(this);

        // A fresh start, or a recreation with no saved menu state, selects the shade item. The ||
        // short-circuits, so savedInstanceState is only read when the activity is recreated.
        if (!isRecreated() || !savedInstanceState.containsKey("m_state")) {
            bottomMenu.selectShade();

            // Example: an intent from createNotificationIntent carries from_notification true and
            // the id. The fetch runs, and either outcome leads to loadData.
            if (getIntent().getBooleanExtra("from_notification", false)) {
                Disposable dis = repository.fetchVideoData(getIntent().getStringExtra("notification_id"))
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onNotificationId,
                                this::onNotificationError);

                disposables.add(dis);
            }
        } else {
            // Restores the menu item that onSaveInstanceState stored under the same key.
            int state = savedInstanceState.getInt("m_state");
            bottomMenu.setMenuState(state);
        }
    }

    /**
     * The fetched id is not used here; this and the error handler both just run the country and
     * brand check.
     */
    private void onNotificationId(String id) throws Exception {
        loadData();
    }

    private void onNotificationError(Throwable throwable) throws Exception {
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        AppEventsLogger.activateApp(getApplication());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so a recreation shows the same menu item instead of falling back to shade.
        outState.putInt("m_state", bottomMenu.getMenuState());
    }

    @Override
    protected CustomToolbar.ToolbarStyle getToolbarConfig() {
        return CustomToolbar.ToolbarStyle.create().withBackButton(false).withLogo(true);
    }

    @Override
    public void onEmptyEvent() {
    }

    @Override
    public void onShadeClicked() {
        // Clears the back stack and resets the toolbar before showing the chart, unlike the
        // conversion item, which only swaps the fragment.
        FragmentUtils.clearBackStack(this);
        resetToolbar();
        showFragment(ShadeChartsFragment.newInstance());
    }

    @Override
    public void onConversionClicked() {
        showFragment(ConversionGuideFragment.newInstance());
        analytics.logEvent(AnalyticsEvent.CONVERSION_GUIDE_OPENING);
    }

    @Override
    public void onEducationClicked() {
        UrlUtils.openUrl(this, repository.getShopUrl());
        analytics.logEvent(AnalyticsEvent.MASTER_KP_OPENING);
    }

    /**
     * Replaces the fl_holder fragment unless one of the same class is already there, so re-tapping
     * the current item keeps the existing fragment and its state. Example: with
     * ConversionGuideFragment shown, onConversionClicked builds a new instance, finds equal
     * classes and returns, and the analytics event is still logged.
     */
    private void showFragment(Fragment fragment) {
        Fragment exist = FragmentUtils.findFragment(this, R.id.fl_holder);

        if (exist != null && exist.getClass().equals(fragment.getClass())) {
            return;
        }

        FragmentUtils.replaceFragment(R.id.fl_holder, fragment, this);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, BottomMenuActivity.class);
    }

    /**
     * CLEAR_TOP lets the launch reuse a BottomMenuActivity already in the task and finish the
     * activities above it; onCreate reads the two extras.
     */
    public static Intent createNotificationIntent(Context context, String videoId) {
        Intent result = new Intent(context, BottomMenuActivity.class);
        result.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        result.putExtra("from_notification", true);
        result.putExtra("notification_id", videoId);

        return result;
    }

    /**
     * Starts a new instance in a cleared task (NEW_TASK with CLEAR_TASK), replacing the caller's
     * task. finishCurrent only picks which enter transition the caller applies.
     */
    public static void restart(BaseActivity context, boolean finishCurrent, boolean changeLocale) {
        Intent intent = createIntent(context);
        intent.putExtra("is_locale_changed", changeLocale);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);

        if(finishCurrent) {
            context.applyAlternativeEnterTransition();
        } else {
            context.applyEnterTransition();
        }
    }

    public static void restartDefault(BaseActivity context) {
        restart(context, false, false);
    }

    /**
     * Zips the selected-country and selected-brand streams, pairing their emissions in order, into
     * one Optional for handleLoadResult to check. Errors go to the shared MVP error handler with
     * this activity as the view.
     */
    public void loadData() {
        Disposable subscription = Observable.zip(repository.getSelectedCountryAsync(),
                repository.getSelectedBrandAsync(),
                BottomMenuActivity::combineResults)
                .subscribe(this::handleLoadResult,
                        MvpPresenter.createErrorHandler(this::asAction));

        disposables.add(subscription);
    }

    /**
     * Supplies this activity as the MvpView that the error handler reports to.
     */
    private MvpView asAction(){
        return this;
    }

    @Override
    public void goBack() {
        // Called by the conversion guide for going back; it tells the menu that shade is selected
        // instead of popping a fragment.
        bottomMenu.notifyShadeSelected();
    }

    /**
     * Builds the country/brand pair only when both inputs pass isPresent(). Otherwise it returns
     * Optional.empty().
     */
    private static Optional combineResults(Optional country, Optional brand) throws Exception {
        if(country.isPresent() && brand.isPresent()){
            return Optional.of(Pair.with((String) country.get(), (String) brand.get()));
        } return Optional.empty();
    }

    /**
     * Goes back to splash and closes when the combined result fails isPresent() or no country codes are
     * stored. A null list counts as empty.
     */
    private void handleLoadResult(Optional result) throws Exception {
        List<String> countryCodes = repository.getCountryCodes();
        if(!result.isPresent() || countryCodes == null || countryCodes.isEmpty()){
            // No results -> restart
            SplashActivity.launch(this);
            close();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is routed to the base activity's navigateBack instead of the default handling.
        super.navigateBack();
    }
}
