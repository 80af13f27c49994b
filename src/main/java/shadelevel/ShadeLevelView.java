/*
 * Display calls for the shade levels screen, all made by ShadeLevelPresenter.
 */
package shadelevel;

import java.util.List;

import app.filter.ShadeFilter;
import app.mvp.MvpView;

import model.LightType;

public interface ShadeLevelView extends MvpView {
    void setCategoryImage(String path);

    void setInfo(String info);

    /**
     * True for outdoor lighting. The presenter always sets it together with the two icon flags and
     * setMode.
     */
    void setLampSunChecked(boolean checked);

    void setLampIconSelected(boolean selected);

    void setSunIconSelected(boolean selected);

    void setMode(LightType mode);

    /**
     * One entry per level, in the order the use case gives.
     */
    void showShades(List<ShadeFilter> items, LightType mode);
}
