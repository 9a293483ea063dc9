/*
 * An integer code and a list of rows holding dates, a name, two prices and an id, all strings,
 * read through getters only.
 */
package com.zenmerel.pastoralfair.bean;

import java.util.List;

public class EditActiveOneBean {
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
         * Dates and prices stay in the form given by the input; callers must parse them before
         * comparing.
         */
        private String promote_start_date, promote_end_date, goods_name, shop_price, promote_price, up_id;

        public String getPromote_start_date() {
            return promote_start_date;
        }

        public String getPromote_end_date() {
            return promote_end_date;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getPromote_price() {
            return promote_price;
        }

        public String getUp_id() {
            return up_id;
        }
    }
}
