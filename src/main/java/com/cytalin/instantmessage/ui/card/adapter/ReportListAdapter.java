/*
 * Binds each report into a card row. The card shows the author's avatar and name, the content and
 * time, the work duration, the begin and end times and the type. Below these sit the report's
 * fields and its files, split by dataType into a photo grid ("10"), a video grid ("12") and an
 * attachment list ("11"). Each nested list gets a new child adapter on every bind. Delete and
 * update buttons appear only on the current user's own reports and only while the edit flag is
 * set. Delete confirms through a HintDialog, then delReport posts the request and tells
 * OnDeleteReportListener the remaining count.
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.HintDialog;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attachment.activity.ReportPictureActivity;
import com.cytalin.instantmessage.ui.attachment.activity.ShowVideoActivity;
import com.cytalin.instantmessage.ui.card.activity.UpdateReportActivity;
import com.cytalin.instantmessage.ui.card.entity.ReportEntity;
import com.cytalin.instantmessage.ui.card.entity.ReportFile;
import com.cytalin.instantmessage.ui.card.entity.ReportItem;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.ObjectUtils;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.collections.Predicate;

public class ReportListAdapter extends MyBaseAdapter<ReportEntity> {

    public ReportListAdapter(Context context) {
        super(context);
    }

    /**
     * The flag is read only inside convertToView, so a change shows once rows are bound again.
     */
    private boolean isEditFlag = false;//控制删除和修改按钮的显示

    /**
     * This does not refresh the list. The caller must trigger a redraw for visible rows to pick up
     * the new flag.
     */
    public void setEditFlag(boolean editFlag) {
        isEditFlag = editFlag;
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.reportlist_item, parent, false);
        }
        final ReportEntity report = getItem(position);

        RoundImageView card_report_avator = ViewHolder.get(convertView, R.id.card_report_avator);
        TextView tv_card_report_user_name = ViewHolder.get(convertView, R.id.tv_card_report_user_name);
        TextView tv_card_report_content = ViewHolder.get(convertView, R.id.tv_card_report_content);
        TextView tv_card_report_time = ViewHolder.get(convertView, R.id.tv_card_report_time);
        ListViewForScrollView listview_card_report_item_list = ViewHolder.get(convertView, R.id.listview_card_report_item_list);

        ImageLoader.getInstance().displayImage(report.getMemberPhoto(), card_report_avator, InstantMessageApplication.userLogoDisplayImgOption);
        tv_card_report_user_name.setText(report.getMemberName());
        tv_card_report_content.setText(report.getCommentContent());
        tv_card_report_time.setText(report.getCommentTime());


        TextView tv_card_report_workinghour = ViewHolder.get(convertView, R.id.tv_card_report_workinghour);
        String hour = report.getUsedHour();
        String minutes = report.getUsedMinute();

        // Empty or "0" parts are dropped and the rest get their unit. Example: hour "2" and
        // minutes "0" give "2小时". Hour "1" and minutes "30" give "1小时30分钟".
        hour = !StringUtils.isEmpty(hour) && !"0".equals(hour) ? hour + "小时" : "";
        minutes = !StringUtils.isEmpty(minutes) && !"0".equals(minutes) ? minutes + "分钟" : "";
        String showTime = hour + minutes;
        // When both parts were dropped, the row shows "0分钟" instead of an empty label.
        if (StringUtils.isEmpty(showTime)) {
            showTime = 0 + "分钟";
        }

        tv_card_report_workinghour.setText(showTime);

        TextView tv_card_report_begintime = ViewHolder.get(convertView, R.id.tv_card_report_begintime);
        tv_card_report_begintime.setText(report.getTimeBegin());

        TextView tv_card_report_endtime = ViewHolder.get(convertView, R.id.tv_card_report_endtime);
        tv_card_report_endtime.setText(report.getTimeEnd());

        TextView tv_card_report_type = ViewHolder.get(convertView, R.id.tv_card_report_type);
        tv_card_report_type.setText(report.getReportTypeName());

        // Items whose dataType is "10", "11" or "12" are left out of the field list. These are the
        // same codes that sort the files into photos, attachments and videos further down.
        Collection<ReportItem> reportItem = ObjectUtils.checkList(report.getReportItem(), new Predicate() {
            @Override
            public boolean evaluate(Object o) {
                ReportItem reportItem = (ReportItem) o;
                return !"11".equals(reportItem.getDataType()) && !"12".equals(reportItem.getDataType()) && !"10".equals(reportItem.getDataType());
            }
        });

        // Recycled rows may still show an earlier report's fields, so the list is hidden whenever
        // nothing passes the filter.
        if (reportItem != null && reportItem.size() != 0) {
            listview_card_report_item_list.setVisibility(View.VISIBLE);
            // A new adapter is created for each bind and set on the nested list. It replaces
            // whatever a recycled row held, and no adapter is shared between rows.
            ReportItemListAdapter reportItemListAdapter = new ReportItemListAdapter(mContext);
            reportItemListAdapter.clear();
            reportItemListAdapter.addData(reportItem);
            listview_card_report_item_list.setAdapter(reportItemListAdapter);
        } else {
            listview_card_report_item_list.setVisibility(View.GONE);
        }

        LinearLayout linear_card_report_del = ViewHolder.get(convertView, R.id.linear_card_report_del);
        LinearLayout linear_card_report_update = ViewHolder.get(convertView, R.id.linear_card_report_update);


        // The buttons show only when the current user's id equals the report's memberId and the
        // edit flag is on. Every other case hides both, which also resets recycled rows.
        if (InstantMessageApplication.getInstance().getUserId_2().equals(report.getMemberId())) {
            if (isEditFlag) {
                linear_card_report_del.setVisibility(View.VISIBLE);
                linear_card_report_update.setVisibility(View.VISIBLE);
            } else {
                linear_card_report_update.setVisibility(View.GONE);
                linear_card_report_del.setVisibility(View.GONE);
            }
        } else {
            linear_card_report_update.setVisibility(View.GONE);
            linear_card_report_del.setVisibility(View.GONE);
        }

        //点击删除
        linear_card_report_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion runs only after the confirm callback. The row is removed as the item it
                // holds, not by the position captured when it was bound.
                HintDialog hintDialog = new HintDialog(mContext, "确定要删除报告吗?", true);
                hintDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object o) {
                        // The position and report are the ones captured when this row was last
                        // bound.
                        delReport(position, report.getKeyId());
                    }
                });
            }
        });

        //点击修改
        linear_card_report_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The update screen receives only the report's keyId, under the key "reportId".
                mContext.startActivity(new Intent(mContext, UpdateReportActivity.class).putExtra("reportId", report.getKeyId()));
            }
        });

        // The three filters each scan the same file list, so every file lands in at most one
        // group. A file with any other dataType is shown nowhere.
        final Collection<ReportFile> imgList = ObjectUtils.checkList(report.getReportFile(), new Predicate() {
            @Override
            public boolean evaluate(Object o) {
                return "10".equals(((ReportFile) o).getDataType());
            }
        });

        Collection<ReportFile> videoList = ObjectUtils.checkList(report.getReportFile(), new Predicate() {
            @Override
            public boolean evaluate(Object o) {
                return "12".equals(((ReportFile) o).getDataType());
            }
        });

        Collection<ReportFile> attachmentList = ObjectUtils.checkList(report.getReportFile(), new Predicate() {
            @Override
            public boolean evaluate(Object o) {
                return "11".equals(((ReportFile) o).getDataType());
            }
        });


        LinearLayout linear_report_img = ViewHolder.get(convertView, R.id.linear_report_img);
        GridViewForScrollView gridview_report_photo = ViewHolder.get(convertView, R.id.gridview_report_photo);
        //调正iv大小
        gridview_report_photo.setColumnWidth(DisplayUtil.dip2px(mContext, 50));
        // Each file section is hidden when its group is empty and shown otherwise, so a recycled
        // row never keeps an earlier report's files.
        if (imgList.size() == 0) {
            linear_report_img.setVisibility(View.GONE);
        } else {
            linear_report_img.setVisibility(View.VISIBLE);
            ReportFileImgListAdapter imgListAdapter = new ReportFileImgListAdapter(mContext);
            gridview_report_photo.setAdapter(imgListAdapter);
            imgListAdapter.clear();
            imgListAdapter.addData(imgList);
            gridview_report_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent it = new Intent(mContext, ReportPictureActivity.class);
                    // The viewer receives the whole photo list along with the tapped index. The
                    // grid was filled from imgList, so the index points into that list.
                    it.putExtra("listUrl", (Serializable) imgList);
                    it.putExtra("position", position);
                    mContext.startActivity(it);
                }
            });
        }


        LinearLayout linear_report_video = ViewHolder.get(convertView, R.id.linear_report_video);
        GridViewForScrollView gridview_report_video = ViewHolder.get(convertView, R.id.gridview_report_video);
        //调正iv大小
        gridview_report_video.setColumnWidth(DisplayUtil.dip2px(mContext, 50));
        // The video section follows the same show, hide and refill steps as the photo section
        // above.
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
                    // The tapped file is read back from the grid's own adapter, and only its path
                    // is passed to the player.
                    ReportFile video = (ReportFile) parent.getAdapter().getItem(position);

                    Intent it = new Intent(mContext, ShowVideoActivity.class);
                    it.putExtra("remotepath", video.getFilePath());
                    mContext.startActivity(it);
                }
            });
        }

        LinearLayout linear_report_attachment = ViewHolder.get(convertView, R.id.linear_report_attachment);
        ListViewForScrollView listview_report_attachment = ViewHolder.get(convertView, R.id.listview_report_attachment);
        // Attachment rows take no tap listener here and only list the files.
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

    /**
     * Posts the delete request with "id". A valid response removes that row and tells
     * the listener the new count. An invalid one shows its message, which needs mContext to be an
     * Activity. A null response or a network error changes nothing.
     */
    private void delReport(final int position, String reportId) {
        // The entity is read before the request is sent, so the callback removes that object
        // whenever the response comes back.
        final ReportEntity item = getItem(position);
        // The application supplies the base request parameters, and the report id is added to
        // them.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("id", reportId);
        new Request<BaseResponse>().loadDataPost("/api/card/cardReportDelete.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        deleteObj(item);
                        if (deleteReportListener != null) {
                            // The count is read after the removal. Example: three reports before a
                            // delete give the listener 2.
                            deleteReportListener.onDeleteReport(getCount());
                        }
                    } else {
                        ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Only one listener is kept, and setting another replaces it. If none is set, the delete still
     * removes the row but reports nothing.
     */
    public void setDeleteReportListener(OnDeleteReportListener deleteReportListener) {
        this.deleteReportListener = deleteReportListener;
    }

    private OnDeleteReportListener deleteReportListener;

    public interface OnDeleteReportListener {
        void onDeleteReport(int size);
    }
}
