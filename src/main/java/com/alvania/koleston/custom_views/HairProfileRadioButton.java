/*
 * Option button that marks its checked state with v_check and a red name, or a black name when
 * unchecked.
 */
package com.alvania.koleston.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alvania.koleston.R;

import app.util.SpanUtils;

public class HairProfileRadioButton extends CheckableLinearLayout {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_img)
    ImageView ivImg;

    public boolean checked;

    public HairProfileRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        findViewById(R.id.v_check).setVisibility(this.checked ? VISIBLE : INVISIBLE);
        // Uses tvName, so the view must be bound before the first setChecked call, as
        // FilterRadioGroup.setButtons does.
        tvName.setTextColor(SpanUtils.getColorCompat(getContext(), this.checked ? R.color.text_color_red : R.color.text_color_black));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Toggling flips the state and redraws both the check mark and the text color.
        setChecked(!checked);
    }
}
