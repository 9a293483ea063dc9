/*
 * Holds a result code, a list of banner ads and a list of goods entries for one promotion page.
 * Each banner pairs an ad_code with an ad_link, and each goods entry carries ids, names, an image,
 * several price strings, activity text and type fields. No key in this code ties a banner to a
 * goods entry.
 */
package com.zenmerel.pastoralfair.bean;

import java.util.List;

/** Promotion page: its banner ads and its goods. */
public class IndexActionBean {
    private int code;
    private List<BannerBean> ad;
    private List<GoodsBean> data;

    public int getCode() {
        return code;
    }

    public List<BannerBean> getAd() {
        return ad;
    }

    public List<GoodsBean> getData() {
        return data;
    }

    public static class BannerBean {
        private String ad_code, ad_link;

        public String getAd_code() {
            return ad_code;
        }

        public String getAd_link() {
            return ad_link;
        }
    }

    public static class GoodsBean {
        /**
         * Every price and stock value here is a string, so comparing shop_price with promote_price
         * or market_price needs parsing first.
         */
        private String goods_id, goods_name, goods_tname, goods_img, shop_price, goods_number, promote_price, market_price;
        private String min_amount, act_type_ext, act_name, goods_brief, type_name, type_id;
        /**
         * type is the only int field; it reads 0 when unfilled, while type_id and type_name read
         * null.
         */
        private int type;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_tname() {
            return goods_tname;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public String getPromote_price() {
            return promote_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getMin_amount() {
            return min_amount;
        }

        public String getAct_type_ext() {
            return act_type_ext;
        }

        public String getAct_name() {
            return act_name;
        }

        public String getGoods_brief() {
            return goods_brief;
        }

        public String getType_name() {
            return type_name;
        }

        public String getType_id() {
            return type_id;
        }

        public int getType() {
            return type;
        }
    }
}
