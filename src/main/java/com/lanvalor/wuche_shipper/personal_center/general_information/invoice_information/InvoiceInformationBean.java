/*
 * Models a page of the shipper's saved invoice records: the outer object wraps data, whose records
 * list holds one RecordsBean per invoice setting. Only RecordsBean is Serializable, so a single
 * record, not the page, can go into an Intent extra. Its setters let a record be changed after it
 * is built.
 */
package com.lanvalor.wuche_shipper.personal_center.general_information.invoice_information;

import java.io.Serializable;
import java.util.List;

/**
 * One page of INVOICE_INFORMATION_URL: the shipper's invoice details (title, tax number, bank,
 * invoice type and the person who receives the invoices).
 */
public class InvoiceInformationBean {
    /**
     * There is no setter, so this stays null unless it is set while the object is built; check it
     * before reading records.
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

    /** One record; handed to AddInvoiceActivity as the "bean" extra for editing. */
    public static class RecordsBean implements Serializable {
        /**
         * Every field is a String or an int, so the whole record can be serialized along with it.
         */
        private String code;
        private String invoiceTitle;
        private String taxRegistrationNumber;
        private String bank;
        private String bankName;
        private String accountNumber;
        private String registeredAddress;
        private String registeredFixedPhone;
        /**
         * type sits beside typeName, and receiverUserCode beside receiverUserName. The name
         * fields, like bankName, have getters only, so setting a code leaves its name as it was.
         */
        private String type;
        private String typeName;
        /**
         * receiver is kept apart from receiverUserCode; both have setters, and neither is derived
         * from the other.
         */
        private String receiverUserCode;
        private String receiver;
        private String receiverUserName;
        /**
         * This is a primitive int, so it reads 0 when it was never set.
         */
        private int isInvoiceDefault;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public String getTaxRegistrationNumber() {
            return taxRegistrationNumber;
        }

        public void setTaxRegistrationNumber(String taxRegistrationNumber) {
            this.taxRegistrationNumber = taxRegistrationNumber;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        /**
         * There is no setter, so bankName keeps the value the record was built with even after
         * setBank changes bank.
         */
        public String getBankName() {
            return bankName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public String getRegisteredAddress() {
            return registeredAddress;
        }

        public void setRegisteredAddress(String registeredAddress) {
            this.registeredAddress = registeredAddress;
        }

        public String getRegisteredFixedPhone() {
            return registeredFixedPhone;
        }

        public void setRegisteredFixedPhone(String registeredFixedPhone) {
            this.registeredFixedPhone = registeredFixedPhone;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getReceiverUserCode() {
            return receiverUserCode;
        }

        public void setReceiverUserCode(String receiverUserCode) {
            this.receiverUserCode = receiverUserCode;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getReceiverUserName() {
            return receiverUserName;
        }

        public int getIsInvoiceDefault() {
            return isInvoiceDefault;
        }

        public void setIsInvoiceDefault(int isInvoiceDefault) {
            this.isInvoiceDefault = isInvoiceDefault;
        }
    }
}
