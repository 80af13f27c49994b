/*
 * Assigns a ShadeLevelPresenter to the activity's package-private presenter field, which is why it
 * shares that package.
 */
package com.alvania.koleston.ui.shade_level;

import shadelevel.ShadeLevelPresenter;

public final class ShadeLevelInjector {

      public static void injectPresenter(ShadeLevelActivity object, ShadeLevelPresenter presenter) {
        object.presenter = presenter;
      }
    }
