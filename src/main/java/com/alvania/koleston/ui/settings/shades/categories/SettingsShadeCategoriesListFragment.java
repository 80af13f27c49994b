/*
 * Settings screen that lists shade categories and reports which one the user taps. The list
 * travels in the fragment arguments under "data", is read back in onViewCreated and handed to the
 * adapter. Row clicks from the adapter come back to onCategoryClicked. The host context becomes
 * the listener in onAttach only if it implements CategorySelectionListener, and otherwise taps are
 * dropped. The title goes to the activity, or in a multiscreen layout to an in-content text view.
 */
package com.alvania.koleston.ui.settings.shades.categories;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvania.koleston.R;
import com.alvania.koleston.ui.base.BaseActivity;
import com.alvania.koleston.ui.settings.SettingsMainActivity;

import java.io.Serializable;
import java.util.List;

import app.util.StringResources;
import app.shades.ShadeCategory;
import app.mvp.MvpFragment;
import com.annimon.stream.Optional;

public class SettingsShadeCategoriesListFragment extends MvpFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;

    @BindView(R.id.btn_finish)
    TextView btnFinish;

    private SettingsShadeCategoriesListAdapter adapter;
    /**
     * Stays empty unless onAttach finds a host implementing the interface, so clicks before that
     * are ignored.
     */
    private Optional<CategorySelectionListener> listener = Optional.empty();
    private List<ShadeCategory> categories;

    public static SettingsShadeCategoriesListFragment newInstance(List<ShadeCategory> categories) {
        SettingsShadeCategoriesListFragment fragment = new SettingsShadeCategoriesListFragment();

        Bundle args = new Bundle();
        // The list must also be Serializable, e.g. an ArrayList, or this cast throws
        // ClassCastException.
        args.putSerializable("data", (Serializable) categories);
        fragment.setArguments(args);

        return fragment;
    }

    private void updateTitle(BaseActivity activity) {
        String title = StringResources.getString(getContext(), R.string.settings_your_shades_categories__screen_title);
        // Assumes the host is a SettingsMainActivity; any other BaseActivity makes this cast
        // throw.
        if (!((SettingsMainActivity) activity).isMultiscreenLayout()) {
            setActivityTitle(title);
        } else {
            // The content title is bound optionally and is null in layouts that lack it.
            if (tvContentTitle != null) {
                tvContentTitle.setText(title);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_shade_categories, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Like the title, the finish button exists only in some layouts.
        if (btnFinish != null) {
            btnFinish.setText(StringResources.getString(getContext(), R.string.settings_shade_categories__finish_btn));
        }

        getActivityRef().ifPresent(this::updateTitle);

        // Reads whatever list is in the arguments when the view is built, including one stored
        // later by setCategories.
        categories = (List<ShadeCategory>) getArguments().getSerializable("data");
        adapter = new SettingsShadeCategoriesListAdapter(categories, this::onCategoryClicked);
        rvList.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CategorySelectionListener) {
            listener = Optional.of((CategorySelectionListener) context);
        }
    }

    private static void notifyCategorySelected(View view, CategorySelectionListener listener) {
        // The tag is the category id that the adapter set on the row.
        listener.onCategorySelected((String) view.getTag());
    }

    private void onCategoryClicked(View view) {
        listener.ifPresent(v -> notifyCategorySelected(view, v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setCategories(List<ShadeCategory> categories) {
        // Only the arguments change; an adapter that already exists keeps the old list until
        // onViewCreated runs again.
        getArguments().putSerializable("data", (Serializable) categories);
    }

    public interface CategorySelectionListener {

        void onCategorySelected(String shadeCategoryId);
    }
}
