/*
 * Writes FiltersActivity's presenter from outside that class, which sharing its package makes
 * possible.
 */
package com.alvania.koleston.ui.filters;

import filters.FiltersPresenter;

public final class FiltersActivityInjector {

      /**
       * Sets the package-visible presenter field before onCreate uses it.
       */
      public static void setPresenter(FiltersActivity object, FiltersPresenter presenter) {
        object.presenter = presenter;
      }
    }
