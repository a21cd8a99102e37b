/*
 * Lists the members who have already confirmed one group message. The message id arrives through
 * setstr and survives recreation through the saved-instance bundle. When the view is created, a
 * new GroupConfirmAdapter is attached and a POST to the confirm-list endpoint is sent; a valid
 * response's member list goes to the adapter, and the error callback does nothing.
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

public class GroupconfirmFragment extends BaseFragment{
	private View rootView;
	
	private GroupConfirmAdapter adapter;
	
	private ListView listview;
	private String messageId;
	public static GroupconfirmFragment newInstance(){
		return new GroupconfirmFragment();
	}
	
	/**
	 * Call before the view is created, because yesmessage reads messageId then.
	 */
	public void setstr(String Id) {
		messageId=Id;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the id only if setstr was not called on this instance.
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reuses the first inflated view on later onCreateView calls, while each onViewCreated
		// still sets a new adapter and requests the data again.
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
		yesmessage();
	}

	private void yesmessage() {
		Map<String, String> params =InstantMessageApplication.instance.getParams_2();
		params.put("messageId", messageId);
		new Request<GroupConfirmResponse>().loadDataPost("/api/mass/confirmList.json", GroupConfirmResponse.class, null, params, new Request.OnNetWorkListener<GroupConfirmResponse>() {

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
		// Only a response that passes the base validity check fills the list.
		if (object.isVaild()) {
			adapter.addData(object.getMemberList());
		}
	}
}
