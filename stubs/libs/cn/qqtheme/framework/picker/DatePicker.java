// Stand-in for the picker library's DatePicker (cn.qqtheme.framework): Android's DatePickerDialog within the range
// given; the picked date goes to the listener as zero-padded strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

/**
 * Opens Android's DatePickerDialog, where the library uses wheels; the dialog is seeded with the
 * selected date and kept within the bounds given, if any. The listener gets the month counted from
 * 1 and the month and day zero-padded; for example, Android's month 0 and day 5 give "01" and
 * "05".
 */
public class DatePicker {
    private final Activity activity;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();
    private boolean rangeStart;
    private boolean rangeEnd;
    private boolean canceledOnTouchOutside = true;
    private OnYearMonthDayPickListener listener;

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public DatePicker(Activity activity) {
        this.activity = activity;
    }

    /** Months count from 1. */
    public void setRangeStart(int year, int month, int day) {
        start.set(year, month - 1, day, 0, 0, 0);
        rangeStart = true;
    }

    public void setRangeEnd(int year, int month, int day) {
        end.set(year, month - 1, day, 23, 59, 59);
        rangeEnd = true;
    }

    public void setSelectedItem(int year, int month, int day) {
        selected.set(year, month - 1, day);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    /** The wheel look settings have no counterpart in Android's dialog. */
    public void setUseWeight(boolean useWeight) {
    }

    public void setResetWhileWheel(boolean resetWhileWheel) {
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
                if (listener != null) {
                    listener.onDatePicked(String.valueOf(year), String.format(Locale.US, "%02d", month + 1),
                            String.format(Locale.US, "%02d", day));
                }
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        if (rangeStart) dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        if (rangeEnd) dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }
}
