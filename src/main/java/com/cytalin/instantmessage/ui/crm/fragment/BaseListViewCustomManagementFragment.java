/*
 * Gives each pager page a single ListView built in code rather than inflated from a layout.
 */
package com.cytalin.instantmessage.ui.crm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A pager page that is one list; subclasses fill it in init.
 */
public abstract class BaseListViewCustomManagementFragment extends BaseCustomManagerFragment {
    protected ListView listview;

    public BaseListViewCustomManagementFragment() {
    }

    public BaseListViewCustomManagementFragment(String title, String keyid) {
        super(title, keyid);
    }

    /**
     * A new ListView is created on every onCreateView and handed to init before it is returned, so
     * subclasses attach adapters and listeners there. The listview field always points to the
     * newest view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listview = new ListView(getActivity());
        init(listview);
        return listview;
    }

    protected abstract void init(View v);
}
