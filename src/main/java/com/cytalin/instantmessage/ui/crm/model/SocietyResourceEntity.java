/*
 * Holds a row of four strings (name, relationShip, phone, discription) and a SelectType choice,
 * each with a getter and a setter, on top of BaseEntity. It also has a public leftIconStatus flag.
 */
package com.cytalin.instantmessage.ui.crm.model;

import com.cytalin.instantmessage.base.BaseEntity;

public class SocietyResourceEntity extends BaseEntity {

    private String name;
    private String relationShip;
    private String phone;
    private String discription;
    /**
     * Holds the whole SelectType, so the shown label and the value stay together. It is null until
     * setType runs.
     */
    private SelectType type;
    /**
     * Set only by the boolean constructor or a direct write, with no accessor; defaults to false.
     */
    public boolean leftIconStatus;

    public SocietyResourceEntity() {
    }

    public SocietyResourceEntity(boolean leftIconStatus) {
        this.leftIconStatus = leftIconStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelationShip() {
        return relationShip;
    }

    public void setRelationShip(String relationShip) {
        this.relationShip = relationShip;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public SelectType getType() {
        return type;
    }

    public void setType(SelectType type) {
        this.type = type;
    }
}
