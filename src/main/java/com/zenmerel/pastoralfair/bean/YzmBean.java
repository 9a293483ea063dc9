package com.zenmerel.pastoralfair.bean;

/** Answer to a request for an SMS code. */
public class YzmBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
