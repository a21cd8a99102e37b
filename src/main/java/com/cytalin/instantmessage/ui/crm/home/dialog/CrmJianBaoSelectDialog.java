/*
 * Provides a three-wheel picker for choosing a report period. The left wheel picks the unit (日
 * day, 周 week, 月 month), the middle wheel a year-month or a year, and the right wheel a day, week
 * or month number. A fling on any wheel updates the shared curr*Value fields. Changing the unit
 * rebuilds the middle and right wheels, and in day mode changing the month rebuilds the day list.
 * The dialog opens in month mode at the current year and month. OK turns the three values into a
 * type code and a time string for JianBaoSelectListener, then dismisses.
 */
package com.cytalin.instantmessage.ui.crm.home.dialog;

import android.content.Context;
import android.view.View;

import com.cytalin.unificationmanagement.library.customview.wheelview.TosGallery;

import java.util.Calendar;
import java.util.Collections;

/**
 * 简报选择器
 */
public class CrmJianBaoSelectDialog  extends CrmBaseSelectDialog{


    /**
     * Text currently shown on each wheel; they are kept in step with the wheel positions and read
     * when OK is pressed.
     */
    public String currLeftValue ,currMiddleValue , currRightValue;
    JianBaoSelectListener jianBaoSelectListener;


    public CrmJianBaoSelectDialog(Context context, String title) {
        super(context, title);
    }


    @Override
    public void setListener() {
        // One listener serves all three wheels and works out which wheel stopped by comparing
        // references.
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

        // The prepare methods cast these adapters to WheelTextAdapter, so they must be installed
        // before any of those methods runs.
        leftWhell.setAdapter(new WheelTextAdapter(mContext));
        middleWhell.setAdapter(new WheelTextAdapter(mContext));
        rightWhell.setAdapter(new WheelTextAdapter(mContext));
        tv_select_time_ok.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returning only while showing keeps a second tap during dismissal from firing the
                // callback twice.
                if(isShowing()){
                    tipCloseAndReturn();
                }
            }
        });
        tv_select_time_cancel.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tipClose();
            }
        });
    }

    private void tipCloseAndReturn() {

        if(jianBaoSelectListener != null){
            // The left value is one of the three units, so one branch always sets type and time;
            // the empty defaults would reach the listener only for any other value.
            String type ="";
            String time = "";
            if(currLeftValue.equals("日")){
                type = "1";
                // Day mode turns "Y年M月" plus "D天" into "Y-M-D". Month and day are not zero-padded,
                // because they come from plain ints.
                time = currMiddleValue.replace("年", "-").replace("月", "-")+currRightValue.replace("天", "");
            }else if(currLeftValue.equals("周")){
                type = "2";
                // Week mode joins year and week as "Y,N", for example "Y年" and "12周" give "Y,12";
                // month mode below does the same with the month number.
                time=currMiddleValue.replace("年", ",")+currRightValue.replace("周", "");
            }else if(currLeftValue.equals("月")){
                type = "3";
                time = currMiddleValue.replace("年", ",")+currRightValue.replace("月", "");
            }

            // The third argument is the raw wheel text, middle followed by right, for display.
            jianBaoSelectListener.callback(type, time,currMiddleValue+currRightValue );
        }
        dismiss();
    }

    private void setLeftDatas(int position) {
        // This local shadows the field. The field still holds the previous unit until the end, and
        // that is what the comparison relies on.
        String currLeftValue = (String) leftWhell.getAdapter().getItem(position);
        // Re-selecting the same unit does nothing, so the middle and right wheels keep their
        // positions.
        if (!currLeftValue.equals(this.currLeftValue)) {
            if (currLeftValue.equals("日")) {
                prepareDayMiddleData();
                prepareDayRightData();
            } else if (currLeftValue.equals("周")) {
                prepareWeekMiddleData();
                prepareWeekRightData();
            } else if (currLeftValue.equals("月")) {
                prepareMonthMiddleData();
                prepareMonthRightData();
            }
            this.currLeftValue = currLeftValue;
        }
    }

    /**
     * Only day mode rebuilds the right wheel, because the number of days depends on the chosen
     * month. Weeks and months are fixed lists.
     */
    public void setMiddleDatas(int position) {

        currMiddleValue = (String) middleWhell.getAdapter().getItem(position);
        if (currLeftValue.equals("日")) {
            // Stripping 月 and splitting on 年 turns "Y年M月" into {Y, M}.
            String[] str = currMiddleValue.replace("月", "").split("年");
            if (str != null && str.length == 2) {
                int year = Integer.valueOf(str[0]);
                int month = Integer.valueOf(str[1]);
                int dayNum = getDaysByYearMonth(year, month);
                rightArr.clear();
                int selecter = -1;
                for (int j = 0; j < dayNum; j++) {
                    rightArr.add((j + 1) + "天");

                }

                ((WheelTextAdapter) rightWhell.getAdapter()).setData(rightArr);
                // The previous day is kept if it exists in the new month. Otherwise the last day
                // is chosen, so "31天" becomes "30天" when moving to a 30-day month.
                for (int i = 0; i < rightArr.size(); i++) {
                    if (currRightValue.equals(rightArr.get(i))) {
                        selecter = i;
                    }
                }
                if (selecter == -1) {
                    selecter = rightArr.size() - 1;
                }
                rightWhell.setSelection(selecter);
                currRightValue = (String) rightWhell.getAdapter().getItem(selecter);
            }
        }
    }

    public void setRightDatas(int position) {

        currRightValue = (String) rightWhell.getAdapter().getItem(position);
    }



    /**
     * Builds 50 months ending at the current one. Counting goes backwards: when month reaches 0 it
     * wraps to 12 and the year drops by one, so from month 2 the sequence is 2, 1, then 12 of the
     * previous year.
     */
    public void prepareDayMiddleData() {

        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        middleArr.clear();
        String str = null;
        for (int j = 0; j < 50; j++) {
            if (month == 0) {
                month = 12;
                year--;

            }
            str = year + "年" + month + "月";
            middleArr.add(str);
            month--;

        }
        // Reversing puts the oldest month first, so the current month is the last entry and
        // becomes the selection.
        Collections.reverse(middleArr);
        ((WheelTextAdapter) middleWhell.getAdapter()).setData(middleArr);
        middleWhell.setSelection(middleArr.size() - 1);
        currMiddleValue = (String) middleWhell.getAdapter().getItem(middleArr.size() - 1);
    }

    /**
     * Fills the days of the current month and selects the last one; this matches the middle wheel,
     * which prepareDayMiddleData leaves on the current month.
     */
    public void prepareDayRightData() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;

        int dayNum = getDaysByYearMonth(year, month);
        rightArr.clear();
        for (int j = 0; j < dayNum; j++) {
            rightArr.add((j + 1) + "天");

        }

        ((WheelTextAdapter) rightWhell.getAdapter()).setData(rightArr);
        rightWhell.setSelection(rightArr.size() - 1);
        currRightValue = (String) rightWhell.getAdapter().getItem(rightArr.size() - 1);
    }

    /**
     * Offers the current year and the nine before it, oldest first, with the current year
     * selected.
     */
    public void prepareMonthMiddleData() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);

        middleArr.clear();
        for (int j = 0; j < 10; j++) {

            String str = year + "年";
            middleArr.add(str);
            year--;

        }

        Collections.reverse(middleArr);
        ((WheelTextAdapter) middleWhell.getAdapter()).setData(middleArr);
        middleWhell.setSelection(middleArr.size() - 1);
        currMiddleValue = (String) middleWhell.getAdapter().getItem(middleArr.size() - 1);
     }

    /**
     * Same as the month variant but with only five years.
     */
    public void prepareWeekMiddleData() {

        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);

        middleArr.clear();
        for (int j = 0; j < 5; j++) {

            String str = year + "年";
            middleArr.add(str);
            year--;

        }

        Collections.reverse(middleArr);
        ((WheelTextAdapter) middleWhell.getAdapter()).setData(middleArr);

        middleWhell.setSelection(middleArr.size() - 1);
        currMiddleValue = (String) middleWhell.getAdapter().getItem(middleArr.size() - 1);
     }

    /**
     * Lists months 1 to 12 and selects the current month; if nothing matched it falls back to the
     * last entry.
     */
    public void prepareMonthRightData() {
        Calendar now = Calendar.getInstance();
        int month = now.get(Calendar.MONTH) + 1;
        rightArr.clear();
        int selecter = -1;
        for (int j = 0; j < 12; j++) {

            if (month == (j + 1)) {
                selecter = j;
            }
            rightArr.add((j + 1) + "月");
        }

        ((WheelTextAdapter) rightWhell.getAdapter()).setData(rightArr);
        if (selecter == -1) {
            selecter = rightArr.size() - 1;
        }
        rightWhell.setSelection(selecter);
        currRightValue = (String) rightWhell.getAdapter().getItem(selecter);
     }


    /**
     * Lists weeks 1 to 53 and selects the last entry, not the current week.
     */
    public void prepareWeekRightData() {
        rightArr.clear();
        for (int j = 0; j < 53; j++) {

            rightArr.add((j + 1) + "周");

        }

        ((WheelTextAdapter) rightWhell.getAdapter()).setData(rightArr);
        rightWhell.setSelection(rightArr.size() - 1);
        currRightValue = (String) rightWhell.getAdapter().getItem(rightArr.size() - 1);
     }

    /**
     * Starts in month mode: the left wheel is positioned on 月, and currLeftValue is set to match
     * so a first fling back onto 月 does not rebuild the other wheels.
     */
    @Override
    public void prepareData() {

        leftArr.add("日");
        leftArr.add("周");
        leftArr.add("月");
        leftWhell.setSelection(leftArr.size() - 1);

        prepareMonthMiddleData();
        prepareMonthRightData();


        ((WheelTextAdapter) leftWhell.getAdapter()).setData(leftArr);
        ((WheelTextAdapter) middleWhell.getAdapter()).setData(middleArr);
        ((WheelTextAdapter) rightWhell.getAdapter()).setData(rightArr);
        currLeftValue = "月";
     }

    /**
     * Sets the date to the 1st of the month, then rolls the day back by one. roll wraps within the
     * month without changing it, so the result is the month's last day, for example 29 for month 2
     * of a leap year.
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

    public void setJianBaoSelectListener(
            JianBaoSelectListener jianBaoSelectListener) {
        this.jianBaoSelectListener = jianBaoSelectListener;
    }


    private boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }





    public interface JianBaoSelectListener {
        abstract void callback( String type, String value ,String from);
    }




}
