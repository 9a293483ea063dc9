/*
 * Holds string key constants for user, shop and goods values plus a switch flag, and each value
 * spells the same text as its field name.
 */
package com.zenmerel.pastoralfair.config;

public class ConfigValue {
    /**
     * Because each value equals its name, renaming a field keeps the key text, but editing a value
     * changes the key itself, so lookups with the new text will not find entries stored under the
     * old one.
     */
    public static final String userId = "userId";
    public static final String userPhone = "userPhone";
    public static final String userHeader  = "userHeader";
    public static final String userNick  = "userNick";
    public static final String userSign  = "userSign";
    public  static final String registerID = "registerID";
    public  static final String userType = "userType";
    public static final String userShopPingfen = "userShopPingfen";
    public static final String userShopHaoPing = "userShopHaoPing";
    public static final String userShopId = "userShopId";
    public static final String userShopName = "userShopName";
    public static final String userShopLogo = "userShopLogo";
    public static final String lastLink="lastLink";
    public static final String goodsFanXian="goodsFanXian";
    public static final String goodsCoupons="goodsCoupons";
    public static final String goodsTitle="goodsTitle";
    public static final String goodsImgAddress="goodsImgAddress";
    public static final String isSwitchOpen   = "isSwitchOpen";
}
