/*
 * Declares the calls the presenter makes to draw a shade screen: category and title text, the
 * shade image list and scroll position, the indoor and outdoor toggles, and the visibility of the
 * navigation, favourite and brand controls.
 */
package app.shade;

import app.mvp.MvpView;

import app.product.ProductInfo;

import model.LightType;

import java.util.List;

public interface ShadeView extends MvpView {
    void setCategoryName(String categoryName);

    void showProduct(ProductInfo productInfo, String name);

    /**
     * ***************************** ShadeList **************************************
     */
    void setShadeTitle(String categoryName);

    /**
     * Entries follow the presenter's shade order, so scrollToPosition indexes line up with this
     * list.
     */
    void showShades(List<ShadeImages> strings, LightType lighting);

    void setLightMode(LightType lighting);

    void setOutdoorEnabled(boolean enabled);

    void setOutdoorChecked(boolean outdoor);

    void setIndoorChecked(boolean indoor);

    void scrollToPosition(int position);

    /**
     * Receives View.VISIBLE or View.INVISIBLE from the presenter.
     */
    void setNextVisibility(int i);

    void setPrevVisibility(int i);

    void setFavoriteVisibility(int i);

    void setBrandVisibility(int visibility);
}
