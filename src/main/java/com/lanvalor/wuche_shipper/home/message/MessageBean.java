/*
 * Mirrors a notification message list reply: status, message and data holding a total and a list
 * of records. Each record carries a code, the alert text, an extras string and a read flag, all
 * held as strings with plain getters and setters.
 */
package com.lanvalor.wuche_shipper.home.message;

import java.util.List;

/**
 * 功能：通知消息列表
 */
public class MessageBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * total is set apart from records and is not derived from the list's size.
         */
        private int total;
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }
    }

    public static class RecordsBean {
        private String code;
        private String alert;
        /**
         * extras is held unparsed here, so any reading of its content happens in the caller.
         */
        private String extras;
        /**
         * The read flag is a String, so callers compare its text rather than test a boolean.
         */
        private String havaRead;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getAlert() {
            return alert;
        }

        public void setAlert(String alert) {
            this.alert = alert;
        }

        public String getExtras() {
            return extras;
        }

        public void setExtras(String extras) {
            this.extras = extras;
        }

        public String getHavaRead() {
            return havaRead;
        }

        public void setHavaRead(String havaRead) {
            this.havaRead = havaRead;
        }
    }
}
