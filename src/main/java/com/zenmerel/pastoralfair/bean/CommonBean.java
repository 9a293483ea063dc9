/*
 * A plain result of an integer code and a message, with getters only.
 */
package com.zenmerel.pastoralfair.bean;

public class CommonBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
