/*
 * Groups the three lists that make up a contract's detail: attachment rows, provision entries and
 * goods entries, each typed to its own entity class. The fields have no default, so each getter
 * returns null until its setter is called. Lists are stored and returned by reference, so changes
 * made to a returned list show through this object.
 */
package com.cytalin.instantmessage.ui.newcontract.model;

import com.cytalin.instantmessage.base.BaseEntity;

import java.util.List;

public class ContractDetailListEntity extends BaseEntity {

    /**
     * 合同卡片文件
     */
    private List<ContractAttachmentEntity> attachmentList;

    /**
     * 合同单据内容
     */
    private List<ContractProvisionEntity> provisionList;

    /**
     * 履约条款
     */
    private List<ContractGoodsEntity> goodsList;

    public List<ContractAttachmentEntity> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<ContractAttachmentEntity> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public List<ContractProvisionEntity> getProvisionList() {
        return provisionList;
    }

    public void setProvisionList(List<ContractProvisionEntity> provisionList) {
        this.provisionList = provisionList;
    }

    public List<ContractGoodsEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ContractGoodsEntity> goodsList) {
        this.goodsList = goodsList;
    }
}
