package com.zenmerel.pastoralfair.activity.pay;

/**
 * The order being paid, kept until PayResultActivity clears it.
 */
public class PayResult {
    public static String wxpayTempOrderid = "";
    public static String wxpayTempMenoy = "";
}
