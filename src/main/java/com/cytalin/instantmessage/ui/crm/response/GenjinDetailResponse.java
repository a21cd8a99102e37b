/*
 * Offers seven slots of the same CustomerGenjinEntity type, each under its own field name, with a
 * getter and setter per slot and nothing else. Every slot starts null and none is tied to another,
 * so any mix of filled and empty slots is possible.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.CustomerGenjinEntity;

public class GenjinDetailResponse extends BaseResponse {

	/**
	 * Because all seven share one type, an entity alone does not say which slot it came from;
	 * readers probe each getter and skip the nulls.
	 */
	private CustomerGenjinEntity crmOtherFollowup;
	private CustomerGenjinEntity crmBusiDinner;
	private CustomerGenjinEntity crmActivity;
	private CustomerGenjinEntity crmQuote;
	private CustomerGenjinEntity crmPlan;
	private CustomerGenjinEntity crmVisit;
	private CustomerGenjinEntity crmCommunicate;

	public CustomerGenjinEntity getCrmOtherFollowup() {
		return crmOtherFollowup;
	}

	public void setCrmOtherFollowup(CustomerGenjinEntity crmOtherFollowup) {
		this.crmOtherFollowup = crmOtherFollowup;
	}

	public CustomerGenjinEntity getCrmBusiDinner() {
		return crmBusiDinner;
	}

	public void setCrmBusiDinner(CustomerGenjinEntity crmBusiDinner) {
		this.crmBusiDinner = crmBusiDinner;
	}

	public CustomerGenjinEntity getCrmActivity() {
		return crmActivity;
	}

	public void setCrmActivity(CustomerGenjinEntity crmActivity) {
		this.crmActivity = crmActivity;
	}

	public CustomerGenjinEntity getCrmQuote() {
		return crmQuote;
	}

	public void setCrmQuote(CustomerGenjinEntity crmQuote) {
		this.crmQuote = crmQuote;
	}

	public CustomerGenjinEntity getCrmPlan() {
		return crmPlan;
	}

	public void setCrmPlan(CustomerGenjinEntity crmPlan) {
		this.crmPlan = crmPlan;
	}

	public CustomerGenjinEntity getCrmVisit() {
		return crmVisit;
	}

	public void setCrmVisit(CustomerGenjinEntity crmVisit) {
		this.crmVisit = crmVisit;
	}

	public CustomerGenjinEntity getCrmCommunicate() {
		return crmCommunicate;
	}

	public void setCrmCommunicate(CustomerGenjinEntity crmCommunicate) {
		this.crmCommunicate = crmCommunicate;
	}
}
