/*
 * Sets a ShadePresenter into the activity's package-private presenter field.
 */
package com.alvania.koleston.ui.shade_zoom;

import app.shade.ShadePresenter;

public final class ShadeZoomInjector {

      public static void injectPresenter(ShadeZoomActivity object, ShadePresenter presenter) {
        object.presenter = presenter;
      }
    }
