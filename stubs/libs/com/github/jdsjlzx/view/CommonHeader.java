// Stand-in for LRecyclerView's CommonHeader (com.github.jdsjlzx): a header view inflated from a layout.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.widget.FrameLayout;

public class CommonHeader extends FrameLayout {

    public CommonHeader(Context context, int layoutId) {
        super(context);
        inflate(context, layoutId, this);
    }
}
