/*
 * Wraps a single card's detail reply. Its DataBean holds the bank, account, holder, mobile,
 * account type, branch, region and card type fields, all readable through getters only and all
 * defaulting to null, or 0 for type, when the reply omits them.
 */
package com.lanvalor.wuche_shipper.personal_center.bank;

/**
 * One bank card with every field the edit form fills in.
 */
public class BankCardInfoBean {
    private DataBean data;

    /**
     * Null when the reply carried no data; check it before filling the form.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * type 1 is a personal account, anything else an enterprise account.
     */
    public static class DataBean {
        private String bankName;
        private String bankNo;
        private String account;
        private String name;
        private String mobile;
        /**
         * An int, so an absent value reads as 0 and, as only 1 means personal, is taken as an
         * enterprise account.
         */
        private int type;
        private String branche;
        private String city;
        /**
         * The province and city names sit beside separate code fields, and nothing in this class
         * keeps each name and its code consistent.
         */
        private String province;
        private String provinceCode;
        private String cityCode;
        private String bankAssociationNumber;
        private String cardTypeName;
        private String cardType;

        public String getBankName() {
            return bankName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public String getAccount() {
            return account;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * Returns the raw int; a missing value yields 0, not 1.
         */
        public int getType() {
            return type;
        }

        public String getBranche() {
            return branche;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getBankAssociationNumber() {
            return bankAssociationNumber;
        }

        public String getCardTypeName() {
            return cardTypeName;
        }

        public String getCardType() {
            return cardType;
        }
    }
}
