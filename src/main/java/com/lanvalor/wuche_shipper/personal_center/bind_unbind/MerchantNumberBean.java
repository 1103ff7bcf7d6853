package com.lanvalor.wuche_shipper.personal_center.bind_unbind;

/**
 * Reply of the merchant-number and bind/unbind requests: contactPhone is the phone the SMS goes to.
 */
public class MerchantNumberBean {
    /**
     * A missing status reads as 0 and a missing msg as null.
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

    /**
     * May be null, so check it before calling getContactPhone.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String contactPhone;

        public String getContactPhone() {
            return contactPhone;
        }
    }
}
