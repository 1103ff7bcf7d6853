/*
 * Holds a decoded response as nested beans: the outer object wraps a DataBean whose records list
 * carries one RecordsBean per customer, with contact details, goods names, a unit price, a
 * charging mode and a total fee. Only getters are declared, so nothing here changes a record once
 * it is filled.
 */
package com.lanvalor.wuche_shipper.home.send_goods.upstream_customer;

import java.io.Serializable;
import java.util.List;

/**
 * One page of upstream customers offering a price for the route and goods (UPSTREAM_CUSTOMER_URL).
 */
public class UpstreamCustomerBean {
    /**
     * Stays null until filled, so callers must check it before reading the records.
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
     * Serializable, unlike the outer types, so a single record can be put into an Intent or Bundle
     * extra on its own.
     */
    public static class RecordsBean implements Serializable {
        private String userCode;
        private String upstreamCustomerName;
        private String upstreamCustomerPhone;
        private String coalTypeName;
        private String classificationName;
        private double price;
        /** 0 by weight, 1 by weight and kilometre, 2 none. */
        private int chargingType;
        /**
         * Display text kept apart from chargingType; nothing here keeps the two in step.
         */
        private String chargingTypeName;
        private double allFee;

        public String getUserCode() {
            return userCode;
        }

        public String getUpstreamCustomerName() {
            return upstreamCustomerName;
        }

        public String getUpstreamCustomerPhone() {
            return upstreamCustomerPhone;
        }

        public String getCoalTypeName() {
            return coalTypeName;
        }

        public String getClassificationName() {
            return classificationName;
        }

        public double getPrice() {
            return price;
        }

        public int getChargingType() {
            return chargingType;
        }

        public String getChargingTypeName() {
            return chargingTypeName;
        }

        public double getAllFee() {
            return allFee;
        }
    }
}
