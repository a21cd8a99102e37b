// Stand-in for the Baidu location SDK's LocationClient (the device's positioning). Once started it
// reports, on the main thread, the location set by the system properties baidu.location.latitude
// and baidu.location.longitude (decimal degrees), with baidu.location.address,
// baidu.location.city and baidu.location.district; it reports nothing while they are unset.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			BDLocation location = BDLocation.configured();
			if (location != null && !option.needAddress) {
				location = location.withoutAddress();
			}
			for (BDLocationListener listener : listeners) {
				if (started && location != null) {
					listener.onReceiveLocation(location);
				}
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(report);
		}
	}

	public void requestLocation() {
		if (started) {
			handler.removeCallbacks(report);
			handler.post(report);
		}
	}

	public boolean isStarted() {
		return started;
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}
}
