/*
 * Picker for one kind of contract dictionary data, chosen by the dictType extra among the four
 * DICT_TYPE_* values. The type selects both the action bar title and the HttpConfig URL. A GET
 * request fills the list, and tapping a row returns that entry to the caller as the DICT_ENTITY
 * extra with RESULT_OK. The caller's current choice arrives as DICT_ENTITY and is handed to the
 * adapter. onCreate reads the extras before initview and the request, since both depend on them.
 */
package com.cytalin.instantmessage.ui.newcontract.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.newcontract.adapter.ContractDictListAdapter;
import com.cytalin.instantmessage.ui.newcontract.model.ContractDictEntity;
import com.cytalin.instantmessage.ui.newcontract.response.ContractDictResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

/**
 * 合同-基础数据 合同方、合同类别、收支类型、发票类型列表
 */
public class ContractDictListActivity extends BaseActivity {

	/**
	 * Intent extra keys shared with callers: DICT_TYPE carries one of the type constants below,
	 * and DICT_ENTITY carries a serializable ContractDictEntity in both directions.
	 */
	public static final String DICT_TYPE = "dictType";
	public static final String DICT_ENTITY = "dictEntity";

	public static final String DICT_TYPE_OUR_TYPE = "our_type";
	public static final String DICT_TYPE_CONTRACT_TYPE = "contract_type";
	public static final String DICT_TYPE_BALANCE_TYPE = "balance_type";
	public static final String DICT_TYPE_INVOCE_TYPE = "invoce_type";

	private ListView listview;
	private ContractDictListAdapter adapter;
	private String dictType;
	private ContractDictEntity dictEntity;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.contract_dict_list_activity);
		setImmergeState();
		dictType = getIntent().getStringExtra(DICT_TYPE);
		// Null when the caller sent no current selection, as the add-contract screen does for an
		// empty field.
		dictEntity = (ContractDictEntity) getIntent().getSerializableExtra(DICT_ENTITY);
		initview();
		setListener();
		getContractList();
	}

	private void setListener() {
		setLeftIcon(R.drawable.back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item comes from the adapter, not from the outer dictEntity field, which this
				// local variable shadows.
				ContractDictEntity dictEntity = (ContractDictEntity) parent.getAdapter().getItem(position);
				Intent it = new Intent();
				it.putExtra(DICT_ENTITY, dictEntity);
				setResult(RESULT_OK, it);
				finish();
			}
		});
	}

	private void initview() {
		// An unknown or missing dictType matches no branch, so the title is left unset.
		if (DICT_TYPE_OUR_TYPE.equals(dictType)) {
			setActionBarTitle("合同方");
		} else if (DICT_TYPE_CONTRACT_TYPE.equals(dictType)) {
			setActionBarTitle("合同类别");
		} else if (DICT_TYPE_BALANCE_TYPE.equals(dictType)) {
			setActionBarTitle("收支类型");
		} else if (DICT_TYPE_INVOCE_TYPE.equals(dictType)) {
			setActionBarTitle("发票类型");
		}

		listview = (ListView) findViewById(R.id.listview);
		adapter = new ContractDictListAdapter(context);
		listview.setAdapter(adapter);
		adapter.setDictEntity(dictEntity);
	}

	// 合同基础数据基础(合同方、合同类别、收支类型、发票类型)列表
	private void getContractList() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		InstantMessageApplication.instance.getorganid(params);
		// Stays null for an unrecognized type; StringUtils.isEmpty then routes to the invalid-type
		// toast instead of a request.
		String url = null;
		if (DICT_TYPE_OUR_TYPE.equals(dictType)) {
			url = HttpConfig.CONTRACT_DICT_LIST_OURTYPE;
		} else if (DICT_TYPE_CONTRACT_TYPE.equals(dictType)) {
			url = HttpConfig.CONTRACT_DICT_LIST_CONTRACTTYPE;
		} else if (DICT_TYPE_BALANCE_TYPE.equals(dictType)) {
			url = HttpConfig.CONTRACT_DICT_LIST_BALANCETYPE;
		} else if (DICT_TYPE_INVOCE_TYPE.equals(dictType)) {
			url = HttpConfig.CONTRACT_DICT_LIST_INVOCETYPE;
		}
		if (StringUtils.isEmpty(url)) {
			ToastUtil.getInstance(this).show("无效类型");
		} else {
			new Request<ContractDictResponse>().loadDataGet(url, ContractDictResponse.class, params,
					new Request.OnNetWorkListener<ContractDictResponse>() {

						@Override
						public void onSuccess(ContractDictResponse object) {
							getContractDictSuccess(object);
						}

						@Override
						public void onError() {
							// A failed request goes through the same handler with null, which
							// leaves the list as it was.
							getContractDictSuccess(null);
						}
					});
		}
	}

	private void getContractDictSuccess(ContractDictResponse object) {
		// Only a non-null response that passes isVaild replaces the adapter contents. The list is
		// cleared first so a reload does not append duplicates.
		if (null != object && object.isVaild()) {
			adapter.clear();
			adapter.addData(object.getDictList());
		}
	}
}
