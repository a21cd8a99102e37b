/*
 * Holds one competitor entry as three strings (name, advantage, disadvantaged) with getters and
 * setters, on top of BaseEntity. It also carries a public leftIconStatus flag.
 */
package com.cytalin.instantmessage.ui.crm.model;

import com.cytalin.instantmessage.base.BaseEntity;

public class CompeteEntity extends BaseEntity {

    private String name;
    private String advantage;
    private String disadvantaged;
    /**
     * Has no accessor. It is false unless the boolean constructor or a direct write sets it.
     */
    public boolean leftIconStatus;

    public CompeteEntity() {
    }

    public CompeteEntity(boolean leftIconStatus) {
        this.leftIconStatus = leftIconStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public String getDisadvantaged() {
        return disadvantaged;
    }

    public void setDisadvantaged(String disadvantaged) {
        this.disadvantaged = disadvantaged;
    }
}
