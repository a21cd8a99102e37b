/*
 * Shows a list of cards grouped under time-bucket headers, with a background color for each
 * bucket. addStores appends a response's cards, then setdate re-walks the whole list in order. For
 * each card it compares the creation date with the current time in whole days and assigns a bucket
 * label and a color from colors. Only the first card of each consecutive run in a bucket keeps the
 * label; the others get an empty one, so getView draws a header only at the start of a run. The
 * running label and the color index are fields that carry over from card to card.
 */
package com.cytalin.instantmessage.ui.oldgrowthlog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.oldgrowthlog.entity.GrowthCardInfo;
import com.cytalin.instantmessage.ui.oldgrowthlog.response.GrowthResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GrowthAdapter extends BaseAdapter {
	// 成长日志类型Object类
	private List<GrowthCardInfo> GrowthCardInfo;
	// 解析日期
	private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();
	// 标记
	private String text = "";
	// 布局加载器
	private LayoutInflater mInflater;

	/**
	 * setdate picks an index from 0 to 4 into this array: the number of earlier buckets already
	 * seen in the current pass. The first bucket present therefore gets growth_1, the next one
	 * growth_2, and so on.
	 */
	private int[] colors = { R.color.growth_1, R.color.growth_2, R.color.growth_3, R.color.growth_4, R.color.growth_5};
	private int color = 0;
	public GrowthAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return GrowthCardInfo == null ? 0 : this.GrowthCardInfo.size();
	}

	public Object getItem(int position) {
		return GrowthCardInfo.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.growth_log_item_item, null);
		}
		GrowthCardInfo info = (GrowthCardInfo)getItem(position);
		View relat_parent = ViewHolder.get(convertView, R.id.relat_parent);
		convertView.findViewById(R.id.view);
		TextView tv_time = (TextView)ViewHolder.get(convertView, R.id.tv_time);
		TextView tv_name = (TextView)ViewHolder.get(convertView, R.id.tv_name);
		TextView tv_expire = (TextView)ViewHolder.get(convertView, R.id.tv_expire);
		TextView qingdan = (TextView)ViewHolder.get(convertView, R.id.qingdan);
		TextView fujian = (TextView)ViewHolder.get(convertView, R.id.fujian);
		TextView baogao = (TextView)ViewHolder.get(convertView, R.id.baogao);
		TextView pingjia = (TextView)ViewHolder.get(convertView, R.id.pingjia);
		TextView text_time = (TextView)ViewHolder.get(convertView, R.id.text_time);
		// The header shows only for a card whose label is non-null and non-empty, which is the
		// first card of its bucket run.
		if (!("").equals(info.getText())&&info.getText()!=null) {
			tv_time.setVisibility(View.VISIBLE);
			tv_time.setText(info.getText());
		}else{
			tv_time.setVisibility(View.GONE);
		}
		relat_parent.setBackgroundResource(info.getColor());
		tv_time.setBackgroundResource(info.getColor());
		qingdan.setText("\u5b50\u4efb\u52a1" + info.getInventoryCount());
		baogao.setText("\u62a5\u544a" + info.getReportCount());
		text_time.setText(info.getCreateTime());
 		tv_expire.setText(info.getCardName());
 		tv_name.setText("\u6765\u81ea\uff1a\u5de5\u4f5c\u677f \""+ info.getBoardName() + "\"\u7684\u5361\u7247\"" + info.getListName() +"\"");
 		return convertView;
	}

	public static SimpleDateFormat getDateFormat() {
		if (DateLocal.get() == null) {
			DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
		}
		return DateLocal.get();
	}
	/**
	 * 清空数据
	 */
	public void setStores() {
		// This empties the list without notifying the view. The next addStores call refreshes it,
		// because setdate ends in notifyDataSetChanged.
		if (this.GrowthCardInfo == null)
			this.GrowthCardInfo = new ArrayList<GrowthCardInfo>();
		this.GrowthCardInfo.clear();
	}
	/**
	 * 追加数据并按日期重新分组
	 * 
	 * @param successResponse
	 */
	public void addStores(GrowthResponse successResponse) {
		if (successResponse != null) {
			List<GrowthCardInfo> lists = successResponse.getCardInfo();
			if (this.GrowthCardInfo == null)
				this.GrowthCardInfo = new ArrayList<GrowthCardInfo>();
			// This if guards only the addAll. setdate runs for every non-null response and
			// relabels old and new cards together.
			if (this.GrowthCardInfo != null)
				this.GrowthCardInfo.addAll(lists);
				setdate();
		}
	}
	
	private void setdate() {
		// Resetting the running label gives the first card of each pass a header. Because the
		// whole list is re-walked, a newly appended page whose first card falls in the previous
		// page's last bucket gets an empty label for that card.
		text = "";
		int daycolor1 = 0;
		int daycolor2 = 0;
		int daycolor3 = 0;
		int daycolor4 = 0;
		for(int i=0 ; i<GrowthCardInfo.size() ; i++)
		{
			Calendar pre = Calendar.getInstance();
			Date preDate = new Date(System.currentTimeMillis());
			pre.setTime(preDate);

			Calendar cal = Calendar.getInstance();
			int between_days = 0;
			// This is read before cal is moved to the card's date, so it is the number of days in
			// the current month. In a 30-day month, -30 to -8 days fall in the month bucket and
			// anything older falls in the last bucket.
			int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
			try {
				Date date;
				date = getDateFormat().parse(GrowthCardInfo.get(i).getCreateTime().toString());
				cal.setTime(date);
				// The parsed date is at midnight while pre holds the current time of day, and
				// integer division truncates toward zero. The result is minus the number of whole
				// days since that midnight. Example at 15:00: a card from today gives -15 hours,
				// so 0; one from yesterday gives -39 hours, so -1; one from two days ago gives -63
				// hours, so -2, which is the week bucket.
				between_days = Integer.parseInt(String.valueOf((cal.getTimeInMillis()-pre.getTimeInMillis())/(1000*3600*24)));
				if(between_days == 0)
				{
					color = 0;
					daycolor1 = 1;
					if("\u4eca\u5929".equals(text))
					{
						GrowthCardInfo.get(i).setText("");
					}
					else
					{
						GrowthCardInfo.get(i).setText("\u4eca\u5929");
					}
						  
					text = "\u4eca\u5929";
				}
				  
				  if(between_days == -1)
					{
					  color = daycolor1;
					  daycolor2 = 1;
						if("\u6628\u5929".equals(text))
						{
							GrowthCardInfo.get(i).setText("");
						}
						else
						{
							GrowthCardInfo.get(i).setText("\u6628\u5929");
						}
						text = "\u6628\u5929";
					}
					  
				  if(-7 <= between_days && between_days < -1)
					{
					  color = daycolor2+daycolor1;
					  daycolor3 = 1;
							if("\u8fd1\u4e00\u5468".equals(text))
							{
								GrowthCardInfo.get(i).setText("");
							}
							else
							{
								GrowthCardInfo.get(i).setText("\u8fd1\u4e00\u5468");
							}
							
							text = "\u8fd1\u4e00\u5468";
					}
				  
				  if(-maxDay <= between_days && between_days < -7)
					{
					  color = daycolor3+daycolor2+daycolor1;
					  daycolor4 = 1;
							if("\u8fd1\u4e00\u4e2a\u6708".equals(text))
							{
								GrowthCardInfo.get(i).setText("");
							}
							else
							{
								GrowthCardInfo.get(i).setText("\u8fd1\u4e00\u4e2a\u6708");
							}
							
							text = "\u8fd1\u4e00\u4e2a\u6708";
					}
				  
				  if(between_days < -maxDay)
					{
					  color = daycolor4+daycolor3+daycolor2+daycolor1;
							if("\u66f4\u65e9".equals(text))
							{
								GrowthCardInfo.get(i).setText("");
							}
							else
							{
								GrowthCardInfo.get(i).setText("\u66f4\u65e9");
							}
							
							text = "\u66f4\u65e9";
					}
				
				if(color!=-1)
					GrowthCardInfo.get(i).setColor(colors[color]);
				
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		notifyDataSetChanged();
	}

}
