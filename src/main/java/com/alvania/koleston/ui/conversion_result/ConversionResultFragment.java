/*
 * Lists the conversion variants for the results handed to newInstance. The fragment keeps those
 * results in a field and gets its presenter from the component in onCreate. In onViewCreated it
 * attaches to the presenter, passes the results and asks for the list. showConversions and
 * showEmpty, the view's two answers, both set a new adapter. The presenter is detached whenever
 * the view goes; because the instance is retained, the next view attaches again with the same
 * results.
 */
package com.alvania.koleston.ui.conversion_result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.EmptyRecyclerView;
import com.alvania.koleston.custom_views.shade_view.ShadesCustomView;
import com.alvania.koleston.data.model.conversion_guide.ConversionResults;
import com.alvania.koleston.data.model.conversions.ResultWrapper;
import com.alvania.koleston.ui.shade_zoom.ShadeZoomActivity;

import app.conversion.ConversionAdapter;
import app.conversion.ConversionPresenter;
import app.conversion.ConversionView;
import app.injection.FragmentInjector;
import app.mvp.MvpFragment;

import java.util.Collections;
import java.util.List;

/**
 * Shows the app's shades that match a shade of another brand: for each variant a caption, the
 * shades with their proportions and the mixing formula. Tapping a shade photo opens the shade in
 * ShadeZoomActivity.
 */
public class ConversionResultFragment extends MvpFragment
        implements ConversionView, ShadesCustomView.ShadeSelectListener {

    ConversionPresenter presenter;

    private ConversionResults results;

    private EmptyRecyclerView rvList;

    private View tvEmpty;

    public static ConversionResultFragment newInstance(ConversionResults results) {
        ConversionResultFragment fragment = new ConversionResultFragment();
        fragment.results = results;
        // The results are not parcelable, so the fragment itself is kept across a recreation.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onViewCreated uses presenter.
        getComponentHolder().ifPresent(this::inject);
    }

    private void inject(FragmentInjector injector) {
        injector.injectConversionResultFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversion_result, container, false);
        rvList = view.findViewById(R.id.rv_list);
        tvEmpty = view.findViewById(R.id.tv_empty);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This order gives the presenter both the view and the results before it is asked to show
        // them.
        presenter.attach(this);
        presenter.setConversionResults(results);
        presenter.showConversions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached with every view, while the retained fragment and its results stay for the next
        // onCreateView.
        presenter.detachView();
    }

    @Override
    public void showEmpty() {
        showList(Collections.emptyList());
    }

    @Override
    public void showConversions(List<ResultWrapper> result) {
        showList(result);
    }

    private void showList(List<ResultWrapper> items) {
        // A new adapter replaces the old list each time; this fragment is passed as the listener
        // for taps on shade photos.
        rvList.setAdapter(new ConversionAdapter(items, this));
        rvList.setEmptyView(tvEmpty);
    }

    @Override
    public void onShadeSelected(String shadeId, String productId) {
        // ShadeZoomActivity.start takes the product id before the shade id, the reverse of this
        // callback's order; with no activity, the tap is ignored.
        getActivityRef().ifPresent(activity -> ShadeZoomActivity.start(activity, productId, shadeId));
    }
}
