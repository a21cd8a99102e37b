/*
 * Lets the user choose whether contacts are shown as a list or grouped, stored under the
 * contact_show_mode preference. On open, the saved value decides which check mark is visible.
 * Tapping either option stores its value, posts an update event and closes the screen.
 */
package com.cytalin.instantmessage.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessagetest.R;

import de.greenrobot.event.EventBus;

public class ContactShowModeSettingActivity extends BaseActivity{
    private TextView tv_style_list;
    private ImageView iv_style_list_status;
	private TextView tv_style_group;
	private ImageView iv_style_group_status;
	
	private String contactShowMode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_show_mode_setting);
		initView();
	}

	private void initView(){
		setActionBarTitle(R.string.switch_contacts_show_mode);
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		tv_style_list = (TextView) findViewById(R.id.tv_style_list);
		iv_style_list_status = (ImageView) findViewById(R.id.iv_style_list_status);
        tv_style_group = (TextView) findViewById(R.id.tv_style_group);
        iv_style_group_status = (ImageView) findViewById(R.id.iv_style_group_status);

        contactShowMode = ShareInfo.newInstance(this).getString("contact_show_mode");

        // A stored value of 1 means grouped; any other value, including null, shows the list mark.
        if ("1".equals(contactShowMode)) {
            iv_style_list_status.setVisibility(View.INVISIBLE);
            iv_style_group_status.setVisibility(View.VISIBLE);
        } else {
            iv_style_list_status.setVisibility(View.VISIBLE);
            iv_style_group_status.setVisibility(View.INVISIBLE);
        }

        tv_style_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // List mode is stored as an empty string, which the check on open reads as not
                // grouped.
                contactShowMode = "";
                intentWithData();
            }
        });

        tv_style_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contactShowMode = "1";
                intentWithData();
            }
        });
	}

    /**
     * 保存数据，并发出事件通知，关闭页面
     */
    private void intentWithData() {
        // Saving before posting means a subscriber that reads the setting when the event arrives
        // finds the new value.
        ShareInfo.newInstance(this).put("contact_show_mode", contactShowMode);
        EventBus.getDefault().post(new EventBusObject("update_contact_show_mode"));
        finish();
    }



}
