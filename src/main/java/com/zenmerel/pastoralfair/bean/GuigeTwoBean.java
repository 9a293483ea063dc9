/*
 * Holds a result code and a list of attribute entries, each with an id, a name and an attr_values
 * string.
 */
package com.zenmerel.pastoralfair.bean;

import java.util.List;

/** Attributes (specifications) of one goods type. */
public class GuigeTwoBean {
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
         * attr_values is one string, not a list, so splitting it into separate values is left to
         * the caller.
         */
        private String attr_id, attr_name, attr_values;

        public String getAttr_id() {
            return attr_id;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public String getAttr_values() {
            return attr_values;
        }
    }
}
