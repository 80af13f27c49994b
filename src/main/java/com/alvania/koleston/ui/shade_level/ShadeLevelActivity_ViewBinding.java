/*
 * Finds each view of the shade level layout and assigns it to the matching field of
 * ShadeLevelActivity. The base binding runs first and handles the views shared through
 * BaseActivity_ViewBinding. unbind nulls these fields and then delegates to the base.
 */
package com.alvania.koleston.ui.shade_level;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.CustomToolbar;
import com.alvania.koleston.ui.base.BaseActivity_ViewBinding;

public class ShadeLevelActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ShadeLevelActivity target;

    public ShadeLevelActivity_ViewBinding(ShadeLevelActivity target, View source) {
        // The base binding must run first so the inherited fields are bound before this layout's
        // own views.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is absent or the view
        // is not of the given class.
        target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'ivCategory'", ImageView.class);
        target.ivLamp = Utils.findRequiredViewAsType(source, R.id.iv_lamp, "field 'ivLamp'", ImageView.class);
        target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", ImageView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.swLampSun = Utils.findRequiredViewAsType(source, R.id.sw_lamp_sun, "field 'swLampSun'", Switch.class);
        target.llLevels = Utils.findRequiredViewAsType(source, R.id.ll_levels, "field 'llLevels'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", CustomToolbar.class);
    }

    @Override
    public void unbind() {
        ShadeLevelActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw here rather than null the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCategory = null;
        target.ivLamp = null;
        target.ivSun = null;
        target.tvInfo = null;
        target.swLampSun = null;
        target.llLevels = null;
        target.toolbar = null;

        // The base unbind runs last, mirroring the constructor's order.
        super.unbind();
    }
}
