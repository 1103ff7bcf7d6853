/*
 * Maps one page of the designated-driver response. data.records holds the drivers, each with a
 * party code, name, photo, grade and vehicle details, plus a local select flag. The list screen
 * uses partyCode and name to build its answer.
 */
package com.lanvalor.wuche_shipper.home.send_goods.designated_driver;

import java.util.List;

/**
 * One page of drivers with their vehicles. select is the list screens' own tick ("1" chosen),
 * never sent by the server.
 */
public class DriverBean {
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
        private String partyCode;
        private String name;
        private String driverImg;
        /**
         * Average grade, read as a float.
         */
        private float avgBasicGrade;
        private String vehicleCode;
        private String vehicleClassificationName;
        private String vehicleLicenseNumber;
        /**
         * Numeric load status; vehicleLoadStatusName carries the matching text for display.
         */
        private int vehicleLoadStatus;
        private String vehicleLoadStatusName;
        private String vehicleLoadWeightName;
        /**
         * Gson builds records through the default constructor, so each parsed record starts at "0"
         * unless the JSON has a select value. The list screen then flips it between "1" and "0" on
         * each tap.
         */
        private String select = "0";

        public String getPartyCode() {
            return partyCode;
        }

        public String getName() {
            return name;
        }

        public String getDriverImg() {
            return driverImg;
        }

        public float getAvgBasicGrade() {
            return avgBasicGrade;
        }

        public String getVehicleCode() {
            return vehicleCode;
        }

        public String getVehicleClassificationName() {
            return vehicleClassificationName;
        }

        public String getVehicleLicenseNumber() {
            return vehicleLicenseNumber;
        }

        public int getVehicleLoadStatus() {
            return vehicleLoadStatus;
        }

        public String getVehicleLoadStatusName() {
            return vehicleLoadStatusName;
        }

        public String getVehicleLoadWeightName() {
            return vehicleLoadWeightName;
        }

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }
    }
}
