/*
 * Holds one page of carrier groups as parsed from a reply. data wraps the records list, and each
 * record gives a group's code, name and creation time as text.
 */
package com.lanvalor.wuche_shipper.personal_center.carrier_group;

import java.util.List;

/**
 * One page of the shipper's carrier groups.
 */
public class CarrierGroupBean {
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
        private String name;
        /**
         * The creation time is kept as received text, and the bean never parses it into a date.
         */
        private String gmtCreated;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }
    }
}
