/*
 * Lists the groups the chat SDK holds locally. Tapping a group opens ChatActivity for it and
 * closes the hosting activity. The list is filled once, when the view is created.
 */
package com.cytalin.instantmessage.ui.groupchat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.easemob.chat.EMGroupManager;
import com.cytalin.easemob.chatuidemo.activity.ChatActivity;
import com.cytalin.easemob.chatuidemo.adapter.GroupAdapter;
import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessagetest.R;

/**
 * 群组页：选一个已有的群直接进入群聊
 */
public class Fragment2 extends BaseFragment {

    public static Fragment newInstance() {
        return new Fragment2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listview, container, false);
        ListView listView = (ListView) view.findViewById(R.id.list);
        final GroupAdapter adapter = new GroupAdapter(getActivity());
        // Read only at this point, so groups added later appear only after the view is rebuilt.
        adapter.addData(EMGroupManager.getInstance().getAllGroups());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // With 3 groups, positions 0–2 open a chat. Position 3 is the count row, and a tap on
            // it is ignored because it fails the size check.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 最后一行是群数量
                if (position < adapter.getSize()) {
                    startActivity(new Intent(getActivity(), ChatActivity.class)
                            .putExtra("groupId", adapter.getItem(position).getGroupId()).putExtra("chatType", 2));
                    // Finishing the host means pressing back from the chat does not return to this
                    // list.
                    getActivity().finish();
                }
            }
        });
        return view;
    }
}
