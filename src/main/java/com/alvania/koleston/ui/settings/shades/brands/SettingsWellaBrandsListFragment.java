/*
 * Fragment that lists the brands passed in through the newInstance arguments and reports taps to
 * its host. onViewCreated labels the optional finish button, sets the title according to the
 * host's layout mode, and builds the adapter. A row tap sends that row's brand id, and a finish
 * tap calls onFinish. Both reach the host only if it implements BrandsCallback, which onAttach
 * checks.
 */
package com.alvania.koleston.ui.settings.shades.brands;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.alvania.koleston.R;
import com.alvania.koleston.ui.base.BaseActivity;
import com.alvania.koleston.ui.settings.SettingsMainActivity;

import app.mvp.MvpFragment;
import app.util.StringResources;

import java.io.Serializable;
import java.util.List;

import app.brand.BrandModel;

public class SettingsWellaBrandsListFragment extends MvpFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;

    @BindView(R.id.btn_finish)
    TextView btnFinish;

    /**
     * The name is fully qualified because butterknife.Optional is imported for the annotation on
     * onFinishClick.
     */
    private com.annimon.stream.Optional<BrandsCallback> listener = com.annimon.stream.Optional.empty();

    private List<BrandModel> brands;
    private SettingsWellaBrandsListAdapter adapter;

    public static SettingsWellaBrandsListFragment newInstance(List<BrandModel> brands) {

        SettingsWellaBrandsListFragment fragment = new SettingsWellaBrandsListFragment();

        Bundle bundle = new Bundle();
        // The cast throws ClassCastException unless the given list is Serializable.
        bundle.putSerializable("data", (Serializable) brands);

        fragment.setArguments(bundle);
        return fragment;
    }

    private void updateTitle(BaseActivity activity) {
        String title = StringResources.getString(getContext(), R.string.settings_main__choose_brand);
        // The cast requires the host to be SettingsMainActivity. Single-pane layout puts the title
        // in the activity; multi-pane layout puts it in tvContentTitle when the layout has it.
        final boolean isMultiscreenLayout = ((SettingsMainActivity) activity).isMultiscreenLayout();
        if (!isMultiscreenLayout) {
            setActivityTitle(title);
        } else {
            if (tvContentTitle != null) {
                tvContentTitle.setText(title);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Only some layouts have the finish button, so the field can be null here.
        if (btnFinish != null) {
            btnFinish.setText(StringResources.getString(getContext(), R.string.settings_shade_categories__finish_btn));
        }

        getActivityRef().ifPresent(this::updateTitle);

        brands = (List<BrandModel>) getArguments().getSerializable("data");
        adapter = new SettingsWellaBrandsListAdapter(brands, this::onItemClick);
        rvList.setAdapter(adapter);
    }

    private void onItemClick(View view) {
        listener.ifPresent(l -> notifyBrandSelected(view, l));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SettingsWellaBrandsListFragment.BrandsCallback) {
            listener = com.annimon.stream.Optional.of((SettingsWellaBrandsListFragment.BrandsCallback) context);
        }
    }

    /**
     * The row tag holds the brand id that the adapter set, and it is cast to String.
     */
    private static void notifyBrandSelected(View view,
                                            @NonNull BrandsCallback listener) {
        listener.onBrandSelected((String) view.getTag());
    }

    @OnClick(R.id.btn_finish)
    @Optional
    public void onFinishClick(View view) {
        listener.ifPresent(SettingsWellaBrandsListFragment.BrandsCallback::onFinish);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_wella_brands, container, false);
    }

    public interface BrandsCallback {
        void onBrandSelected(String modelId);

        void onFinish();
    }
}
