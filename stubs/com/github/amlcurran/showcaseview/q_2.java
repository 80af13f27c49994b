/*
 * Tips overlay stand-in (see r_2): draws the overlay into a buffer. a fills the buffer with the
 * background, e cuts the showcase out around a centre, f copies the buffer onto the screen; h and
 * c give the cut-out's width and height, which the overlay lets touches through.
 */
package com.github.amlcurran.showcaseview;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface q_2 {
    void e(Bitmap buffer, float centerX, float centerY, float scaleMultiplier);

    void a(Bitmap buffer);

    float b();

    int c();

    int h();

    void d(int backgroundColour);

    void f(Canvas canvas, Bitmap buffer);

    void g(int showcaseColour);
}
