/*
 * Shows a list of dictionary entries as rows sorted by localized name, where each entry is a pair
 * of an id string and its translations, and marks at most one row as selected. The list is sorted
 * in place at construction and again on every selection, so any caller holding the same list sees
 * the new order. Each row view carries its entry id as a tag and shares one click listener, which
 * reads that tag to learn which entry was tapped.
 */
package com.alvania.koleston.ui.settings.common_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvania.koleston.R;
import com.alvania.koleston.data.model.DictionaryElement;

import java.util.Collections;
import java.util.List;

import com.annimon.stream.Optional;
import org.javatuples.Pair;

public class SettingsCommonListAdapter extends RecyclerView.Adapter<SettingsCommonListAdapter.ViewHolder> {

    private List<Pair<String, List<DictionaryElement>>> items;
    private final View.OnClickListener clickListener;
    /**
     * Index of the selected row in the sorted list; it stays empty until selectPosition is first
     * called.
     */
    private Optional<Integer> selection = Optional.empty();

    public SettingsCommonListAdapter(List<Pair<String, List<DictionaryElement>>> items,
                                     View.OnClickListener clickListener) {
        this.items = items;
        sortItems();
        this.clickListener = clickListener;
    }

    /**
     * Orders two entries by the text that getLocalizedTranslation returns for their translation
     * lists.
     */
    private static int compareByName(Pair<String, List<DictionaryElement>> o1, Pair<String, List<DictionaryElement>> o2) {
        return DictionaryElement.getLocalizedTranslation(o1.getValue1()).compareTo(
                DictionaryElement.getLocalizedTranslation(o2.getValue1()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_settings, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Pair<String, List<DictionaryElement>> item = items.get(position);
        holder.tvName.setText(DictionaryElement.getLocalizedTranslation(item.getValue1()));
        holder.itemView.setTag(item.getValue0());
        holder.itemView.setOnClickListener(clickListener);
        // Only the last row shows its bottom divider; INVISIBLE keeps the space on the rows above
        // it.
        holder.vBottomDivider.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        // show the selector only on the row that matches the current selection
        selection.filter(integer -> isSelected(position, integer)).ifPresentOrElse(
                integer -> showSelector(holder, integer), () -> hideSelector(holder));
    }

    /**
     * Remembers which entry sits at the given position, re-sorts, and stores that entry's new
     * index, so the mark follows the entry rather than the slot. For example, selecting position 2
     * when sorting moves that entry to index 0 leaves selection at 0. A position outside the list
     * makes items.get throw. All rows are then redrawn.
     */
    public void selectPosition(Integer position) {
        selection = Optional.of(position);
        Pair<String, List<DictionaryElement>> previousSelected = items.get(position);
        sortItems();
        selection = Optional.of(items.indexOf(previousSelected));
        notifyDataSetChanged();
    }

    private static boolean isSelected(int position, Integer integer) {
        return integer == position;
    }

    private static void showSelector(ViewHolder holder, Integer integer) {
        holder.ivSelector.setVisibility(View.VISIBLE);
    }

    private static void hideSelector(ViewHolder holder) {
        holder.ivSelector.setVisibility(View.GONE);
    }

    private void sortItems() {
        Collections.sort(items, (SettingsCommonListAdapter::compareByName));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.v_bottom_divider)
        View vBottomDivider;

        @BindView(R.id.v_top_divider)
        View vTopDivider;

        @BindView(R.id.iv_selector)
        View ivSelector;

        private View itemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public Optional<Integer> getSelection() {
        return selection;
    }
}
