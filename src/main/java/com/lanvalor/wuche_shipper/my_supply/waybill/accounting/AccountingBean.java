/*
 * Holds one accounting reply as a read-only tree under data: text describing the trip, many
 * BigDecimal amounts, the extra-fee items and two photo URL lists. Values edited on screen go back
 * through ModifyAccountingBean, whose setters take String, so each amount taken from here must be
 * turned back into text before it is sent.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.accounting;

import com.lanvalor.wuche_shipper.my_supply.waybill.other_fee.OtherBean;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * A waybill's freight accounting (PUT ACCOUNTING_URL): the first fetch (isFirst 1) and every
 * recalculation (isFirst 0) answer with the whole figure set. Amounts are BigDecimal and never
 * null; gmtModified is sent back unchanged so the server can refuse a stale submission.
 */
public class AccountingBean {
    /**
     * Starts as an empty DataBean, so getData() is non-null even when the reply lacks data; all
     * its amounts then read as ZERO.
     */
    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String code = "";
        private String orderCode = "";
        private String gmtModified = "";
        private String vehicleLicense = "";
        private String driverName = "";
        private String teamName = "";
        private String fillTime = "";
        private String signTime = "";
        /**
         * distance is text here, though the other trip figures are BigDecimal, so it needs parsing
         * before any arithmetic.
         */
        private String distance = "";
        private String isTrunkName = "";
        private String coalUnitName = "";
        private String coalUnit = "";
        /**
         * This field is held as a BigDecimal like the amounts. Test it with signum() or compareTo
         * rather than equals, because BigDecimal.equals also compares scale: 1.0 and 1 are not
         * equal.
         */
        private BigDecimal isCuikuan = BigDecimal.ZERO;
        private BigDecimal taxPrice = BigDecimal.ZERO;
        private BigDecimal realPrice = BigDecimal.ZERO;
        private BigDecimal coalPrice = BigDecimal.ZERO;
        /**
         * When sending a quantity or fee back, use toPlainString(). toString() may use exponent
         * form: new BigDecimal("1E+3").toString() is "1E+3", while toPlainString() gives "1000".
         */
        private BigDecimal loadQuantity = BigDecimal.ZERO;
        private BigDecimal unloadQuantity = BigDecimal.ZERO;
        private BigDecimal settlementWeight = BigDecimal.ZERO;
        private BigDecimal canWastage = BigDecimal.ZERO;
        private BigDecimal extraFee = BigDecimal.ZERO;
        private BigDecimal abnormalFee = BigDecimal.ZERO;
        private BigDecimal taxFee = BigDecimal.ZERO;
        private BigDecimal payTaxAmount = BigDecimal.ZERO;
        private BigDecimal insuranceFee = BigDecimal.ZERO;
        /**
         * No amount is derived in this class. Each one, including the shipment… and driver…
         * figures with similar names, is taken from the reply as is, so shown values stay as they
         * are until a recalculation reply is parsed.
         */
        private BigDecimal shipmentDeliveryFeePractical = BigDecimal.ZERO;
        private BigDecimal shipmentActualFreight = BigDecimal.ZERO;
        private BigDecimal shipperDeliveryFee = BigDecimal.ZERO;
        private BigDecimal shipmentActualCash = BigDecimal.ZERO;
        private BigDecimal deliveryFeeDeserved = BigDecimal.ZERO;
        /**
         * platformPrepayment, deliveryCashFee, driverActualCash, deliveryFeePractical and
         * shipperDeliveryFee have matching setters in ModifyAccountingBean, so these are the
         * amounts a submission can carry back.
         */
        private BigDecimal platformPrepayment = BigDecimal.ZERO;
        private BigDecimal deliveryFeePractical = BigDecimal.ZERO;
        private BigDecimal driverActualFreight = BigDecimal.ZERO;
        private BigDecimal deliveryCashFee = BigDecimal.ZERO;
        private BigDecimal driverActualCash = BigDecimal.ZERO;
        /**
         * Extra-fee items are held as OtherBean objects; ModifyAccountingBean carries them back as
         * a single string, orderExtraFeeListStr, not as this list.
         */
        private ArrayList<OtherBean> orderExtraFeeList = new ArrayList<>();
        /**
         * Photo URLs are plain strings; an ArrayList<String> can be handed as is to
         * Intent.putStringArrayListExtra.
         */
        private ArrayList<String> loadImgUrls = new ArrayList<>();
        private ArrayList<String> ticketImageUrls = new ArrayList<>();

        public String getCode() {
            return code;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getGmtModified() {
            return gmtModified;
        }

        public String getVehicleLicense() {
            return vehicleLicense;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getTeamName() {
            return teamName;
        }

        public String getFillTime() {
            return fillTime;
        }

        public String getSignTime() {
            return signTime;
        }

        public String getDistance() {
            return distance;
        }

        public String getIsTrunkName() {
            return isTrunkName;
        }

        public String getCoalUnitName() {
            return coalUnitName;
        }

        public String getCoalUnit() {
            return coalUnit;
        }

        public BigDecimal getIsCuikuan() {
            return isCuikuan;
        }

        public BigDecimal getTaxPrice() {
            return taxPrice;
        }

        public BigDecimal getRealPrice() {
            return realPrice;
        }

        public BigDecimal getCoalPrice() {
            return coalPrice;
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

        public BigDecimal getCanWastage() {
            return canWastage;
        }

        public BigDecimal getExtraFee() {
            return extraFee;
        }

        public BigDecimal getAbnormalFee() {
            return abnormalFee;
        }

        public BigDecimal getTaxFee() {
            return taxFee;
        }

        public BigDecimal getPayTaxAmount() {
            return payTaxAmount;
        }

        public BigDecimal getInsuranceFee() {
            return insuranceFee;
        }

        public BigDecimal getShipmentDeliveryFeePractical() {
            return shipmentDeliveryFeePractical;
        }

        public BigDecimal getShipmentActualFreight() {
            return shipmentActualFreight;
        }

        public BigDecimal getShipperDeliveryFee() {
            return shipperDeliveryFee;
        }

        public BigDecimal getShipmentActualCash() {
            return shipmentActualCash;
        }

        public BigDecimal getDeliveryFeeDeserved() {
            return deliveryFeeDeserved;
        }

        public BigDecimal getPlatformPrepayment() {
            return platformPrepayment;
        }

        public BigDecimal getDeliveryFeePractical() {
            return deliveryFeePractical;
        }

        public BigDecimal getDriverActualFreight() {
            return driverActualFreight;
        }

        public BigDecimal getDeliveryCashFee() {
            return deliveryCashFee;
        }

        public BigDecimal getDriverActualCash() {
            return driverActualCash;
        }

        public ArrayList<OtherBean> getOrderExtraFeeList() {
            return orderExtraFeeList;
        }

        public ArrayList<String> getLoadImgUrls() {
            return loadImgUrls;
        }

        public ArrayList<String> getTicketImageUrls() {
            return ticketImageUrls;
        }
    }
}
