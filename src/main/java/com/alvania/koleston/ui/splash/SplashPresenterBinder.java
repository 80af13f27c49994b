/*
 * Assigns the presenter to a splash screen's package-private field from outside the class.
 */
package com.alvania.koleston.ui.splash;

import screens.SplashPresenter;

public final class SplashPresenterBinder {
  static public void setPresenter(SplashActivity binder, SplashPresenter value) {
    binder.presenter = value;
  }
}
