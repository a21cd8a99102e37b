/*
 * Lets the user move a friend into another contact group or create a new group. onCreate reads the
 * friendId, groupId and groupName extras, binds a SectionalizationAdapter given the starting
 * groupId, and loads the group list through getResponse. Tapping a row stores that group's id and
 * name in the shared fields and posts the membership change. On a valid reply,
 * setMemSectionSuccess announces the change over EventBus and closes the screen. The add row opens
 * CreateSectionDialog and reloads the list when it returns a non-null string.
 */
package com.cytalin.instantmessage.ui.addressbook;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.adapter.SectionalizationAdapter;
import com.cytalin.instantmessage.ui.addressbook.dialog.CreateSectionDialog;
import com.cytalin.instantmessage.ui.addressbook.entity.SectionalGroupList;
import com.cytalin.instantmessage.ui.addressbook.response.SectionalResponse;
import com.cytalin.instantmessagetest.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 分组管理
 */
public class ContactMoveSectionActivity extends BaseActivity {

    private ListView dragListView;
    private LinearLayout linear_add_section;
    private SectionalizationAdapter sectionalizationAdapter;
    /**
     * groupId 分组id groupName分组名称 firendId 好友id
     **/
    private String groupId, groupName, firendId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_move_section);
        setImmergeState();
        // The extra key is "friendId", though the field is spelled firendId.
        firendId = getIntent().getStringExtra("friendId");
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        initView();
        initData();
        setListener();

    }

    private void initView() {
        setActionBarTitle("分组管理");
        dragListView = (ListView) findViewById(R.id.drag_list);
        sectionalizationAdapter = new SectionalizationAdapter(this);
        // The adapter gets the starting groupId before any rows load; later taps change only this
        // activity's fields, not the adapter's.
        sectionalizationAdapter.setGroupId(groupId);
        dragListView.setAdapter(sectionalizationAdapter);

        linear_add_section = (LinearLayout) findViewById(R.id.linear_add_section);
    }

    private void setListener() {

        dragListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Rows are cast to SectionalGroupList, the type the group list response supplies.
                SectionalGroupList group = (SectionalGroupList) adapterView.getAdapter().getItem(position);
                groupName = group.getGroupName();
                // Both fields are set before the request, so the request and the later events use
                // the tapped group; after a failed request they keep the tapped values while the
                // screen stays open.
                groupId = group.getKeyId();
                // 修改联系人分组
                setMemSection();
            }
        });

        setLeftIcon(R.drawable.back, onclickListener);
        linear_add_section.setOnClickListener(onclickListener);

    }


	/*************************获取数据**************************/

    public void initData() {
        // getResponse is also called again after a new group is created, to refresh the rows.
        getResponse();
    }

    private void getResponse() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        new Request<SectionalResponse>().loadDataPost("/api/contacts/groupList.json", SectionalResponse.class, null,
                params, new Request.OnNetWorkListener<SectionalResponse>() {

                    @Override
                    public void onSuccess(SectionalResponse object) {
                        Success(object);
                    }

                    @Override
                    public void onError() {
                        Success(null);
                    }
                });
    }

    /**
     * A null or invalid response keeps the current rows; only a valid one clears and refills them,
     * so reloading never duplicates groups.
     */
    private void Success(SectionalResponse object) {
        if (object != null) {
            if (object.isVaild()) {
                sectionalizationAdapter.clear();
                sectionalizationAdapter.addData(object.getGroupList());
            }
        }
    }

    /**
     * 设置联系人的分组
     */
    private void setMemSection() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        // groupId and friendId are added to the application-wide parameters for the move request.
        params.put("groupId", groupId);
        params.put("friendId", firendId);
        new Request<BaseResponse>().loadDataPost("/api/contacts/groupMember.json", BaseResponse.class, null, params,
                new Request.OnNetWorkListener<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse object) {
                        setMemSectionSuccess(object);
                    }

                    @Override
                    public void onError() {
                        // Errors pass null, which setMemSectionSuccess ignores, so the screen
                        // stays open with nothing shown.
                        setMemSectionSuccess(null);
                    }
                });

    }

    /**
     * 分组更新联系人列表
     *
     * @param obj
     */
    private void setMemSectionSuccess(BaseResponse obj) {
        if (obj != null) {
            if (obj.isVaild()) {
                // 更新联系人列表
                EventBus.getDefault().post(new EventBusObject("update_contact_session_list"));
                Map<String, String> opts = new HashMap<String, String>();
                opts.put("groupId", groupId);
                opts.put("groupName", groupName);
                EventBus.getDefault().post(new EventBusObject("update_contact_current_session_info", opts));
                //关闭当前界面
                finish();
            }
        }
    }

    private View.OnClickListener onclickListener = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.left_icon:
                    ContactMoveSectionActivity.this.finish();
                    break;
                case R.id.linear_add_section:
                    // 创建新的分组
                    CreateSectionDialog createSection = new CreateSectionDialog(ContactMoveSectionActivity.this, null);
                    createSection.tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object result) {
                            // A null result skips the reload; any non-null string reloads the rows
                            // through getResponse, which clears and refills the adapter.
                            String obj = (String) result;
                            if (obj != null) {
                                // 更新分组列表
                                getResponse();
                            }
                        }
                    });
                    break;
            }
        }
    };
}
