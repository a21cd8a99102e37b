/*
 * Shows the group-sent messages fetched from the server in a swipeable list, with an image shown
 * in its place when there is nothing to list. A row can be opened in a detail screen, deleted by
 * swiping, or confirmed through the adapter's callback. Every successful delete or confirm reloads
 * the whole list through sendmessage, which here only fetches the list. A header button opens the
 * compose screen. When the activity is started with a userid extra, that chat conversation is
 * first marked read.
 */
package com.cytalin.instantmessage.ui.groupsend.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.groupsend.adapter.GroupSendListAdapter;
import com.cytalin.instantmessage.ui.groupsend.entity.ResultEntity;
import com.cytalin.instantmessage.ui.groupsend.response.GroupSendRespons;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenu;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuCreator;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuItem;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.Map;

/**
 * Implements the adapter's onconfirmlistener so that a confirm action in a row reaches onconfirm
 * here.
 */
public class GroupSendListActivity extends BaseActivity implements
        GroupSendListAdapter.onconfirmlistener
{
    private SwipeMenuListView listview;
    /**
     * The field shares its class's name, so within this activity GroupSendListAdapter used as an
     * expression refers to this instance, not the type.
     */
    private GroupSendListAdapter GroupSendListAdapter;
    /**
     * Chat conversation id from the "userid" extra; it is used only to mark that conversation
     * read.
     */
    private String userid;
    private ImageView image_view;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupsendlist_activity);
        setImmergeState();
        setActionBarTitle("消息列表");
        setLeftIcon(R.drawable.back, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        // The compose screen starts without an "id" or "list" extra, so it opens with no
        // recipients; after a successful send it starts a new list activity, because this one
        // fetches only in onCreate.
        setRightText("新建", true, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(GroupSendListActivity.this,
                        GroupSendActivity.class));
            }
        });
        userid = getIntent().getStringExtra("userid");
        listview = (SwipeMenuListView) findViewById(R.id.listview);
        image_view = (ImageView) findViewById(R.id.image_view);
        GroupSendListAdapter = new GroupSendListAdapter(context);
        GroupSendListAdapter.setlisttener(GroupSendListActivity.this);
        listview.setAdapter(GroupSendListAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id)
            {
                // The detail screen receives the message key id and the row's receive and confirm
                // flags.
                ResultEntity resultEntity = GroupSendListAdapter
                        .getItem(position);
                startActivity(new Intent(GroupSendListActivity.this,
                        GroupMessageDetailActivity.class).putExtra("messageId",
                        resultEntity.getKeyId()).putExtra("receiveFlag",
                        resultEntity.getReceiveFlag()).putExtra("confirmFlag",
                        resultEntity.getConfirmFlag()));
            }
        });
        SwipeMenuCreator creator = new SwipeMenuCreator()
        {

            // Each row gets exactly one menu button, so index 0 in the menu click handler always
            // means delete.
            @Override
            public void create(SwipeMenu menu)
            {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        GroupSendListActivity.this);
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(0xED, 0x1C,
                        0x24)));
                // set item width
                openItem.setWidth(DisplayUtil.dip2px(GroupSendListActivity.this, 90));
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);

                // add to menu
                menu.addMenuItem(openItem);
            }

            @Override
            public void getView(int position, SwipeMenu menu)
            {

            }
        };
        listview.setMenuCreator(creator);
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener()
        {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index)
            {
                switch (index)
                {
                    case 0:
                        ResultEntity ResultEntity = GroupSendListAdapter
                                .getItem(position);
                        // The current user's id is compared with the sender id: the sender's
                        // delete removes the message for all recipients, while anyone else removes
                        // only their own copy.
                        if (InstantMessageApplication.getInstance()
                                .getUserId_2().equals(ResultEntity.getSendId()))
                        {// 发送人删除
                            deletemessage(ResultEntity.getKeyId());
                        } else
                        {// 接收人删除
                            memberdeletemessage(ResultEntity.getKeyId());
                        }
                        break;
                }
            }

        });
        // Runs only when a non-null, non-empty userid extra was given.
        if (userid != null && !"".equals(userid))
        {
            EMConversation conversation = EMChatManager.getInstance()
                    .getConversation(userid);// 消除红点
            conversation.markAllMessagesAsRead();// 消除红点
        }
        // Loads the list once on creation; later reloads happen only after a successful delete or
        // confirm.
        sendmessage();
    }

    /**
     * 接收人删除消息
     *
     * @param id
     */
    private void memberdeletemessage(String id)
    {
        Map<String, String> params = InstantMessageApplication.instance
                .getParams_2();
        // Both delete calls post the message key id under "id" and share ondeletesuccess.
        params.put("id", id);
        new Request<BaseResponse>().loadDataPost(
                "/api/mass/deleteMemberMessage.json",
                BaseResponse.class, null, params,
                new Request.OnNetWorkListener<BaseResponse>()
                {
                    @Override
                    public void onSuccess(BaseResponse object)
                    {
                        ondeletesuccess(object);
                    }

                    @Override
                    public void onError()
                    {

                    }
                });
    }

    /**
     * 发送人删除 所有人都删除
     * 删除消息
     *
     * @param id
     */
    private void deletemessage(String id)
    {
        Map<String, String> params = InstantMessageApplication.instance
                .getParams_2();
        params.put("id", id);
        new Request<BaseResponse>().loadDataPost(
                "/api/mass/deleteMessage.json",
                BaseResponse.class, null, params,
                new Request.OnNetWorkListener<BaseResponse>()
                {
                    @Override
                    public void onSuccess(BaseResponse object)
                    {
                        ondeletesuccess(object);
                    }

                    @Override
                    public void onError()
                    {

                    }
                });
    }

    /**
     * Only a server reply reaches here; a refused delete leaves the list as it is.
     */
    private void ondeletesuccess(BaseResponse object)
    {
        if (object.isVaild())
        {
            sendmessage();
        }
    }

    /**
     * 获取消息列表
     */
    private void sendmessage()
    {
        Map<String, String> params = InstantMessageApplication.instance
                .getParams_2();
        new Request<GroupSendRespons>().loadDataPost(
                "/api/mass/messageList.json",
                GroupSendRespons.class, null, params,
                new Request.OnNetWorkListener<GroupSendRespons>()
                {
                    @Override
                    public void onSuccess(GroupSendRespons object)
                    {
                        onsuccess(object);
                    }

                    @Override
                    public void onError()
                    {

                    }
                });
    }

    /**
     * Handles the reply to the list request; Java picks this overload over the BaseResponse one by
     * the static type of the argument.
     */
    private void onsuccess(GroupSendRespons object)
    {
        if (object != null)
        {
            if (object.isVaild())
            {// 数据请求成功
                // The adapter is refilled before the visibility check, so an empty valid reply
                // also clears old rows.
                GroupSendListAdapter.clear();
                GroupSendListAdapter.addData(object.getResultEntity());
                // The image replaces the list whenever there is nothing to show: a null reply, an
                // invalid reply, or a valid reply with a null or empty result.
                if (object.getResultEntity() != null
                        && object.getResultEntity().size() != 0)
                {
                    image_view.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                } else
                {
                    image_view.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                }
            } else
            {
                image_view.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
            }
        } else
        {
            image_view.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }
    }

    /**
     * 单条消息确认接口
     */
    private void confirm(String id)
    {
        Map<String, String> params = InstantMessageApplication.instance
                .getParams_2();
        // Confirms one message by its key id; the reply goes to the BaseResponse onsuccess, which
        // reloads the list when it is valid.
        params.put("id", id);
        new Request<BaseResponse>().loadDataPost(
                "/api/mass/confirmMessage.json",
                BaseResponse.class, null, params,
                new Request.OnNetWorkListener<BaseResponse>()
                {
                    @Override
                    public void onSuccess(BaseResponse object)
                    {
                        onsuccess(object);
                    }

                    @Override
                    public void onError()
                    {

                    }
                });
    }

    /**
     * Works like ondeletesuccess: a valid reply triggers a full reload rather than an update of
     * the single row.
     */
    private void onsuccess(BaseResponse object)
    {
        if (object.isVaild())
        {
            // 刷新列表
            sendmessage();
        }
    }

    @Override
    public void onconfirm(String id)
    {
        confirm(id);
    }
}
