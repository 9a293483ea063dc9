// Stand-in for LRecyclerView's item click listener (com.github.jdsjlzx): position is the inner adapter's.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
