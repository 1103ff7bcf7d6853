/*
 * Mirrors a reply of status, msg and data, where data carries the branch's salt, its customer
 * service telephone and whether login needs an SMS code; every value is read and written through
 * plain getters and setters.
 */
package com.lanvalor.wuche_shipper;

/**
 * 功能：分公司配置（盐值、客服电话、登录是否需要短信）
 */
public class GetBranchCodeBean {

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
        private String salt;
        private String telephone;
        /**
         * Kept as a String rather than a boolean, so callers compare its text; no allowed values
         * are checked here.
         */
        private String isLoginNeedSMS;

        public String getSalt() {
            return salt;
        }

        public void setSalt(String salt) {
            this.salt = salt;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getIsLoginNeedSMS() {
            return isLoginNeedSMS;
        }

        public void setIsLoginNeedSMS(String isLoginNeedSMS) {
            this.isLoginNeedSMS = isLoginNeedSMS;
        }
    }
}
