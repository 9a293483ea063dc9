/*
 * Joins strings for text fields and requests.
 */
package com.zenmerel.pastoralfair.utils;

import java.util.List;

public class StringUtils {

    /** The items joined with ",". */
    public static String listToString(List<String> list) {
        // An empty list gives ""; ["a", "b"] gives "a,b".
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(s);
        }
        return sb.toString();
    }
}
