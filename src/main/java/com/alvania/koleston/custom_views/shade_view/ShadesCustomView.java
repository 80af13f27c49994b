/*
 * A relative-layout card that shows one ShadeInfo: its category name, its shade name, a thumbnail
 * photo and an optional brand logo. The attribute constructor lets the view be inflated from XML,
 * and it inflates layout_shade_view_v2 into itself and binds the child views straight away.
 * bindData stores the ShadeInfo that onPhotoClick later reads, so it must run before the photo can
 * be tapped. A tap reaches the listener given to setCallback only when the shade has an image pair
 * and a listener has been set.
 */
package com.alvania.koleston.custom_views.shade_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alvania.koleston.R;
import com.alvania.koleston.data.model.ImagePair;
import com.alvania.koleston.data.model.conversions.ShadeInfo;

import java.io.File;

import com.annimon.stream.Optional;

import com.bumptech.glide.signature.ObjectKey;

public class ShadesCustomView extends RelativeLayout {

    @BindView(R.id.shade_name)
    TextView shadeName;
    @BindView(R.id.shade_photo)
    ImageView shadePhoto;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.iv_wella_brand)
    ImageView ivWellaBrand;
    /**
     * Empty until setCallback runs, and taps on the photo are dropped while it stays empty.
     */
    private Optional<ShadeSelectListener> callback = Optional.empty();
    private ShadeInfo shadeInfo;

    public ShadesCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void notifyShadeSelected(ShadeSelectListener callback) {
        // The shade's color id is passed as shadeId, and its particle's brand id as productId.
        callback.onShadeSelected(shadeInfo.getColorId(), shadeInfo.getParticle().getBrandId());
    }

    private void loadShadePhoto(ImagePair imagePair) {
        // If the thumb path is null or names no existing file, the placeholder is shown instead.
        if (imagePair.getThumb() != null && new File(imagePair.getThumb()).exists()) {
            Glide
                    .with(getContext())
                    .load(new File(imagePair.getThumb()))
                    .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                    .into(shadePhoto);
        } else {
            shadePhoto.setImageResource(R.drawable.img_cg_shade_placeholder);
        }
    }

    public void initView() {
        ButterKnife.bind(LayoutInflater.from(getContext()).inflate(R.layout.layout_shade_view_v2, this, true));
    }

    public void bindData(ShadeInfo shadeInfo, String brandLogoPhotoPath) {
        this.shadeInfo = shadeInfo;

        productName.setText(shadeInfo.getCategoryName());
        shadeName.setText(shadeInfo.getParticle().getKolestonShade());

        // A ShadeInfo with no image pair shows the placeholder instead of a photo.
        shadeInfo.getImagePairOptional()
                .ifPresentOrElse(this::loadShadePhoto, this::showPlaceholder);

        // A null or empty logo path leaves the logo view as it was.
        if(brandLogoPhotoPath != null && !brandLogoPhotoPath.isEmpty()){
            Glide
                    .with(getContext())
                    .load(new File(brandLogoPhotoPath))
                    .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                    .into(ivWellaBrand);
        }
    }

    @OnClick(R.id.shade_photo)
    public void onPhotoClick() {
        // Without an image pair the tap does nothing, and the pair itself is never passed on to
        // the listener.
        shadeInfo.getImagePairOptional().ifPresent(this::dispatchPhotoSelection);
    }

    private void dispatchPhotoSelection(ImagePair imagePair) {
        callback.ifPresent(this::notifyShadeSelected);
    }

    private void showPlaceholder() {
        shadePhoto.setImageResource(R.drawable.img_cg_shade_placeholder);
    }

    /**
     * Replaces any earlier listener. Optional.of rejects null, so passing null throws.
     */
    public void setCallback(ShadeSelectListener shadeSelectListener) {
        this.callback = Optional.of(shadeSelectListener);
    }

    public interface ShadeSelectListener {
        void onShadeSelected(String shadeId, String productId);
    }
}
