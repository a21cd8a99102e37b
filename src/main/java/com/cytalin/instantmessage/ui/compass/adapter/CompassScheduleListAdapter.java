/*
 * Feeds an expandable list of schedule days, where each group is one CompassScheduleEntity holding
 * a list of card entries. The first entry is drawn inside the group row itself, and the remaining
 * entries become the group's children. So getChildrenCount reports the size minus one, and
 * getChildView reads getChild at childPosition + 1 to skip the entry the group row already shows.
 * setData replaces the whole list and refreshes it. setShowWeekView only flips a flag that is read
 * while binding. Tapping a row opens the card detail screen or the work-programme detail screen,
 * depending on the entry's header flag.
 */
package com.cytalin.instantmessage.ui.compass.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.card.activity.CardDetailActivity;
import com.cytalin.instantmessage.ui.compass.activity.CompassWorkProgrammeDetailActivity;
import com.cytalin.instantmessage.ui.compass.entity.CompScheduleCardEntity;
import com.cytalin.instantmessage.ui.compass.entity.CompassScheduleEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 日程中心Adapter
 *
 */
public class CompassScheduleListAdapter extends BaseExpandableListAdapter {
    /**
     * Used to inflate both row layouts, resolve status colours and start the detail activities
     * from click listeners.
     */
    private Context context;
    /**
     * The adapter keeps its own list: setData copies the caller's entries in, so later changes to
     * the caller's list are not seen until setData is called again.
     */
    private List<CompassScheduleEntity> allList = new ArrayList<CompassScheduleEntity>();
    /**
     * When true, group rows show the date/week column, and child rows keep an INVISIBLE column of
     * the same space so their text lines up under the group's text. When false, both rows remove
     * the column with GONE.
     */
    private boolean showWeekView = false;

    public CompassScheduleListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置数据
     */
    public void setData(List<CompassScheduleEntity> scheduleList) {
        // scheduleList must not be null, because ArrayList.addAll throws NullPointerException on
        // null.
        allList.clear();
        allList.addAll(scheduleList);
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the new value only shows once rows are rebound, for
     * example by a later setData.
     */
    public void setShowWeekView(boolean showWeekView) {
        this.showWeekView = showWeekView;
    }

    @Override
    public int getGroupCount() {
        return allList == null ? 0 : allList.size();
    }

    /**
     * Worked example: a day with 3 entries gives 2 children, a day with 1 entry gives 0, and a
     * null or empty list also gives 0.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // 第一条显示在分组行中，其余为子项
        return getGroup(groupPosition).getMobileCardHeaderList() != null && getGroup(groupPosition).getMobileCardHeaderList().size() > 0 ? getGroup(groupPosition).getMobileCardHeaderList().size() - 1 : 0;
    }

    @Override
    public CompassScheduleEntity getGroup(int groupPosition) {
        return allList.get(groupPosition);
    }

    /**
     * Returns the raw list entry at childPosition with no offset; getChildView adds the one-entry
     * shift itself before calling this.
     */
    @Override
    public CompScheduleCardEntity getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getMobileCardHeaderList().get(childPosition);
    }

    /**
     * Ids are plain positions, and hasStableIds returning false tells the list view not to rely on
     * them staying the same across data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Holder pattern: views are looked up once per inflated row and cached in the row's tag,
        // then reused when the list recycles convertView.
        ScheduleGroupViewHolder scheduleGroupViewHolder = null;
        if (convertView == null) {
            scheduleGroupViewHolder = new ScheduleGroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.compass_schedulecenter_item, null);
            scheduleGroupViewHolder.linear_schedule_time = (LinearLayout) convertView.findViewById(R.id.linear_schedule_time);
            scheduleGroupViewHolder.tv_schedule_date = (TextView) convertView.findViewById(R.id.tv_schedule_date);
            scheduleGroupViewHolder.tv_schedule_week = (TextView) convertView.findViewById(R.id.tv_schedule_week);
            scheduleGroupViewHolder.tv_schedule_title = (TextView) convertView.findViewById(R.id.tv_schedule_title);
            scheduleGroupViewHolder.tv_schedule_time = (TextView) convertView.findViewById(R.id.tv_schedule_time);
            scheduleGroupViewHolder.tv_schedule_type = (TextView) convertView.findViewById(R.id.tv_schedule_type);
            scheduleGroupViewHolder.tv_schedule_status = (TextView) convertView.findViewById(R.id.tv_schedule_status);
            convertView.setTag(scheduleGroupViewHolder);
        } else {
            scheduleGroupViewHolder = (ScheduleGroupViewHolder) convertView.getTag();
        }
        // Declared final so the click listener below can capture the group bound at this moment.
        final CompassScheduleEntity groupSchedule = getGroup(groupPosition);
        if (showWeekView) {
            scheduleGroupViewHolder.linear_schedule_time.setVisibility(View.VISIBLE);
        } else {
            scheduleGroupViewHolder.linear_schedule_time.setVisibility(View.GONE);
        }
        // The day string is parsed as yyyy-MM-dd and reduced to the two-digit day of month, so a
        // value ending in -07 shows as 07.
        scheduleGroupViewHolder.tv_schedule_date.setText(CalendarUtil.StringFormat(groupSchedule.getStrDay(), "yyyy-MM-dd", "dd"));
        scheduleGroupViewHolder.tv_schedule_week.setText(groupSchedule.getStrWeek());

        // Only the first entry fills the title, time, type and status of the group row; the rest
        // are rendered by getChildView.
        if (groupSchedule.getMobileCardHeaderList() != null && groupSchedule.getMobileCardHeaderList().size() > 0) {
            scheduleGroupViewHolder.tv_schedule_title.setText(groupSchedule.getMobileCardHeaderList().get(0).getCardName());
            String planBegin = groupSchedule.getMobileCardHeaderList().get(0).getPlanBegin();
            String planEnd = groupSchedule.getMobileCardHeaderList().get(0).getPlanEnd();
            String timeStr;
            // planBegin and planEnd are expected as yyyy-MM-dd HH:mm, and ":00" adds a seconds
            // field before the date comparison. For a start of 09:00 and an end of 10:30 on the
            // same day, this gives "MM-dd 09:00-10:30". On different days, both full strings are
            // joined with "-".
            if (CalendarUtil.isSameDate(planBegin + ":00", planEnd + ":00")) {
                timeStr = CalendarUtil.StringFormat(planBegin, "yyyy-MM-dd HH:mm", "MM-dd HH:mm") + "-" + CalendarUtil.StringFormat(planEnd, "yyyy-MM-dd HH:mm", "HH:mm");
            } else {
                timeStr = planBegin + "-" + planEnd;
            }
            scheduleGroupViewHolder.tv_schedule_time.setText(timeStr);

            // An isCardHeader value of "1" marks a task. Any other value, including null, is
            // treated as a plain schedule.
            String isCard = groupSchedule.getMobileCardHeaderList().get(0).getIsCardHeader();
            // Each branch sets visibility, type text and colour, so a recycled row never keeps the
            // previous row's status.
            if ("1".equals(isCard)) {
                scheduleGroupViewHolder.tv_schedule_status.setVisibility(View.VISIBLE);
                scheduleGroupViewHolder.tv_schedule_type.setText("任务-");
                String cardStatus = groupSchedule.getMobileCardHeaderList().get(0).getCardStatus();
                // The codes 1001, 1002 and 1003 select the three labels. Any other status,
                // including null, falls through to the 未知 label in black_84.
                if ("1001".equals(cardStatus)) {
                    scheduleGroupViewHolder.tv_schedule_status.setText("待办");
                    scheduleGroupViewHolder.tv_schedule_status.setTextColor(ColorUtil.getColorById(context, R.color.red));
                } else if ("1002".equals(cardStatus)) {
                    scheduleGroupViewHolder.tv_schedule_status.setText("进行中");
                    scheduleGroupViewHolder.tv_schedule_status.setTextColor(ColorUtil.getColorById(context, R.color.blue));
                } else if ("1003".equals(cardStatus)) {
                    scheduleGroupViewHolder.tv_schedule_status.setText("已完成");
                    scheduleGroupViewHolder.tv_schedule_status.setTextColor(ColorUtil.getColorById(context, R.color.blue));
                } else {
                    scheduleGroupViewHolder.tv_schedule_status.setText("未知");
                    scheduleGroupViewHolder.tv_schedule_status.setTextColor(ColorUtil.getColorById(context, R.color.black_84));
                }
            } else {
                scheduleGroupViewHolder.tv_schedule_status.setTextColor(ColorUtil.getColorById(context, R.color.black_84));
                scheduleGroupViewHolder.tv_schedule_type.setText("日程");
                scheduleGroupViewHolder.tv_schedule_status.setVisibility(View.GONE);
            }

        } else {
            // A group with no entries still clears every field, so a recycled row shows no stale
            // title or time.
            scheduleGroupViewHolder.tv_schedule_title.setText("");
            scheduleGroupViewHolder.tv_schedule_time.setText("");
            scheduleGroupViewHolder.tv_schedule_type.setText("");
            scheduleGroupViewHolder.tv_schedule_status.setVisibility(View.GONE);
        }
        // A fresh listener is set on every bind and replaces the old one, so a recycled row opens
        // the entry it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
          public void onClick(View v) {
                // Tapping a day with no entries does nothing, which matches the empty row drawn
                // above.
                if (groupSchedule.getMobileCardHeaderList() == null || groupSchedule.getMobileCardHeaderList().size() == 0) {
                    return;
                }
                String isCard = groupSchedule.getMobileCardHeaderList().get(0).getIsCardHeader();
                if ("1".equals(isCard)) {
                    //任务
                    Intent it = new Intent(context, CardDetailActivity.class);
                    // The entry's mobileId travels under the key cardId, together with showMore
                    // set to true. The schedule branch below uses the key mobileId instead.
                    it.putExtra("cardId", groupSchedule.getMobileCardHeaderList().get(0).getMobileId());
                    it.putExtra("showMore", true);
                    context.startActivity(it);
                } else {
                    //日程
                    Intent it = new Intent(context, CompassWorkProgrammeDetailActivity.class);
                    it.putExtra("mobileId", groupSchedule.getMobileCardHeaderList().get(0).getMobileId());
                    context.startActivity(it);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup pearent) {
        ScheduleCardChildViewHolder scheduleCardChildViewHolder = null;
        if (convertView == null) {
            scheduleCardChildViewHolder = new ScheduleCardChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.compass_schedulecenterchild_item, null);
            scheduleCardChildViewHolder.linear_schedule_time = (LinearLayout) convertView.findViewById(R.id.linear_schedule_time);
            scheduleCardChildViewHolder.tv_schedule_title = (TextView) convertView.findViewById(R.id.tv_schedule_title);
            scheduleCardChildViewHolder.tv_schedule_time = (TextView) convertView.findViewById(R.id.tv_schedule_time);
            scheduleCardChildViewHolder.tv_schedule_type = (TextView) convertView.findViewById(R.id.tv_schedule_type);
            scheduleCardChildViewHolder.tv_schedule_status = (TextView) convertView.findViewById(R.id.tv_schedule_status);
            convertView.setTag(scheduleCardChildViewHolder);
        } else {
            scheduleCardChildViewHolder = (ScheduleCardChildViewHolder) convertView.getTag();
        }
        // 第一条已在分组行中显示，子项从第二条开始
        final CompScheduleCardEntity cardEntity = getChild(groupPosition, childPosition + 1);
        if (showWeekView) {
            // INVISIBLE rather than GONE keeps the date column's space, so child text stays
            // aligned with the group row above.
            scheduleCardChildViewHolder.linear_schedule_time.setVisibility(View.INVISIBLE);
        } else {
            scheduleCardChildViewHolder.linear_schedule_time.setVisibility(View.GONE);
        }
        scheduleCardChildViewHolder.tv_schedule_title.setText(cardEntity.getCardName());
        String planBegin = cardEntity.getPlanBegin();
        String planEnd = cardEntity.getPlanEnd();
        String timeStr;
        if (CalendarUtil.isSameDate(planBegin + ":00", planEnd + ":00")) {
            timeStr = CalendarUtil.StringFormat(planBegin, "yyyy-MM-dd HH:mm", "MM-dd HH:mm") + "-" + CalendarUtil.StringFormat(planEnd, "yyyy-MM-dd HH:mm", "HH:mm");
        } else {
            timeStr = planBegin + "-" + planEnd;
        }
        scheduleCardChildViewHolder.tv_schedule_time.setText(timeStr);

        String isCard = cardEntity.getIsCardHeader();
        if ("1".equals(isCard)) {
            scheduleCardChildViewHolder.tv_schedule_status.setVisibility(View.VISIBLE);
            scheduleCardChildViewHolder.tv_schedule_type.setText("任务-");
            String cardStatus = cardEntity.getCardStatus();
            if ("1001".equals(cardStatus)) {
                scheduleCardChildViewHolder.tv_schedule_status.setText("待办");
                scheduleCardChildViewHolder.tv_schedule_status.setTextColor(ColorUtil.getColorById(context, R.color.red));
            } else if ("1002".equals(cardStatus)) {
                scheduleCardChildViewHolder.tv_schedule_status.setText("进行中");
                scheduleCardChildViewHolder.tv_schedule_status.setTextColor(ColorUtil.getColorById(context, R.color.blue));
            } else if ("1003".equals(cardStatus)) {
                scheduleCardChildViewHolder.tv_schedule_status.setText("已完成");
                scheduleCardChildViewHolder.tv_schedule_status.setTextColor(ColorUtil.getColorById(context, R.color.blue));
            } else {
                scheduleCardChildViewHolder.tv_schedule_status.setText("未知");
                scheduleCardChildViewHolder.tv_schedule_status.setTextColor(ColorUtil.getColorById(context, R.color.black_84));
            }
        } else {
            scheduleCardChildViewHolder.tv_schedule_status.setTextColor(ColorUtil.getColorById(context, R.color.black_84));
            scheduleCardChildViewHolder.tv_schedule_type.setText("日程");
            scheduleCardChildViewHolder.tv_schedule_status.setVisibility(View.GONE);
        }

        // No empty check is needed here: getChildrenCount only allows child positions whose
        // shifted index exists.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
          public void onClick(View v) {
                String isCard = cardEntity.getIsCardHeader();
                if ("1".equals(isCard)) {
                    //卡片
                    Intent it = new Intent(context, CardDetailActivity.class);
                    it.putExtra("cardId", cardEntity.getMobileId());
                    it.putExtra("showMore", true);
                    context.startActivity(it);
                } else {
                    //日程
                    Intent it = new Intent(context, CompassWorkProgrammeDetailActivity.class);
                    it.putExtra("mobileId", cardEntity.getMobileId());
                    context.startActivity(it);
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows take touch and selection, so their click listeners fire.
        return true;
    }

    /**
     * Cached in each group row's tag. It holds the week and date views that the child holder does
     * not have.
     */
    private static final class ScheduleGroupViewHolder {
        LinearLayout linear_schedule_time;
        TextView tv_schedule_week;
        TextView tv_schedule_date;
        TextView tv_schedule_title;
        TextView tv_schedule_time;
        TextView tv_schedule_type;
        TextView tv_schedule_status;
    }

    private static final class ScheduleCardChildViewHolder {
        LinearLayout linear_schedule_time;
        TextView tv_schedule_title;
        TextView tv_schedule_time;
        TextView tv_schedule_type;
        TextView tv_schedule_status;
    }

}
