/*
 * Report form item for attaching videos. It shows the ReportForm's label above a grid backed by
 * MyVideoAddAdapter. The adapter's add click records the form in the static currentEditForm of
 * both ReportActivity and UpdateReportActivity, then starts ImageGridActivity for a result.
 * Entries reach the grid through addList or initListData, and getList returns the adapter's
 * VideoList items to the host.
 */
package com.cytalin.instantmessage.ui.card.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.TextView;

import com.cytalin.easemob.chatuidemo.activity.ImageGridActivity;
import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.ui.card.activity.ReportActivity;
import com.cytalin.instantmessage.ui.card.activity.UpdateReportActivity;
import com.cytalin.instantmessage.ui.card.entity.ReportFile;
import com.cytalin.instantmessage.ui.card.entity.ReportForm;
import com.cytalin.instantmessage.ui.card.entity.VideoList;
import com.cytalin.instantmessage.ui.my.adapter.MyVideoAddAdapter;
import com.cytalin.instantmessagetest.R;

import java.util.Collection;
import java.util.List;

public class AddVideoView extends CoustomBaseView implements MyVideoAddAdapter.onaddvideoclickListener {


    private String url;
    private GridView gridView;
    private TextView tv_picture;
    private MyVideoAddAdapter adapter;
    private ReportForm reportForm;

    /**
     * setData depends on tv_picture, which initView assigns, so initView must already have run
     * from the base constructor. The view fields must stay without initializers, or they would be
     * reset after super() returns.
     */
    public AddVideoView( Context context ,ReportForm reportForm) {
        super(context, R.layout.addreport_child_photo);
        this.reportForm = reportForm;
        setData();
    }

    @Override
    public void initView() {
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        tv_picture= (TextView) rootView.findViewById(R.id.tv_picture);
        adapter = new MyVideoAddAdapter(context);
        adapter.setonclicklistener(this);
        gridView.setAdapter(adapter);
    }

    private void setData() {
        tv_picture.setText(reportForm.getItemLabel());
    }

    /**
     * Appends one grid entry per saved ReportFile without clearing existing ones. A null
     * collection throws NullPointerException.
     */
    public void initListData(Collection<ReportFile> photoList) {
        for(ReportFile photoList1 : photoList){
            addList(photoList1.getFilePath(),photoList1.getFileName());
        }
    }

    @Override
    public String getTextString() {
        return url;
    }

    public List<VideoList> getList(){
        return adapter.getList();
    }

    /**
     * The context must be a FragmentActivity or the cast throws. Request code 12 returns with the
     * result, and both activities' currentEditForm identify the originating form item.
     */
    @Override
    public void setonclicklistener() {
        Intent intent = new Intent(context,ImageGridActivity.class);
        ReportActivity.currentEditForm=reportForm;
        UpdateReportActivity.currentEditForm=reportForm;
        ((FragmentActivity)context).startActivityForResult(intent, 12);
    }

    /**
     * Builds a VideoList from the path and name and appends it through the adapter.
     */
    public void addList(String path,String name){
        VideoList filelist = new VideoList();
        filelist.setFileName(name);
        filelist.setFilePath(path);
        adapter.addData(filelist);
    }
}
