/*
 * Holds a result code and a list of ad entries, each with an id, name, URL, file, title, related
 * goods and a start and end time.
 */
package com.zenmerel.pastoralfair.bean;

import java.util.List;

/** A shop's carousel (banner) ads. */
public class LunBoBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * started_time and end_time are plain strings, so any check against the current time needs
         * the caller to parse them first.
         */
        private String ad_id, ad_name, ad_url, file, title, correlate_goods, started_time, end_time;

        public String getAd_id() {
            return ad_id;
        }

        public String getAd_name() {
            return ad_name;
        }

        public String getAd_url() {
            return ad_url;
        }

        public String getFile() {
            return file;
        }

        public String getTitle() {
            return title;
        }

        public String getCorrelate_goods() {
            return correlate_goods;
        }

        public String getStarted_time() {
            return started_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
