/*
 * Mirrors a response made of a status code, a message and a data object whose records list pairs a
 * type string with an image string. Every field has a getter and a setter, so the bean can be
 * built or changed by hand as well as filled.
 */
package com.lanvalor.wuche_shipper.image;

import java.util.List;

/**
 * 功能：认证图片示例
 */
public class DefaultImgBean {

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
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }
    }

    public static class RecordsBean {
        /**
         * Nothing here ties a type to its image, limits its values or rejects duplicate types.
         */
        private String type;
        private String img;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
