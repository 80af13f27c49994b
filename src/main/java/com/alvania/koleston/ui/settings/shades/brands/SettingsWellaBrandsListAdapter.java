/*
 * Shows brands as rows in the given order, one row per model, with the brand name as the text and
 * the brand id as the row view's tag. Every row shares the same click listener, and the fragment's
 * listener reads that tag to know which brand was tapped.
 */
package com.alvania.koleston.ui.settings.shades.brands;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvania.koleston.R;

import java.util.List;

import app.brand.BrandModel;

public class SettingsWellaBrandsListAdapter extends RecyclerView.Adapter<SettingsWellaBrandsListAdapter.ViewHolder> {

    private List<BrandModel> items;
    private final View.OnClickListener clickListener;

    public SettingsWellaBrandsListAdapter(List<BrandModel> items,
                                          View.OnClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_settings_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SettingsWellaBrandsListAdapter.ViewHolder holder, int position) {
        final BrandModel item = items.get(position);
        holder.tvName.setText(item.getName());
        // The fragment's click handler casts this tag to String, and that cast fails unless the id
        // is a String.
        holder.itemView.setTag(item.getId());
        holder.itemView.setOnClickListener(clickListener);

        // Only the last row shows its bottom divider; INVISIBLE keeps the space on the other rows.
        holder.vBottomDivider.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.INVISIBLE);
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

        private View itemView;

        /**
         * Keeps its own itemView reference, then binds the two annotated views from it.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

}
