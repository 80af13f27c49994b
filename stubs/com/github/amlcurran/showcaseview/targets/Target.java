/*
 * Tips overlay stand-in (see com.github.amlcurran.showcaseview.ShowcaseView): what the overlay points at.
 * The code only names the two kinds, PointTarget and ViewTarget.
 */
package com.github.amlcurran.showcaseview.targets;

import android.graphics.Point;

public interface Target {
    /**
     * The point in window coordinates, or null when it can't be known yet.
     */
    Point getPoint();
}
