/*
 * Plain data holder with public image URL and title strings and two int prices.
 */
package com.zenmerel.pastoralfair.bean;

public class GoodsListBean {
    public String imgUrl,title ;

    public int oldPrice,nowPrice;
}
