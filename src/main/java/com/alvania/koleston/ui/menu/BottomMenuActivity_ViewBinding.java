/*
 * Binds the bottom_menu view into BottomMenuActivity.bottomMenu after the base binding is set up,
 * and clears it before the base is torn down. The view is required, so findRequiredViewAsType
 * fails if the layout lacks it. Unbinding twice throws, because the first call nulls the target.
 */
package com.alvania.koleston.ui.menu;

import android.view.View;

import butterknife.internal.Utils;

import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.bottom_menu.BottomMenuLayout;
import com.alvania.koleston.ui.base.BaseActivity_ViewBinding;

public class BottomMenuActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BottomMenuActivity target;

    public BottomMenuActivity_ViewBinding(BottomMenuActivity target, View source) {
        super(target, source);

        this.target = target;

        target.bottomMenu = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'bottomMenu'", BottomMenuLayout.class);
    }

    @Override
    public void unbind() {
        BottomMenuActivity target = this.target;

        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomMenu = null;

        super.unbind();
    }
}
