/*
 * Lays out one main-product row as three text cells side by side and fills all three at once
 * through setData.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A main-product row of the basic info: name, model/unit and market force.
 */
public class CrmZycpView extends LinearLayout {
    private final TextView name;
    private final TextView unit;
    private final TextView force;

    public CrmZycpView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        name = new TextView(context);
        unit = new TextView(context);
        force = new TextView(context);
        // Width 0 with weight 1 on every cell splits the row into equal thirds whatever the text
        // length; on a 300px row each cell gets 100px.
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(unit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(force, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setData(String name, String unit, String force) {
        this.name.setText(name);
        this.unit.setText(unit);
        this.force.setText(force);
    }
}
