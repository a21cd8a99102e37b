/*
 * Shows the organization tree fetched from the server, with each organization's members nested
 * under it, plus a name search over those members. onCreate wires the views, and getcontact posts
 * the request. Its callback contactSuccess switches between the tree list and an empty-state
 * panel, then flattens the response into treelist through treechildren and treememberlist and
 * rebuilds the adapter. While flattening, every member is also copied into childrenlist, which the
 * search box filters. A group-send tap calls send, which walks the stored response for the chosen
 * organization's members and opens the group-send screen.
 */
package com.cytalin.instantmessage.ui.organ.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.easemob.chatuidemo.activity.UserProfileActivity;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.FunctionItem;
import com.cytalin.instantmessage.ui.addressbook.entity.Children;
import com.cytalin.instantmessage.ui.addressbook.entity.Memberlist;
import com.cytalin.instantmessage.ui.addressbook.response.OrganResponse;
import com.cytalin.instantmessage.ui.groupsend.activity.GroupSendActivity;
import com.cytalin.instantmessage.ui.organ.adapter.OrganListAdapter;
import com.cytalin.instantmessage.ui.organ.adapter.OrganManageSearchMemAdapter;
import com.cytalin.instantmessage.ui.organ.adapter.TreeListViewAdapter;
import com.cytalin.instantmessage.ui.organ.bean.Node;
import com.cytalin.instantmessage.ui.organ.bean.Orginzed;
import com.cytalin.instantmessage.ui.organ.dialog.organ_dialog;
import com.cytalin.instantmessage.ui.organ.neworgan.NewCreateOrganActivity;
import com.cytalin.instantmessage.ui.organ.neworgan.NewInvitationAddActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/************************************************
 * @Description <组织架构>显示界面
 ***********************************************/

public class OrganListActivity extends BaseActivity implements
        OrganListAdapter.OnGroupSendListener {

    private OrganListAdapter mAdapter;
    /**
     * Last valid response, kept by initData so send can walk the original nested structure rather
     * than the flattened list.
     */
    private OrganResponse response;
    private TextView text_creat, text_join, text_later;
    private LinearLayout linear, linear1, linear2;
    private RelativeLayout relat;
    // -----------------------组织架构搜索功能----------------------------//
    private EditText query;
    private ImageView image_view;
    private ListView listView, search_listview;
    private OrganManageSearchMemAdapter search_Adapter;

    /**
     * Flat, depth-first node list handed to the tree adapter: each organization is followed by its
     * own members, then by its sub-organizations. It is rebuilt from scratch on every valid
     * response.
     */
    private List<Orginzed> treelist = new ArrayList<Orginzed>();
    /**
     * Every member of every organization, in tree order; a member listed under two organizations
     * appears twice. The search box filters only this list.
     */
    private List<Memberlist> childrenlist = new ArrayList<Memberlist>();
    /**
     * Members gathered by send for the group-send screen; emptied at the start of each send.
     */
    private List<Memberlist> Memberlist = new ArrayList<Memberlist>();
    private List<FunctionItem> l;
    /**
     * Unread count passed in through the "sumCount" extra, 0 when absent; it drives both the red
     * dot and the badge of the third option item.
     */
    private int sumCount;
    private ImageView iv_unread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.organ_list_activity);
        sumCount = getIntent().getIntExtra("sumCount", 0);
        // The loading dialog stays up until contactSuccess, which dismisses it on the success,
        // error and invalid-response paths alike.
        UIHelper.showDialogForLoading(this, "加载中...", false);
        setActionBarTitle(R.string.Organization);
        setLeftIcon(R.drawable.back, onclickListener);
        setRightIconVisibily(true, R.drawable.organization_ico_person,
                onclickListener);
        iv_unread = (ImageView) findViewById(R.id.iv_unread);
        // Only a positive count shows the dot; zero or a negative value hides it.
        if (sumCount > 0) {
            iv_unread.setVisibility(View.VISIBLE);
        } else {
            iv_unread.setVisibility(View.GONE);
        }
        text_later = (TextView) findViewById(R.id.text_later);
        text_creat = (TextView) findViewById(R.id.text_creat);
        text_join = (TextView) findViewById(R.id.text_join);
        linear1 = (LinearLayout) findViewById(R.id.linear1);
        linear2 = (LinearLayout) findViewById(R.id.linear2);
        relat = (RelativeLayout) findViewById(R.id.relat);
        text_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // "Later" only hides the empty-state panel; it does not retry the request.
                relat.setVisibility(View.GONE);
            }
        });
        text_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(OrganListActivity.this,
                        NewInvitationAddActivity.class));
            }
        });
        text_creat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(OrganListActivity.this,
                        NewCreateOrganActivity.class));
            }
        });
        listView = (ListView) findViewById(R.id.ListView);
        query = (EditText) findViewById(R.id.query);
        image_view = (ImageView) findViewById(R.id.image_view);
        linear = (LinearLayout) findViewById(R.id.linear);
        search_listview = (ListView) findViewById(R.id.search_listview);
        search_Adapter = new OrganManageSearchMemAdapter(OrganListActivity.this);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                          int arg3) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Any typed text swaps the search results in for the tree; clearing the box brings
                // the tree back.
                if (s.length() > 0) {
                    search_listview.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    search_listview.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
                // The adapter is emptied, reattached and refilled on every edit, so results always
                // reflect the whole current text. With empty text every named member matches, but
                // the result list is hidden then.
                search_Adapter.clear();
                search_listview.setAdapter(search_Adapter);
                search_Adapter.addData(search(query.getText().toString(),
                        childrenlist));
            }
        });
        search_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Rows here are the Node objects built by search, so the member id and Huanxin id
                // come straight from the matching member.
                Node list = (Node) parent.getAdapter().getItem(position);
                startActivity(new Intent(OrganListActivity.this,
                        UserProfileActivity.class)
                        .putExtra("keyid", list.getMemberId())
                        .putExtra("huanxinid", list.getHuanxinid()));
            }
        });
        // The empty-data image is a square half the screen width, e.g. 540 x 540 px on a 1080 px
        // wide screen.
        int width = DisplayUtil.widthPixels * 1 / 2;
        ViewGroup.LayoutParams para;
        para = image_view.getLayoutParams();
        para.height = width;
        para.width = width;
        image_view.setLayoutParams(para);
        image_view.setBackgroundResource(R.drawable.organ_nodata);
        initOptionData();
        getcontact();
    }

    /**
     * Shared by the action bar's left and right icons and dispatched on the clicked view's id.
     */
    private View.OnClickListener onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            switch (arg0.getId()) {
                case R.id.left_icon:// 返回
                    finish();
                    break;
                case R.id.right_icon:// 通讯人员
                    startActivity(new Intent(OrganListActivity.this,
                            OrganManagementActivity.class));
                    break;
            }
        }
    };

    // -------------------------------搜索---------------------------------//
    public List<Node> search(String keyWord, List<Memberlist> list) {
        List<Node> Search_a = new ArrayList<Node>();
        Pattern pattern = null;
        Matcher matcher = null;
        // the typed text is matched literally, not as a regular expression
        pattern = Pattern.compile(Pattern.quote(keyWord));
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i).getRealName();
            if (StringUtils.isEmpty(str)) {
                continue;
            }
            matcher = pattern.matcher(str);
            if (matcher.find()) {
                Node node = new Node(null, null, list.get(i).getRealName(),
                        list.get(i).getPhotoPath(), null, list.get(i)
                        .getMemberId(), list.get(i).getHuanxinId(), -1,
                        list.get(i).getPositionName(), null, -1, -1, null);
                Search_a.add(node);
            }
        }

        return Search_a;
    }

    /**
     * Posts the common parameters to the organization member tree endpoint. A network error is
     * routed into contactSuccess(null) so the loading dialog still closes and the empty panel
     * appears.
     */
    private void getcontact() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        Request<OrganResponse> request = new Request<OrganResponse>();
        request.loadDataPost("/api/organ/organMemberTree.json",
                OrganResponse.class, null, params,
                new Request.OnNetWorkListener<OrganResponse>() {
                    @Override
                    public void onSuccess(OrganResponse object) {
                        contactSuccess(object);
                    }
                    @Override
                    public void onError() {
                        contactSuccess(null);
                    }

                });

    }

    /**
     * A null object (network error) shows the empty panel. A valid response picks the panel or the
     * list by whether the top-level result list is empty, then rebuilds the data and the adapter.
     * An invalid response leaves the views and the data untouched and only closes the dialog.
     */
    private void contactSuccess(OrganResponse object) {
        if (object == null) {
            relat.setVisibility(View.VISIBLE);
            linear.setVisibility(View.GONE);
        } else {
            if (object.isVaild()) {
                if (object.getResultList().size() > 0) {
                    relat.setVisibility(View.GONE);
                    linear.setVisibility(View.VISIBLE);
                }
                else {
                    relat.setVisibility(View.VISIBLE);
                    linear.setVisibility(View.GONE);
                }
                initData(object);
                setadapter();
            }
        }

        UIHelper.hideDialogForLoading();
    }

    private void showdialog() {
        organ_dialog attention_dialog = new organ_dialog(OrganListActivity.this);
        attention_dialog.tipShow(new BaseDialog.TipCallBack() {
            @Override
            public void tipCallBack(Object result) {
            }
        });
    }

    /**
     * A new adapter is built from treelist on every load. If its constructor throws, the exception
     * is only printed, and the list gets whatever mAdapter held before, which is null the first
     * time.
     */
    private void setadapter() {
        try {
            mAdapter = new OrganListAdapter(listView, this, treelist, 10);
            mAdapter.setOnGroupSendListener(this);
            mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {
                    // Organization rows are built with an empty member id, so only member leaves
                    // open a profile.
                    if (node.isLeaf() && !StringUtils.isEmpty(node.getMemberId())) {
                        startActivity(new Intent(OrganListActivity.this,
                                UserProfileActivity.class).putExtra("keyid",
                                node.getMemberId()).putExtra("huanxinid",
                                node.getHuanxinid()));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        listView.setAdapter(mAdapter);

    }

    /**
     * Both lists are cleared first so a reload from onResume does not duplicate rows. Each
     * top-level organization keeps the parent id the server gave it.
     */
    private void initData(OrganResponse object) {
        treelist.clear();
        childrenlist.clear();
        response = object;
        for (int i = 0; i < object.getResultList().size(); i++) {
            Children children = object.getResultList().get(i);
            if (children != null) {
                String parentId = children.getParentsId();
                treechildren(children, parentId);
            }
        }

    }

    /**
     * Every member node gets the fixed id "-1" and the organization's id as parent. Rows are told
     * apart by member id rather than by node id.
     */
    public void treememberlist(List<Memberlist> list, String parentId) {
        for (int z = 0; z < list.size(); z++) {
            Memberlist mem = list.get(z);
            Orginzed tree1 = new Orginzed("-1", parentId, mem.getRealName(),
                    mem.getPhotoPath(), mem.getJoinFlag(), mem.getMemberId(),
                    mem.getHuanxinId(), 1, mem.getPositionName(), "false", -1,
                    -1, null);
            treelist.add(tree1);
        }
    }

    /**
     * Pre-order flattening that adds the organization, then its members, then recurses with this
     * organization's id as the children's parent. For example, A holding member m1 and
     * sub-organization B holding m2 yields [A, m1, B, m2], with m1 under A and B and m2 under B.
     */
    public void treechildren(Children parent, String parentId) {
        Orginzed tree1 = new Orginzed(parent.getId(), parentId,
                parent.getOrganName(),  "", "", "", "", 0, "",
                "false", -1, -1, parent.getOrganFlag());
        treelist.add(tree1);
        List<Memberlist> memList1 = parent.getMemberList();
        if (memList1 != null) {
            // Members are also collected here for the search list, so search sees exactly the
            // members placed in the tree.
            childrenlist.addAll(memList1);
            treememberlist(memList1, parent.getId());
        }
        List<Children> childrens = parent.getChildren();
        if (childrens != null) {
            for (int j = 0; j < childrens.size(); j++) {
                Children children = childrens.get(j);
                if (children != null) {
                    treechildren(children, parent.getId());
                }
            }
        }

    }

    /**
     * Collects every member in the subtree of the organization with the given id, searching all
     * top-level trees. The list is passed as a Serializable extra. If no organization matches, an
     * empty list is sent.
     */
    @Override
    public void send(String id) {
        Memberlist.clear();

        for (int i = 0; i < response.getResultList().size(); i++) {
            getlist2(response.getResultList().get(i), id);
        }
        startActivity(new Intent(OrganListActivity.this,
                GroupSendActivity.class).putExtra("list",
                (Serializable) Memberlist));
    }

    /**
     * Depth-first search for an organization whose id equals id; a match collects its whole
     * subtree and is not searched further. id must be non-null because equals is called on it.
     */
    public void getlist2(Children parent, String id) {
        if (id.equals(parent.getId())) {
            getlist(parent);
        } else {
            List<Children> childrens = parent.getChildren();
            if (childrens != null) {
                for (int j = 0; j < childrens.size(); j++) {
                    Children children = childrens.get(j);
                    if (children != null) {
                        getlist2(children, id);
                    }
                }
            }
        }
    }

    /**
     * Adds this organization's members, then those of every descendant, so a parent's group send
     * also reaches sub-organization members. Members listed in several organizations are added
     * once per listing.
     */
    public void getlist(Children parent) {
        List<Memberlist> memList1 = parent.getMemberList();
        if (memList1 != null) {
            Memberlist.addAll(memList1);
        }
        List<Children> childrens = parent.getChildren();
        if (childrens != null) {
            for (int j = 0; j < childrens.size(); j++) {
                Children children = childrens.get(j);
                if (children != null) {
                    getlist(children);
                }
            }
        }

    }

    /**
     * Builds four option entries. Only the third carries a badge, shown when sumCount > 0 with the
     * count as text, e.g. 3 gives "3".
     */
    private void initOptionData() {
        l = new ArrayList<FunctionItem>();
        l.add(new FunctionItem(R.drawable.task_function_01,
                R.string.organ_management_create_organ, 1, false, null));
        l.add(new FunctionItem(R.drawable.task_function_01,
                R.string.organ_management_approval, 2, false, null));
        l.add(new FunctionItem(R.drawable.task_function_01,
                R.string.organ_management_approval_list, 3, sumCount > 0, ""
                + sumCount));
        l.add(new FunctionItem(R.drawable.task_function_01,
                R.string.organ_management_add_list, 4));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Android calls onResume right after onCreate, so the first launch sends two requests. Each
     * later return to this screen reloads the tree.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getcontact();
    }
}
