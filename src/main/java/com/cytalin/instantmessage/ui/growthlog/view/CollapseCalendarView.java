/*
 * GridView calendar that shows a caller-supplied list of DateEntity cells through CalendarAdapter
 * and does no loading itself. initView creates the adapter, and setData later fills it.
 */
package com.cytalin.instantmessage.ui.growthlog.view;

import android.content.Context;
import android.widget.GridView;

import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.ui.growthlog.adapter.CalendarAdapter;
import com.cytalin.instantmessage.ui.growthlog.entity.DateEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.util.List;

public class CollapseCalendarView extends CoustomBaseView {

    private GridView gridView;
    private CalendarAdapter calendarAdapter;

    public CollapseCalendarView(Context context) {
        super(context, R.layout.collapse_calendar_view);
    }

    @Override
    public void initView() {
        gridView = ViewHolder.get(rootView, R.id.gridview);
        calendarAdapter = new CalendarAdapter(context);
        gridView.setAdapter(calendarAdapter);
    }

    /**
     * Clears the adapter before adding the list, so that each call swaps in the new cells rather
     * than adding to the old ones; it needs initView to have created the adapter.
     */
    public void setData(List<DateEntity> list) {
        calendarAdapter.clear();
        calendarAdapter.addData(list);
    }

    @Override
    public String getTextString() {
        return null;
    }
}
