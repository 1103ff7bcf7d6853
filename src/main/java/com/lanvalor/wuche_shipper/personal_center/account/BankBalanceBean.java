/*
 * Parsed wallet-account reply; all four fields are read-only text.
 */
package com.lanvalor.wuche_shipper.personal_center.account;

/**
 * The trade-deposit (wallet) account: holder, branch, card number and branch number.
 */
public class BankBalanceBean {
    /**
     * This is null when the reply carries no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String bankCertName;
        private String branchName;
        /**
         * The card number is a String, so leading zeros and long runs of digits survive parsing.
         */
        private String bankCardNo;
        private String branchNo;

        public String getBankCertName() {
            return bankCertName;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getBankCardNo() {
            return bankCardNo;
        }

        public String getBranchNo() {
            return branchNo;
        }
    }
}
