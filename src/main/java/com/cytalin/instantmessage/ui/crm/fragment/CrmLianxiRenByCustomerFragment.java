/*
 * Lists the contacts of the customer in keyid: init attaches the adapter and posts the request,
 * and a valid response replaces the adapter's contents. Before display, each contact gets a sort
 * letter taken from the first letter of the pinyin of its name.
 */
package com.cytalin.instantmessage.ui.crm.fragment;

import android.view.View;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.addbooklist.CharacterParser;
import com.cytalin.instantmessage.ui.crm.adapter.CrmContactAdapter;
import com.cytalin.instantmessage.ui.crm.model.CrmContactModel;
import com.cytalin.instantmessage.ui.crm.response.CrmContactResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CrmLianxiRenByCustomerFragment extends BaseListViewCustomManagementFragment {
    private CrmContactAdapter adapter;
    private CharacterParser characterParser;//汉字转拼音工具类
    /**
     * Replaced by the returned list after each valid response.
     */
    public List<CrmContactModel> contactModels = new ArrayList<>();
    private String searchcontent;

    public CrmLianxiRenByCustomerFragment() {
    }

    public CrmLianxiRenByCustomerFragment(String title, String keyId) {
        super(title, keyId);
    }

    @Override
    protected void init(View v) {
        characterParser = CharacterParser.getInstance();
        adapter = new CrmContactAdapter(getActivity());
        listview.setAdapter(adapter);
        getContactList();
    }

    private void getContactList() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("customerId", keyid);
        new Request<CrmContactResponse>().loadDataPost(HttpConfig.CRM_CONTACT_LIST_BY_CUSTOMER, CrmContactResponse.class, null, params, new Request.OnNetWorkListener<CrmContactResponse>() {
            @Override
            public void onSuccess(CrmContactResponse object) {
                getContactListSuccess(object);
            }

            @Override
            public void onError() {
                getContactListSuccess(null);
            }
        });
    }

    private void getContactListSuccess(CrmContactResponse object) {
        // An invalid response or a null list keeps the rows already shown.
        if (object != null && object.isVaild() && object.getList() != null) {
            contactModels = filledData(object.getList());
            adapter.clear();
            adapter.addData(contactModels);
        }
    }

    /**
     * Changes the models in place and returns the same list.
     */
    private List<CrmContactModel> filledData(List<CrmContactModel> m) {
        for (CrmContactModel sortModel : m) {
            String pinyin = characterParser.getSelling(sortModel.getContactName());
            String sortString;
            // A name that gives no pinyin is grouped under "#".
            if ("".equals(pinyin)) {
                sortString = "#";
            } else {
                sortString = pinyin.substring(0, 1).toUpperCase();
            }
            // Only A–Z becomes a sort letter, so "zhang" gives "Z" while a leading digit or symbol
            // falls to "#".
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
        }
        return m;
    }
}
