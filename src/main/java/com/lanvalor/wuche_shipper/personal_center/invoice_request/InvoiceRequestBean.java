/*
 * Models a page of invoiceable waybills. data holds the records list and a sumObject with the
 * page-wide limits. Each record carries a client-side check flag, which is the only field that can
 * be changed after the record is built.
 */
package com.lanvalor.wuche_shipper.personal_center.invoice_request;

import java.util.List;

/**
 * One page of waybills that can be invoiced, with whether "select all" is allowed.
 */
public class InvoiceRequestBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;
        /**
         * This is held beside records in the same data object, so every page brings its own copy
         * of the select-all limits.
         */
        private SumObjectBean sumObject;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public SumObjectBean getSumObject() {
            return sumObject;
        }

        /**
         * invoiceIsAll "1" means there are more invoiceable waybills than invoiceMaxRecord, so
         * select-all is refused.
         */
        public static class SumObjectBean {
            private String invoiceIsAll;
            /**
             * This is a primitive int, so it reads 0 when it was never set.
             */
            private int invoiceMaxRecord;

            public String getInvoiceIsAll() {
                return invoiceIsAll;
            }

            public int getInvoiceMaxRecord() {
                return invoiceMaxRecord;
            }
        }
    }

    /**
     * check is kept on the client only: null or "0" unselected, "1" selected.
     */
    public static class RecordsBean {
        /**
         * This is the only field with a setter, so the selection state is stored on the record
         * object itself.
         */
        private String check;
        private String code;
        /**
         * Amounts such as shipperDeliveryFee and taxPrice are strings, so any sum over selected
         * records needs parsing first.
         */
        private String shipperDeliveryFee;
        private String orderCode;
        private String shipperName;
        private String shipperPhone;
        private String consigneeName;
        private String consigneePhone;
        private String coalTypeName;
        private String taxPrice;
        /**
         * billingType and status are ints and read 0 when they were never set.
         */
        private int billingType;
        private int status;

        public String getCheck() {
            return check;
        }

        public void setCheck(String check) {
            this.check = check;
        }

        public String getCode() {
            return code;
        }

        public String getShipperDeliveryFee() {
            return shipperDeliveryFee;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getShipperName() {
            return shipperName;
        }

        public String getShipperPhone() {
            return shipperPhone;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public String getCoalTypeName() {
            return coalTypeName;
        }

        public String getTaxPrice() {
            return taxPrice;
        }

        public int getBillingType() {
            return billingType;
        }

        public int getStatus() {
            return status;
        }
    }
}
