/*
 * Backs an editable list of social resource entries, each with name, relationship, phone and
 * description fields plus a left icon. Edits flow straight back into the bound
 * SocietyResourceEntity through CrmListEditView text callbacks, so the adapter's list itself holds
 * the form data. An entry whose leftIconStatus is true shows an add icon, and tapping it appends a
 * new entry built with false. Any other entry shows a delete icon, and tapping it removes that
 * entry. Both actions refresh the list.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.SocietyResourceEntity;
import com.cytalin.instantmessage.ui.crm.view.CrmListEditView;
import com.cytalin.instantmessagetest.R;

public class ContactAddShehuiSourceAdapter extends MyBaseAdapter<SocietyResourceEntity> {


    public ContactAddShehuiSourceAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View convertToView(final int position, View contentView, ViewGroup parent) {
        MyViewHodler viewHodler = null;

        // A holder is made once per inflated view and kept in its tag.
        if (contentView == null) {
            contentView = View.inflate(mContext, R.layout.item_contact_shehui_source_adapter, null);
            viewHodler = new MyViewHodler();
            viewHodler.name = (CrmListEditView) contentView.findViewById(R.id.name);
            viewHodler.relation = (CrmListEditView) contentView.findViewById(R.id.relation);
            viewHodler.phone = (CrmListEditView) contentView.findViewById(R.id.phone);
            viewHodler.discrption = (CrmListEditView) contentView.findViewById(R.id.discrption);
            viewHodler.lefticon = (ImageView) contentView.findViewById(R.id.lefticon);
            viewHodler.leftIconFF = contentView.findViewById(R.id.leftIconFF);
            contentView.setTag(viewHodler);
        } else {
            viewHodler = (MyViewHodler) contentView.getTag();
        }
        final SocietyResourceEntity resourceEntity = getItem(position);

        // leftIconStatus picks both the icon and what a tap on the icon area does below.
        if (resourceEntity.leftIconStatus) {
            viewHodler.lefticon.setBackgroundResource(R.drawable.crm_cus_add);
        } else {
            viewHodler.lefticon.setBackgroundResource(R.drawable.crm_delete);
        }
        // Listeners are set again on every bind, so a recycled row writes into the entity now at
        // this position, not the one it showed before.
        viewHodler.name.setGetEditTxtListener(new CrmListEditView.GetEditTxtListener() {
            @Override
            public void callBackTxt(String name) {
                resourceEntity.setName(name);
            }
        });

        viewHodler.relation.setGetEditTxtListener(new CrmListEditView.GetEditTxtListener() {
            @Override
            public void callBackTxt(String name) {
                resourceEntity.setRelationShip(name);
            }
        });
        viewHodler.phone.setGetEditTxtListener(new CrmListEditView.GetEditTxtListener() {
            @Override
            public void callBackTxt(String name) {
                resourceEntity.setPhone(name);
            }
        });
        viewHodler.discrption.setGetEditTxtListener(new CrmListEditView.GetEditTxtListener() {
            @Override
            public void callBackTxt(String name) {
                resourceEntity.setDiscription(name);
            }
        });
        // A null or empty value is written as "" so a recycled row never keeps another entry's
        // text; the same holds for the three fields below.
        if (!TextUtils.isEmpty(resourceEntity.getName())) {
            viewHodler.name.setText(resourceEntity.getName());
        }else{
            viewHodler.name.setText("");
        }

        if (!TextUtils.isEmpty(resourceEntity.getRelationShip())) {
            viewHodler.relation.setText(resourceEntity.getRelationShip());
        }else{
            viewHodler.relation.setText("");
        }
        if (!TextUtils.isEmpty(resourceEntity.getPhone())) {
            viewHodler.phone.setText(resourceEntity.getPhone());
        }else{
            viewHodler.phone.setText("");
        }

        if (!TextUtils.isEmpty(resourceEntity.getDiscription())) {
            viewHodler.discrption.setText(resourceEntity.getDiscription());
        }else{
            viewHodler.discrption.setText("");
        }

        // The tap target is the area holding the icon, not the icon view itself.
        viewHodler.leftIconFF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resourceEntity.leftIconStatus) {
                    // New entries are built with false, so they get a delete icon; only entries
                    // already true offer add.
                    ContactAddShehuiSourceAdapter.this.getList().add(new SocietyResourceEntity(false));
                    ContactAddShehuiSourceAdapter.this.notifyDataSetChanged();
                } else {
                    // List.remove(Object) drops the first entry equal to this one, and the refresh
                    // rebinds every row.
                    ContactAddShehuiSourceAdapter.this.getList().remove(resourceEntity);
                    ContactAddShehuiSourceAdapter.this.notifyDataSetChanged();
                }
            }
        });

        return contentView;
    }

    /**
     * Caches the row's edit fields and icon views so each bind skips the lookups.
     */
    public class MyViewHodler {
        public CrmListEditView name;
        public CrmListEditView relation;
        public CrmListEditView phone;
        public CrmListEditView discrption;
        public ImageView lefticon;
        public View leftIconFF;
    }
}
