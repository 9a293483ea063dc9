/*
 * Holds a result code and one shop record with a name, two phone numbers, an address, content
 * text, freight, a logo and a state.
 */
package com.zenmerel.pastoralfair.bean;

public class ShopInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * freight and state are strings like the rest, so a missing value reads null and any
         * numeric use needs parsing.
         */
        private String supplier_name, contacts_phone, service_phone, shop_address, content, freight, shop_logo, state;

        public String getSupplier_name() {
            return supplier_name;
        }

        public String getContacts_phone() {
            return contacts_phone;
        }

        public String getService_phone() {
            return service_phone;
        }

        public String getShop_address() {
            return shop_address;
        }

        public String getContent() {
            return content;
        }

        public String getFreight() {
            return freight;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public String getState() {
            return state;
        }
    }
}
