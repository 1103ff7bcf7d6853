/*
 * Mirrors a freight index list reply: a status and message around data, which holds a total and a
 * list of records. Each record is a route from a shipper address to a consignee address, with its
 * price and coal category name. All of them are kept as strings, so any arithmetic on the price
 * needs parsing first.
 */
package com.lanvalor.wuche_shipper.home.freight_index;

import java.util.List;

/**
 * 功能：运价指数列表
 */
public class FreightIndexBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * total is its own field, not derived from records.size(), so the two need not match.
         */
        private int total;
        /**
         * Like any unset field, this is null when no list was set, and nothing here substitutes an
         * empty list.
         */
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }
    }

    public static class RecordsBean {
        private String shipperAddress;
        private String consigneeAddress;
        /**
         * Price is kept as a String, so this class never formats or rounds it.
         */
        private String price;
        private String coalBigTypeName;

        public String getShipperAddress() {
            return shipperAddress;
        }

        public void setShipperAddress(String shipperAddress) {
            this.shipperAddress = shipperAddress;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public void setConsigneeAddress(String consigneeAddress) {
            this.consigneeAddress = consigneeAddress;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCoalBigTypeName() {
            return coalBigTypeName;
        }

        public void setCoalBigTypeName(String coalBigTypeName) {
            this.coalBigTypeName = coalBigTypeName;
        }
    }
}
