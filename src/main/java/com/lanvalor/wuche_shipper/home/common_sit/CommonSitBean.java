package com.lanvalor.wuche_shipper.home.common_sit;

import java.util.List;

/**
 * A page of the shipper's common routes (COMMON_ROUTE_URL).
 */
public class CommonSitBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is null when the response has no records key.
         */
        private List<CommonRouteBean> records;

        public List<CommonRouteBean> getRecords() {
            return records;
        }
    }
}
