/*
 * Lists contacts to invite into an organization unit and lets the user search them by phone
 * number. The unit id from the intent is only handed to the list adapter through setOrganId;
 * neither request here sends it. On start, and whenever the search is cleared, the full contact
 * list is fetched. Once the query reaches exactly 11 characters, the search endpoint is called
 * instead. Both requests feed contactSuccess, which refills the adapter and toggles the
 * empty-state image.
 */
package com.cytalin.instantmessage.ui.organ.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.organ.adapter.ContactsListAdapter;
import com.cytalin.instantmessage.ui.organ.response.ContactResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.Map;

public class OrganAddMemContactListActivity extends BaseActivity
{
	private ContactsListAdapter adapter;
	private ImageView contact_list_no_data;
	protected ImageButton clearSearch;
	private String organId;
	protected EditText query;
	protected PullToRefreshListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.organ_contact_list);

		organId = getIntent().getStringExtra("organId");
		initView();
		setListener();
		getcontact();
	}

	private void initView()
	{
		setActionBarTitle("邀请成员");
		contact_list_no_data = (ImageView) findViewById(R.id.contact_list_no_data);
		query = (EditText) findViewById(R.id.query);
		clearSearch = (ImageButton) findViewById(R.id.search_clear);

		listView = (PullToRefreshListView) findViewById(R.id.listview);
		// Pull-to-refresh is turned off, so reloads happen only through the search box and its
		// clear button.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		adapter = new ContactsListAdapter(this);
		listView.setAdapter(adapter);
		adapter.setOrganId(organId);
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

		// 搜索手机号
		query.setInputType(InputType.TYPE_CLASS_PHONE);
		query.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (s.length() > 0)
				{
					clearSearch.setVisibility(View.VISIBLE);
					// For example, typing a 12th character or deleting back to 10 sends nothing,
					// so the list keeps the last results. Only exactly 11 characters send keyWord.
					if (s.length() == 11)
					{
						getcontact(query.getText().toString());
					}
				}
				else
				{
					clearSearch.setVisibility(View.INVISIBLE);
				}
			}
		});
		clearSearch.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Clearing the text fires afterTextChanged with length 0, which hides this button.
				// The full list is then reloaded.
				query.getText().clear();
				InstantMessageApplication.getInstance().hideSoftKeyboard(query);
				getcontact();
			}
		});

	}

	// 我的通讯录
	private void getcontact()
	{
		// Sends only the shared parameter map, with no unit id or keyword added.
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();

		Request<ContactResponse> request = new Request<ContactResponse>();
		request.loadDataPost(HttpConfig.ORGAN_ADD_FROM_CONTACTS, ContactResponse.class, null, params,
				new Request.OnNetWorkListener<ContactResponse>()
		{
			@Override
			public void onSuccess(ContactResponse object)
			{
				contactSuccess(object);
			}

			@Override
			public void onError()
			{
				contactSuccess(null);
			}
		});
	}

	// 按手机号搜索联系人
	private void getcontact(String keyWord)
	{
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		params.put("keyWord", keyWord);
		Request<ContactResponse> request = new Request<ContactResponse>();
		request.loadDataPost(HttpConfig.ORGAN_ADD_FROM_CONTACTS_SEARCH, ContactResponse.class, null, params,
				new Request.OnNetWorkListener<ContactResponse>()
		{
			@Override
			public void onSuccess(ContactResponse object)
			{
				contactSuccess(object);
			}

			@Override
			public void onError()
			{
				contactSuccess(null);
			}
		});
	}

	private void contactSuccess(ContactResponse object)
	{
		// On a null or invalid response the adapter keeps its previous rows, and the empty-state
		// check below still runs against them.
		if (object == null)
		{
			ToastUtil.getInstance(this).show("获取数据失败");
		}
		else if (object.isVaild())
		{
			adapter.clear();
			// A null contactsList makes the adapter take searchList instead, which is how search
			// responses are read here. A non-null but empty contactsList still wins and leaves the
			// list empty.
			if (object.getContactsList() != null)
			{
				adapter.addData(object.getContactsList());
			}
			else
			{
				adapter.addData(object.getSearchList());
			}
		}
		if (adapter.getCount() == 0)
		{
			contact_list_no_data.setVisibility(View.VISIBLE);
		}
		else
		{
			contact_list_no_data.setVisibility(View.GONE);
		}
	}

	private void initData(ContactResponse object)
	{
		if (object.getContactsList() != null)
		{
			if (object.getContactsList().size() != 0)
			{
			}
		}
	}

}
