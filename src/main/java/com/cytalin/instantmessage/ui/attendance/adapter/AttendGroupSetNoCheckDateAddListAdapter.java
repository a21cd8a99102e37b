/*
 * Edits a list of special no-check-in dates, with one collapsible group per TeshuDateEntity. Each
 * bind labels the group by position, shows or hides the date panel from the entity's iconStatus,
 * and shows the date with its weekday. The click handlers change the entity itself, toggling
 * expansion or storing a date picked in NewSelectDateDialog, and then call notifyDataSetChanged,
 * so what is shown always comes from the entities and not from view state. The delete link hands
 * the row's position to the base adapter's delete.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.base.NewSelectDateDialog;
import com.cytalin.instantmessage.ui.attendance.entity.TeshuDateEntity;
import com.cytalin.instantmessage.ui.crm.view.NewTitleView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

public class AttendGroupSetNoCheckDateAddListAdapter extends MyBaseAdapter<TeshuDateEntity> {

    public AttendGroupSetNoCheckDateAddListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;

        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = mInflater.inflate(R.layout.attend_group_teshudate_item, null);
            holder.linear_session = (LinearLayout) convertView.findViewById(R.id.linear_session);
            holder.iv_item_expand_icon = (ImageView) convertView.findViewById(R.id.iv_item_expand_icon);
            holder.tv_attend_teshudate_session = (TextView) convertView.findViewById(R.id.tv_attend_teshudate_session);
            holder.tv_attend_teshudate_session_del = (TextView) convertView.findViewById(R.id.tv_attend_teshudate_session_del);
            holder.linear_set_date = (LinearLayout) convertView.findViewById(R.id.linear_set_date);
            holder.attend_group_teshu_date = (NewTitleView) convertView.findViewById(R.id.attend_group_teshu_date);
            holder.attend_group_teshu_time = (NewTitleView) convertView.findViewById(R.id.attend_group_teshu_time);
            convertView.setTag(holder);//绑定ViewHolder对象
        } else {
            holder = (MyViewHolder) convertView.getTag();//取出ViewHolder对象
        }

        // The time picker in the shared row layout is hidden on every bind, since only a date is
        // set here.
        holder.attend_group_teshu_time.setVisibility(View.GONE);

        final TeshuDateEntity teshuDateEntity = this.getItem(position);

        // iconStatus "1" means expanded; null or any other value shows the collapsed icon and
        // hides the date panel.
        if ("1".equals(teshuDateEntity.getIconStatus())) {
            holder.iv_item_expand_icon.setImageResource(R.drawable.attend_group_teshudate_icon_expand);
            holder.linear_set_date.setVisibility(View.VISIBLE);
        } else {
            holder.iv_item_expand_icon.setImageResource(R.drawable.attend_group_teshudate_icon_collapse);
            holder.linear_set_date.setVisibility(View.GONE);
        }

        // Groups are numbered from one, so position 0 is labelled group 1 and position 2 group 3.
        holder.tv_attend_teshudate_session.setText("第" + (position + 1) + "组");

        // A null or empty date gives an empty display string. Otherwise the stored yyyy-MM-dd
        // value is reformatted to a pattern that adds the EE weekday, and the raw value is passed
        // to setSelectType alongside it.
        String noCheckDate = teshuDateEntity.getChecknoDate();
        String noCheckDateDisplayStr = "";
        if (!StringUtils.isEmpty(noCheckDate)) {
            noCheckDateDisplayStr = CalendarUtil.StringFormat(noCheckDate, "yyyy-MM-dd", "yyyy-MM-dd EE");
        }

        holder.attend_group_teshu_date.setSelectType(noCheckDateDisplayStr, noCheckDate);

        // Listeners are set again on every bind so a reused row acts on its current entity; this
        // one flips iconStatus between "1" and "0" and rebinds, so the expansion state outlives
        // row recycling.
        holder.linear_session.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(teshuDateEntity.getIconStatus())) {
                    teshuDateEntity.setIconStatus("0");
                } else {
                    teshuDateEntity.setIconStatus("1");
                }
                notifyDataSetChanged();
            }
        });

        holder.tv_attend_teshudate_session_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was last bound.
                delete(position);
            }
        });

        holder.attend_group_teshu_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewSelectDateDialog newSelectDateDialog = new NewSelectDateDialog(mContext, "不打卡日期");
                newSelectDateDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object obj) {
                        // The dialog result is cast to String and stored as the entity's new date;
                        // the rebind then shows it with its weekday.
                        String afterDate = (String) obj;
                        teshuDateEntity.setChecknoDate(afterDate);
                        notifyDataSetChanged();
                    }
                });
            }
        });
        return convertView;
    }

    private final class MyViewHolder {
        LinearLayout linear_session;
        ImageView iv_item_expand_icon;
        TextView tv_attend_teshudate_session, tv_attend_teshudate_session_del;
        LinearLayout linear_set_date;
        NewTitleView attend_group_teshu_date, attend_group_teshu_time;
    }
}
