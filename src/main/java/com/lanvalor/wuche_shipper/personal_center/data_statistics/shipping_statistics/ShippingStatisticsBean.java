/*
 * Holds one page of statistics rows for three screens: data wraps the records and an optional
 * sumObject. Each record carries the parties, fees, weight, unloaded quantity, coal type and unit,
 * and several timestamps. Per-row money and quantities are BigDecimal, while the totals in
 * sumObject are strings, so comparing a page's sum with the totals needs a parse.
 */
package com.lanvalor.wuche_shipper.personal_center.data_statistics.shipping_statistics;

import java.math.BigDecimal;
import java.util.List;

/**
 * Statistics rows shared by the shipping, receipt and freight statistics screens; only the freight
 * statistics reply carries the sum object.
 */
public class ShippingStatisticsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;
        /**
         * It stays null when the reply has no sum object, so check it for null before reading the
         * totals.
         */
        private SumObjectBean sumObject;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public SumObjectBean getSumObject() {
            return sumObject;
        }

        /**
         * Totals over every record the filters match, not only the page shown.
         */
        public static class SumObjectBean {
            /**
             * The totals are strings. Calling new BigDecimal on one throws NumberFormatException
             * if the value is blank.
             */
            private String shipperDeliveryFee;
            private String transportationCost;
            private String taxPayFee;

            public String getShipperDeliveryFee() {
                return shipperDeliveryFee;
            }

            public String getTransportationCost() {
                return transportationCost;
            }

            public String getTaxPayFee() {
                return taxPayFee;
            }
        }
    }

    public static class RecordsBean {
        private String code;
        private String shipperName;
        private String consigneeName;
        /**
         * Per-row fees. Summing page rows with add keeps decimals exact: for example, 100.10 plus
         * 200.25 gives 300.35 with no floating-point drift.
         */
        private BigDecimal shipperDeliveryFee;
        private BigDecimal transportationCost;
        private BigDecimal taxPayFee;
        /**
         * settleTime, gmtCreated and signTime are all text, and the bean does not parse any of
         * them.
         */
        private String settleTime;
        private String coalTypeName;
        /**
         * BigDecimal keeps exact values such as 30.50. Compare with compareTo, because equals also
         * checks scale, so 30.5 and 30.50 are not equal under equals.
         */
        private BigDecimal weight;
        private String coalUnitName;
        private String gmtCreated;
        private BigDecimal unloadQuantity;
        private String signTime;

        public String getCode() {
            return code;
        }

        public String getShipperName() {
            return shipperName;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public BigDecimal getShipperDeliveryFee() {
            return shipperDeliveryFee;
        }

        public BigDecimal getTransportationCost() {
            return transportationCost;
        }

        public BigDecimal getTaxPayFee() {
            return taxPayFee;
        }

        public String getSettleTime() {
            return settleTime;
        }

        public String getCoalTypeName() {
            return coalTypeName;
        }

        public BigDecimal getWeight() {
            return weight;
        }

        public String getCoalUnitName() {
            return coalUnitName;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }

        public BigDecimal getUnloadQuantity() {
            return unloadQuantity;
        }

        public String getSignTime() {
            return signTime;
        }
    }
}
