/*
 * Unlike most answer types here, this one has setters, so callers can build and change it in code.
 * It holds a code, a message, a balance as a double, and a list of records, each with an add time,
 * a money string, a goods name and an int state.
 */
package com.zenmerel.pastoralfair.bean;

import java.util.List;

/** Balance and withdrawal records; filled by hand from the amount answer. */
public class TixianBean {
    private int code;
    private String message;
    /**
     * money is a double, so sums do not come out exact (0.1 + 0.2 gives 0.30000000000000004);
     * round it when formatting for display.
     */
    private double money;
    private List<DetailedData> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public List<DetailedData> getData() {
        return data;
    }

    public void setData(List<DetailedData> data) {
        this.data = data;
    }

    public static class DetailedData {
        private String add_time, inv_money, goods_name;
        /**
         * state is an int and reads 0 until set; inv_money stays a string, unlike the outer money.
         */
        private int state;

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getInv_money() {
            return inv_money;
        }

        public void setInv_money(String inv_money) {
            this.inv_money = inv_money;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
