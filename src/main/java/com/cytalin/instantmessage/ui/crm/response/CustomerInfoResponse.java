/*
 * Gathers one customer record as a CustomerJson plus lists of ZhuyingProductJson, ContactTypeJson,
 * ContactAddressJson, ShehuiResourceJson, CompeteJson and JoinUserEntity entries. Every field is
 * private, starts null and is reached only through its getter and setter pair, with no logic or
 * copying in between.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.JoinUserEntity;
import com.cytalin.instantmessage.ui.crm.model.jsonmodel.CompeteJson;
import com.cytalin.instantmessage.ui.crm.model.jsonmodel.ContactAddressJson;
import com.cytalin.instantmessage.ui.crm.model.jsonmodel.ContactTypeJson;
import com.cytalin.instantmessage.ui.crm.model.jsonmodel.CustomerJson;
import com.cytalin.instantmessage.ui.crm.model.jsonmodel.ShehuiResourceJson;
import com.cytalin.instantmessage.ui.crm.model.jsonmodel.ZhuyingProductJson;

import java.util.List;

public class CustomerInfoResponse extends BaseResponse {
	/**
	 * Same CustomerJson type that CustomerInfoGeRenResponse stores as crmMyCustomer, here under
	 * the name crmOrganCustomer.
	 */
	private CustomerJson crmOrganCustomer;
	private List<ZhuyingProductJson> crmProduct;  //主营产品
	private List<ContactTypeJson> crmOrganCustomerContact; //联系方式
	private List<ContactAddressJson> crmOrganCustomerAddr; //联系地址
	private List<ShehuiResourceJson> crmOrganRelationship; //社会资源
	/**
	 * A list of JoinUserEntity, not an id; CustomerJson keeps its own String joinUserId, and
	 * nothing here keeps the two in step.
	 */
	private List<JoinUserEntity> joinUserId;//负责人信息
	private List<CompeteJson>crmTradeCompetition;//竞争对手

	/**
	 * Each getter returns the stored list itself, so adding to or clearing it changes this
	 * response for every other holder.
	 */
	public List<CompeteJson> getCrmTradeCompetition() {
		return crmTradeCompetition;
	}

	public void setCrmTradeCompetition(List<CompeteJson> crmTradeCompetition) {
		this.crmTradeCompetition = crmTradeCompetition;
	}

	public CustomerJson getCrmOrganCustomer() {
		return crmOrganCustomer;
	}

	public void setCrmOrganCustomer(CustomerJson crmOrganCustomer) {
		this.crmOrganCustomer = crmOrganCustomer;
	}

	public List<ZhuyingProductJson> getCrmProduct() {
		return crmProduct;
	}

	/**
	 * Each setter keeps the given reference, including null, so a later read returns exactly what
	 * was passed.
	 */
	public void setCrmProduct(List<ZhuyingProductJson> crmProduct) {
		this.crmProduct = crmProduct;
	}

	public List<ContactTypeJson> getCrmOrganCustomerContact() {
		return crmOrganCustomerContact;
	}

	public void setCrmOrganCustomerContact(List<ContactTypeJson> crmOrganCustomerContact) {
		this.crmOrganCustomerContact = crmOrganCustomerContact;
	}

	public List<ContactAddressJson> getCrmOrganCustomerAddr() {
		return crmOrganCustomerAddr;
	}

	public void setCrmOrganCustomerAddr(List<ContactAddressJson> crmOrganCustomerAddr) {
		this.crmOrganCustomerAddr = crmOrganCustomerAddr;
	}

	public List<ShehuiResourceJson> getCrmOrganRelationship() {
		return crmOrganRelationship;
	}

	public void setCrmOrganRelationship(List<ShehuiResourceJson> crmOrganRelationship) {
		this.crmOrganRelationship = crmOrganRelationship;
	}

	public List<JoinUserEntity> getJoinUserId() {
		return joinUserId;
	}

	public void setJoinUserId(List<JoinUserEntity> joinUserId) {
		this.joinUserId = joinUserId;
	}
}
