/*
 * Shows shade categories in a RecyclerView, one inflated row per list entry, with the category's
 * name, image and a bottom divider. Each row's root view carries the category id as its tag and
 * shares the single click listener passed in, so that listener tells rows apart by reading the tag
 * of the clicked view. Images load from a file path through Glide, and a placeholder is used when
 * the file is missing.
 */
package com.alvania.koleston.ui.settings.shades.categories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvania.koleston.R;

import java.io.File;
import java.util.List;

import app.shades.ShadeCategory;
import com.bumptech.glide.signature.ObjectKey;

public class SettingsShadeCategoriesListAdapter extends RecyclerView.Adapter<SettingsShadeCategoriesListAdapter.ViewHolder> {

    /**
     * Held by reference with no copy, so the count and each bind read the caller's list as it is
     * at that moment.
     */
    private List<ShadeCategory> items;
    private final View.OnClickListener clickListener;

    public SettingsShadeCategoriesListAdapter(List<ShadeCategory> items, View.OnClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_settings_shade_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShadeCategory item = items.get(position);

        holder.tvName.setText(item.getName());
        // The id tag is how the shared listener knows which row was tapped; the fragment casts it
        // back to String.
        holder.container.setTag(item.getId());
        holder.container.setOnClickListener(clickListener);

        Context context = holder.ivImg.getContext();
        // The image path must not be null, because new File(null) throws a NullPointerException.
        File file = new File(item.getImagePath());
        if (file.exists()) {
            // A time-based signature makes Glide reload the file instead of serving a cached image
            Glide.with(context)
                    .load(file)
                    .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                    .into(holder.ivImg);
        } else {
            holder.ivImg.setImageResource(R.drawable.img_photo_placeholder);
        }

        // The quantity text is hidden on every row of this list.
        holder.tvQuantity.setVisibility(View.GONE);
        // Only the last row shows its divider, e.g. with 3 items only position 2. Other rows use
        // INVISIBLE, which keeps the divider's space, so every row has the same height.
        holder.vBottomDivider.setVisibility(position == (items.size() - 1) ? View.VISIBLE : View.INVISIBLE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View container;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.v_bottom_divider)
        View vBottomDivider;

        @BindView(R.id.iv_img)
        ImageView ivImg;

        @BindView(R.id.tv_quantity)
        TextView tvQuantity;

        public ViewHolder(View itemView) {
            super(itemView);
            // The root view is kept so that each bind can set the tag and click listener on the
            // whole row.
            this.container = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
