/*
 * Shows the signed-in user's menu screen: the name and avatar come from the application singleton,
 * and most entries open another screen or a link. Tapping the avatar starts ClippingActivity for a
 * result. The returned image bytes are decoded, written to a file by ClipBitmapTask in the
 * background, uploaded by NetWork_UploadImage_PHOTO, and then sent to the member-update endpoint
 * by UpdateResponse. One loading dialog spans this chain: it opens when ClipBitmapTask is built
 * and is closed by whichever step ends the chain. The activity is registered with EventBus from
 * onCreate to onDestroy, so onEventMainThread can refresh the avatar or close the screen on
 * logout.
 */
package com.cytalin.instantmessage.ui.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.UpdateFileCommonTask;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.attachment.UploadFileResponse;
import com.cytalin.instantmessage.ui.forgetpwd.Activity_find_first;
import com.cytalin.instantmessage.ui.invitation.InvitationActivity;
import com.cytalin.instantmessage.ui.my.feedback.FeedbackActivity;
import com.cytalin.instantmessage.ui.setting.AboutActivity;
import com.cytalin.instantmessage.ui.setting.ExpectActivity;
import com.cytalin.instantmessage.ui.setting.MySettingActivity;
import com.cytalin.instantmessage.ui.setting.SettingActiviy;
import com.cytalin.instantmessage.ui.share.ShareSdkActivity;
import com.cytalin.instantmessage.ui.welcome.dialog.AttentionDialog;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.task.AsyncTask;
import com.cytalin.unificationmanagement.library.utils.FileUtils;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class MyMenuActivity extends BaseActivity {
    /**
     * Request code 23, used both to start ClippingActivity and to recognise its result in
     * onActivityResult.
     */
    private static int SELECT_PICTURE = 23;
    private TextView tv_update_pwd;
    private TextView tv_Version_update;
    private TextView tv_mycollection;
    private TextView tv_hellp;
    private TextView tv_feedback;
    private TextView tv_recommend;
    private TextView tv_new;
    private TextView tv_systemset;
    private TextView tv_myset;
    private TextView tv_myphoto;
    private ImageView riv_tou;//头像
    private TextView tv_name;//个人名字
    private TextView tv_ignore;
    private TextView invitation_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mymenu_activity);
        // Must run before the name, avatar and listeners are set, because those steps use the view
        // fields it fills; otherwise they would still be null.
        initView();
        tv_name.setText(InstantMessageApplication.getInstance().getRealName().toString());
        ImageLoader.getInstance().displayImage(InstantMessageApplication.getInstance().getLoginphoto(), riv_tou, InstantMessageApplication.userLogoDisplayImgOption);
        setListener();
        // Lets onEventMainThread receive posted EventBusObjects, including the one this activity
        // posts itself after an avatar upload.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        setActionBarTitle("我的");
        tv_update_pwd = (TextView) findViewById(R.id.tv_update_pwd);
        tv_Version_update = (TextView) findViewById(R.id.tv_Version_update);
        tv_mycollection = (TextView) findViewById(R.id.tv_mycollection);
        tv_hellp = (TextView) findViewById(R.id.tv_hellp);
        tv_feedback = (TextView) findViewById(R.id.tv_feedback);
        tv_recommend = (TextView) findViewById(R.id.tv_recommend);
        tv_new = (TextView) findViewById(R.id.tv_new);
        tv_systemset = (TextView) findViewById(R.id.tv_systemset);
        tv_myset = (TextView) findViewById(R.id.tv_myset);
        tv_myphoto = (TextView) findViewById(R.id.tv_myphoto);
        tv_ignore = (TextView) findViewById(R.id.tv_ignore);
        riv_tou = (ImageView) findViewById(R.id.left_riv_tou);
        tv_name = (TextView) findViewById(R.id.tv_name);
        invitation_title = (TextView) findViewById(R.id.invitation_title);
    }

    private void setListener() {
        // The back icon and every entry below share one listener, which tells them apart by view
        // id.
        setLeftIcon(R.drawable.back, OnClickListener);
        tv_Version_update.setOnClickListener(OnClickListener);
        tv_mycollection.setOnClickListener(OnClickListener);
        tv_hellp.setOnClickListener(OnClickListener);
        tv_feedback.setOnClickListener(OnClickListener);
        tv_recommend.setOnClickListener(OnClickListener);
        tv_new.setOnClickListener(OnClickListener);
        tv_systemset.setOnClickListener(OnClickListener);
        tv_myset.setOnClickListener(OnClickListener);
        tv_myphoto.setOnClickListener(OnClickListener);
        tv_ignore.setOnClickListener(OnClickListener);
        invitation_title.setOnClickListener(OnClickListener);
        riv_tou.setOnClickListener(OnClickListener);
        tv_update_pwd.setOnClickListener(OnClickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register call in onCreate, so a destroyed activity no
        // longer receives events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of the avatar request is handled; cancelled results and other
        // request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == SELECT_PICTURE) {
            // The clipped image comes back as raw bytes under the "data" extra; decodeByteArray
            // returns null for bytes it cannot decode, and in that case nothing further happens.
            byte[] mContent = data.getByteArrayExtra("data");
            Bitmap bitmap = BitmapFactory.decodeByteArray(mContent, 0, mContent.length);
            if (bitmap != null) {
                // Building the task opens the loading dialog before any background work starts.
                new ClipBitmapTask(bitmap).execute();
            }
        }
    }


    /**
     * 头像压缩
     */
    private class ClipBitmapTask extends AsyncTask<Void, Void, String> {
        /**
         * The decoded avatar, written to a file in doInBackground.
         */
        private Bitmap bitmap;

        public ClipBitmapTask(Bitmap bitmap) {
            // This dialog is closed later, either in onPostExecute when saving fails or by the
            // upload and update callbacks.
            UIHelper.showDialogForLoading(MyMenuActivity.this, null, false);
            this.bitmap = bitmap;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Writes the bitmap through FileUtils and returns the saved file's path; an empty
            // result is treated as failure in onPostExecute.
            String compressPath = FileUtils.saveBitmap(context, bitmap, "", 100);
            return compressPath;
        }

        @Override
        protected void onPostExecute(String compressPath) {
            super.onPostExecute(compressPath);
            // With a path, the upload starts and the dialog stays open for it. Without one,
            // nothing else would close the dialog, so it is closed here.
            if (!StringUtils.isEmpty(compressPath)) {
                // Base request parameters from the application, sent with the upload.
                Map<String, String> param = InstantMessageApplication.getInstance().getParams_2();
                NetWork_UploadImage_PHOTO task = new NetWork_UploadImage_PHOTO("/api/photoUpload.json", param, compressPath);
                task.execute();
            } else {
                UIHelper.hideDialogForLoading();
            }
        }
    }


    /**
     * 上传头像
     */
    private class NetWork_UploadImage_PHOTO extends UpdateFileCommonTask {
        public NetWork_UploadImage_PHOTO(String url, Map<String, String> param, String path) {
            // Hands the activity, endpoint, parameters, the form field name "upload" and the saved
            // file's path to UpdateFileCommonTask.
            super(MyMenuActivity.this, url, param, null, "upload", path, false);
        }

        @Override
        public void onSuccess(UploadFileResponse response) {
            // Only a valid response changes the avatar; in every case the dialog is closed at the
            // end of this method.
            if (response != null && response.isVaild()) {
                // Sends the uploaded path to the member-update request; that request's callback
                // closes the dialog again.
                UpdateResponse("photoPath", response.getFilePath());
                // The path stored locally comes from getNewFilePath, while the path shown and sent
                // to the server comes from getFilePath.
                ShareInfo.newInstance(MyMenuActivity.this).put("photo", response.getNewFilePath());
                ImageLoader.getInstance().displayImage(response.getFilePath(),riv_tou, InstantMessageApplication.userLogoDisplayImgOption);
                // Because this activity is registered, the event also reaches its own
                // onEventMainThread, which reloads the avatar from getLoginphoto.
                EventBus.getDefault().post(new EventBusObject("update_login_user_avator"));
            }
            UIHelper.hideDialogForLoading();
        }

        @Override
        public void onError(UploadFileResponse response) {
            UIHelper.hideDialogForLoading();
        }
    }


    /**
     * Puts the uploaded path under "oldphotoPath" in a fresh copy of the base parameters and posts
     * it. Success and error both end in UpdateSuccess, so the dialog is closed either way.
     */
    private void UpdateResponse(String type, String photoPath) {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("oldphotoPath", photoPath);
        Request<BaseResponse> request = new Request<>();
        request.loadDataPost("/api/member/update.json", BaseResponse.class, null, params,
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse object) {
                        UpdateSuccess(object);
                    }

                    @Override
                    public void onError() {
                        UpdateSuccess(null);
                    }
                });
    }

    /**
     * Only closes the loading dialog. The response is not inspected, so a null from the error path
     * is handled the same way as a real reply.
     */
    private void UpdateSuccess(BaseResponse object) {
        UIHelper.hideDialogForLoading();
    }

    /**
     * EventBus calls this on the main thread for every posted EventBusObject; any type other than
     * the two checked here is ignored.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("update_login_user_avator".equals(event.getType())) {   //修改用户头像
            ImageLoader.getInstance().displayImage(InstantMessageApplication.getInstance().getLoginphoto(), riv_tou, InstantMessageApplication.
                    userLogoDisplayImgOption);
        } else if ("finish_activity_logout".equals(event.getType())){
            // A logout event closes this menu screen.
            finish();
        }
    }

    /**
     * 事件侦听处理
     */
    private View.OnClickListener OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks on ids without a case below do nothing.
            switch (v.getId()) {
                case R.id.left_riv_tou://头像修改
                    Intent intent = new Intent();
                    intent.setClass(MyMenuActivity.this, ClippingActivity.class);
                    // The clipped image comes back through onActivityResult with SELECT_PICTURE.
                    startActivityForResult(intent, SELECT_PICTURE);
                    break;
                case R.id.left_icon:
                    finish();
                    break;
                case R.id.tv_update_pwd:    //修改密码
                    Intent updatePwd = new Intent(MyMenuActivity.this, Activity_find_first.class);
                    // The password screen receives the mobile number saved in ShareInfo under
                    // "user_mobile".
                    updatePwd.putExtra("mobile", ShareInfo.newInstance(MyMenuActivity.this).getString("user_mobile"));
                    startActivity(updatePwd);
                    break;
                case R.id.tv_myset:
                    Intent intent4 = new Intent(MyMenuActivity.this, MySettingActivity.class);
                    startActivity(intent4);
                    break;
                case R.id.tv_myphoto:     //个人相册
                    // MyPhotoActiviy loads the album of the member id passed here, which is the
                    // stored "userId".
                    Intent intent5 = new Intent(MyMenuActivity.this, MyPhotoActiviy.class).
                            putExtra("memberid", ShareInfo.newInstance(MyMenuActivity.this).getString("userId"));
                    startActivity(intent5);
                    break;
                case R.id.tv_mycollection: //我的收藏
                    // The entry's own label is passed on as the title of the next screen.
                    Intent intent1 = new Intent(MyMenuActivity.this, ExpectActivity.class).
                            putExtra("title", tv_mycollection.getText());
                    startActivity(intent1);
                    break;
                case R.id.tv_hellp:        //使用帮助
                    // The help and new-feature entries both open AboutActivity, each with its own
                    // label as title and a relative page path.
                    Intent intent2 = new Intent(MyMenuActivity.this, AboutActivity.class).
                            putExtra("title", tv_hellp.getText()).
                            putExtra("url", "/static/mobile/usinghelp.html");
                    startActivity(intent2);
                    break;
                case R.id.tv_feedback:     //意见反馈
                    Intent intent3 = new Intent(MyMenuActivity.this, FeedbackActivity.class);
                    startActivity(intent3);
                    break;
                case R.id.tv_recommend:    //推荐给好友
                    Intent intentshate = new Intent(MyMenuActivity.this, ShareSdkActivity.class);
                    startActivity(intentshate);
                    break;
                case R.id.tv_new:       //新功能介绍
                    Intent intent6 = new Intent(MyMenuActivity.this, AboutActivity.class).
                            putExtra("title", tv_new.getText()).
                            putExtra("url", "/static/mobile/Newfeaturesintroduction.html");
                    startActivity(intent6);
                    break;
                case R.id.tv_Version_update://版本更新
                    // Opens the address in whichever app handles ACTION_VIEW, not inside this app.
                    Intent intent8 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.pgyer.com/EOHC"));
                    startActivity(intent8);
                    break;
                case R.id.tv_ignore:       //忽略
                    // The system Settings screen opens only when the dialog calls back.
                    AttentionDialog attentionDialog = new AttentionDialog(context);
                    attentionDialog.tipShow(new BaseDialog.
                            TipCallBack() {
                        @Override
                        public void tipCallBack(Object obj) {
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            startActivity(intent);
                        }
                    });
                    break;
                case R.id.invitation_title:     //邀请企业
                    Intent invitation_intent = new Intent(MyMenuActivity.this, InvitationActivity.class);
                    startActivity(invitation_intent);
                    break;
                case R.id.tv_systemset:  //系统设置
                    Intent intent7 = new Intent(MyMenuActivity.this, SettingActiviy.class);
                    startActivity(intent7);
                    break;
            }
        }
    };
}
