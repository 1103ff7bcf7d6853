/*
 * Wraps one page reply as data holding a list of records. Every record field is kept as a String,
 * including amounts and the creation time, and is exposed through getters only.
 */
package com.lanvalor.wuche_shipper.personal_center.account;

import java.util.List;

/**
 * One page of transaction records.
 */
public class TransactionRecordBean {
    private DataBean data;

    /**
     * Null when the reply carried no data. The records list inside may also be null, so check both
     * before iterating.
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

    /**
     * paidFeeType "0" is income, anything else an expense; orderDetailNumber is empty for a
     * withdrawal.
     */
    public static class RecordsBean {
        private String paidItemName;
        private String gmtCreated;
        private String orderDetailNumber;
        /**
         * Amounts stay as text here, so parse them before doing any arithmetic or comparison.
         */
        private String accountAmount;
        private String paidFeeType;
        private String paidAmount;

        public String getPaidItemName() {
            return paidItemName;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }

        public String getOrderDetailNumber() {
            return orderDetailNumber;
        }

        public String getAccountAmount() {
            return accountAmount;
        }

        /**
         * A String, so income is the exact text "0"; numeric comparison does not apply.
         */
        public String getPaidFeeType() {
            return paidFeeType;
        }

        public String getPaidAmount() {
            return paidAmount;
        }
    }
}
