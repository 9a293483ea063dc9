/*
 * Holds a result code and a list of entries, each naming a goods item with two date ranges, one
 * for sending and one for use, plus a minimum goods amount and a money value.
 */
package com.zenmerel.pastoralfair.bean;

import java.util.List;

/** A coupon promotion. */
public class YouHuiQuanBean {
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
         * The send window and the use window are separate string pairs, so a date check must pick
         * the right pair and parse it.
         */
        private String goods_id, goods_name, send_start_date, send_end_date, use_start_date, use_end_date;
        /**
         * min_goods_amount and type_money are text; parse both before comparing an order total
         * against the minimum.
         */
        private String min_goods_amount, type_money;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getSend_start_date() {
            return send_start_date;
        }

        public String getSend_end_date() {
            return send_end_date;
        }

        public String getUse_start_date() {
            return use_start_date;
        }

        public String getUse_end_date() {
            return use_end_date;
        }

        public String getMin_goods_amount() {
            return min_goods_amount;
        }

        public String getType_money() {
            return type_money;
        }
    }
}
