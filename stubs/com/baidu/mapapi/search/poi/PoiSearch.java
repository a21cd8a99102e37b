// Stand-in for the Baidu map SDK's PoiSearch (a geo service). A city search answers, on the main
// thread, with the known places (PoiInfo.knownPlaces) of that city whose name or address holds the
// keyword, or RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class PoiSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		if (option.keyword == null) {
			return false;
		}
		final PoiResult result = new PoiResult();
		result.allPoi = new ArrayList<PoiInfo>();
		for (PoiInfo place : PoiInfo.knownPlaces()) {
			boolean inCity = option.city == null || place.city == null || option.city.equals(place.city);
			if (inCity && (place.name.contains(option.keyword) || place.address.contains(option.keyword))) {
				result.allPoi.add(place);
			}
		}
		if (result.allPoi.isEmpty()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
			result.allPoi = null;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
