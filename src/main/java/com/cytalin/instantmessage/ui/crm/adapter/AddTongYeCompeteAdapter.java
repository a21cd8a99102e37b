/*
 * Binds competitor rows to CompeteEntity items; each row has a name, advantage and disadvantage
 * field, plus an icon that adds or deletes a row. Each field's callback writes its text into the
 * entity at the current position. The add or delete action changes the adapter's own list and then
 * triggers a redraw. The hosting screen returns that list as its result.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.CompeteEntity;
import com.cytalin.instantmessage.ui.crm.view.CrmListEditView;
import com.cytalin.instantmessagetest.R;

public class AddTongYeCompeteAdapter extends MyBaseAdapter<CompeteEntity> {

    public AddTongYeCompeteAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * 加载视图
     */
    @Override
    public View convertToView(final int position, View contentView, ViewGroup parent) {
        MyViewHodler hodler;
        if (contentView == null) {
            contentView = View.inflate(mContext, R.layout.item_add_tongye_compete_adapter, null);
            hodler = new MyViewHodler();
            hodler.competeName = (CrmListEditView) contentView.findViewById(R.id.competeName);
            hodler.youshi = (CrmListEditView) contentView.findViewById(R.id.youshi);
            hodler.lieshi = (CrmListEditView) contentView.findViewById(R.id.lieshi);
            hodler.lefticon = (ImageView) contentView.findViewById(R.id.lefticon);
            hodler.leftIconFF = contentView.findViewById(R.id.leftIconFF);
            contentView.setTag(hodler);
        } else {
            hodler = (MyViewHodler) contentView.getTag();
        }

        final CompeteEntity competeEntity = getItem(position);
        // True marks the row drawn with the add icon; rows created by tapping it are built with
        // false and show the delete icon.
        if (competeEntity.leftIconStatus) {
            hodler.lefticon.setBackgroundResource(R.drawable.crm_cus_add);
        } else {
            hodler.lefticon.setBackgroundResource(R.drawable.crm_delete);
        }
        // Rebinding the callbacks on every bind makes a recycled view write into this position's
        // entity rather than a previous one.
        hodler.competeName.setGetEditTxtListener(new CrmListEditView.GetEditTxtListener() {
            @Override
            public void callBackTxt(String text) {
                competeEntity.setName(text);
            }
        });
        hodler.youshi.setGetEditTxtListener(new CrmListEditView.GetEditTxtListener() {
            @Override
            public void callBackTxt(String text) {
                competeEntity.setAdvantage(text);
            }
        });
        hodler.lieshi.setGetEditTxtListener(new CrmListEditView.GetEditTxtListener() {
            @Override
            public void callBackTxt(String text) {
                competeEntity.setDisadvantaged(text);
            }
        });
        // A blank value is set as "" so that text left over in a recycled view is cleared; the
        // next two fields follow the same rule.
        if (!TextUtils.isEmpty(competeEntity.getName())) {
            hodler.competeName.setText(competeEntity.getName());
        } else {
            hodler.competeName.setText("");
        }
        if (!TextUtils.isEmpty(competeEntity.getAdvantage())) {
            hodler.youshi.setText(competeEntity.getAdvantage());
        } else {
            hodler.youshi.setText("");
        }
        if (!TextUtils.isEmpty(competeEntity.getDisadvantaged())) {
            hodler.lieshi.setText(competeEntity.getDisadvantaged());
        } else {
            hodler.lieshi.setText("");
        }
        // Example: starting from [A(true)], a tap on A's icon appends a false entity, giving [A,
        // B]; a tap on B's icon removes B, leaving [A].
        hodler.leftIconFF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (competeEntity.leftIconStatus){
                    getList().add(new CompeteEntity(false));
                    notifyDataSetChanged();
                }else {
                    // Removes the first list element equal to this entity, then
                    // notifyDataSetChanged redraws the shorter list.
                    getList().remove(competeEntity);
                    notifyDataSetChanged();
                }
            }
        });
        return contentView;
    }


    public class MyViewHodler {

        public CrmListEditView competeName;
        public CrmListEditView youshi;
        public CrmListEditView lieshi;
        public ImageView lefticon;
        public View leftIconFF;

    }
}
