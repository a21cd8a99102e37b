package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;

import com.cytalin.instantmessage.ui.approval.adapter.ApprovalAddFileShowAdapter;

/**
 * The attached files of a CRM form, with the add-a-file cell last.
 */
public class CrmAddFileShowAdapter extends ApprovalAddFileShowAdapter {

    public CrmAddFileShowAdapter(Context context) {
        super(context);
    }
}
