package com.lanvalor.wuche_shipper.my_supply.waybill;

/**
 * Reply to a payment application: msg names the payment type shown in the payment popup.
 */
public class ApplyPaymentBean {
    private int status;
    /**
     * Defaults to "" so a reply without msg still gives a non-null string.
     */
    private String msg = "";
    /**
     * No default: data is null when the reply omits it, so check it before reading payType.
     */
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

    /**
     * payType "platform", "arpa_2" or another; needSmsCode "yes" when the payment needs an SMS code.
     */
    public static class DataBean {
        /**
         * Stays "" when absent, which matches none of the named pay types.
         */
        private String payType = "";
        private String needSmsCode = "";
        private String totalAmount = "";

        public String getPayType() {
            return payType;
        }

        public String getNeedSmsCode() {
            return needSmsCode;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
