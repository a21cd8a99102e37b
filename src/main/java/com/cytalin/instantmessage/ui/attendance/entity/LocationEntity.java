/*
 * Holds a location's rank, name, longitude and latitude, all as public strings.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class LocationEntity extends BaseEntity {

	public String locationRank;
	public String locationName;
	public String locationLon;
	public String locationLat;

}
