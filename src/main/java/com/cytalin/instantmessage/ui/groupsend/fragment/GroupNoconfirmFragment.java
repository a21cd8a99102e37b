/*
 * Lists the members who have not yet confirmed one group message. The message id is given through
 * setstr before the fragment is shown, and it is kept across recreation via the saved-instance
 * bundle. Once the view exists, a new adapter is attached and a POST to the no-confirm endpoint is
 * sent; a valid response hands its member list to the adapter, and a failed request leaves the
 * list unchanged.
 */
package com.cytalin.instantmessage.ui.groupsend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.groupsend.adapter.GroupConfirmAdapter;
import com.cytalin.instantmessage.ui.groupsend.response.GroupConfirmResponse;
import com.cytalin.instantmessagetest.R;

import java.util.Map;

/**
 * 未确认  fragment
 */
public class GroupNoconfirmFragment extends BaseFragment{
	private View rootView;
	
	private GroupConfirmAdapter adapter;
	
	private ListView listview;
	
	public static GroupNoconfirmFragment newInstance(){
		return new GroupNoconfirmFragment();
	}
	
	private String messageId;
	
	/**
	 * Must be called before onViewCreated, since the request reads messageId at that point.
	 */
	public void setstr(String Id) {
		messageId=Id;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The saved value is used only when setstr has not already supplied an id.
		if (savedInstanceState != null && messageId == null) {
			messageId = savedInstanceState.getString("messageId");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("messageId", messageId);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached and returned again when the view is recreated, but
		// onViewCreated still builds a fresh adapter and reloads each time.
		if(rootView==null){
		rootView=inflater.inflate(R.layout.groupmessageconfirm_fragment, container, false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		 adapter=new GroupConfirmAdapter(getActivity());
		listview=(ListView) view.findViewById(R.id.listview);
		listview.setAdapter(adapter);
		nomessage();
	}
	
	private void nomessage() {
		Map<String, String> params =InstantMessageApplication.instance.getParams_2();
		params.put("messageId", messageId);
		new Request<GroupConfirmResponse>().loadDataPost("/api/mass/noConfirmList.json", GroupConfirmResponse.class, null, params, new Request.OnNetWorkListener<GroupConfirmResponse>() {

			@Override
			public void onSuccess(GroupConfirmResponse object) {
				onsuccess(object);
			}

			@Override
			public void onError() {
			}
		});
	}

	private void onsuccess(GroupConfirmResponse object) {
		// Invalid responses are ignored, so the list stays as it was.
		if (object.isVaild()) {
			adapter.addData(object.getMemberList());
		}
	}

}
