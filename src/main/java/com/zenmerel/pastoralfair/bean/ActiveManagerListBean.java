/*
 * Holds a parsed list response: an integer code and a list of DataBean rows whose fields are all
 * strings, prices and dates included. There are only getters, so values arrive only through
 * something that writes the private fields directly, such as a reflection-based JSON parser.
 */
package com.zenmerel.pastoralfair.bean;

import java.util.List;

public class ActiveManagerListBean {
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
         * Prices, dates and amounts are kept as text, so any arithmetic or date comparison needs
         * parsing by the caller. A key absent from the input leaves its field null.
         */
        private String goods_id, act_id, type_id, goods_name, goods_img, shop_price, promote_price, promote_start_date;
        private String promote_end_date, act_name, type_name, start_time, end_time, min_amount, act_type_ext;

        public String getGoods_id() {
            return goods_id;
        }

        public String getAct_id() {
            return act_id;
        }

        public String getType_id() {
            return type_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getPromote_price() {
            return promote_price;
        }

        public String getPromote_start_date() {
            return promote_start_date;
        }

        public String getPromote_end_date() {
            return promote_end_date;
        }

        public String getAct_name() {
            return act_name;
        }

        public String getType_name() {
            return type_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getMin_amount() {
            return min_amount;
        }

        public String getAct_type_ext() {
            return act_type_ext;
        }
    }
}
