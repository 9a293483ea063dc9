/*
 * Builds two centred, stacked TextViews in code, a bold 16sp time over a 12sp state, and picks
 * their text colour each time the background colour is set.
 */
package com.zenmerel.pastoralfair.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tab of the flash-sale time bar: the slot's time above its state ("抢购中", "即将开始", ...).
 * The text turns white on a dark background.
 */
public class TwoTextView extends LinearLayout {
    private final TextView tvTime;
    private final TextView tvTitle;

    public TwoTextView(Context context, String time, String title, int bgColor) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tvTime = new TextView(context);
        tvTime.setTextSize(16);
        tvTime.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(12);
        addView(tvTime);
        addView(tvTitle);
        // Runs after both TextViews exist, because the setBackgroundColor override writes their
        // text colours.
        setTimeValue(time, title);
        setBackgroundColor(bgColor);
    }

    public void setTimeValue(String time, String title) {
        tvTime.setText(time);
        tvTitle.setText(title);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // Weighted RGB luminance from 0 to 1; alpha is ignored. Pure red gives 0.299, so the text
        // is white; white gives 1.0, so the text is #333333.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        int textColor = luminance < 0.6 ? Color.WHITE : Color.parseColor("#333333");
        tvTime.setTextColor(textColor);
        tvTitle.setTextColor(textColor);
    }
}
