/*
 * Wraps a plain Dialog holding five NumberPicker wheels. The constructor parses the two bounds
 * into Calendars and takes the year range from them. show parses the start time, clamps it into
 * the bounds and sets the wheels. A change of year or month recomputes the last day. "确定" builds a
 * Calendar from the wheels, clamps it again and passes it formatted to the handler. The loop flag
 * takes effect only when updateDays next runs, which show does, so setIsLoop belongs before show.
 */
package com.zenmerel.pastoralfair.widget.time;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.zenmerel.pastoralfair.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A bottom dialog to pick a date (and, with showSpecificTime(true), hour and minute) between two
 * bounds "yyyy-MM-dd HH:mm". "确定" hands the choice to the ResultHandler as "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker implements View.OnClickListener, NumberPicker.OnValueChangeListener {
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    public interface ResultHandler {
        void handle(String time);
    }

    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Dialog dialog;
    private final NumberPicker year, month, day, hour, minute;
    private boolean loop = true;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.handler = handler;
        start.setTime(parse(startDate));
        end.setTime(parse(endDate));
        dialog = new Dialog(context, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_custom_date_picker);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottmoDialogAnim);
        // Only the year wheel is bounded; the other wheels take any value, so a pick outside the
        // bounds is caught by clamp in onClick.
        year = picker(R.id.np_year, start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        month = picker(R.id.np_month, 1, 12);
        day = picker(R.id.np_day, 1, 31);
        hour = picker(R.id.np_hour, 0, 23);
        minute = picker(R.id.np_minute, 0, 59);
        year.setOnValueChangedListener(this);
        month.setOnValueChangedListener(this);
        dialog.findViewById(R.id.tv_picker_cancel).setOnClickListener(this);
        dialog.findViewById(R.id.tv_picker_ok).setOnClickListener(this);
    }

    private NumberPicker picker(int id, int min, int max) {
        NumberPicker p = (NumberPicker) dialog.findViewById(id);
        // Stops the picker's inner text field from taking focus, so the wheel is scrolled rather
        // than typed into.
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        p.setMinValue(min);
        p.setMaxValue(max);
        return p;
    }

    private static Date parse(String time) {
        // Tries the full pattern first, then the date-only one; a "yyyy-MM-dd" string fails the
        // first and parses as 00:00 of that day.
        for (String format : new String[]{FORMAT, "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(format, Locale.CHINA).parse(time);
            } catch (ParseException ignored) {
            }
        }
        // Neither pattern matched; show falls back to the current time.
        return null;
    }

    /** Whether hour and minute are picked too. */
    public void showSpecificTime(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        hour.setVisibility(visibility);
        minute.setVisibility(visibility);
        dialog.findViewById(R.id.tv_picker_hour).setVisibility(visibility);
        dialog.findViewById(R.id.tv_picker_minute).setVisibility(visibility);
    }

    /** Whether the wheels wrap around from their last value to their first. */
    public void setIsLoop(boolean loop) {
        this.loop = loop;
    }

    /** Shows the dialog at time ("yyyy-MM-dd HH:mm" or "yyyy-MM-dd"; now if neither). */
    public void show(String time) {
        Date date = parse(time);
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        set(clamp(c));
        dialog.show();
    }

    private Calendar clamp(Calendar c) {
        // Returns the bound object itself, not a copy; set and onClick only read from it.
        return c.before(start) ? start : c.after(end) ? end : c;
    }

    private void set(Calendar c) {
        year.setValue(c.get(Calendar.YEAR));
        month.setValue(c.get(Calendar.MONTH) + 1);
        // Must come before the day is set: NumberPicker clamps a value to its range, so day 31
        // would be cut to a maximum of 28 left over from a February.
        updateDays();
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
        hour.setValue(c.get(Calendar.HOUR_OF_DAY));
        minute.setValue(c.get(Calendar.MINUTE));
    }

    /** Limits the day wheel to the days of the chosen month. */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // clear() zeroes the other fields so only year and month count; getActualMaximum then
        // gives 28 or 29 for February and 30 or 31 for the other months.
        c.set(year.getValue(), month.getValue() - 1, 1);
        // Lowering the maximum also pulls a larger current day down to it, e.g. 31 becomes 30 when
        // April is picked.
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        // a new range resets the wrapping on older Androids
        for (NumberPicker p : new NumberPicker[]{year, month, day, hour, minute}) {
            p.setWrapSelectorWheel(loop);
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        updateDays();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_picker_ok) {
            Calendar c = Calendar.getInstance();
            c.clear();
            // clear() first leaves seconds and milliseconds at 0, like the parsed bounds, so a
            // pick equal to a bound is not seen as after it.
            c.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
            // Clamping again catches a month, day, hour or minute outside the bounds in the first
            // or last year.
            handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(clamp(c).getTime()));
        }
        // Both buttons close the dialog; cancel reports nothing.
        dialog.dismiss();
    }
}
