/*
 * Binds each CompeteEntity to a row of three TitleEditView fields for name, advantage and
 * disadvantage, and writes edits straight back into the entity. Each bind installs new listeners
 * that capture the entity at that position, so a recycled row reports text into the item it
 * currently shows rather than the one it showed before. The adapter's items are thus edited in
 * place, and the caller reads the updated entities from the adapter's data.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.CompeteEntity;
import com.cytalin.instantmessage.ui.crm.view.TitleEditView;
import com.cytalin.instantmessagetest.R;

public class NewContactResAdapter extends MyBaseAdapter<CompeteEntity> {

    public NewContactResAdapter(Context mContext) {
        super(mContext);
    }

    public class MyViewHodler {

        public TitleEditView tev_compete_name;
        public TitleEditView tev_compete_advantage;
        public TitleEditView tev_compete_disadvantage;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {

        MyViewHodler viewHodler = null;
        if (convertView==null) {
            convertView = View.inflate(mContext,R.layout.item_newcontactres_adapter,null);
            viewHodler = new MyViewHodler();
            viewHodler.tev_compete_name = (TitleEditView) convertView.findViewById(R.id.tev_compete_name);
            viewHodler.tev_compete_advantage = (TitleEditView) convertView.findViewById(R.id.tev_compete_advantage);
            viewHodler.tev_compete_disadvantage = (TitleEditView) convertView.findViewById(R.id.tev_compete_disadvantage);
            convertView.setTag(viewHodler);
        }
        viewHodler = (MyViewHodler)convertView.getTag();

        // Declared final so the anonymous listeners below can capture it.
        final CompeteEntity compete = getItem(position);

        // An empty value gets blank text plus a hint, so a reused row never shows an earlier
        // item's name.
        if (!TextUtils.isEmpty(compete.getName())) {
            viewHodler.tev_compete_name.setText(compete.getName());
        }else {
            viewHodler.tev_compete_name.setText("");
            viewHodler.tev_compete_name.setHint("输入名称");
        }

        // The listener is set on every bind, not only when the view is created, because the
        // captured entity changes with position.
        viewHodler.tev_compete_name.setGetEditTxtListener(new TitleEditView.GetEditTxtListener() {
            @Override
            public void callBackTxt(String editTxt) {
                compete.setName(editTxt);
            }
        });

        // Same blank-plus-hint rule for the advantage field, shown with a relationship hint.
        if (!TextUtils.isEmpty(compete.getAdvantage())) {
            viewHodler.tev_compete_advantage.setText(compete.getAdvantage());
        }else {
            viewHodler.tev_compete_advantage.setText("");
            viewHodler.tev_compete_advantage.setHint("输入关系");
        }

        viewHodler.tev_compete_advantage.setGetEditTxtListener(new TitleEditView.GetEditTxtListener() {
            @Override
            public void callBackTxt(String editTxt) {
                compete.setAdvantage(editTxt);
            }
        });

        // The third field reads and writes getDisadvantaged/setDisadvantaged, with a description
        // hint when empty.
        if (!TextUtils.isEmpty(compete.getDisadvantaged())) {
            viewHodler.tev_compete_disadvantage.setText(compete.getDisadvantaged());
        }else {
            viewHodler.tev_compete_disadvantage.setText("");
            viewHodler.tev_compete_disadvantage.setHint("输入描述");
        }

        viewHodler.tev_compete_disadvantage.setGetEditTxtListener(new TitleEditView.GetEditTxtListener() {
            @Override
            public void callBackTxt(String editTxt) {
                compete.setDisadvantaged(editTxt);
            }
        });

        return convertView;
    }
}
