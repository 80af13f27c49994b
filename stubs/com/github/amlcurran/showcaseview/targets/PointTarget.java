/*
 * Tips overlay stand-in (see com.github.amlcurran.showcaseview.ShowcaseView): a fixed point in window
 * coordinates.
 */
package com.github.amlcurran.showcaseview.targets;

import android.graphics.Point;

public class PointTarget implements Target {
    private final Point point;

    public PointTarget(int x, int y) {
        this.point = new Point(x, y);
    }

    @Override
    public Point getPoint() {
        return point;
    }
}
