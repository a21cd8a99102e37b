/*
 * A mutable set of city, district and street address. These are the same three values that
 * SaveFollowUp.CrmFollowup takes, so they can be copied across one setter at a time.
 */
package com.cytalin.instantmessage.ui.crm.model;

import java.io.Serializable;

public class CrmLocation implements Serializable {
    private String city;
    private String district;
    private String custAddress;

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

    public String getCustAddress() {
        return custAddress;
    }

    public void setCustAddress(String custAddress) {
        this.custAddress = custAddress;
    }
}
