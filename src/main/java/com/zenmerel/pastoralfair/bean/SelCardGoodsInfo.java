/*
 * Holds one supplier name and the list of goods rows under it; each row carries a record id, a
 * name, a thumbnail, two prices, a quantity and a choosed flag.
 */
package com.zenmerel.pastoralfair.bean;

import java.util.List;

/** One shop's goods in the cart. */
public class SelCardGoodsInfo {
    private String supplier_name;
    private List<GoodsData> list;

    public String getSupplier_name() {
        return supplier_name;
    }

    public List<GoodsData> getList() {
        return list;
    }

    public static class GoodsData {
        private String rec_id, goods_name, goods_thumb, goods_price, market_price, goods_number;
        /**
         * choosed defaults to false, so every row starts unselected until a caller sets it.
         */
        private boolean choosed;

        public String getRec_id() {
            return rec_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getGoods_price() {
            return goods_price;
        }

        /**
         * goods_price, market_price and goods_number have setters; the list holds these same row
         * objects, so a setter call changes what every holder of the list sees.
         */
        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }
    }
}
