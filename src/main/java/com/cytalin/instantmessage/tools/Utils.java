/*
 * Static helpers: one picks a cache directory, one turns editing on or off for a text field, and
 * one places an image at the end of a text. None of them keeps any state.
 */
package com.cytalin.instantmessage.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

public class Utils {
    //设置文件缓存
    public static File getDiskCacheDir(Context context, String uniqueName) {
        String cacheDir;
        // With external storage mounted, the path goes under Android/data/<package>/cache on that
        // storage; otherwise the internal cache directory is used. For uniqueName "thumb" the path
        // ends in cache/thumb, and the directory is not created here.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = getExternalCacheDir(context).getPath();
        } else {
            cacheDir = context.getCacheDir().getPath();
        }
        return new File(cacheDir + File.separator + uniqueName);
    }

    public static File getExternalCacheDir(Context context) {
        String strCacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        return new File(Environment.getExternalStorageDirectory().getPath() + strCacheDir);
    }

    //设置edittext是否可编辑
    public static void setEditEnable(TextView tv, boolean isEdit){
        // Only an EditText is changed; any other TextView is left as it is, whatever isEdit says.
        if (tv instanceof EditText){
            if (isEdit){
                tv.setCursorVisible(true);
                tv.setFocusable(true);
                tv.setFocusableInTouchMode(true);
            }else {
                tv.setCursorVisible(false);
                tv.setFocusable(false);
                tv.setFocusableInTouchMode(false);
            }
        }
    }

    // 在文字末尾追加一个空格并用图片替换
    public static void stringAppendImg(TextView tv, String str, int resId){
        Bitmap bm = BitmapFactory.decodeResource(tv.getResources(), resId);
        ImageSpan is = new ImageSpan(tv.getContext(), bm);
        str += " ";
        int strLength = str.length();
        SpannableString ss = new SpannableString(str);
        // The span covers only the added space: "abc" becomes "abc" plus a space, of length 4, and
        // the image replaces index 3.
        ss.setSpan(is, strLength - 1, strLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss.subSequence(0, strLength));
    }
}
