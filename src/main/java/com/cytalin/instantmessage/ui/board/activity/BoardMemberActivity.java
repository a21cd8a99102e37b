/*
 * Shows a board's members in a grid; the board id, the add-member role and the current user's
 * member type come from intent extras. The member list is requested once in onCreate and again
 * whenever an "update_board_mems_list" event arrives, with the activity registered on the event
 * bus until onDestroy. The adapter calls back into setonclicklistener for its add action, which
 * opens the address book only for member types "1" or "2". Tapping a member opens the detail
 * screen with that member and the current user's type.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.AddressBookActivity;
import com.cytalin.instantmessage.ui.board.adapter.BoardMemberAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardMemberEntity;
import com.cytalin.instantmessage.ui.board.response.BoardMemberListResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * Function:
 * @todo 看板成员列表
 */

public class BoardMemberActivity extends BaseActivity implements BoardMemberAdapter.onaddclickListener{

    private GridView gridview;
    private BoardMemberAdapter adapter;
    private String boardId;
    /**
     * Passed unchanged to the adapter together with memberType.
     */
    private String addMemRole;
    private String memberType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boardmember);
        setImmergeState();
        boardId = getIntent().getStringExtra("boardId");
        addMemRole = getIntent().getStringExtra("addMemRole");
        // Decides who may add members here and is forwarded to the detail screen.
        memberType = getIntent().getStringExtra("memberType");//当前用户在看板里面的角色类型
        setLeftIcon(R.drawable.back,onclickListener);
        gridview = (GridView) findViewById(R.id.gridview);
        adapter = new BoardMemberAdapter(this);
        // The adapter calls this activity's setonclicklistener() when its add action is used.
        adapter.setonclicklistener(this);
        gridview.setAdapter(adapter);
        // Requested only here and on the refresh event; returning to this screen does not reload
        // it.
        getBoardMemberList();//获取看板中成员列表
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BoardMemberEntity member  = (BoardMemberEntity)parent.getAdapter().getItem(position);
                Intent it = new Intent(BoardMemberActivity.this,BoardMemberDetailActivity.class);
                it.putExtra("member",member);
                it.putExtra("curMemberType",memberType);
                startActivity(it);
            }
        });
        EventBus.getDefault().register(this);
    }

    //获取成员列表
    private void getBoardMemberList() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("boardId", boardId);
        new Request<BoardMemberListResponse>().loadDataPost("/api/board/getBoardUserList.json", BoardMemberListResponse.class,null, params, new Request.OnNetWorkListener<BoardMemberListResponse>() {
            @Override
            public void onSuccess(BoardMemberListResponse object) {
                getMembersSuccess(object);
            }
            @Override
            public void onError() {
                getMembersSuccess(null);
            }
        });
    }

    private void getMembersSuccess(BoardMemberListResponse obj) {
        // A null or invalid response, including a network error, leaves the title and grid as they
        // were.
        if(obj!=null&&obj.isVaild()){
            List<BoardMemberEntity> list = obj.getResultList();
            // The title count comes from the size of the returned list, for example "看板成员(5)" for
            // five members.
            setActionBarTitle("看板成员("+list.size()+")");
            // Roles are handed over before clear and addData so the adapter has them when it
            // rebuilds its rows.
            adapter.setString(memberType,addMemRole);
            adapter.clear();
            adapter.addData(list);
        }
    }

    private View.OnClickListener onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the left icon is handled; it closes the screen.
            switch (v.getId()) {
                case R.id.left_icon:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    //添加成员
    @Override
    public void setonclicklistener() {
        // A missing or empty type and any value other than "1" or "2" get the same no-permission
        // toast; for example "2" opens the address book and "3" shows the toast.
        if (!StringUtils.isEmpty(memberType)) {
            if ("1".equals(memberType) || "2".equals(memberType)) {
                //进去添加成员界面，AddressBookActivity
                Intent itAddMem = new Intent(this, AddressBookActivity.class);
                // The address book receives the key name and its value as separate extras.
                itAddMem.putExtra("paramKey", "boardId");
                itAddMem.putExtra("paramValue", boardId);
                startActivity(itAddMem);
            } else {
                ToastUtil.getInstance(this).show("您没有权限添加成员");
            }
        } else {
            ToastUtil.getInstance(this).show("您没有权限添加成员");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EventBusObject event){
        // Reloads the whole list, which also updates the member count in the title.
        if("update_board_mems_list".equals(event.getType())){
            getBoardMemberList();
        }
    }
}
