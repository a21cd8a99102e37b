/*
 * Reports size changes to a listener as a keyboard signal: when onSizeChanged sees the layout's
 * height shrink it passes 1, and on any other size change it passes 2, each time with the new
 * height.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cytalin.unificationmanagement.library.utils.LogUtils;

public class KeyBoardStatus extends LinearLayout {
  private int KeyboardMonitor;
  private OnSoftKeyboardListener onSoftKeyboardListener;

  public KeyBoardStatus(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public KeyBoardStatus(Context context) {
    super(context);
  }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      if (onSoftKeyboardListener != null) {
        MeasureSpec.getSize(heightMeasureSpec);
        getMeasuredHeight();
      }

      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      LogUtils.paintE("onSoftKeyboardListener=" + onSoftKeyboardListener, this);
      if (onSoftKeyboardListener != null) {
        // Only height is compared, so a change that does not reduce the height, including a
        // width-only change, reports 2. The second argument is the layout's new height h, not a
        // measured keyboard height.
        if (oldh > h) {// 输入窗口出现
          LogUtils.paintE("input window show", this);
          onSoftKeyboardListener.onHidden(1, h);
        } else {
          LogUtils.paintE("input window hidden", this);// 输入窗口隐藏
          onSoftKeyboardListener.onHidden(2, h);
        }
      }
    }

  /**
   * Without a listener, onSizeChanged only logs.
   */
  public void setOnSoftKeyboardListener(OnSoftKeyboardListener onSoftKeyboardListener) {
    this.onSoftKeyboardListener = onSoftKeyboardListener;
  }

  public interface OnSoftKeyboardListener {
    /**
     * 键盘变化处理
     * 
     * @param keyboard_hidden 键盘隐藏还是显示
     * @param keyboardhei 键盘高度
     */
    void onHidden(int keyboard_hidden, int keyboardhei);
  }
}
