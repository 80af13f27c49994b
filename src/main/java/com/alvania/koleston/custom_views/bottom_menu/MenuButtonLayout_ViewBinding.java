/*
 * Fills MenuButtonLayout's icon and caption fields from its inflated views, and clears them again
 * on unbind. findRequiredViewAsType throws if either id is missing or has the wrong view type.
 */
package com.alvania.koleston.custom_views.bottom_menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvania.koleston.R;

public class MenuButtonLayout_ViewBinding implements Unbinder {
    private MenuButtonLayout target;

    @UiThread
    public MenuButtonLayout_ViewBinding(MenuButtonLayout target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivIcon'", ImageView.class);
        target.tvCaption = Utils.findRequiredViewAsType(source, R.id.tv_caption, "field 'tvCaption'", TextView.class);
    }

    /**
     * A second unbind throws, because the target was set to null by the first call.
     */
    @Override
    public void unbind() {
        MenuButtonLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivIcon = null;
        target.tvCaption = null;
    }
}
