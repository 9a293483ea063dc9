/*
 * Holds a result code and a list of article entries, each a string article_id and a title; the
 * list is null if nothing filled it.
 */
package com.zenmerel.pastoralfair.bean;

import java.util.List;

public class HelpCenterBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String article_id, title;

        public String getArticle_id() {
            return article_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
