/*
 * Carries a page of orders as a wrapper, a DataBean with a records list, and one RecordsBean per
 * order with state flags, counts, both parties, coordinates, goods, weights, price and push
 * settings. Everything is read through getters except pushTargetChange, the only field with a
 * setter, so that one value can change on a record after it is filled. Weights are BigDecimal;
 * states, flags, counts, prices and coordinates are text.
 */
package com.lanvalor.wuche_shipper.my_supply;

import java.math.BigDecimal;
import java.util.List;

/**
 * A page of the shipper's supply orders (SUPPLY_LIST_URL); a record is also what order
 * recognition fills in on the release screen.
 */
public class SupplyBean {
    /**
     * Stays null until filled, and its records list may be null too, so both need a check before a
     * page is shown.
     */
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

    /**
     * Not Serializable, unlike DetailsBean.DataBean, so a record can't be put into an Intent or
     * Bundle as a Serializable extra as it stands.
     */
    public static class RecordsBean {
        private String code;
        private String mainOrderNumber;
        /**
         * Numeric text: SupplyAdapter uses it as an index into its six labels, so "0" to "5" get a
         * label and anything else, including null, shows an empty one; "5" also marks the order
         * completed.
         */
        private String status;
        /**
         * These three flags and isQuote are tested with "1".equals(...), so only exactly "1"
         * counts; null, "true" or " 1" read as unset.
         */
        private String isCancel;
        private String isPause;
        private String isFinish;
        private String isQuote;
        /**
         * Shown inside the bid label as is; null becomes empty parentheses.
         */
        private String bidCount;
        /**
         * Shown as received; nothing here parses it as a date.
         */
        private String gmtCreated;
        private String notReceivedCount;
        private String shipperName;
        private String shipperPhone;
        private String shipperSubdivisionCode;
        private String shipperAddress;
        private String shipperDetailAddress;
        private String consigneeName;
        private String consigneePhone;
        private String consigneeSubdivisionCode;
        private String consigneeAddress;
        private String consigneeDetailAddress;
        /**
         * Coordinates are text and must be parsed, with null handled, before use as numbers.
         */
        private String shipperLongitude;
        private String shipperLatitude;
        private String consigneeLongitude;
        private String consigneeLatitude;
        private String coalBigType;
        private String coalBigTypeName;
        private String coalType;
        private String coalTypeName;
        /**
         * The unit name is appended after both weight and remaining weight in the row, so a null
         * name leaves the numbers bare.
         */
        private String coalUnit;
        private String coalUnitName;
        /**
         * Printed through SupplyAdapter.plain: null or zero gives "0", 12.50 gives "12.5", and
         * 1E+2 gives "100" rather than exponent form.
         */
        private BigDecimal weight;
        private BigDecimal lastWeight;
        private String coalPrice;
        /**
         * Text here but BigDecimal in DetailsBean.DataBean, so copying between them needs a
         * conversion.
         */
        private String limitWastageAmount;
        private String limitWastageType;
        private String limitWastageTypeName;
        /**
         * Shown with isTrunkName appended directly, with no separator or number formatting.
         */
        private String price;
        private String isTrunk;
        private String isTrunkName;
        private String coalNumber;
        private String lastLoadingTime;
        private String lastUnloadingTime;
        private String distance;
        private String isTeam;
        private String pushTarget;
        private String pushTargetName;
        /**
         * The only field a caller can change after filling, through setPushTargetChange.
         */
        private String pushTargetChange;
        private String pushVehicleUse;
        private String upstreamCode;
        private String upstreamName;
        private String inFee;
        private String coalName;

        public String getCode() {
            return code;
        }

        public String getMainOrderNumber() {
            return mainOrderNumber;
        }

        public String getStatus() {
            return status;
        }

        public String getIsCancel() {
            return isCancel;
        }

        public String getIsPause() {
            return isPause;
        }

        public String getIsFinish() {
            return isFinish;
        }

        public String getIsQuote() {
            return isQuote;
        }

        public String getBidCount() {
            return bidCount;
        }

        public String getGmtCreated() {
            return gmtCreated;
        }

        public String getNotReceivedCount() {
            return notReceivedCount;
        }

        public String getShipperName() {
            return shipperName;
        }

        public String getShipperPhone() {
            return shipperPhone;
        }

        public String getShipperSubdivisionCode() {
            return shipperSubdivisionCode;
        }

        public String getShipperAddress() {
            return shipperAddress;
        }

        public String getShipperDetailAddress() {
            return shipperDetailAddress;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public String getConsigneeSubdivisionCode() {
            return consigneeSubdivisionCode;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public String getConsigneeDetailAddress() {
            return consigneeDetailAddress;
        }

        public String getShipperLongitude() {
            return shipperLongitude;
        }

        public String getShipperLatitude() {
            return shipperLatitude;
        }

        public String getConsigneeLongitude() {
            return consigneeLongitude;
        }

        public String getConsigneeLatitude() {
            return consigneeLatitude;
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

        public String getCoalUnit() {
            return coalUnit;
        }

        public String getCoalUnitName() {
            return coalUnitName;
        }

        /**
         * BigDecimal is immutable, so returning the field directly lets no caller alter this
         * record's weight.
         */
        public BigDecimal getWeight() {
            return weight;
        }

        public BigDecimal getLastWeight() {
            return lastWeight;
        }

        public String getCoalPrice() {
            return coalPrice;
        }

        public String getLimitWastageAmount() {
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

        public String getIsTrunk() {
            return isTrunk;
        }

        public String getIsTrunkName() {
            return isTrunkName;
        }

        public String getCoalNumber() {
            return coalNumber;
        }

        public String getLastLoadingTime() {
            return lastLoadingTime;
        }

        public String getLastUnloadingTime() {
            return lastUnloadingTime;
        }

        public String getDistance() {
            return distance;
        }

        public String getIsTeam() {
            return isTeam;
        }

        public String getPushTarget() {
            return pushTarget;
        }

        public String getPushTargetName() {
            return pushTargetName;
        }

        public String getPushTargetChange() {
            return pushTargetChange;
        }

        public String getPushVehicleUse() {
            return pushVehicleUse;
        }

        public String getUpstreamCode() {
            return upstreamCode;
        }

        public String getUpstreamName() {
            return upstreamName;
        }

        public String getInFee() {
            return inFee;
        }

        public String getCoalName() {
            return coalName;
        }

        /**
         * Changes this record in place; every list or adapter holding the same record object sees
         * the new value, though a shown row changes only when it is bound again.
         */
        public void setPushTargetChange(String pushTargetChange) {
            this.pushTargetChange = pushTargetChange;
        }
    }
}
