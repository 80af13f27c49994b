/*
 * A constraint-layout tile that shows one ShadeFilter as a display name over a filter image and a
 * shade image. The constructor inflates shade_level_view into this view and binds the three child
 * fields, so setData and updateShadeImage work only after construction. setData styles the label
 * from the level code and then loads both images with Glide. updateShadeImage reloads just the
 * shade image. The filter image is always read as a local file path, while the shade image comes
 * from a local file or a remote URL.
 */
package com.alvania.koleston.custom_views.shade_level_view;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alvania.koleston.R;

import java.io.File;

import app.filter.ShadeFilter;

public class ShadeLevelItemView extends ConstraintLayout {

    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.iv_shade)
    ImageView ivShade;

    public ShadeLevelItemView(Context context) {
        super(context);
        bindViews();
    }


    /**
     * Glide uses getImageUrl only when getLocalImagePath is null. An empty local path still counts
     * as set and goes to loadImageFile.
     */
    private void loadShadeImage(ShadeFilter shadeFilter, ImageView ivShade) {
        if (shadeFilter.getLocalImagePath() == null) {
            Glide.with(getContext()).load(shadeFilter.getImageUrl()).into(ivShade);
        } else {
            loadImageFile(shadeFilter.getLocalImagePath(), ivShade);
        }
    }

    /**
     * Wrapping the path in a File makes Glide read it from storage rather than treat it as a URL.
     */
    private void loadImageFile(String path,ImageView ivImage) {
        File imgFile = new File(path);
        Glide.with(getContext())
                .load(imgFile)
                .into(ivImage);
    }

    public void setData(ShadeFilter shadeFilter) {
        // Every space becomes a line break, so a two-word name shows on two lines.
        tvLevelName.setText(shadeFilter.getDisplayName().replace(" ", "\n"));

        // The "lightened" level, matched ignoring case, gets its own layout. Auto-size is turned
        // off (type 0 means none), the label is held to one line, sized to its content and turned
        // 270 degrees to read bottom to top.
        if (shadeFilter.getLevelCode().equalsIgnoreCase("lightened")) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(tvLevelName, 0);
            tvLevelName.setMaxLines(1);
            // This cast throws unless the label's parent in shade_level_view is a
            // ConstraintLayout.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvLevelName.getLayoutParams();
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            tvLevelName.setLayoutParams(params);
            tvLevelName.setRotation(270);
            // This must follow the auto-size call, because TextView ignores setTextSize while
            // auto-size is on. getDimension already returns pixels, hence COMPLEX_UNIT_PX.
            tvLevelName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_large_20sp));
        }

        // Level codes "l3", "nw" and "lightened", in any case, get black text. Every other code
        // gets white.
        if (shadeFilter.getLevelCode().equalsIgnoreCase("l3")
                || shadeFilter.getLevelCode().equalsIgnoreCase("nw")
                || shadeFilter.getLevelCode().equalsIgnoreCase("lightened")) {
            tvLevelName.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_black));
        } else {
            tvLevelName.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_white));
        }

        loadImageFile(shadeFilter.getFilterImage(), ivFilter);
        loadShadeImage(shadeFilter, ivShade);
    }

    public void bindViews() {
        // With attachToRoot true, inflate returns this view, so ButterKnife binds the fields
        // against the children just added.
        ButterKnife.bind(LayoutInflater.from(getContext()).inflate(R.layout.shade_level_view, this, true));
    }

    /**
     * Only the shade image is reloaded, for example once its local path is known. The label and
     * the filter image stay as setData left them.
     */
    public void updateShadeImage(ShadeFilter shadeFilter){
        loadShadeImage(shadeFilter, ivShade);
    }
}
