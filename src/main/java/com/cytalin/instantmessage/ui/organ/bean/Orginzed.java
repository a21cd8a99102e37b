/*
 * Holds one node of an organization tree, linked to its parent through parentId, with member
 * details such as photo path, position name and counts. Every field is tagged with TreeNode
 * carrying the field's own name. Since that label is kept at runtime, the fields can be found by
 * reflection under those labels.
 */
package com.cytalin.instantmessage.ui.organ.bean;

/**
 * 组织机构节点
 * @ClassName: Orginzed
 */
public class Orginzed
{
	/**
	 * 节点标识
	 */
	@TreeNode("_id")
	private String _id;
	/**
	 * 父标识
	 */
	@TreeNode("parentId")
	private String parentId;
	/**
	 *组织名称
	 */
	@TreeNode("name")
	private String name;
	/**
	 *用户图像路径
	 */
	@TreeNode("photo")
	private String  photo;
	/**
	 * 加入标识
	 */
	@TreeNode("joinFlag")
	private String joinFlag;
	/**
	 * 用户ID
	 */
	@TreeNode("memberId")
	private String memberId;
	/**
	 * 环信ID
	 */
	@TreeNode("huanxinid")
	private String huanxinid;
	/**
	 * 是否是项目组成员的标识
	 */
	@TreeNode("isMember")
	private int isMember;
	/**
	 * 职位名称
	 */
	@TreeNode("positionName")
	private String positionName;
	@TreeNode("bool")
	private String bool;
	@TreeNode("cardCount")
	private int cardCount;
	@TreeNode("usedTime")
	private float usedTime;
	@TreeNode("organFlag")
	private String organFlag;

	/**
	 * Sets all thirteen fields in declaration order. No argument is checked, so nulls are stored
	 * as given.
	 */
	public Orginzed(String _id, String parentId, String name, String photo,
					String joinFlag, String memberId, String huanxinid, int isMember,
					String positionName, String bool, int cardCount, float usedTime,String organFlag) {
		super();
		this._id = _id;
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
		this.organFlag = organFlag;
	}
	
	
	
	
}
