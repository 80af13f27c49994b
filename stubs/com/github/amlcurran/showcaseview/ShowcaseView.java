/*
 * Stand-in for the tips overlay library (a fork of a showcase-view library that no served version
 * matches). A small working overlay: it darkens the screen through the ShowcaseDrawer, cuts a hole
 * around the target (targets.PointTarget a point, targets.ViewTarget a view), shows a title and an
 * end button inflated from the builder's layout, lets touches through the hole and blocks the
 * rest. The end button hides it. With a single-shot id (Builder.singleShot), hiding the tip marked
 * last (z) is remembered, and the overlay never shows again. The fork's text positions
 * (forceTextPosition) are accepted; the title goes below the hole, or above it when the hole is in
 * the lower half, unless n gave it explicit layout params. The fork's own members n, z and B keep
 * the letters the app calls them by.
 */
package com.github.amlcurran.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.text.Layout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.targets.Target;

public class ShowcaseView extends RelativeLayout {
    private static final String SHOT_PREFERENCES = "showcase_internal";

    private final TextView title;
    private final View endButton;
    private ShowcaseDrawer drawer;
    private OnShowcaseEventListener listener;
    private long shotId = -1;
    private Target target;
    private Bitmap buffer;
    private boolean last;
    private int extraMarginRes;
    private RelativeLayout.LayoutParams titleParams;

    ShowcaseView(Activity activity, int buttonLayoutRes) {
        super(activity);
        setWillNotDraw(false);
        setVisibility(GONE);
        title = new TextView(activity);
        addView(title, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        endButton = LayoutInflater.from(activity).inflate(buttonLayoutRes, this, false);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(ALIGN_PARENT_BOTTOM);
        buttonParams.addRule(ALIGN_PARENT_END);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        buttonParams.setMargins(margin, margin, margin, margin);
        addView(endButton, buttonParams);
        endButton.setOnClickListener(v -> hide());
    }

    public void setContentTitle(String text) {
        title.setText(text);
    }

    public void setTitleTextAlignment(Layout.Alignment alignment) {
        int gravity = alignment == Layout.Alignment.ALIGN_CENTER ? Gravity.CENTER_HORIZONTAL
                : alignment == Layout.Alignment.ALIGN_OPPOSITE ? Gravity.END : Gravity.START;
        title.setGravity(gravity);
    }

    /**
     * The dimension resource's size is added above the title when it sits below the hole.
     */
    public void setExtraMarginForRightText(int dimenRes) {
        this.extraMarginRes = dimenRes;
    }

    public void forceTextPosition(int textPosition) {
        // Accepted; see the class comment.
    }

    public void n(RelativeLayout.LayoutParams params) {
        this.titleParams = params;
        title.setLayoutParams(params);
    }

    /**
     * The next tip shown is the last one: hiding it ends a single-shot overlay for good.
     */
    public void z() {
        this.last = true;
    }

    public void setShowcase(Target target, boolean animate) {
        this.target = target;
        // animate is ignored in this stub; the library moves the showcase to the new target with
        // an animation when it is true.
        show();
    }

    /**
     * Shows the overlay; there is no fade, so the durations are not used.
     */
    public void B(long fadeInMillis, long fadeOutMillis) {
        show();
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    private void show() {
        if (hasShot()) {
            return;
        }
        if (titleParams == null) {
            placeTitle();
        }
        invalidate();
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            // A listener must be set before the first show: with none this throws, where the
            // library falls back to a no-op listener.
            listener.onShowcaseViewShow(this);
        }
    }

    private void hide() {
        // Only the tip marked by z() stores the shot here, while the library's hide stores it on
        // every hide of a single-shot overlay; there is no fade-out either, so
        // onShowcaseViewDidHide follows at once.
        if (last && shotId >= 0) {
            shotPreferences().edit().putBoolean("hasShot" + shotId, true).apply();
        }
        last = false;
        listener.onShowcaseViewHide(this);
        setVisibility(GONE);
        listener.onShowcaseViewDidHide();
    }

    private boolean hasShot() {
        return shotId >= 0 && shotPreferences().getBoolean("hasShot" + shotId, false);
    }

    private SharedPreferences shotPreferences() {
        return getContext().getSharedPreferences(SHOT_PREFERENCES, Context.MODE_PRIVATE);
    }

    private void placeTitle() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        Point center = targetPoint();
        int height = ((View) getParent()).getHeight();
        if (center != null && center.y > height / 2) {
            params.addRule(ALIGN_PARENT_BOTTOM);
            params.bottomMargin = height - (center.y - drawer.getShowcaseHeight() / 2);
        } else if (center != null) {
            params.topMargin = center.y + drawer.getShowcaseHeight() / 2
                    + (extraMarginRes != 0 ? getResources().getDimensionPixelSize(extraMarginRes) : 0);
        }
        title.setLayoutParams(params);
    }

    /**
     * The target's point in this overlay's coordinates.
     */
    private Point targetPoint() {
        Point point = target == null ? null : target.getPoint();
        if (point == null) {
            return null;
        }
        int[] own = new int[2];
        getLocationInWindow(own);
        return new Point(point.x - own[0], point.y - own[1]);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (getWidth() > 0 && getHeight() > 0) {
            if (buffer == null || buffer.getWidth() != getWidth() || buffer.getHeight() != getHeight()) {
                buffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            }
            drawer.erase(buffer);
            Point center = targetPoint();
            if (center != null) {
                drawer.drawShowcase(buffer, center.x, center.y, 1f);
            }
            drawer.drawToCanvas(canvas, buffer);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Point center = targetPoint();
        // The pass-through area is the drawer's width-by-height box; the library compares the
        // touch's distance from the centre with getBlockedRadius(), which is never called here.
        if (center != null && Math.abs(event.getX() - center.x) <= drawer.getShowcaseWidth() / 2f
                && Math.abs(event.getY() - center.y) <= drawer.getShowcaseHeight() / 2f) {
            return false;
        }
        listener.onShowcaseViewTouchBlocked(event);
        return true;
    }

    /**
     * Builds the overlay and lays it over the activity's window, hidden until a tip is shown; a
     * single-shot overlay already done never shows, so it is not laid over the window.
     */
    public static class Builder {
        private final Activity activity;
        private final ShowcaseView showcaseView;

        public Builder(Activity activity, int buttonLayoutRes) {
            this.activity = activity;
            this.showcaseView = new ShowcaseView(activity, buttonLayoutRes);
        }

        public ShowcaseView.Builder setContentTitlePaint(TextPaint paint) {
            showcaseView.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());
            showcaseView.title.setTextColor(paint.getColor());
            showcaseView.title.setTypeface(paint.getTypeface());
            return this;
        }

        public ShowcaseView.Builder setShowcaseDrawer(ShowcaseDrawer drawer) {
            showcaseView.drawer = drawer;
            return this;
        }

        public ShowcaseView.Builder setShowcaseEventListener(OnShowcaseEventListener listener) {
            showcaseView.listener = listener;
            return this;
        }

        /**
         * Single shot: once its last tip is hidden, an overlay with this id never shows again.
         */
        public ShowcaseView.Builder singleShot(long shotId) {
            showcaseView.shotId = shotId;
            return this;
        }

        public ShowcaseView build() {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            if (!showcaseView.hasShot()) {
                decor.addView(showcaseView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return showcaseView;
        }
    }
}
