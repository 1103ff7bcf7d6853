package com.lanvalor.wuche_shipper.my_supply.waybill.other_fee;

import java.io.Serializable;

/**
 * One extra fee of a waybill: dict type code and name, amount as numeric text, remark, and
 * extraPayType (0 income, 1 expense, -1 not chosen yet). Travels between the fee screens in
 * Intents and is sent to the server as JSON in orderExtraFeeListStr.
 */
public class OtherBean implements Serializable {
    /**
     * All strings are null until set.
     */
    private String extraFeeType;
    private String extraFeeName;
    private String extraFeeAmount;
    private String extraFeeRemark;
    /**
     * An int defaults to 0, which reads as income, so "not chosen" holds only where -1 is set
     * explicitly.
     */
    private int extraPayType;

    public String getExtraFeeType() {
        return extraFeeType;
    }

    public void setExtraFeeType(String extraFeeType) {
        this.extraFeeType = extraFeeType;
    }

    public String getExtraFeeName() {
        return extraFeeName;
    }

    public void setExtraFeeName(String extraFeeName) {
        this.extraFeeName = extraFeeName;
    }

    public String getExtraFeeAmount() {
        return extraFeeAmount;
    }

    public void setExtraFeeAmount(String extraFeeAmount) {
        this.extraFeeAmount = extraFeeAmount;
    }

    public String getExtraFeeRemark() {
        return extraFeeRemark;
    }

    public void setExtraFeeRemark(String extraFeeRemark) {
        this.extraFeeRemark = extraFeeRemark;
    }

    public int getExtraPayType() {
        return extraPayType;
    }

    public void setExtraPayType(int extraPayType) {
        this.extraPayType = extraPayType;
    }
}
