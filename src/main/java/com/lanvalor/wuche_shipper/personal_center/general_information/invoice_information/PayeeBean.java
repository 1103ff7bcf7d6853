/*
 * Models the list of possible invoice receivers: data wraps records, and each record gives a
 * user's name and code.
 */
package com.lanvalor.wuche_shipper.personal_center.general_information.invoice_information;

import java.util.List;

/**
 * Reply of PAYEE_URL: the staff who may receive invoices.
 */
public class PayeeBean {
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
     * The record is read-only: with no setters, userName and code keep the values it was built
     * with.
     */
    public static class RecordsBean {
        private String userName;
        private String code;

        public String getUserName() {
            return userName;
        }

        public String getCode() {
            return code;
        }
    }
}
