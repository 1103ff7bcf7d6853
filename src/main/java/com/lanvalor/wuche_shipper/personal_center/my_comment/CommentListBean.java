/*
 * Holds one reply page of comments. DataBean carries the records list, and each RecordsBean is one
 * comment on one order: the driver's name and photo, the grade, the text, the creation time and
 * any image links. commentType decides which grade field applies.
 */
package com.lanvalor.wuche_shipper.personal_center.my_comment;

import java.util.List;

/**
 * One page of comments, either those the shipper wrote or those written about the shipper.
 */
public class CommentListBean {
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
        private String orderCode;
        private String driverHeadImg;
        private String driverName;
        /**
         * 0: the shipper's comment on the driver (graded by avgBasicGrade); 1: the driver's
         * comment on the shipper (graded by avgShipBasicGrade).
         */
        private int commentType;
        /**
         * Numeric grade used when commentType is 0; it stays 0 when the reply omits it.
         */
        private float avgBasicGrade;
        /**
         * Kept as text, unlike avgBasicGrade, so a caller must parse it before using it as a
         * number.
         */
        private String avgShipBasicGrade;
        private String orderDetailNumber;
        private String gmtCreated;
        private String commentContent;
        /**
         * Null when the reply carries no image list.
         */
        private List<String> imageUrlList;

        public String getOrderCode() {
            return orderCode;
        }

        public String getDriverHeadImg() {
            return driverHeadImg;
        }

        public String getDriverName() {
            return driverName;
        }

        public int getCommentType() {
            return commentType;
        }

        public float getAvgBasicGrade() {
            return avgBasicGrade;
        }

        public String getAvgShipBasicGrade() {
            return avgShipBasicGrade;
        }

        public String getOrderDetailNumber() {
            return orderDetailNumber;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public List<String> getImageUrlList() {
            return imageUrlList;
        }
    }
}
