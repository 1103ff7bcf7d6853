/*
 * Holds one waybill's detail reply as a read-only tree: data wraps the order, the waybill row, two
 * photo URL lists and the trace list. Every field starts non-null, so chains like
 * getData().getOrder().getCoalName() give "" or BigDecimal.ZERO rather than throwing when the
 * reply leaves parts out. The list getters hand back the bean's own lists, so changing them
 * changes the bean.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One waybill's details (GET WAYBILL_LIST_URL/code): the order it was made from, the waybill
 * itself, the loading/unloading slip photos and the transport trace.
 */
public class WaybillInfoBean {
    /**
     * Starting with an empty DataBean keeps getData() usable when the reply has no data object.
     */
    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The order and waybill parts start as empty beans, so their getters need no null check
         * unless the parser writes null into them.
         */
        private OrderBean order = new OrderBean();
        private OrderDetailBean orderDetail = new OrderDetailBean();
        /**
         * The two photo lists are separate; each holds image URLs as plain strings and stays empty
         * when there are no such photos.
         */
        private ArrayList<String> fillImageInfoList = new ArrayList<>();
        private ArrayList<String> signImageInfoList = new ArrayList<>();
        /**
         * Declared as ArrayList, which is Serializable unlike List, so the whole trace list with
         * its Serializable items can be put in a Bundle as one value.
         */
        private ArrayList<OrderTraceListBean> orderTraceList = new ArrayList<>();

        public OrderBean getOrder() {
            return order;
        }

        public OrderDetailBean getOrderDetail() {
            return orderDetail;
        }

        public ArrayList<String> getFillImageInfoList() {
            return fillImageInfoList;
        }

        public ArrayList<String> getSignImageInfoList() {
            return signImageInfoList;
        }

        public ArrayList<OrderTraceListBean> getOrderTraceList() {
            return orderTraceList;
        }
    }

    /**
     * The order (goods, route, price) the waybill belongs to.
     */
    public static class OrderBean {
        private String shipperAddress = "";
        private String shipperDetailAddress = "";
        private String consigneeAddress = "";
        private String consigneeDetailAddress = "";
        /**
         * Contact names and phones for both ends come back as plain text, with no format check
         * here.
         */
        private String shipperName = "";
        private String shipperPhone = "";
        private String consigneeName = "";
        private String consigneePhone = "";
        private String coalTypeName = "";
        private String coalUnitName = "";
        private String limitWastageTypeName = "";
        private String billingTypeName = "";
        private String coalName = "";
        private String transportTypeName = "";
        private String isTrunkName = "";
        /**
         * Distance, price and wastage amount arrive as text; parse them only after checking for
         * empty text, since new BigDecimal on empty text throws NumberFormatException.
         */
        private String distance = "";
        private String coalPrice = "";
        private String limitWastageAmount = "";
        /**
         * Stays an empty list when the reply has no requirement lines.
         */
        private List<String> requirementContents = new ArrayList<>();

        public String getShipperAddress() {
            return shipperAddress;
        }

        public String getShipperDetailAddress() {
            return shipperDetailAddress;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public String getConsigneeDetailAddress() {
            return consigneeDetailAddress;
        }

        public String getShipperName() {
            return shipperName;
        }

        public String getShipperPhone() {
            return shipperPhone;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public String getCoalTypeName() {
            return coalTypeName;
        }

        public String getCoalUnitName() {
            return coalUnitName;
        }

        public String getLimitWastageTypeName() {
            return limitWastageTypeName;
        }

        public String getBillingTypeName() {
            return billingTypeName;
        }

        public String getCoalName() {
            return coalName;
        }

        public String getTransportTypeName() {
            return transportTypeName;
        }

        public String getIsTrunkName() {
            return isTrunkName;
        }

        public String getDistance() {
            return distance;
        }

        public String getCoalPrice() {
            return coalPrice;
        }

        public String getLimitWastageAmount() {
            return limitWastageAmount;
        }

        public List<String> getRequirementContents() {
            return requirementContents;
        }
    }

    /**
     * The waybill: status "1".."5", flags "0"/"1", quantities and fees.
     */
    public static class OrderDetailBean {
        /**
         * Status is text here but an int in WaybillListBean.RecordsBean, so compare with
         * "3".equals(status) rather than ==, which tests identity.
         */
        private String status = "";
        /**
         * These flags are "0"/"1" text, whereas the list row carries the same flags as ints.
         */
        private String isLoadingConfirm = "";
        private String isUnloadingConfirm = "";
        /**
         * The insurance flag is "0"/"1" text like the confirm flags; insuranceFee below holds the
         * amount as text.
         */
        private String isInsure = "";
        private String driverPhone = "";
        private String orderCode = "";
        private String driverHeadImg = "";
        private String driverName = "";
        private String vehicleLicense = "";
        private String driverAverage = "";
        private String driverHistoryCount = "";
        /**
         * Quantities and settled amounts are BigDecimal starting at ZERO. Compare them with
         * compareTo, since equals also checks scale and new BigDecimal("2.0").equals(new
         * BigDecimal("2")) is false.
         */
        private BigDecimal loadQuantity = BigDecimal.ZERO;
        private BigDecimal unloadQuantity = BigDecimal.ZERO;
        private BigDecimal settlementWeight = BigDecimal.ZERO;
        private BigDecimal payTaxAmount = BigDecimal.ZERO;
        private BigDecimal shipmentDeliveryFeePractical = BigDecimal.ZERO;
        private BigDecimal shipmentActualFreight = BigDecimal.ZERO;
        private BigDecimal shipmentActualCash = BigDecimal.ZERO;
        /**
         * Times are kept as the server's text, with no parsing here.
         */
        private String gmtCreated = "";
        private String fillTime = "";
        private String signTime = "";
        private String settleTime = "";
        /**
         * The prices and fees below are text, unlike the BigDecimal amounts above, so mixing the
         * two needs a parse step.
         */
        private String realPrice = "";
        private String taxPrice = "";
        private String taxFee = "";
        private String shipperDeliveryFee = "";
        private String abnormalFee = "";
        private String extraFee = "";
        private String insuranceFee = "";

        public String getStatus() {
            return status;
        }

        public String getIsLoadingConfirm() {
            return isLoadingConfirm;
        }

        public String getIsUnloadingConfirm() {
            return isUnloadingConfirm;
        }

        public String getIsInsure() {
            return isInsure;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getDriverHeadImg() {
            return driverHeadImg;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getVehicleLicense() {
            return vehicleLicense;
        }

        public String getDriverAverage() {
            return driverAverage;
        }

        public String getDriverHistoryCount() {
            return driverHistoryCount;
        }

        public BigDecimal getLoadQuantity() {
            return loadQuantity;
        }

        public BigDecimal getUnloadQuantity() {
            return unloadQuantity;
        }

        public BigDecimal getSettlementWeight() {
            return settlementWeight;
        }

        public BigDecimal getPayTaxAmount() {
            return payTaxAmount;
        }

        public BigDecimal getShipmentDeliveryFeePractical() {
            return shipmentDeliveryFeePractical;
        }

        public BigDecimal getShipmentActualFreight() {
            return shipmentActualFreight;
        }

        public BigDecimal getShipmentActualCash() {
            return shipmentActualCash;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }

        public String getFillTime() {
            return fillTime;
        }

        public String getSignTime() {
            return signTime;
        }

        public String getSettleTime() {
            return settleTime;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public String getTaxPrice() {
            return taxPrice;
        }

        public String getTaxFee() {
            return taxFee;
        }

        public String getShipperDeliveryFee() {
            return shipperDeliveryFee;
        }

        public String getAbnormalFee() {
            return abnormalFee;
        }

        public String getExtraFee() {
            return extraFee;
        }

        public String getInsuranceFee() {
            return insuranceFee;
        }
    }

    /**
     * One step of the transport trace; passed to TraceListActivity in a Bundle.
     */
    public static class OrderTraceListBean implements Serializable {
        /**
         * Both fields are Strings, which are Serializable, so serializing a trace step for the
         * Bundle needs nothing more.
         */
        private String content = "";
        private String gmtCreated = "";

        public String getContent() {
            return content;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }
    }
}
