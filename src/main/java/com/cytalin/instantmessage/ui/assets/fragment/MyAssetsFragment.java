/*
 * Shows the user's assets as a paged, pull-to-refresh list that can be narrowed by search text,
 * asset type and asset status. From the list the user can open an asset's ledger detail, scan a
 * code, start an apply or claim form, or switch the list into multi-select mode. getAssetMyList
 * builds a request from the filter fields and the page index, and assetMySuccess appends each page
 * and advances the index. Any filter change or pull-down first resets the index to 1. Separately,
 * the status and type dictionaries are fetched one after the other and merged into entity, which
 * feeds the filter popup.
 */
package com.cytalin.instantmessage.ui.assets.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.FunctionItem;
import com.cytalin.instantmessage.ui.assets.activity.AssetsCreateFormActivity;
import com.cytalin.instantmessage.ui.assets.activity.AssetsLedgerDeatailActivity;
import com.cytalin.instantmessage.ui.assets.adapter.MyAssetsAdapter;
import com.cytalin.instantmessage.ui.assets.dialog.AssetsListPop;
import com.cytalin.instantmessage.ui.assets.entity.AssetMine;
import com.cytalin.instantmessage.ui.assets.entity.AssetMyEntity;
import com.cytalin.instantmessage.ui.assets.entity.AssetSelectEntitiy;
import com.cytalin.instantmessage.ui.assets.response.AssetMyResponse;
import com.cytalin.instantmessage.ui.assets.response.AssetTypeListResponse;
import com.cytalin.instantmessage.ui.board.dialog.OptionListPop;
import com.cytalin.instantmessage.zbar.client.CaptureActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyAssetsFragment extends BaseFragment implements View.OnClickListener {
	private View view;

	private EditText query;

	private PullToRefreshListView listview;
	private MyAssetsAdapter adapter;
	private TextView text_select;
	/**
	 * Free-text filter; it is left out of the request while null or empty.
	 */
	private String searchInfo;
	/**
	 * Selected type filter value, set by the filter popup and kept across later reloads.
	 */
	private String type;
	/**
	 * Selected status filter value, set by the filter popup and kept across later reloads.
	 */
	private String status;
	/**
	 * Both dictionary responses are held here because entity can only be built once both have
	 * arrived.
	 */
	private AssetTypeListResponse assetstatus;
	private AssetTypeListResponse assettype;
	/**
	 * Stays null until both dictionaries load, then holds two sections: type first, status second.
	 */
	private List<AssetSelectEntitiy> entity;
	/**
	 * Holds "select" while multi-select is open, which blocks the filter popup, and "noselect"
	 * after cancelling.
	 */
	private String mode;
	private ImageView image_view;
	/**
	 * Next page to request; when it is 1 the response replaces the list instead of being appended.
	 */
	private int index = 1;
	/**
	 * Raised by each list request so that only the newest request's callback updates the list.
	 */
	private int requestSeq;
	private List<FunctionItem> optionItems;
	private String assetType;
	
@Override
public void onCreate(@Nullable Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
}
	
@Nullable
@Override
public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
	// The list load and the dictionary chain are both started here, and their callbacks can finish
	// in either order.
	view = View.inflate(getActivity(), R.layout.my_assets_activity, null);
	initView();
	initOptionData();
	getAssetMyList();
	AssetStatuslist();
	return view;
}
	
	
	
	private void initView() {
		setView(view);
		setActionBarTitle("我的资产");
		setImmergeState();
		setLeftIconVisibily(true,R.drawable.back,this);
		setRightIconVisibily(true,R.drawable.em_add,this);
		setRightIcon1Visibily(true,R.drawable.crm_plcl,this);
		image_view= (ImageView) view.findViewById(R.id.image_view);
		query = (EditText) view.findViewById(R.id.query);
		listview = (PullToRefreshListView) view.findViewById(R.id.listview);
		text_select =(TextView)view.findViewById(R.id.text_select);

		// Starts with both directions enabled; assetMySuccess narrows this to pull-down only on
		// the last page.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new MyAssetsAdapter(getActivity());
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				AssetMyEntity  entity =(AssetMyEntity)parent.getAdapter().getItem(position);
				// The row's key id is what the ledger detail screen receives as "assetId".
				String assetId=entity.getKeyId();
				startActivity(new Intent(getActivity(), AssetsLedgerDeatailActivity.class)
						.putExtra("assetId",assetId));
			}
		});
		image_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), CaptureActivity.class)
						.putExtra("Activitytype", "asset"));
			}
		});

		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			// 普通List的上下拉刷新监听
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Resetting to page 1 makes the response replace the list instead of adding to it.
				index = 1;
				getAssetMyList();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// The index is left as is; after each loaded page assetMySuccess has already moved
				// it to the next page.
				getAssetMyList();
			}
		});
		text_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Ignored in multi-select mode; if the dictionaries are not loaded yet, the
				// status-then-type chain is started again so entity gets filled.
				if(!"select".equals(mode)) {
					if (entity == null) {
						AssetStatuslist();
					}
					setPopView();
				}
			}
		});
		query.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
									  int paramInt2, int paramInt3) {
			}

			@Override
			public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1,
										  int paramInt2, int paramInt3) {
			}

			@Override
			public void afterTextChanged(Editable paramEditable) {
				// Every edit, including clearing the field, reloads from page 1; a cleared field
				// gives an empty string, so no searchInfo is sent.
				index = 1;
				searchInfo = query.getText().toString();
				getAssetMyList();
			}
		});
	}
	private void initOptionData() {
		// Option types 1 and 2 are what the right_icon popup callback in onClick branches on.
		optionItems = new ArrayList<>();
		optionItems.add(new FunctionItem(R.drawable.task_function_01,
				R.string.asset_my_apply, 1));
		optionItems.add(new FunctionItem(R.drawable.task_function_01,
				R.string.asset_my_claim, 2));
	}
	private void setPopView() {
		AssetsListPop  mMoreOptionPop=new AssetsListPop(getActivity(),entity);
		mMoreOptionPop.showAsDropDown(
				view.findViewById(R.id.text_select),
				new BasePopWindow.PopWindowCallBack() {
					@Override
					public void tipCallBack(Object result) {
						AssetMine entity=(AssetMine) result;
						// A parent of "0" sets the type filter and "1" sets the status filter; any
						// other parent changes neither but still reloads page 1.
						if("0".equals(entity.getParent())){
							type =entity.getValue();
						}else if("1".equals(entity.getParent())){
							status =entity.getValue();
						}
						index = 1;
						getAssetMyList();
					}
				});
	}
	/**
	 * 我的资产列表
	 */
	private void getAssetMyList() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		// A set status or type filter is sent with every request.
		if (!StringUtils.isEmpty(status)) {
			params.put("status", status);
		}
		if (!StringUtils.isEmpty(type)) {
			params.put("assetType", type);
		}
		if (!StringUtils.isEmpty(searchInfo)) {
			params.put("searchInfo", searchInfo);
		}
		// The current index is passed to getPageNum together with params.
		InstantMessageApplication.instance.getPageNum(params, index);
		// seq is captured for this request, and a later request raises requestSeq past it.
		final int seq = ++requestSeq;
		new Request<AssetMyResponse>().loadDataGet(HttpConfig.ASSET_MY_LIST,
				AssetMyResponse.class, params,
				new Request.OnNetWorkListener<AssetMyResponse>() {
					@Override
					public void onSuccess(AssetMyResponse object) {
						// Responses from older requests are dropped, so a slow earlier page, for
						// example from fast typing, cannot overwrite newer results.
						if (seq == requestSeq) {
							assetMySuccess(object);
						}
					}

					@Override
					public void onError() {
						// Errors from superseded requests are also dropped, so they show no
						// failure toast.
						if (seq == requestSeq) {
							assetMySuccess(null);
						}
					}
				});
	}

	/**
	 *  资产列表返回
	 */
	private void assetMySuccess(AssetMyResponse object) {
		// The refresh indicator is stopped before the result is checked, so it also ends on an
		// invalid response or a network error.
		listview.onRefreshComplete();
		if (object != null) {
			if (object.isVaild()) {
				String page = object.getPageNum();
				// A missing page number is taken as 1; if the page count is missing too, the
				// result is 1 == 1 and it counts as the last page.
				if (StringUtils.isEmpty(page)) {
					page = "1";
				}
				int pageNo = Integer.parseInt(page);
				String pages = object.getPages();
				if (StringUtils.isEmpty(pages)) {
					pages = "1";
				}
				int pagesCount = Integer.parseInt(pages);
				// Page 1 brings back both pull directions, because an earlier last page may have
				// limited them, and clears old rows.
				if (index == 1) {
					// 设置模式为双端拉
					listview.setMode(PullToRefreshBase.Mode.BOTH);
					adapter.clear();
				}
				// Example: page "3" of pages "3" disables pull-up, so no request is made past the
				// final page.
				if (pageNo == pagesCount) {
					// 最后一页，设置模式为仅下拉刷新
					listview
							.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				// Moves on after each valid page; for example, after page 1 loads, index is 2 and
				// the next pull-up asks for page 2.
				index++;
				adapter.addData(object.getAssetList());
			} else {
				ToastUtil.getInstance(getActivity()).show(
						object.getMsg());
			}
		} else {
			ToastUtil.getInstance(getActivity()).show("网络连接失败");
		}
	}

	/**
	 * 获取资产状态
	 */
	private void AssetStatuslist() {
		// The type list is requested only after a valid status response. Any failure stops the
		// chain with a message, and entity stays null until the filter is opened again.
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		new Request<AssetTypeListResponse>().loadDataGet(HttpConfig.ASSET_GET_FILTER_STATUS_LIST,
				AssetTypeListResponse.class, params,
				new Request.OnNetWorkListener<AssetTypeListResponse>() {
					@Override
					public void onSuccess(AssetTypeListResponse object) {
						assetStatuslistSuccess(object);
					}
					@Override
					public void onError() {
						assetStatuslistSuccess(null);
					}
				});
	}
	/**
	 * A valid status response is stored before the type request starts, so getAssetList can read
	 * both dictionaries later.
	 */
	private void assetStatuslistSuccess(AssetTypeListResponse object) {
		if (object != null) {
			if (object.isVaild()) {
				assetstatus =object;
				Assettypelist();
			} else {
				ToastUtil.getInstance(getActivity()).show(object.getMsg());
			}
		} else {
			ToastUtil.getInstance(getActivity()).show("网络连接失败");
		}
	}
	/**
	 * 获取资产类型
	 */
	private void Assettypelist() {
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		new Request<AssetTypeListResponse>().loadDataGet(HttpConfig.ASSET_TYPE,
				AssetTypeListResponse.class, params,
				new Request.OnNetWorkListener<AssetTypeListResponse>() {
					@Override
					public void onSuccess(AssetTypeListResponse object) {
						assettypelistSuccess(object);
					}
					@Override
					public void onError() {
						assettypelistSuccess(null);
					}
				});
	}

	/**
	 * 资产类型返回
	 */
	private void assettypelistSuccess(AssetTypeListResponse object) {
		if (object != null) {
			if (object.isVaild()) {
				// The type response is stored before getAssetList runs, because getAssetList reads
				// both assettype and assetstatus.
				assettype =object;
				getAssetList();
			} else {
				ToastUtil.getInstance(getActivity()).show(object.getMsg());
			}
		} else {
			ToastUtil.getInstance(getActivity()).show("网络连接失败");
		}
	}
	private void getAssetList() {
		// Runs only after both dictionary responses were valid, and each run replaces the previous
		// list with a new one.
		entity=new ArrayList<AssetSelectEntitiy>();
		AssetSelectEntitiy selectentity1=new AssetSelectEntitiy();
		selectentity1.setSelecttitle("资产类型");
		selectentity1.setAssettypelist(assettype.getDictList());
		entity.add(selectentity1);

		AssetSelectEntitiy selectentity2=new AssetSelectEntitiy();
		selectentity2.setSelecttitle("资产状态");
		selectentity2.setAssettypelist(assetstatus.getDictList());
		entity.add(selectentity2);
	}
	/**
	 * Handles the action-bar controls that initView wires to this fragment.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// In multi-select mode the left text reads "全选", so this acts as select-all through
			// the adapter.
			case R.id.left_text:
			{
				adapter.setSelect();
			}
			break;
		case R.id.left_icon:
			getActivity().finish();
			break;
			// Leaves multi-select: brings back the back, add and batch icons, clears the left
			// text, closes selection in the adapter, and lets the filter popup open again.
			case R.id.right_text:
			{
				setRightText("",false,this);
				setRightIcon1Visibily(true,R.drawable.crm_plcl, this);
				setRightIconVisibily(true,R.drawable.em_add,this);
				setLeftText("",this);
				view.findViewById(R.id.left_icon).setVisibility(View.VISIBLE);
				adapter.close();
				mode ="noselect";
			}
				break;
			// Enters multi-select: hides back, add and batch, shows "取消" on the right and "全选" on
			// the left, and opens selection in the adapter.
			case R.id.right_icon1:
			{
				setRightText("取消",true,this);
				view.findViewById(R.id.right_icon).setVisibility(View.GONE);
				view.findViewById(R.id.right_icon1).setVisibility(View.GONE);
				setLeftText("全选",this);
				view.findViewById(R.id.left_icon).setVisibility(View.GONE);
				adapter.open();
				mode ="select";
			}
				break;
			case R.id.right_icon:
			{
				// Shows the two options from initOptionData below the add icon.
				OptionListPop option=new OptionListPop(getActivity(),optionItems);
				option.showAsDropDown(
						view.findViewById(R.id.right_icon),
						new BasePopWindow.PopWindowCallBack() {
							@Override
							public void tipCallBack(Object result) {
								FunctionItem function=(FunctionItem) result;
								// Both choices send assetsid as an empty string and differ only in
								// title and taskType.
								if(function.getType()==1){
									//1001资产申借/1002资产认领用同一个页面，按类型区分
									startActivity(new Intent(getActivity(), AssetsCreateFormActivity.class)
											.putExtra("optionTitle", "资产申借")
											.putExtra("taskType", "1001")
											.putExtra("assetsid", ""));
								}else if(function.getType()==2){
									startActivity(new Intent(getActivity(), AssetsCreateFormActivity.class)
											.putExtra("optionTitle", "资产认领")
											.putExtra("taskType", "1002")
											.putExtra("assetsid", ""));
								}
							}
						});
			}
				break;
		default:
			break;
		}
	}
}
