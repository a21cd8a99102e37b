/*
 * Holds one page of read-item results: a page size, the list of MyReadList rows, and the page
 * count stored in BaseResponse. The getPages and setPages overrides simply pass through to the
 * base class.
 */
package com.cytalin.instantmessage.ui.document.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.document.entity.MyReadList;

import java.util.List;

public class MyReadResponse extends BaseResponse {

	private String pageSize;
	
	private List<MyReadList> list;

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public String getPages() {
		return super.getPages();
	}

	@Override
	public void setPages(String pages) {
		super.setPages(pages);
	}

	public List<MyReadList> getList() {
		return list;
	}

	public void setList(List<MyReadList> list) {
		this.list = list;
	}
}
