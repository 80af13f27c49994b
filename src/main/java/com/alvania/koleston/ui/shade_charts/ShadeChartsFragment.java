/*
 * Fills the chart from ShadeChartsDataSource and keeps it current. onCreate injects the
 * preferences and the data source. onViewCreated fills the brand spinner, starts the video load
 * and may show the migration dialog; onResume reloads the categories and may show the update
 * dialog. The selected brand id lives in AppPreferences: showBrands and the spinner write it, and
 * a cell click reads it. Every subscription goes into one CompositeDisposable, which onDestroyView
 * disposes and replaces for the next view.
 */
package com.alvania.koleston.ui.shade_charts;

import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.ShadeGridView;
import com.alvania.koleston.data.model.Category;
import com.alvania.koleston.data.model.Color;
import com.alvania.koleston.ui.base.BaseActivity;
import com.alvania.koleston.ui.filters.FiltersActivity;
import com.alvania.koleston.ui.shade_charts.dialogs.AppMigrationDialog;
import com.alvania.koleston.ui.shade_charts.dialogs.AppUpdateDialog;
import com.alvania.koleston.ui.shade_zoom.ShadeZoomActivity;
import com.alvania.koleston.ui.video_player.NativeVideoPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.mvp.MvpFragment;
import app.shade.AppPreferences;
import app.shades.ShadeViewModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import org.javatuples.Pair;

import shadecharts.ShadeChartsDataSource;
import timber.log.Timber;

import update.InAppUpdater;

/**
 * The shade chart tab: the stored brand's categories, each a title and a grid of shade cells. The
 * brand is chosen from the toolbar's item list; a cell opens the zoom screen, and a long press on
 * a cell with a video plays it. The tips run once over the first cell and the filters button. The
 * update dialog shows while an update is available, the migration dialog when the country is
 * ready for migration.
 */
public class ShadeChartsFragment extends MvpFragment implements ShadeChartTipController.TipCallback {
    /**
     * onResume looks this tag up to find an update dialog already showing, so resuming does not
     * stack a second one.
     */
    private static final String UPDATE_DIALOG = "app_update_dialog";
    private static final String MIGRATION_DIALOG = "app_migration_dialog";
    /**
     * Example: a stored count of 2 becomes 3, still closable; 3 becomes 4, and from then on the
     * dialog cannot be closed.
     */
    private static final int CLOSABLE_MIGRATION_OPENINGS = 3;

    AppPreferences preferences;
    ShadeChartsDataSource dataSource;

    @BindView(R.id.ll_categories)
    LinearLayout llCategories;

    @BindView(R.id.btn_filters)
    View btnFilters;

    private Unbinder unbinder;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * value0 is the brand id and value1 the name shown; the spinner's positions follow this list's
     * order.
     */
    private List<Pair<String, String>> brands = new ArrayList<>();
    /**
     * Shade id to video; empty until getVideos delivers, so long presses before that, or after a
     * failed load, play nothing.
     */
    private Map<String, String> videos = new HashMap<>();
    private ShadeChartTipController tipController;
    /**
     * Both flags live in the instance, so the tips run at most once per fragment, not once per
     * reload.
     */
    private boolean tipsStarted;
    private boolean filtersTipShown;

    public static ShadeChartsFragment newInstance() {
        return new ShadeChartsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets preferences and dataSource, which every step below reads.
        getComponentHolder().ifPresent(injector -> injector.injectShadeChartsFragment(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shade_charts, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showBrands();
        disposables.add(dataSource.getVideos()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setVideos, error -> Timber.i("No shade videos: %s", error.toString())));
        // Only on a fresh start: a recreation brings a saved state and does not count another
        // opening.
        if (savedInstanceState == null && dataSource.isReadyForMigration()) {
            showMigration();
        }
    }

    /**
     * Shades are loaded on every resume, so a return from the filters screen shows its level.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each resume adds a new load to disposables; showCategories clears the old views first,
        // so repeated loads do not stack.
        loadShades();
        if (InAppUpdater.isUpdateAvailable(requireContext())
                && getChildFragmentManager().findFragmentByTag(UPDATE_DIALOG) == null) {
            new AppUpdateDialog().show(getChildFragmentManager(), UPDATE_DIALOG);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A disposed CompositeDisposable disposes anything added to it later, so a new one is made
        // for the next view.
        disposables.dispose();
        disposables = new CompositeDisposable();
        unbinder.unbind();
    }

    /**
     * With no stored brand, or one the country no longer has, the first brand is stored.
     */
    private void showBrands() {
        brands = dataSource.getBrands();
        // With no brands, the spinner is neither filled nor listened to.
        if (brands.isEmpty()) {
            return;
        }
        // Example: a stored id missing from the list gives -1, clamped to 0, and the first brand's
        // id is stored; a stored id at index 2 keeps position 2.
        int position = Math.max(0, indexOfBrand(preferences.getSelectedBrandId()));
        preferences.setSelectedBrandId(brands.get(position).getValue0());

        List<String> names = new ArrayList<>();
        for (Pair<String, String> brand : brands) {
            names.add(brand.getValue1());
        }
        // The names are in brand order, so a spinner position is an index into brands.
        showItems(names, position);
        getActivityRef().ifPresent(this::listenToBrandChoice);
    }

    private int indexOfBrand(String brandId) {
        for (int i = 0; i < brands.size(); i++) {
            if (brands.get(i).getValue0().equals(brandId)) {
                return i;
            }
        }
        return -1;
    }

    private void listenToBrandChoice(BaseActivity activity) {
        Spinner spinner = activity.findViewById(R.id.sp_dynamic_title);
        if (spinner == null) {
            return;
        }
        // A spinner reports its selection once when it is first laid out; onBrandSelected ignores
        // that call because the brand is already stored.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onBrandSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void onBrandSelected(int position) {
        String brandId = brands.get(position).getValue0();
        // Choosing the brand already stored does nothing, so only a real change reloads the
        // shades.
        if (!brandId.equals(preferences.getSelectedBrandId())) {
            preferences.setSelectedBrandId(brandId);
            loadShades();
        }
    }

    private void loadShades() {
        disposables.add(dataSource.getCategories()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCategories, this::showLoadError));
    }

    private void showLoadError(Throwable error) {
        Timber.i("Shade chart not loaded: %s", error.toString());
        showErrorResource(R.string.err_something_going_wrong);
    }

    private void showCategories(List<Category> categories) {
        // Children go title then grid for each category, so the first grid is child 1;
        // showFirstTip relies on this.
        llCategories.removeAllViews();
        for (Category category : categories) {
            TextView title = new TextView(getContext());
            title.setText(category.getCategoryName());
            title.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color_black));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            llCategories.addView(title);

            List<ShadeViewModel> shades = new ArrayList<>();
            for (Color color : category.getAllColors()) {
                shades.add(new ShadeViewModel(color.getColorId(), color.getColorName(), color.getColorSecondName(),
                        color.isFastServiceEnabled(), dataSource.getPhotoPath(color.getColorId()).orElse(null)));
            }
            ShadeGridView grid = new ShadeGridView(getContext(), null, this::onShadeClicked,
                    ShadeGridView.ShadeViewType.CELL);
            grid.populate(shades, new ArrayList<>());
            llCategories.addView(grid);
            // Called after populate, so the cells it walks are already in the grid.
            offerVideos(grid);
        }
        if (!tipsStarted && !categories.isEmpty()) {
            // Set before posting, so a reload that arrives before the post runs does not queue a
            // second tip.
            tipsStarted = true;
            // Posted, so the cells have their size when the first tip measures them.
            llCategories.post(this::showFirstTip);
        }
    }

    /**
     * A long press on a cell plays the shade's video, when it has one.
     */
    private void offerVideos(ShadeGridView grid) {
        for (int row = 0; row < grid.getChildCount(); row++) {
            ViewGroup cells = (ViewGroup) grid.getChildAt(row);
            for (int i = 0; i < cells.getChildCount(); i++) {
                // The cell's tag is its shade id, the key into videos and the id sent to the zoom
                // screen.
                cells.getChildAt(i).setOnLongClickListener(cell -> openVideo((String) cell.getTag()));
            }
        }
    }

    private void setVideos(Map<String, String> videos) {
        this.videos = videos;
    }

    private boolean openVideo(String shadeId) {
        String video = videos.get(shadeId);
        if (video == null) {
            // False leaves the long press unconsumed.
            return false;
        }
        // The key is the one NativeVideoPlayerActivity reads the address from.
        startActivity(new Intent(getContext(), NativeVideoPlayerActivity.class).putExtra("arg_v_u", video));
        return true;
    }

    private void onShadeClicked(View cell) {
        String brandId = preferences.getSelectedBrandId();
        // brandId is read at the tap, so it follows the latest spinner choice; it fills the
        // product position of ShadeZoomActivity.start.
        getActivityRef().ifPresent(activity -> ShadeZoomActivity.start(activity, brandId, (String) cell.getTag()));
    }

    @OnClick(R.id.btn_filters)
    void onFiltersClick() {
        getActivityRef().ifPresent(FiltersActivity::start);
    }

    /**
     * The dialog can be closed at its first showings, up to CLOSABLE_MIGRATION_OPENINGS, and not
     * after. Not closable, it turns its dialog window off, so it is added to the chart's layout.
     */
    private void showMigration() {
        // The count is raised and stored before the choice, so this showing counts even if it is
        // never closed.
        int openings = preferences.getMigrationOpeningsCount() + 1;
        preferences.setMigrationOpeningsCount(openings);
        boolean closable = openings <= CLOSABLE_MIGRATION_OPENINGS;
        AppMigrationDialog dialog = AppMigrationDialog.Companion.newInstance(closable);
        if (closable) {
            dialog.show(getChildFragmentManager(), MIGRATION_DIALOG);
        } else {
            getChildFragmentManager().beginTransaction().add(R.id.ll_shade_chart, dialog, MIGRATION_DIALOG).commit();
        }
    }

    private void showFirstTip() {
        // The posted call can run after the view is gone or before any grid exists; these checks
        // then skip the tip.
        if (llCategories == null || llCategories.getChildCount() < 2) {
            return;
        }
        // The first category's grid, its first row, and that row's first cell, which becomes the
        // tip's target.
        ViewGroup firstRow = (ViewGroup) ((ViewGroup) llCategories.getChildAt(1)).getChildAt(0);
        tipController = new ShadeChartTipController(requireActivity(), this);
        tipController.showThirdTipCentered(firstRow.getChildAt(0), false);
    }

    @Override
    public void onTipShow() {
    }

    @Override
    public void onTipHide() {
    }

    /**
     * After the shade tip, the filters tip follows as the last one.
     */
    @Override
    public void onTipDidHide() {
        // Runs after every tip hides; the flag stops the filters tip from following itself, and a
        // missing button skips it.
        if (!filtersTipShown && btnFilters != null) {
            filtersTipShown = true;
            tipController.showFourthTipAligned(btnFilters, Layout.Alignment.ALIGN_CENTER);
        }
    }
}
