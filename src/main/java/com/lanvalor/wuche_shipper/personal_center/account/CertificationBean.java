/*
 * Holds a certification reply as one DataBean of plain fields behind getters. No constructor or
 * setter in the class assigns any field, so the values come from reflection-based mapping of the
 * reply and are only read back here. Any field the reply leaves out keeps its Java default: null
 * for the strings and 0 for authStatus.
 */
package com.lanvalor.wuche_shipper.personal_center.account;

/**
 * The caller's certification: its review state and the data and photos last submitted.
 */
public class CertificationBean {
    private DataBean data;

    /**
     * Returns null when the reply carried no data object, so check it before reading any field.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 3 passed, 2 rejected (see rejectReason), 1 waiting for review, 0 never submitted */
        private int authStatus;
        /**
         * Read together with authStatus 2; in other states nothing here guarantees it holds text.
         */
        private String rejectReason;
        /** SHIPMENT for a person, otherwise a company */
        private String partyType;
        /** the account's phone */
        private String account;
        private String name;
        private String identityNumber;
        private String businessLicenseImgNumber;
        private String legalName;
        private String legalNumber;
        private String linkName;
        private String province;
        private String city;
        /**
         * The codes sit in fields separate from the province and city names, and nothing in this
         * class keeps each name and its code in step.
         */
        private String provinceCode;
        private String cityCode;
        private String address;
        private String branch;
        private String prefix;
        private String identificationImg;
        private String identificationBack_img;
        private String identificationInhandImg;
        private String businessLicenseImg;
        /** yyyy-MM-dd, or 长期 for long-term */
        private String idCardDate;
        /** yyyy-MM-dd, or 长期 for long-term */
        private String businessLicenseDate;

        /**
         * Returns the raw int, so a reply without this field gives 0, which reads the same as
         * never submitted.
         */
        public int getAuthStatus() {
            return authStatus;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public String getPartyType() {
            return partyType;
        }

        public String getAccount() {
            return account;
        }

        public String getName() {
            return name;
        }

        public String getIdentityNumber() {
            return identityNumber;
        }

        public String getBusinessLicenseImgNumber() {
            return businessLicenseImgNumber;
        }

        public String getLegalName() {
            return legalName;
        }

        public String getLegalNumber() {
            return legalNumber;
        }

        public String getLinkName() {
            return linkName;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getAddress() {
            return address;
        }

        public String getBranch() {
            return branch;
        }

        public String getPrefix() {
            return prefix;
        }

        public String getIdentificationImg() {
            return identificationImg;
        }

        public String getIdentificationBack_img() {
            return identificationBack_img;
        }

        public String getIdentificationInhandImg() {
            return identificationInhandImg;
        }

        public String getBusinessLicenseImg() {
            return businessLicenseImg;
        }

        /**
         * Returns the raw text. Because it may be the long-term marker instead of a date, rule
         * that out before parsing it as yyyy-MM-dd.
         */
        public String getIdCardDate() {
            return idCardDate;
        }

        /**
         * Same rule as getIdCardDate: check for the long-term marker before parsing as yyyy-MM-dd.
         */
        public String getBusinessLicenseDate() {
            return businessLicenseDate;
        }
    }
}
