/*
 * Carries one saved route between the consignor (sending) side and the consignee (receiving) side.
 * For each side it holds a name, phone, region address, detailed address and county code, plus
 * coordinates for both ends. It is Serializable, so a whole route can be put into an Intent or
 * Bundle. The code and the four coordinates have getters only, so only the contact, address and
 * county fields can be changed through this class.
 */
package com.lanvalor.wuche_shipper.home.common_sit;

import java.io.Serializable;

/**
 * One common route: the consignor and consignee with their regions, addresses and (map mode)
 * coordinates.
 */
public class CommonRouteBean implements Serializable {
    /**
     * Identifies the route; nothing in this class sets it.
     */
    private String code;
    private String consignorName;
    private String consignorPhone;
    private String consignorAddress;
    private String consignorDetailAddress;
    /**
     * The consignor's county code, kept apart from the address text.
     */
    private String consignorCountyCode;
    private String consigneeName;
    private String consigneePhone;
    private String consigneeAddress;
    private String consigneeDetailAddress;
    /**
     * The county code for the receiving end, matching consignorCountyCode.
     */
    private String consigneeCountyCode;
    /**
     * The coordinates are held as strings, unlike MapInfoBean's doubles, so callers must parse
     * them before any distance or map use.
     */
    private String shipperLatitude;
    private String shipperLongitude;
    private String consigneeLatitude;
    private String consigneeLongitude;

    public String getCode() {
        return code;
    }

    public String getConsignorName() {
        return consignorName;
    }

    public String getConsignorPhone() {
        return consignorPhone;
    }

    public String getConsignorAddress() {
        return consignorAddress;
    }

    public String getConsignorDetailAddress() {
        return consignorDetailAddress;
    }

    public String getConsignorCountyCode() {
        return consignorCountyCode;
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

    public String getConsigneeCountyCode() {
        return consigneeCountyCode;
    }

    public String getShipperLatitude() {
        return shipperLatitude;
    }

    public String getShipperLongitude() {
        return shipperLongitude;
    }

    public String getConsigneeLatitude() {
        return consigneeLatitude;
    }

    public String getConsigneeLongitude() {
        return consigneeLongitude;
    }

    public void setConsignorName(String consignorName) {
        this.consignorName = consignorName;
    }

    public void setConsignorPhone(String consignorPhone) {
        this.consignorPhone = consignorPhone;
    }

    public void setConsignorAddress(String consignorAddress) {
        this.consignorAddress = consignorAddress;
    }

    public void setConsignorDetailAddress(String consignorDetailAddress) {
        this.consignorDetailAddress = consignorDetailAddress;
    }

    public void setConsignorCountyCode(String consignorCountyCode) {
        this.consignorCountyCode = consignorCountyCode;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public void setConsigneeDetailAddress(String consigneeDetailAddress) {
        this.consigneeDetailAddress = consigneeDetailAddress;
    }

    public void setConsigneeCountyCode(String consigneeCountyCode) {
        this.consigneeCountyCode = consigneeCountyCode;
    }
}
