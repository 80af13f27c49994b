/*
 * Being in the fragment's package is what lets it write the presenter field directly.
 */
package com.alvania.koleston.ui.conversion_result;

import app.conversion.ConversionPresenter;

/**
 * Fills the fragment's package-private presenter field. It must be set before onViewCreated runs.
 */
public final class ConversionResultInjector {
    public static void injectPresenter(ConversionResultFragment fragment,
                                       ConversionPresenter presenter) {
        fragment.presenter = presenter;
    }
}
