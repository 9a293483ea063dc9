/*
 * Holds a parsed response: an integer code plus rows of string fields and a list of image strings,
 * all read through getters.
 */
package com.zenmerel.pastoralfair.bean;

import java.util.List;

public class AppraiseBean {
    private int code;
    private List<BeanData> data;

    public int getCode() {
        return code;
    }

    public List<BeanData> getData() {
        return data;
    }

    public static class BeanData {
        private String goods_id, headimg, user_name, message, add_time, scoring;
        /**
         * This list stays null when the input has no such key, so check it before iterating.
         */
        private List<String> image;

        public String getGoods_id() {
            return goods_id;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getMessage() {
            return message;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getScoring() {
            return scoring;
        }

        public List<String> getImage() {
            return image;
        }
    }
}
