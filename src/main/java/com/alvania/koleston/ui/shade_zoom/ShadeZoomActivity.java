/*
 * Shows the shades of one product as a swipeable pager of zoomable photos, with an indoor/outdoor
 * toggle. start passes the brand and shade ids, and onCreate hands them to the presenter, which
 * answers through the ShadeView callbacks. Swipes, arrow clicks and switch changes go to the
 * presenter. The presenter replies with showShades, scrollToPosition, visibility and light-mode
 * calls, and opens ShadeLevelActivity through showProduct. photoAdapter exists only after
 * showShades, so setLightMode depends on showShades having run first.
 */
package com.alvania.koleston.ui.shade_zoom;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvania.koleston.R;
import com.alvania.koleston.custom_views.CustomToolbar;
import com.alvania.koleston.ui.base.BaseActivity;
import com.alvania.koleston.ui.shade_level.ShadeLevelActivity;

import com.bumptech.glide.load.engine.GlideException;

import uk.co.senab.photoview.PhotoView;

import java.io.File;
import java.util.List;

import app.mvp.MvpPresenter;
import app.mvp.PresenterActivity;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.target.Target;

import app.product.ProductInfo;

import model.LightType;

import app.shade.ShadeImages;
import app.shade.ShadePresenter;
import app.shade.ShadeView;

public class ShadeZoomActivity extends PresenterActivity implements ShadeView {
    /**
     * Package-private so that ShadeZoomInjector can assign it. onCreate fills it through the
     * activity component.
     */
    ShadePresenter presenter;

    @BindView(R.id.iv_category)
    ImageView ivCategory;
    @BindView(R.id.iv_lamp)
    ImageView ivLamp;
    @BindView(R.id.iv_sun)
    ImageView ivSun;
    @BindView(R.id.btn_go_left)
    View btnGoLeft;
    @BindView(R.id.btn_go_right)
    View btnGoRight;
    @BindView(R.id.vp_photo)
    ViewPager vpPhoto;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.sw_lamp_sun)
    Switch swLampSun;
    @BindView(R.id.btn_shade_level)
    TextView btnShadeLevel;
    @BindView(R.id.fast_service_label)
    View fastServiceLabel;

    /**
     * Stored so setOutdoorChecked can detach and then reattach this same listener.
     */
    private CompoundButton.OnCheckedChangeListener lampSunListener = (button, checked) -> {
        onLampSunChanged(button, checked);
    };

    public static void start(BaseActivity baseActivity, String brandId, String shadeId) {
        Intent intent = new Intent(baseActivity, ShadeZoomActivity.class);
        intent.putExtra("shade_id", shadeId);
        intent.putExtra("brand_id", brandId);
        baseActivity.startActivity(intent);
        baseActivity.applyOpenTransition();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shade_zoom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        // The view is attached before setProduct, so any callbacks the presenter makes while
        // loading have a view to reach.
        presenter.attachView(this);

        String shadeId = getIntent().getStringExtra("shade_id");
        String brandId = getIntent().getStringExtra("brand_id");
        presenter.setProduct(brandId, shadeId);
        // ViewPager also reports onPageSelected when setCurrentItem moves it to a different page.
        // A scrollToPosition to a new index therefore comes back here as selectShadeAt.
        vpPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                presenter.selectShadeAt(position);
            }
        });

        swLampSun.setOnCheckedChangeListener(lampSunListener);
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected CustomToolbar.ToolbarStyle getToolbarConfig() {
        return CustomToolbar.ToolbarStyle.create().showMenu(true).withBackButton(true);
    }

    @Override
    public MvpPresenter getPresenter() {
        return presenter;
    }

    ///////////////////////////////////////////////////////////////////////////
    // UI handlers
    ///////////////////////////////////////////////////////////////////////////

    @OnClick(value = {R.id.btn_go_left, R.id.btn_go_right})
    public void onLeftRightClick(View v) {
        // Both arrows share this handler, which tells them apart by view id. Any other id falls
        // through with no action.
        switch (v.getId()) {
            case R.id.btn_go_left:
                presenter.selectPrevious();
                break;
            case R.id.btn_go_right:
                presenter.selectNext();
                break;

        }
    }

    @OnClick(R.id.btn_shade_level)
    public void onShadeLevelClick() {
        presenter.confirmShade();
    }

    private void onLampSunChanged(CompoundButton compoundButton, boolean b) {
        presenter.setOutdoor(b);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only after onCreate, so the presenter can
        // refresh the light state each time.
        presenter.onLightValueChanged();
    }

    ///////////////////////////////////////////////////////////////////////////
    // ShadeView
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void showShades(List<ShadeImages> shadeList, LightType mode) {
        // Each call builds a fresh adapter, which also drops the previous adapter's cached
        // placeholder drawable.
        photoAdapter = new PhotoPagerAdapter(this, shadeList, mode);
        vpPhoto.setAdapter(photoAdapter);
    }

    /**
     * "shade levels" becomes "Shade levels". An empty string makes substring throw, and the catch
     * returns it unchanged. A null input throws on the first call, and the catch returns null.
     */
    public static String capitalizeFirst(String str) {
        try {
            str = str.substring(0, 1).toUpperCase() + str.substring(1);
        } catch (Exception ex) {
            //ignore
        }
        return str;
    }

    @Override
    public void setBrandVisibility(int visibility) {
        // Lowercasing first makes only the first letter uppercase: a text such as "SHADE LEVELS"
        // is shown as "Shade levels".
        String text = getResources().getString(R.string.btn_shade_levels).toLowerCase();
        btnShadeLevel.setText(capitalizeFirst(text));
        btnShadeLevel.setVisibility(visibility);
    }

    @Override
    public void setFavoriteVisibility(int visibility) {
        fastServiceLabel.setVisibility(visibility);
    }

    @Override
    public void setPrevVisibility(int visible) {
        btnGoLeft.setVisibility(visible);
    }

    @Override
    public void setNextVisibility(int visible) {
        btnGoRight.setVisibility(visible);
    }

    @Override
    public void setOutdoorChecked(boolean checked) {
        // Detaching the listener keeps this presenter-driven update from calling setOutdoor back.
        swLampSun.setOnCheckedChangeListener(null);
        swLampSun.setChecked(checked);
        swLampSun.setOnCheckedChangeListener(lampSunListener);
    }

    @Override
    public void setCategoryName(String name) {
        // The time-based signature forces Glide to reload the file rather than serve a cached
        // image for the same path.
        Glide.with(this)
                .load(new File(name))
                .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                .into(ivCategory);
    }

    @Override
    public void setShadeTitle(String title) {
        tvInfo.setText(title);
    }

    @Override
    public void setIndoorChecked(boolean checked) {
        ivLamp.setImageResource(checked ? R.drawable.ic_lightbulb_selected : R.drawable.ic_lightbulb_white);
    }

    @Override
    public void setOutdoorEnabled(boolean enable) {
        ivSun.setImageResource(enable ? R.drawable.ic_sun_selected : R.drawable.ic_sun_white);
    }

    @Override
    public void setLightMode(LightType mode) {
        // Both the mode change and the index restore require photoAdapter, which showShades
        // creates.
        photoAdapter.setPhotoType(mode);
        int currentPosition = vpPhoto.getCurrentItem();
        // PagerAdapter's default getItemPosition keeps existing pages after notifyDataSetChanged,
        // so the adapter is set again to rebuild every page in the new mode. setAdapter moves the
        // pager back to page 0, which is why the saved position is restored next; when that
        // position is not 0, onPageSelected fires and calls selectShadeAt.
        vpPhoto.setAdapter(photoAdapter);
        vpPhoto.setCurrentItem(currentPosition);
    }


    @Override
    public void scrollToPosition(int position) {
        vpPhoto.setCurrentItem(position);
    }

    @Override
    public void showProduct(ProductInfo shade, String brand) {
        ShadeLevelActivity.start(this, shade, brand);
    }

    /**
     * Null until showShades runs. Reused by setLightMode to switch photos without rebuilding the
     * list.
     */
    private PhotoPagerAdapter photoAdapter;

    /**
     * Inner class, so that onResourceReady can compare positions against the activity's vpPhoto.
     */
    public class PhotoPagerAdapter extends PagerAdapter {

        private Context context;
        private List<ShadeImages> items;
        private LightType mode;
        /**
         * The last image loaded for the page that was current at load time. It serves as the
         * placeholder for later loads, so a newly built page shows that image until its own
         * arrives.
         */
        private Drawable currentDrawable;


        public PhotoPagerAdapter(Context context, List<ShadeImages> items, LightType currentMode) {
            super();
            this.context = context;
            this.items = items;
            this.mode = currentMode;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is its PhotoView itself, as returned by instantiateItem.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final PhotoView imageView = new PhotoView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // INDOOR picks the indoor full image. Any other mode falls to the outdoor one.
            String drawablePath = mode == LightType.INDOOR ?
                    items.get(position).getIndoorFull() :
                    items.get(position).getOutdoorFull();

            // With no full-image path, file stays null and the thumb URL below is loaded instead.
            File file = (drawablePath != null) ? new File(drawablePath) : null;

            String url =
                    mode == LightType.INDOOR ?
                            items.get(position).getIndoorThumb() :
                            items.get(position).getOutdoorThumb();

            // a local file takes precedence over the remote url
            (file != null ? Glide.with(context).load(file) :
                    Glide.with(context).load(url))
                    .placeholder(currentDrawable)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object requestModel, Target<Drawable> target, DataSource dataSource, boolean firstResource) {
                            // ViewPager also builds neighbouring pages. Only a result for the page
                            // shown at that moment replaces the cached placeholder, so preloaded
                            // neighbours do not overwrite it.
                            if (position == vpPhoto.getCurrentItem()) {
                                currentDrawable = resource;
                            }
                            // Returning false lets Glide still put the resource into the view
                            // itself.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException exception, Object requestModel, Target<Drawable> target, boolean firstResource) {
                            // Returning false leaves failure handling to Glide's normal path.
                            return false;
                        }
                    })
                    .into(imageView);

            // instantiateItem must add the view to the container itself; the pager does not add
            // it.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view added in instantiateItem, which isViewFromObject matched.
            container.removeView((View) object);
        }

        public void setPhotoType(LightType mode) {
            this.mode = mode;
            // notifyDataSetChanged alone leaves existing pages as they are, so setLightMode also
            // sets the adapter again.
            notifyDataSetChanged();
        }
    }
}
