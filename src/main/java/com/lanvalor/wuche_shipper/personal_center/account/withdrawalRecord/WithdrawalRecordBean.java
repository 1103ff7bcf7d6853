package com.lanvalor.wuche_shipper.personal_center.account.withdrawalRecord;

import java.util.List;

/**
 * One page of withdrawal records.
 */
public class WithdrawalRecordBean {
    /**
     * data stays null until the reply fills it, so check it before calling getRecords.
     */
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
     * status is one of WAIT_AUDIT, AUDITED, REJECT, DEALING, SUCCESS, FAIL; errorDesc is the
     * reason of a rejection or failure.
     */
    public static class RecordsBean {
        /**
         * The amount is kept as the received text, so it must be parsed before any arithmetic or
         * comparison.
         */
        private String totalAmount;
        private String memo;
        private String gmtCreated;
        private String errorDesc;
        /**
         * Compare with equals against the names listed above, never with ==.
         */
        private String status;

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getMemo() {
            return memo;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }

        public String getErrorDesc() {
            return errorDesc;
        }

        public String getStatus() {
            return status;
        }
    }
}
