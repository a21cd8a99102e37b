/*
 * Report form item for attaching images. It shows the ReportForm's label above a grid backed by
 * MyPhotoAddAdapter. Tapping a cell opens LargerImageActivity on the adapter's image list at that
 * position. The adapter's add click records the form in the static currentEditForm of both
 * ReportActivity and UpdateReportActivity and starts ImagePickerActivity for a result. Entries
 * arrive through addList or initListData, and getList returns the adapter's ImageList items to the
 * host.
 */
package com.cytalin.instantmessage.ui.card.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.ui.attachment.activity.ImagePickerActivity;
import com.cytalin.instantmessage.ui.attachment.activity.LargerImageActivity;
import com.cytalin.instantmessage.ui.card.activity.ReportActivity;
import com.cytalin.instantmessage.ui.card.activity.UpdateReportActivity;
import com.cytalin.instantmessage.ui.card.entity.ImageList;
import com.cytalin.instantmessage.ui.card.entity.ReportFile;
import com.cytalin.instantmessage.ui.card.entity.ReportForm;
import com.cytalin.instantmessage.ui.my.adapter.MyPhotoAddAdapter;
import com.cytalin.instantmessagetest.R;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class AddPhotoView extends CoustomBaseView implements MyPhotoAddAdapter.onaddclickListener {


    private String url;
    private GridView gridView;
    private TextView tv_picture;
    private MyPhotoAddAdapter adapter;
    private ReportForm reportForm;

    /**
     * setData reads tv_picture, which only initView assigns, so initView must already have run
     * from the base constructor. Field initializers here would overwrite those assignments after
     * super() returns.
     */
    public AddPhotoView( Context context,ReportForm reportForm) {
        super(context, R.layout.addreport_child_photo);
        this.reportForm = reportForm;
        setData();
    }

    @Override
    public void initView() {
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        tv_picture= (TextView) rootView.findViewById(R.id.tv_picture);
        adapter = new MyPhotoAddAdapter(context);
        adapter.setonclicklistener(this);
        gridView.setAdapter(adapter);
        // Passes the adapter's whole image list under listUrl and the tapped grid index under
        // position. The cast requires that list to be Serializable at runtime or it throws
        // ClassCastException.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(context, LargerImageActivity.class);
                intent.putExtra("listUrl",(Serializable)adapter.getList());
                intent.putExtra("position",position);
                context.startActivity(intent);
            }
        });
    }

    private void setData() {
        tv_picture.setText(reportForm.getItemLabel());
    }

    /**
     * Appends one grid entry per saved ReportFile and clears nothing first. A null collection
     * throws NullPointerException.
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

    public List<ImageList> getList(){
        return adapter.getList();
    }

    /**
     * singleSelect false asks the picker for multiple images. The context must be a
     * FragmentActivity for the cast. Request code 10 comes back with the result, and
     * currentEditForm on both activities tells the receiver which form item it belongs to.
     */
    @Override
    public void setonclicklistener() {
        Intent intent = new Intent(context,ImagePickerActivity.class);
        intent.putExtra("singleSelect", false);
        ReportActivity.currentEditForm=reportForm;
        UpdateReportActivity.currentEditForm=reportForm;
        ((FragmentActivity)context).startActivityForResult(intent, 10);
    }

    /**
     * Builds an ImageList from the path and name and appends it through the adapter.
     */
    public void addList(String path,String name){
        ImageList filelist = new ImageList();
        filelist.setFileName(name);
        filelist.setFilePath(path);
        adapter.addData(filelist);
    }
}
