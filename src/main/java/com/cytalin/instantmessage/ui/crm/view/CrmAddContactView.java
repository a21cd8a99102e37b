/*
 * Compound view for one contact row: it shows the name, alias, department and role label, shows a
 * default marker when flagged, and opens the phone dialer for the stored number when the phone
 * icon is tapped. SetText has to run before a tap is useful, because it stores the number that the
 * click handler reads.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

public class CrmAddContactView extends LinearLayout {
    private Context mContext;
    private TextView tv_contact_name, tv_contact_Alias, tv_dept, tv_rolelabel;
    private View defaultContact;
    private ImageView image_phone;

    /**
     * Set only by SetText and read when the icon is clicked, so the most recently passed number is
     * the one that gets used.
     */
    private String phone;

    public CrmAddContactView(Context context) {
        super(context);
        initView(context, null);
    }

    public CrmAddContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CrmAddContactView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.mContext = context;
        inflate(getContext(), R.layout.crm_cus_detail_contact_child, this);
        tv_contact_name = (TextView) findViewById(R.id.tv_contact_name);
        tv_contact_Alias = (TextView) findViewById(R.id.tv_contact_Alias);
        tv_dept = (TextView) findViewById(R.id.tv_dept);
        tv_rolelabel = (TextView) findViewById(R.id.tv_rolelabel);
        defaultContact = findViewById(R.id.defaultContact);
        image_phone = (ImageView) findViewById(R.id.image_phone);
        image_phone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler reads the field at click time rather than a captured value, so a
                // later SetText changes which number is dialled.
                call(phone);
            }
        });
    }

    private void call(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // With NEW_TASK set, the activity can be started even when mContext is not an Activity
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void SetText(String contaxtname, String contactAlias, String dept, String rolelabel, String phone) {
        tv_contact_name.setText(contaxtname);
        tv_contact_Alias.setText(contactAlias);
        tv_dept.setText(dept);
        tv_rolelabel.setText(rolelabel);
        this.phone = phone;
    }

    public void setDefaultFlag(String defaultFlag) {
        // Follows the same rule as the address view: only "1" shows the marker, and anything else,
        // including null, hides it.
        if ("1".equals(defaultFlag)) {
            defaultContact.setVisibility(View.VISIBLE);
        } else {
            defaultContact.setVisibility(View.GONE);
        }
    }
}
