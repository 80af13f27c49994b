/*
 * Drives one ShowcaseView through a series of coach-mark tips on the shade chart screen. Each tip
 * sets an uppercased caption, a title alignment, a forced text position and the size of a clear
 * rectangle drawn over its target. The constructor builds the view once, with a bold white title
 * paint, a TipShowcaseDrawer and a listener that relays show and hide events to the TipCallback.
 * Every show method reuses that view and drawer: it resizes the drawer to its target and moves the
 * showcase there, so the drawer keeps the size set by the last tip. The first tip targets a point
 * computed from an anchor's on-screen rectangle and a cell index; later tips target views
 * directly.
 */
package com.alvania.koleston.ui.shade_charts;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvania.koleston.R;
import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseDrawer;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.PointTarget;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

import fonts.CustomFont;

import logging.AppLog;

import app.util.StringResources;

class ShadeChartTipController {
    private Activity activity;
    private Resources resources;
    private ShowcaseView showcaseView;
    private TipShowcaseDrawer drawer;

    /**
     * Reads callback when an event fires, not when this initializer runs, so it sees the value the
     * constructor assigns before the builder registers this listener.
     */
    private OnShowcaseEventListener showcaseListener = new OnShowcaseEventListener() {
        @Override
        public void onShowcaseViewShow(ShowcaseView showcaseView) {
            callback.onTipShow();
        }

        @Override
        public void onShowcaseViewHide(ShowcaseView showcaseView) {
            callback.onTipHide();
        }

        @Override
        public void onShowcaseViewDidHide() {
            callback.onTipDidHide();
        }

        // Blocked touches are ignored.
        @Override
        public void onShowcaseViewTouchBlocked(MotionEvent motionEvent) {

        }

        @Override
        public void e(ShowcaseView showcaseView) {

        }
    };

    private TipCallback callback;

    /**
     * The callback is stored and the drawer created before the builder runs, because the builder
     * takes that same drawer instance, which the show methods resize later.
     */
    ShadeChartTipController(Activity activity, TipCallback callback) {
        this.activity = activity;
        this.resources = activity.getResources();
        this.callback = callback;

        this.drawer = new TipShowcaseDrawer(resources);

        TextPaint tp = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        tp.setTextSize(resources.getDimension(R.dimen.text_small_14sp));
        tp.setColor(Color.WHITE);
        tp.setTypeface(CustomFont.ASPIRA_BOLD.getTypeface(activity));

        showcaseView = new ShowcaseView.Builder(activity, R.layout.koleston_showcase_view)
                .setContentTitlePaint(tp)
                .setShowcaseDrawer(drawer)
                .setShowcaseEventListener(showcaseListener)
                .singleShot(45L)
                .build();
    }

    /**
     * Shows the first caption over cell childIndex of the row that starts at anchorViewContainer,
     * with text forced to position 5. showTipAtPosition4 differs only in forcing position 4.
     */
    void showTipAtPosition5(View anchorViewContainer, View pickersContentView, int childIndex) {
        TipTarget target = buildTarget(anchorViewContainer, pickersContentView, childIndex);

        showTip(target, 5);
    }

    void showTipAtPosition4(View anchorViewContainer, View pickersContentView, int childIndex) {
        TipTarget target = buildTarget(anchorViewContainer, pickersContentView, childIndex);

        showTip(target, 4);
    }

    void showSecondTipCentered(View inCreamFormula) {
        showSecondTip(inCreamFormula, Layout.Alignment.ALIGN_CENTER);
    }

    void showSecondTipOpposite(View inCreamFormula) {
        showSecondTip(inCreamFormula, Layout.Alignment.ALIGN_OPPOSITE);
    }

    /**
     * A null view only logs. Otherwise caption, alignment and drawer size are all set before
     * setShowcase, so any draw after the move already uses a cut-out the size of inCreamFormula.
     */
    private void showSecondTip(View inCreamFormula, Layout.Alignment aligment) {
        if (inCreamFormula != null) {
            showcaseView.forceTextPosition(7);
            String contentTitle = StringResources.getString(activity, R.string.tips__caption_2).toUpperCase();

            showcaseView.setContentTitle(contentTitle);
            showcaseView.setTitleTextAlignment(aligment);
            drawer.setWidth(inCreamFormula.getWidth());
            drawer.setHeight(inCreamFormula.getHeight());
            showcaseView.setShowcase(new ViewTarget(inCreamFormula), true);
        } else {
            AppLog.log("View for TIP 2 is not ready");
        }
    }

    /**
     * Finds the centre of one cell in a horizontal row of cells the size of pickersContentView,
     * starting at the left of the anchor's visible on-screen rectangle. With the anchor at left
     * 100, top 300, an 80 by 60 content view and childIndex 2: x = 100 + 40 + 80 * 2 = 300, y =
     * 300 + 30 = 330, and the target is 80 by 60. Index 0 gives the first cell's centre.
     */
    private TipTarget buildTarget(View anchorViewContainer, View pickersContentView, int childIndex) {
        TipTarget target = new TipTarget();

        Rect anchorRect = new Rect();
        anchorViewContainer.getGlobalVisibleRect(anchorRect);

        final int left = anchorRect.left + pickersContentView.getWidth() / 2;
        final int top = anchorRect.top + pickersContentView.getHeight() / 2;
        target.center = new PointTarget(left + pickersContentView.getWidth() * childIndex, top);
        target.width = pickersContentView.getWidth();
        target.height = pickersContentView.getHeight();

        return target;
    }

    /**
     * Moves the showcase first, then applies the first caption, the cell's size to the drawer,
     * centred alignment and the forced text position, all taken from the caller's TipTarget.
     */
    private void showTip(TipTarget target, int position) {
        showcaseView.setShowcase(target.center, true);

        String contentTitle = StringResources.getString(activity, R.string.tips__caption_1).toUpperCase();
        showcaseView.setContentTitle(contentTitle);

        drawer.setWidth(target.width);
        drawer.setHeight(target.height);
        showcaseView.setTitleTextAlignment(Layout.Alignment.ALIGN_CENTER);
        showcaseView.forceTextPosition(position);
        showcaseView.B(0L, 0L);
    }

    /**
     * A null view only logs. Unlike showThirdTip, this forces position 4 with centred text, adds
     * no extra margin, and calls z() before moving the showcase only when last is true.
     */
    void showThirdTipCentered(View shadeView, boolean last) {
        if (shadeView != null) {
            showcaseView.forceTextPosition(4);
            String contentTitle = StringResources.getString(activity, R.string.tips__caption_3).toUpperCase();

            showcaseView.setContentTitle(contentTitle);
            showcaseView.setTitleTextAlignment(Layout.Alignment.ALIGN_CENTER);
            drawer.setWidth(shadeView.getWidth());
            drawer.setHeight(shadeView.getHeight());
            if (last) {
                showcaseView.z();
            }
            showcaseView.setShowcase(new ViewTarget(shadeView), true);
        } else {
            AppLog.log("View for TIP 3 is not ready");
        }
    }

    /**
     * Returns on a null view without logging. Here the showcase moves first; then the caption, an
     * extra margin given as a dimension resource id, the drawer size and normal alignment are set,
     * with text forced to position 8.
     */
    void showThirdTip(View shadeView, boolean last) {
        if (shadeView == null) {
            return;
        }
        showcaseView.setShowcase(new ViewTarget(shadeView), true);

        String contentTitle = StringResources.getString(activity, R.string.tips__caption_3).toUpperCase();

        showcaseView.setContentTitle(contentTitle);
        showcaseView.setExtraMarginForRightText(R.dimen.extra_top_margin_right_text);
        drawer.setWidth(shadeView.getWidth());
        drawer.setHeight(shadeView.getHeight());
        if (last) {
            showcaseView.z();
        }
        showcaseView.setTitleTextAlignment(Layout.Alignment.ALIGN_NORMAL);
        showcaseView.forceTextPosition(8);
        showcaseView.B(0L, 0L);
    }

    /**
     * There is no null check, so a null button throws at getWidth(). The title box is centred with
     * the tablet width dimension in pixels, and text is forced to position 7.
     */
    void showFourthTip(View button) {
        String contentTitle = StringResources.getString(activity, R.string.tips__caption_4).toUpperCase();

        showcaseView.setContentTitle(contentTitle);
        showcaseView.setTitleTextAlignment(Layout.Alignment.ALIGN_OPPOSITE);
        drawer.setWidth(button.getWidth());
        drawer.setHeight(button.getHeight());

        RelativeLayout.LayoutParams lps = createLayoutParams(
                getDimensionPixelSize(R.dimen.dm_width_for_tablet));

        showcaseView.n(lps);
        showcaseView.z();
        showcaseView.forceTextPosition(7);
        showcaseView.setShowcase(new ViewTarget(button), true);
    }

    /**
     * Same as showFourthTip, except that the caller picks the alignment, the title box spans the
     * parent's width less the side margins, and text is forced to position 6.
     */
    void showFourthTipAligned(View button, Layout.Alignment alignment) {
        String contentTitle = StringResources.getString(activity, R.string.tips__caption_4).toUpperCase();

        showcaseView.setContentTitle(contentTitle);
        showcaseView.setTitleTextAlignment(alignment);
        drawer.setWidth(button.getWidth());
        drawer.setHeight(button.getHeight());

        RelativeLayout.LayoutParams lps = createLayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT);

        showcaseView.n(lps);
        showcaseView.z();
        showcaseView.forceTextPosition(6);
        showcaseView.setShowcase(new ViewTarget(button), true);
    }

    /**
     * Title box params: the given width in pixels or MATCH_PARENT, content height, centred in the
     * parent, with one dimension resource used for both side margins.
     */
    private RelativeLayout.LayoutParams createLayoutParams(int width) {
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
                width,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lps.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        lps.removeRule(RelativeLayout.ABOVE);
        lps.leftMargin = getDimensionPixelSize(R.dimen.common_padding_xlarge_16dp);
        lps.rightMargin = getDimensionPixelSize(R.dimen.common_padding_xlarge_16dp);
        return lps;
    }

    private int getDimensionPixelSize(int id) {
        return resources.getDimensionPixelSize(id);
    }

    public boolean isShowing() {
        return showcaseView.isShowing();
    }

    /**
     * Implemented by the host. Each method is called from the matching event of the listener
     * above.
     */
    public interface TipCallback {
        void onTipShow();

        void onTipHide();

        void onTipDidHide();
    }

    /**
     * Built by buildTarget: the cell's centre in screen coordinates and its size in pixels, which
     * showTip hands to the drawer.
     */
    public class TipTarget {

        PointTarget center;
        int width;
        int height;
    }

    // Cuts a clear rectangle of the configured size around the showcase point.
    private static class TipShowcaseDrawer implements ShowcaseDrawer {

        /**
         * Size in pixels of the clear rectangle. It starts from resource dimensions and is
         * replaced by setWidth and setHeight for each tip.
         */
        private float width;
        private float height;
        /**
         * The CLEAR transfer mode writes transparent pixels wherever it draws, so drawing with it
         * punches a see-through hole in the overlay bitmap.
         */
        private final Paint clearPaint;
        private final Paint paint;
        private final RectF bounds;
        private final int backgroundColor;

        TipShowcaseDrawer(Resources resources) {
            this.width = resources.getDimension(R.dimen.custom_showcase_width);
            this.height = resources.getDimension(R.dimen.custom_showcase_height);
            PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(
                    PorterDuff.Mode.CLEAR);
            clearPaint = new Paint();
            clearPaint.setXfermode(porterDuffXfermode);
            clearPaint.setAntiAlias(true);
            backgroundColor = resources.getColor(R.color.custom_showcase_bg2);
            paint = new Paint();
            bounds = new RectF();
        }

        /**
         * Centres the rectangle on the showcase point; scaleMultiplier is not used. With centre
         * (300, 330) and an 80 by 60 size, the bounds are left 260, right 340, top 300, bottom
         * 360.
         */
        @Override
        public void drawShowcase(Bitmap buffer, float centerX, float centerY, float scaleMultiplier) {
            Canvas cleanCanvas = new Canvas(buffer);

            bounds.left = centerX - width / 2;
            bounds.right = centerX + width / 2;
            bounds.top = centerY - height / 2;
            bounds.bottom = centerY + height / 2;

            cleanCanvas.drawRect(bounds, clearPaint);
        }

        @Override
        public void erase(Bitmap overlayHolder) {
            // Fills every pixel with the resource colour, which also removes any hole cut by an
            // earlier draw.
            overlayHolder.eraseColor(backgroundColor);
        }

        @Override
        public float getBlockedRadius() {
            return width;
        }

        @Override
        public int getShowcaseHeight() {
            // Truncates toward zero, so 60.7 becomes 60. getBlockedRadius() returns the exact width.
            return (int) height;
        }

        /**
         * The colour is ignored: erase fills with the one from the resources.
         */
        @Override
        public void setBackgroundColour(int backgroundColour) {
        }

        /**
         * Copies the buffer, holes included, onto the canvas at its origin.
         */
        @Override
        public void drawToCanvas(Canvas onCanvas, Bitmap bitmapBuffer) {
            onCanvas.drawBitmap(bitmapBuffer, 0, 0, paint);
        }

        @Override
        public void setShowcaseColour(int showcaseColour) {
            clearPaint.setColor(showcaseColour);
        }

        @Override
        public int getShowcaseWidth() {
            return (int) width;
        }

        /**
         * Takes effect on the next draw, because drawShowcase reads the fields on every call.
         */
        public void setWidth(float width) {
            this.width = width;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }

}
