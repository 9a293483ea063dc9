package com.zenmerel.pastoralfair.bean;

import java.util.List;

/** Upload answer: the stored paths of the images. */
public class MultiImgBean {
    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
