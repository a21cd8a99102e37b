/*
 * Holds one row of an organisation tree. Each field is tagged with TreeNode under a name such as
 * "_id" or "parentId", so code reading the annotation at runtime can find the field by that name.
 * The fields are private and get their values only through the two constructors.
 */
package com.cytalin.instantmessage.ui.addressbook.tree.bean;

public class Orginzed {
	/**
	 * The tag reads "_id" to match the field name, even though the constructor parameter is named
	 * id.
	 */
	@TreeNode("_id")
	private String _id;
	@TreeNode("parentId")
	private String parentId;
	@TreeNode("name")
	private String name;
	@TreeNode("photo")
	private String photo;
	@TreeNode("joinFlag")
	private String joinFlag;
	@TreeNode("memberId")
	private String memberId;
	@TreeNode("huanxinid")
	private String huanxinid;
	@TreeNode("isMember")
	private int isMember;
	@TreeNode("positionName")
	private String positionName;
	@TreeNode("bool")
	private String bool;
	@TreeNode("cardCount")
	private int cardCount;
	@TreeNode("usedTime")
	private float usedTime;
	
	/**
	 * Kept as a String, unlike the int cardCount, and set only by the thirteen-argument
	 * constructor.
	 */
	@TreeNode("memCount")
	private String memCount;

	public Orginzed(String id, String parentId, String name, String photo,
			String joinFlag, String memberId, String huanxinid, int isMember,
			String positionName, String bool, int cardCount,float usedTime) {
		super();
		this._id = id;
		this.parentId = parentId;
		this.name = name;
		this.photo = photo;
		this.joinFlag = joinFlag;
		this.memberId = memberId;
		this.huanxinid = huanxinid;
		this.isMember = isMember;
		this.positionName = positionName;
		this.bool = bool;
		this.cardCount = cardCount;
		this.usedTime = usedTime;
	}

	
	/**
	 * Delegates the first twelve values to the other constructor, then sets memCount; objects
	 * built with the twelve-argument form keep memCount null.
	 */
	public Orginzed(String id, String parentId, String name, String photo,
			String joinFlag, String memberId, String huanxinid, int isMember,
			String positionName, String bool, int cardCount, float usedTime,
			String memCount) {
		this( id,  parentId,  name,  photo,
			 joinFlag,  memberId,  huanxinid,  isMember,
			 positionName,  bool,  cardCount,  usedTime);
		this.memCount = memCount;
	}

	

}
