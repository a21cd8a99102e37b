/*
 * Aggregates detail for one contact record: a single CrmContract in crmContact plus lists of
 * related rows, contact types, addresses, class links and upload records, with two counts kept as
 * strings. The nested classes are non-static and Serializable, so serializing any of them also
 * writes the enclosing response through its hidden outer reference. Most fields start as empty
 * lists or empty strings, so a fresh instance reads as empty rather than null.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CusLianXiRenResponse extends BaseResponse implements Serializable {
	public List<CrmContactRes> crmContactRes = new ArrayList<CrmContactRes>();
	public List<CrmContactType> crmContactType = new ArrayList<CrmContactType>();
	/**
	 * This initializer creates the inner CrmContract through the response under construction, so
	 * crmContact is non-null from the start even though its own fields are all null.
	 */
	public CrmContract crmContact = new CrmContract();
	/**
	 * Unlike the other lists this one has no initializer and stays null until assigned.
	 */
	public List<CrmContactClassContact> crmContactClassContact;// 联系人和分类关联信息
	public List<CrmContactAddress> crmContactAddress = new ArrayList<CrmContactAddress>();
	public List<AppUploadFile> appUploadFile = new ArrayList<AppUploadFile>();
	public List<AppUploadImg> appUploadImg = new ArrayList<AppUploadImg>();
	/**
	 * Counts are Strings defaulting to "", so parsing one as a number must handle the empty case.
	 */
	public String crmContactTypeCount="";
	public String crmContactAddressCount="";
	
	public class CrmContactRes implements Serializable {
		public String tel;
		public String age;
		public String job;
		public String organ;
		/** 关系 */
		public String relation;
		public String contactName;
		/** 喜好 */
		public String remark;
	}
	
	public class CrmContactType implements Serializable {
		public String contactType;
		public String contactDesc;
		public String contactTypeName;
	}
	
	public class CrmContract implements Serializable {
		public String id;
		//职位
		public String role;
		public String roleLabel;
		//生日
		public String birthday;
		//性别
		public String sex;
		public String sexLabel;
		//真实姓名
		public String realName;
		public String title;
		//所属客户id
		public String customerId;
		//关系label
		public String intimacyLabel;
		public String dept;
		public String address;
		//联系频次
		public String frequently;
		public String contactAlias;
		public String tel;
		//是否默认联系人
		public String isDefault;
		//兴趣
		public String interests;
		//联系人姓名
		public String contactName;
		public String remark;
		//最后跟进信息
		public String followTimeStr;
		//所属客户名称
		public String customerName;
	}

	public class CrmContactClassContact implements Serializable {
		public String contactId;
		public String contactClassId;
		public String contactClassName;
	}
	public class CrmContactAddress implements Serializable {
		public String addressId;
		public String city;
		public String cityName;
		public String district;
		public String districtName;
		public String province;
		public String provinceName;
		public String street;
		public String defaultFlag;
	}
	public class AppUploadFile implements Serializable {
		
	}
	
	/**
	 * fileSize and fileSizeLabel are both Strings kept independently; nothing here derives one
	 * from the other.
	 */
	public class AppUploadImg implements Serializable {
		public String applicationCode;
		public String fileId;
		public String createTime;
		public String fileSuffix;
		public String fileIconName;
		public String fileType;
		public String fileSizeLabel;
		public String fileSize;
		public String fileName;
	}
}
