/*
 * Binds contact-address rows to AddContactModel items; each row has a label showing the item's
 * SelectType and a text field for its description. Typing writes straight into the item's
 * discrption field, but only while that field has focus. Tapping the label opens
 * CommonSelectActivity with dataType 7 and request code INTENT_REQUEST_1052. Before that launch,
 * the row's position is stored in editPosition, and getEditModel later returns that same item so
 * the caller can tell which row the selection belongs to.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.crm.activity.CommonSelectActivity;
import com.cytalin.instantmessage.ui.crm.model.AddContactModel;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.view.ExtendedEditText;
import com.cytalin.instantmessagetest.R;

/**
 * 联系地址   select_type=7
 */
public class AddContactAddressAdapter extends MyBaseAdapter<AddContactModel> {
    /**
     * Position of the row whose label was tapped last; it is 0 until the first tap.
     */
    public int editPosition;
    public AddContactAddressAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * 加载视图
     */
    @Override
    public View convertToView(final int position, View contentView, ViewGroup parent) {
        // Declared final because the focus listener, created anew for each bind, reads it.
        final MyViewHodler hodler;
        if (contentView == null) {
            contentView = View.inflate(mContext, R.layout.item_add_contact_address_adapter, null);
            hodler = new MyViewHodler();
            hodler.edit = (ExtendedEditText) contentView.findViewById(R.id.edit);
            hodler.textView = (TextView) contentView.findViewById(R.id.text);
            contentView.setTag(hodler);
        } else {
            hodler = (MyViewHodler) contentView.getTag();
        }
        final AddContactModel addContactModel = getItem(position);

        final SelectType type = addContactModel.getType();
        // The label is only set when a type exists, so a row without a type keeps whatever text
        // the view last had.
        if (type != null) {
            hodler.textView.setText(type.getLabelName());
        }
        // Detaching watchers before setText stops this row's text, written into a recycled view,
        // from landing in the item that view showed before.
        hodler.edit.clearTextChangedListeners();
        if (!TextUtils.isEmpty(addContactModel.discrption)) {
            hodler.edit.setText(addContactModel.discrption);
        } else {
            hodler.edit.setText("");
            hodler.edit.setHint("请输入内容");
        }
        // This watcher is bound to this position's item and is attached only while the field has
        // focus, so setText calls made during binding never write to the model.
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                addContactModel.discrption = s.toString();
            }
        };
        // Covers a recycled view that already has focus when it is rebound, since no focus-change
        // event fires in that case.
        if (hodler.edit.hasFocus()) {
            hodler.edit.addTextChangedListener(watcher);
        }
        // Each focus gain adds this row's watcher and each loss removes every watcher, so only the
        // row being typed in updates its item.
        hodler.edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hodler.edit.hasFocus()) {
                    hodler.edit.addTextChangedListener(watcher);
                } else {
                    hodler.edit.clearTextChangedListeners();
                }
            }
        });

        hodler.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before launching so that the result of the selection screen can be
                // matched to this row through getEditModel.
                editPosition = position;
                Intent selectIntent = new Intent(mContext, CommonSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selecttype", type);
                selectIntent.putExtra("dataType", "7");
                selectIntent.putExtras(bundle);
                ((Activity) mContext).startActivityForResult(selectIntent, IntentRequestCode.INTENT_REQUEST_1052);
            }
        });
        return contentView;
    }

    /**
     * 返回编辑项内容
     */
    public AddContactModel getEditModel() {

        // Looks up the item by index, so the result depends on editPosition still pointing at the
        // tapped row.
        return getItem(editPosition);
    }


    public class MyViewHodler {
        public TextView textView;
        public ExtendedEditText edit;
    }
}
