/*
 * Models a page of insurance policies: data wraps records, with one RecordsBean per policy.
 */
package com.lanvalor.wuche_shipper.personal_center.insurance_policy;

import java.util.List;

/**
 * One page of the cargo insurance policies of the shipper's waybills.
 */
public class InsurancePolicyBean {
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
     * All fields are strings with getters only, so a record cannot be changed after it is built.
     */
    public static class RecordsBean {
        /**
         * Link to the policy document; empty while the insurer has not issued it.
         */
        private String openInsurePDF;
        private String productName;
        /**
         * applyPolicyNo, mainOrderNumber and orderDetailNumber are separate strings; none is
         * derived from another.
         */
        private String applyPolicyNo;
        private String mainOrderNumber;
        private String orderDetailNumber;
        private String orderCreatedByName;
        private String driverName;
        private String vehicleLicense;

        public String getOpenInsurePDF() {
            return openInsurePDF;
        }

        public String getProductName() {
            return productName;
        }

        public String getApplyPolicyNo() {
            return applyPolicyNo;
        }

        public String getMainOrderNumber() {
            return mainOrderNumber;
        }

        public String getOrderDetailNumber() {
            return orderDetailNumber;
        }

        public String getOrderCreatedByName() {
            return orderCreatedByName;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getVehicleLicense() {
            return vehicleLicense;
        }
    }
}
