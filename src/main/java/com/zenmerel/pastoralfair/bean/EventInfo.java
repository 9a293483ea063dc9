package com.zenmerel.pastoralfair.bean;

/** EventBus message; num tells the receivers what changed. */
public class EventInfo {
    private int num;

    public EventInfo(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
