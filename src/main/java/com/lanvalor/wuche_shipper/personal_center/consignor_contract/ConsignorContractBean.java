/*
 * Holds one page of contracts: data wraps the records, and each record lists its attached files in
 * fileMap as name and url pairs.
 */
package com.lanvalor.wuche_shipper.personal_center.consignor_contract;

import java.util.List;

/**
 * One page of CONSIGNOR_CONTRACT_URL: contracts with their number, signing date and files.
 */
public class ConsignorContractBean {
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
        private String serialNum;
        /**
         * The signing date is kept as received text.
         */
        private String signTime;
        /**
         * Holds one FileMapBean entry per attached file. It may be empty, or null if the reply
         * leaves it out, since nothing initialises it.
         */
        private List<FileMapBean> fileMap;

        public String getSerialNum() {
            return serialNum;
        }

        public String getSignTime() {
            return signTime;
        }

        public List<FileMapBean> getFileMap() {
            return fileMap;
        }
    }

    public static class FileMapBean {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
