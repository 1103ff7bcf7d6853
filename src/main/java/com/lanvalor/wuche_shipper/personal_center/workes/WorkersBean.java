/*
 * Holds one reply page of members. DataBean wraps the records list, and each RecordsBean is one
 * member with a code, name, phone, photo link and role code. Fields the reply omits stay null.
 */
package com.lanvalor.wuche_shipper.personal_center.workes;

import java.io.Serializable;
import java.util.List;

/**
 * One page of company members of one role.
 */
public class WorkersBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }
    }

    /**
     * Serializable: handed to the edit screen in the intent.
     */
    public static class RecordsBean implements Serializable {
        /**
         * RecordsBean is Serializable, so any field added to it must be Serializable too, or the
         * intent cannot carry it.
         */
        private String code;
        private String userName;
        private String phone;
        private String headImg;
        private String roleCode;

        public String getCode() {
            return code;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getRoleCode() {
            return roleCode;
        }
    }
}
