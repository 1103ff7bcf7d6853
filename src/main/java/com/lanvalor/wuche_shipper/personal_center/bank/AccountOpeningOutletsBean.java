package com.lanvalor.wuche_shipper.personal_center.bank;

import java.io.Serializable;
import java.util.List;

/**
 * One page of account-opening outlets of a bank; a record travels back to the card form as a
 * Serializable extra. bankName is the outlet's name, bankNo its association number.
 */
public class AccountOpeningOutletsBean {
    /**
     * data is null until the reply fills it, so check it before calling getRecords.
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
     * Serializable so a picked row can ride in an Intent; both fields are Strings, which serialize
     * as they are.
     */
    public static class RecordsBean implements Serializable {
        private String bankName;
        private String bankNo;

        public String getBankName() {
            return bankName;
        }

        public String getBankNo() {
            return bankNo;
        }
    }
}
