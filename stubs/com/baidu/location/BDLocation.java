// Stand-in for the Baidu location SDK's BDLocation: the device's location, which here comes from
// system properties (see LocationClient): baidu.location.latitude, baidu.location.longitude,
// baidu.location.address, baidu.location.city, baidu.location.district.
package com.baidu.location;

public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final String addrStr;
	private final String city;
	private final String district;

	private BDLocation(double latitude, double longitude, String addrStr, String city, String district) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.addrStr = addrStr;
		this.city = city;
		this.district = district;
	}

	/** The configured location, or null when latitude and longitude are not set. */
	public static BDLocation configured() {
		String latitude = System.getProperty("baidu.location.latitude");
		String longitude = System.getProperty("baidu.location.longitude");
		if (latitude == null || longitude == null) {
			return null;
		}
		return new BDLocation(Double.parseDouble(latitude), Double.parseDouble(longitude),
				System.getProperty("baidu.location.address"), System.getProperty("baidu.location.city"),
				System.getProperty("baidu.location.district"));
	}

	BDLocation withoutAddress() {
		return new BDLocation(latitude, longitude, null, null, null);
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public Address getAddress() {
		return new Address(addrStr);
	}
}
