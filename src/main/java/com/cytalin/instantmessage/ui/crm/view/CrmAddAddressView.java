/*
 * Compound view that inflates an address row and shows a province, a city and a street address,
 * along with a marker that appears only for the default address. Every constructor goes through
 * initView, so the child views are looked up once, and SetText or setDefaultFlag can only be used
 * after construction.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

public class CrmAddAddressView extends LinearLayout {
    private Context mContext;
    private TextView text_cityname;//市
    private TextView text_address;//具体地址
    private TextView text_provincename;//省
    private View defaultAddress;//默认地址

    public CrmAddAddressView(Context context) {
        super(context);
        initView(context, null);
    }

    public CrmAddAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CrmAddAddressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.mContext = context;
        // The layout's children are inflated directly under this LinearLayout, and each
        // findViewById below depends on its ID being present in that layout.
        inflate(getContext(), R.layout.crm_cus_detail_address_child, this);
        text_cityname = (TextView) findViewById(R.id.text_cityname);
        text_address = (TextView) findViewById(R.id.text_address);
        text_provincename = (TextView) findViewById(R.id.text_provincename);
        defaultAddress = findViewById(R.id.defaultAddress);
    }

    /**
     * Each string goes to the TextView of the matching name; the parameters come in the order
     * province, city, address.
     */
    public void SetText(String provincename, String cityname, String address) {
        text_cityname.setText(cityname);
        text_address.setText(address);
        text_provincename.setText(provincename);
    }

    public void setDefaultFlag(String defaultFlag) {
        // The marker shows only for the exact string "1"; null, "0" or any other value hides it
        // with GONE, so it takes no space in the row.
        if ("1".equals(defaultFlag)) {
            defaultAddress.setVisibility(View.VISIBLE);
        } else {
            defaultAddress.setVisibility(View.GONE);
        }
    }
}
