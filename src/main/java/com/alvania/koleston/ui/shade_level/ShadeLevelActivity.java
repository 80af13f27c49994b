/*
 * Shows the levels of one shade product. start serialises the ProductInfo to JSON inside the
 * intent, and onCreate parses it back and hands it to the presenter. The presenter then drives the
 * screen through the ShadeLevelView callbacks. User changes to the lamp/sun switch go to
 * presenter.setOutdoor, while presenter-driven switch updates detach the listener so they do not
 * echo back. showShades builds one item view per filter on its first call and afterwards updates
 * those same views in place.
 */
package com.alvania.koleston.ui.shade_level;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.CustomToolbar;
import com.alvania.koleston.custom_views.shade_level_view.ShadeLevelItemView;
import com.alvania.koleston.ui.base.BaseActivity;

import java.io.File;
import java.util.List;

import app.mvp.MvpPresenter;
import app.mvp.PresenterActivity;

import app.product.ProductInfo;
import app.filter.ShadeFilter;

import model.LightType;

import shadelevel.ShadeLevelPresenter;
import shadelevel.ShadeLevelView;

import com.bumptech.glide.signature.ObjectKey;

public class ShadeLevelActivity extends PresenterActivity implements ShadeLevelView {
    /**
     * Package-private so that ShadeLevelInjector, in the same package, can assign it. onCreate
     * fills it through the activity component.
     */
    ShadeLevelPresenter presenter;

    @BindView(R.id.iv_category)
    ImageView ivCategory;
    @BindView(R.id.iv_lamp)
    ImageView ivLamp;
    @BindView(R.id.iv_sun)
    ImageView ivSun;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.sw_lamp_sun)
    Switch swLampSun;
    @BindView(R.id.ll_levels)
    LinearLayout llLevels;
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    /**
     * Kept in a field so setLampSunChecked can detach and then reattach this exact instance.
     */
    private CompoundButton.OnCheckedChangeListener lampSunListener = (button, checked) -> {
        onLampSunChanged(button, checked);
    };

    public static void start(BaseActivity baseActivity, ProductInfo shade, String brand) {
        Intent intent = new Intent(baseActivity, ShadeLevelActivity.class);
        Gson gson = new Gson();
        // The extra keyed shade_id carries the whole ProductInfo as JSON, not just an id. onCreate
        // parses it back with Gson.
        intent.putExtra("shade_id", gson.toJson(shade));
        intent.putExtra("current_brand", brand);
        baseActivity.startActivity(intent);
        baseActivity.applyOpenTransition();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shade_level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede attachView, because presenter is still null until the component
        // assigns it.
        getActivityComponent().inject(this);
        presenter.attachView(this);


        String shadeId = getIntent().getStringExtra("shade_id");
        Gson gson = new Gson();
        ProductInfo shade = gson.fromJson(shadeId, ProductInfo.class);
        presenter.setShade(shade);

        swLampSun.setOnCheckedChangeListener(lampSunListener);

        String brand = getIntent().getStringExtra("current_brand");

        int titleId = R.string.shade_level__screen_title;
        // Calling equalsIgnoreCase on the literal tolerates a missing brand extra: a null brand
        // keeps the default title. A brand written as "True Grey" still selects the true-grey
        // title.
        if ("true grey".equalsIgnoreCase(brand)) {
            titleId = R.string.shade_level_true_gray_screen_title;
        }

        toolbar.setToolbarTitle(getString(titleId));
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected CustomToolbar.ToolbarStyle getToolbarConfig() {
        return CustomToolbar.ToolbarStyle.create().showMenu(false).withBackButton(true);
    }

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }

    ///////////////////////////////////////////////////////////////////////////
    // UI handlers
    ///////////////////////////////////////////////////////////////////////////

    private void onLampSunChanged(CompoundButton compoundButton, boolean b) {
        presenter.setOutdoor(b);
    }

    ///////////////////////////////////////////////////////////////////////////
    // ShadeLevelView
    ///////////////////////////////////////////////////////////////////////////


    @Override
    public void setCategoryImage(String name) {
        // A signature built from the current time gives each call a new cache key. Glide therefore
        // reloads the file from disk even when the path is unchanged.
        Glide.with(this)
                .load(new File(name))
                .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                .into(ivCategory);
    }

    @Override
    public void setInfo(String info) {
        tvInfo.setText(info);
    }

    @Override
    public void setLampSunChecked(boolean checked) {
        // Without detaching the listener first, this programmatic setChecked would call
        // onLampSunChanged and feed the presenter's own value back into setOutdoor.
        swLampSun.setOnCheckedChangeListener(null);
        swLampSun.setChecked(checked);
        swLampSun.setOnCheckedChangeListener(lampSunListener);
    }

    @Override
    public void setLampIconSelected(boolean selected) {
        ivLamp.setImageResource(selected ? R.drawable.ic_lightbulb_selected : R.drawable.ic_lightbulb_white);
    }

    @Override
    public void setSunIconSelected(boolean selected) {
        ivSun.setImageResource(selected ? R.drawable.ic_sun_selected : R.drawable.ic_sun_white);
    }

    @Override
    public void setMode(LightType mode) {

    }

    @Override
    public void showShades(List<ShadeFilter> items, LightType mode) {
        // Only the first call creates children. Later calls update the child at the same index, so
        // they rely on the list matching those children index for index.
        if (llLevels.getChildCount() == 0) {
            // One shared LayoutParams with weight 1 gives every level an equal share of the
            // container; with four items, each gets a quarter.
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            for (int i = 0; i < items.size(); i++) {
                ShadeLevelItemView view = new ShadeLevelItemView(this);
                view.setData(items.get(i));
                llLevels.addView(view, llp);
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                ShadeLevelItemView view = (ShadeLevelItemView) llLevels.getChildAt(i);
                view.updateShadeImage(items.get(i));
            }
        }
    }
}
