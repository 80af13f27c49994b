/*
 * Connects a ShadesCustomView to its four child views and to taps on its photo. The constructor
 * assigns product_name, shade_name, shade_photo and the brand logo view to the target's fields,
 * and routes clicks on shade_photo to onPhotoClick. unbind clears the fields, removes that click
 * listener and may run only once; a second call throws IllegalStateException.
 */
package com.alvania.koleston.custom_views.shade_view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvania.koleston.R;

public class ShadesCustomView_ViewBinding implements Unbinder {
    private ShadesCustomView target;

    /**
     * Kept here so unbind can remove the click listener after the target's field has been nulled.
     */
    private View shadePhotoView;

    public ShadesCustomView_ViewBinding(final ShadesCustomView target, View source) {
        this.target = target;

        View view;
        target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
        target.shadeName = Utils.findRequiredViewAsType(source, R.id.shade_name, "field 'shadeName'", TextView.class);
        // A single lookup serves both the field and the click binding, and castView then checks
        // that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.shade_photo, "field 'shadePhoto' and method 'onPhotoClick'");
        target.shadePhoto = Utils.castView(view, R.id.shade_photo, "field 'shadePhoto'", ImageView.class);
        shadePhotoView = view;
        // The debouncing listener filters out rapid repeat clicks before calling onPhotoClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPhotoClick();
            }
        });
        target.ivWellaBrand = Utils.findRequiredViewAsType(source, R.id.iv_wella_brand, "field 'ivWellaBrand'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShadesCustomView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productName = null;
        target.shadeName = null;
        target.shadePhoto = null;
        target.ivWellaBrand = null;

        shadePhotoView.setOnClickListener(null);
        shadePhotoView = null;
    }
}
