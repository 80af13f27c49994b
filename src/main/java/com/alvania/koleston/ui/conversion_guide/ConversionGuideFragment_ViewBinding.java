/*
 * Connects the fragment's view fields and event handlers to its inflated layout, and later undoes
 * that. The constructor looks up each required view by id, casts it and stores it in the fragment.
 * It then registers listeners that forward text changes, spinner selections and clicks to the
 * fragment's handler methods. It also keeps every view that has a listener, so unbind can detach
 * exactly those listeners. unbind nulls the fragment's view fields and removes the listeners, and
 * it can run only once.
 */
package com.alvania.koleston.ui.conversion_guide;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvania.koleston.R;

public class ConversionGuideFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value means the bindings are already cleared.
   */
  private ConversionGuideFragment target;

  /**
   * The search view and its watcher instance are kept so that the same watcher can be removed in
   * unbind.
   */
  private View search;

  private TextWatcher searchTextWatcher;

  /**
   * Holds the brand spinner, whose selection listener is cleared in unbind.
   */
  private View provideSearchView;

  /**
   * Holds the product spinner, whose selection listener is cleared in unbind.
   */
  private View provideShadeMatchView;

  /**
   * Holds the shade spinner, whose selection listener is cleared in unbind.
   */
  private View provideQueryChangeView;

  /**
   * Holds the find button, whose click listener is cleared in unbind.
   */
  private View view2131230832;

  public ConversionGuideFragment_ViewBinding(ConversionGuideFragment target, View source) {
    this.target = target;

    // The findRequired lookups throw if the id is missing or the view has the wrong type. The
    // description string names the field in that error.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_desc_search, "field 'tvDescription'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraintLayout'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'txtSearch' and method 'handleSearchChange'");
    target.txtSearch = Utils.castView(view, R.id.tv_search, "field 'txtSearch'", AutoCompleteTextView.class);
    search = view;
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards. The CharSequence is cast to Editable, the parameter type
        // that handleSearchChange expects.
        target.handleSearchChange(Utils.castParam(p0, "onTextChanged", 0, "handleSearchChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    view = Utils.findRequiredView(source, R.id.sp_brand, "field 'spBrand' and method 'onBrandSelected'");
    target.spBrand = Utils.castView(view, R.id.sp_brand, "field 'spBrand'", Spinner.class);
    provideSearchView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the adapter view and position are forwarded. The row view and row id are dropped,
        // and onNothingSelected does nothing.
        target.onBrandSelected(p0, p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_product_name, "field 'spProductName' and method 'onProductSelected'");
    target.spProductName = Utils.castView(view, R.id.sp_product_name, "field 'spProductName'", Spinner.class);
    provideShadeMatchView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onProductSelected(p0, p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_shade_number, "field 'spShadeNumber' and method 'onShadeSelected'");
    target.spShadeNumber = Utils.castView(view, R.id.sp_shade_number, "field 'spShadeNumber'", Spinner.class);
    provideQueryChangeView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onShadeSelected(p0, p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find, "field 'btnFindMatches' and method 'onFindMatchesClick'");
    target.btnFindMatches = Utils.castView(view, R.id.btn_find, "field 'btnFindMatches'", TextView.class);
    view2131230832 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not start two
    // conversions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindMatchesClick();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_holder, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ConversionGuideFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled, so the fragment must not touch its views after unbinding.
    target.tvDescription = null;
    target.constraintLayout = null;
    target.txtSearch = null;
    target.spBrand = null;
    target.spProductName = null;
    target.spShadeNumber = null;
    target.btnFindMatches = null;
    target.scrollView = null;

    ((TextView) search).removeTextChangedListener(searchTextWatcher);
    // With the watcher and the selection and click listeners removed, the views no longer call
    // into the fragment.
    searchTextWatcher = null;
    search = null;
    ((AdapterView<?>) provideSearchView).setOnItemSelectedListener(null);
    provideSearchView = null;
    ((AdapterView<?>) provideShadeMatchView).setOnItemSelectedListener(null);
    provideShadeMatchView = null;
    ((AdapterView<?>) provideQueryChangeView).setOnItemSelectedListener(null);
    provideQueryChangeView = null;
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
  }
}
