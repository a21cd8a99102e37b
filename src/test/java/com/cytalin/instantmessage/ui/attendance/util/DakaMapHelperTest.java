package com.cytalin.instantmessage.ui.attendance.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.mapapi.search.core.PoiInfo;
import com.cytalin.instantmessage.AppTestBase;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DakaMapHelperTest extends AppTestBase {

	private final List<PoiInfo> fixes = new ArrayList<PoiInfo>();

	private void locate(String latitude, String longitude, String address) {
		System.setProperty("baidu.location.latitude", latitude);
		System.setProperty("baidu.location.longitude", longitude);
		System.setProperty("baidu.location.address", address);
		new DakaMapHelper(RuntimeEnvironment.getApplication(), new DakaMapHelper.DingweiListener() {
			@Override
			public void dingweiInfo(PoiInfo poiInfo) {
				fixes.add(poiInfo);
			}
		});
		idle();
	}

	@After
	public void clearLocation() {
		System.clearProperty("baidu.location.latitude");
		System.clearProperty("baidu.location.longitude");
		System.clearProperty("baidu.location.address");
	}

	@Test
	public void oneFixOfTheDeviceNamedByItsAddress() {
		locate("39.908692", "116.397477", "北京市东城区东长安街1号");

		assertEquals(1, fixes.size());
		assertEquals(39.908692, fixes.get(0).location.latitude, 1e-9);
		assertEquals(116.397477, fixes.get(0).location.longitude, 1e-9);
		assertEquals("北京市东城区东长安街1号", fixes.get(0).name);
		assertEquals("北京市东城区东长安街1号", fixes.get(0).address);
	}

	@Test
	public void noFixWithoutALocation() {
		new DakaMapHelper(RuntimeEnvironment.getApplication(), new DakaMapHelper.DingweiListener() {
			@Override
			public void dingweiInfo(PoiInfo poiInfo) {
				fixes.add(poiInfo);
			}
		});
		idle();

		assertTrue(fixes.isEmpty());
	}
}
