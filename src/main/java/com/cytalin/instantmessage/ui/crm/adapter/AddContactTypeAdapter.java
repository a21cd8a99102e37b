/*
 * Binds contact-type rows to AddContactModel items; each row has a label showing the item's
 * SelectType and a text field for its description. The description is copied into the item's
 * discrption field through a watcher that exists only while the field has focus. Tapping the label
 * opens CommonSelectActivity with dataType 9 and request code INTENT_REQUEST_1050. Before that
 * launch, the row's position is stored in editPosition, and getEditModel returns that item so the
 * caller can apply the chosen type to the right row.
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
 * 联系类型   select_type=9
 */
public class AddContactTypeAdapter extends MyBaseAdapter<AddContactModel> {
    /**
     * Position of the row whose label was tapped last; it is 0 before any tap.
     */
    public int editPosition;
    public AddContactTypeAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * 加载视图
     */
    @Override
    public View convertToView(final int position, View contentView, ViewGroup parent) {
        final MyViewHodler hodler;
        if (contentView == null) {
            contentView = View.inflate(mContext, R.layout.item_add_contact_type_adapter, null);
            hodler = new MyViewHodler();
            hodler.edit = (ExtendedEditText) contentView.findViewById(R.id.edit);
            hodler.textView = (TextView) contentView.findViewById(R.id.text);
            contentView.setTag(hodler);
        } else {
            hodler = (MyViewHodler) contentView.getTag();
        }

        final AddContactModel addContactModel = getItem(position);

        final SelectType type = addContactModel.getType();
        if (type != null) {
            hodler.textView.setText(type.getLabelName());
        } else {
            // Clearing the label for an item without a type keeps a recycled view from showing the
            // previous row's type.
            hodler.textView.setText("");
        }
        // Removing watchers before setText stops text set during binding from being written into
        // the item this recycled view held before.
        hodler.edit.clearTextChangedListeners();
        if (!TextUtils.isEmpty(addContactModel.discrption)) {
            hodler.edit.setText(addContactModel.discrption);
        } else {
            hodler.edit.setText("");
            hodler.edit.setHint("请输入内容");
        }
        // Every focus gain builds a fresh watcher for this row's item and every loss clears all
        // watchers, so each period of focus writes only into the row being edited.
        hodler.edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hodler.edit.hasFocus()) {
                    hodler.edit.addTextChangedListener(new TextWatcher() {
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
                    });
                } else {
                    hodler.edit.clearTextChangedListeners();
                }
            }
        });
        // Calls the listener just installed with the current focus state, so a recycled view that
        // is already focused gets its watcher immediately and an unfocused one is left with none.
        hodler.edit.getOnFocusChangeListener().onFocusChange(hodler.edit, hodler.edit.hasFocus());
        hodler.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before the launch so that getEditModel can later return this row's item
                // when the selection comes back.
                editPosition = position;
                Intent selectIntent = new Intent(mContext, CommonSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("selecttype", type);
                selectIntent.putExtra("dataType", "9");
                selectIntent.putExtras(bundle);
                ((Activity) mContext).startActivityForResult(selectIntent, IntentRequestCode.INTENT_REQUEST_1050);
            }
        });
        return contentView;
    }

    /**
     * 返回编辑项内容
     */
    public AddContactModel getEditModel() {
        // Returns the item at editPosition, that is, the row whose label last opened the selection
        // screen.
        return getItem(editPosition);
    }

    public class MyViewHodler {
        public TextView textView;
        public ExtendedEditText edit;
    }
}
