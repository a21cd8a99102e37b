/*
 * Base for bottom-anchored picker dialogs with a title, cancel and OK buttons, and three wheel
 * columns that do not wrap around. initView finds the views, sets the title, then calls the
 * subclass hooks setListener and prepareData in that order. Subclasses fill leftArr, middleArr and
 * rightArr and feed them to the wheels, usually through WheelTextAdapter, which draws each string
 * as a centered gray row one third of the wheel's height. getParams makes the window full screen
 * width and only as tall as its content.
 */
package com.cytalin.instantmessage.ui.crm.home.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.wheelview.TosGallery;
import com.cytalin.unificationmanagement.library.customview.wheelview.WheelView;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class CrmBaseSelectDialog extends BaseDialog {

    protected TextView tv_select_time_cancel;
    protected TextView tv_select_time_ok;
    private TextView text_title;

    /**
     * The three wheel columns are protected so subclasses can set their adapters and listeners.
     */
    protected WheelView leftWhell, middleWhell, rightWhell;
    private String title;

    /**
     * Start as empty lists, never null, so subclasses can add to them directly.
     */
    protected List<String> leftArr = new ArrayList<String>();
    protected List<String> middleArr = new ArrayList<String>();
    protected List<String> rightArr = new ArrayList<String>();


    public CrmBaseSelectDialog(Context context, String title) {
        super(context, R.layout.crm_select_dialog, R.style.dialog_bottom_in, Gravity.BOTTOM,
                false, true);
        this.title = title;
    }

    @Override
    public void initView(View view) {
        tv_select_time_cancel = (TextView) view
                .findViewById(R.id.tv_select_time_cancel);
        tv_select_time_ok = (TextView) view
                .findViewById(R.id.tv_select_time_ok);
        text_title = (TextView) view
                .findViewById(R.id.text_title);

        leftWhell = (WheelView) view.findViewById(R.id.left);
        middleWhell = (WheelView) view.findViewById(R.id.middle);
        rightWhell = (WheelView) view.findViewById(R.id.right);

        leftWhell.setScrollCycle(false);
        middleWhell.setScrollCycle(false);
        rightWhell.setScrollCycle(false);

        text_title.setText(title);

        // Listeners are attached before data is prepared; at that point all views above are
        // already found, so both hooks can use them.
        setListener();

        prepareData();
    }

    public abstract void prepareData();

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Full screen width from DisplayUtil; the factor of 1 leaves the value unchanged.
        p.width = DisplayUtil.widthPixels * 1; // 宽度填充屏幕
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应内容
        return p;
    }

    public abstract void setListener();

    /**
     * Adapter that turns a list of strings into text rows for a WheelView.
     */
    protected class WheelTextAdapter extends BaseAdapter {

        /**
         * Null until setData is called; getCount then reports 0 so no row is asked for.
         */
        List<String> mData = null;
        Context mContext = null;

        public WheelTextAdapter(Context context) {
            mContext = context;
        }

        public void setData(List<String> data) {
            mData = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData != null ? mData.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Reads mData directly, so it should only be called for a position below getCount.
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView convertViewMy = null;

            if (convertView == null) {
                convertView = new TextView(mContext);
                // Each row takes a third of the wheel's height, so three rows fill it: a 300 px
                // wheel gives 100 px rows. The height is set only when a row is first created, and
                // a recycled row keeps the height it was given then.
                int h = parent.getHeight() / 3;
                TosGallery.LayoutParams lp = new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
                convertView.setLayoutParams(lp);

                convertViewMy = (TextView) convertView;
                convertViewMy.setGravity(Gravity.CENTER);
                convertViewMy.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                convertViewMy.setTextColor(Color.parseColor("#666666"));
            }

            // A recycled view skips the setup above, so it is cast here before its text is
            // replaced.
            if (convertViewMy == null)
                convertViewMy = (TextView) convertView;

            String info = mData.get(position);
            convertViewMy.setText(info);

            return convertView;
        }

    }

}
