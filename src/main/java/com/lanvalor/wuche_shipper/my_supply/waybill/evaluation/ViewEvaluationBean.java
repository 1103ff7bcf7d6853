/*
 * A read-only holder for the evaluation reply: getData gives the nested DataBean, and its getters
 * return the fields as stored, with no setters or conversion.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.evaluation;

import java.util.ArrayList;

/**
 * One evaluation of a waybill (GET EVALUATION_DETAILS_URL). The shipper's grades of the driver
 * are speed/service/safety/loss/satisfaction; the driver's grades of the shipper are
 * truth/time/address/load/multiple. Grades are numeric text.
 */
public class ViewEvaluationBean {
    /**
     * Starts as an empty DataBean, so a bean whose data was never set returns an empty object from
     * getData rather than null.
     */
    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Unlike commentContent and imageUrlList, the ten grade fields have no default, so a grade
         * absent from the reply stays null and callers must check it.
         */
        private String speedGrade;
        private String serviceGrade;
        private String safetyGrade;
        private String lossGrade;
        private String satisfactionGrade;
        private String truthGrade;
        private String timeGrade;
        private String addressGrade;
        private String loadGrade;
        private String multipleGrade;
        /**
         * Defaults to an empty text and an empty list, so a reply with no comment or photos still
         * gives non-null values.
         */
        private String commentContent = "";
        private ArrayList<String> imageUrlList = new ArrayList<>();

        public String getSpeedGrade() {
            return speedGrade;
        }

        public String getServiceGrade() {
            return serviceGrade;
        }

        public String getSafetyGrade() {
            return safetyGrade;
        }

        public String getLossGrade() {
            return lossGrade;
        }

        public String getSatisfactionGrade() {
            return satisfactionGrade;
        }

        public String getTruthGrade() {
            return truthGrade;
        }

        public String getTimeGrade() {
            return timeGrade;
        }

        public String getAddressGrade() {
            return addressGrade;
        }

        public String getLoadGrade() {
            return loadGrade;
        }

        public String getMultipleGrade() {
            return multipleGrade;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public ArrayList<String> getImageUrlList() {
            return imageUrlList;
        }
    }
}
