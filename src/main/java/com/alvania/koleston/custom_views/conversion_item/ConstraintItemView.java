/*
 * Shows one conversion result as a row. It inflates its layout, binds the caption and the
 * proportion area, and on bindData hands the result and a shade-click listener to that area. The
 * caption's text and highlighting are left entirely to SpanUtils.highlightFirstMatch, which is
 * given the result's top caption and counterpart name.
 */
package com.alvania.koleston.custom_views.conversion_item;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.proportion_area.ProportionAreaRelativeLayout;
import com.alvania.koleston.custom_views.shade_view.ShadesCustomView;
import com.alvania.koleston.data.model.conversions.ResultWrapper;

import app.util.SpanUtils;

public class ConstraintItemView extends ConstraintLayout {

    @BindView(R.id.tv_match_desc)
    TextView tvCaption;

    @BindView(R.id.proportion_layout)
    ProportionAreaRelativeLayout proportionLayout;


    public ConstraintItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void bindCaption(ResultWrapper data) {
        String manufacturerName = data.getTopCaption();
        String tone;

        // The counterpart name is passed to the helper as the part to highlight, in black.
        tone = data.getCounterpartName();
        SpanUtils.highlightFirstMatch(tvCaption, manufacturerName, tone,
                Color.BLACK);
    }

    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot set to true, inflate returns this view itself, so bind(view) fills
        // this object's fields. This runs in the constructor, so the fields are set before any
        // bindData call.
        View view = inflater.inflate(R.layout.constraint_item_view, this, true);
        ButterKnife.bind(view);

    }


    /**
     * Can be called again on a reused row. Each call rebinds the shade views, the click callbacks
     * and the caption from the new data.
     */
    public void bindData(ResultWrapper data, ShadesCustomView.ShadeSelectListener shadeSelectListener) {
        proportionLayout.setShade(data);
        proportionLayout.setImageClickCallback(shadeSelectListener);
        bindCaption(data);
    }

}
