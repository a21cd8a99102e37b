package com.cytalin.instantmessage.ui.crm.adapter;

import android.support.v4.app.FragmentManager;

/**
 * The customer, contact and lead pagers: the same pager as the contact one.
 */
public class CustomerManagementPageAdapter extends LinXinRenManagementPageAdapter {

    public CustomerManagementPageAdapter(FragmentManager fm) {
        super(fm);
    }
}
