/*
 * Holds a login answer: a result code, a message and one user record. The user record carries ids,
 * phone, user type, supplier id and shop name, plus a list of shop entries with a logo and two
 * fields, pf and hp. data is a single object rather than a list, and it is null when unfilled.
 */
package com.zenmerel.pastoralfair.bean;

import java.util.List;

public class LoginBean {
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
        private String user_id, mobile_phone, user_type, supplier_id, shop_name;
        private List<ShopBean> shop;

        public String getUser_id() {
            return user_id;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public List<ShopBean> getShop() {
            return shop;
        }

        public static class ShopBean {
            private String shop_logo, pf, hp;

            public String getShop_logo() {
                return shop_logo;
            }

            public String getPf() {
                return pf;
            }

            public String getHp() {
                return hp;
            }
        }
    }
}
