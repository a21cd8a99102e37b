/*
 * Builds three stacked text lines in code, without a layout resource, and fills all of them in one
 * SetText call that puts fixed labels before the two amounts.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A contract row of the related-items tabs: name, amount and amount paid back.
 */
public class CrmCusAbouthetongView extends LinearLayout {
    private final TextView name;
    private final TextView price;
    private final TextView returnPrice;

    public CrmCusAbouthetongView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        name = new TextView(context);
        price = new TextView(context);
        returnPrice = new TextView(context);
        addView(name);
        addView(price);
        addView(returnPrice);
    }

    public void SetText(String name, String price, String returnPrice) {
        this.name.setText(name);
        // The values are appended after their labels unchanged, so a null price shows as the text
        // "null" because string concatenation produces that.
        this.price.setText("合同金额：" + price);
        this.returnPrice.setText("回款金额：" + returnPrice);
    }
}
