/*
 * Reuses the stocktake detail screen for a finished task: the pages() override sets type to "1",
 * relabels both tabs and supplies two other fragments.
 */
package com.cytalin.instantmessage.ui.assets.activity;

import android.support.v4.app.Fragment;

import com.cytalin.instantmessage.ui.assets.fragment.AssetsStatisticsDetailFragment3;
import com.cytalin.instantmessage.ui.assets.fragment.AssetsStatisticsDetailFragment4;

/**
 * 已完成的盘点：正常、异常两页，只读。
 */
public class AssetsStatisticsDetail2Activity extends AssetsStatisticsDetailActivity {

	@Override
	protected Fragment[] pages() {
		// Because super.pages() is never called, the "批量" batch button is not set up on this
		// screen.
		type = "1";
		text1.setText("正常");
		text2.setText("异常");
		return new Fragment[]{AssetsStatisticsDetailFragment3.newInstance(0), AssetsStatisticsDetailFragment4.newInstance(1)};
	}
}
