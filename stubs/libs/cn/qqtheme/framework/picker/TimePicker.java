// Stand-in for the picker library's TimePicker (cn.qqtheme.framework): Android's 24-hour TimePickerDialog; the
// picked time, kept within the range given, goes to the listener as zero-padded strings.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.TimePickerDialog;

import java.util.Locale;

public class TimePicker {
    private final Activity activity;
    private int startMinutes = 0;
    private int endMinutes = 23 * 60 + 59;
    private int selectedHour;
    private int selectedMinute;
    private OnTimePickListener listener;

    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    /** Every mode the app uses is a 24-hour clock. */
    public TimePicker(Activity activity, int mode) {
        this.activity = activity;
    }

    public void setRangeStart(int hour, int minute) {
        startMinutes = hour * 60 + minute;
    }

    public void setRangeEnd(int hour, int minute) {
        endMinutes = hour * 60 + minute;
    }

    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.listener = listener;
    }

    /** The wheel look settings have no counterpart in Android's dialog. */
    public void setUseWeight(boolean useWeight) {
    }

    public void setCycleDisable(boolean cycleDisable) {
    }

    public void setTopLineVisible(boolean topLineVisible) {
    }

    public void show() {
        new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(android.widget.TimePicker view, int hour, int minute) {
                int picked = Math.min(Math.max(hour * 60 + minute, startMinutes), endMinutes);
                if (listener != null) {
                    listener.onTimePicked(String.format(Locale.US, "%02d", picked / 60),
                            String.format(Locale.US, "%02d", picked % 60));
                }
            }
        }, selectedHour, selectedMinute, true).show();
    }
}
