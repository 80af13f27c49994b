/*
 * Tips overlay stand-in (see com.github.amlcurran.showcaseview.r_2): the centre of a view, read
 * when the overlay draws, so it follows the view's layout.
 */
package h4;

import android.graphics.Point;
import android.view.View;

public class c_2 implements b_2 {
    private final View view;

    public c_2(View view) {
        this.view = view;
    }

    @Override
    public Point getPoint() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2);
    }
}
