// Stand-in for the flow layout library's TagFlowLayout: a FlowLayout filled from a TagAdapter. A tap toggles the
// tag's selected state (View.setSelected, then the adapter's onSelected/unSelected; with a limit of 1 the tap moves
// the selection, with a higher limit reached it selects nothing more) and goes to the listener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private OnTagClickListener listener;
    private int maxSelectCount = -1;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    /** -1: no limit. */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setAdapter(final TagAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setSelected(adapter.setSelected(i, adapter.getItem(i)));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tag.isSelected()) {
                        tag.setSelected(false);
                        adapter.unSelected(position, tag);
                    } else {
                        int selected = 0;
                        for (int j = 0; j < getChildCount(); j++) {
                            if (getChildAt(j).isSelected()) selected++;
                        }
                        if (maxSelectCount == 1 && selected == 1) {
                            for (int j = 0; j < getChildCount(); j++) {
                                if (getChildAt(j).isSelected()) {
                                    getChildAt(j).setSelected(false);
                                    adapter.unSelected(j, getChildAt(j));
                                }
                            }
                            selected = 0;
                        }
                        if (maxSelectCount < 0 || selected < maxSelectCount) {
                            tag.setSelected(true);
                            adapter.onSelected(position, tag);
                        }
                    }
                    if (listener != null) listener.onTagClick(tag, position, TagFlowLayout.this);
                }
            });
            addView(tag);
        }
    }
}
