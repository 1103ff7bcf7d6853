package com.lanvalor.wuche_shipper.home;

/**
 * Route distance between the shipper and the consignee (km from addresses, metres from coordinates).
 */
public class DistanceBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * There is no setter, because Gson sets the field directly.
         */
        private double distance;

        public double getDistance() {
            return distance;
        }
    }
}
