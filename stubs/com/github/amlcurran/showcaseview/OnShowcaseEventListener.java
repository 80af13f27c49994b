/*
 * Tips overlay stand-in (see ShowcaseView): the overlay's events, on show, when it starts to hide,
 * once hidden, and for a touch that the overlay blocked. The fork's fifth event, e, is never
 * called by this overlay.
 */
package com.github.amlcurran.showcaseview;

import android.view.MotionEvent;

public interface OnShowcaseEventListener {
    void onShowcaseViewShow(ShowcaseView showcaseView);

    void onShowcaseViewHide(ShowcaseView showcaseView);

    void onShowcaseViewDidHide();

    void onShowcaseViewTouchBlocked(MotionEvent motionEvent);

    void e(ShowcaseView showcaseView);
}
