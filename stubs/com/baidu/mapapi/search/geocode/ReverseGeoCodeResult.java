// Stand-in for the Baidu map SDK's ReverseGeoCodeResult: what is at a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
	LatLng location;
	String address;
	List<PoiInfo> poiList;
	AddressComponent addressDetail;

	/** The city and district of the point, where the geo service knows them. */
	public static class AddressComponent {
		public String city;
		public String district;
	}

	public LatLng getLocation() {
		return location;
	}

	public String getAddress() {
		return address;
	}

	public String getSematicDescription() {
		return address;
	}

	public AddressComponent getAddressDetail() {
		return addressDetail;
	}

	public List<PoiInfo> getPoiList() {
		return poiList;
	}
}
