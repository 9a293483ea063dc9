package com.zenmerel.pastoralfair.utils;

/**
 * The signed-in user's data kept in SPUtils.
 */
public class UserUtils {
    private static final String[] USER_KEYS = {"userId", "userPhone", "userHeader", "userNick", "userSign",
            "userType", "userShopId", "userShopName", "userShopLogo", "userShopPingfen", "userShopHaoPing"};

    /** Forgets the signed-in user (on logout); settings stay. */
    public static void clearInfo() {
        for (String key : USER_KEYS) {
            SPUtils.getInstance().remove(key);
        }
    }
}
