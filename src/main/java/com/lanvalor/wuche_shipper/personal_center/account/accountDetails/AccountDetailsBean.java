/*
 * Wraps one page of account records. Each record holds its charge time, total and refundable
 * amounts and order number, all as strings behind getters.
 */
package com.lanvalor.wuche_shipper.personal_center.account.accountDetails;

import java.util.List;

/**
 * One page of account records (charges per order, with what may still be withdrawn).
 */
public class AccountDetailsBean {
    private DataBean data;

    /**
     * Null when no data came back; check it before reading records.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }
    }

    public static class RecordsBean {
        private String chargeTime;
        private String totalAmount;
        /**
         * Text like the other amounts, so it must be parsed before it is compared with a requested
         * amount.
         */
        private String maxRefundAmount;
        private String orderNo;

        public String getChargeTime() {
            return chargeTime;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getMaxRefundAmount() {
            return maxRefundAmount;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }
}
