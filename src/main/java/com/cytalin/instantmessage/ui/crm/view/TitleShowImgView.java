/*
 * Builds a form row that shows a title with an optional left icon and arrow, plus either a
 * description text or an image fetched from an uploaded file's path. Every constructor runs
 * initView, which inflates show_img_layout into this view and reads the title_view XML attributes.
 * The setters depend on the child views that initView looks up. The last selection and file are
 * kept in fields, and only the selection is read back through getSelectType.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessagetest.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TitleShowImgView extends LinearLayout {
    Context mContext;

    TextView title;

    /**
     * Shows either the label of the current selection or free text; whichever setter ran last
     * decides the text.
     */
    private TextView discrption;

    private SelectType selectType;

    private UploadFile file;

    /**
     * Target of the image that ImageLoader loads in setImgShowByNet.
     */
    private ImageView iv_show_img;

    public TitleShowImgView(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleShowImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TitleShowImgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * The inflated layout must contain left_icon, title_name, arrow, discrption and iv_show_img
     * with the cast view types, or the casts below throw.
     */
    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        inflate(context, R.layout.show_img_layout, this);
        // The title colour defaults to black. With null attrs every value falls back to its default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.title_view);
        String text = ta.getString(R.styleable.title_view_title);
        int leftID = ta.getResourceId(R.styleable.title_view_left_icon, 0);
        int arrowID = ta.getResourceId(R.styleable.title_view_arrow, 0);
        int color = ta.getColor(R.styleable.title_view_title_color, context.getResources().getColor(R.color.black));
        ImageView leftIcon = (ImageView) findViewById(R.id.left_icon);
        title = (TextView) findViewById(R.id.title_name);
        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        discrption = (TextView) findViewById(R.id.discrption);
        iv_show_img = (ImageView) findViewById(R.id.iv_show_img);
        title.setText(text);
        title.setTextColor(color);
        // INVISIBLE keeps the icon's space so the title stays in place, while a missing arrow is
        // GONE and frees its space.
        if (leftID != 0) {
            leftIcon.setVisibility(View.VISIBLE);
            leftIcon.setBackgroundResource(leftID);
        } else {
            leftIcon.setVisibility(View.INVISIBLE);
        }
        if (arrowID != 0) {
            arrow.setVisibility(View.VISIBLE);
            arrow.setBackgroundResource(arrowID);
        } else {
            arrow.setVisibility(View.GONE);
        }
        // Recycled once all values are read; the TypedArray must not be used after this.
        ta.recycle();
    }

    /**
     * Passing null stores null and empties the text, so getSelectType then returns null.
     */
    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;
        if (selectType != null) {
            discrption.setText(selectType.getLabelName());
        } else {
            discrption.setText("");
        }
    }

    /**
     * Changes only the text and leaves selectType as it was, so getSelectType may not match what
     * is shown.
     */
    public void setDiscrption(String discrption) {
        this.discrption.setText(discrption);
    }

    /**
     * Wraps a label and value in a new SelectType and shows only the label, e.g. ("Open", "1")
     * displays "Open".
     */
    public void setSelectType(String labelame, String lavelValue) {
        SelectType selectType = new SelectType(labelame, lavelValue);
        this.selectType = selectType;
        if (selectType != null) {
            discrption.setText(selectType.getLabelName());
        } else {
            discrption.setText("");
        }
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public SelectType getSelectType() {
        return selectType;
    }


    /**
     * file must be non-null because getFilePath is called on it; ImageLoader fills iv_show_img
     * later, using the app-wide display options.
     */
    public void setImgShowByNet(UploadFile file){
        this.file=file;
        ImageLoader.getInstance().displayImage(file.getFilePath(), iv_show_img, InstantMessageApplication.imgDisplayImgOption);
    }


}
