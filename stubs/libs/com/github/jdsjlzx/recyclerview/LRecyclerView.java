// Stand-in for LRecyclerView (com.github.jdsjlzx): a RecyclerView that calls its OnRefreshListener when pulled
// down at the top (drawing a band with a hint while pulled and refreshing, until refreshComplete), and shows an
// empty view instead of itself while its adapter's inner adapter is empty.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float threshold;
    private LRecyclerViewAdapter adapter;
    private OnRefreshListener refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean refreshing;
    private View emptyView;
    private float downY;
    private float pull;
    private int indicatorColor = Color.GRAY;
    private int hintColor = Color.DKGRAY;
    private int backgroundColor = Color.LTGRAY;
    private Drawable arrow;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }
    };

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        threshold = 60 * density;
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = (LRecyclerViewAdapter) adapter;
        super.setAdapter(adapter);
        adapter.registerAdapterDataObserver(observer);
        checkEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkEmpty();
    }

    private void checkEmpty() {
        if (emptyView == null || adapter == null) return;
        boolean empty = adapter.getInnerAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /** The app sets no load-more listener, so nothing loads more either way. */
    public void setLoadMoreEnabled(boolean enabled) {
    }

    /** One look for every progress style. */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * Ignored like the refresh style: no load-more footer is drawn here, while the real
     * LRecyclerView uses this style for the progress indicator in its load-more footer.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        arrow = ContextCompat.getDrawable(getContext(), resId);
    }

    public void setHeaderViewColor(int indicatorColorRes, int hintColorRes, int backgroundColorRes) {
        indicatorColor = ContextCompat.getColor(getContext(), indicatorColorRes);
        hintColor = ContextCompat.getColor(getContext(), hintColorRes);
        backgroundColor = ContextCompat.getColor(getContext(), backgroundColorRes);
    }

    /** Ends the refresh; pageSize (the count just loaded) only matters for loading more. */
    public void refreshComplete(int pageSize) {
        refreshing = false;
        pull = 0;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (pullRefreshEnabled && refreshListener != null && !refreshing) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = e.getY();
                    pull = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (canScrollVertically(-1)) {
                        downY = e.getY();
                        pull = 0;
                    } else {
                        pull = Math.max(0, (e.getY() - downY) / 2);
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (pull >= threshold) {
                        refreshing = true;
                        pull = threshold;
                        refreshListener.onRefresh();
                    } else {
                        pull = 0;
                    }
                    invalidate();
                    break;
            }
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        if (pull <= 0) return;
        paint.setColor(backgroundColor);
        c.drawRect(0, 0, getWidth(), pull, paint);
        String hint = refreshing ? "正在刷新..." : pull >= threshold ? "释放立即刷新" : "下拉刷新";
        float x = getWidth() / 2f;
        float y = pull / 2;
        paint.setColor(hintColor);
        c.drawText(hint, x, y + paint.getTextSize() / 3, paint);
        float side = x - paint.measureText(hint) / 2 - paint.getTextSize();
        float r = paint.getTextSize() / 2;
        if (refreshing) {
            paint.setColor(indicatorColor);
            c.drawCircle(side, y, r / 2, paint);
        } else if (arrow != null) {
            arrow.setBounds((int) (side - r), (int) (y - r), (int) (side + r), (int) (y + r));
            arrow.draw(c);
        }
    }
}
