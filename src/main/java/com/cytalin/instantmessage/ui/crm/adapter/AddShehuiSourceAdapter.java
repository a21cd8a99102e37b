/*
 * Binds social-resource rows to SocietyResourceEntity items; each row has name, relationship,
 * phone and description fields, plus an icon that either adds or deletes a row. Each field's
 * callback writes its text straight into the entity for the current position. The icon's state
 * comes from the entity's leftIconStatus. Adding or removing an item changes the adapter's own
 * list and then redraws it, so that list always holds the current set of rows.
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

public class AddShehuiSourceAdapter extends MyBaseAdapter<SocietyResourceEntity> {

    public AddShehuiSourceAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * 加载视图
     */
    @Override
    public View convertToView(final int position, View contentView, ViewGroup parent) {
        MyViewHodler hodler;
        if (contentView == null) {
            contentView = View.inflate(mContext, R.layout.item_shehui_source_adapter, null);
            hodler = new MyViewHodler();
            hodler.name = (CrmListEditView) contentView.findViewById(R.id.name);
            hodler.relation = (CrmListEditView) contentView.findViewById(R.id.relation);
            hodler.phone = (CrmListEditView) contentView.findViewById(R.id.phone);
            hodler.discrption = (CrmListEditView) contentView.findViewById(R.id.discrption);
            hodler.lefticon = (ImageView) contentView.findViewById(R.id.lefticon);
            hodler.leftIconFF = contentView.findViewById(R.id.leftIconFF);
            contentView.setTag(hodler);
        } else {
            hodler = (MyViewHodler) contentView.getTag();
        }

        final SocietyResourceEntity resourceEntity = getItem(position);
        // A true status marks the row drawn with the add icon; every entity created by tapping it
        // has false and shows the delete icon.
        if (resourceEntity.leftIconStatus) {
            hodler.lefticon.setBackgroundResource(R.drawable.crm_cus_add);
        } else {
            hodler.lefticon.setBackgroundResource(R.drawable.crm_delete);
        }
        // The callbacks are replaced on each bind so that a recycled view writes into the entity
        // at this position, not into the one it showed earlier.
        hodler.name.setGetEditTxtListener(new CrmListEditView.GetEditTxtListener() {
            @Override
            public void callBackTxt(String text) {
                resourceEntity.setName(text);
            }
        });
        hodler.relation.setGetEditTxtListener(new CrmListEditView.GetEditTxtListener() {
            @Override
            public void callBackTxt(String text) {
                resourceEntity.setRelationShip(text);
            }
        });
        hodler.phone.setGetEditTxtListener(new CrmListEditView.GetEditTxtListener() {
            @Override
            public void callBackTxt(String text) {
                resourceEntity.setPhone(text);
            }
        });
        hodler.discrption.setGetEditTxtListener(new CrmListEditView.GetEditTxtListener() {
            @Override
            public void callBackTxt(String text) {
                resourceEntity.setDiscription(text);
            }
        });
        // Empty values are shown as "" so that a recycled view does not keep the previous row's
        // text; the same holds for the three fields below.
        if (!TextUtils.isEmpty(resourceEntity.getName())) {
            hodler.name.setText(resourceEntity.getName());
        } else {
            hodler.name.setText("");
        }
        if (!TextUtils.isEmpty(resourceEntity.getRelationShip())) {
            hodler.relation.setText(resourceEntity.getRelationShip());
        } else {
            hodler.relation.setText("");
        }
        if (!TextUtils.isEmpty(resourceEntity.getPhone())) {
            hodler.phone.setText(resourceEntity.getPhone());
        } else {
            hodler.phone.setText("");
        }
        if (!TextUtils.isEmpty(resourceEntity.getDiscription())) {
            hodler.discrption.setText(resourceEntity.getDiscription());
        } else {
            hodler.discrption.setText("");
        }
        // Example: with [A(true)], tapping A's icon gives [A(true), B(false)]; tapping B's icon
        // then removes B and leaves [A(true)]. The add row itself is never removed by this
        // handler.
        hodler.leftIconFF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (resourceEntity.leftIconStatus){
                    getList().add(new SocietyResourceEntity(false));
                    notifyDataSetChanged();
                }else {
                    // List.remove(Object) drops the first element equal to this entity, then
                    // notifyDataSetChanged rebinds the remaining rows to their new positions.
                    getList().remove(resourceEntity);
                    notifyDataSetChanged();
                }
            }
        });
        return contentView;
    }


    /**
     * Cached child views of one row, kept in the row view's tag so that recycled views skip
     * findViewById.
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
