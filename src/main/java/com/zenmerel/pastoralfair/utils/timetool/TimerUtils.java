package com.zenmerel.pastoralfair.utils.timetool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A countdown TextView: the remaining time in a pattern such as "HH时mm分ss秒", each number on
 * the given drawable in the timer text colour, the words between in the gap colour. It ticks
 * every second from getmDateTv() on until zero, also while a list takes the view off the window
 * and puts it back.
 */
public class TimerUtils {
    private final TextView mDateTv;
    private final Drawable background;
    private final SimpleDateFormat format;
    private final CountDownTimer timer;
    private int textColor = Color.WHITE;

    /** type is the display style; 0, the one there is, draws the numbers on the drawable. */
    public static TimerUtils getTimer(int type, Context context, long millis, String pattern, int drawableId) {
        return new TimerUtils(context, millis, pattern, drawableId);
    }

    private TimerUtils(Context context, long millis, String pattern, int drawableId) {
        mDateTv = new TextView(context);
        background = ContextCompat.getDrawable(context, drawableId);
        format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
            }
        };
        show(millis);
    }

    public TimerUtils setTimerPadding(int left, int top, int right, int bottom) {
        mDateTv.setPadding(left, top, right, bottom);
        return this;
    }

    public TimerUtils setTimerTextColor(int color) {
        textColor = color;
        return this;
    }

    /** Size in pixels. */
    public TimerUtils setTimerTextSize(int size) {
        mDateTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public TimerUtils setTimerGapColor(int color) {
        mDateTv.setTextColor(color);
        return this;
    }

    /** The view, counting from now on. */
    public TextView getmDateTv() {
        timer.start();
        return mDateTv;
    }

    private void show(long millis) {
        String text = format.format(new Date(millis));
        SpannableString span = new SpannableString(text);
        int i = 0;
        while (i < text.length()) {
            if (Character.isDigit(text.charAt(i))) {
                int start = i;
                while (i < text.length() && Character.isDigit(text.charAt(i))) {
                    i++;
                }
                span.setSpan(new NumberSpan(), start, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                i++;
            }
        }
        mDateTv.setText(span);
    }

    /** Draws its digits on the background drawable. */
    private class NumberSpan extends ReplacementSpan {
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return (int) (paint.measureText(text, start, end) + paint.getTextSize() / 2);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            int gap = (int) (paint.getTextSize() / 4);
            background.setBounds((int) x + gap / 2, top, (int) (x + paint.measureText(text, start, end)) + gap * 3 / 2, bottom);
            background.draw(canvas);
            int color = paint.getColor();
            paint.setColor(textColor);
            canvas.drawText(text, start, end, x + gap, y, paint);
            paint.setColor(color);
        }
    }
}
