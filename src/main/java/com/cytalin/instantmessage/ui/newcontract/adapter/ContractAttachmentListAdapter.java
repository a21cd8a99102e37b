/*
 * Fills a contract attachment list with one row per ContractAttachmentEntity, showing the
 * attachment name and creation date. convertToView inflates a row only when no recycled one is
 * given and caches its two text views in a holder tag. On every call it writes the entity that
 * getItem returns for the position into those views.
 */
package com.cytalin.instantmessage.ui.newcontract.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.newcontract.model.ContractAttachmentEntity;
import com.cytalin.instantmessagetest.R;

/**
 * 合同附件列表Adapter
 */

public class ContractAttachmentListAdapter extends MyBaseAdapter<ContractAttachmentEntity> {

    public ContractAttachmentListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        ContractAttachmentViewHolder contractAttachmentViewHolder = null;
        if (convertView == null) {
            contractAttachmentViewHolder = new ContractAttachmentViewHolder();
            // Inflating against the parent without attaching it lets the layout's top-level size
            // attributes take effect, while the list view is still the one that adds the row.
            convertView = mInflater.inflate(R.layout.contract_attachmentlist_item, parent, false);
            contractAttachmentViewHolder.tv_contract_attachment_name = (TextView) convertView.findViewById(R.id.tv_contract_attachment_name);
            contractAttachmentViewHolder.tv_contract_attachment_time = (TextView) convertView.findViewById(R.id.tv_contract_attachment_time);
            convertView.setTag(contractAttachmentViewHolder);
        } else {
            contractAttachmentViewHolder = (ContractAttachmentViewHolder) convertView.getTag();
        }

        // Both text views are set on every call, for new and recycled rows alike, so a reused row
        // never keeps the previous item's name or date.
        ContractAttachmentEntity contractAttachmentEntity = getItem(position);
        contractAttachmentViewHolder.tv_contract_attachment_name.setText(contractAttachmentEntity.getAttName());
        contractAttachmentViewHolder.tv_contract_attachment_time.setText(contractAttachmentEntity.getCreateDate());
        return convertView;
    }

    private final static class ContractAttachmentViewHolder {
        TextView tv_contract_attachment_name;
        TextView tv_contract_attachment_time;
    }
}
