/*
 * A response holding only an integer code and a message string.
 */
package com.zenmerel.pastoralfair.bean;

public class ChangePswBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
