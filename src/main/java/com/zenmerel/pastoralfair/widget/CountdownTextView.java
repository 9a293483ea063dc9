package com.zenmerel.pastoralfair.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A TextView that counts down seconds, showing the rest as "HH:mm:ss" in the given format.
 */
public class CountdownTextView extends TextView {
    private String format = "%s";
    private long seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            show();
            if (seconds > 0) {
                seconds--;
                postDelayed(this, 1000);
            }
        }
    };

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** format takes the remaining time as its one %s. */
    public void init(String format, long seconds) {
        this.format = format;
        this.seconds = seconds;
        show();
    }

    /** Starts counting after delayMillis. */
    public void start(long delayMillis) {
        removeCallbacks(tick);
        postDelayed(tick, delayMillis);
    }

    private void show() {
        String time = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        setText(String.format(format, time));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }
}
