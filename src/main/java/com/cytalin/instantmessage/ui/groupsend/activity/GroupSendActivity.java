/*
 * Lets the user write one text message and send it to a chosen set of members at once. The first
 * recipients come either from a board's member list, fetched by board id, or from a member list
 * passed in the starting intent. setdata turns these into Node objects shown in the grid and also
 * seeds the application-wide nodeStatic map, keyed by member id. Tapping the select label opens
 * the contacts screen for a result, and on return the selection is rebuilt from that map. Sending
 * posts the joined member ids with the text, and a valid reply opens the message list and closes
 * this screen.
 */
package com.cytalin.instantmessage.ui.groupsend.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.addressbook.Contacts_Activity;
import com.cytalin.instantmessage.ui.addressbook.entity.Memberlist;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.board.entity.BoardMemberEntity;
import com.cytalin.instantmessage.ui.board.response.BoardMemberListResponse;
import com.cytalin.instantmessage.ui.sign.adapter.SignReportOrganMemListAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupSendActivity extends BaseActivity
{

    /**
     * 内容
     */
    private EditText edit_text;
    /**
     * 选择接收人
     */
    private TextView tv_select_member;
    /**
     * Shows the selected recipients through signReportOrganMemListAdapter, which initview
     * attaches.
     */
    private GridView gridview;
    /**
     * 完成
     */
    private Button btn_card_evaluate_create;
    /**
     * 人员显示
     */
    private SignReportOrganMemListAdapter signReportOrganMemListAdapter;

    /**
     * Starts empty and is rebuilt by setdata. The picker result and formateSelectedMem both read it.
     */
    private List<Node> selectedList = new ArrayList<Node>();
    /**
     * Raw recipients before conversion to nodes: replaced by the intent's "list" extra or refilled
     * from the board member reply, then passed to setdata.
     */
    private List<Memberlist> memberlist = new ArrayList<Memberlist>();
    /**
     * Board id from the "id" extra; a missing or empty value sends onCreate down the intent-list
     * path instead of the network fetch.
     */
    private String boardid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_group_send_message);
        setImmergeState();
        boardid = getIntent().getStringExtra("id");
        initview();
        // With a board id the grid stays empty until the member request answers; without one the
        // recipients come straight from the intent.
        if (!StringUtils.isEmpty(boardid))
        {
            getBoardMemberList();
        } else
        {
            memberlist.clear();
            // getSerializableExtra returns null when no "list" extra was sent, as when the list
            // screen's new button starts this activity, and setdata then shows no recipients.
            memberlist = (List<Memberlist>) getIntent().getSerializableExtra(
                    "list");
            setdata();
        }

    }

    /**
     * 初始化控件
     */
    private void initview()
    {
        edit_text = (EditText) findViewById(R.id.edit_text);
        tv_select_member = (TextView) findViewById(R.id.tv_select_member);
        gridview = (GridView) findViewById(R.id.gridview);
        btn_card_evaluate_create = (Button) findViewById(R.id.btn_card_evaluate_create);
        signReportOrganMemListAdapter = new SignReportOrganMemListAdapter(
                context);
        gridview.setAdapter(signReportOrganMemListAdapter);
        setActionBarTitle("群发消息");
        setLeftIcon(R.drawable.back, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        btn_card_evaluate_create.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sendmessage();
            }
        });
        tv_select_member.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The picker is put into group-send mode through a nested bundle under "bundle";
                // the request code is matched again in onActivityResult.
                Intent it = new Intent(GroupSendActivity.this,
                        Contacts_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("paramKey", "groupSend");
                it.putExtra("bundle", bundle);
                startActivityForResult(it,
                        IntentRequestCode.INTENT_REQUEST_1031);
            }
        });
    }

    private void setdata()
    {
        // Resets the adapter, the selection and the shared nodeStatic map together, so the picker
        // later sees exactly the members loaded here and nothing left from an earlier call.
        signReportOrganMemListAdapter.clear();
        selectedList = new ArrayList<Node>();
        InstantMessageApplication.nodeStatic = new HashMap<String, Node>();
        if (memberlist != null && memberlist.size() != 0)
        {
            for (int i = 0; i < memberlist.size(); i++)
            {
                // Each member becomes one Node with photo, name, member id and chat id, and the
                // same object goes into both the list and the map; a repeated member id adds two
                // grid entries but only one map entry, with the later one kept.
                Node node = new Node();
                node.setPhoto(memberlist.get(i).getPhotoPath());
                node.setName(memberlist.get(i).getRealName());
                node.setMemberId(memberlist.get(i).getMemberId());
                node.setHuanxinid(memberlist.get(i).getHuanxinId());
                selectedList.add(node);
                InstantMessageApplication.nodeStatic.put(memberlist.get(i)
                        .getMemberId(), node);
            }
            signReportOrganMemListAdapter.addData(selectedList);
        }
    }

    /**
     * 群发消息
     */
    private void sendmessage()
    {
        Map<String, String> params = InstantMessageApplication.instance
                .getParams_2();
        // Recipients are checked before the text, so when neither is set only the recipient prompt
        // shows.
        String memberIds = formateSelectedMem();
        if (StringUtils.isEmpty(memberIds))
        {
            ToastUtil.getInstance(GroupSendActivity.this).show("请添加接收人");
        } else
        {
            String messageContent = edit_text.getText().toString();
            if (StringUtils.isEmpty(messageContent))
            {
                ToastUtil.getInstance(GroupSendActivity.this).show("请输入消息");
            } else
            {
                // Recipients travel as one comma-joined string, not as separate parameters.
                params.put("memberIds", memberIds);
                params.put("messageContent", messageContent);
                new Request<BaseResponse>().loadDataPost(
                        "/api/mass/massMessage.json",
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
        }
    }

    private void onsuccess(BaseResponse object)
    {
        if (object != null)
        {
            // A valid reply means the send went through: the user is moved to the message list and
            // this screen is finished, so it is removed from the back stack with its filled form.
            if (object.isVaild())
            {// 发送成功之后 应该跳转到消息列表界面
                ToastUtil.getInstance(GroupSendActivity.this).show("成功");
                startActivity(new Intent(GroupSendActivity.this,
                        GroupSendListActivity.class));
                finish();
            } else
            {
                ToastUtil.getInstance(GroupSendActivity.this).show(
                        object.getMsg());
            }
        } else
        {
            ToastUtil.getInstance(GroupSendActivity.this).show(object.getMsg());
        }
    }

    /**
     * 拼接memberid
     *
     * @return
     */
    private String formateSelectedMem()
    {
        // Joins member ids with commas and no trailing separator; for ids 12, 15 and 20 the result
        // is "12,15,20". An empty selection yields an empty string, which sendmessage treats as no
        // recipients.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < selectedList.size(); i++)
        {
            if (i == selectedList.size() - 1)
            {
                sb.append(selectedList.get(i).getMemberId());
            } else
            {
                sb.append(selectedList.get(i).getMemberId() + ",");
            }

        }
        return sb.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current selection untouched.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode)
        {
            case IntentRequestCode.INTENT_REQUEST_1031:// 选择人员界面返回
                // The selection is rebuilt from nodeStatic rather than from the returned intent,
                // so it reflects whatever that map holds after the picker; HashMap iteration order
                // means the grid order need not match the earlier order.
                selectedList.clear();
                for (String key : InstantMessageApplication.nodeStatic.keySet())
                {
                    selectedList.add(InstantMessageApplication.nodeStatic
                            .get(key));
                }
                signReportOrganMemListAdapter.clear();
                signReportOrganMemListAdapter.addData(selectedList);
                break;
        }
    }

    /**
     * 获取圈子成员
     */
    private void getBoardMemberList()
    {
        Map<String, String> params = InstantMessageApplication.instance
                .getParams_2();
        // getMembersSuccess handles both outcomes of this request; an error passes it null.
        params.put("boardId", boardid);
        new Request<BoardMemberListResponse>()
                .loadDataPost(
                        "/api/board/getBoardUserList.json",
                        BoardMemberListResponse.class, null,
                        params,
                        new Request.OnNetWorkListener<BoardMemberListResponse>()
                        {
                            @Override
                            public void onSuccess(
                                    BoardMemberListResponse object)
                            {
                                getMembersSuccess(object);
                            }

                            @Override
                            public void onError()
                            {
                                getMembersSuccess(null);
                            }
                        });
    }

    private void getMembersSuccess(BoardMemberListResponse obj)
    {
        // Only a non-null, valid reply replaces the members; otherwise the previous list and grid
        // stay as they were.
        if (obj != null && obj.isVaild())
        {
            memberlist.clear();
            for(int i=0;i<obj.getResultList().size();i++)
            {
                // Server entries are copied into Memberlist objects so that setdata handles this
                // path and the intent path the same way.
                Memberlist node = new Memberlist();
                node.setPhotoPath(obj.getResultList().get(i).getPhotoPath());
                node.setRealName(obj.getResultList().get(i).getRealName());
                node.setMemberId(obj.getResultList().get(i).getMemberId());
                memberlist.add(node);
            }
            setdata();
        }
    }
}
