package app.injection;

import com.alvania.koleston.ui.conversion_guide.ConversionGuideFragment;
import com.alvania.koleston.ui.conversion_result.ConversionResultFragment;
import com.alvania.koleston.ui.shade_charts.ShadeChartsFragment;

/**
 * Fragment-level entry points obtained from ActivityInjector.createFragmentInjector. Each method
 * fills the fields of the given fragment.
 */
public interface FragmentInjector {
    void injectConversionGuideFragment(ConversionGuideFragment conversionGuideFragment);

    void injectShadeChartsFragment(ShadeChartsFragment shadeChartsFragment);

    void injectConversionResultFragment(ConversionResultFragment conversionResultFragment);
}
