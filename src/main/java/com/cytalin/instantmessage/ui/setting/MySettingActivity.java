/*
 * Shows and edits the signed-in member's profile. On creation it posts to the myinfo endpoint,
 * fills the name, sex, phone, signature and avatar views from the reply, and downloads the avatar
 * bitmap on a background thread for the QR-code dialog. Name and sex edits go through dialogs and
 * are sent by updateMyInfo, which posts one field to the update endpoint; any failed update shows
 * a toast and reloads the profile from the server. Signature and avatar edits start other
 * activities for a result, told apart by the request codes UPDATESIGNATURE and PHOTO. A picked
 * photo is uploaded first, and the paths in the upload reply then feed a photoPath update, with
 * the returned file path kept in oldtype as the oldphotoPath parameter.
 */
package com.cytalin.instantmessage.ui.setting;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.cytalin.instantmessage.ui.attachment.activity.ImagePickerActivity;
import com.cytalin.instantmessage.ui.card.dialog.SingleTxtInputDialog;
import com.cytalin.instantmessage.ui.my.MySignatureActivity;
import com.cytalin.instantmessage.ui.setting.dialog.MyCodeDailog;
import com.cytalin.instantmessage.ui.setting.entity.MemberInfo;
import com.cytalin.instantmessage.ui.setting.response.MyResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MySettingActivity extends BaseActivity {
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_signature;

    /**
     * Set only by setresponse from a valid server reply, so it stays null until the first load
     * succeeds; while it is null, updatesignature does nothing.
     */
    private MemberInfo memberInfo;
    private ImageView im_head_portrait;
    private TextView tv_sex;
    private RelativeLayout relat_sex;
    private RelativeLayout relat_code;
    private RelativeLayout relat_name;
    private LinearLayout linear_signature;
    /**
     * Sex code sent to the server: "2" for the male button and "1" for the female button, matching
     * the "2" check in setresponse.
     */
    private String str_sex;
    /**
     * Written by runnable on a background thread and read when the QR row is clicked; it is null
     * until a download finishes, or if getBitmap fails, and that null is passed to MyCodeDailog as
     * is.
     */
    private Bitmap bitmap_logo;
    // 在后台线程下载头像位图，供二维码对话框使用
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            bitmap_logo = getBitmap(memberInfo.getPhotoPath());
        }
    };
    private RadioGroup rg_group;
    private RadioButton boy;
    private RadioButton girl;
    /**
     * File path from the latest successful upload reply, sent as oldphotoPath only with a
     * photoPath update; it starts empty.
     */
    private String oldtype=new String();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mysetting);
        findview();
    }

    /**
     * Blocking network fetch, so it must run off the UI thread, as runnable does. Any exception
     * (bad URL, a connection that is not HTTP failing the cast, I/O errors) is printed and null is
     * returned; the decoder can also return null.
     */
    public static Bitmap getBitmap(String url) {
        Bitmap bm = null;
        try {
            URL iconUrl = new URL(url);
            URLConnection conn = iconUrl.openConnection();
            HttpURLConnection http = (HttpURLConnection) conn;

            // A positive reported length sizes the buffer to hold the whole image, e.g. 20480
            // bytes gives a 20480-byte buffer; an unknown length (-1) falls back to the default
            // buffer size.
            int length = http.getContentLength();

            conn.connect();
            // 获得图像的输入流
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = length > 0
                    ? new BufferedInputStream(is, length)
                    : new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();// 关闭流
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Binds the views and wires the avatar to the picker, and the back icon plus the four rows to
     * the shared listener. The profile load starts last, so every view is bound before a reply can
     * fill it.
     */
    private void findview() {
        setActionBarTitle(R.string.MyNes);
        setLeftIcon(R.drawable.back, onclickListener);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_signature = (TextView) findViewById(R.id.tv_signature);
        im_head_portrait = (ImageView) findViewById(R.id.im_head_portrait);
        relat_sex = (RelativeLayout) findViewById(R.id.relat_sex);
        relat_code = (RelativeLayout) findViewById(R.id.relat_code);
        relat_name = (RelativeLayout) findViewById(R.id.relat_name);
        linear_signature = (LinearLayout) findViewById(R.id.linear_signature);
        im_head_portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent();
            }
        });
        relat_name.setOnClickListener(onclickListener);
        relat_sex.setOnClickListener(onclickListener);
        relat_code.setOnClickListener(onclickListener);
        linear_signature.setOnClickListener(onclickListener);
        getMyInfo();

    }

    /**
     * Single-select mode; the result comes back in onActivityResult under PHOTO as a string list
     * in the "data" extra.
     */
    private void intent() {
        startActivityForResult(new Intent(this, ImagePickerActivity.class)
                .putExtra("singleSelect", true), PHOTO);
    }

    /**
     * A network error is turned into a null reply, which getMyInfoSuccess ignores, so after a
     * failure the labels keep their current text.
     */
    private void getMyInfo() {

        Map<String, String> params = InstantMessageApplication.getInstance()
                .getParams_2();

        Request<MyResponse> request = new Request<>();
        request.loadDataPost("/api/member/myinfo.json", MyResponse.class, null,
                params, new Request.OnNetWorkListener<MyResponse>() {

                    @Override
                    public void onSuccess(MyResponse object) {
                        getMyInfoSuccess(object);
                    }

                    @Override
                    public void onError() {
                        getMyInfoSuccess(null);
                    }
                });

    }

    private void getMyInfoSuccess(MyResponse object) {
        if (object != null)
            setresponse(object);
    }

    /**
     * 修改用户信息
     *
     * @param type 要修改的字段名
     * @param value 新的值
     */
    private void updateMyInfo(final String type, final String value) {
        Map<String, String> params = InstantMessageApplication.getInstance()
                .getParams_2();
        // The field name is used as the parameter key, e.g. updateMyInfo("sex", "1") posts sex=1
        // alongside the common parameters.
        params.put(type, value);
        if ("photoPath".equals(type)) {
            params.put("oldphotoPath", oldtype);
        }
        Request<BaseResponse> request = new Request<>();

        request.loadDataPost("/api/member/update.json", BaseResponse.class,
                null, params, new Request.OnNetWorkListener<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse object) {
                        // Only a successful realName change is written to ShareInfo here; the new
                        // photo path is stored separately by the upload task under the key
                        // "photo".
                        if (object != null && object.isVaild() && "realName".equals(type)) {
                            ShareInfo.newInstance(MySettingActivity.this).put(type, value);
                        }
                        updateMyInfoSuccess(object);
                    }

                    @Override
                    public void onError() {
                        updateMyInfoSuccess(null);
                    }
                });
    }

    private void updateMyInfoSuccess(BaseResponse object) {
        // Closes the loading dialog opened by the photo upload, on success and on error alike.
        // On failure the user is told and the fields are reloaded from the server.
        UIHelper.hideDialogForLoading();
        if (object == null || !object.isVaild()) {
            ToastUtil.getInstance(this).show("修改失败！");
            getMyInfo();
        }
    }

    /**
     * An invalid reply or a null member leaves every view unchanged.
     */
    private void setresponse(MyResponse myInfoResponse) {
        if (myInfoResponse.isVaild()) {
            memberInfo = myInfoResponse.getMemberInfo();
            if (memberInfo != null) {
                tv_name.setText(memberInfo.getRealName());
                // Sex code "2" shows R.string.man; any other value, including null, shows
                // R.string.woman.
                if ("2".equals(memberInfo.getSex())) {
                    tv_sex.setText(R.string.man);
                } else {
                    tv_sex.setText(R.string.woman);
                }
                tv_phone.setText(memberInfo.getMobile());
                tv_signature.setText(memberInfo.getSignature());

                ImageLoader.getInstance().displayImage(
                        memberInfo.getPhotoPath(), im_head_portrait,
                        InstantMessageApplication.userLogoDisplayImgOption);
                // Each successful load starts a new download thread, so the QR bitmap follows the
                // latest photo path.
                new Thread(runnable).start();
            }
        }
    }

    Dialog sexdialog;

    /**
     * The dialog is built once and then reused; its initial check state is set only at
     * construction, from the label text at that moment.
     */
    private void sexdialog() {
        if (sexdialog == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.sexdialog, null);
            rg_group = (RadioGroup) v.findViewById(R.id.rd_group);
            boy = (RadioButton) v.findViewById(R.id.boy);
            girl = (RadioButton) v.findViewById(R.id.girl);
            sexdialog = new Dialog(this, R.style.transparentFrameWindowStyle);
            sexdialog.setContentView(v);

            int width = getResources().getDisplayMetrics().widthPixels;
            // 设置dialog的具体高宽
            WindowManager.LayoutParams params = sexdialog.getWindow()
                    .getAttributes();
            // E.g. on a screen 1080 pixels wide the dialog is 972 pixels wide.
            params.width = (int) (width * 0.9);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            sexdialog.getWindow().setAttributes(params);

            if ("男".equals(tv_sex.getText().toString())) {
                boy.setChecked(true);
            } else {
                girl.setChecked(true);
            }
            str_sex = new String();
            // The listener is attached after the initial setChecked, so the preset selection does
            // not send an update.
            rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // Each change of selection updates the label, closes the dialog and posts the
                    // new code; tapping the button that is already checked changes no state, so
                    // nothing is sent.
                    if (rg_group.getCheckedRadioButtonId() == R.id.boy) {
                        tv_sex.setText(R.string.man);
                        str_sex = "2";

                    } else if (rg_group.getCheckedRadioButtonId() == R.id.girl) {
                        tv_sex.setText(R.string.woman);
                        str_sex = "1";

                    }
                    sexdialog.dismiss();
                    updateMyInfo("sex", str_sex);
                }
            });
        }
        sexdialog.show();

    }

    /**
     * 修改姓名对话框
     */
    private void namedialog() {
        // The input opens pre-filled with the current label text.
        SingleTxtInputDialog nameDialog = new SingleTxtInputDialog(
                this,
                StringUtils.getStringById(this, R.string.RealName),
                tv_name.getText().toString(), "1");
        nameDialog.tipShow(new BaseDialog.TipCallBack() {

            @Override
            public void tipCallBack(Object result) {
                String nameStr = (String) result;

                // An empty name is rejected and nothing is sent. Otherwise the label changes at
                // once; the stored name changes only after the server accepts it.
                if (StringUtils.isEmpty(nameStr)) {
                    ToastUtil.getInstance(MySettingActivity.this).show(
                            "请输入名称！");
                } else {
                    updateMyInfo("realName", nameStr);
                    tv_name.setText(nameStr);
                }
            }
        });
    }

    /**
     * Request codes for startActivityForResult, told apart in onActivityResult.
     */
    public static final int UPDATESIGNATURE = 3;
    public static final int PHOTO = 4;

    private void updatesignature() {
        if (memberInfo != null) {
            Intent intent = new Intent(this, MySignatureActivity.class);
            // Passing memberInfo as an extra requires MemberInfo to be Serializable or Parcelable,
            // the types putExtra accepts.
            intent.putExtra("myInfoResponse", memberInfo);
            startActivityForResult(intent, UPDATESIGNATURE);
        }
    }

    private View.OnClickListener onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every view that shares this listener is routed by its id; the left_icon case closes
            // the screen.
            switch (v.getId()) {
                case R.id.left_icon:
                    finish();
                    break;
                case R.id.relat_code:// 二维码
                    // The dialog gets whatever bitmap_logo holds at click time, which may still be
                    // null if the download has not finished.
                    MyCodeDailog dailog = new MyCodeDailog(context, bitmap_logo);
                    dailog.tipShow(new BaseDialog.TipCallBack() {

                        @Override
                        public void tipCallBack(Object result) {

                        }
                    });

                    break;
                case R.id.relat_name:// 名字
                    namedialog();
                    break;
                case R.id.relat_sex:// 性别
                    sexdialog();
                    break;
                case R.id.linear_signature:// 签名
                    updatesignature();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == UPDATESIGNATURE)
                tv_signature.setText(data.getStringExtra("text").toString());
            else if (requestCode == PHOTO) {
                List<String> img = new ArrayList<>();
                img = data.getStringArrayListExtra("data");
                // Each returned path is uploaded by its own task with its own parameter map; in
                // single-select mode the list normally holds one path.
                for (int i = 0; i < img.size(); i++) {
                    Map<String, String> param = InstantMessageApplication
                            .getInstance().getParams_2();
                    NetWork_UploadImage_PHOTO ichatSendFile = new NetWork_UploadImage_PHOTO(
                            "/api/photoUpload.json", param, img.get(i));
                    ichatSendFile.execute();
                }
            }

        }
    }

    /**
     * 上传图片
     */
    private class NetWork_UploadImage_PHOTO extends
            UpdateFileCommonTask {

        /**
         * The loading dialog is shown as soon as the task is built, before it runs; it is hidden
         * in onSuccess or onError and again by updateMyInfoSuccess after the follow-up update.
         */
        public NetWork_UploadImage_PHOTO(String url, Map<String, String> param,
                                         String fileLink) {
            super(MySettingActivity.this, url, param, null, "upload", fileLink,
                    true);
            UIHelper.showDialogForLoading(MySettingActivity.this, null, false);
        }

        @Override
        public void onSuccess(UploadFileResponse response) {
            // On a valid reply, the returned file path becomes oldtype, the new path is posted as
            // photoPath and stored under "photo", the avatar is shown from the file path, and an
            // event tells EventBus subscribers that the logged-in user's avatar changed.
            if (response != null && response.isVaild()) {
                oldtype = response.getFilePath();
                updateMyInfo("photoPath", response.getNewFilePath());
                ShareInfo.newInstance(MySettingActivity.this).put("photo", response.getNewFilePath());
                ImageLoader.getInstance().displayImage(response.getFilePath(),
                        im_head_portrait,
                        InstantMessageApplication.userLogoDisplayImgOption);

                EventBus.getDefault().post(
                        new EventBusObject("update_login_user_avator"));
            }
            // The dialog is hidden for invalid replies too; for valid ones the photoPath update
            // started above hides it again when it finishes.
            UIHelper.hideDialogForLoading();
        }

        @Override
        public void onError(UploadFileResponse response) {
            UIHelper.hideDialogForLoading();
        }

    }
}
