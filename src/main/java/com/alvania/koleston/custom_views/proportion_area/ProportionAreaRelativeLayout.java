/*
 * Lays out a conversion formula together with one to three shade views, their display names and
 * the plus and colon separators between them. setShade picks what to show from the number of
 * shades. With one shade it hides the name row and sizes the single shade's holder from a height
 * estimate. That estimate comes from the screen height, minus the bottom menu, search margin,
 * action bar and status bar, scaled by percentage guides and layout weights read from resources.
 * With two or more shades the holder goes back to full width and the extra shades and names are
 * bound. setImageClickCallback gives all three shade views the same listener.
 */
package com.alvania.koleston.custom_views.proportion_area;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.shade_view.ShadesCustomView;
import com.alvania.koleston.data.model.conversions.ResultWrapper;
import com.alvania.koleston.data.model.conversions.ShadeInfo;

import timber.log.Timber;

public class ProportionAreaRelativeLayout extends RelativeLayout {

    @BindView(R.id.tv_formula)
    TextView tvFormula;
    @BindView(R.id.shade_view_left)
    ShadesCustomView shadeViewLeft;
    @BindView(R.id.shade_view_right)
    ShadesCustomView shadeViewRight;
    @BindView(R.id.shade_view_third)
    ShadesCustomView shadeViewRightThird;
    @BindView(R.id.ll_holder)
    LinearLayout llHolder;
    @BindView(R.id.tv_prop_left)
    TextView tvProportionLeft;
    @BindView(R.id.tv_prop_right)
    TextView tvProportionRight;
    @BindView(R.id.tv_prop_third)
    TextView tvProportionThird;
    @BindView(R.id.tv_two_dots_second)
    TextView tvTwoDotsSecond;
    @BindView(R.id.iv_plus)
    ImageView ivSplitPlus;
    @BindView(R.id.iv_plus_second)
    ImageView ivSplitPlusSecond;
    @BindView(R.id.ll_proportion_holder)
    LinearLayout llProportionHolder;

    public ProportionAreaRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Reads a dimen entry as a plain float, such as a fraction or a weight, not as a pixel size,
     * so the entry must hold a float value.
     */
    private float getFloatResource(@DimenRes int dimenId) {
        TypedValue typedValue = new TypedValue();
        getResources().getValue(dimenId, typedValue, true);
        return typedValue.getFloat();
    }

    private int getActionBarHeight() {
        // Resolves the theme's actionBarSize attribute. The result is 0 if the theme does not set
        // it. The TypedArray is recycled right after the single read.
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        int preferenceHeight = (int) ta.getDimension(0, 0);
        ta.recycle();
        return preferenceHeight;
    }

    public void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.layout_shade_proportion_view, this, true);
        ButterKnife.bind(view);
    }

    public int getBetterHeightForProportionView() {
        // For example, with a 1920 screen, a 150 menu, a 50 margin, a 168 action bar and a 72
        // status bar, 1480 pixels remain.
        int heightMinusBottomView = getScreenHeight() - getPixelSize(R.dimen.bt_menu_height) - getPixelSize(R.dimen.search_top_margin) - getActionBarHeight() - getStatusBarHeight();

        // The share between the two guides is 1 - top - (1 - bottom). With top 0.2 and bottom 0.9
        // that is 0.7, and 0.7 * 1480 = 1036.
        int propHeightByPercent = (int) ((1 - getFloatResource(R.dimen.percent_guide_top) - (1 - getFloatResource(R.dimen.percent_guide_bottom))) * heightMinusBottomView);
        Timber.d("Calculated prop. lay height: %s", propHeightByPercent);
        float shadeHeightParkWeight = getFloatResource(R.dimen.shade_height_weight);
        float totalBalanceWeight = getFloatResource(R.dimen.formula_height_weight) + shadeHeightParkWeight + getFloatResource(R.dimen.proportion_height_weight);
        // The shade's share of the three weights: with formula 1, shade 3 and proportion 1 it is
        // 3/5 = 0.6, so the method returns (int)(1036 * 0.6) = 621.
        float shadeHeightPercentWeight = shadeHeightParkWeight / totalBalanceWeight;
        return (int) (propHeightByPercent * shadeHeightPercentWeight);
    }

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            // The system dimen is looked up by name. If it is not found, the height stays 0,
            // unless the lookup throws NotFoundException, in which case a fixed 72 is used.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Resources.NotFoundException e) {
            statusBarHeight = 72;
        }
        return statusBarHeight;
    }


    public void setImageClickCallback(ShadesCustomView.ShadeSelectListener shadeSelectListener) {
        shadeViewRight.setCallback(shadeSelectListener);
        shadeViewLeft.setCallback(shadeSelectListener);
        shadeViewRightThird.setCallback(shadeSelectListener);
    }

    /**
     * The list must hold at least one shade, or get(0) throws. Only the first three shades are
     * ever shown. With 1 shade only the left view is visible; with 2 the plus and the right view
     * appear; with 3 or more the second plus, the colon, the third name and the third view appear
     * as well.
     */
    public void setShade(ResultWrapper listResult) {
        ShadeInfo left = listResult.getShades().get(0);
        shadeViewLeft.bindData(left, left.getBrandLogoLocalPath());
        shadeViewRightThird.setVisibility(listResult.getShades().size() < 3 ? View.GONE : View.VISIBLE);
        ivSplitPlusSecond.setVisibility(listResult.getShades().size() < 3 ? View.GONE : View.VISIBLE);
        tvTwoDotsSecond.setVisibility(listResult.getShades().size() < 3 ? View.GONE : View.VISIBLE);
        tvProportionThird.setVisibility(listResult.getShades().size() < 3 ? View.GONE : View.VISIBLE);
        shadeViewRight.setVisibility(listResult.getShades().size() < 2 ? View.GONE : View.VISIBLE);
        ivSplitPlus.setVisibility(listResult.getShades().size() >= 2 ? View.VISIBLE : View.GONE);
        if (listResult.getShades().size() == 1) {
            hideProportionHolder();
            // Both dimens are truncated to ints before use, so only their whole-number parts set
            // the width-to-height ratio.
            int calculatedWidth = (int) getFloatResource(R.dimen.shade_width_proportion);
            int calculatedHeight = (int) getFloatResource(R.dimen.shade_height_proportion);

            int realHeight = getBetterHeightForProportionView();
            // The division is done in integers before the multiplication. For example, with
            // realHeight 621, a height of 3 and a width of 2: 621 / 3 = 207, and 207 * 2 = 414.
            int realWidth = (realHeight / calculatedHeight) * calculatedWidth;
            Timber.d("Calculated height: %s", realHeight);
            Timber.d("Calculated width: %s", realWidth);
            // A zero height with a weight lets the parent LinearLayout size the holder by weight,
            // while the width is fixed to the computed value.
            LinearLayout.LayoutParams holderParams = new LinearLayout.LayoutParams(realWidth, 0);
            holderParams.gravity = Gravity.CENTER_HORIZONTAL;
            holderParams.weight = getFloatResource(R.dimen.shade_height_weight);
            llHolder.setLayoutParams(holderParams);
        } else {
            // A reused view may hold the one-shade state: the row and the full width come back.
            llProportionHolder.setVisibility(View.VISIBLE);
            // This reuses the params from the one-shade branch, keeping their weight, and changes
            // only the width. The cast requires llHolder's parent to be a LinearLayout.
            LinearLayout.LayoutParams holderParams = (LinearLayout.LayoutParams) llHolder.getLayoutParams();
            holderParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            llHolder.setLayoutParams(holderParams);
            shadeViewRight.bindData(listResult.getShades().get(1), listResult.getShades().get(1).getBrandLogoLocalPath());
            // The left name is only set in this branch. In the one-shade case the name row is
            // INVISIBLE, which hides it but still keeps its space in the layout.
            tvProportionLeft.setText(left.getDisplayName());
            tvProportionRight.setText(listResult.getShades().get(1).getDisplayName());
            if (listResult.getShades().size() > 2) {
                tvProportionThird.setText(listResult.getShades().get(2).getDisplayName());
                shadeViewRightThird.bindData(listResult.getShades().get(2), listResult.getShades().get(2).getBrandLogoLocalPath());
            }
        }
        setFormula(listResult.getFormula());
    }


    private int getPixelSize(@DimenRes int pixelSizeId) {
        return getResources().getDimensionPixelSize(pixelSizeId);
    }

    private void hideProportionHolder() {
        llProportionHolder.setVisibility(View.INVISIBLE);
    }

    public static int getScreenHeight() {
        // Uses the system resources, so this is the full display height in pixels, not this view's
        // own size.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public void setFormula(String formula) {
        tvFormula.setText(formula);
    }

}
