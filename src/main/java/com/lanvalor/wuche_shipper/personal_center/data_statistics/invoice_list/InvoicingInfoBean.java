/*
 * Holds one invoice reply: data pairs an InvoiceBean header with a detailList of the waybills it
 * covers. The header has the number, amounts and title; each waybill has order, driver, vehicle,
 * shipper, consignee, fee and status data. Amounts here are strings, unlike the BigDecimal amount
 * of the invoice list, so any arithmetic needs parsing first.
 */
package com.lanvalor.wuche_shipper.personal_center.data_statistics.invoice_list;

import java.util.List;

/**
 * One invoice with the waybills it covers.
 */
public class InvoicingInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Never initialised here, so it is null unless the parser fills it; check it before
         * iterating.
         */
        private List<DetailListBean> detailList;
        private InvoiceBean invoice;

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public InvoiceBean getInvoice() {
            return invoice;
        }
    }

    public static class InvoiceBean {
        private String invoiceNumber;
        /**
         * The amount is text. Parse it with new BigDecimal before summing; that constructor throws
         * NumberFormatException on a blank or malformed value.
         */
        private String invoiceAmount;
        private String invoiceTitle;
        private String freightAmount;

        public String getInvoiceNumber() {
            return invoiceNumber;
        }

        public String getInvoiceAmount() {
            return invoiceAmount;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public String getFreightAmount() {
            return freightAmount;
        }
    }

    public static class DetailListBean {
        private String mainOrderNumber;
        /**
         * The order code is kept next to mainOrderNumber, and both are stored as received.
         */
        private String orderCode;
        private String driverName;
        private String driverPhone;
        private String vehicleLicense;
        private String shipperName;
        private String shipperPhone;
        private String shipperAddress;
        private String consigneeName;
        private String consigneePhone;
        private String consigneeAddress;
        /**
         * The fee and tax price are strings like the header amounts, so the same parsing rule
         * applies to them.
         */
        private String shipperDeliveryFee;
        private String taxPrice;
        /**
         * The status is kept as an int, while the other waybill fields are strings.
         */
        private int status;

        public String getMainOrderNumber() {
            return mainOrderNumber;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public String getVehicleLicense() {
            return vehicleLicense;
        }

        public String getShipperName() {
            return shipperName;
        }

        public String getShipperPhone() {
            return shipperPhone;
        }

        public String getShipperAddress() {
            return shipperAddress;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public String getShipperDeliveryFee() {
            return shipperDeliveryFee;
        }

        public String getTaxPrice() {
            return taxPrice;
        }

        public int getStatus() {
            return status;
        }
    }
}
