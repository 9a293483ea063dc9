/*
 * Holds one posted goods item as it is loaded for editing: a result code, the goods rows, their
 * attribute rows, and two separate image lists. Each nested type mirrors one of those lists, and
 * the outer getters hand the lists out as they are held, so callers read goods fields, attributes
 * and images side by side. Nothing here writes a field, so any part that was never filled stays
 * null, and code stays 0.
 */
package com.zenmerel.pastoralfair.bean;

import java.util.List;

/** A posted goods as loaded for editing. */
public class EditPostGoodsBean {
    private int code;
    private List<GoodsBean> goods;
    private List<GoodsAttrBean> goods_attr;
    /**
     * img and goods_file both carry only an img_url, but each has its own list and its own nested
     * type, so the two stay apart.
     */
    private List<ImgBean> img;
    private List<DetailedImageBean> goods_file;

    public int getCode() {
        return code;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public List<GoodsAttrBean> getGoods_attr() {
        return goods_attr;
    }

    public List<ImgBean> getImg() {
        return img;
    }

    public List<DetailedImageBean> getGoods_file() {
        return goods_file;
    }

    public static class GoodsBean {
        /**
         * Prices and the stock count are strings, so callers parse them before any arithmetic, and
         * a missing value reads null rather than zero.
         */
        private String cat_id, cat_name, goods_cat, goods_cat_id, goods_name, goods_tname, shop_price, market_price;
        private String goods_number, goods_desc;

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getGoods_cat() {
            return goods_cat;
        }

        public String getGoods_cat_id() {
            return goods_cat_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_tname() {
            return goods_tname;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public String getGoods_desc() {
            return goods_desc;
        }
    }

    public static class GoodsAttrBean {
        /**
         * attr_price is text like the goods prices, so it needs parsing before use.
         */
        private String attr_id, attr_name, attr_value, attr_price, cat_id;

        public String getAttr_id() {
            return attr_id;
        }

        public String getAttr_name() {
            return attr_name;
        }

        public String getAttr_value() {
            return attr_value;
        }

        public String getAttr_price() {
            return attr_price;
        }

        public String getCat_id() {
            return cat_id;
        }
    }

    public static class ImgBean {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }

    public static class DetailedImageBean {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
