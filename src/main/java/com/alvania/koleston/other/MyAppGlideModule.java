/*
 * Empty Glide application module; only its AppGlideModule subclass type is declared.
 */
package com.alvania.koleston.other;

public final class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {

}
