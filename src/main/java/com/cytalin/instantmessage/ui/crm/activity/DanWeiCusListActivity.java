/*
 * Shows a customer list fragment under a title bar with sort and filter drop-down pop-ups, a
 * batch-edit toggle, and search and add buttons. onCreate sets up the window, views, listeners and
 * filter bar in turn, then adds the fragment. Clicks go through onClick, which closes the other
 * pop-up before it toggles one. Sort and filter choices don't reach the fragment directly: they
 * are posted on the default EventBus as PandaEventBusObject events, carrying the sort number or a
 * comma-joined filter string, and the chosen filter labels also appear in a horizontal bar above
 * the list.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.crm.fragment.CustomerDanweiFragment;
import com.cytalin.instantmessage.ui.crm.home.activity.CrmSearchActivity;
import com.cytalin.instantmessage.ui.crm.home.adapter.CrmCusShaixuanBarAdapter;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmPaiXuPopView;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmShaixuanPopView;
import com.cytalin.instantmessage.ui.crm.home.view.CrmTitleLinearLayout;
import com.cytalin.instantmessage.ui.crm.model.CrmShaiXuanModel;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DanWeiCusListActivity extends FragmentActivity implements View.OnClickListener, 
  CrmShaixuanPopView.ShaiXuanListener, CrmPaiXuPopView.FilterItemClickListener {
	/**
	 * Created on the first changeCustomerView call; edit mode is switched on it, and its customer
	 * type id is passed on when adding a customer.
	 */
	private CustomerDanweiFragment danweiFragment;
	private RecyclerView recyclerView;
	private CrmCusShaixuanBarAdapter shaixuanBarAdapter;
	private CrmTitleLinearLayout titlelayout;
	private TextView cancel;
	private CrmPaiXuPopView paiXuPopView;
	private CrmShaixuanPopView shaixuanPopView;
	private String sortType = "1" ;
	private ImageView plpl;
	private LinearLayout shaixuanBarLL;
	  @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (savedInstanceState != null) { // 丢弃系统保存的fragment状态
				String FRAGMENTS_TAG = "Android:support:fragments";
				savedInstanceState.remove(FRAGMENTS_TAG);
			}
			setContentView(R.layout.activity_danwei_cus_list);
			// setImmergeState must follow setContentView because it looks up the status-bar
			// placeholder views in the inflated layout; changeCustomerView runs last so the
			// fragment is added once the views exist.
			setImmergeState();
			initView();
			setListener();
			logic();
			changeCustomerView();
		}
	  
	  /**
	   * The horizontal layout manager lets the selected filter labels scroll sideways in one row;
	   * the filter pop-up's listener is attached each time it is shown, not here.
	   */
	  private void logic() {
		  LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		  linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		  recyclerView.setLayoutManager(linearLayoutManager);
		  shaixuanBarAdapter = new CrmCusShaixuanBarAdapter(this);
		  recyclerView.setAdapter(shaixuanBarAdapter);
		  shaixuanPopView = new CrmShaixuanPopView(this);
	  }
	  private void initView() {
		  shaixuanBarLL = (LinearLayout) findViewById(R.id.shaixuanBarLL);
		  recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		  titlelayout = (CrmTitleLinearLayout) findViewById(R.id.titlelayout);
		  cancel = (TextView) findViewById(R.id.cancel);
		  plpl = (ImageView) findViewById(R.id.plpl);
	}
	  private void setListener() {
		  findViewById(R.id.rel_add_option).setOnClickListener(this);
		  // This activity is the first sort listener, but its itemClick only logs; opening the
		  // sort pop-up replaces it with a listener that posts the sort event.
		  paiXuPopView = new CrmPaiXuPopView(this);
		  paiXuPopView.setFilterItemClickListener(this);
		  plpl.setOnClickListener(this);
		  cancel.setOnClickListener(this);
		  findViewById(R.id.search).setOnClickListener(this);
		  findViewById(R.id.back).setOnClickListener(this);
		  findViewById(R.id.paixu).setOnClickListener(this);
		  findViewById(R.id.shaixuan).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.plpl: //批量操作
			dismissAllDilog();
			// Batch mode disables title touches, shows cancel in place of the batch icon and puts
			// the fragment into edit mode; the cancel case below undoes each of these steps.
			titlelayout.setTouchStatus(false);
			cancel.setVisibility(View.VISIBLE);
			if(danweiFragment != null) {
				danweiFragment.setEditStatus(true);
			}
			plpl.setVisibility(View.INVISIBLE);
			break;
		case R.id.cancel: //取消操作
			titlelayout.setTouchStatus(true);
			cancel.setVisibility(View.INVISIBLE);
			plpl.setVisibility(View.VISIBLE);
			if(danweiFragment != null) {
				danweiFragment.setEditStatus(false);
			}
			break;
		case R.id.rel_add_option:
			dismissAllDilog();
			Intent cusIntent = new Intent(this ,NewDanweiCustomerActivity.class) ;
			// The new-customer screen receives the fragment's current customer type id under the
			// extra key "customerTypeId".
			cusIntent.putExtra("customerTypeId", danweiFragment.getCustomerTypeId());
			startActivity(cusIntent);
			break;
		case R.id.search:
			dismissAllDilog();
			startActivity(new Intent(this, CrmSearchActivity.class));
			break;
		case R.id.paixu:
			// The filter pop-up is closed first so the two drop-downs never overlap; the sort
			// pop-up then toggles, closing if already shown and otherwise opening under the sort
			// button.
			if(shaixuanPopView != null && shaixuanPopView.isShow()) {
				shaixuanPopView.dismiss();
			}
			if(paiXuPopView != null && paiXuPopView.isShow()) {
				paiXuPopView.dismiss();
			}else {
				if(paiXuPopView != null) {
					paiXuPopView.showAsDropDown(findViewById(R.id.paixu), null);
				}
				// Posts the chosen sort number tagged CRM_DANWEI_CUS_UPDATE_DATA_SORT, so any
				// subscriber listening for that tag reloads the list in the new order.
				paiXuPopView.setFilterItemClickListener(new CrmPaiXuPopView.FilterItemClickListener() {
					
					@Override
					public void itemClick(String number) {
						EventBus.getDefault().post(new PandaEventBusObject(number, PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_DATA_SORT));
					}
				});
			}
			break;
		case R.id.shaixuan:
			if(paiXuPopView != null && paiXuPopView.isShow()) {
				paiXuPopView.dismiss();
			}
			if(shaixuanPopView != null && shaixuanPopView.isShow()) {
				shaixuanPopView.dismiss();
			}else {
				// The listener is set after showing, so confirm is this activity's method and
				// updates the filter bar as well as posting the condition.
				shaixuanPopView.showAsDropDown(findViewById(R.id.shaixuan), null);
				shaixuanPopView.setShaiXuanListener(this);
			}
			break;

		default:
			break;
		}
	}
	/**
	 * Used before leaving for another screen or entering batch mode so no pop-up stays over the
	 * list.
	 */
	public void dismissAllDilog() {
		if(paiXuPopView != null && paiXuPopView.isShow()) {
			paiXuPopView.dismiss();
		}
		if(shaixuanPopView != null && shaixuanPopView.isShow()) {
			shaixuanPopView.dismiss();
		}
	}
	  @Override
		protected void onSaveInstanceState(Bundle outState) {
			// 有意不调用super，不保存实例状态
		}
	  
	  private void changeCustomerView() {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
 
			// The first call adds a new fragment into frame_layout; a later call only shows the
			// one already held.
			if (danweiFragment == null) {
				danweiFragment = new CustomerDanweiFragment();
				transaction.add(R.id.frame_layout, danweiFragment);
			} else {
				transaction.show(danweiFragment);
			}
			// commitAllowingStateLoss does not throw if the activity state has already been saved,
			// which plain commit would.
			transaction.commitAllowingStateLoss();
		}
	  
	  /**
	   * From KitKat the layout draws under the status bar; on Lollipop and later the translucent
	   * flag is swapped for a status bar coloured from alltranslucent_background. The two
	   * placeholder bars are then sized to the status bar height so content starts below it. Below
	   * KitKat nothing is changed.
	   */
	  protected void setImmergeState() {
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
	                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
	                getWindow().setStatusBarColor(getResources().getColor(R.color.alltranslucent_background));
	            }
	            LinearLayout linear_bar = (LinearLayout) findViewById(R.id.linear_bar);
	            if (linear_bar != null) {
	                linear_bar.setVisibility(View.VISIBLE);
	                int statusHeight = getStatusBarHeight();
	                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_bar.getLayoutParams();
	                params.height = statusHeight;
	                linear_bar.setLayoutParams(params);
	            }
	            LinearLayout linear_bar1 = (LinearLayout) findViewById(R.id.linear_bar1);
	            if (linear_bar1 != null) {
	                linear_bar1.setVisibility(View.VISIBLE);
	                int statusHeight = getStatusBarHeight();
	                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_bar1.getLayoutParams();
	                params.height = statusHeight;
	                linear_bar1.setLayoutParams(params);
	            }
	        }

	    }
	  
	  /**
	   * Reads the platform dimension status_bar_height; if it isn't found the result stays 0, and
	   * the placeholders become zero-height.
	   */
	  public int getStatusBarHeight() {
	        int result = 0;
	        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
	        if (resourceId > 0) {
	            result = getResources().getDimensionPixelSize(resourceId);
	        }
	        return result;
	    }
	@Override
	public void confirm(List<CrmShaiXuanModel.SelctList> selectList) {
		// A null or empty selection hides the bar and posts no event, so the list's current filter
		// is left as it was.
		if(selectList == null) {
			shaixuanBarLL.setVisibility(View.GONE);
		} else if(selectList.size() > 0) {
			List<String> data = new ArrayList<>();
			data.clear();
			// Only labels of items whose isfirst is false go in the bar; if every item has isfirst
			// set, the bar stays hidden.
			for (int i = 0; i < selectList.size(); i++) {
				if(!selectList.get(i).isfirst) {
					data.add(selectList.get(i).label) ;
				}
			}
			if(data != null && data.size() > 0) {
				shaixuanBarLL.setVisibility(View.VISIBLE);
			} else {
				shaixuanBarLL.setVisibility(View.GONE);
			}
			shaixuanBarAdapter.setDatas(data);
			StringBuilder builder = new StringBuilder();
			// All selected values are joined, isfirst items included; values a, b and c give the
			// string "a,b,c", posted tagged CRM_DANWEI_CUS_UPDATE_DATA_CONDITION.
			for (int i = 0; i < selectList.size(); i++) {
				if(i == 0) {
					builder.append(selectList.get(i).value);
				} else {
					builder.append("," + selectList.get(i).value);
				}
			} 
			EventBus.getDefault().post(new PandaEventBusObject(builder.toString(), PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_DATA_CONDITION));
		} else {
			shaixuanBarLL.setVisibility(View.GONE);
		}
		
	}
	@Override
	public void itemClick(String sortType) {
		Log.i("kljhgf", "itemClick = " + sortType);
	}
}
