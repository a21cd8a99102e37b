/*
 * Response holder that adds two payload fields to those inherited from BaseResponse: a list of
 * MemBerPhototList entries and one MyphotoMemberInfo. Each is read and written through plain
 * accessors that store and return the reference itself, with no checks.
 */
package com.cytalin.instantmessage.ui.my.Response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.my.entity.MemBerPhototList;
import com.cytalin.instantmessage.ui.my.entity.MyphotoMemberInfo;

import java.util.List;

public class AddPhotoResponse extends BaseResponse {
    private List<MemBerPhototList> memberPhotoList;
    private MyphotoMemberInfo memberInfo;

	public List<MemBerPhototList> getMemberPhotoList() {
		return memberPhotoList;
	}

	public void setMemberPhotoList(List<MemBerPhototList> memberPhotoList) {
		this.memberPhotoList = memberPhotoList;
	}

	public MyphotoMemberInfo getMemberInfo() {
		return memberInfo;
	}

	public void setMemberInfo(MyphotoMemberInfo memberInfo) {
		this.memberInfo = memberInfo;
	}
	
}
