/*
 * Keeps the shown shade and redraws the view from it and from the lighting held in ShadeSettings.
 * setShade binds everything, while setOutdoor stores the new lighting and redraws only the level
 * part. Both go through bindLevels, which reads the lighting back from settings.
 */
package shadelevel;

import android.content.Context;

import app.mvp.MvpPresenter;
import app.product.ProductInfo;
import app.shade.ShadeSettings;
import app.usecase.ShadeLevelsFilterUseCase;

import model.LightType;

/**
 * Drives the shade levels screen for one shade: its category and name, the lighting switch, and
 * the shade's photo at each level for the stored hair profile and lighting.
 */
public class ShadeLevelPresenter extends MvpPresenter<ShadeLevelView> {

    private final ShadeSettings settings;
    private final ShadeLevelsFilterUseCase shadeLevelsFilter;
    private final Context context;
    /**
     * This stays null until setShade is called. bindLevels reads it, so setShade must come before
     * setOutdoor while a view is attached.
     */
    private ProductInfo shade;

    public ShadeLevelPresenter(ShadeSettings settings, ShadeLevelsFilterUseCase shadeLevelsFilter, Context context) {
        this.settings = settings;
        this.shadeLevelsFilter = shadeLevelsFilter;
        this.context = context;
    }

    public void setShade(ProductInfo shade) {
        this.shade = shade;
        getViewOrThrow().ifPresent(this::bindShade);
    }

    public void setOutdoor(boolean checked) {
        // The lighting is stored in settings rather than here, so bindLevels and anything else
        // reading the settings see it.
        settings.setLighting(checked ? LightType.OUTDOOR : LightType.INDOOR);
        getViewOrThrow().ifPresent(this::bindLevels);
    }

    private void bindShade(ShadeLevelView view) {
        view.setCategoryImage(shade.getCategoryImage());
        view.setInfo(shade.getCategoryName() + " " + shade.getColorName());
        bindLevels(view);
    }

    private void bindLevels(ShadeLevelView view) {
        LightType lighting = settings.getLighting();
        view.setLampSunChecked(lighting == LightType.OUTDOOR);
        view.setLampIconSelected(lighting == LightType.INDOOR);
        view.setSunIconSelected(lighting == LightType.OUTDOOR);
        view.setMode(lighting);
        // The levels come from the use case for this shade's product and color ids.
        view.showShades(shadeLevelsFilter.getShadeLevelsFilters(shade.getProductId(), shade.getColorId()), lighting);
    }
}
