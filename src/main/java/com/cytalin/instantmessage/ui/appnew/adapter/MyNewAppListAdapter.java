/*
 * Shows the user's own apps as tiles. An item whose keyId is "-1" becomes an add tile that reports
 * taps to AddAppListener, and every other item shows its icon and name and opens a screen chosen
 * by its appType string. A long press on any real tile sets the single show flag, redraws all
 * tiles so each reveals a delete badge, and calls DelAppListener.changeUi; setVisible sets or
 * clears that flag from outside. Tapping a badge hands that tile's AppModel to
 * DelAppListener.delApp, and the adapter leaves its own list unchanged. Taps that need a listener
 * are ignored while it is unset.
 */
package com.cytalin.instantmessage.ui.appnew.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.ui.appmarket.entity.AppModel;
import com.cytalin.instantmessage.ui.approval.activity.ApprovalMainActivity;
import com.cytalin.instantmessage.ui.assets.activity.AssetManagementActivity;
import com.cytalin.instantmessage.ui.attendance.activity.KaoQinHostActivity;
import com.cytalin.instantmessage.ui.crm.home.activity.NewCrmTabHostActivity;
import com.cytalin.instantmessage.ui.document.activity.NewDocumentActivity;
import com.cytalin.instantmessage.ui.groupsend.activity.GroupSendListActivity;
import com.cytalin.instantmessage.ui.growthlog.activity.GrowthLogActivity;
import com.cytalin.instantmessage.ui.meeting.activity.MeetWebViewActivity;
import com.cytalin.instantmessage.ui.meeting.activity.MeetingMainListActivity;
import com.cytalin.instantmessage.ui.membermanagement.activity.MemberManagementActivity;
import com.cytalin.instantmessage.ui.newcontract.activity.ContractMainActivity;
import com.cytalin.instantmessage.ui.newmission.activity.NewMissionMainActivity;
import com.cytalin.instantmessage.ui.oldgrowthlog.GrowthActivity;
import com.cytalin.instantmessage.ui.setting.ExpectActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyNewAppListAdapter extends MyBaseAdapter<AppModel> {

    /**
     * Set through setAddAppListener; while it is null, tapping the add tile does nothing.
     */
    private AddAppListener addAppListener;

    public void setAddAppListener(AddAppListener addAppListener) {
        this.addAppListener = addAppListener;
    }

    /**
     * Receives taps on the add tile, with no argument because that tile's item is not passed on.
     */
    public interface AddAppListener {
        void addApp();
    }

    private DelAppListener delAppListener;

    public void setDelAppListener(DelAppListener delAppListener) {
        this.delAppListener = delAppListener;
    }

    /**
     * delApp gets the AppModel of the tile whose badge was tapped; changeUi is called after a long
     * press has switched every tile into delete mode.
     */
    public interface DelAppListener {
        void delApp(AppModel app);
        void changeUi();
    }

    public MyNewAppListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // The add tile is recognised only by its keyId, so it can sit at any position in the list.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.myapp_item, parent,
                    false);
        }
        ImageView imageViewadd = ViewHolder.get(convertView, R.id.im_add);
        final RelativeLayout relat_app = ViewHolder.get(convertView, R.id.relat_app);
        final AppModel app = getItem(position);
        // The comparison calls equals on the constant, so a null keyId falls into the app branch
        // instead of throwing.
        if ("-1".equals(app.getKeyId())) {
            imageViewadd.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the app content's space in the layout, unlike the GONE used for the
            // add icon in the other branch.
            relat_app.setVisibility(View.INVISIBLE);
            // A recycled view may still carry an app tile's long-press listener; clearing it keeps
            // a long press on the add tile from entering delete mode.
            convertView.setOnLongClickListener(null);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(addAppListener!=null)
                    {
                        addAppListener.addApp();
                    }
                }
            });
        } else {
            imageViewadd.setVisibility(View.GONE);
            relat_app.setVisibility(View.VISIBLE);
            ImageView appIcon = ViewHolder.get(convertView, R.id.iv_app_icon);
            ImageView iv_app_icon_del = ViewHolder.get(convertView, R.id.iv_app_icon_del);
            TextView appName = ViewHolder.get(convertView, R.id.tv_app_name);
            appName.setText(app.getApplicationName());

            // The badge follows the adapter-wide show flag, so all real tiles enter or leave
            // delete mode together on the next redraw.
            if (!show) {
                iv_app_icon_del.setVisibility(View.GONE);
            } else {
                iv_app_icon_del.setVisibility(View.VISIBLE);
            }

            // Icons here use approvalTypeLogoDisplayImgOption, while the market list uses
            // appLogoDisplayImgOption.
            ImageLoader.getInstance().displayImage(
                    app.getAppIcon(), appIcon,
                    InstantMessageApplication.approvalTypeLogoDisplayImgOption);
            // Dispatch is by appType, and most types are first checked against a server address in
            // HttpConfig, showing only a toast when that address is empty. For example, appType
            // "5" with an empty ATTENDANCE_IP shows a toast, and with an address set it opens
            // KaoQinHostActivity; "15" opens NewDocumentActivity with no check.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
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
                            // The cast requires the adapter to be built with an Activity context;
                            // any other Context throws ClassCastException here, and the same holds
                            // for every toast below.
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
                        if (StringUtils.isEmpty(HttpConfig.APPROVAL_IP)) {
                            ToastUtil.getInstance(((Activity) mContext)).show(
                                    "服务还没有准备好");
                        } else {
                            mContext.startActivity(new Intent(mContext,
                                    ApprovalMainActivity.class));
                        }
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
                        } else {
                            mContext.startActivity(new Intent(mContext,
                                    ContractMainActivity.class));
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
                                    MeetingMainListActivity.class));
                        }
                    } else if ("15".equals(appType)) {
                            mContext.startActivity(new Intent(mContext,
                                    NewDocumentActivity.class));
                    } else if ("16".equals(appType)) {
                        if (StringUtils.isEmpty(HttpConfig.CRM_IP)) {
                            ToastUtil.getInstance(((Activity) mContext)).show(
                                    "服务还没有准备好");
                        } else {
                            mContext.startActivity(new Intent(mContext,
                                    NewCrmTabHostActivity.class));
                        }
                    } else {
                        // Any appType not listed falls back on the item's host. An empty host
                        // opens ExpectActivity; otherwise the host string is passed as the webUrl
                        // extra to MeetWebViewActivity.
                        if(StringUtils.isEmpty(app.getAppHost()))
                        {
                            mContext.startActivity(new Intent(mContext, ExpectActivity.class));
                        }
                        else
                        {
                            mContext.startActivity(new Intent(mContext, MeetWebViewActivity.class).putExtra("webUrl",app.getAppHost()));
                        }
                    }
                }
            });

            // The listener captures the item bound at this position, so a recycled view's badge
            // always reports the item it was last bound to. The adapter does not remove the item;
            // it only tells the listener.
            iv_app_icon_del.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(delAppListener!=null)
                    {
                        delAppListener.delApp(app);
                    }
                }
            });

            // Returning true consumes the long press, so the tile's click listener does not also
            // open the app. show is set before notifyDataSetChanged so that the redraw already
            // sees delete mode.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    show = true;
                    notifyDataSetChanged();
                    if(delAppListener!=null)
                    {
                        delAppListener.changeUi();
                    }
                    return true;
                }
            });
        }
        return convertView;
    }

    /**
     * Shared by every row and false by default, so badges stay hidden until a long press or
     * setVisible(true).
     */
    private boolean show;

    /**
     * Passing false is the only way out of delete mode, since nothing else in the adapter clears
     * show; the refresh applies the value to all rows at once.
     */
    public void setVisible(boolean is_show) {
        show = is_show;
        notifyDataSetChanged();
    }
}
