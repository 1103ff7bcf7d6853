/*
 * Holds one page of the waybill list reply: data.records are the rows in reply order and
 * data.sumObject holds the tab counts. Both are present from the start, so an empty or partial
 * reply still gives an empty page and zero counts. Rows are read-only; unlike WaybillInfoBean,
 * their status and most flags are ints.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the waybill list (GET WAYBILL_LIST_URL) with the per-tab counts in sumObject.
 */
public class WaybillListBean {
    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays empty when the reply has no records, so a loop over it does nothing.
         */
        private List<RecordsBean> records = new ArrayList<>();
        /**
         * sumObject starts as an empty bean, so the tab counts can be read even when no reply has
         * filled them.
         */
        private SumObjectBean sumObject = new SumObjectBean();

        public List<RecordsBean> getRecords() {
            return records;
        }

        public SumObjectBean getSumObject() {
            return sumObject;
        }
    }

    /**
     * Waybill counts per list tab: all, accepted (1), loaded (2), unloaded (3), accounted (4),
     * finished (5).
     */
    public static class SumObjectBean {
        /**
         * The counts are ints and default to 0 when absent, so a missing count reads as zero
         * rather than failing.
         */
        private int allTrans;
        private int waitTrans;
        private int onTrans;
        private int waitSettle;
        private int waitPay;
        private int finishedTrans;

        public int getAllTrans() {
            return allTrans;
        }

        public int getWaitTrans() {
            return waitTrans;
        }

        public int getOnTrans() {
            return onTrans;
        }

        public int getWaitSettle() {
            return waitSettle;
        }

        public int getWaitPay() {
            return waitPay;
        }

        public int getFinishedTrans() {
            return finishedTrans;
        }
    }

    /**
     * One waybill row; the int flags are 0/1 (isCancel 1 = a cancel request is open, cancelType 0 =
     * asked by the driver).
     */
    public static class RecordsBean {
        private String code = "";
        private String orderCode = "";
        /**
         * This status is an int (1..5 per the tab counts), whereas WaybillInfoBean keeps it as
         * text, so compare it as a number here.
         */
        private int status;
        private String driverHeadImg = "";
        private String driverName = "";
        private String driverPhone = "";
        private String driverAverage = "";
        private String driverHistoryCount = "";
        private String vehicleLicense = "";
        /**
         * Quantity is BigDecimal, but taxPrice and taxFee below are text, so arithmetic across
         * them needs a parse.
         */
        private BigDecimal loadQuantity = BigDecimal.ZERO;
        private String coalUnitName = "";
        private String coalUnit = "";
        private String taxPrice = "";
        private String isTrunkName = "";
        /**
         * Int flags default to 0 when absent, which reads as the 0 state of each flag.
         */
        private int isCancel;
        /**
         * Because 0 is also the default, a reply without cancelType reads as a request from the
         * driver.
         */
        private int cancelType;
        private int isLoadingConfirm;
        private int isUnloadingConfirm;
        private int invoiceStatus;
        private int applyStatus;
        private int isShipmentComment;
        /**
         * isSettle and isMonthlyOrder are text, not ints like the other flags, so test them with
         * equals.
         */
        private String isSettle = "";
        private String isMonthlyOrder = "";
        private String driverApplyRemark = "";
        private int billingType;
        private String taxFee = "";
        private String allotTaxAmount = "";

        public String getCode() {
            return code;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public int getStatus() {
            return status;
        }

        public String getDriverHeadImg() {
            return driverHeadImg;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public String getDriverAverage() {
            return driverAverage;
        }

        public String getDriverHistoryCount() {
            return driverHistoryCount;
        }

        public String getVehicleLicense() {
            return vehicleLicense;
        }

        public BigDecimal getLoadQuantity() {
            return loadQuantity;
        }

        public String getCoalUnitName() {
            return coalUnitName;
        }

        public String getCoalUnit() {
            return coalUnit;
        }

        public String getTaxPrice() {
            return taxPrice;
        }

        public String getIsTrunkName() {
            return isTrunkName;
        }

        public int getIsCancel() {
            return isCancel;
        }

        public int getCancelType() {
            return cancelType;
        }

        public int getIsLoadingConfirm() {
            return isLoadingConfirm;
        }

        public int getIsUnloadingConfirm() {
            return isUnloadingConfirm;
        }

        public int getInvoiceStatus() {
            return invoiceStatus;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public int getIsShipmentComment() {
            return isShipmentComment;
        }

        public String getIsSettle() {
            return isSettle;
        }

        public String getIsMonthlyOrder() {
            return isMonthlyOrder;
        }

        public String getDriverApplyRemark() {
            return driverApplyRemark;
        }

        public int getBillingType() {
            return billingType;
        }

        public String getTaxFee() {
            return taxFee;
        }

        public String getAllotTaxAmount() {
            return allotTaxAmount;
        }
    }
}
