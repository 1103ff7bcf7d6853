/*
 * Carries a page of bids as a wrapper, a DataBean with a records list, and one RecordsBean per bid
 * with driver, vehicle, price, weight and arrival fields, all read-only.
 */
package com.lanvalor.wuche_shipper.my_supply.quote;

import java.math.BigDecimal;
import java.util.List;

/**
 * A page of the drivers' bids on one supply order (BID_LIST_URL).
 */
public class QuoteBean {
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

    public static class RecordsBean {
        private String code;
        private String driverName;
        private String driverPhone;
        /**
         * Held as a primitive float, so a value never filled reads as 0.0 rather than null.
         */
        private float driverAverage;
        private String historyCount;
        private String vehicleLicenseNumber;
        /**
         * Text, so it must be parsed, with null handled, before any arithmetic.
         */
        private String bidPrice;
        /**
         * May be null, unlike the primitive fields; compare with compareTo, since 5.0 and 5.00 are
         * not equal under equals.
         */
        private BigDecimal bidWeight;
        private String bidCount;
        /**
         * Primitive ints default to 0 when never filled, so for this field and isDeal an absent
         * value can't be told apart from a real 0.
         */
        private int driverType;
        private String arrivalTime;
        private int isDeal;
        private String headImg;

        public String getCode() {
            return code;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public float getDriverAverage() {
            return driverAverage;
        }

        public String getHistoryCount() {
            return historyCount;
        }

        public String getVehicleLicenseNumber() {
            return vehicleLicenseNumber;
        }

        public String getBidPrice() {
            return bidPrice;
        }

        public BigDecimal getBidWeight() {
            return bidWeight;
        }

        public String getBidCount() {
            return bidCount;
        }

        public int getDriverType() {
            return driverType;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public int getIsDeal() {
            return isDeal;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
