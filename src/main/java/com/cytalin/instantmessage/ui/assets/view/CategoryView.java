/*
 * Compact view showing a coloured marker beside a category name. When the view is created from
 * XML, initView reads two custom attributes for the marker background and the name colour. After
 * that, setText, setImgColor and setTextColor change them from code.
 */
package com.cytalin.instantmessage.ui.assets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

public class CategoryView extends LinearLayout {

    public TextView category_name;

    private ImageView category_color;

    Context mContext;

    public CategoryView(Context context) {
        super(context);
        initView(context,null);
    }

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);

    }

    public CategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;

        inflate(context, R.layout.category_view, this);

        category_color = (ImageView) findViewById(R.id.category_color);
        category_name = (TextView) findViewById(R.id.category_name);

        // Only the XML constructors supply attrs. Creating the view with just a Context skips
        // styling and keeps the layout's own colours.
        if (attrs!=null){
            TypedArray ta = context.obtainStyledAttributes(attrs,
                    R.styleable.category_view_style);

            // The defaults are no background resource (0) and black text.
            int categoryColor = ta.getResourceId(R.styleable.category_view_style_category_view_color, 0);
            int nameColor = ta.getColor(R.styleable.category_view_style_category_view_name_color, 0xFF000000);

            category_name.setTextColor(nameColor);
            // A resource id of 0 clears the marker's background. recycle returns the TypedArray to
            // the system and must come after the last read from it.
            category_color.setBackgroundResource(categoryColor);
            ta.recycle();
        }
    }

    public void setText(String value) {
        category_name.setText(value);
    }

    public void setImgColor(int color) {
        // This replaces any background resource set from XML with a solid colour, so the two ways
        // of colouring the marker do not combine.
        category_color.setBackgroundColor(color);
    }

    public void setTextColor(int color) {
        category_name.setTextColor(color);
    }
}
