/*
 * Holds a result code and a list whose entries carry only cat_name; code is 0 and the list null
 * when those parts were never filled.
 */
package com.zenmerel.pastoralfair.bean;

import java.util.List;

/** Goods types (specification groups). */
public class GoodsGuigeOneBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cat_name;

        public String getCat_name() {
            return cat_name;
        }
    }
}
