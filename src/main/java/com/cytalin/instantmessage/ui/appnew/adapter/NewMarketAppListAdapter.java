/*
 * Lists market apps, each row showing an icon, name, releaseCompany and one button whose label
 * depends on whether addFlag is empty. Tapping the button while addFlag is empty posts an add
 * request and marks the item added at once. The success callback then shows a toast and redraws,
 * while the failure callback clears the flag again so the button returns to its add state. Tapping
 * it while addFlag is set opens a screen chosen by appType, much like the tile click in
 * MyNewAppListAdapter.
 */
package com.cytalin.instantmessage.ui.appnew.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.appmarket.entity.AppModel;
import com.cytalin.instantmessage.ui.approval.activity.ApprovalMainActivity;
import com.cytalin.instantmessage.ui.assets.activity.AssetManagementActivity;
import com.cytalin.instantmessage.ui.attendance.activity.KaoQinHostActivity;
import com.cytalin.instantmessage.ui.crm.home.activity.NewCrmTabHostActivity;
import com.cytalin.instantmessage.ui.document.activity.NewDocumentActivity;
import com.cytalin.instantmessage.ui.groupsend.activity.GroupSendListActivity;
import com.cytalin.instantmessage.ui.growthlog.activity.GrowthLogActivity;
import com.cytalin.instantmessage.ui.meeting.activity.MeetWebViewActivity;
import com.cytalin.instantmessage.ui.membermanagement.activity.MemberManagementActivity;
import com.cytalin.instantmessage.ui.newmission.activity.NewMissionMainActivity;
import com.cytalin.instantmessage.ui.oldgrowthlog.GrowthActivity;
import com.cytalin.instantmessage.ui.setting.ExpectActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

public class NewMarketAppListAdapter extends MyBaseAdapter<AppModel> {

    public NewMarketAppListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when none is recycled, so every value below is set on each bind,
        // including the button's visibility and listener.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.newaddapp_item, parent,
                    false);
        }
        ImageView appIcon = ViewHolder.get(convertView, R.id.iv_app_photo);
        TextView appName = ViewHolder.get(convertView, R.id.tv_app_name);
        TextView app_content = ViewHolder.get(convertView, R.id.tv_app_content);
        final TextView tv_app_install = ViewHolder.get(convertView, R.id.tv_app_install);
        // app is final so the click listener can capture it; that listener later changes this same
        // object's addFlag.
        final AppModel app = getItem(position);
        appName.setText(app.getApplicationName());
        app_content.setText(app.getReleaseCompany());
        // Any non-empty addFlag counts as added. The click handler writes "1" and the error path
        // writes "", so the label flips only on the redraw that follows a response.
        tv_app_install.setText(!StringUtils.isEmpty(app.getAddFlag()) ? "打开" : "添加");
        ImageLoader.getInstance().displayImage(
                app.getAppIcon(), appIcon,
                InstantMessageApplication.appLogoDisplayImgOption);

        // A status of "1" hides the button entirely; any other value, including null, shows it.
        if("1".equals(app.getStatus())) {
            tv_app_install.setVisibility(View.GONE);
        }
        else
        {
            tv_app_install.setVisibility(View.VISIBLE);
        }

        tv_app_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set right after the request is issued and before any response, so a
                // second tap before the redraw takes the open branch instead of sending another
                // request.
                if (StringUtils.isEmpty(app.getAddFlag())) {
                    requestAddApp(app.getKeyId());
                    app.setAddFlag("1");
                } else {
                    // This dispatch differs from MyNewAppListAdapter: "8" and "16" open without an
                    // address check, and "14" and "20" start MeetWebViewActivity with no webUrl
                    // extra.
                    String appType = app.getAppType();
                    if ("1".equals(appType)) {
                        mContext.startActivity(new Intent(mContext,
                                MemberManagementActivity.class));
                    } else if ("2".equals(appType)) {
                        mContext.startActivity(new Intent(mContext,
                                NewMissionMainActivity.class));
                    } else if ("3".equals(appType)) {
                        mContext.startActivity(new Intent(mContext,
                                GrowthLogActivity.class));
                    } else if ("4".equals(appType)) {
                        mContext.startActivity(new Intent(mContext,
                                GrowthActivity.class));
                    } else if ("5".equals(appType)) {
                        if (StringUtils.isEmpty(HttpConfig.ATTENDANCE_IP)) {
                            // This cast, like every toast here and in addAppSuccess, needs an
                            // Activity context or throws ClassCastException.
                            ToastUtil.getInstance(((Activity) mContext)).show(
                                    "服务还没有准备好");
                        } else {
                            mContext.startActivity(new Intent(mContext,
                                    KaoQinHostActivity.class));
                        }
                    } else if ("6".equals(appType)) {
                    } else if ("7".equals(appType)) {
                        if (StringUtils.isEmpty(HttpConfig.APP_IP7)) {
                            ToastUtil.getInstance(((Activity) mContext)).show(
                                    "服务还没有准备好");
                        } else {
                            mContext.startActivity(new Intent(mContext, ExpectActivity.class));
                        }
                    } else if ("8".equals(appType)) {
                        mContext.startActivity(new Intent(mContext,
                                ApprovalMainActivity.class));
                    } else if ("9".equals(appType)) {

                    } else if ("10".equals(appType)) {
                        if (StringUtils.isEmpty(HttpConfig.APP_IP10)) {
                            ToastUtil.getInstance(((Activity) mContext)).show(
                                    "服务还没有准备好");
                        }
                    } else if ("11".equals(appType)) {
                        if (StringUtils.isEmpty(HttpConfig.APP_IP11)) {
                            ToastUtil.getInstance(((Activity) mContext)).show(
                                    "服务还没有准备好");
                        } else {
                            mContext.startActivity(new Intent(mContext,
                                    GroupSendListActivity.class));
                        }
                    } else if ("12".equals(appType)) {
                        if (StringUtils.isEmpty(HttpConfig.APP_IP12)) {
                            ToastUtil.getInstance(((Activity) mContext)).show(
                                    "服务还没有准备好");
                        }
                    } else if ("13".equals(appType)) {
                        if (StringUtils.isEmpty(HttpConfig.ASSET_IP)) {
                            ToastUtil.getInstance(((Activity) mContext)).show(
                                    "服务还没有准备好");
                        } else {
                            mContext.startActivity(new Intent(mContext,
                                    AssetManagementActivity.class));
                        }
                    } else if ("14".equals(appType)) {
                        if (StringUtils.isEmpty(HttpConfig.MEETING_IP)) {
                            ToastUtil.getInstance(((Activity) mContext)).show(
                                    "服务还没有准备好");
                        } else {
                            mContext.startActivity(new Intent(mContext,
                                    MeetWebViewActivity.class));
                        }
                    } else if ("15".equals(appType)) {
                        mContext.startActivity(new Intent(mContext,
                                NewDocumentActivity.class));
                    } else if ("16".equals(appType)) {
                        mContext.startActivity(new Intent(mContext,
                                NewCrmTabHostActivity.class));
                    } else if ("20".equals(appType)) {
                        mContext.startActivity(new Intent(mContext,
                                MeetWebViewActivity.class));
                    } else {
                        // Reached for any appType not listed, including null, since each
                        // comparison calls equals on a constant; the item's host is not read here.
                        mContext.startActivity(new Intent(mContext, ExpectActivity.class));
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Returns as soon as the request is issued, and the outcome arrives later through the
     * listener. Only the id is passed in, so the error path works from the adapter's current items
     * instead of the tapped AppModel.
     */
    private void requestAddApp(final String id)
    {
        // Whatever map getParams_2 returns gets an "id" entry, and put replaces any earlier id in
        // it.
        Map<String,String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("id",id);
        // Posts the params to the relative addMyApplication path and parses the reply as
        // BaseResponse.
        new Request()
                .loadDataPost("/api/application/addMyApplication.json", BaseResponse.class, null, params,
                        new Request.OnNetWorkListener<BaseResponse>() {

                            // Success goes to addAppSuccess; on error the item's addFlag is cleared
                            // and the list refreshed so the app can be added again.
                            public void onSuccess( BaseResponse object) {
                                addAppSuccess(object);
                            }

                            public void onError() {
                                // Every item with this keyId is reset, so duplicates in the list
                                // all return to the add state; a null id matches nothing and only
                                // triggers the refresh.
                                for (int i = 0; i < getCount(); i++) {
                                    if (id != null && id.equals(getItem(i).getKeyId())) {
                                        getItem(i).setAddFlag("");
                                    }
                                }
                                notifyDataSetChanged();
                            }
                        });
    }

    /**
     * baseResponse is never read. The refresh redraws the
     * button label from the flag already set on the item.
     */
    private void addAppSuccess(BaseResponse baseResponse)
    {
        ToastUtil.getInstance(((Activity) mContext)).show("添加成功");
        notifyDataSetChanged();
    }
}
