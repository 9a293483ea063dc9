/*
 * Holds a result code and a list of entries that each carry one content string, so callers read
 * content from a list element, not from the top level.
 */
package com.zenmerel.pastoralfair.bean;

import java.util.List;

public class HelpCenterDetailsBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
