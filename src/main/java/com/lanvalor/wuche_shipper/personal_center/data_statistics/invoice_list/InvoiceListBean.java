/*
 * Holds one page of invoice rows: data wraps the records. Each record carries the invoice's code,
 * number, status name, image, receiver, creation time, amount and title.
 */
package com.lanvalor.wuche_shipper.personal_center.data_statistics.invoice_list;

import java.math.BigDecimal;
import java.util.List;

/**
 * One page of the invoices the shipper has requested.
 */
public class InvoiceListBean {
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
        private String invoiceNumber;
        /**
         * The status arrives as a readable name rather than a code, so no lookup table is needed
         * to show it.
         */
        private String invoiceStatusName;
        private String invoiceImg;
        private String receiverName;
        private String receiverPhone;
        private String gmtCreated;
        /**
         * Kept as a BigDecimal so the money keeps exact decimals. Formatting is left to the
         * caller, and toString can give scientific notation for some scales.
         */
        private BigDecimal invoiceAmount;
        private String invoiceTitle;

        public String getCode() {
            return code;
        }

        public String getInvoiceNumber() {
            return invoiceNumber;
        }

        public String getInvoiceStatusName() {
            return invoiceStatusName;
        }

        public String getInvoiceImg() {
            return invoiceImg;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getReceiverPhone() {
            return receiverPhone;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }

        public BigDecimal getInvoiceAmount() {
            return invoiceAmount;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }
    }
}
