package com.zenmerel.pastoralfair.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider after each item of a RecyclerView. orientation is the line's own direction:
 * 1 (vertical) draws a line at the right of each item, for horizontal lists; 0 a line under each
 * item, for vertical lists. The line is inset by marginStart and marginEnd pixels along its length.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int dividerSize;
    private final int marginStart;
    private final int marginEnd;
    private final Paint paint = new Paint();

    public MyItemDecoration(Context context, int orientation, int dividerSize, int dividerColor,
                            int marginStart, int marginEnd) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
        paint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 1) {
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == 1) {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, child.getTop() + marginStart, left + dividerSize, child.getBottom() - marginEnd, paint);
            } else {
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(child.getLeft() + marginStart, top, child.getRight() - marginEnd, top + dividerSize, paint);
            }
        }
    }
}
