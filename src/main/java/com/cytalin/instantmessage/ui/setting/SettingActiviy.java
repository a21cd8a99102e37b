/*
 * Settings screen. It wires three rows plus the back icon to one onClick, which opens the contact
 * display-mode screen, clears the image cache after confirmation, or logs out and returns to
 * login.
 */
package com.cytalin.instantmessage.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.ClearCacheDialog;
import com.cytalin.instantmessage.ui.login.LoginActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 系统设置：联系人显示方式、清除缓存、退出登录
 */
public class SettingActiviy extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setActionBarTitle(R.string.System_Settings);
        // The activity itself is the back listener, so the back press arrives in onClick as
        // R.id.left_icon.
        setLeftIcon(R.drawable.back, this);
        findViewById(R.id.tv_show_mode).setOnClickListener(this);
        findViewById(R.id.tv_cache).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.tv_show_mode:
                startActivity(new Intent(this, ContactShowModeSettingActivity.class));
                break;
            case R.id.tv_cache:
                // Clearing happens only inside the dialog's callback, so dismissing the dialog
                // without confirming leaves the cache intact.
                new ClearCacheDialog(this, 0).tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        // Clears both the memory and the disk cache of ImageLoader, so images are
                        // fetched again afterwards.
                        ImageLoader.getInstance().clearMemoryCache();
                        ImageLoader.getInstance().clearDiskCache();
                        ToastUtil.getInstance(SettingActiviy.this).show("缓存已清除");
                    }
                });
                break;
            case R.id.btn_logout:
                // Logs out before opening LoginActivity. finish() then removes this screen, so
                // back from login does not return to settings.
                InstantMessageApplication.getInstance().logout();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }
}
