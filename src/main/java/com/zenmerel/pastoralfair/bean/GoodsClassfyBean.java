/*
 * Wraps one list of id and name pairs with no result code; the list is null when nothing filled
 * it, so check it before iterating.
 */
package com.zenmerel.pastoralfair.bean;

import java.util.List;

/** A shop's own goods categories. */
public class GoodsClassfyBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id, name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
