/*
 * The likes tab reuses the whole lifecycle of the comments tab and overrides only two hooks: the
 * adapter it shows and the rows it takes from the loaded record. Those rows are the thumb list
 * instead of the comment list.
 */
package com.cytalin.instantmessage.ui.crm.fragment;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.adapter.CrmCusGenjinDetailZanAdapter;
import com.cytalin.instantmessage.ui.crm.response.CrmCusGenjinDetailResponse;

import java.util.List;

/**
 * The likes tab of a follow-up record.
 */
public class CrmCusGenjinZanFragment extends CrmGenjinCommentFragment {

    public static CrmCusGenjinZanFragment newInstance() {
        return new CrmCusGenjinZanFragment();
    }

    @Override
    protected MyBaseAdapter createAdapter() {
        return new CrmCusGenjinDetailZanAdapter(getActivity());
    }

    @Override
    protected List rows(CrmCusGenjinDetailResponse response) {
        return response.getThumbList();
    }
}
