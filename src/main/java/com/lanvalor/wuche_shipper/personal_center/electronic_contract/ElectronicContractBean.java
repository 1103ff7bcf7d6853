/*
 * Holds one page of electronic contracts as a plain data object. The outer wrapper's data holds a
 * records list with one RecordsBean per contract. Nothing is computed here, and each getter
 * returns its field as stored.
 */
package com.lanvalor.wuche_shipper.personal_center.electronic_contract;

import java.util.List;

/**
 * One page of ELECTRONIC_CONTRACT_URL: the waybill contracts waiting for or done with signing.
 */
public class ElectronicContractBean {
    /**
     * There is no setter, so this stays null unless it is set while the object is built.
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
     * All fields, amount and gmtCreated included, are kept as strings, so any number or date
     * parsing is left to whoever reads them.
     */
    public static class RecordsBean {
        private String code;
        private String contractPath;
        private String mainOrderNumber;
        private String orderCode;
        private String orderCreatedPhone;
        private String contractNo;
        private String shipperName;
        private String amount;
        private String gmtCreated;

        public String getCode() {
            return code;
        }

        public String getContractPath() {
            return contractPath;
        }

        public String getMainOrderNumber() {
            return mainOrderNumber;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderCreatedPhone() {
            return orderCreatedPhone;
        }

        public String getContractNo() {
            return contractNo;
        }

        public String getShipperName() {
            return shipperName;
        }

        public String getAmount() {
            return amount;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }
    }
}
