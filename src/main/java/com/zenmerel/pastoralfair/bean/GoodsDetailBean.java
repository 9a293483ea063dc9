/*
 * Holds a result code and one goods record with a name, a price string and a content image; goods
 * stays null when nothing filled it, so check it before reading its fields.
 */
package com.zenmerel.pastoralfair.bean;

public class GoodsDetailBean {
    private int code;
    private GoodsDetail goods;

    public int getCode() {
        return code;
    }

    public GoodsDetail getGoods() {
        return goods;
    }

    public static class GoodsDetail {
        private String goods_name, shop_price, content_img;

        public String getGoods_name() {
            return goods_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getContent_img() {
            return content_img;
        }
    }
}
