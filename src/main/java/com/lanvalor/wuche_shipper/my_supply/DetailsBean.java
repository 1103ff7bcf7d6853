/*
 * Carries one supply order as a wrapper whose DataBean holds the order's party, route, goods,
 * weight, price, fee, insurance, push, time and QR fields plus a list of requirement texts. The
 * wrapper is a plain holder, while DataBean is Serializable so the order alone can be passed
 * between screens. No setters are declared; weights are BigDecimal and almost everything else,
 * money and flags included, is text.
 */
package com.lanvalor.wuche_shipper.my_supply;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * One supply order in full (SUPPLY_LIST_URL + "/" + code): shown by the details and price screens
 * and handed to the release screen to modify the order or place it again.
 */
public class DetailsBean {
    /**
     * Stays null until filled; the wrapper itself is not Serializable, so only this inner object
     * can be passed on.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Every field type here (String, BigDecimal, ArrayList) is serializable; adding a field of a
     * non-serializable type would make writing this object fail at run time.
     */
    public static class DataBean implements Serializable {
        private String code;
        private String mainOrderNumber;
        private String industryName;
        private String industryCode;
        /**
         * A single String, not a list; nothing here splits it.
         */
        private String industryList;
        private String shipperName;
        private String shipperPhone;
        private String shipperAddress;
        private String shipperDetailAddress;
        private String shipperSubdivisionCode;
        /**
         * Coordinates are text; code that needs numbers must parse them and cope with null or
         * malformed values, e.g. Double.parseDouble(null) throws NullPointerException.
         */
        private String shipperLatitude;
        private String shipperLongitude;
        private String consigneeName;
        private String consigneePhone;
        private String consigneeAddress;
        private String consigneeDetailAddress;
        private String consigneeSubdivisionCode;
        private String consigneeLatitude;
        private String consigneeLongitude;
        /**
         * Code and display-name pairs, here and for unit, wastage type, trunk, push target,
         * transport type and insurance fee, are separate fields, and nothing here keeps a code and
         * its name in step.
         */
        private String coalBigType;
        private String coalBigTypeName;
        private String coalType;
        private String coalTypeName;
        private String coalName;
        private String coalPrice;
        private String coalUnit;
        private String coalUnitName;
        /**
         * Exact decimals keep their scale, so 30.5 and 30.50 differ under equals; compare weights
         * with compareTo, which treats them as equal.
         */
        private BigDecimal weight;
        /**
         * May be null like weight; BigDecimal is immutable, so the getter can return the field
         * directly and callers can't change this bean through it.
         */
        private BigDecimal lastWeight;
        /**
         * BigDecimal here but a String in SupplyBean.RecordsBean, so moving this value between the
         * two beans needs a conversion such as toPlainString() or new BigDecimal(text).
         */
        private BigDecimal limitWastageAmount;
        private String limitWastageType;
        private String limitWastageTypeName;
        /**
         * Prices and the fee fields below are text; arithmetic needs new BigDecimal(text), which
         * throws NumberFormatException for non-numeric text and NullPointerException for null.
         */
        private String price;
        private String taxPrice;
        private String maxPrice;
        private String maxTaxPrice;
        /**
         * Flags are text too; SupplyAdapter tests the same kind of flag in SupplyBean with
         * "1".equals(...), under which null or any other text reads as unset.
         */
        private String isTrunk;
        private String isTrunkName;
        private String isQuote;
        /**
         * Counts are kept as text, so they can be shown directly but must be parsed before
         * comparing or adding.
         */
        private String coalNumber;
        private String notReceivedCount;
        private String distance;
        private String goodsTotal;
        private String allFee;
        private String taxFee;
        private String taxPayFee;
        private String inFee;
        private String isInsure;
        private String insuranceFee;
        private String insuranceFeeName;
        private String insuranceAmount;
        private String insuranceCode;
        private String pushTarget;
        private String pushTargetName;
        private String pushVehicleUse;
        private String isTeam;
        private String pushTargetChange;
        private String billingTypeName;
        private String transportType;
        private String transportTypeName;
        private String upstreamCode;
        private String upstreamName;
        private String isOftenOrder;
        private String lastLoadingTime;
        private String lastUnloadingTime;
        /**
         * The switch and the two QR strings are independent fields; nothing here requires the QR
         * strings when the switch is on.
         */
        private String qrCodeOnOff;
        private String loadingQr;
        private String unloadingQr;
        private String isRainbowOn;
        /**
         * Declared as ArrayList, a Serializable class, so it travels with the rest of DataBean; it
         * may be null.
         */
        private ArrayList<String> requirementContents;

        public String getCode() {
            return code;
        }

        public String getMainOrderNumber() {
            return mainOrderNumber;
        }

        public String getIndustryName() {
            return industryName;
        }

        public String getIndustryCode() {
            return industryCode;
        }

        public String getIndustryList() {
            return industryList;
        }

        public String getShipperName() {
            return shipperName;
        }

        public String getShipperPhone() {
            return shipperPhone;
        }

        public String getShipperAddress() {
            return shipperAddress;
        }

        public String getShipperDetailAddress() {
            return shipperDetailAddress;
        }

        public String getShipperSubdivisionCode() {
            return shipperSubdivisionCode;
        }

        public String getShipperLatitude() {
            return shipperLatitude;
        }

        public String getShipperLongitude() {
            return shipperLongitude;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public String getConsigneeDetailAddress() {
            return consigneeDetailAddress;
        }

        public String getConsigneeSubdivisionCode() {
            return consigneeSubdivisionCode;
        }

        public String getConsigneeLatitude() {
            return consigneeLatitude;
        }

        public String getConsigneeLongitude() {
            return consigneeLongitude;
        }

        public String getCoalBigType() {
            return coalBigType;
        }

        public String getCoalBigTypeName() {
            return coalBigTypeName;
        }

        public String getCoalType() {
            return coalType;
        }

        public String getCoalTypeName() {
            return coalTypeName;
        }

        public String getCoalName() {
            return coalName;
        }

        public String getCoalPrice() {
            return coalPrice;
        }

        public String getCoalUnit() {
            return coalUnit;
        }

        public String getCoalUnitName() {
            return coalUnitName;
        }

        public BigDecimal getWeight() {
            return weight;
        }

        public BigDecimal getLastWeight() {
            return lastWeight;
        }

        public BigDecimal getLimitWastageAmount() {
            return limitWastageAmount;
        }

        public String getLimitWastageType() {
            return limitWastageType;
        }

        public String getLimitWastageTypeName() {
            return limitWastageTypeName;
        }

        public String getPrice() {
            return price;
        }

        public String getTaxPrice() {
            return taxPrice;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public String getMaxTaxPrice() {
            return maxTaxPrice;
        }

        public String getIsTrunk() {
            return isTrunk;
        }

        public String getIsTrunkName() {
            return isTrunkName;
        }

        public String getIsQuote() {
            return isQuote;
        }

        public String getCoalNumber() {
            return coalNumber;
        }

        public String getNotReceivedCount() {
            return notReceivedCount;
        }

        public String getDistance() {
            return distance;
        }

        public String getGoodsTotal() {
            return goodsTotal;
        }

        public String getAllFee() {
            return allFee;
        }

        public String getTaxFee() {
            return taxFee;
        }

        public String getTaxPayFee() {
            return taxPayFee;
        }

        public String getInFee() {
            return inFee;
        }

        public String getIsInsure() {
            return isInsure;
        }

        public String getInsuranceFee() {
            return insuranceFee;
        }

        public String getInsuranceFeeName() {
            return insuranceFeeName;
        }

        public String getInsuranceAmount() {
            return insuranceAmount;
        }

        public String getInsuranceCode() {
            return insuranceCode;
        }

        public String getPushTarget() {
            return pushTarget;
        }

        public String getPushTargetName() {
            return pushTargetName;
        }

        public String getPushVehicleUse() {
            return pushVehicleUse;
        }

        public String getIsTeam() {
            return isTeam;
        }

        public String getPushTargetChange() {
            return pushTargetChange;
        }

        public String getBillingTypeName() {
            return billingTypeName;
        }

        public String getTransportType() {
            return transportType;
        }

        public String getTransportTypeName() {
            return transportTypeName;
        }

        public String getUpstreamCode() {
            return upstreamCode;
        }

        public String getUpstreamName() {
            return upstreamName;
        }

        public String getIsOftenOrder() {
            return isOftenOrder;
        }

        public String getLastLoadingTime() {
            return lastLoadingTime;
        }

        public String getLastUnloadingTime() {
            return lastUnloadingTime;
        }

        public String getQrCodeOnOff() {
            return qrCodeOnOff;
        }

        public String getLoadingQr() {
            return loadingQr;
        }

        public String getUnloadingQr() {
            return unloadingQr;
        }

        public String getIsRainbowOn() {
            return isRainbowOn;
        }

        /**
         * Returns the live list, not a copy, so changes made through it change this order too.
         */
        public ArrayList<String> getRequirementContents() {
            return requirementContents;
        }
    }
}
