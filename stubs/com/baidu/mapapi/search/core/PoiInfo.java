// Stand-in for the Baidu map SDK's PoiInfo: a named place. The geo services of this stand-in know
// one place: the device location set for LocationClient, named by its address.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PoiInfo implements Parcelable {
	public String name;
	public String address;
	public String city;
	public LatLng location;

	public PoiInfo() {
	}

	/** The places the geo services know. */
	public static List<PoiInfo> knownPlaces() {
		List<PoiInfo> places = new ArrayList<PoiInfo>();
		BDLocation device = BDLocation.configured();
		if (device != null && device.getAddrStr() != null) {
			PoiInfo place = new PoiInfo();
			place.name = device.getAddrStr();
			place.address = device.getAddrStr();
			place.city = device.getCity();
			place.location = new LatLng(device.getLatitude(), device.getLongitude());
			places.add(place);
		}
		return places;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(address);
		dest.writeString(city);
		dest.writeParcelable(location, flags);
	}

	public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
		@Override
		public PoiInfo createFromParcel(Parcel in) {
			PoiInfo info = new PoiInfo();
			info.name = in.readString();
			info.address = in.readString();
			info.city = in.readString();
			info.location = in.readParcelable(LatLng.class.getClassLoader());
			return info;
		}

		@Override
		public PoiInfo[] newArray(int size) {
			return new PoiInfo[size];
		}
	};
}
