/*
 * Holds a result code, a date string, and a list of slots, each with a time label and start and
 * end time strings.
 */
package com.zenmerel.pastoralfair.bean;

import java.util.List;

/** Flash-sale time slots; date is the server time. */
public class TimerBean {
    private int code;
    private String date;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getDate() {
        return date;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * All three times are strings, so comparing a slot against date means parsing both first.
         */
        private String time, start_time, end_time;

        public String getTime() {
            return time;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
