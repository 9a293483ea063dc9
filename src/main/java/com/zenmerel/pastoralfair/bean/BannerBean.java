/*
 * An integer code and a list of entries that each hold two strings.
 */
package com.zenmerel.pastoralfair.bean;

import java.util.List;

/** Home page banner list. */
public class BannerBean {
    private int code;
    /**
     * Null if the input lacks the list.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String src, url;

        public String getSrc() {
            return src;
        }

        public String getUrl() {
            return url;
        }
    }
}
