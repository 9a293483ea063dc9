/*
 * Holds a result code and a data object whose goods_list holds SelCardGoodsInfo groups; reading it
 * takes two null checks, first data and then goods_list.
 */
package com.zenmerel.pastoralfair.bean;

import java.util.List;

public class SelCardListBean {
    private int code;
    private CardData data;

    public int getCode() {
        return code;
    }

    public CardData getData() {
        return data;
    }

    public static class CardData {
        private List<SelCardGoodsInfo> goods_list;

        public List<SelCardGoodsInfo> getGoods_list() {
            return goods_list;
        }
    }
}
