package com.lanvalor.wuche_shipper.personal_center;

/**
 * Reply of SIGN_PROTOCOL_URL: whether to go on to the signing page, and its address.
 */
public class SignProtocolBean {
    /**
     * Stays 0 when the reply leaves status out, so a missing status cannot be told from a real 0.
     */
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as the text the reply sends; compare it as a string.
         */
        private String isForward;
        private String signUrl;

        public String getIsForward() {
            return isForward;
        }

        public String getSignUrl() {
            return signUrl;
        }
    }
}
