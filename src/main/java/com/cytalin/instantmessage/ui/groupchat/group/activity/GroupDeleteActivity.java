/*
 * Lets the user tick members of a group and remove them both from the chat SDK's group and from
 * the app server. onCreate reads the group id from the intent, looks up the local EMGroup and
 * requests the member list from the server. infoSuccess turns that list into User rows for
 * PickContactAdapter, whose per-row boolean array records the ticks. The right-hand text calls
 * save, which reads the ticks through the two collector methods, removes the chat users on a
 * worker thread and posts the server member ids at the same time. save does nothing until the
 * member list has loaded and the adapter exists.
 */
package com.cytalin.instantmessage.ui.groupchat.group.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.cytalin.easemob.chatuidemo.adapter.ContactAdapter;
import com.cytalin.easemob.chatuidemo.domain.User;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.db.ContactsDB;
import com.cytalin.instantmessage.ui.addressbook.entity.ContactsList;
import com.cytalin.instantmessage.ui.addressbook.response.HuanxinResponse;
import com.cytalin.instantmessage.ui.groupchat.group.response.GroupInfoResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 群成员删除
 */
public class GroupDeleteActivity extends BaseActivity {

    protected boolean isCreatingNewGroup;
    private EMGroup group;
    private String groupId;
    private ListView listView;
    private PickContactAdapter contactAdapter;
    /**
     * When true, ticking a row clears every other row's flag in the adapter's listener.
     */
    private boolean isSignleChecked;
    private List<User> alluserList;
    /**
     * Filled from getParams_2 and given the groupId before each server request.
     */
    private Map<String, String> params;

    private View.OnClickListener onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left_icon:
                    finish();
                    break;
                case R.id.right_text:
                    save();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gourp_delete_member);
        setImmergeState();
        setActionBarTitle("删除成员");
        setLeftIcon(R.drawable.back, onclickListener);
        setRightText("确定", true, onclickListener);
        groupId = getIntent().getStringExtra("groupId");
        // Taken from the SDK's local group cache; its owner is compared against chat ids so the
        // owner is never removed.
        group = EMGroupManager.getInstance().getGroup(groupId);
        listView = (ListView) findViewById(R.id.listview);
        infoResponse();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggling the row's checkbox fires the adapter's change listener, so a tap
                // anywhere on the row updates isCheckedArray just as a tap on the box does.
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                checkBox.toggle();
            }
        });
    }

    /**
     * 获取群组 详情
     */
    private void infoResponse() {
        params = InstantMessageApplication.getInstance().getParams_2();
        params.put("groupId", groupId);
        new Request<GroupInfoResponse>().loadDataPost("/api/group/groupInfo.json", GroupInfoResponse.class, null, params,
                new Request.OnNetWorkListener<GroupInfoResponse>() {
                    @Override
                    public void onSuccess(GroupInfoResponse object) {
                        infoSuccess(object);
                    }

                    @Override
                    public void onError() {
                        // A failed request passes null, which infoSuccess ignores, so no adapter
                        // is created and save returns at once.
                        infoSuccess(null);
                    }
                });
    }

    private void infoSuccess(GroupInfoResponse object) {
        if (object != null && object.isVaild()) {
            alluserList = new ArrayList<User>();
            // Each server member becomes one User: realName goes to username for display,
            // huanxinId to voipid (the chat id), and memberId to keyid (the server id). The two
            // collector methods later read voipid and keyid.
            for (int j = 0; j < object.getGroupInfo().getMemberList().size(); j++) {
                User user = new User();
                user.setUsername(object.getGroupInfo().getMemberList().get(j).getRealName());
                user.setVoipid(object.getGroupInfo().getMemberList().get(j).getHuanxinId());
                user.setKeyid(object.getGroupInfo().getMemberList().get(j).getMemberId());
                alluserList.add(user);
            }
            // The adapter is built from alluserList, so its flag array has one entry per position
            // in the same order.
            contactAdapter = new PickContactAdapter(GroupDeleteActivity.this, R.layout.row_contact_with_checkbox, alluserList);
            listView.setAdapter(contactAdapter);
        }
    }

    /**
     * 保存
     */
    private void save() {
        // No adapter means the member list never loaded and there is nothing to read ticks from.
        if (contactAdapter == null) {
            return;
        }
        // The server list leaves out the owner's row, while the chat list keeps every ticked row;
        // the owner is skipped inside deleteMembersFromGroup instead.
        String[] delmembers = getToBeAddMembers().toArray(new String[0]);
        String[] delhuanxinid = getToBeAddHuanxinid().toArray(new String[0]);
        // Chat removal runs on a worker thread while the server request below is sent at once, so
        // the two finish in no fixed order.
        deleteMembersFromGroup(delhuanxinid);// 删除群成员
        // If the owner is the only ticked row, delmembers is empty and no server request is made.
        if (delmembers != null && delmembers.length > 0) {
            quitResponse(delmembers);
        }
    }

    /**
     * 删除群组成员
     *
     * @param delmembers
     */
    private void quitResponse(String[] delmembers) {
        params = InstantMessageApplication.getInstance().getParams_2();
        params.put("groupId", groupId);
        // Joins the ids with commas and no trailing comma, e.g. {"12","15","20"} gives "12,15,20".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < delmembers.length; i++) {
            if (i == (delmembers.length - 1)) {
                sb.append(delmembers[i]);
            } else {
                sb.append(delmembers[i] + ",");
            }
        }
        params.put("memberId", String.valueOf(sb));
        new Request<BaseResponse>().loadDataPost("/api/group/groupQuit.json", BaseResponse.class, null, params,
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse object) {
                        Success(object);
                    }

                    @Override
                    public void onError() {
                        Success(null);
                    }
                });
    }

    private void Success(BaseResponse object) {
        // Success and failure are both reported.
        if (object != null && object.isVaild()) {
            ToastUtil.getInstance(this).show("成功");
        } else {
            ToastUtil.getInstance(this).show("服务器删除成员失败");
        }
    }

    private void deleteMembersFromGroup(final String[] username) {

        // The dialog is shown on the UI thread before the worker starts; the success and failure
        // branches each dismiss it.
        final ProgressDialog deleteDialog = new ProgressDialog(GroupDeleteActivity.this);
        deleteDialog.setMessage("正在移除...");
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.show();

        // removeUserFromGroup is called once per id inside this worker thread. The first exception
        // ends the loop, so later ids are not tried, a toast shows the message and the screen
        // stays open.
        new Thread(new Runnable() {
            public void run() {
                try {
                    for (int i = 0; i < username.length; i++) {
                        // Compares chat ids, so the owner's own row is passed over even when
                        // ticked.
                        if (!group.getOwner().equals(username[i])) {
                            EMGroupManager.getInstance().removeUserFromGroup(groupId, username[i].toString());
                        }
                    }
                    // Dismissing the dialog and closing the screen must happen on the UI thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            deleteDialog.dismiss();
                            GroupDeleteActivity.this.finish();
                        }
                    });
                } catch (final Exception e) {
                    deleteDialog.dismiss();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(getApplicationContext(), "删除失败:" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * adapter
     */
    private class PickContactAdapter extends ContactAdapter {

        /**
         * Holds the contact of the row most recently bound; each getView call overwrites it.
         */
        private ContactsList contact = new ContactsList();
        /**
         * One tick flag per list position; its length is fixed when the adapter is built.
         */
        private boolean[] isCheckedArray;

        public PickContactAdapter(Context context, int resource, List<User> users) {
            super(context, resource, users);
            isCheckedArray = new boolean[users.size()];
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            final String username = getItem(position).getVoipid();
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            ImageView iv_view = (ImageView) view.findViewById(R.id.avatar);
            // Looks the member up in the local contacts database by chat id. On a miss, the
            // contact is fetched from the server and inserted, so a later redraw of the row finds
            // it; the avatar is not set on this pass.
            contact = ContactsDB.getInstance(parent.getContext()).queryByVoipId(username);
            if (contact == null) {
                InstantMessageApplication.getInstance()
                        .getcontact(username, new InstantMessageApplication.GetUserInfoCallBack() {
                            @Override
                            public void contactSuccess(HuanxinResponse object) {
                                if (object != null) {
                                    contact = object.getMemberInfo();
                                    ContactsDB.getInstance(parent.getContext()).Insert(contact);
                                }
                            }
                        });
            } else {
                ImageLoader.getInstance().displayImage(contact.getPhotoPath(), iv_view,
                        InstantMessageApplication.userLogoDisplayImgOption);
            }
            if (checkBox != null) {
                // The old listener is removed before setChecked so that a recycled view's
                // listener, bound to a different position, does not write this row's state into
                // another row's flag.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(isCheckedArray[position]);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        isCheckedArray[position] = isChecked;
                        if (isSignleChecked && isChecked) {
                            for (int i = 0; i < isCheckedArray.length; i++) {
                                if (i != position) {
                                    isCheckedArray[i] = false;
                                }
                            }
                            // Redraws the list so the rows that were just cleared show as
                            // unticked.
                            contactAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
            return view;
        }

    }

    /**
     * 遍历每个列表item(成员ID)
     *
     * @return
     */
    private List<String> getToBeAddMembers() {
        List<String> members = new ArrayList<String>();
        int length = contactAdapter.isCheckedArray.length;
        for (int i = 0; i < length; i++) {
            String username = contactAdapter.getItem(i).getKeyid();
            // A row counts only if it is ticked and its chat id is not the group owner's. For
            // example, with rows owner, B and C and ticks on owner and C, the result is C's keyid
            // alone.
            if (contactAdapter.isCheckedArray[i] && !group.getOwner().equals(contactAdapter.getItem(i).getVoipid())) {
                members.add(username);
            }
        }
        return members;
    }

    /**
     * 遍历每个列表item（环信）
     *
     * @return
     */
    private List<String> getToBeAddHuanxinid() {
        List<String> members = new ArrayList<String>();
        int length = contactAdapter.isCheckedArray.length;
        for (int i = 0; i < length; i++) {
            String username = contactAdapter.getItem(i).getVoipid();
            // Unlike getToBeAddMembers this keeps the owner's row; deleteMembersFromGroup filters
            // it out.
            if (contactAdapter.isCheckedArray[i]) {
                members.add(username);
            }
        }
        return members;
    }

}
