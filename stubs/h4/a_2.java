/*
 * Tips overlay stand-in (see com.github.amlcurran.showcaseview.r_2): a fixed point in window
 * coordinates.
 */
package h4;

import android.graphics.Point;

public class a_2 implements b_2 {
    private final Point point;

    public a_2(int x, int y) {
        this.point = new Point(x, y);
    }

    @Override
    public Point getPoint() {
        return point;
    }
}
