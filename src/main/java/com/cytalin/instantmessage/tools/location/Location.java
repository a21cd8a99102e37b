/*
 * Wraps a Baidu LocationClient built on the application context, applying either a shared default
 * option or one supplied by the caller, and registering one listener that receives the results.
 * Callers construct it, call start to begin updates and destory to stop the client.
 */
package com.cytalin.instantmessage.tools.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class Location {
	private LocationClient mLocationClient;
	/**
	 * Shared by every instance made with the two-argument constructor; the static block fills it
	 * once when the class loads.
	 */
	private static LocationClientOption defoption = new LocationClientOption();
	
	
	static{
		defoption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度模式
		defoption.setCoorType("gcj02");
		// Interval between requests in milliseconds, so one update per second.
		defoption.setScanSpan(1000);// 时间间隔
		defoption.setIsNeedAddress(true);// 是否显示地址
		defoption.setOpenGps(true);// 是否打开gps
		defoption.setLocationNotify(true);
		defoption.setIgnoreKillProcess(true);
		defoption.setEnableSimulateGps(false);// 禁止模拟gps
		defoption.setIsNeedLocationDescribe(true);
		defoption.setIsNeedLocationPoiList(true);// 是否显示周边数据
	};
	
	public Location(Context context,BDLocationListener lis){
		this(context,defoption,lis);
	}
	
	public Location(Context context,LocationClientOption option,BDLocationListener lis) {
		// The client is given the application context rather than the caller's activity or
		// service.
		mLocationClient = new LocationClient(context.getApplicationContext());
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(lis);
	}
	
	public void start(){
		mLocationClient.start();
	}
	
	public boolean isStarted(){
		return mLocationClient.isStarted();
	}
	

	public void destory(){
		mLocationClient.stop();
	}
}
