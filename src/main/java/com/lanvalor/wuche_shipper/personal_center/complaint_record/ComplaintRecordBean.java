/*
 * Holds one page of complaint rows: data wraps the records list. Each record carries the driver,
 * order, type, remark, times, address, image list, the platform's handling reply and the shipper's
 * rating. Status fields are kept as strings or ints exactly as received, so callers compare them
 * against literal codes rather than enums.
 */
package com.lanvalor.wuche_shipper.personal_center.complaint_record;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of complaints, made by the shipper (abnormalFrom 0) or about the shipper (1).
 */
public class ComplaintRecordBean {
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

    /**
     * Serializable: handed to the details screen in the intent; the details reply has the same
     * fields.
     */
    public static class RecordsBean implements Serializable {
        private String code;
        private String driverName;
        private String driverPhone;
        /**
         * The creation time is kept as received text, like occurrenceTime, and nothing here parses
         * it into a date.
         */
        private String gmtCreated;
        /**
         * "1" once the platform has handled the complaint.
         */
        private String isHandle;
        private String address;
        /**
         * Unlike isHandle and satisfy, which are strings, this is an int, so it must be compared
         * as a number, for example abnormalFrom == 1.
         */
        private int abnormalFrom;
        private String mainOrderNumber;
        private String abnormalTypeName;
        private String abnormalRemark;
        private String occurrenceTime;
        /**
         * Declared as ArrayList, a Serializable class, so the whole record can be written into an
         * intent extra. Nothing initialises it, so it can be null and should be checked before
         * iterating.
         */
        private ArrayList<String> abnormalImageList;
        private String handleIdea;
        /**
         * "0" not rated yet, "1" satisfied, "2" not satisfied.
         */
        private String satisfy;
        private String abnormalFeedback;

        public String getCode() {
            return code;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }

        public String getIsHandle() {
            return isHandle;
        }

        public String getAddress() {
            return address;
        }

        public int getAbnormalFrom() {
            return abnormalFrom;
        }

        public String getMainOrderNumber() {
            return mainOrderNumber;
        }

        public String getAbnormalTypeName() {
            return abnormalTypeName;
        }

        public String getAbnormalRemark() {
            return abnormalRemark;
        }

        public String getOccurrenceTime() {
            return occurrenceTime;
        }

        /**
         * Returns the stored list itself, so any change a caller makes to it also alters the
         * record.
         */
        public ArrayList<String> getAbnormalImageList() {
            return abnormalImageList;
        }

        public String getHandleIdea() {
            return handleIdea;
        }

        public String getSatisfy() {
            return satisfy;
        }

        public String getAbnormalFeedback() {
            return abnormalFeedback;
        }
    }
}
