/*
 * Holds a result code and a list of goods entries, each with an id, name, image and shop price,
 * all as strings.
 */
package com.zenmerel.pastoralfair.bean;

import java.util.List;

public class ShopAllGoodsBean {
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
         * shop_price is text, so sorting or summing by price needs parsing first.
         */
        private String goods_id, goods_name, goods_img, shop_price;

        public String getGoods_id() {
            return goods_id;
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
    }
}
