/*
 * Builds a form row with a title, a left icon and an arrow taken from the title_view XML
 * attributes, and a description that shows the label of a SelectType. leftIcon is kept in a field
 * so that setLeftIconClear can remove its image after construction.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessagetest.R;

public class TitleView extends LinearLayout {
    Context mContext;

    ImageView leftIcon;

    private TextView discrption;

    private SelectType selectType;

    public TitleView(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * All three constructors run this. Missing icon or arrow attributes give resource id 0, which
     * clears that background but leaves the view visible.
     */
    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        inflate(context, R.layout.view_title, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.title_view);
        String text = ta.getString(R.styleable.title_view_title);
        int leftID = ta.getResourceId(R.styleable.title_view_left_icon, 0);
        int arrowID = ta.getResourceId(R.styleable.title_view_arrow, 0);
        int color = ta.getColor(R.styleable.title_view_title_color, context.getResources().getColor(R.color.black));
        leftIcon = (ImageView) findViewById(R.id.left_icon);
        // The title is only a local variable, so this class offers no way to change its text after
        // construction.
        TextView title = (TextView) findViewById(R.id.title_name);
        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        discrption = (TextView) findViewById(R.id.discrption);
        title.setText(text);
        title.setTextColor(color);
        leftIcon.setBackgroundResource(leftID);
        arrow.setBackgroundResource(arrowID);
        ta.recycle();
    }

    /**
     * Resource id 0 removes the background image; the icon still takes up its space in the layout.
     */
    public void setLeftIconClear(){
        leftIcon.setBackgroundResource(0);
    }

    /**
     * Null is stored as is and clears the text.
     */
    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;
        if (selectType != null) {
            discrption.setText(selectType.getLabelName());
        } else {
            discrption.setText("");
        }
    }

    public SelectType getSelectType() {
        return selectType;
    }


}
