/*
 * Shows a member's photo album: a profile header plus the list of photos fetched for the member id
 * passed in the "memberid" extra. getPhotolist posts the request and sends both outcomes to
 * onsuccess, which fills the header and replaces the list only on a valid reply. The adapter calls
 * back setMyphotoclick to open MyPhotoAddActivity for a result, and a RESULT_OK for request PHOTO
 * reloads the album. Tapping a row opens MyPictureActivity with the whole list and an index.
 */
package com.cytalin.instantmessage.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attachment.activity.MyPictureActivity;
import com.cytalin.instantmessage.ui.my.Response.AddPhotoResponse;
import com.cytalin.instantmessage.ui.my.adapter.MyPhotoAdapter;
import com.cytalin.instantmessage.ui.my.entity.MemBerPhototList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 个人相册
 */
public class MyPhotoActiviy extends BaseActivity implements MyPhotoAdapter.Myphotoclick {
    /**
     * Request code for MyPhotoAddActivity, checked in onActivityResult.
     */
    public static final int PHOTO = 1;
    public static final int ADDPHOTO = 2;
    private ListViewForScrollView listview;
    private MyPhotoAdapter adapter;
    private ImageView imageView;//用户头像
    private TextView textview;//用户名字
    private TextView tv_email;//手机号
    private String memberid;
    /**
     * Replaced on each valid response and handed whole to the picture viewer; it stays null until
     * the first valid load.
     */
    private List<MemBerPhototList> memberPhotoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photo);
        setActionBarTitle(R.string.My_photo_album);
        setLeftIcon(R.drawable.back, onclickListener);
        memberid = getIntent().getStringExtra("memberid");
        listview = (ListViewForScrollView) findViewById(R.id.listview);
        imageView = (ImageView) findViewById(R.id.riv_tou);
        textview = (TextView) findViewById(R.id.tv_message);
        tv_email = (TextView) findViewById(R.id.tv_email);
        adapter = new MyPhotoAdapter(this);
        // Registers this activity as the adapter's callback, so the adapter can call
        // setMyphotoclick.
        adapter.Myphotoclick(MyPhotoActiviy.this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 opens nothing. Other rows map to list index position - 1, so tapping
                // position 3 opens memberPhotoList entry 2.
                if (position >= 1) {
                    Intent intent = new Intent();
                    intent.setClass(MyPhotoActiviy.this, MyPictureActivity.class);
                    // The cast needs the runtime list to be Serializable.
                    intent.putExtra("listUrl",(Serializable)memberPhotoList);
                    intent.putExtra("position", position - 1);
                    startActivity(intent);
                }
            }
        });
        getPhotolist();
    }

    /**
     * 获取相册数据
     */
    private void getPhotolist() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        // The member id from the intent; the same request is sent again after a photo is added.
        params.put("memberId", memberid);
        Request<AddPhotoResponse> request = new Request<AddPhotoResponse>();
        request.loadDataPost("/api/member/getPhotoList.json", AddPhotoResponse.class, null,
                params,
                new Request.OnNetWorkListener<AddPhotoResponse>() {
                    @Override
                    public void onSuccess(AddPhotoResponse object) {
                        onsuccess(object);
                    }

                    @Override
                    public void onError() {
                        // On error, onsuccess receives null, does nothing, and the album already
                        // shown stays.
                        onsuccess(null);
                    }
                });
    }

    private void onsuccess(AddPhotoResponse object) {
        if (object != null && object.isVaild()) {
            memberPhotoList = object.getMemberPhotoList();
            ImageLoader.getInstance().displayImage(object.getMemberInfo().getPhotoPath(), imageView,
                    InstantMessageApplication.userLogoDisplayImgOption);
            textview.setText(object.getMemberInfo().getRealName());
            tv_email.setText(object.getMemberInfo().getMobile());
            // The adapter is cleared first, so a reload replaces the rows instead of appending to
            // them.
            adapter.clear();
            // The adapter receives the same photos in both branches. Only the flag differs: "yes"
            // when the album owner's real name equals the signed-in user's, and an empty string
            // otherwise.
            if(InstantMessageApplication.getInstance().getRealName().equals(object.getMemberInfo().getRealName())){
                adapter.addData(object.getMemberPhotoList());
                adapter.setShowTimeList("yes");
            }else{
                adapter.addData(object.getMemberPhotoList());
                adapter.setShowTimeList("");
            }
        }
    }

    /**
     * 跳转到发布图片的页面
     */
    @Override
    public void setMyphotoclick() {
        Intent intent = new Intent(this, MyPhotoAddActivity.class);
        startActivityForResult(intent, PHOTO);
    }

    /**
     * 添加成功后回到这个页面需要刷新数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the add screen triggers a reload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO:
                    getPhotolist();
                    break;
            }
        }
    }

    private View.OnClickListener onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
}
