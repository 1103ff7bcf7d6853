/*
 * The parsed reply of the loading and unloading record request, which both the load and the unload
 * confirmation screens read through getData; it offers getters only.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.loading;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * What the driver recorded at loading and unloading (GET LOAD_UNLOAD_INFO_URL): photos, weight,
 * quantity and time of each, with the driver, vehicle and cargo unit of the waybill.
 */
public class LoadUnloadBean {
    /**
     * Starts as an empty DataBean, so a bean without data still returns an object from getData.
     */
    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Every field starts non-null (lists empty, texts empty and the two loading amounts zero),
         * so callers can call stripTrailingZeros, compareTo or equals on them without a null check
         * when a value is not supplied.
         */
        private List<String> loadImgUrlList = new ArrayList<>();
        private BigDecimal loadQuantity = BigDecimal.ZERO;
        private BigDecimal loadWeight = BigDecimal.ZERO;
        private String loadTime = "";
        /**
         * The unloading photos; UnloadingConfirmActivity shows this list in its unloading grid.
         */
        private List<String> ticketImageUrlList = new ArrayList<>();
        /**
         * Unloading amounts are text, unlike the loading ones, and callers pass them through
         * getNumber before display.
         */
        private String unloadQuantity = "";
        private String unloadWeight = "";
        private String unloadTime = "";
        private String driverName = "";
        private String driverPhone = "";
        private String vehicleLicense = "";
        private String coalUnit = "";
        private String coalUnitName = "";

        public List<String> getLoadImgUrlList() {
            return loadImgUrlList;
        }

        public BigDecimal getLoadQuantity() {
            return loadQuantity;
        }

        public BigDecimal getLoadWeight() {
            return loadWeight;
        }

        public String getLoadTime() {
            return loadTime;
        }

        public List<String> getTicketImageUrlList() {
            return ticketImageUrlList;
        }

        public String getUnloadQuantity() {
            return unloadQuantity;
        }

        public String getUnloadWeight() {
            return unloadWeight;
        }

        public String getUnloadTime() {
            return unloadTime;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public String getVehicleLicense() {
            return vehicleLicense;
        }

        public String getCoalUnit() {
            return coalUnit;
        }

        public String getCoalUnitName() {
            return coalUnitName;
        }
    }
}
