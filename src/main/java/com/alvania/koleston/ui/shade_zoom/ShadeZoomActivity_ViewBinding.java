/*
 * Binds the zoom layout's views into ShadeZoomActivity's fields and attaches debounced click
 * listeners. Both arrows call onLeftRightClick with the clicked view, and the shade level button
 * calls onShadeLevelClick. The three clickable views are also kept in private fields so that
 * unbind can detach their listeners after nulling the activity's fields. The base binding is set
 * up first and released last.
 */
package com.alvania.koleston.ui.shade_zoom;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvania.koleston.R;
import com.alvania.koleston.ui.base.BaseActivity_ViewBinding;

public class ShadeZoomActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ShadeZoomActivity target;

    private View viewGoRight;

    private View viewGoLeft;

    private View viewShadeLevel;

    public ShadeZoomActivity_ViewBinding(ShadeZoomActivity target, View source) {
        // Base views are bound first so this layout's lookups follow the inherited ones, as unbind
        // reverses.
        super(target, source);

        this.target = target;

        target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'ivCategory'", ImageView.class);
        target.ivLamp = Utils.findRequiredViewAsType(source, R.id.iv_lamp, "field 'ivLamp'", ImageView.class);
        target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", ImageView.class);

        View view;
        // Both arrows route to the one handler, and the view passed along is how onLeftRightClick
        // tells them apart by id.
        view = Utils.findRequiredView(source, R.id.btn_go_left, "field 'btnGoLeft' and method 'onLeftRightClick'");
        // btnGoLeft is declared as a plain View, so no cast is needed here.
        target.btnGoLeft = view;
        viewGoLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftRightClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go_right, "field 'btnGoRight' and method 'onLeftRightClick'");
        target.btnGoRight = view;
        viewGoRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftRightClick(p0);
            }
        });

        target.vpPhoto = Utils.findRequiredViewAsType(source, R.id.vp_photo, "field 'vpPhoto'", ViewPager.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.swLampSun = Utils.findRequiredViewAsType(source, R.id.sw_lamp_sun, "field 'swLampSun'", Switch.class);
        view = Utils.findRequiredView(source, R.id.btn_shade_level, "field 'btnShadeLevel' and method 'onShadeLevelClick'");
        // castView type-checks the view already found, so a single lookup serves both the field
        // and the listener.
        target.btnShadeLevel = Utils.castView(view, R.id.btn_shade_level, "field 'btnShadeLevel'", TextView.class);
        viewShadeLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onShadeLevelClick takes no arguments, so the clicked view is dropped.
                target.onShadeLevelClick();
            }
        });

        // A plain View lookup, since fastServiceLabel is only shown or hidden.
        target.fastServiceLabel = Utils.findRequiredView(source, R.id.fast_service_label, "field 'fastServiceLabel'");
    }

    @Override
    public void unbind() {
        ShadeZoomActivity target = this.target;
        // Clearing target first makes a repeated unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCategory = null;
        target.ivLamp = null;
        target.ivSun = null;
        target.btnGoLeft = null;
        target.btnGoRight = null;
        target.vpPhoto = null;
        target.tvInfo = null;
        target.swLampSun = null;
        target.btnShadeLevel = null;
        target.fastServiceLabel = null;

        // Detaching removes the listeners' hold on the activity through their captured target.
        viewGoLeft.setOnClickListener(null);
        viewGoLeft = null;
        viewGoRight.setOnClickListener(null);
        viewGoRight = null;
        viewShadeLevel.setOnClickListener(null);
        viewShadeLevel = null;

        // The base unbind runs last, after this layout's fields and listeners are released.
        super.unbind();
    }
}
