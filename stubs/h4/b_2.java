/*
 * Tips overlay stand-in (see com.github.amlcurran.showcaseview.r_2): what the overlay points at.
 * The code only names the two kinds, a_2 (a point) and c_2 (a view).
 */
package h4;

import android.graphics.Point;

public interface b_2 {
    /**
     * The point in window coordinates, or null when it can't be known yet.
     */
    Point getPoint();
}
