/*
 * Watches the vertical drag in dispatchTouchEvent before ScrollView handles it. A gesture that
 * starts at scroll position 0, or reaches it while moving, records a start Y. Each move then
 * shifts the first child down by half the drag. When the gesture ends, the child animates back,
 * and a release far enough down calls the listener. downY is the only state kept between events,
 * and -1 means no pull is being tracked. Every event still goes on to ScrollView, so normal
 * scrolling and taps keep working.
 */
package com.zenmerel.pastoralfair.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that, pulled down while at its top, follows the finger and on release past a
 * threshold calls its OnPullToRefreshListener.
 */
public class PullToRefreshScrollView extends ScrollView {
    /**
     * In pixels: 60 dp times the screen density, e.g. 120 px at density 2.0. It is compared with
     * the child's translation, which is half the finger's travel, so a refresh needs about 120 dp
     * of drag.
     */
    private final float threshold;
    private OnPullToRefreshListener listener;
    private float downY = -1;

    public interface OnPullToRefreshListener {
        void onRefresh();
    }

    public PullToRefreshScrollView(Context context) {
        this(context, null);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = 60 * getResources().getDisplayMetrics().density;
    }

    public void setOnPullToRefreshListener(OnPullToRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch below the top starts no pull; -1 lets ACTION_MOVE start one once the
                // view has scrolled back to 0.
                downY = getScrollY() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0 && getScrollY() == 0) {
                    downY = ev.getY();
                }
                if (downY >= 0 && content != null) {
                    // Halving the drag adds resistance, and max(0, …) keeps an upward drag from
                    // lifting the content. E.g. downY 100 and y 300 give a 100 px shift.
                    content.setTranslationY(Math.max(0, (ev.getY() - downY) / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null && content.getTranslationY() > 0) {
                    // A cancel only snaps the content back; a refresh needs ACTION_UP past the
                    // threshold.
                    boolean refresh = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && content.getTranslationY() >= threshold;
                    content.animate().translationY(0).setDuration(200).start();
                    if (refresh && listener != null) {
                        listener.onRefresh();
                    }
                }
                downY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
