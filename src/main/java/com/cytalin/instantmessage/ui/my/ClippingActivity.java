/*
 * Lets the user crop an image in a ClipImageLayout and returns the crop to the caller as JPEG
 * bytes. The confirm action clips the image and encodes it at quality 100, the maximum quality
 * with the largest output. It puts the bytes in the "data" extra and finishes with RESULT_OK. The
 * back icon finishes without setting a result, which the caller receives as RESULT_CANCELED.
 */
package com.cytalin.instantmessage.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.my.view.ClipImageLayout;
import com.cytalin.instantmessagetest.R;

import java.io.ByteArrayOutputStream;

public class ClippingActivity extends BaseActivity {
    private TextView text_view;
    private ClipImageLayout mClipImageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipping);
        setActionBarTitle("剪裁图片");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightText("确定", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mClipImageLayout is assigned later in onCreate, but this code runs only on a
                // tap, after onCreate has finished.
                Bitmap bitmap = mClipImageLayout.clip();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] datas = baos.toByteArray();
                Intent intent = new Intent();
                intent.putExtra("data", datas);
                setResult(Activity.RESULT_OK, intent);
                finish();

            }
        });
        text_view = (TextView) findViewById(R.id.text_view);
        mClipImageLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
    }
}
