/*
 * Runs a period picker with three wheels. The left wheel sets the granularity as month, quarter or
 * year. The middle wheel lists the last ten years in ascending order, ending at the current year,
 * and the right wheel lists months, quarters or nothing, depending on the left. Changing the left
 * wheel rebuilds the other two and resets their selections, while the middle and right wheels only
 * record their text. On confirm, the selected labels are turned into a type code and a time string
 * and passed to the listener.
 */
package com.cytalin.instantmessage.ui.crm.home.dialog;

import android.content.Context;
import android.view.View;

import com.cytalin.unificationmanagement.library.customview.wheelview.TosGallery;

import java.util.Calendar;
import java.util.Collections;

public class CrmYejiSelectDialog extends CrmBaseSelectDialog {

    /**
     * These hold the raw wheel labels, which tipCloseAndReturn compares with the literal labels.
     */
    public String currLeftValue;
    public String currMiddleValue;
    public String currRightValue;
    YejiSelectListener yejiSelectListener;


    public CrmYejiSelectDialog(Context context, String content) {
        super(context, content);

    }


    @Override
    public void setListener() {

        TosGallery.OnEndFlingListener mListener = new TosGallery.OnEndFlingListener() {

            @Override
            public void onEndFling(TosGallery v) {
                int pos = v.getSelectedItemPosition();
                if (v == leftWhell) {
                    setLeftDatas(pos);
                } else if (v == middleWhell) {
                    setMiddleDatas(pos);
                } else if (v == rightWhell) {
                    setRightDatas(pos);
                }
            }
        };

        leftWhell.setOnEndFlingListener(mListener);
        middleWhell.setOnEndFlingListener(mListener);
        rightWhell.setOnEndFlingListener(mListener);

        leftWhell.setSoundEffectsEnabled(true);
        middleWhell.setSoundEffectsEnabled(true);
        rightWhell.setSoundEffectsEnabled(true);


        leftWhell.setAdapter(new WheelTextAdapter(mContext));
        middleWhell.setAdapter(new WheelTextAdapter(mContext));
        rightWhell.setAdapter(new WheelTextAdapter(mContext));

        tv_select_time_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    tipCloseAndReturn();
                }
            }
        });


        tv_select_time_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tipClose();
            }
        });

    }


    private void tipCloseAndReturn() {
        // The left label maps to type "3", "4" or "5". The time string removes the suffixes and
        // puts a comma between year and period. For example, "N年" with "3月" gives "N,3", "N年" with
        // "2季度" gives "N,2", and year mode gives "N".
        if (yejiSelectListener != null) {

            String type = "";
            String time ="";
            if(currLeftValue.equals("月")){
                type="3";
                time=currMiddleValue.replace("年",",")+currRightValue.replace("月","");
            }else if(currLeftValue.equals("季")){
                type="4";
                time=currMiddleValue.replace("年",",")+currRightValue.replace("季度","");
            }else if(currLeftValue.equals("年")){
                type="5";
                time=currMiddleValue.replace("年","");
            }

           // The third argument is the two display labels joined together. In year mode
           // currRightValue is "", so it is just the year label.
           yejiSelectListener.callback(type,time,currMiddleValue+currRightValue);

        }
        dismiss();

    }


    /**
     * 设置左边的滚轮
     *
     * @param position
     */
    private void setLeftDatas(int position) {
        String value = (String) leftWhell.getAdapter().getItem(position);

        // Only a change of granularity rebuilds the wheels, so landing on the same label again
        // keeps the middle and right choices.
        if(!value.equals(currLeftValue)){
            if (value.equals("季")) {
                preparejiMiddleData();
                preparejiRightData();
            } else if (value.equals("年")) {
                prepareYearMiddleData();
                prepareYearRightData();

            }else if(value.equals("月")) {

                prepareMonthMiddleData();
                prepareMonthRightData();
            }
            currLeftValue=value;
        }
    }


    /**
     * 设置中间的滚轮
     *
     * @param position
     */
    public void setMiddleDatas(int position) {

        // The label is stored as shown and is read only when the dialog is confirmed.
        currMiddleValue = (String) middleWhell.getAdapter().getItem(position);


    }

    /**
     * 设置右边的滚轮
     *
     * @param position
     */
    public void setRightDatas(int position) {

        currRightValue = (String) rightWhell.getAdapter().getItem(position);


    }

    public void preparejiMiddleData(){
        // Years are added from the current year downward and then reversed, giving ten entries
        // from current−9 up to the current year. The last entry, the current year, is selected.
        int date = Calendar.getInstance().get(Calendar.YEAR);

        middleArr.clear();

        for (int x = 0; x < 10; x++) {
            String value = date + "年";
            middleArr.add(value);
            date = date - 1;
        }

        Collections.reverse(middleArr);


        ((WheelTextAdapter) middleWhell.getAdapter()).setData(middleArr);


        middleWhell.setSelection(middleArr.size() - 1);
        currMiddleValue = (String) middleWhell.getAdapter().getItem(middleArr.size() - 1);
    }

    public void preparejiRightData(){

        rightArr.clear();

        // The quarters are "1季度" to "4季度", and the fourth quarter is selected by default.
        for (int x = 0; x < 4; x++) {
            rightArr.add((x + 1) + "季度");
        }

        ((WheelTextAdapter) rightWhell.getAdapter()).setData(rightArr);

        rightWhell.setSelection(rightArr.size() - 1);
        currRightValue = (String) rightWhell.getAdapter().getItem(rightArr.size() - 1);
    }

    public void prepareMonthMiddleData(){
        int year = Calendar.getInstance().get(Calendar.YEAR);

        middleArr.clear();

        for (int x = 0; x < 10; x++) {
            String yearValue = year + "年";
            middleArr.add(yearValue);
            year = year - 1;

        }

        Collections.reverse(middleArr);

        ((WheelTextAdapter) middleWhell.getAdapter()).setData(middleArr);


        middleWhell.setSelection(middleArr.size() - 1);

        currMiddleValue = (String) middleWhell.getAdapter().getItem(middleArr.size() - 1);

    }

    public void prepareYearMiddleData(){
        int year = Calendar.getInstance().get(Calendar.YEAR);

        middleArr.clear();

        for (int x = 0; x < 10; x++) {
            String yearValue = year + "年";
            middleArr.add(yearValue);
            year = year - 1;

        }

        Collections.reverse(middleArr);

        ((WheelTextAdapter) middleWhell.getAdapter()).setData(middleArr);


        middleWhell.setSelection(middleArr.size() - 1);

        currMiddleValue = (String) middleWhell.getAdapter().getItem(middleArr.size() - 1);

    }

    public void prepareMonthRightData(){
        // Calendar.MONTH counts from zero, hence the +1. Because nowmonth is always between 1 and
        // 12, index is always set, and the −1 fallback is never taken.
        int nowmonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int index = -1;
        rightArr.clear();

        for (int x = 0; x < 12; x++) {
            if (nowmonth == (x + 1)) {
                index = x;
            }
            rightArr.add((x + 1)+"月");
        }
        ((WheelTextAdapter) rightWhell.getAdapter()).setData(rightArr);

        if (index == -1) {
            index = rightArr.size() - 1;
        }
        rightWhell.setSelection(index);
        currRightValue = (String) rightWhell.getAdapter().getItem(index);
    }

    public void prepareYearRightData(){
        rightArr.clear();


        ((WheelTextAdapter) rightWhell.getAdapter()).setData(rightArr);

        // An empty string instead of null keeps the concatenation and replace calls on confirm
        // working in year mode.
        currRightValue = "";
    }

    @Override
    public void prepareData() {
        // The dialog starts in month mode with the current year and current month selected.
        leftArr.add("月");
        leftArr.add("季");
        leftArr.add("年");
        prepareMonthMiddleData();
        prepareMonthRightData();
        ((WheelTextAdapter) leftWhell.getAdapter()).setData(leftArr);
        ((WheelTextAdapter) middleWhell.getAdapter()).setData(middleArr);
        ((WheelTextAdapter) rightWhell.getAdapter()).setData(rightArr);

        // Setting this to "月" means a fling that stays on the month label does not rebuild the
        // wheels.
        currLeftValue = "月";
        leftWhell.setSelection(0);

    }

    /**
     * Returns the number of days in a month, with month counted from 1. Setting day 1 and rolling
     * DATE by −1 wraps to the last day of the same month without changing the month. For example,
     * year 2024 and month 2 give 29.
     */
    public static int getDaysByYearMonth(int year, int month) {

        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    public void setYejiSelectListener(YejiSelectListener yejiSelectListener) {
        this.yejiSelectListener = yejiSelectListener;
    }

    private boolean isLeapYear(int year) {
        // This is the Gregorian leap-year rule. For example, 1900 is not a leap year, and 2000 is.
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
            return true;
        return false;
    }

    /**
     * The callback receives the type code, the encoded time string and the display label, in that
     * order.
     */
    public interface YejiSelectListener {
        void callback(String type, String year, String month);
    }


}
