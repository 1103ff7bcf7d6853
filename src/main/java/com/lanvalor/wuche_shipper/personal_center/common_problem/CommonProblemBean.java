/*
 * Carries one page of parsed records: data wraps the list, and each record pairs a title with a
 * content string.
 */
package com.lanvalor.wuche_shipper.personal_center.common_problem;

import java.util.List;

/**
 * One page of PROBLEM_URL: questions with their answers in HTML.
 */
public class CommonProblemBean {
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
        private String title;
        /**
         * Returned as raw markup; rendering it is left to the caller.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
