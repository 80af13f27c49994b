/*
 * Fragment that shows a single-choice list for one settings page type, such as countries or
 * languages, built from the arguments that newInstance packs: the page type, the id/translations
 * pairs and an optional previously selected id. onViewCreated reads these back, sets the title,
 * builds the adapter on the same list, and marks and scrolls to the earlier choice. Row taps go to
 * the host, with the page type and the tapped entry id, only when the host implements
 * CommonListCallback.
 */
package com.alvania.koleston.ui.settings.common_list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvania.koleston.R;
import com.alvania.koleston.data.model.DictionaryElement;
import com.alvania.koleston.ui.base.BaseActivity;
import com.alvania.koleston.ui.settings.SettingsMainActivity;

import app.mvp.MvpFragment;
import app.util.StringResources;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.io.Serializable;
import java.util.List;
import org.javatuples.Pair;


public class SettingsCommonListFragment extends MvpFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;

    /**
     * Set in onAttach only when the host implements the callback; otherwise it stays empty and row
     * clicks do nothing.
     */
    private Optional<CommonListCallback> listener = Optional.empty();

    private List<Pair<String, List<DictionaryElement>>> items;
    private SettingsMainActivity.PageType selectionType;
    private SettingsCommonListAdapter adapter;
    private int titleResId;

    public static SettingsCommonListFragment newInstance(SettingsMainActivity.PageType selectionType,
                                                         List<Pair<String, List<DictionaryElement>>> items,
                                                         @Nullable String previousSelectedItemId) {

        SettingsCommonListFragment fragment = new SettingsCommonListFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("type", selectionType);
        // The cast throws ClassCastException unless the given list implementation is Serializable.
        bundle.putSerializable("data", (Serializable) items);
        bundle.putString("selected_id", previousSelectedItemId);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Selects the first entry whose id equals itemId, then scrolls to the adapter's selection. A
     * null or unknown id selects nothing, but an earlier selection is still scrolled to. The
     * adapter must already exist, so this runs only after onViewCreated has built it.
     */
    public void setupList(String itemId) {
        Stream.of(items)
                .filter(item -> item.getValue0().equals(itemId))
                .findFirst().ifPresent(this::selectItem);

        adapter.getSelection().ifPresent(this::scrollToPosition);

        if (tvContentTitle != null) {
            tvContentTitle.setText(StringResources.getString(getContext(), titleResId));
        }
    }

    private void updateTitle(BaseActivity activity) {
        final SettingsMainActivity.PageType type = selectionType;

        if (type == SettingsMainActivity.PageType.COUNTRIES) {
            titleResId = R.string.settings_your_country__screen_title;
        } else if (type == SettingsMainActivity.PageType.LANGUAGES) {
            titleResId = R.string.settings_your_language__screen_title;
        }

        // The cast requires the host to be SettingsMainActivity. In single-pane layout the title
        // goes to the activity; in multi-pane layout it goes to the in-content title view, which
        // the layout may lack.
        final boolean isMultiscreenLayout = ((SettingsMainActivity) activity).isMultiscreenLayout();
        if (!isMultiscreenLayout) {
            setActivityTitleRes(titleResId);
        } else {
            if (tvContentTitle != null) {
                tvContentTitle.setText(StringResources.getString(getContext(), titleResId));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // selectionType must be read before updateTitle, which picks the title from it.
        selectionType = (SettingsMainActivity.PageType) getArguments().getSerializable("type");
        getActivityRef().ifPresent(this::updateTitle);

        items = (List<Pair<String, List<DictionaryElement>>>) getArguments().getSerializable("data");
        // The adapter sorts this same list object in place, so the indices that selectItem
        // computes from items match the adapter's order.
        adapter = new SettingsCommonListAdapter(items, this::onItemClick);
        rvList.setAdapter(adapter);

        setupList(getArguments().getString("selected_id"));
    }

    private void onItemClick(View view) {
        listener.ifPresent(l -> notifySelected(view, l));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CommonListCallback) {
            listener = Optional.of((CommonListCallback) context);
        }
    }

    private void notifySelected(View view, @NonNull CommonListCallback listener) {
        // The tag is the entry id that the adapter set while binding the row.
        listener.onSelected(selectionType, (String) view.getTag());
    }

    private void selectItem(Pair<String, List<DictionaryElement>> item) {
        adapter.selectPosition(items.indexOf(item));
    }

    private void scrollToPosition(Integer position) {
        rvList.scrollToPosition(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common_list, container, false);
    }

    public SettingsMainActivity.PageType getSelectionType() {
        return selectionType;
    }

    public interface CommonListCallback {
        void onSelected(SettingsMainActivity.PageType type, String itemId);
    }
}
