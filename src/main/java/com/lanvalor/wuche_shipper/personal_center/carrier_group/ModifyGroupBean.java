package com.lanvalor.wuche_shipper.personal_center.carrier_group;

import java.util.List;

/**
 * The drivers of one carrier group: a page of member rows plus the party codes of all members.
 */
public class ModifyGroupBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * driverCodes covers every member while page holds only one page, so it can list more drivers
     * than records.
     */
    public static class DataBean {
        /**
         * Comma-joined party codes of every driver in the group.
         */
        private String driverCodes;
        private PageBean page;

        /**
         * Split on ",": "a,b" gives two codes, but an empty string gives one empty element, not
         * none.
         */
        public String getDriverCodes() {
            return driverCodes;
        }

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {
            private List<RecordsBean> records;

            public List<RecordsBean> getRecords() {
                return records;
            }
        }
    }

    public static class RecordsBean {
        /**
         * The member row's code, sent to remove the driver from the group.
         */
        private String code;
        private String driverName;
        private String headImg;
        /**
         * Kept as text, so it must be parsed before any numeric use.
         */
        private String avgBasicGrade;
        private String classificationCodeName;
        private String loadStatusName;
        /**
         * The numeric status sits beside loadStatusName, which is the display text; branch on the
         * number.
         */
        private int loadStatus;
        private String loadWeight;
        private String licenseNumber;

        public String getCode() {
            return code;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getAvgBasicGrade() {
            return avgBasicGrade;
        }

        public String getClassificationCodeName() {
            return classificationCodeName;
        }

        public String getLoadStatusName() {
            return loadStatusName;
        }

        public int getLoadStatus() {
            return loadStatus;
        }

        public String getLoadWeight() {
            return loadWeight;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }
    }
}
