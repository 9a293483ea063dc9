/*
 * Holds an upload answer: a result code, a message and the headimg_thumb path string.
 */
package com.zenmerel.pastoralfair.bean;

public class UploadSingleImgBean {
    private int code;
    private String message, headimg_thumb;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getHeadimg_thumb() {
        return headimg_thumb;
    }
}
