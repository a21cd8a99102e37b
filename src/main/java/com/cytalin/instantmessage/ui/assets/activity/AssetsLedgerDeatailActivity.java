/*
 * Shows one asset: a header with its name and serial number fetched from the server, and two pages
 * switched by swiping or by tapping the two tab texts. onCreate stores the asset id from the
 * Intent in the static assetId field, which the header request reads and which stays set after the
 * activity ends. The edit action opens AssetCreateActivity in update mode for the same asset.
 */
package com.cytalin.instantmessage.ui.assets.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.assets.fragment.AssetsLedgerDetailFragment1;
import com.cytalin.instantmessage.ui.assets.fragment.AssetsLedgerDetailFragment2;
import com.cytalin.instantmessage.ui.assets.response.AssetsDetailResponse;
import com.cytalin.instantmessagetest.R;

import java.util.Map;

/**
 * 资产详情：头部显示资产名称和编号，下面两页为基本信息和变更记录。
 */
public class AssetsLedgerDeatailActivity extends BaseActivity implements View.OnClickListener {
	/** The asset both pages load. */
	public static String assetId;
	private ViewPager viewPager;
	private TextView text1, text2;
	/**
	 * Both page fragments are created once per activity instance, when this field initialises,
	 * before onCreate runs.
	 */
	private final Fragment[] pages = {AssetsLedgerDetailFragment1.newInstance(0), AssetsLedgerDetailFragment2.newInstance(1)};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assetsledgerdeatil_activity);
		// Set before showTabs and getHeader so that anything reading the static field during setup
		// sees this asset. A missing extra leaves it null.
		assetId = getIntent().getStringExtra("assetId");
		setActionBarTitle("资产详情");
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setRightText("编辑", true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(AssetsLedgerDeatailActivity.this, AssetCreateActivity.class)
						.putExtra("type", "updata").putExtra("assetsid", assetId));
			}
		});
		text1 = (TextView) findViewById(R.id.text1);
		text2 = (TextView) findViewById(R.id.text2);
		text1.setOnClickListener(this);
		text2.setOnClickListener(this);
		viewPager = (ViewPager) findViewById(R.id.mViewPager);
		showTabs(viewPager, getSupportFragmentManager(), pages, text1, text2);
		getHeader();
	}

	/** The two pages under their two tab texts, the selected text following the page shown. */
	static void showTabs(ViewPager viewPager, FragmentManager manager, final Fragment[] pages,
			final TextView text1, final TextView text2) {
		viewPager.setAdapter(new FragmentPagerAdapter(manager) {
			@Override
			public Fragment getItem(int position) {
				// Returns the fragments from the array as they are. Array order must match tab
				// order: page 0 sits under text1 and page 1 under text2.
				return pages[position];
			}

			@Override
			public int getCount() {
				return pages.length;
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				text1.setSelected(position == 0);
				text2.setSelected(position == 1);
			}
		});
		// Only the first tab is marked at start, because the pager begins at page 0 and the
		// listener fires only on later page changes.
		text1.setSelected(true);
	}

	@Override
	public void onClick(View v) {
		// Any click that is not on text1 goes to the second page, since only the two tab texts are
		// registered with this listener.
		viewPager.setCurrentItem(v == text1 ? 0 : 1);
	}

	private void getHeader() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		params.put("assetId", assetId);
		new Request<AssetsDetailResponse>().loadDataGet(HttpConfig.ASSET_DETAIL_HEADER, AssetsDetailResponse.class, params,
				new Request.OnNetWorkListener<AssetsDetailResponse>() {
					@Override
					public void onSuccess(AssetsDetailResponse object) {
						// The header is filled only when the response exists, is marked valid and
						// has asset info. Otherwise, and on a network error, the header keeps its
						// layout text.
						if (object != null && object.isVaild() && object.getAssetInfo() != null) {
							((TextView) findViewById(R.id.tv_asset_name)).setText(object.getAssetInfo().getName());
							((TextView) findViewById(R.id.tv_asset_no)).setText(object.getAssetInfo().getSerialNum());
						}
					}

					@Override
					public void onError() {
					}
				});
	}
}
