/*
 * Holds a goods list response plus two values the page sets itself. type drives compareTo, so a
 * list of these sorts in ascending type order. The nested DataBean rows keep every field as a
 * string apart from an int type, and have setters so rows can also be built in code.
 */
package com.zenmerel.pastoralfair.bean;

import java.util.List;

/** A goods list; the home page sets type (orders its sections) and timer (countdown, ms). */
public class DiscountsListBean implements Comparable<DiscountsListBean> {
    /**
     * code comes from the parsed input; type stays 0 until setType is called.
     */
    private int code, type;
    private List<DataBean> data;
    /**
     * Stays 0 until setTimer is called.
     */
    private long timer;

    @Override
    public int compareTo(DiscountsListBean o) {
        // Integer.compare avoids the overflow that subtracting could cause. For example, types 3,
        // 1, 2 sort as 1, 2, 3. Collections.sort is stable, so lists with equal types keep their
        // relative order.
        return Integer.compare(type, o.type);
    }

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the list reference; the list passed in is not copied.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimer() {
        return timer;
    }

    public void setTimer(long timer) {
        this.timer = timer;
    }

    public static class DataBean {
        /**
         * Prices, counts and amounts are strings; parse them before comparing or adding.
         */
        private String goods_id, goods_name, goods_img, shop_price, promote_price, market_price, goods_brief;
        private String goods_tname, goods_number, min_amount, act_type_ext, act_name, type_name, type_id, img_url, url;
        /**
         * The only numeric field of a row; it stays 0 unless set.
         */
        private int type;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getPromote_price() {
            return promote_price;
        }

        public void setPromote_price(String promote_price) {
            this.promote_price = promote_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getGoods_brief() {
            return goods_brief;
        }

        public void setGoods_brief(String goods_brief) {
            this.goods_brief = goods_brief;
        }

        public void setGoods_tname(String goods_tname) {
            this.goods_tname = goods_tname;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public void setMin_amount(String min_amount) {
            this.min_amount = min_amount;
        }

        public void setAct_type_ext(String act_type_ext) {
            this.act_type_ext = act_type_ext;
        }

        public void setAct_name(String act_name) {
            this.act_name = act_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
