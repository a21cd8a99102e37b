/*
 * Serializable value holding a member's company, department and position names, exposed only
 * through getters.
 */
package com.cytalin.easemob.applib.model;

import java.io.Serializable;

/**
 * 成员任职信息：单位、部门、职位
 */
public class MemOrganInfo implements Serializable {
	private String companyName;
	private String organName;
	private String positionName;

	public String getCompanyName() {
		return companyName;
	}

	public String getOrganName() {
		return organName;
	}

	public String getPositionName() {
		return positionName;
	}
}
