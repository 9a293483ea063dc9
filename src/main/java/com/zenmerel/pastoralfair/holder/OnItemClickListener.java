/*
 * Callback through which HomeSnapUpAdapter reports a tapped card's view and position.
 */
package com.zenmerel.pastoralfair.holder;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
