/*
 * Holds a result code and one data record of seven order counts, from all orders through returns.
 */
package com.zenmerel.pastoralfair.bean;

/** Order counts by state. */
public class ResponseBean {
    private int code;
    private BeanData data;

    public int getCode() {
        return code;
    }

    public BeanData getData() {
        return data;
    }

    public static class BeanData {
        /**
         * Every count is a String, so a missing count reads null rather than 0, and callers parse
         * it before showing or summing.
         */
        private String all_order, await_pay, await_ship, shipped, finished, back_goods, back_order;

        public String getAll_order() {
            return all_order;
        }

        public String getAwait_pay() {
            return await_pay;
        }

        public String getAwait_ship() {
            return await_ship;
        }

        public String getShipped() {
            return shipped;
        }

        public String getFinished() {
            return finished;
        }

        public String getBack_goods() {
            return back_goods;
        }

        public String getBack_order() {
            return back_order;
        }
    }
}
