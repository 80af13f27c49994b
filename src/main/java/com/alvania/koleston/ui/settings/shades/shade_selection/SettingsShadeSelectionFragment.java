/*
 * Settings screen that shows the shades of one category as a checkbox grid and reports each check
 * or uncheck. newInstance packs the nested shade lists as JSON, the selected ids as a Serializable
 * list and the category name as the title. onViewCreated unpacks these into a
 * ShadeSelectionAdapter. Check changes flow to onShadeChecked and on to the host, if it implements
 * ShadeSelectionListener, keyed by the shade id from the checkbox tag. The optional "your shades"
 * button pops the back stack.
 */
package com.alvania.koleston.ui.settings.shades.shade_selection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.ShadeGridView;
import com.alvania.koleston.ui.base.BaseActivity;
import com.alvania.koleston.ui.settings.SettingsMainActivity;

import java.io.Serializable;
import java.util.List;

import adapters.ShadeSelectionAdapter;
import app.mvp.MvpFragment;
import app.shades.ShadeViewModel;

public class SettingsShadeSelectionFragment extends MvpFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;

    private ShadeSelectionAdapter adapter;
    /**
     * Empty until onAttach finds a host implementing ShadeSelectionListener; until then, checks
     * are not reported.
     */
    private com.annimon.stream.Optional<ShadeSelectionListener> listener = com.annimon.stream.Optional.empty();
    private List<List<ShadeViewModel>> categories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_shades_selection, container, false);
    }

    private void updateTitle(BaseActivity activity) {
        // The title is the category name given to newInstance.
        String title = getArguments().getString("category_name");
        // Assumes a SettingsMainActivity host; the cast throws for any other activity.
        if (!((SettingsMainActivity) activity).isMultiscreenLayout()) {
            setActivityTitle(title);
        } else if (tvContentTitle != null) {
            tvContentTitle.setText(title);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        getActivityRef().ifPresent(this::updateTitle);

        // Gson rebuilds new ShadeViewModel objects from the JSON, so the adapter works on copies
        // and not on the lists passed to newInstance.
        categories = ShadeSelectionData.fromJson(getArguments().getString("data")).getShades();
        List<String> selectedShadesIds = (List<String>) getArguments().getSerializable("selected_ids");

        // CHECK_BOX makes the grid show shades as checkable items; each toggle arrives at
        // onShadeChecked.
        rvList.setAdapter(adapter = new ShadeSelectionAdapter(categories, selectedShadesIds, this::onShadeChecked, ShadeGridView.ShadeViewType.CHECK_BOX));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ShadeSelectionListener) {
            listener = com.annimon.stream.Optional.of((ShadeSelectionListener) context);
        }
    }

    private static void notifyShadeChecked(CompoundButton buttonView,
                                           boolean isChecked, ShadeSelectionListener shadeSelectionListener) {
        // The checkbox tag must hold the shade id as a String, or this cast throws.
        shadeSelectionListener.onShadeCheckedChanged((String) buttonView.getTag(), isChecked);
    }

    @OnClick({R.id.btn_your_shades})
    @Optional
    public void onYourShadesBtnClick(final View view) {
        // Nothing happens if the fragment has no activity reference at that moment.
        getActivityRef().ifPresent(SettingsShadeSelectionFragment::openYourShades);
    }

    private void onShadeChecked(CompoundButton buttonView, boolean isChecked) {
        listener.ifPresent(v -> notifyShadeChecked(buttonView, isChecked, v));
    }

    private static void openYourShades(BaseActivity activity) {
        // popBackStack is asynchronous, so the previous screen returns after this call has
        // finished.
        activity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static SettingsShadeSelectionFragment newInstance(String categoryName, List<List<ShadeViewModel>> categories, List<String> selectedShadesIds) {
        SettingsShadeSelectionFragment fragment = new SettingsShadeSelectionFragment();

        Bundle args = new Bundle();
        args.putString("data", new ShadeSelectionData(categories).toJson());
        // As with the categories, the id list must be Serializable for this cast to succeed.
        args.putSerializable("selected_ids", (Serializable) selectedShadesIds);
        args.putString("category_name", categoryName);
        fragment.setArguments(args);

        return fragment;
    }

    public interface ShadeSelectionListener {
        void onShadeCheckedChanged(String shadeId, boolean isChecked);
    }
}
