/*
 * Holds one page of sent-item results: a page size, the list of MySendList rows, and the page
 * count stored in BaseResponse. The getPages and setPages overrides simply pass through to the
 * base class.
 */
package com.cytalin.instantmessage.ui.document.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.document.entity.MySendList;

import java.util.List;

public class MySendResponse extends BaseResponse {

	private String pageSize;
	
	private List<MySendList> list;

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

	public List<MySendList> getList() {
		return list;
	}

	public void setList(List<MySendList> list) {
		this.list = list;
	}
}
