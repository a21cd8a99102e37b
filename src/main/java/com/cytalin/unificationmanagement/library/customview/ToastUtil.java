/*
 * Shows short, centred toast messages through one shared static Toast. getInstance returns an
 * instance bound to an Activity, and that instance's show methods resolve string resources against
 * it before delegating to the static showToast. The Toast is created once from the application
 * context and then reused by replacing its text, so repeated calls never build a second Toast.
 * onDestroy clears both statics.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

  private Activity mActvity;

  private ToastUtil(Activity activity) {
    mActvity = activity;
  }

  public void show(String tishi) {
    if (mActvity != null) {
      showToast(mActvity, tishi);
    }
  }

  /**
   * Behaves the same as show, since both end in Toast.LENGTH_SHORT.
   */
  public void showShort(String tishi) {
    if (mActvity != null) {
      showToast(mActvity, tishi);
    }
  }

  public void show(int tishi) {
    if (mActvity != null) {
      showToast(mActvity, mActvity.getResources().getString(tishi));
    }
  }

  public void showShort(int tishi) {
    if (mActvity != null) {
      showToast(mActvity, mActvity.getResources().getString(tishi));
    }
  }

  private static ToastUtil    instance;
  private static Toast mToast;
  /**
   * The static instance keeps the most recently passed Activity; a different Activity replaces it.
   */
  public  static ToastUtil getInstance(Activity activity){
    if(instance == null || instance.mActvity != activity){
      instance = new ToastUtil(activity);
    }
    return instance;
  }

  public static void showToast(Context context, String text) {
    // Null or empty text and a null context are ignored without showing anything.
    if (!TextUtils.isEmpty(text) && context != null) {
      if (mToast == null) {
        // The application context keeps the shared static Toast from holding on to whichever
        // Activity showed the first message.
        mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
      } else {
        mToast.setText(text);
        mToast.setDuration(Toast.LENGTH_SHORT);
      }
      mToast.show();
    }
  }

  /**
   * Dropping the Toast and the instance lets the next call build them from a fresh context.
   */
  public static void onDestroy() {
    instance = null;
    if (mToast != null) {
      mToast.cancel();
      mToast = null;
    }
  }
}
