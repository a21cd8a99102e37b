/*
 * Entity for one product row: a name, a model field and a market force, plus leftIconStatus, a
 * flag for the row's left icon that is set at construction. The product fields have no defaults
 * and stay null until their setters run.
 */
package com.cytalin.instantmessage.ui.crm.model;

import com.cytalin.instantmessage.base.BaseEntity;

public class ZhuYingProductEntity extends BaseEntity {

    private String productName;
    private String productXinghao;
    private String marketForce;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductXinghao() {
        return productXinghao;
    }

    public void setProductXinghao(String productXinghao) {
        this.productXinghao = productXinghao;
    }

    public String getMarketForce() {
        return marketForce;
    }

    public void setMarketForce(String marketForce) {
        this.marketForce = marketForce;
    }


    /**
     * Public and also behind a getter and setter, so it can be changed either way. The only
     * constructor takes this flag, so every instance is created with an explicit value.
     */
    public boolean leftIconStatus;

    public boolean isLeftIconStatus() {
        return leftIconStatus;
    }

    public void setLeftIconStatus(boolean leftIconStatus) {
        this.leftIconStatus = leftIconStatus;
    }

    public ZhuYingProductEntity(boolean leftIconstatus) {
        this.leftIconStatus = leftIconstatus;
    }
}
