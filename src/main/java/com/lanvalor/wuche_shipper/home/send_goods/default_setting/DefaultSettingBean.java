/*
 * Holds the reply of the saved-defaults request, parsed from JSON by JsonUtils.GsonToBean in
 * DefaultSettingActivity.refresh. Only getters are declared, so values come from parsing alone,
 * and the activity reads them once to fill its form.
 */
package com.lanvalor.wuche_shipper.home.send_goods.default_setting;

import java.math.BigDecimal;

/**
 * The shipper's saved order defaults (DEFAULT_SET_ORDER_URL + "/default"); code is null while none are
 * saved. The settings screen edits the same fields.
 */
public class DefaultSettingBean {
    /**
     * Null when the reply carries no data; refresh then treats it like a missing record and starts
     * from the first cargo unit.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A non-null code makes the activity's later save a put under this code instead of a post.
         */
        private String code;
        private String coalBigType;
        private String coalBigTypeName;
        private String coalType;
        private String coalTypeName;
        private String coalUnit;
        private String coalUnitName;
        /**
         * Amounts and prices are text and go straight into their EditTexts; only weight is
         * numeric.
         */
        private String coalPrice;
        private String limitWastageAmount;
        /**
         * A code of "0" makes the activity disable the loss amount and leave it empty.
         */
        private String limitWastageType;
        private String limitWastageTypeName;
        private String price;
        private String isTrunk;
        private String isTrunkName;
        /**
         * isInsure and isQuote count as on only when exactly "1"; any other value, null included,
         * turns the matching switch off.
         */
        private String isInsure;
        private String insuranceFee;
        private String insuranceFeeName;
        private String insuranceAmount;
        private String insuranceCode;
        private String pushVehicleUse;
        private String coalName;
        private String isQuote;
        private String maxPrice;
        /**
         * Parsed as BigDecimal so the activity can compare it with zero and strip trailing zeros
         * before display.
         */
        private BigDecimal weight;

        public String getCode() {
            return code;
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

        public String getPushVehicleUse() {
            return pushVehicleUse;
        }

        public String getCoalName() {
            return coalName;
        }

        public String getIsQuote() {
            return isQuote;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public BigDecimal getWeight() {
            return weight;
        }
    }
}
