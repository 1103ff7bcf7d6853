package com.lanvalor.wuche_shipper.personal_center.bank;

/**
 * The bank card OCR reply, read raw (status included) because it arrives through others().
 */
public class BankIdBean {
    /**
     * Read here directly; a missing status reads as 0, and data may be null.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String bankCardNumber;

        public String getBankCardNumber() {
            return bankCardNumber;
        }
    }
}
