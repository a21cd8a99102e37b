/*
 * One sort option with a display name, a sort-type code and a selected flag; the name-only
 * constructor leaves sortType null and select false.
 */
package com.cytalin.instantmessage.ui.crm.home.model;

public class CrmCusPaixuModel {
	public CrmCusPaixuModel(String name, String sortType, boolean select) {
		this.name = name;
		this.sortType = sortType;
		this.select = select;
	}

	public CrmCusPaixuModel(String name) {
		this.name = name;
	}

	public String name;
	public String sortType;
	public boolean select;
}
