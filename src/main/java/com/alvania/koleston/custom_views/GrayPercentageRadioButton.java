/*
 * Option button that stores its checked state in its own field and marks it by showing fl_check.
 */
package com.alvania.koleston.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvania.koleston.R;

public class GrayPercentageRadioButton extends CheckableLinearLayout {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_img)
    ImageView ivImg;

    public boolean checked;

    public GrayPercentageRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // INVISIBLE rather than GONE keeps the mark's space, so the button does not resize when
        // toggled.
        findViewById(R.id.fl_check).setVisibility(this.checked ? VISIBLE : INVISIBLE);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
