/*
 * Tips overlay stand-in (see ShowcaseView): draws the overlay into a buffer. erase fills the buffer
 * with the background, drawShowcase cuts the showcase out around a centre, drawToCanvas copies the
 * buffer onto the screen; the showcase's width and height are where the overlay lets touches
 * through.
 */
package com.github.amlcurran.showcaseview;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface ShowcaseDrawer {
    void drawShowcase(Bitmap buffer, float centerX, float centerY, float scaleMultiplier);

    void erase(Bitmap buffer);

    float getBlockedRadius();

    int getShowcaseHeight();

    int getShowcaseWidth();

    void setBackgroundColour(int backgroundColour);

    void drawToCanvas(Canvas canvas, Bitmap buffer);

    void setShowcaseColour(int showcaseColour);
}
