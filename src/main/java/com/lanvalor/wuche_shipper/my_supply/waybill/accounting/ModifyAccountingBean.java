/*
 * Collects the values of one accounting submission as text. It has only setters, so its fields
 * leave the object only through reflection-based serialization, and any field not set stays null.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.accounting;

/**
 * The accounting submission's values as AccountingActivity fills them before sending.
 */
public class ModifyAccountingBean {
    /**
     * Use the same "1"/"0" values AccountingBean describes for the first fetch and for
     * recalculations.
     */
    private String isFirst;
    private String code;
    /**
     * Fill from AccountingBean.getGmtModified() without changing it.
     */
    private String gmtModified;
    /**
     * Quantities and fees are text; when converting from a BigDecimal, toPlainString() avoids
     * exponent forms such as "1E+3".
     */
    private String loadQuantity;
    private String unloadQuantity;
    private String extraFee;
    /**
     * One string carries the whole extra-fee list, where AccountingBean holds it as a list of
     * OtherBean.
     */
    private String orderExtraFeeListStr;
    private String abnormalFee;
    private String deliveryFeePractical;
    private String platformPrepayment;
    private String driverActualCash;
    private String deliveryCashFee;
    private String shipperDeliveryFee;

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setLoadQuantity(String loadQuantity) {
        this.loadQuantity = loadQuantity;
    }

    public void setUnloadQuantity(String unloadQuantity) {
        this.unloadQuantity = unloadQuantity;
    }

    public void setExtraFee(String extraFee) {
        this.extraFee = extraFee;
    }

    public void setOrderExtraFeeListStr(String orderExtraFeeListStr) {
        this.orderExtraFeeListStr = orderExtraFeeListStr;
    }

    public void setAbnormalFee(String abnormalFee) {
        this.abnormalFee = abnormalFee;
    }

    public void setDeliveryFeePractical(String deliveryFeePractical) {
        this.deliveryFeePractical = deliveryFeePractical;
    }

    public void setPlatformPrepayment(String platformPrepayment) {
        this.platformPrepayment = platformPrepayment;
    }

    public void setDriverActualCash(String driverActualCash) {
        this.driverActualCash = driverActualCash;
    }

    public void setDeliveryCashFee(String deliveryCashFee) {
        this.deliveryCashFee = deliveryCashFee;
    }

    public void setShipperDeliveryFee(String shipperDeliveryFee) {
        this.shipperDeliveryFee = shipperDeliveryFee;
    }
}
