/*
 * Shows one organization unit, with its name, members and child units fetched from the server, and
 * acts as the hub for editing it. organId selects the unit and falls back to companyId when empty,
 * so the top level is fetched by the company id. parentOrganName comes from the caller, while
 * parentOrganId comes from the fetched data. Editing members, creating children, adding members
 * and changing settings each open another screen for a result, and any RESULT_OK reloads
 * everything through getOrganInfo. Tapping a child opens a new instance of this same activity for
 * that child, so the hierarchy is browsed as a stack of these screens.
 */
package com.cytalin.instantmessage.ui.organ.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.organ.adapter.OrganChildListAdapter;
import com.cytalin.instantmessage.ui.organ.adapter.OrganMemListAdapter;
import com.cytalin.instantmessage.ui.organ.bean.Memberlist;
import com.cytalin.instantmessage.ui.organ.bean.OrganInfo;
import com.cytalin.instantmessage.ui.organ.response.OrganInfoResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.util.Map;

public class ManageOrganInfoActivity extends BaseActivity
{
	/**
	 * Placeholder shown instead of linear_data whenever the fetch fails, is rejected, or returns
	 * no unit.
	 */
	private ImageView iv_organ_no_data;
	private LinearLayout linear_data;
	private TextView tv_organ_setting, tv_add_mem_to_organ, tv_organ_name, tv_add_child_organ;
	private ListViewForScrollView listview_organ_child, listview_organ_mems;
	private OrganMemListAdapter organMemListAdapter;
	private OrganChildListAdapter organChildListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_organ_info_layout);

		initView();
		companyId = getIntent().getStringExtra("companyId");
		organId = getIntent().getStringExtra("organId");
		parentOrganName = getIntent().getStringExtra("parentOrganName");
		setListener();
		// The loading dialog is shown only before this first fetch. getOrganInfoSuccess calls
		// hideDialogForLoading after every response, including later reloads.
		UIHelper.showDialogForLoading(this, null, false);
		getOrganInfo();
	}

	private void initView()
	{
		setActionBarTitle("组织管理");
		iv_organ_no_data = (ImageView) findViewById(R.id.iv_organ_no_data);
		linear_data = (LinearLayout) findViewById(R.id.linear_data);
		tv_organ_setting = (TextView) findViewById(R.id.tv_organ_setting);
		tv_add_mem_to_organ = (TextView) findViewById(R.id.tv_add_mem_to_organ);
		tv_organ_name = (TextView) findViewById(R.id.tv_organ_name);
		tv_add_child_organ = (TextView) findViewById(R.id.tv_add_child_organ);
		listview_organ_child = (ListViewForScrollView) findViewById(R.id.listview_organ_child);
		organChildListAdapter = new OrganChildListAdapter(this);
		listview_organ_child.setAdapter(organChildListAdapter);
		listview_organ_mems = (ListViewForScrollView) findViewById(R.id.listview_organ_mems);
		organMemListAdapter = new OrganMemListAdapter(this);
		listview_organ_mems.setAdapter(organMemListAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK)
		{
			// All four request codes trigger the same full reload. INTENT_REQUEST_1042 is used by
			// both the member-add screen and the settings screen.
			if (requestCode == IntentRequestCode.INTENT_REQUEST_1039)
			{
				getOrganInfo();
			}
			if (requestCode == IntentRequestCode.INTENT_REQUEST_1040)
			{
				getOrganInfo();
			}
			if (requestCode == IntentRequestCode.INTENT_REQUEST_1041)
			{
				getOrganInfo();
			}
			if (requestCode == IntentRequestCode.INTENT_REQUEST_1042)
			{
				getOrganInfo();
			}
		}
	}

	private void setListener()
	{
		// 返回
		setLeftIcon(R.drawable.back, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		// 删除成员/修改成员
		organMemListAdapter.setEditOrganMemInfoListener(new OrganMemListAdapter.EditOrganMemInfoListener()
		{
			@Override
			public void editMemInfo(Memberlist mem)
			{
				Intent it = new Intent(ManageOrganInfoActivity.this, EditMemInfoActivity.class);
				// Applies the same company-id fallback as getOrganInfo, so at the top level the
				// member editor receives companyId. This also writes the fallback into the organId
				// field.
				if (StringUtils.isEmpty(organId))
				{
					organId = companyId;
				}
				it.putExtra("organId", organId);
				it.putExtra("memId", mem.getMemberId());
				startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1039);
			}

			@Override
			public void delMemInfo(Memberlist mem)
			{
				delMem(mem.getMemberId());
			}
		});
		// 创建子组织
		tv_add_child_organ.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent it = new Intent(ManageOrganInfoActivity.this, CreateChildOrganActivity.class);
				// By the time a click can happen, organId is already non-empty, because
				// getOrganInfo in onCreate fills it from companyId before sending its request.
				it.putExtra("parentOrganId", organId);
				// The displayed name serves as the parent name, so it reflects the last successful
				// fetch.
				it.putExtra("parentOrganName", tv_organ_name.getText().toString());
				startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1041);
			}
		});
		// 查看子组织
		listview_organ_child.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The cast relies on the child adapter holding OrganInfo items, which
				// getOrganInfoSuccess adds from getChildren().
				OrganInfo organ = (OrganInfo) parent.getAdapter().getItem(position);
				Intent it = new Intent(ManageOrganInfoActivity.this, ManageOrganInfoActivity.class);
				it.putExtra("organId", organ.getId());
				it.putExtra("companyId", companyId);
				it.putExtra("parentOrganName", tv_organ_name.getText().toString());
				// The child screen is started without a request code, so changes made there do not
				// reload this screen on return.
				startActivity(it);
			}
		});
		// 添加成员到组织
		tv_add_mem_to_organ.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent it = new Intent(ManageOrganInfoActivity.this, OrganAddMemContactListActivity.class);
				it.putExtra("organId", organId);
				startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1042);
			}
		});
		// 设置组织信息
		tv_organ_setting.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent it = new Intent(ManageOrganInfoActivity.this, EditOrganInfoActivity.class);
				it.putExtra("organId", organId);
				it.putExtra("organName", tv_organ_name.getText().toString());
				// parentOrganId stays null until a fetch succeeds. In that case
				// EditOrganInfoActivity sends the unit's own id as the parent.
				it.putExtra("parentOrganId", parentOrganId);
				it.putExtra("parentOrganName", parentOrganName);
				startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1042);
			}
		});
	}

	/**
	 * companyId is the root id and is always sent as the organId parameter of the fetch. organId
	 * is the unit on screen and defaults to companyId. parentOrganId is taken from the first
	 * result item.
	 */
	private String companyId;
	private String organId;
	private String parentOrganName;
	private String parentOrganId;

	// 获取组织信息
	private void getOrganInfo()
	{
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		// The company id always goes in organId and the unit to show goes in parentId. For
		// example, opened with companyId "C" and no organId, the fetch posts organId=C and
		// parentId=C. Opening child "X" posts organId=C and parentId=X.
		params.put("organId", companyId);
		if (StringUtils.isEmpty(organId))
		{
			organId = companyId;
		}
		params.put("parentId", organId);
		Request<OrganInfoResponse> request = new Request<OrganInfoResponse>();
		request.loadDataPost(HttpConfig.FIND_ORGAN_INFO, OrganInfoResponse.class, null, params, new Request.OnNetWorkListener<OrganInfoResponse>()
		{
			@Override
			public void onSuccess(OrganInfoResponse object)
			{
				getOrganInfoSuccess(object);
			}

			@Override
			public void onError()
			{
				// Errors pass null into the same handler, so the dialog is hidden and the empty
				// state shown just as for a failed response.
				getOrganInfoSuccess(null);
			}
		});
	}

	private void getOrganInfoSuccess(OrganInfoResponse obj)
	{
		UIHelper.hideDialogForLoading();
		if (obj != null)
		{
			if (obj.isVaild())
			{
				// Only the first item of the result list is used, and it supplies the name, parent
				// id, members and children.
				if (obj.getResultList().size() > 0)
				{
					linear_data.setVisibility(View.VISIBLE);
					iv_organ_no_data.setVisibility(View.GONE);
					tv_organ_name.setText(obj.getResultList().get(0).getOrganName());
					parentOrganId = obj.getResultList().get(0).getParentsId();
					// Each adapter is cleared before data is added, so a reload replaces its rows
					// instead of appending to them.
					organMemListAdapter.clear();
					organMemListAdapter.addData(obj.getResultList().get(0).getMemberList());
					organChildListAdapter.clear();
					organChildListAdapter.addData(obj.getResultList().get(0).getChildren());
				}
				else
				{
					linear_data.setVisibility(View.GONE);
					iv_organ_no_data.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				linear_data.setVisibility(View.GONE);
				iv_organ_no_data.setVisibility(View.VISIBLE);
				ToastUtil.getInstance(this).show(obj.getMsg());
			}
		}
		else
		{
			linear_data.setVisibility(View.GONE);
			iv_organ_no_data.setVisibility(View.VISIBLE);
			ToastUtil.getInstance(this).show("请求数据失败");
		}
	}

	/**
	 * 删除部门成员
	 * @param memberId
	 */
	private void delMem(String memberId)
	{
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		// Uses the same company-id fallback as getOrganInfo, so members at the top level are
		// deleted from the company unit.
		if (StringUtils.isEmpty(organId))
		{
			organId = companyId;
		}
		params.put("organId", organId);
		params.put("memberId", memberId);
		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost(HttpConfig.DEL_ORGAN_MEM, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>()
		{
			@Override
			public void onSuccess(BaseResponse object)
			{
				if (object != null)
				{
					if (object.isVaild())
					{
						// After a valid delete the whole unit is fetched again, instead of
						// removing the row locally.
						getOrganInfo();
					}
					else
					{
						ToastUtil.getInstance(ManageOrganInfoActivity.this).show(object.getMsg());
					}
				}
				else
				{
					ToastUtil.getInstance(ManageOrganInfoActivity.this).show("删除失败");
				}
			}

			@Override
			public void onError()
			{
				ToastUtil.getInstance(ManageOrganInfoActivity.this).show("删除失败");
			}
		});
	}
}
