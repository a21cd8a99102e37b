package com.cytalin.instantmessage.base;

import java.io.Serializable;

/**
 * What every server answer carries: whether it succeeded, its message, and the page that a
 * paged list answer holds (pageNum) out of how many (pages).
 */
public class BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean vaild;
	private String msg;
	private String pageNum;
	private String pages;

	public boolean isVaild() {
		return vaild;
	}

	public void setVaild(boolean vaild) {
		this.vaild = vaild;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getPageNum() {
		return pageNum;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}

	public String getPages() {
		return pages;
	}

	public void setPages(String pages) {
		this.pages = pages;
	}
}
