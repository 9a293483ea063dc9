/*
 * Holds a result code and one profile record with a user name, phone, head image and autograph
 * text; data is a single object, so check it for null before reading any field.
 */
package com.zenmerel.pastoralfair.bean;

public class SellerInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String user_name, mobile_phone, headimg, autograph;

        public String getUser_name() {
            return user_name;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getAutograph() {
            return autograph;
        }
    }
}
