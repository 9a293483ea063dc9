// Stand-in for LRecyclerView's GridItemDecoration (com.github.jdsjlzx): gaps of the given sizes between rows
// (vertical) and between grid columns (horizontal), filled with the given colour; header views get none.
package com.github.jdsjlzx.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int vertical;
    private final int horizontal;
    private final Paint paint = new Paint();

    private GridItemDecoration(Builder builder) {
        vertical = builder.vertical;
        horizontal = builder.horizontal;
        paint.setColor(builder.color);
    }

    static boolean isHeader(View view, RecyclerView parent) {
        return parent.getAdapter() instanceof LRecyclerViewAdapter
                && ((LRecyclerViewAdapter) parent.getAdapter()).isHeader(parent.getChildAdapterPosition(view));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isHeader(view, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int left = 0;
        int right = 0;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // Columns share the gaps so that they keep one width.
            int spans = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            left = lp.getSpanIndex() * horizontal / spans;
            right = horizontal - (lp.getSpanIndex() + lp.getSpanSize()) * horizontal / spans;
        }
        outRect.set(left, 0, right, vertical);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isHeader(child, parent)) continue;
            int top = lm.getDecoratedTop(child);
            int bottom = lm.getDecoratedBottom(child);
            c.drawRect(lm.getDecoratedLeft(child), top, child.getLeft(), bottom, paint);
            c.drawRect(child.getRight(), top, lm.getDecoratedRight(child), bottom, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), bottom, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int vertical;
        private int horizontal;
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setVertical(int dimenRes) {
            vertical = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setHorizontal(int dimenRes) {
            horizontal = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setColorResource(int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
