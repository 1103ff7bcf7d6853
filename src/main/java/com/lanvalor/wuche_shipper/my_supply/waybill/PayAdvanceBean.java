/*
 * Holds a parsed prepayment reply as read-only state. The private fields have no setters, so only
 * reflection-based parsing fills them, and callers read status, msg, the top-level int method and
 * the nested order through getters. A field the reply leaves untouched keeps its initial value: ""
 * for text and 0 for numbers.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill;

/**
 * Reply to a freight prepayment step. The top-level method (6001-6004) tells how the payment is
 * confirmed; data.method is the operation code sent back with the confirmation.
 */
public class PayAdvanceBean {
    private int status;
    private String msg = "";
    /**
     * Defaults to 0, which matches none of 6001-6004, so a reply without it selects no
     * confirmation path.
     */
    private int method;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getMethod() {
        return method;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The payment order the confirmation must carry back.
     */
    public static class DataBean {
        private String payerMerchantId = "";
        private String payeeId = "";
        private String payeeType = "";
        private String outTradeNo = "";
        private String totalAmount = "";
        private String body = "";
        private String source = "";
        private String orderNo = "";
        /**
         * This is text, unlike the outer int method; the two are separate values and must not be
         * mixed up.
         */
        private String method = "";
        private String message = "";
        private String needSmsCode = "";

        public String getPayerMerchantId() {
            return payerMerchantId;
        }

        public String getPayeeId() {
            return payeeId;
        }

        public String getPayeeType() {
            return payeeType;
        }

        public String getOutTradeNo() {
            return outTradeNo;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getBody() {
            return body;
        }

        public String getSource() {
            return source;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getMethod() {
            return method;
        }

        public String getMessage() {
            return message;
        }

        public String getNeedSmsCode() {
            return needSmsCode;
        }
    }
}
