/*
 * Same four public fields as GoodsListBean: image URL, title and two int prices.
 */
package com.zenmerel.pastoralfair.bean;

public class SnapUpBean {
    public String imgUrl,title ;

    public int oldPrice,nowPrice;
}
