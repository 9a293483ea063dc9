/*
 * Holds a result code and a list of message entries, each with an id, title, description, content,
 * send time and status.
 */
package com.zenmerel.pastoralfair.bean;

import java.io.Serializable;
import java.util.List;

public class MessageBean {
    private int code;
    private List<BeanData> data;

    public int getCode() {
        return code;
    }

    public List<BeanData> getData() {
        return data;
    }

    /**
     * Entries implement Serializable so that one entry can be written through Java serialization
     * on its own; the outer bean does not implement it.
     */
    public static class BeanData implements Serializable {
        private String pid, title, description, content, send_time, status;

        public String getPid() {
            return pid;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getContent() {
            return content;
        }

        public String getSend_time() {
            return send_time;
        }

        public String getStatus() {
            return status;
        }

        /**
         * status is the only field with a setter, so callers can change a held entry's status in
         * place without reloading the list.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
