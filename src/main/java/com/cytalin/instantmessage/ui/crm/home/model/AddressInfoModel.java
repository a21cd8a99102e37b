/*
 * Holds one address as region ids and region names side by side, plus a free-text address, a
 * street and coordinates. Serializable, so it can be put in a Bundle. Most members are plain
 * getters and setters that return void. setCustomerId alone returns this.
 */
package com.cytalin.instantmessage.ui.crm.home.model;

import java.io.Serializable;

/**
 * An address row of the customer, contact and lead forms; saved as JSON by the add-address screen.
 */
public class AddressInfoModel implements Serializable {
    /**
     * Has only a chaining setter and no getter, so nothing in this class reads it back.
     */
    private String customerId;
    /**
     * The ids and the names are separate fields and this class does not keep them matched; setting
     * provinceId leaves province unchanged.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    private String province;
    private String city;
    private String district;
    private String address;
    private String street;
    /**
     * lng and lat are strings stored as given, with no parsing and no range check.
     */
    private String lng;
    private String lat;
    /**
     * Public, and also readable through isLeftIconStatus. The no-argument constructor leaves it
     * false.
     */
    public boolean leftIconStatus;

    public AddressInfoModel() {
    }

    public AddressInfoModel(boolean leftIconStatus) {
        this.leftIconStatus = leftIconStatus;
    }

    public boolean isLeftIconStatus() {
        return leftIconStatus;
    }

    /**
     * Returns this so it can follow a constructor in one expression, as in new
     * AddressInfoModel().setCustomerId(id). The other setters return void, so a chain ends after
     * this call.
     */
    public AddressInfoModel setCustomerId(String customerId) {
        this.customerId = customerId;
        return this;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
