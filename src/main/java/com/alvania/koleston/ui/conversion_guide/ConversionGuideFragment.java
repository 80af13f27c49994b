/*
 * Drives a screen where the user picks a brand, then a product, then a shade from three chained
 * spinners, or picks a ready-made entry from search suggestions, and then asks for matching
 * conversions. Lifecycle callbacks bind the views and attach the presenter, then either load the
 * brands fresh or replay the presenter's stored view state when the activity was recreated. Each
 * spinner pick reveals the next control and passes the chosen id, label and position to the
 * presenter, which answers through the ConversionGuideView methods. The suppressSelection flag
 * mutes the spinner handlers while a saved state is being replayed. A found result replaces this
 * screen in the activity's holder.
 */
package com.alvania.koleston.ui.conversion_guide;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.alvania.koleston.R;
import com.alvania.koleston.data.model.SuggestionItem;
import com.alvania.koleston.data.model.conversion_guide.ConversionResults;
import com.alvania.koleston.data.model.realm.SpinnerItem;
import com.alvania.koleston.data.model.realm.conversions.Brand;
import com.alvania.koleston.data.model.realm.conversions.Product;
import com.alvania.koleston.data.model.realm.conversions.Shade;
import com.alvania.koleston.ui.base.BaseActivity;
import com.alvania.koleston.ui.conversion_result.ConversionResultFragment;

import app.util.FragmentUtils;
import app.util.StringResources;

import app.injection.FragmentInjector;

import app.mvp.MvpFragment;

import org.javatuples.Quartet;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsManager;

import java.util.List;

import app.conversion.ConversionViewState;
import app.conversion.ConversionGuideView;
import app.conversion.HintSpinnerAdapter;

import logging.AppLog;

public class ConversionGuideFragment extends MvpFragment
        implements ConversionGuideView, SuggestionAdapter.Listener {

    /**
     * Assigned through ConversionGuideInjector when the fragment is injected in onCreate, before
     * any view callback uses it.
     */
    ConversionGuidePresenter presenter;

    /**
     * Assigned through ConversionGuideInjector during injection in onCreate.
     */
    AnalyticsManager tracker;

    @BindView(R.id.tv_search)
    AutoCompleteTextView txtSearch;

    @BindView(R.id.constraint)
    ConstraintLayout constraintLayout;

    @BindView(R.id.tv_desc_search)
    TextView tvDescription;

    @BindView(R.id.sp_brand)
    Spinner spBrand;

    @BindView(R.id.sp_product_name)
    Spinner spProductName;

    @BindView(R.id.sp_shade_number)
    Spinner spShadeNumber;

    @BindView(R.id.btn_find)
    TextView btnFindMatches;

    @BindView(R.id.sv_holder)
    ScrollView scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_conversion_guide, container, false);
        // The unbinder is kept so onDestroyView can drop every view reference and listener bound
        // here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, ahead of onCreateView and onViewCreated, which use presenter and
        // tracker. If no component holder is present, nothing is injected.
        getComponentHolder().ifPresent(this::runAction);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before unbind nulls the bound view fields, so later presenter
        // work is not delivered to this view.
        presenter.detachView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view must be attached before loadInitialState or renderView below, since both
        // deliver their results through it.
        presenter.bindView(this);
        setupSearchField();
        setActivityTitle(
                StringResources.getString(getContext(),
                        R.string.conversion_guide__screen_title));
        setOptionTwo(false);
        setOptionOne(false);
        // Without an activity reference, neither a load nor a replay happens.
        getActivityRef().ifPresent(this::onActivityReady);
        setupSuggestionAdapter();
    }

    private void onActivityReady(BaseActivity activity) {
        // A recreated activity replays the presenter's stored ConversionViewState instead of
        // reloading. suppressSelection is raised first so the setSelection calls in bindViewState
        // don't re-run the selection handlers and reset the cascade.
        if (activity.isRecreated()) {
            suppressSelection = true;
            presenter.renderView();
        } else {
            presenter.loadInitialState();
        }
    }

    private SuggestionAdapter suggestionAdapter;

    private void setupSuggestionAdapter() {
        // The adapter reports picks back through onSuggestionClick on this fragment.
        suggestionAdapter = new SuggestionAdapter(getContext(), this);
        txtSearch.setAdapter(suggestionAdapter);
    }

    private void setupSearchField() {
        // With a threshold of 1, suggestions can drop down after a single typed character.
        txtSearch.setThreshold(1);
        txtSearch.setOnFocusChangeListener(this::onSearchFocusChanged);
    }

    private void onSearchFocusChanged(View view, boolean b) {
        // Only gaining focus is handled: the description is hidden and the search field moves to
        // the top. Losing focus does not undo either change.
        if (b) {
            tvDescription.setVisibility(View.GONE);
            applyConstraintSet();
        }
    }


    @Override
    public void onSuggestionClick(SuggestionItem object) {
        // The order matters. The suggestion becomes the presenter's selection, clearState wipes
        // the stored spinner state, and the field is emptied. That empty text reaches
        // onQueryChanged, where it is filtered out as blank. Only then does findMatches run on the
        // suggestion's shade.
        tracker.logEvent(AnalyticsEvent.SEARCH_USAGE);
        presenter.selectSuggestion(object);
        presenter.clearState();
        txtSearch.setText("");
        txtSearch.dismissDropDown();
        presenter.findMatches();
    }

    @Override
    public void showSuggestions(List<SuggestionItem> result) {
        AppLog.d(result.size() + "");
        // The query is read now, at delivery time, and handed to the adapter together with the
        // results.
        String query = txtSearch.getText().toString();
        suggestionAdapter.updateSuggestions(result, query);
    }

    private void applyConstraintSet() {
        final ConstraintSet set = new ConstraintSet();
        // Cloning the current layout keeps every other constraint. Starting the delayed transition
        // before applyTo animates the move of the search field.
        set.clone(constraintLayout);
        applySearchConstraints(set);
        TransitionManager.beginDelayedTransition(constraintLayout);
        set.applyTo(constraintLayout);
    }

    private void applySearchConstraints(ConstraintSet set) {
        // The search field's old top anchor is dropped, and its top is then pinned to the parent's
        // top.
        set.clear(R.id.tv_search, ConstraintSet.TOP);
        set.connect(
                R.id.tv_search,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP);
    }

    @OnTextChanged(R.id.tv_search)
    protected void handleSearchChange(Editable text) {
        // Every edit reaches the presenter, including the programmatic setText("") in
        // onSuggestionClick.
        presenter.onQueryChanged(text.toString());
    }

    @OnItemSelected(R.id.sp_brand)
    public void onBrandSelected(AdapterView<?> parent, int position) {
        // This returns early when nothing is selected or while a saved state is being replayed.
        if (spBrand.getSelectedItem() == null || suppressSelection) return;
        spBrand.setBackgroundResource(R.drawable.sh_spinner_active);
        // A visible shade spinner means a deeper choice exists for the old brand, so the shade
        // spinner and the button are hidden. On a first brand pick, the product spinner is
        // revealed instead. The product spinner itself is refilled by showProducts.
        if (spShadeNumber.getVisibility() == View.VISIBLE) {
            spShadeNumber.setVisibility(View.INVISIBLE);
            btnFindMatches.setVisibility(View.INVISIBLE);
        } else {
            spProductName.setVisibility(View.VISIBLE);
        }

        // The spinner position is passed as is for restoring later. The id comes from the data row
        // one below it.
        final String brandId = getItemValue(parent, position);
        presenter.selectBrand(brandId, getSelectedValue(spBrand), position);
    }

    @OnItemSelected(R.id.sp_product_name)
    public void onProductSelected(AdapterView<?> parent, int position) {
        if (spProductName.getSelectedItem() == null || suppressSelection) return;
        spProductName.setBackgroundResource(R.drawable.sh_spinner_active);
        // A visible button means a shade was already chosen for the old product, so only the
        // button is hidden and the shade spinner stays up for the new shade list. On a first
        // product pick, the shade spinner is revealed.
        if (btnFindMatches.getVisibility() == View.VISIBLE) {
            btnFindMatches.setVisibility(View.INVISIBLE);
        } else {
            spShadeNumber.setVisibility(View.VISIBLE);
        }

        final String productId = getItemValue(parent, position);
        presenter.selectProduct(productId, getSelectedValue(spProductName), position);
    }

    @OnItemSelected(R.id.sp_shade_number)
    public void onShadeSelected(AdapterView<?> parent, int position) {
        if (spShadeNumber.getSelectedItem() == null || suppressSelection) return;
        spShadeNumber.setBackgroundResource(R.drawable.sh_spinner_active);
        // The scroll is posted so it runs after the now-visible button has been laid out.
        btnFindMatches.setVisibility(View.VISIBLE);
        scrollView.post(this::scrollToBottom);

        final String shadeId = getItemValue(parent, position);
        // This only records the choice. Conversion starts when the button is pressed.
        presenter.selectShade(shadeId, position);
    }

    @OnClick(R.id.btn_find)
    public void onFindMatchesClick() {
        // A browse event is logged here, while suggestion picks log a search event instead.
        tracker.logEvent(AnalyticsEvent.BROWSE_USAGE);
        presenter.findMatches();
    }

    @Override
    public void showNoResults() {
        Snackbar snackbar = Snackbar.make(constraintLayout, R.string.conversion_guide__no_res, Snackbar.LENGTH_LONG);
        // The snackbar's own text view is looked up by id to colour the message red.
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.RED);
        snackbar.show();
    }

    @Override
    public void showConversionResult(ConversionResults result) {
        hideProgress();
        ConversionResultFragment fragment = ConversionResultFragment.newInstance(result);
        // Without an activity reference, the result fragment is built but never shown.
        getActivityRef().ifPresent(a -> openConversionResult(fragment, a));
    }

    @Override
    public void showImportMessage() {
        // The presenter calls this when it has no brands to offer. An error is shown and the
        // screen leaves through the host's Navigator.
        showErrorResource(R.string.msg_conversion_guide_import);
        getActivityRef().ifPresent(this::navigateBack);
    }

    private Navigator navigator;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement Navigator, otherwise this cast throws when the fragment
        // is attached.
        navigator = (Navigator) context;
    }

    private String getSelectedValue(Spinner spinner) {
        // This assumes a non-null SpinnerItem is selected. Each caller checks for null first.
        return ((SpinnerItem) spinner.getSelectedItem()).getDisplayName();
    }

    private void clearSuppressSelection() {
        suppressSelection = false;
    }

    // Set while a saved state is restored, so the spinner callbacks are ignored.
    private boolean suppressSelection;

    private void selectSpinnerItem(Spinner spinner, int position) {
        // -1 marks a level with no saved selection, and such a level is left unselected.
        if (position != -1) spinner.setSelection(position);
    }

    private void bindViewState(ConversionViewState viewState) {
        // The spinners are rebuilt top down from the saved lists and positions. A null product or
        // shade list leaves that spinner unfilled and its visibility unchanged.
        showBrands(viewState.getBrands());
        int brandPosition = viewState.getBrandPosition();
        selectSpinnerItem(spBrand, brandPosition);

        List<Product> products = viewState.getProducts();
        if (products != null) {
            showProducts(products);
            spProductName.setVisibility(View.VISIBLE);
        }

        int productPosition = viewState.getProductPosition();
        if (productPosition != -1) selectSpinnerItem(spProductName, productPosition);

        List<Shade> shades = viewState.getShades();
        if (shades != null) {
            showShades(shades);
            spShadeNumber.setVisibility(View.VISIBLE);
        }

        int shadePosition = viewState.getShadePosition();
        if (shadePosition != -1) {
            selectSpinnerItem(spShadeNumber, shadePosition);
            // The button reappears only when a shade position was saved.
            btnFindMatches.setVisibility(View.VISIBLE);
        }

        // The flag is lowered one second later rather than here. This way the selection callbacks
        // caused by the setSelection calls above are still ignored if they arrive after this
        // method returns.
        new Handler().postDelayed(this::clearSuppressSelection, 1000);
    }

    private void handleSearchResult(ConversionViewState viewState) {
        // Without saved brands nothing can be replayed. The flag is lowered at once and a fresh
        // load runs instead.
        if (viewState.getBrands() == null) {
            suppressSelection = false;
            presenter.loadInitialState();
        } else {
            bindViewState(viewState);
        }
    }

    // The first row of the spinner is the hint, so the data index is one lower.
    private String getItemValue(AdapterView<?> parent, int position) {
        // For example, position 3 reads getValueAt(2), the third data row.
        return ((SpinnerDataAdapter) ((HintSpinnerAdapter) parent.getAdapter()).getData()).getValueAt(position - 1);
    }

    private void runAction(FragmentInjector injector) {
        // The injector assigns presenter and tracker on this fragment.
        injector.injectConversionGuideFragment(this);
    }

    private void scrollToBottom() {
        // The target y is the scroll view's bottom edge, which is enough to bring the find button
        // into view.
        scrollView.smoothScrollTo(0, scrollView.getBottom());
    }

    /**
     * The host activity implements this so the screen can leave when there is nothing to show.
     */
    public interface Navigator {
        void goBack();
    }

    private void navigateBack(BaseActivity a) {
        // The activity argument is unused. Leaving is delegated to the Navigator captured in
        // onAttach.
        navigator.goBack();
    }

    private static void openConversionResult(ConversionResultFragment fragment,
            BaseActivity a) {
        // The content of fl_holder is replaced with the result fragment using the four animation
        // resources given.
        FragmentUtils.replaceWithAnimations(R.id.fl_holder,
                Quartet.with(R.anim.right_in, R.anim.left_out,
                        R.anim.left_in, R.anim.right_out), fragment, a);
    }

    public static ConversionGuideFragment newInstance() {
        // An empty arguments bundle is attached, because the screen needs no arguments.
        Bundle args = new Bundle();
        ConversionGuideFragment fragment = new ConversionGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void populateSpinner(List<? extends SpinnerItem> items, Spinner spinner, int hintText) {
        // Items are wrapped so that row 0 shows the hint string. This offset is the one
        // getItemValue subtracts.
        SpinnerDataAdapter adapter = new SpinnerDataAdapter(getContext(), items);
        spinner.setAdapter(new HintSpinnerAdapter(adapter,
                R.layout.spinner_custom_layout, hintText, getContext()));
    }

    @Override
    public void showProducts(List<Product> products) {
        populateSpinner(products, spProductName, R.string.conversion_guide__select_product);
    }

    @Override
    public void renderViewState(ConversionViewState entry) {
        // This delegates to handleSearchResult, which chooses between a replay and a fresh load.
        handleSearchResult(entry);
    }

    @Override
    public void showShades(List<Shade> shades) {
        populateSpinner(shades, spShadeNumber, R.string.conversion_guide__select_shade);
    }

    @Override
    public void showBrands(List<Brand> brands) {
        populateSpinner(brands, spBrand, R.string.conversion_guide__select_brand);
    }

}
