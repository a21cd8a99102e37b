package com.cytalin.instantmessage.ui.crm.fragment;

import android.os.Bundle;

import com.cytalin.instantmessage.ui.crm.view.parallaxHeaderViewPager.ScrollTabHolderFragment;

/**
 * A page of the customer, contact and lead pagers: its tab title, the id it shows (keyid) and its
 * position in the pager, which subclasses read back from the "position" argument.
 */
public class BaseCustomManagerFragment extends ScrollTabHolderFragment {
    public String title;
    public String keyid;
    public String type = "";
    public boolean isRequestSuccess;

    public BaseCustomManagerFragment() {
    }

    public BaseCustomManagerFragment(String title) {
        this.title = title;
    }

    public BaseCustomManagerFragment(String title, String keyid) {
        this.title = title;
        this.keyid = keyid;
    }

    public BaseCustomManagerFragment setPosition(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        setArguments(args);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setEditStatus(boolean isEdit) {
    }

    public void setPagerCurrentItem() {
    }
}
