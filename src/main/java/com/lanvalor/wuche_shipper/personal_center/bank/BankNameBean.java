package com.lanvalor.wuche_shipper.personal_center.bank;

import java.io.Serializable;
import java.util.List;

/**
 * One page of banks; a record travels back to the card form as a Serializable extra.
 */
public class BankNameBean {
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
     * Serializable so a picked bank can ride in an Intent; both fields are Strings.
     */
    public static class RecordsBean implements Serializable {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
