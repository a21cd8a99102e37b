/*
 * Lists a customer's addresses, one row each, with the address text, a province|city line, a
 * default marker and a delete icon. Each row's click handlers post form requests through Request.
 * Tapping the marker on a non-default row asks the server to make that address the default, using
 * the customer id held statically by CrmAllAddressActivity. Tapping delete asks the server to
 * remove the address. Neither handler changes the adapter's list; on a valid reply they post
 * CRM_REFRESH_CUS_INFO_LIST on the default EventBus so a subscriber can reload the data. Toasts
 * cast the context to Activity, so the adapter must be built with one.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.activity.CrmAllAddressActivity;
import com.cytalin.instantmessage.ui.crm.model.DanweiItemModel;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class AllAddressAdapter extends MyBaseAdapter<DanweiItemModel.CrmOrganCustomerAddr> {

    public AllAddressAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // An adapter whose list was never set reports zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public View convertToView(final int position, View contentView, ViewGroup parent) {
        // A view is inflated only when there is no recycled row; ViewHolder.get then finds the
        // child views on new and reused rows alike, so every field below is set again for each
        // position.
        if (contentView == null) {
            contentView = View.inflate(mContext, R.layout.item_all_address, null);
        }
        TextView text_address = ViewHolder.get(contentView, R.id.text_address);
        TextView text_province_city = ViewHolder.get(contentView,R.id.text_province_city);
        TextView addressDefault = ViewHolder.get(contentView,R.id.addressDefault);
        ImageView delete = ViewHolder.get(contentView,R.id.delete);
        final DanweiItemModel.CrmOrganCustomerAddr address = getItem(position);
        text_address.setText(address.address);
        // The two names are joined with a literal pipe, so provinceName "A" and cityName "B" show
        // as "A|B".
        text_province_city.setText(address.provinceName+"|"+address.cityName);
        // Only the exact string "1" marks the default, and null or any other value takes the else
        // branch. Both branches set the icon, padding and text, so a recycled row never keeps the
        // other row's state.
        if ("1".equals(address.defaultFlag)) {
            Drawable nav_up=mContext.getResources().getDrawable(R.drawable.crm_addr_pressed);
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // own minimum width and height.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            addressDefault.setCompoundDrawables(nav_up,null,null,null);
            // Puts a 5dp gap between icon and text, converted to pixels for the screen density.
            addressDefault.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext,5));
            addressDefault.setText("默认地址");
        } else {
            Drawable nav_up=mContext.getResources().getDrawable(R.drawable.crm_addr_normal);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            addressDefault.setCompoundDrawables(nav_up,null,null,null);
            addressDefault.setCompoundDrawablePadding(DisplayUtil.dip2px(mContext,5));
            addressDefault.setText("设置默认地址");
        }
        addressDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read from the captured item when tapped, so tapping the row that is
                // already default sends no request.
                if (!"1".equals(address.defaultFlag)) {
                    // The customer id comes from a static field on the activity, not from the
                    // address, so that field must be filled before the user taps.
                    setDefaultAddr(CrmAllAddressActivity.customerId, address.id);
                }

            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only the address id; the row stays on screen until the refresh event leads
                // to a reload.
                deleteAddr(address.id);
            }
        });
        return contentView;
    }

    /**
     * 删除地址
     */
    public void deleteAddr(String addrId) {
        // Builds the form from the application's base parameters plus addrId and posts it to
        // CRM_DELETE_ADDR. A parsed reply goes to deleteSuccess, and a network failure shows a
        // generic failure toast.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("addrId",addrId);
        Request<BaseResponse> mrequest = new Request<>();
        mrequest.loadDataPost(HttpConfig.CRM_DELETE_ADDR, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse obj) {
                deleteSuccess(obj);
            }

            @Override
            public void onError() {
                ToastUtil.getInstance((Activity) mContext).show("数据请求失败");
            }
        });
    }

    /**
     * A null reply shows nothing. A valid reply toasts success and posts the refresh event. An
     * invalid reply toasts the server message only when it is non-empty, so a failure without a
     * message is silent.
     */
    private void deleteSuccess(BaseResponse obj) {
        if (obj != null) {
            if (obj.isVaild()) {
                ToastUtil.getInstance((Activity) mContext).show("删除成功");
                EventBus.getDefault().post(new PandaEventBusObject(PandaEventBusObject.CRM_REFRESH_CUS_INFO_LIST));
            } else {
                if (!TextUtils.isEmpty(obj.getMsg())) {
                    ToastUtil.getInstance((Activity) mContext).show(obj.getMsg());
                }
            }
        }
    }

    /**
     * 设置地址默认
     */
    public void setDefaultAddr(String customerId, String addrId) {
        // Has the same request shape as deleteAddr but sends both addrId and customerId to
        // CRM_SET_DEFAULT_ADDR.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("addrId",addrId);
        params.put("customerId",customerId);
        Request<BaseResponse> mrequest = new Request<>();
        mrequest.loadDataPost(HttpConfig.CRM_SET_DEFAULT_ADDR, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse obj) {
                if (obj != null) {
                    if (obj.isVaild()) {
                        // The marker on screen changes only after the list is reloaded with new
                        // defaultFlag values; this adapter never flips the flag itself.
                        EventBus.getDefault().post(new PandaEventBusObject(PandaEventBusObject.CRM_REFRESH_CUS_INFO_LIST));
                        ToastUtil.getInstance((Activity) mContext).show("设置默认地址成功");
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
