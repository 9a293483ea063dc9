/*
 * Holds a registration answer: a result code, a message, and one data record with a user_id and
 * mobile_phone; data is null when unfilled.
 */
package com.zenmerel.pastoralfair.bean;

public class RegisterBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_id, mobile_phone;

        public String getUser_id() {
            return user_id;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }
    }
}
