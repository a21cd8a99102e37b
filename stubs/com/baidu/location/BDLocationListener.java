// Stand-in for the Baidu location SDK's BDLocationListener: receives the device's location.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
