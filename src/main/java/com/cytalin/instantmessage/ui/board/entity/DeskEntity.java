/*
 * Holds one desk: its name, type, order number, key id and an ordered list of BoardFolderEntity
 * items that callers rearrange by position through add, swap and remove. The list is created only
 * by setBoardList, which must run before any of the item methods.
 */
package com.cytalin.instantmessage.ui.board.entity;

import com.cytalin.instantmessage.base.BaseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 版块列表实体
 * 
 */
public class DeskEntity extends BaseEntity {
	/**
	 *主版块列表
	 */
	private List<BoardFolderEntity> boardList;
	/**
	 *版块类型（0-版块,1-公开）
	 */
	private String deskType;
	/**
	 *排序编号
	 */
	private String orderNo;
	/**
	 *ID
	 */
	private String keyId;
	
	private String deskName;

	public List<BoardFolderEntity> getBoardList() {
		return boardList;
	}

	/**
	 * Copies the given items into this object's own list, reusing that list after clearing it, so
	 * later changes to the caller's list do not show here; a null or empty argument leaves an
	 * empty list.
	 */
	public void setBoardList(List<BoardFolderEntity> boardList) {
		if (this.boardList == null) {
			this.boardList = new ArrayList<BoardFolderEntity>();
		}
		this.boardList.clear();
		if (boardList != null && boardList.size() > 0) {
			for (int i = 0; i < boardList.size(); i++) {
				this.boardList.add(boardList.get(i));
			}
		}
	}

	public String getDeskType() {
		return deskType;
	}

	public void setDeskType(String deskType) {
		this.deskType = deskType;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getKeyId() {
		return keyId;
	}

	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}

	public String getDeskName() {
		return deskName;
	}

	public void setDeskName(String deskName) {
		this.deskName = deskName;
	}
	
	/**
	 * 添加数据项
	 */
	public void addItem(BoardFolderEntity object) {
		boardList.add(object);
	}

	/**
	 * 交换两个项目
	 * 
	 * @param pos1
	 * @param pos2
	 */
	public void swapItems(int pos1, int pos2) {
		// For example, the list [a, b, c] after swapItems(0, 2) becomes [c, b, a]; an index
		// outside the list throws IndexOutOfBoundsException.
		Collections.swap(boardList, pos1, pos2);
	}

	/**
	 * 删除项目
	 * 
	 * @param pos
	 */
	public BoardFolderEntity removeItem(int pos) {
		BoardFolderEntity item = boardList.get(pos);
		boardList.remove(pos);
		return item;
	}

	/**
	 * 删除项目
	 * 
	 * @param pos
	 */
	public void deleteItem(int pos) {
		boardList.remove(pos);
	}

}
