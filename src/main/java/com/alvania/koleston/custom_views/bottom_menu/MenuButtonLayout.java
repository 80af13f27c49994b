/*
 * Draws one bottom-menu button, built in code from a ButtonModel that supplies the icon drawable
 * and the caption string. setupView inflates the child layout, binds the icon and caption views,
 * and sets the icon as the image's background. setEnabling then picks the active or inactive
 * style. Each style tints the icon, colours the caption, sets its text size and sets the icon's
 * top margin, all from resources. The same call records the flag that isEnabled reports.
 */
package com.alvania.koleston.custom_views.bottom_menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvania.koleston.R;

import model.ButtonModel;

/**
 * There is no (Context, AttributeSet) constructor, so this view can only be created in code with a
 * ButtonModel.
 */
@SuppressLint("ViewConstructor")
public class MenuButtonLayout extends LinearLayout {

    @BindView(R.id.iv_progress)
    protected ImageView ivIcon;
    @BindView(R.id.tv_caption)
    protected TextView tvCaption;
    /**
     * This flag is separate from View's own enabled state. Only setActive and setInactive change
     * it, and isEnabled returns it instead of the framework flag.
     */
    private boolean enabled = false;
    private ButtonModel buttonModel;

    public MenuButtonLayout(Context context, ButtonModel buttonModel) {
        super(context);
        this.buttonModel = buttonModel;
        setupView();
    }



    /**
     * The colour is resolved once and used for both the icon tint and the caption, so the two
     * always match.
     */
    private void applyStyle(@ColorRes int textAndIconColorId, @DimenRes int textSizeId, @DimenRes int iconMarginTopResId) {
        int textAndIconColor = ContextCompat.getColor(getContext(), textAndIconColorId);
        applyIconStyle(iconMarginTopResId, textAndIconColor);
        applyTextStyle(textSizeId, textAndIconColor);
    }

    private void setupView() {
        // The inflated views are attached to this layout. Binding must come after inflation,
        // otherwise ivIcon and tvCaption are not found.
        inflate(getContext(), R.layout.menu_btn_layout, this);
        ButterKnife.bind(this);
        // The icon is set as the background, not as the image source, because applyIconStyle tints
        // getBackground().
        ivIcon.setBackgroundResource(buttonModel.getIconRes());
        tvCaption.setText(buttonModel.getCaptionRes());
        tvCaption.setSelected(true);
    }


    private void applyIconStyle(@DimenRes int marginTopResId, int textColor) {
        Drawable img = ivIcon.getBackground();
        androidx.core.graphics.drawable.DrawableCompat.setTint(img, textColor);

        // The icon's size is the same in both states and only its top margin changes. The params
        // are RelativeLayout ones, so the icon must sit in a RelativeLayout in menu_btn_layout.
        int size = getResources().getDimensionPixelSize(R.dimen.bt_menu_icon_size);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.setMargins(0, getResources().getDimensionPixelSize(marginTopResId), 0, 0);
        ivIcon.setLayoutParams(lp);
    }


    private void applyTextStyle(@DimenRes int textSizeResId, int textColor) {
        tvCaption.setTextColor(textColor);
        // getDimension already returns pixels, so the unit is given as PX to stop the size from
        // being scaled a second time.
        tvCaption.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textSizeResId));
    }


    public void setInactive() {
        enabled = false;
        applyStyle(R.color.bottom_menu_text_color_inactive, R.dimen.bt_menu_text_size_inactive, R.dimen.bt_menu_icon_margin_top_inactive);
    }


    public void setActive() {
        enabled = true;
        applyStyle(R.color.bottom_menu_text_color_active, R.dimen.bt_menu_text_size_active, R.dimen.bt_menu_icon_margin_top_active);
    }


    public void setEnabling(boolean enabled) {
        if (enabled) {
            setActive();
        } else {
            setInactive();
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }


}
