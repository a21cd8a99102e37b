/*
 * Renders text as a Bitmap. The constructor inflates R.layout.stringtobitmap into this layout and
 * sets the text on text_view. ToBitMap then measures and lays out that view at its natural size
 * and copies its drawing cache into a new bitmap.
 */
package com.cytalin.instantmessage.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

public class StringToBitmap extends LinearLayout {
    private String Text;
    private TextView text_view;
    private Context context;

    public StringToBitmap(Context context ,String text) {
        super(context);
        this.Text = text;
        this.context = context;
        initview();
    }
    private void initview() {
        inflate(context, R.layout.stringtobitmap, this);
        text_view = (TextView)findViewById(R.id.text_view);
        text_view.setText(Text);
    }
    public Bitmap ToBitMap(){
        text_view.setDrawingCacheEnabled(true);
        // UNSPECIFIED specs let the view take its full text size, and layout then gives the view
        // that size, which a view that is never laid out would not have.
        text_view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        text_view.layout(0, 0, text_view.getMeasuredWidth(), text_view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(text_view.getDrawingCache());
        text_view.destroyDrawingCache();
        return bitmap;
    }

}
