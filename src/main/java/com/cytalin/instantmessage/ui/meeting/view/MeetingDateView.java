/*
 * Shows a strip of three consecutive days, with the middle one highlighted at first. The user can
 * pick a day or page through the dates three days at a time, and each picked date is reported
 * through MeetingDateListener as a year-month-day string. The owner must call setDate first to
 * fill leftCal, middleCal and rightCal, which every click path reads. Clicking a day recolours the
 * slots and records its position in currentP. An arrow rebuilds the three days through getTwoPre
 * or getTwoAfter and setDate, then setDateDate reports the day now sitting in the remembered
 * position.
 */
package com.cytalin.instantmessage.ui.meeting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.tools.DateUtil;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;

import java.util.Calendar;

public class MeetingDateView extends LinearLayout implements View.OnClickListener{

    private FrameLayout mLeftDate;
    private TextView mLeftText;
    private View mLeftLine;
    private FrameLayout mMiddleDate;
    private TextView mMiddleText;
    private View mMiddleLine;
    private FrameLayout mRightDate;
    private TextView mRightText;
    private View mRightLine;
    /**
     * Dates shown in the three slots; they are null until setDate runs, so a click before then
     * throws a NullPointerException when it reads them.
     */
    private Calendar leftCal,middleCal,rightCal;
    /**
     * Index of the highlighted slot: 0 is left, 1 is middle and 2 is right. It starts at 1 to
     * match the middle highlight set in bindViews, and it is kept when paging, so the same
     * position stays selected.
     */
    private int currentP = 1;
    public Context context;
    /**
     * Scratch date shared by the click handlers, the paging helpers and setDateDate; month is
     * one-based (Calendar.MONTH plus one). Between calls it holds whatever the last handler left
     * there.
     */
    int day;
    int month;
    int year;
    private MeetingDateListener dateListener;

    public MeetingDateView(Context context) {
        super(context);
        initView(context);
    }

    public MeetingDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates the layout into this view itself, so bindViews can find the child views by id.
     */
    public void initView(Context context){
        this.context = context;
        inflate(context, R.layout.view_meet_date, this);
        bindViews();
    }

    private void bindViews() {
        mLeftDate = (FrameLayout) findViewById(R.id.leftDate);
        mLeftText = (TextView) findViewById(R.id.leftText);
        mLeftLine = findViewById(R.id.leftLine);
        mMiddleDate = (FrameLayout) findViewById(R.id.middleDate);
        mMiddleText = (TextView) findViewById(R.id.middleText);
        mMiddleLine = findViewById(R.id.middleLine);
        mRightDate = (FrameLayout) findViewById(R.id.rightDate);
        mRightText = (TextView) findViewById(R.id.rightText);
        mRightLine = findViewById(R.id.rightLine);
        findViewById(R.id.leftArrow).setOnClickListener(this);
        findViewById(R.id.rightArrow).setOnClickListener(this);
        mLeftDate.setOnClickListener(this);
        mMiddleDate.setOnClickListener(this);
        mRightDate.setOnClickListener(this);
        // Resets all three slots to gray with no underline, then marks the middle slot, which
        // matches currentP's starting value of 1.
        clearStatus();
        mMiddleText.setTextColor(getResources().getColor(R.color.black));
        mMiddleLine.setVisibility(View.VISIBLE);
    }

    private void clearStatus() {
        mLeftText.setTextColor(getResources().getColor(R.color.gray));
        mMiddleText.setTextColor(getResources().getColor(R.color.gray));
        mRightText.setTextColor(getResources().getColor(R.color.gray));
        mLeftLine.setVisibility(View.GONE);
        mMiddleLine.setVisibility(View.GONE);
        mRightLine.setVisibility(View.GONE);
    }

    public void setDateListener(MeetingDateListener dateListener) {
        this.dateListener = dateListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Pages back three days: getTwoPre leaves year/month/day at the left date minus two,
            // and setDate makes that the new middle. With middle M, the window moves from M-1..M+1
            // to M-4..M-2, so no day is skipped or repeated. The highlight does not move, so
            // setDateDate reports whichever day now sits in slot currentP.
            case R.id.leftArrow:
                getTwoPre();
                setDate(year,month,day);
                setDateDate();
                break;
            // Each slot follows the same pattern: clear all slots, highlight this one, copy its
            // date into year/month/day, notify the listener, then remember the position.
            case R.id.leftDate:
                clearStatus();
                mLeftText.setTextColor(getResources().getColor(R.color.black));
                mLeftLine.setVisibility(View.VISIBLE);
                year = leftCal.get(Calendar.YEAR);
                month = (leftCal.get(Calendar.MONTH) + 1);
                day = leftCal.get(Calendar.DAY_OF_MONTH);
                if(dateListener!=null){
                    // The string is built from plain ints, so month 3, day 5 is sent as year-3-5
                    // with no zero padding.
                    dateListener.dateCallBack(year + "-" + month + "-" + day);
                }
                currentP = 0;
                break;
            case R.id.middleDate:
                clearStatus();
                mMiddleText.setTextColor(getResources().getColor(R.color.black));
                mMiddleLine.setVisibility(View.VISIBLE);
                year = middleCal.get(Calendar.YEAR);
                month = (middleCal.get(Calendar.MONTH) + 1);
                day = middleCal.get(Calendar.DAY_OF_MONTH);
                if(dateListener!=null){
                    dateListener.dateCallBack(year + "-" + month + "-" + day);
                }
                currentP = 1;
                break;
            case R.id.rightDate:
                clearStatus();
                mRightText.setTextColor(getResources().getColor(R.color.black));
                mRightLine.setVisibility(View.VISIBLE);
                year = rightCal.get(Calendar.YEAR);
                month = (rightCal.get(Calendar.MONTH) + 1);
                day = rightCal.get(Calendar.DAY_OF_MONTH);
                if(dateListener!=null){
                    dateListener.dateCallBack(year + "-" + month + "-" + day);
                }
                currentP = 2;
                break;
            // Pages forward three days: getTwoAfter gives the right date plus two, that is M+3, so
            // the window becomes M+2..M+4.
            case R.id.rightArrow:
                getTwoAfter();
                setDate(year,month,day);
                setDateDate();
                break;
            default:
                break;
        }

    }

    // Sets year/month/day to two days before the left date
    private void getTwoPre() {
        year = leftCal.get(Calendar.YEAR);
        month = (leftCal.get(Calendar.MONTH) + 1);
        day = leftCal.get(Calendar.DAY_OF_MONTH);
        // Each step rebuilds a Calendar from the one-based fields and moves one day. Doing it
        // twice leaves the date two days before leftCal in year, month and day, where onClick
        // passes it on to setDate.
        Calendar leftCalBeforeDay = DateUtil.getBeforeDay(DateUtil.setCalendar(year, month, day));
        year = leftCalBeforeDay.get(Calendar.YEAR);
        month = (leftCalBeforeDay.get(Calendar.MONTH) + 1);
        day = leftCalBeforeDay.get(Calendar.DAY_OF_MONTH);
        leftCalBeforeDay = DateUtil.getBeforeDay(DateUtil.setCalendar(year, month, day));
        year = leftCalBeforeDay.get(Calendar.YEAR);
        month = (leftCalBeforeDay.get(Calendar.MONTH) + 1);
        day = leftCalBeforeDay.get(Calendar.DAY_OF_MONTH);
    }

    // Sets year/month/day to two days after the right date
    private void getTwoAfter() {
        year = rightCal.get(Calendar.YEAR);
        month = (rightCal.get(Calendar.MONTH) + 1);
        day = rightCal.get(Calendar.DAY_OF_MONTH);
        Calendar rightCalAfterDay = DateUtil.getAfterDay(DateUtil.setCalendar(year, month, day));
        year = rightCalAfterDay.get(Calendar.YEAR);
        month = (rightCalAfterDay.get(Calendar.MONTH) + 1);
        day = rightCalAfterDay.get(Calendar.DAY_OF_MONTH);
        rightCalAfterDay = DateUtil.getAfterDay(DateUtil.setCalendar(year, month, day));
        year = rightCalAfterDay.get(Calendar.YEAR);
        month = (rightCalAfterDay.get(Calendar.MONTH) + 1);
        day = rightCalAfterDay.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Loads the date in the highlighted slot into year/month/day and reports it. It is called
     * after paging, so the listener hears the new date even though the user did not tap a day.
     */
    public void setDateDate(){
        if(currentP==0){
            year = leftCal.get(Calendar.YEAR);
            month = (leftCal.get(Calendar.MONTH) + 1);
            day = leftCal.get(Calendar.DAY_OF_MONTH);
        }else if(currentP==1){
            year = middleCal.get(Calendar.YEAR);
            month = (middleCal.get(Calendar.MONTH) + 1);
            day = middleCal.get(Calendar.DAY_OF_MONTH);
        }else if(currentP==2) {
            year = rightCal.get(Calendar.YEAR);
            month = (rightCal.get(Calendar.MONTH) + 1);
            day = rightCal.get(Calendar.DAY_OF_MONTH);
        }
        if(dateListener!=null){
            dateListener.dateCallBack(year + "-" + month + "-" + day);
        }
    }

    /**
     * Makes the given date (one-based month) the middle slot, with one day before and one day
     * after on its sides, and updates the three texts. It does not change the highlight or call
     * the listener; onClick follows it with setDateDate for that.
     */
    public void setDate(int year,int month,int day){
        leftCal = DateUtil.getBeforeDay(DateUtil.setCalendar(year, month, day));
        middleCal = DateUtil.setCalendar(year, month, day);
        rightCal = DateUtil.getAfterDay(DateUtil.setCalendar(year, month, day));
        mLeftText.setText(CalendarUtil.toYYYYMMDD(leftCal));
        mMiddleText.setText(CalendarUtil.toYYYYMMDD(middleCal));
        mRightText.setText(CalendarUtil.toYYYYMMDD(rightCal));
    }


    /**
     * Receives each selected date as an unpadded year-month-day string, whether it comes from a
     * tap or from paging.
     */
    public interface MeetingDateListener {
        public void dateCallBack(String date);
    }
}
