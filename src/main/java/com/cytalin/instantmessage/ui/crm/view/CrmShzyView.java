/*
 * Shows a social-resource card as seven stacked text lines built in code. Each setter writes only
 * its own line, so callers can fill any subset and the unset lines stay empty.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A social-resource card of the basic info: name, age, relation, unit, post, phone, description.
 */
public class CrmShzyView extends LinearLayout {
    private final TextView name;
    private final TextView age;
    private final TextView relation;
    private final TextView danwei;
    private final TextView zhiwei;
    private final TextView phone;
    private final TextView des;

    public CrmShzyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // The order of these calls fixes the on-screen order, because line appends each new view
        // to the bottom of the stack.
        name = line(context);
        age = line(context);
        relation = line(context);
        danwei = line(context);
        zhiwei = line(context);
        phone = line(context);
        des = line(context);
    }

    /**
     * Creates a text line and appends it to this layout in one step, then returns it so the
     * constructor can keep a reference for the setters.
     */
    private TextView line(Context context) {
        TextView textView = new TextView(context);
        addView(textView);
        return textView;
    }

    public void setName(String text) {
        name.setText(text);
    }

    public void setAge(String text) {
        age.setText(text);
    }

    public void setRelation(String text) {
        relation.setText(text);
    }

    public void setDanwei(String text) {
        danwei.setText(text);
    }

    public void setZhiwei(String text) {
        zhiwei.setText(text);
    }

    public void setPhone(String text) {
        phone.setText(text);
    }

    public void setDes(String text) {
        des.setText(text);
    }
}
