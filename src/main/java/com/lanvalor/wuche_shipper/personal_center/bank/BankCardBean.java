/*
 * Wraps one page of the user's cards as data holding a list of records. Each record holds the
 * card's code, holder name, account, bank, default flag and binding state behind getters only.
 */
package com.lanvalor.wuche_shipper.personal_center.bank;

import java.util.List;

/**
 * One page of the user's bank cards.
 */
public class BankCardBean {
    private DataBean data;

    /**
     * Null when the reply carried no data, and records may be null too; check both.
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
     * isDefault 1 marks the default card; bindCardStatus "0" unbound, "1" processing, "2" awaiting
     * verification, "3" bound, "4" failed (with bindCardFailReason).
     */
    public static class RecordsBean {
        private String code;
        private String name;
        private String account;
        private String bankName;
        /**
         * An int, so an absent value reads as 0 and the card counts as not default.
         */
        private int isDefault;
        /**
         * The codes are strings, so compare them as text, for example with "3", not as numbers.
         */
        private String bindCardStatus;
        private String bindCardFailReason;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getAccount() {
            return account;
        }

        public String getBankName() {
            return bankName;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public String getBindCardStatus() {
            return bindCardStatus;
        }

        public String getBindCardFailReason() {
            return bindCardFailReason;
        }
    }
}
