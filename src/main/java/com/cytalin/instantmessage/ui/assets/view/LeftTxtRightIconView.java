/*
 * A compound row that inflates a text label and an icon into this LinearLayout and sets them up
 * from the txt, txt_color and xiala_icon XML attributes. The setters and getters let callers
 * change the text, color and icon later or read the text back.
 */
package com.cytalin.instantmessage.ui.assets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

/**
 * title---下拉图标组合View
 */

public class LeftTxtRightIconView extends LinearLayout {
    private TextView tv_txt;
    private ImageView iv_select_icon;



    /**
     * With no attributes, the text, color and icon keep what the inflated layout gives them.
     */
    public LeftTxtRightIconView(Context context) {
        super(context);
        initView(context,null);

    }

    public LeftTxtRightIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);

    }

    private void  initView(Context context,  AttributeSet attrs){
        inflate(context, R.layout.lefttxt_right_icon_view,this);
        tv_txt= (TextView)findViewById(R.id.tv_txt);
        iv_select_icon= (ImageView)findViewById(R.id.iv_select_icon);
        if (attrs!=null){
            TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.LeftTxtRightIconView);
            // When txt_color is absent the text is black; when xiala_icon is absent the resource
            // id is 0.
            int   txtColor=  ta.getColor(R.styleable.LeftTxtRightIconView_txt_color, Color.BLACK);
            tv_txt.setTextColor(txtColor);
            int xialaIcon=  ta.getResourceId(R.styleable.LeftTxtRightIconView_xiala_icon, 0);
            iv_select_icon.setImageResource(xialaIcon);

            String title=ta.getString(R.styleable.LeftTxtRightIconView_txt);
            tv_txt.setText(title);
            // Recycling hands the TypedArray back for reuse, so it must follow the last read from
            // ta.
            ta.recycle();

        }


    }

    public void setTextData(String str){
        tv_txt.setText(str);
    }

    public  String getTextString(){
        return tv_txt.getText().toString();
    }

    public TextView getTextView(){
        return tv_txt;
    }

    public void setTxtColor(int txtColor){
        tv_txt.setTextColor(txtColor);
    }

    public void setImgRes(int xialaIconId){
        iv_select_icon.setImageResource(xialaIconId);
    }

}
