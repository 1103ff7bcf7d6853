package com.lanvalor.wuche_shipper.my_supply.waybill;

/**
 * Reply to a payment SMS request: the payment order numbers the payment must carry back.
 */
public class ApplyPaymentSmsBean {
    private int status;
    private String msg = "";
    /**
     * Null when the reply omits data; check it before reading the order numbers.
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
     * The payment order numbers.
     */
    public static class DataBean {
        /**
         * Both numbers stay "" when the reply leaves them out.
         */
        private String orderNo = "";
        private String outTradeNo = "";

        public String getOrderNo() {
            return orderNo;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }
    }
}
