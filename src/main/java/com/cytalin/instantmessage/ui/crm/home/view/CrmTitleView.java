/*
 * Builds a title row from R.layout.view_crm_title and fills in its title text, text color, arrow
 * background and description from the title_view XML attributes. Later, setSelectType replaces the
 * description with the label of the chosen SelectType, or empties it when given null.
 */
package com.cytalin.instantmessage.ui.crm.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessagetest.R;

public class CrmTitleView extends LinearLayout {

    private Context mContext;
    private boolean addDataStatus;

    public CrmTitleView(Context context) {
        super(context);
        initView(context, null);
    }

    public CrmTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CrmTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private SelectType selectType;
    private TextView discrption;

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // Attaching the layout to this view lets the findViewById calls below find its title,
        // arrow and description views.
        inflate(context, R.layout.view_crm_title, this);

        // With null attrs, as from the one-argument constructor, every read below gets its
        // default: no text, arrow resource 0 and opaque black.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.title_view);
        String text = ta.getString(R.styleable.title_view_text);
        int arrowID = ta.getResourceId(R.styleable.title_view_bg_arrow, 0);
        int color = ta.getColor(R.styleable.title_view_textcolor, 0xFF000000);
        String hideDiscreption = ta.getString(R.styleable.title_view_hideDiscreption);

        TextView title = (TextView) findViewById(R.id.title_name);
        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        discrption = (TextView) findViewById(R.id.discrption);
        // An empty hideDiscreption attribute keeps whatever text the layout gives the description.
        if (!TextUtils.isEmpty(hideDiscreption)) {
            discrption.setText(hideDiscreption);
        }
        title.setText(text);
        title.setTextColor(color);
        arrow.setBackgroundResource(arrowID);
        // Recycled only after all attributes have been read.
        ta.recycle();
    }


    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;
        if (selectType!=null){
            discrption.setText(selectType.getLabelName());
        }else {
            // A null type clears the text but leaves the view visible.
            discrption.setText("");
        }
    }


    public SelectType getSelectType() {
        return selectType;
    }
}
