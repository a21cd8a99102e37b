/*
 * Pairs a map-search PoiInfo with a poiType string. The constructor stores both references as
 * given, with no null check, and either can later be replaced through its setter.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

import com.baidu.mapapi.search.core.PoiInfo;
import com.cytalin.instantmessage.base.BaseEntity;

public class MyOverLayInfo extends BaseEntity {
	private PoiInfo poiInfo;
	private String poiType;

	public MyOverLayInfo(PoiInfo poiInfo, String poiType) {
		this.poiInfo = poiInfo;
		this.poiType = poiType;
	}

	public PoiInfo getPoiInfo() {
		return poiInfo;
	}

	public void setPoiInfo(PoiInfo poiInfo) {
		this.poiInfo = poiInfo;
	}

	public String getPoiType() {
		return poiType;
	}

	public void setPoiType(String poiType) {
		this.poiType = poiType;
	}

}
