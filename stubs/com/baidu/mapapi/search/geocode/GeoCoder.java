// Stand-in for the Baidu map SDK's GeoCoder (a geo service). A reverse lookup answers, on the main
// thread, with the point given, the known places within 1 km of it (PoiInfo.knownPlaces), and as
// address the nearest one's within 100 m (with the device's city and district), else the point's
// "latitude,longitude".
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Locale;

public class GeoCoder {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		if (option.location == null) {
			return false;
		}
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		result.location = option.location;
		result.address = String.format(Locale.US, "%.6f,%.6f", option.location.latitude, option.location.longitude);
		result.poiList = new ArrayList<PoiInfo>();
		double nearest = 100;
		for (PoiInfo place : PoiInfo.knownPlaces()) {
			double distance = DistanceUtil.getDistance(option.location, place.location);
			if (distance <= 1000) {
				result.poiList.add(place);
			}
			if (distance <= nearest) {
				nearest = distance;
				result.address = place.address;
				result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
				result.addressDetail.city = place.city;
				result.addressDetail.district = BDLocation.configured().getDistrict();
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
