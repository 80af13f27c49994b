/*
 * Tips overlay stand-in (see r_2): the overlay's events. d on show, b when it starts to hide,
 * c once hidden, a for a touch that the overlay blocked. e is never called by this overlay.
 */
package com.github.amlcurran.showcaseview;

import android.view.MotionEvent;

public interface g_2 {
    void d(r_2 showcaseView);

    void b(r_2 showcaseView);

    void c();

    void a(MotionEvent motionEvent);

    void e(r_2 showcaseView);
}
