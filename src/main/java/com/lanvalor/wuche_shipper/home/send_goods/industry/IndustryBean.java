/*
 * Maps one response of the industry catalogue: status and msg as sent, and data.records with each
 * industry's code and name.
 */
package com.lanvalor.wuche_shipper.home.send_goods.industry;

import java.util.List;

/**
 * One level of the industry catalogue (INDUSTRY_URL by level and parentCode).
 */
public class IndustryBean {
    /**
     * Read as sent; nothing here checks it before data is used.
     */
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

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
        private String industryCode;
        private String industryName;

        public String getIndustryCode() {
            return industryCode;
        }

        public String getIndustryName() {
            return industryName;
        }
    }
}
