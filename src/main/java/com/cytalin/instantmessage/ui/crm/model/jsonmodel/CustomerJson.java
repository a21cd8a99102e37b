/*
 * Holds one customer record as plain strings plus an int sort value, with a getter and setter per
 * field and no logic between them. It is the type carried by crmMyCustomer in
 * CustomerInfoGeRenResponse and by crmOrganCustomer in CustomerInfoResponse. Every String field
 * starts null and orderNo starts at 0, so readers must handle both defaults.
 */
package com.cytalin.instantmessage.ui.crm.model.jsonmodel;

/**
 * Several fields come in pairs, such as scale and scaleText or industry and industryText; each
 * half is stored independently, so setting one never updates the other.
 */
public class CustomerJson{
	/**客户来源*/
	private  String customerSrc;
	/**客户名称*/
	private String customerName;
	/**客户类型*/
	private String customerType;
	/**亲密度*/
	private String intimacy;
	/**负责人id*/
	private String joinUserId;
	/**行业*/
	private String industry;
	/**领导者*/
	private String leaderId;
	/**竞争对手*/
	private String competition;
	/**规模*/
	private String scale;
	/**客户来源*/
	private  String customerSrcText;
	/**亲密度*/
	private String intimacyText;
	/**行业*/
	private String industryText;
	/**竞争对手*/
	private String competitionText;
	/**规模*/
	private String scaleText;
	/**线索id*/
	private String clueId;
	/**客户类别*/
	private String customerCategory;
	/**排序*/
	private int orderNo;

	public String getCustomerSrc() {
		return customerSrc;
	}

	public void setCustomerSrc(String customerSrc) {
		this.customerSrc = customerSrc;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerType() {
		return customerType;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	public String getIntimacy() {
		return intimacy;
	}

	public void setIntimacy(String intimacy) {
		this.intimacy = intimacy;
	}

	/**
	 * This joinUserId is a single String, unlike the joinUserId lists of JoinUserEntity in the
	 * response classes; nothing in this class links the two.
	 */
	public String getJoinUserId() {
		return joinUserId;
	}

	public void setJoinUserId(String joinUserId) {
		this.joinUserId = joinUserId;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getLeaderId() {
		return leaderId;
	}

	public void setLeaderId(String leaderId) {
		this.leaderId = leaderId;
	}

	public String getCompetition() {
		return competition;
	}

	public void setCompetition(String competition) {
		this.competition = competition;
	}

	public String getScale() {
		return scale;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public String getCustomerSrcText() {
		return customerSrcText;
	}

	public void setCustomerSrcText(String customerSrcText) {
		this.customerSrcText = customerSrcText;
	}

	public String getIntimacyText() {
		return intimacyText;
	}

	public void setIntimacyText(String intimacyText) {
		this.intimacyText = intimacyText;
	}

	public String getIndustryText() {
		return industryText;
	}

	public void setIndustryText(String industryText) {
		this.industryText = industryText;
	}

	public String getCompetitionText() {
		return competitionText;
	}

	public void setCompetitionText(String competitionText) {
		this.competitionText = competitionText;
	}

	public String getScaleText() {
		return scaleText;
	}

	public void setScaleText(String scaleText) {
		this.scaleText = scaleText;
	}

	/**
	 * customerCategory is a separate field from customerType; both are free strings and neither
	 * accessor checks the other.
	 */
	public String getCustomerCategory() {
		return customerCategory;
	}

	public void setCustomerCategory(String customerCategory) {
		this.customerCategory = customerCategory;
	}

	public String getClueId() {
		return clueId;
	}

	public void setClueId(String clueId) {
		this.clueId = clueId;
	}

	/**
	 * Returns 0 when never set because the field is a primitive int, so a missing value cannot be
	 * told apart from an explicit 0.
	 */
	public int getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(int orderNo) {
		this.orderNo = orderNo;
	}
}
