package com.cytalin.instantmessage.ui.newcontract.fragment;

import android.support.v4.app.Fragment;

/**
 * A titled page of a contract or asset detail pager.
 */
public class BaseContractFragment extends Fragment {
    protected String title;

    public String getTitle() {
        return title;
    }
}
