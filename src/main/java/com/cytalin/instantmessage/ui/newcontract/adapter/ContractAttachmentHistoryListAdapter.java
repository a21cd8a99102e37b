/*
 * Supplies rows for a contract attachment history list. Each row is inflated from
 * contract_attachment_detail_item and has version, version description, creator, creation time and
 * file fields. convertToView keeps the looked-up child views in a ContractAttachmentHistoryHolder
 * tag, so recycled rows skip the lookups. No entity values are written into the rows in this
 * class.
 */
package com.cytalin.instantmessage.ui.newcontract.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.view.TitleAlignLeftView;
import com.cytalin.instantmessage.ui.crm.view.TitleExtraAlignLeftView;
import com.cytalin.instantmessage.ui.newcontract.model.ContractAttachmentHistoryEntity;
import com.cytalin.instantmessagetest.R;

/**
 * 合同附件历史
 */

public class ContractAttachmentHistoryListAdapter extends MyBaseAdapter<ContractAttachmentHistoryEntity> {

    public ContractAttachmentHistoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // Reports a fixed count of 20 that reads no list, so the list view asks for 20 rows
        // whatever items have been set.
        return 20;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        ContractAttachmentHistoryHolder contractAttachmentHistoryHolder = null;
        // A null convertView means the list has no recycled row to hand back, so a new row is
        // inflated and its children are found once and cached in the tag.
        if (convertView == null) {
            contractAttachmentHistoryHolder = new ContractAttachmentHistoryHolder();
            // With a null root, the layout_ attributes on the row layout's top element have no
            // parent to be resolved against, so they are ignored.
            convertView = mInflater.inflate(R.layout.contract_attachment_detail_item, null);

            contractAttachmentHistoryHolder.titleview_contract_attachment_version = (TitleAlignLeftView) convertView.findViewById(R.id.titleview_contract_attachment_version);
            contractAttachmentHistoryHolder.linear_contract_attachment_info_show = (LinearLayout) convertView.findViewById(R.id.linear_contract_attachment_info_show);
            contractAttachmentHistoryHolder.titleview_contract_attachment_version_desc = (TitleExtraAlignLeftView) convertView.findViewById(R.id.titleview_contract_attachment_version_desc);
            contractAttachmentHistoryHolder.titleview_contract_attachment_created = (TitleAlignLeftView) convertView.findViewById(R.id.titleview_contract_attachment_created);
            contractAttachmentHistoryHolder.titleview_contract_attachment_created_time = (TitleAlignLeftView) convertView.findViewById(R.id.titleview_contract_attachment_created_time);
            contractAttachmentHistoryHolder.linear_contract_attachment_file_show = (LinearLayout) convertView.findViewById(R.id.linear_contract_attachment_file_show);
            contractAttachmentHistoryHolder.tv_contract_attachment_name = (TextView) convertView.findViewById(R.id.tv_contract_attachment_name);
            contractAttachmentHistoryHolder.iv_contract_attachment_download_icon = (ImageView) convertView.findViewById(R.id.iv_contract_attachment_download_icon);
            contractAttachmentHistoryHolder.tv_contract_attachment_size = (TextView) convertView.findViewById(R.id.tv_contract_attachment_size);
            contractAttachmentHistoryHolder.tv_contract_attachment_more = (TextView) convertView.findViewById(R.id.tv_contract_attachment_more);
            convertView.setTag(contractAttachmentHistoryHolder);
        } else {
            // A recycled row already carries the holder from its first inflation, so its views are
            // read from the tag instead of searched for again.
            contractAttachmentHistoryHolder = (ContractAttachmentHistoryHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Caches one row's ten child views: three title views for version, creator and creation time,
     * the version description view, the two linear sections for info and file, and the file name,
     * download icon, size and "more" views.
     */
    private final static class ContractAttachmentHistoryHolder {
        TitleAlignLeftView titleview_contract_attachment_version;
        LinearLayout linear_contract_attachment_info_show;
        TitleExtraAlignLeftView titleview_contract_attachment_version_desc;
        TitleAlignLeftView titleview_contract_attachment_created;
        TitleAlignLeftView titleview_contract_attachment_created_time;
        LinearLayout linear_contract_attachment_file_show;
        TextView tv_contract_attachment_name;
        ImageView iv_contract_attachment_download_icon;
        TextView tv_contract_attachment_size;
        TextView tv_contract_attachment_more;
    }
}
