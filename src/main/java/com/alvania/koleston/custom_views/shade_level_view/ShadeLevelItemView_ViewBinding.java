/*
 * Links a ShadeLevelItemView to its child views. The constructor looks up tv_level_name, iv_filter
 * and iv_shade under source and stores them in the target's package-visible fields; Utils throws
 * if a view is missing or has the wrong type. unbind nulls those fields and the target, so it may
 * run only once, and a second call throws IllegalStateException.
 */
package com.alvania.koleston.custom_views.shade_level_view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvania.koleston.R;

public class ShadeLevelItemView_ViewBinding implements Unbinder {
    private ShadeLevelItemView target;

    public ShadeLevelItemView_ViewBinding(ShadeLevelItemView target, View source) {
        this.target = target;

        target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
        target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        target.ivShade = Utils.findRequiredViewAsType(source, R.id.iv_shade, "field 'ivShade'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShadeLevelItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLevelName = null;
        target.ivFilter = null;
        target.ivShade = null;
    }
}
