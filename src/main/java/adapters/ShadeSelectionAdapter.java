/*
 * Feeds a RecyclerView one ShadeGridView per group of shades. Each holder's grid is built once in
 * onCreateViewHolder with the shared listener and cell type. onBindViewHolder then hands it the
 * group at that position, together with the one selectedIds list that every row shares. The
 * adapter keeps the lists it is given as references, not copies, so changes to them appear only
 * when rows are bound again.
 */
package adapters;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvania.koleston.custom_views.ShadeGridView;

import java.util.List;

import app.shades.ShadeViewModel;

/**
 * One row per group of shades (a tone of a category), each shown as a ShadeGridView of the given
 * cell type with the selected shade codes checked. Check changes go to the given listener.
 */
public class ShadeSelectionAdapter extends RecyclerView.Adapter<ShadeSelectionAdapter.ViewHolder> {

    private final List<List<ShadeViewModel>> items;
    /**
     * Shade codes that the grids show as checked; the same list goes to every row on every bind.
     */
    private final List<String> selectedIds;
    private final CompoundButton.OnCheckedChangeListener checkListener;
    private final ShadeGridView.ShadeViewType viewType;

    public ShadeSelectionAdapter(List<List<ShadeViewModel>> items, List<String> selectedIds,
                                 CompoundButton.OnCheckedChangeListener checkListener,
                                 ShadeGridView.ShadeViewType viewType) {
        this.items = items;
        this.selectedIds = selectedIds;
        this.checkListener = checkListener;
        this.viewType = viewType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Every grid gets the same listener and cell type, and the third argument is always null,
        // so rows differ only in the data that populate gives them.
        ShadeGridView gridView = new ShadeGridView(parent.getContext(), checkListener, null, viewType);
        // MATCH_PARENT width with WRAP_CONTENT height lets each row take the full width and only
        // the height its grid needs.
        gridView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(gridView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A recycled holder keeps its grid and listener; only the group passed to populate changes
        // with the position.
        holder.gridView.populate(items.get(position), selectedIds);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ShadeGridView gridView;

        ViewHolder(@NonNull ShadeGridView gridView) {
            super(gridView);
            this.gridView = gridView;
        }
    }
}
