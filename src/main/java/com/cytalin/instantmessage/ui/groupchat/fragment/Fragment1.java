/*
 * Shows the user's contacts as checkable rows, grouped by initial letter, and toggles the picks in
 * GroupChatActivity2.selectedNodeMap. onCreateView inflates the view once and caches it. initView
 * stores parameters in a static bundle, wires the header row to open Contacts_Activity and
 * requests the contact list. On a valid reply, initData builds User rows with a header letter, and
 * assignment sorts them and attaches PickContactAdapter. Each row's checkbox mirrors the shared
 * map, and an "update_creategroup_fromcontact" event redraws the rows after picks change
 * elsewhere.
 */
package com.cytalin.instantmessage.ui.groupchat.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.easemob.util.HanziToPinyin;
import com.cytalin.easemob.chatuidemo.adapter.ContactAdapter;
import com.cytalin.easemob.chatuidemo.domain.User;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.Contacts_Activity;
import com.cytalin.instantmessage.ui.addressbook.response.ContactResponse;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.groupchat.GroupChatActivity2;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Fragment1 extends BaseFragment {
    private View view;
    private ListViewForScrollView listView;
    private RelativeLayout relat;
    private List<User> alluserList;
    private PickContactAdapter contactAdapter;
    private Map<String, String> params;
    protected boolean isCreatingNewGroup;
    /**
     * Shared by all instances: every newInstance call replaces it. initView and the header click
     * always use the latest bundle, not necessarily this fragment's own arguments.
     */
    private static Bundle bundle;

    public static Fragment newInstance() {
        Fragment1 fragment = new Fragment1();
        bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is cached across onCreateView calls, so the loaded list and its adapter survive
        // when the pager re-creates the view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragmentconstantlist, container, false);
            initView();
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // Subscribes so onEventMainThread receives events; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // These values reach Contacts_Activity inside the "bundle" extra when the header row is
        // tapped.
        bundle.putString("paramKey", "group");
        bundle.putString("paramValue", "");

        listView = (ListViewForScrollView) view.findViewById(R.id.list);
        listView.setFocusable(false);

        relat = (RelativeLayout) view.findViewById(R.id.relat);
        getcontact();
        relat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent organization = new Intent(getActivity(), Contacts_Activity.class);
                organization.putExtra("bundle", bundle);
                getActivity().startActivity(organization);
            }
        });

    }

    /**
     * Posts the app's base parameters to the contacts endpoint. The error path passes null, which
     * contactSuccess ignores.
     */
    private void getcontact() {
        params = InstantMessageApplication.getInstance().getParams_2();
        new Request<>()
                .loadDataPost("/api/contacts/contactsList.json", ContactResponse.class, null, params, new Request.OnNetWorkListener<ContactResponse>() {
                    @Override
                    public void onSuccess(ContactResponse object) {
                        contactSuccess(object);
                    }

                    @Override
                    public void onError() {
                        contactSuccess(null);
                    }
                });

    }

    /**
     * Only a non-null, valid reply fills the list; otherwise the list stays empty with no message.
     */
    private void contactSuccess(ContactResponse object) {

        if (object != null) {
            if (object.isVaild()) {
                initData(object);
            }
        }
    }

    /**
     * The friend id becomes the row's keyid, which later keys the shared selection map; the
     * huanxin id is stored as voipid.
     */
    private void initData(ContactResponse object) {
        alluserList = new ArrayList<>();
        for (int j = 0; j < object.getContactsList().size(); j++) {
            User list = new User();
            list.setUsername(object.getContactsList().get(j).getRealName());
            list.setVoipid(object.getContactsList().get(j).getHuanxinId());
            list.setKeyid(object.getContactsList().get(j).getFriendId());
            list.setPhotopath(object.getContactsList().get(j).getPhotoPath());
            // The header is "#" for an empty name or one starting with a digit. Otherwise it is
            // the uppercase first pinyin letter of the first character, e.g. "张" gives "Z" and
            // "anna" gives "A".
            if (StringUtils.isEmpty(object.getContactsList().get(j).getRealName())) {
                list.setHeader("#");
            } else {
                if (Character.isDigit(object.getContactsList().get(j).getRealName().charAt(0))) {
                    list.setHeader("#");
                } else {
                    list.setHeader(HanziToPinyin.getInstance().get(object.getContactsList().get(j).getRealName().substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
                    char header = list.getHeader().toLowerCase().charAt(0);
                    // Any header outside a–z after conversion, such as one from "@", becomes "#".
                    if (header < 'a' || header > 'z') {
                        list.setHeader("#");
                    }
                }
            }


            alluserList.add(list);
        }


        assignment();
    }

    private void assignment() {
        // Sorts by header string; "#" orders before "A"–"Z", so those rows come first.
        // Collections.sort is stable, so contacts sharing a letter keep the server's order.
        Collections.sort(alluserList, new Comparator<User>() {

            @Override
            public int compare(User lhs, User rhs) {
                return lhs.getHeader().compareTo(rhs.getHeader());
            }
        });
        // A new adapter is built on each successful load, replacing any earlier one.
        contactAdapter = new PickContactAdapter(getActivity(), R.layout.row_contact_with_imageview, alluserList);

        listView.setAdapter(contactAdapter);

    }

    public void back(View view) {
        getActivity().finish();
    }

    private class PickContactAdapter extends ContactAdapter {

        public PickContactAdapter(Context context, int resource, List<User> users) {
            super(context, resource, users);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            // Rows may be recycled through convertView, so setView resets the checkbox state and
            // its listener on every call.
            final String huanxinid = getItem(position).getVoipid();
            final String photopath = getItem(position).getPhotopath();
            final String memberid = getItem(position).getKeyid();
            final String username = getItem(position).getUsername();
            final ImageView checkBox = ((ImageView) view.findViewById(R.id.checkbox));
            final ImageView iv_view = (ImageView) view.findViewById(R.id.avatar);
            setView(position, huanxinid, checkBox, iv_view, photopath, memberid, username);
            return view;
        }

        private void setView(final int position, final String huanxinid, final ImageView checkBox, final ImageView iv_view, final String photopath, final String memberid, final String username) {
            {
                ImageLoader.getInstance().displayImage(photopath, iv_view, InstantMessageApplication.userLogoDisplayImgOption);
                // The checked state comes only from the shared map, so rows agree with picks made
                // on other pages.
                if (GroupChatActivity2.selectedNodeMap.containsKey(memberid)) {
                    checkBox.setSelected(true);
                } else {
                    checkBox.setSelected(false);
                }
                checkBox.setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Toggles by member id. A new Node holds just the member id,
                                // huanxin id and name, which are the fields setResult reads.
                                if (GroupChatActivity2.selectedNodeMap.containsKey(memberid)) {
                                    GroupChatActivity2.selectedNodeMap.remove(memberid);
                                } else {

                                    Node node = new Node();
                                    node.setMemberId(memberid);
                                    node.setHuanxinid(huanxinid);
                                    node.setName(username);
                                    GroupChatActivity2.selectedNodeMap.put(memberid, node);

                                }
                                // Redraws so the tapped checkbox shows its new state.
                                notifyDataSetChanged();
                            }
                        }
                );
            }
        }
    }

    /**
     * Called on the main thread. The adapter check skips the refresh while the contact list has
     * not loaded yet.
     */
    public void onEventMainThread(EventBusObject event) {
        String type = event.getType();
        // 联系人列表可能尚未加载完成
        if ("update_creategroup_fromcontact".equals(type) && contactAdapter != null) {
            contactAdapter.notifyDataSetChanged();
        }
    }
}
