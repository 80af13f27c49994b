/*
 * Fills ConstraintItemView's caption and proportion-area fields from its inflated views, and nulls
 * them on unbind. Lookup throws if an id is missing or has the wrong view type. Calling unbind
 * twice throws IllegalStateException, because the first call already cleared the target.
 */
package com.alvania.koleston.custom_views.conversion_item;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.proportion_area.ProportionAreaRelativeLayout;

public class ConstraintItemView_ViewBinding implements Unbinder {
    private ConstraintItemView target;

    @UiThread
    public ConstraintItemView_ViewBinding(ConstraintItemView target, View source) {
        this.target = target;

        target.tvCaption = Utils.findRequiredViewAsType(source, R.id.tv_match_desc, "field 'tvCaption'", TextView.class);
        target.proportionLayout = Utils.findRequiredViewAsType(source, R.id.proportion_layout, "field 'proportionLayout'", ProportionAreaRelativeLayout.class);
    }

    @Override
    public void unbind() {
        ConstraintItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvCaption = null;
        target.proportionLayout = null;
    }
}
