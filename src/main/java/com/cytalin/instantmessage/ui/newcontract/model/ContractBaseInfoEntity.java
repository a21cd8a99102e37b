/*
 * Carries the full basic record of one contract: identifiers, parties and contacts, linked project
 * and order, amount and tax, dates, status, archive flag, and the display names that go with
 * several dictionary codes. It is a flat set of private fields exposed through getter and setter
 * pairs, with no logic, validation or cross-field checks. Keeping related fields consistent, such
 * as start and end dates, is left to whoever fills the object.
 */
package com.cytalin.instantmessage.ui.newcontract.model;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * Every field is a String, including amounts, dates, flags and dictionary codes. Each *Name field
 * holds display text for its paired code: conType/conTypeName, conStatus/conStatusName,
 * otherType/otherTypeName, ourType/ourTypeName and invoiceType/invoiceTypeName; balanceTypeName
 * (the settlement type) comes as display text alone. The setters are independent, so changing a
 * code never updates its name and the pair can drift apart.
 */
public class ContractBaseInfoEntity extends BaseEntity {

    /**
     *  keyId : 合同基本信息表主键ID
     */
    private String keyId;
    /**
     * 合同编码
     */
    private String conCode;

    /**
     * 合同名称
     */
    private String conName;

    /**
     * 合同联系人
     */
    private String otherName;

    /**
     * 合同类型： 字典
     */
    private String conType;

    /**
     *  合同关联项目依次（多个用;号分隔）
     */
    private String boardId;


    /**
     * 合同金额
     */
    private String conAmount;
    /**
     * 创建人业务主键
     */
    private String createUser;
    /**
     * 我方类型
     */
    private String ourType;

    /**
     * 客户id
     */
    private String customerId;

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 我方
     */
    private String organId;

    /**
     * 创建时间
     */
    private String createDate;
    /**
     * 开始时间
     */
    private String startDate;
    /**
     * 合同签订日期
     */
    private String signDate;

    /**
     * 合同结束日期
     */
    private String endDate;
    /**
     * 产品名称
     */
    private String productName;

    /**
     * 服务期限
     */
    private String serviceTerm;
    /**
     *  对方类型：下级组织、系统用户、普通用户
     */
    private String otherType;
    /**
     *  合同状态: 字典
     */
    private String conStatus;
    /**
     * 项目id
     */
    private String projectId;

    /**
     * 我方联系人
     */
    private String signUser;

    /**
     * 是否归档 1：归档， 0：未归档
     */
    private String isArchive;

    /**
     * 备注
     */
    private String comment;

    /**
     * 合同类型名字
     */
    private String conTypeName;
    /**
     * 立项名称
     */
    private String projectName;
    /**
     * 合同卡片Id
     */
    private String cardId;

    /**
     * 税率
     */
    private String taxRate;

    /**
     * 采购编号
     */
    private String purchaseCode;

    /**
     * 发票类型：字典
     */
    private String invoiceType;
    private String invoiceTypeName;

    /**
     * 预算科目：字典
     */
    private String budgetSubject;

    /**
     * 描述
     */
    private String description;
    /**
     * 签字人
     */
    private String signUserName;


    /**
     * 合同状态名字
     */
    private String conStatusName;

    /**
     * 类型名字
     */
    private String otherTypeName;

    /**
     * 我方类型名字
     */
    private String ourTypeName;

    /**
     * 收支类型名字
     */
    private String balanceTypeName;

    public String getInvoiceTypeName() {
        return invoiceTypeName;
    }

    public void setInvoiceTypeName(String invoiceTypeName) {
        this.invoiceTypeName = invoiceTypeName;
    }

    public String getBalanceTypeName() {
        return balanceTypeName;
    }

    public void setBalanceTypeName(String balanceTypeName) {
        this.balanceTypeName = balanceTypeName;
    }

    public String getBudgetSubject() {
        return budgetSubject;
    }

    public void setBudgetSubject(String budgetSubject) {
        this.budgetSubject = budgetSubject;
    }

    public String getPurchaseCode() {
        return purchaseCode;
    }

    public void setPurchaseCode(String purchaseCode) {
        this.purchaseCode = purchaseCode;
    }

    /**
     * Dates come back as the raw strings they were stored as. Comparing endDate with startDate as
     * text orders them correctly only when both use one zero-padded, year-first layout, so parse
     * them when formats may differ.
     */
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getConName() {
        return conName;
    }

    public void setConName(String conName) {
        this.conName = conName;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Free text kept apart from startDate and endDate; nothing here checks that the term matches
     * the span between them.
     */
    public String getServiceTerm() {
        return serviceTerm;
    }

    public void setServiceTerm(String serviceTerm) {
        this.serviceTerm = serviceTerm;
    }

    public String getOurType() {
        return ourType;
    }

    public void setOurType(String ourType) {
        this.ourType = ourType;
    }

    /**
     * signUser and signUserName are separate fields with separate setters, so setting one leaves
     * the other unchanged.
     */
    public String getSignUserName() {
        return signUserName;
    }

    public void setSignUserName(String signUserName) {
        this.signUserName = signUserName;
    }

    public String getConStatusName() {
        return conStatusName;
    }

    public void setConStatusName(String conStatusName) {
        this.conStatusName = conStatusName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    /**
     * The amount is text, so arithmetic needs parsing, and a blank or non-numeric value fails at
     * that step rather than here. Parsing with BigDecimal keeps decimal places exact, where double
     * may round.
     */
    public String getConAmount() {
        return conAmount;
    }

    public void setConAmount(String conAmount) {
        this.conAmount = conAmount;
    }

    /**
     * Like every date here, this is plain text set by the caller; nothing in the class fills it in
     * automatically.
     */
    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * The flag is a String, so compare it with equals on the literal, as in
     * "1".equals(getIsArchive()). Written that way, a null flag gives false instead of throwing,
     * and == is not used on String instances.
     */
    public String getIsArchive() {
        return isArchive;
    }

    public void setIsArchive(String isArchive) {
        this.isArchive = isArchive;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOtherTypeName() {
        return otherTypeName;
    }

    public void setOtherTypeName(String otherTypeName) {
        this.otherTypeName = otherTypeName;
    }

    public String getSignUser() {
        return signUser;
    }

    public void setSignUser(String signUser) {
        this.signUser = signUser;
    }

    public String getOurTypeName() {
        return ourTypeName;
    }

    public void setOurTypeName(String ourTypeName) {
        this.ourTypeName = ourTypeName;
    }

    public String getConStatus() {
        return conStatus;
    }

    public void setConStatus(String conStatus) {
        this.conStatus = conStatus;
    }

    public String getConCode() {
        return conCode;
    }

    public void setConCode(String conCode) {
        this.conCode = conCode;
    }

    public String getOtherType() {
        return otherType;
    }

    public void setOtherType(String otherType) {
        this.otherType = otherType;
    }

    /**
     * Stored as text with no stated form, so callers must agree whether it is a fraction or a
     * percentage before applying it to conAmount.
     */
    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getConType() {
        return conType;
    }

    public void setConType(String conType) {
        this.conType = conType;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Several ids come back in one string and must be split on the separator. For example, "a;b"
     * yields two ids, while an empty string yields one empty element from String.split, not zero.
     */
    public String getBoardId() {
        return boardId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    /**
     * comment and description are two separate text fields, and nothing copies one into the other.
     */
    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * There is no creator name field in this class, so a display name for the creator cannot come
     * from this object.
     */
    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getConTypeName() {
        return conTypeName;
    }

    public void setConTypeName(String conTypeName) {
        this.conTypeName = conTypeName;
    }

    /**
     * projectId and projectName are stored apart. Changing the id through setProjectId leaves the
     * old projectName in place until it is set as well.
     */
    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
