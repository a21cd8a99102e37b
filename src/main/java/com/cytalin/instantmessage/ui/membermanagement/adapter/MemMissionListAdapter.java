/*
 * Renders each ReportEntity as one row: comment text, worked time, begin and end times, a nested
 * list of report items, and three attachment sections. Report files are split by dataType into
 * three collections. Files with "10" go to an image grid, "12" to a video grid and "11" to an
 * attachment list, and each section is hidden when its collection is empty. Every bind builds new
 * nested adapters from the current report, so a recycled row's nested lists are rebuilt rather
 * than reused. Tapping an image opens ReportPictureActivity with the whole image collection and
 * the tapped index; tapping a video opens ShowVideoActivity with that file's path.
 */
package com.cytalin.instantmessage.ui.membermanagement.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attachment.activity.ReportPictureActivity;
import com.cytalin.instantmessage.ui.attachment.activity.ShowVideoActivity;
import com.cytalin.instantmessage.ui.card.adapter.ReportFileAttachmentListAdapter;
import com.cytalin.instantmessage.ui.card.adapter.ReportFileImgListAdapter;
import com.cytalin.instantmessage.ui.card.adapter.ReportFileVideoListAdapter;
import com.cytalin.instantmessage.ui.card.adapter.ReportItemListAdapter;
import com.cytalin.instantmessage.ui.card.entity.ReportEntity;
import com.cytalin.instantmessage.ui.card.entity.ReportFile;
import com.cytalin.instantmessage.ui.card.entity.ReportItem;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.ObjectUtils;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.io.Serializable;
import java.util.Collection;

import org.apache.commons.collections.Predicate;

public class MemMissionListAdapter extends MyBaseAdapter<ReportEntity> {
	
	public MemMissionListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		// The row layout is inflated only when no recycled view is offered; otherwise the existing
		// row is rebound, so every field below must be set on every pass or it keeps the previous
		// report's value.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.memmission_list_item, parent, false);
		}

		ReportEntity report = getItem(position);

		TextView tv_card_report_content = ViewHolder.get(convertView, R.id.tv_card_report_content);
		ImageView photoView = ViewHolder.get(convertView, R.id.photo_view);
		ListViewForScrollView listview_card_report_item_list = ViewHolder.get(convertView, R.id.listview_card_report_item_list);

		tv_card_report_content.setText(report.getCommentContent());

		TextView tv_card_report_workinghour = ViewHolder.get(convertView, R.id.tv_card_report_workinghour);
		// Hour and minute arrive as strings; each part is shown only when non-empty and not "0",
		// with its unit suffix appended. For hour "2" and minute "0" only the hour part appears;
		// with both "0" or empty the label is set to an empty string.
		String hour = report.getUsedHour();
		String minutes = report.getUsedMinute();
		String showHour = "";
		String showMinutes = "";
		if (!StringUtils.isEmpty(hour) && !"0".equals(hour)) {
			showHour = hour + "小时";
		}
		if (!StringUtils.isEmpty(minutes) && !"0".equals(minutes)) {
			showMinutes = minutes + "分钟";
		}
		tv_card_report_workinghour.setText(showHour + showMinutes);

		TextView tv_card_report_begintime = ViewHolder.get(convertView, R.id.tv_card_report_begintime);
		tv_card_report_begintime.setText((report.getTimeBegin()));

		TextView tv_card_report_endtime = ViewHolder.get(convertView, R.id.tv_card_report_endtime);
		tv_card_report_endtime.setText(report.getTimeEnd());

		// Keeps only report items whose dataType is not 10, 11 or 12, the same codes that the
		// report-file filters below route to the image, attachment and video sections.
		Collection<ReportItem> reportItem = ObjectUtils.checkList(report.getReportItem(), new Predicate() {
			@Override
			public boolean evaluate(Object object) {
				ReportItem reportItem = (ReportItem) object;
				return !"11".equals(reportItem.getDataType()) && !"12".equals(reportItem.getDataType()) && !"10".equals(reportItem.getDataType());
			}
		});
		// Visibility is decided from the unfiltered item list, while the adapter below receives
		// only the filtered collection.
		if (report.getReportItem() == null || report.getReportItem().size() == 0) {
			listview_card_report_item_list.setVisibility(View.GONE);
		} else {
			listview_card_report_item_list.setVisibility(View.VISIBLE);
			// A fresh adapter is built on each bind and filled from this report only.
			ReportItemListAdapter reportItemListAdapter = new ReportItemListAdapter(mContext);
			reportItemListAdapter.clear();
			reportItemListAdapter.addData(reportItem);
			listview_card_report_item_list.setAdapter(reportItemListAdapter);
		}
		
		// Three passes over the same report file list, one per dataType; a file with any other
		// dataType lands in none of them and is not shown.
		final Collection<ReportFile> imgList = ObjectUtils.checkList(report.getReportFile(), new Predicate() {
			@Override
			public boolean evaluate(Object object) {
				ReportFile reportFile = (ReportFile) object;
				return "10".equals(reportFile.getDataType());
			}
		});
		
		final Collection<ReportFile> videoList = ObjectUtils.checkList(report.getReportFile(), new Predicate() {
			@Override
			public boolean evaluate(Object object) {
				ReportFile reportFile = (ReportFile) object;
				return "12".equals(reportFile.getDataType());
			}
		});
		
		final Collection<ReportFile> attachmentList = ObjectUtils.checkList(report.getReportFile(), new Predicate() {
			@Override
			public boolean evaluate(Object object) {
				ReportFile reportFile = (ReportFile) object;
				return "11".equals(reportFile.getDataType());
			}
		});
		
		//图片附件
		LinearLayout linear_report_img = ViewHolder.get(convertView, R.id.linear_report_img);
		GridViewForScrollView gridview_report_photo = ViewHolder.get(convertView, R.id.gridview_report_photo);
		// Column width is 50dp converted to pixels for the device density.
		gridview_report_photo.setColumnWidth(DisplayUtil.dip2px(mContext, 50));
		if(imgList.size() == 0){
			linear_report_img.setVisibility(View.GONE);
		}else {
			linear_report_img.setVisibility(View.VISIBLE);
			ReportFileImgListAdapter imgListAdapter = new ReportFileImgListAdapter(mContext);
			gridview_report_photo.setAdapter(imgListAdapter);
			imgListAdapter.clear();
			imgListAdapter.addData(imgList);
			// imgList is final so this listener can capture it. The whole collection is passed
			// with the tapped position, so the picture screen can open at that image. The cast
			// requires the collection returned by checkList to be Serializable at runtime.
			gridview_report_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent it = new Intent(mContext,ReportPictureActivity.class);
					it.putExtra("listUrl",(Serializable) imgList);
					it.putExtra("position",position);
					mContext.startActivity(it);
				}
			});
		}
		
		//视频附件
		LinearLayout linear_report_video = ViewHolder.get(convertView, R.id.linear_report_video);
		GridViewForScrollView gridview_report_video = ViewHolder.get(convertView, R.id.gridview_report_video);
		gridview_report_video.setColumnWidth(DisplayUtil.dip2px(mContext, 50));
		if(videoList.size() == 0){
			linear_report_video.setVisibility(View.GONE);
		}else {
			linear_report_video.setVisibility(View.VISIBLE);
			ReportFileVideoListAdapter videoListAdapter = new ReportFileVideoListAdapter(mContext);
			gridview_report_video.setAdapter(videoListAdapter);
			videoListAdapter.clear();
			videoListAdapter.addData(videoList);
			gridview_report_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The tapped file is read back from the grid's own adapter, whose order
					// follows videoList as added above.
					ReportFile video = (ReportFile) parent.getAdapter().getItem(position);
					Intent it = new Intent(mContext,ShowVideoActivity.class);
					it.putExtra("remotepath",video.getFilePath());
					mContext.startActivity(it);
				}
			});
		}
		
		//普通附件
		LinearLayout linear_report_attachment = ViewHolder.get(convertView, R.id.linear_report_attachment);
		ListViewForScrollView listview_report_attachment = ViewHolder.get(convertView, R.id.listview_report_attachment);
		// Unlike the two grids, no item-click listener is set on the attachment list.
		if(attachmentList.size() == 0){
			linear_report_attachment.setVisibility(View.GONE);
		}else {
			linear_report_attachment.setVisibility(View.VISIBLE);
			ReportFileAttachmentListAdapter attachmentListAdapter = new ReportFileAttachmentListAdapter(mContext);
			listview_report_attachment.setAdapter(attachmentListAdapter);
			attachmentListAdapter.clear();
			attachmentListAdapter.addData(attachmentList);
		}
		
		
		
		
		return convertView;
	}


}
