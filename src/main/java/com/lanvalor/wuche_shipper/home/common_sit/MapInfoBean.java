/*
 * Holds one place picked on the map together with the contact for it. It is Serializable, so it
 * can travel between screens whole in an Intent or Bundle.
 */
package com.lanvalor.wuche_shipper.home.common_sit;

import java.io.Serializable;

/**
 * A place picked on the map: its name, coordinates, county code (adcode) and region text, and the
 * contact's name and phone.
 */
public class MapInfoBean implements Serializable {
    /**
     * The coordinates are doubles, unlike CommonRouteBean's strings, and an unset coordinate reads
     * as 0.0.
     */
    private double latitude;
    private double longitude;
    private String site;
    private String cityCode;
    private String cityName;
    /**
     * name and phone belong to the contact, not to the place.
     */
    private String name;
    private String phone;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getSite() {
        return site;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
