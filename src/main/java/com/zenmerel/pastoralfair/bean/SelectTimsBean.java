/*
 * Holds a result code and a list of entries that each carry one time string, left unparsed for the
 * caller.
 */
package com.zenmerel.pastoralfair.bean;

import java.util.List;

public class SelectTimsBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String time;

        public String getTime() {
            return time;
        }
    }
}
