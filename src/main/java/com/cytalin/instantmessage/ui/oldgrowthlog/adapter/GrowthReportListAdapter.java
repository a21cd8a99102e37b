/*
 * Builds one row per ReportEntity: the author's avatar, name, comment and time, the time spent,
 * the begin and end times, a nested list of report items, and up to three media sections. The
 * report's files are split by data type into images (10), videos (12) and attachments (11), and
 * each section is hidden when its list is empty. Every bind creates fresh nested adapters and
 * click listeners, so a recycled row shows only the current report's data. Tapping an image opens
 * a picture viewer with the whole image list; tapping a video opens a player with that file's
 * path.
 */
package com.cytalin.instantmessage.ui.oldgrowthlog.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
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
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.ObjectUtils;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.Collection;

import org.apache.commons.collections.Predicate;

public class GrowthReportListAdapter extends MyBaseAdapter<ReportEntity> {

	public GrowthReportListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.growth_reportlist_item, parent, false);
		}

		final ReportEntity report = getItem(position);

		RoundImageView card_report_avator = (RoundImageView) ViewHolder.get(convertView, R.id.card_report_avator);
		TextView tv_card_report_user_name = (TextView) ViewHolder.get(convertView, R.id.tv_card_report_user_name);
		TextView tv_card_report_content = (TextView) ViewHolder.get(convertView, R.id.tv_card_report_content);
		TextView tv_card_report_time = (TextView) ViewHolder.get(convertView, R.id.tv_card_report_time);
		ImageView photoView = (ImageView) ViewHolder.get(convertView, R.id.photo_view);
		ListViewForScrollView listview_card_report_item_list = (ListViewForScrollView) ViewHolder.get(convertView, R.id.listview_card_report_item_list);

		// The avatar is loaded asynchronously by the shared ImageLoader, using the
		// application-wide user logo display options.
		ImageLoader.getInstance().displayImage(
				report.getMemberPhoto(), card_report_avator,
				InstantMessageApplication.userLogoDisplayImgOption);
		tv_card_report_user_name.setText(report.getMemberName());
		tv_card_report_content.setText(report.getCommentContent());
		tv_card_report_time.setText(report.getCommentTime());
		
		
		TextView tv_card_report_workinghour = (TextView) ViewHolder.get(convertView, R.id.tv_card_report_workinghour);
		String hour = report.getUsedHour() ;
		String minutes = report.getUsedMinute() ;
		// Each part gets its unit only when it is present and not exactly "0"; otherwise it
		// becomes empty. Hour 2 with minutes 0 gives 2小时, and hour 1 with minutes 30 gives
		// 1小时30分钟. With neither part present, the label is blank.
		hour = !StringUtils.isEmpty(hour) && !"0".equals(hour) ? hour + "小时" :"" ;
		minutes = !StringUtils.isEmpty(minutes) && !"0".equals(minutes) ? minutes + "分钟" :"" ;
		tv_card_report_workinghour.setText(hour + minutes);
		
		TextView tv_card_report_begintime = (TextView) ViewHolder.get(convertView, R.id.tv_card_report_begintime);
		tv_card_report_begintime.setText(report.getTimeBegin());
		
		TextView tv_card_report_endtime = (TextView) ViewHolder.get(convertView, R.id.tv_card_report_endtime);
		tv_card_report_endtime.setText(report.getTimeEnd());
		
		// Report items with data type 10, 11 or 12 are excluded here. These are the same codes the
		// file lists below split on, so only plain attribute items reach the nested list.
		final Collection<ReportItem> reportItem = ObjectUtils.checkList(report.getReportItem(), new Predicate() {
			@Override
			public boolean evaluate(Object object) {
				ReportItem reportItem = (ReportItem) object;
				return !"11".equals(reportItem.getDataType()) && !"12".equals(reportItem.getDataType()) && !"10".equals(reportItem.getDataType());
			}
		});

		// Visibility is decided from the raw item list, not the filtered collection. A new
		// ReportItemListAdapter is made on each bind, so a recycled row never shows the previous
		// report's items.
		if (report.getReportItem() == null || report.getReportItem().size() == 0) {
			listview_card_report_item_list.setVisibility(View.GONE);
		} else {
			listview_card_report_item_list.setVisibility(View.VISIBLE);
			ReportItemListAdapter reportItemListAdapter = new ReportItemListAdapter(mContext);
			reportItemListAdapter.clear();
			reportItemListAdapter.addData(reportItem);
			listview_card_report_item_list.setAdapter(reportItemListAdapter);
		}

		// Each of the three filters walks the full file list, so a file with any other data type
		// appears in none of the sections.
		final Collection<ReportFile> imgList = ObjectUtils.checkList(report.getReportFile(), new Predicate() {
			@Override
			public boolean evaluate(Object object) {
				ReportFile reportItem = (ReportFile) object;
				return "10".equals(reportItem.getDataType());
			}
		});

		final Collection<ReportFile> videoList = ObjectUtils.checkList(report.getReportFile(), new Predicate() {
			@Override
			public boolean evaluate(Object object) {
				ReportFile reportItem = (ReportFile) object;
				return "12".equals(reportItem.getDataType());
			}
		});
		final Collection<ReportFile> attachmentList = ObjectUtils.checkList(report.getReportFile(), new Predicate() {
			@Override
			public boolean evaluate(Object object) {
				ReportFile reportItem = (ReportFile) object;
				return "11".equals(reportItem.getDataType());
			}
		});

		LinearLayout linear_report_img = (LinearLayout) ViewHolder.get(convertView, R.id.linear_report_img);
		GridViewForScrollView gridview_report_photo = (GridViewForScrollView) ViewHolder.get(convertView, R.id.gridview_report_photo);
		// The column width is 50 dp converted to pixels for the current screen density, and it is
		// set even when the section ends up hidden.
		gridview_report_photo.setColumnWidth(DisplayUtil.dip2px(mContext, 50));
		if (imgList.size() == 0) {
			linear_report_img.setVisibility(View.GONE);
		} else {
			linear_report_img.setVisibility(View.VISIBLE);
			ReportFileImgListAdapter imgListAdapter = new ReportFileImgListAdapter(mContext);
			gridview_report_photo.setAdapter(imgListAdapter);
			imgListAdapter.clear();
			imgListAdapter.addData(imgList);
			// The listener captures this bind's imgList and passes all of it as listUrl, along
			// with the tapped index as position.
			gridview_report_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent it = new Intent(mContext, ReportPictureActivity.class);
					it.putExtra("listUrl", (Serializable) imgList);
					it.putExtra("position", position);
					mContext.startActivity(it);
				}
			});
		}

		LinearLayout linear_report_video = (LinearLayout) ViewHolder.get(convertView, R.id.linear_report_video);
		GridViewForScrollView gridview_report_video = (GridViewForScrollView) ViewHolder.get(convertView, R.id.gridview_report_video);
		gridview_report_video.setColumnWidth(DisplayUtil.dip2px(mContext, 50));
		if (videoList.size() == 0) {
			linear_report_video.setVisibility(View.GONE);
		} else {
			linear_report_video.setVisibility(View.VISIBLE);
			ReportFileVideoListAdapter videoListAdapter = new ReportFileVideoListAdapter(mContext);
			gridview_report_video.setAdapter(videoListAdapter);
			videoListAdapter.clear();
			videoListAdapter.addData(videoList);
			gridview_report_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The tapped video is read back from the grid's own adapter rather than from
					// videoList, and only its file path is passed, under the key remotepath.
					ReportFile video = (ReportFile) parent.getAdapter().getItem(position);
					Intent it = new Intent(mContext, ShowVideoActivity.class);
					it.putExtra("remotepath", video.getFilePath());
					mContext.startActivity(it);
				}
			});
		}
		LinearLayout linear_report_attachment = (LinearLayout) ViewHolder.get(convertView, R.id.linear_report_attachment);
		ListViewForScrollView listview_report_attachment = (ListViewForScrollView) ViewHolder.get(convertView, R.id.listview_report_attachment);
		// Attachments get a list with no click handler here. As with the other sections, a hidden
		// section keeps whatever adapter the recycled row last had, but that adapter is not shown.
		if (attachmentList.size() == 0) {
			linear_report_attachment.setVisibility(View.GONE);
		} else {
			linear_report_attachment.setVisibility(View.VISIBLE);
			ReportFileAttachmentListAdapter attachmentListAdapter = new ReportFileAttachmentListAdapter(mContext);
			listview_report_attachment.setAdapter(attachmentListAdapter);
			attachmentListAdapter.clear();
			attachmentListAdapter.addData(attachmentList);
		}
		return convertView;
	}

}
