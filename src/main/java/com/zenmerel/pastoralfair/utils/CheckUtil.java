package com.zenmerel.pastoralfair.utils;

/**
 * Checks of form input.
 */
public class CheckUtil {

    /** A mainland China mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /** 6 to 16 letters or digits. */
    public static boolean checkPassword(String password) {
        return password != null && password.matches("[0-9A-Za-z]{6,16}");
    }

    /** A plain decimal number such as "12", "12.5" or ".5"; not "." or spaces. */
    public static boolean isNumber(String text) {
        return text != null && text.matches("\\d+\\.?\\d*|\\.\\d+");
    }
}
