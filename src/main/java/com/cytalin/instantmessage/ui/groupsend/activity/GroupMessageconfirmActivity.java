/*
 * Shows which members have and have not confirmed a mass message, using a radio group to switch
 * one container between two list fragments that share the same messageId. When the launching
 * "userid" extra matches the current Huanxin ID, a right-hand action requests the unconfirmed list
 * and stores it in Response. formateSelectedMem turns that stored list into a comma-separated ID
 * string for sendmessage's mass-message request. A successful send shows a toast, opens the send
 * list and closes this screen.
 */
package com.cytalin.instantmessage.ui.groupsend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.groupsend.entity.GroupConfirmList;
import com.cytalin.instantmessage.ui.groupsend.fragment.GroupNoconfirmFragment;
import com.cytalin.instantmessage.ui.groupsend.fragment.GroupconfirmFragment;
import com.cytalin.instantmessage.ui.groupsend.response.GroupConfirmResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.Map;

/**
 * 功能:群发消息确认情况
 *
 */

public class GroupMessageconfirmActivity extends BaseActivity {

    private RadioGroup radioGroup;
    private RadioButton RadioButton1, RadioButton2;
    private GroupNoconfirmFragment myReceivFragment;
    private GroupconfirmFragment mySendFragment;
    private String messageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupmessageconfirm);
        setImmergeState();
        setActionBarTitle("确认详情");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userid=getIntent().getStringExtra("userid");
        // The reminder action is added only when the passed key equals the current user's Huanxin
        // ID; otherwise the title bar has no right-hand action.
        if(userid.equals(InstantMessageApplication.getInstance().getHuanxinID())) {
            setRightText("再次提醒", true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remindagain();
                }
            });
        }
        // messageId must be read before initview, because initview hands it to both fragments.
        messageId = getIntent().getStringExtra("messageId");
        initview();
    }

    private GroupConfirmResponse Response;

    private void initview() {
        radioGroup = (RadioGroup) findViewById(R.id.tabs);
        RadioButton1 = (RadioButton) findViewById(R.id.my_button);
        RadioButton2 = (RadioButton) findViewById(R.id.all_button);
        myReceivFragment = GroupNoconfirmFragment.newInstance();
        mySendFragment = GroupconfirmFragment.newInstance();
        // setstr runs before any showFragment call, so each fragment already has the message id
        // when it is first attached.
        mySendFragment.setstr(messageId);
        myReceivFragment.setstr(messageId);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // my_button selects index 1, the unconfirmed list; any other checked button
                // selects index 0, the confirmed list.
                if (group.getCheckedRadioButtonId() == R.id.my_button) {
                    showFragment(1);
                } else {
                    showFragment(0);
                }
            }
        });
        // The screen opens on index 0, the confirmed list, before the user touches any tab.
        showFragment(0);
    }

    private void showFragment(int index) {
        FragmentTransaction trx;
        FragmentManager manager = getSupportFragmentManager();
        trx = manager.beginTransaction();
        // replace removes whatever fragment is in the container, so only one list shows at a time.
        if (index == 0) {
            trx.replace(R.id.fragment_container, mySendFragment);
        } else {
            trx.replace(R.id.fragment_container, myReceivFragment);
        }
        trx.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    private String userid;

    private void remindagain() {
        nomessage();
    }

    /**
     * Posts messageId to fetch the unconfirmed members. The result is only stored, and a network
     * error is ignored.
     */
    private void nomessage() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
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

    /**
     * A call with a GroupConfirmResponse argument resolves to this overload; an invalid result
     * leaves the previous Response unchanged.
     */
    private void onsuccess(GroupConfirmResponse object) {
        if (object.isVaild()) {
            Response = object;
        }
    }

    /**
     * Requires Response to be set by a valid nomessage load. It joins member IDs with commas and
     * no trailing comma, e.g. IDs a, b, c give "a,b,c", one ID gives "a", and an empty list gives
     * "".
     */
    private String formateSelectedMem() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < Response.getMemberList().size(); i++) {
            if (i == Response.getMemberList().size() - 1) {
                sb.append(Response.getMemberList().get(i).getMemberId());
            } else {
                sb.append(Response.getMemberList().get(i).getMemberId() + ",");
            }
        }
        return sb.toString();
    }

    private void sendmessage() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("memberIds", formateSelectedMem());
        new Request<BaseResponse>().loadDataPost("/api/mass/massMessage.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                onsuccess(object);
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * On success it shows a toast, opens the send list and finishes this screen; otherwise it
     * shows the server's message text.
     */
    private void onsuccess(BaseResponse object) {
        if (object.isVaild()) {
            ToastUtil.getInstance(this).show("成功");
            startActivity(new Intent(this, GroupSendListActivity.class));
            finish();
        } else {
            ToastUtil.getInstance(this).show(object.getMsg());
        }
    }
}
