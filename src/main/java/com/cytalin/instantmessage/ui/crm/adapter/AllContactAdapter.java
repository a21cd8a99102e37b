/*
 * Lists a customer's contacts, showing name, alias, department and role label on each row, plus a
 * default marker. Tapping the marker on a non-default contact posts its customerId and contactId
 * to CRM_SET_DEFAULT_CONTACT. The adapter's data stays unchanged; a valid reply posts
 * CRM_REFRESH_CUS_INFO_LIST on the default EventBus so the list can be reloaded by a subscriber.
 * Toasts cast the context to Activity, so the adapter must be built with one.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.model.DanweiItemModel;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class AllContactAdapter extends MyBaseAdapter<DanweiItemModel.CrmCusContact> {

    public AllContactAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // An unset list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public View convertToView(int position, View contentView, ViewGroup parent) {
        final DanweiItemModel.CrmCusContact contact = getItem(position);
        // A view is inflated only when there is no recycled row; every visible field is then set
        // again so nothing from a reused row shows through.
        if (contentView == null) {
            contentView = View.inflate(mContext, R.layout.item_all_contact, null);
        }
        TextView tv_contact_name = ViewHolder.get(contentView, R.id.tv_contact_name);
        TextView level = ViewHolder.get(contentView,R.id.level);
        TextView dept = ViewHolder.get(contentView, R.id.dept);
        TextView contactDefault = ViewHolder.get(contentView, R.id.contactDefault);
        TextView rolelabel = ViewHolder.get(contentView, R.id.rolelabel);
        tv_contact_name.setText(contact.contactName);
        level.setText(contact.contactAlias);
        dept.setText(contact.dept);
        rolelabel.setText(contact.roleLabel);
        // isDefault must equal the string "1", and null or any other value counts as not default.
        // Both branches set the icon, bounds, padding and text so recycled rows are fully
        // overwritten.
        if ("1".equals(contact.isDefault)) {
            Drawable nav_up=mContext.getResources().getDrawable(R.drawable.crm_cont_def);
            // setCompoundDrawables needs bounds to draw, so the drawable's minimum size is used.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            contactDefault.setCompoundDrawables(nav_up,null,null,null);
            contactDefault.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext,5));
            contactDefault.setText("默认地址");
        } else {
            Drawable nav_up=mContext.getResources().getDrawable(R.drawable.crm_addr_normal);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            contactDefault.setCompoundDrawables(nav_up,null,null,null);
            contactDefault.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext,5));
            contactDefault.setText("设置默认地址");
        }
        contactDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is checked at tap time, so an already-default contact sends no request.
                if (!"1".equals(contact.isDefault)) {
                    // Both ids are read from the contact item itself, not from any activity field.
                    setDefaultContact(contact.customerId, contact.id);
                }
            }
        });
        return contentView;
    }


    /**
     * 设置联系人默认
     */
    public void setDefaultContact(String customerId, String contactId) {
        // The form is the application's base parameters plus contactId and customerId. A null
        // reply is ignored, and on an invalid reply only a non-empty server message is shown.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("contactId",contactId);
        params.put("customerId",customerId);
        Request<BaseResponse> mrequest = new Request<>();
        mrequest.loadDataPost(HttpConfig.CRM_SET_DEFAULT_CONTACT, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse obj) {
                if (obj != null) {
                    if (obj.isVaild()) {
                        // The event is the only way the list learns of the new default, because
                        // isDefault is never changed here.
                        EventBus.getDefault().post(new PandaEventBusObject(PandaEventBusObject.CRM_REFRESH_CUS_INFO_LIST));
                        ToastUtil.getInstance((Activity) mContext).show("设置默认联系人成功");
                    } else {
                        if (!TextUtils.isEmpty(obj.getMsg())) {
                            ToastUtil.getInstance((Activity) mContext).show(obj.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError() {
                ToastUtil.getInstance((Activity) mContext).show("数据请求失败");
            }
        });
    }
}
