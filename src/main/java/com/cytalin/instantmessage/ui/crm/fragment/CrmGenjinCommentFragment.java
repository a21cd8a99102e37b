/*
 * Shows one list from a follow-up record's detail. It is filled first from the response the detail
 * activity already holds, then again each time a CRM_GENJIN_DETAIL_LOADED event arrives on the
 * main thread. Subclasses override createAdapter and rows to show another list from the same
 * response.
 */
package com.cytalin.instantmessage.ui.crm.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusGenjinDetailActivity;
import com.cytalin.instantmessage.ui.crm.adapter.CrmCusGenjinDetailCommentAdapter;
import com.cytalin.instantmessage.ui.crm.response.CrmCusGenjinDetailResponse;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The comments tab of a follow-up record; it shows the record's list each time the record loads.
 */
public class CrmGenjinCommentFragment extends Fragment {
    private MyBaseAdapter adapter;

    public static CrmGenjinCommentFragment newInstance() {
        return new CrmGenjinCommentFragment();
    }

    protected MyBaseAdapter createAdapter() {
        return new CrmCusGenjinDetailCommentAdapter(getActivity());
    }

    protected List rows(CrmCusGenjinDetailResponse response) {
        return response.getCommentList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = createAdapter();
        listView.setAdapter(adapter);
        // The held response is shown before registering, so a record loaded earlier appears at
        // once. If getResponse returns null, show leaves the list empty.
        show(CrmCusGenjinDetailActivity.getResponse());
        // Registration here is paired with unregistering in onDestroyView, so events reach the
        // fragment only while its list view exists.
        EventBus.getDefault().register(this);
        return listView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(PandaEventBusObject event) {
        if (PandaEventBusObject.CRM_GENJIN_DETAIL_LOADED.equals(event.getType())) {
            show((CrmCusGenjinDetailResponse) event.getObj());
        }
    }

    /**
     * Clears first, so a reload replaces the rows instead of appending to them. rows is called
     * twice, so an override should return the same list on both calls.
     */
    private void show(CrmCusGenjinDetailResponse response) {
        adapter.clear();
        if (response != null && rows(response) != null) {
            adapter.addData(rows(response));
        }
    }
}
