/*
 * Shows the user's contact groups in a drag-reorderable list and sends the new order back to the
 * server. The group list is fetched once on creation and again whenever the create or edit dialog
 * returns a non-null title; each successful fetch replaces the adapter's contents. Tapping a group
 * opens the edit dialog, the add row opens it with no group, and 完成 posts the groups' keyIds in
 * their current list order. Only a valid reply to that post broadcasts
 * "update_contact_session_list" and closes the screen.
 */
package com.cytalin.instantmessage.ui.addressbook;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.view.DragListView;
import com.cytalin.instantmessage.ui.addressbook.adapter.SectionalizationAdapter;
import com.cytalin.instantmessage.ui.addressbook.dialog.CreateSectionDialog;
import com.cytalin.instantmessage.ui.addressbook.entity.SectionalGroupList;
import com.cytalin.instantmessage.ui.addressbook.response.SectionalResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 分组管理
 */
public class SectionalizationActivity extends BaseActivity {

    /**
     * getSectionIds reads the adapter's list in its current order, so whatever order the list
     * holds when 完成 is tapped is the order sent.
     */
    private DragListView dragListView;
    private SectionalizationAdapter sectionalizationAdapter;
    private LinearLayout linear_add_section;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set before initView looks up views, initView must create the
        // adapter before initData's reply fills it, and setListener needs the views initView
        // found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sectionalization);
        setImmergeState();
        initView();
        initData();
        setListener();
    }

    private void initView() {
        setActionBarTitle("分组管理");
        dragListView = (DragListView) findViewById(R.id.drag_list);
        dragListView.setDragBackgroundColor(ColorUtil.getColorById(this, R.color.gray_holo_light));
        sectionalizationAdapter = new SectionalizationAdapter(this);
        dragListView.setAdapter(sectionalizationAdapter);
        linear_add_section = (LinearLayout) findViewById(R.id.linear_add_section);
    }

    private void setListener() {
        dragListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes every adapter item is a SectionalGroupList.
                SectionalGroupList section = (SectionalGroupList) parent.getAdapter().getItem(position);
                // A group whose memberId equals its keyId opens no dialog and cannot be edited
                // here; getMemberId must not be null or equals throws.
                if (!section.getMemberId().equals(section.getKeyId())) {
                    CreateSectionDialog createSection = new CreateSectionDialog(SectionalizationActivity.this, section);
                    createSection.tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object objcet) {
                            // Only a non-null String from the dialog reloads the list; a null
                            // result leaves it unchanged.
                            String title = (String) objcet;
                            if (title != null) {
                                getResponse();
                            }
                        }
                    });
                }
            }
        });
        // One listener serves both the 完成 text and the add-section row and tells them apart by
        // view id.
        setRightText("完成", true, onclickListener);
        linear_add_section.setOnClickListener(onclickListener);
    }

    private View.OnClickListener onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.right_text:
                    dragGroup();
                    break;
                case R.id.linear_add_section:
                    // Passing a null group opens the dialog in create mode, unlike the item click,
                    // which passes the tapped group.
                    CreateSectionDialog createSection = new CreateSectionDialog(SectionalizationActivity.this, null);
                    createSection.tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object objcet) {
                            String title = (String) objcet;
                            if (title != null) {
                                getResponse();
                            }

                        }
                    });
                    break;
            }
        }
    };

    public void initData() {
        getResponse();
    }

    private void getResponse() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        new Request<SectionalResponse>().loadDataPost("/api/contacts/groupList.json", SectionalResponse.class, null, params,
                new Request.OnNetWorkListener<SectionalResponse>() {
                    @Override
                    public void onSuccess(SectionalResponse object) {
                        Success(object);
                    }

                    @Override
                    public void onError() {
                        // A network error is routed to Success with null, which changes nothing,
                        // so the list keeps its previous contents.
                        Success(null);
                    }
                }

        );
    }

    /**
     * clear runs before addData so a reload replaces the groups instead of appending duplicates; a
     * null or invalid response skips both and keeps the old rows.
     */
    private void Success(SectionalResponse object) {
        if (object != null && object.isVaild()) {
            sectionalizationAdapter.clear();
            sectionalizationAdapter.addData(object.getGroupList());
        }
    }

    private void dragGroup() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        String groupIds = getSectionIds();
        // With no groups the id string is empty, so no request is sent and the screen stays open.
        if (!StringUtils.isEmpty(groupIds)) {
            params.put("groupIds", getSectionIds());
            new Request<SectionalResponse>().loadDataPost("/api/contacts/groupDrag.json", SectionalResponse.class, null, params,
                    new Request.OnNetWorkListener<SectionalResponse>() {
                        @Override
                        public void onSuccess(SectionalResponse object) {
                            // A null or invalid reply, like onError, leaves the screen open with
                            // no message shown.
                            if (object != null && object.isVaild()) {
                                EventBus.getDefault().post(new EventBusObject("update_contact_session_list"));
                                finish();
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    }

            );
        }
    }

    /**
     * Joins keyIds with commas in list order, e.g. keyIds 3, 7, 9 build "3,7,9," and the trailing
     * comma is then cut to give "3,7,9"; an empty list yields "".
     */
    private String getSectionIds() {
        List<SectionalGroupList> list = sectionalizationAdapter.getList();
        StringBuilder sb = new StringBuilder();
        for (SectionalGroupList g : list) {
            sb.append(g.getKeyId());
            sb.append(",");
        }
        String result = sb.toString();
        // The blank check keeps lastIndexOf from returning -1 on an empty string, which would make
        // substring throw.
        if (!StringUtils.isBlank(result)) {
            result = result.substring(0, result.lastIndexOf(","));
        }
        return result;
    }

}
