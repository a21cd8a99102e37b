/*
 * Shows one contact's profile page. It takes the key id from the keyid extra, or looks it up from
 * the huanxinid extra when that is empty, then posts to the contacts-info endpoint. The result
 * fills the name, phone, photos, organisation list and either the friend or the non-friend action
 * rows. contactsInfo stays null until that load succeeds, so the click handlers check it and
 * either fall back to huanxinid or show a toast. Adding and deleting a friend go through the chat
 * SDK contact manager, and deleting also posts to the server first. The EventBus registration made
 * in onCreate is undone in onDestroy, and while it is active group-name events update the
 * department label.
 */
package com.cytalin.easemob.chatuidemo.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.cytalin.easemob.applib.controller.HXSDKHelper;
import com.cytalin.easemob.chatuidemo.DemoHXSDKHelper;
import com.cytalin.easemob.chatuidemo.adapter.MemOrganListAdapter;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.ContactMoveSectionActivity;
import com.cytalin.instantmessage.ui.addressbook.dialog.CallPhoneDialog;
import com.cytalin.instantmessage.ui.addressbook.entity.ContactsInfo;
import com.cytalin.instantmessage.ui.addressbook.response.HuanxinResponse;
import com.cytalin.instantmessage.ui.addressbook.response.UserProfileResponse;
import com.cytalin.instantmessage.ui.my.MyPhotoActiviy;
import com.cytalin.instantmessage.ui.welcome.HomeActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.util.Map;

/**
 * 详细信息页面
 */
public class UserProfileActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that onActivityResult uses to tell a gallery pick apart from a finished crop.
     */
    private static final int REQUESTCODE_PICK = 1;
    private static final int REQUESTCODE_CUTTING = 2;
    private ImageView headAvatar;
    private TextView phone_nub;
    private TextView tvUsername;
    private RelativeLayout mind;
    private RelativeLayout relat;
    private TextView addfriend;
    private TextView tv_view2;
    /**
     * Progress dialog shared by the nickname update and the avatar upload; each of them replaces
     * it and dismisses it on the UI thread.
     */
    private ProgressDialog dialog;
    private ProgressDialog progressDialog;
    /**
     * Chat-side id taken from the intent; used when contactsInfo has not loaded yet, and to look
     * up contactsId when the keyid extra is missing.
     */
    private String huanxinid;
    private LinearLayout nofriend;
    private LinearLayout friend;
    private LinearLayout linear;
    private LinearLayout visible;
    private LinearLayout linear_mem_organ;
    private TextView tv_delete;
    private TextView send;
    private TextView voice;
    private TextView send2;
    private TextView voice2;
    /**
     * Request parameters taken from getParams_2 and then extended with contactsId or friendId,
     * depending on the request.
     */
    private Map<String, String> params;
    /**
     * Null until a valid profile response arrives; setData and several click handlers check it
     * before use.
     */
    private ContactsInfo contactsInfo;
    /**
     * Server-side contact key: sent as contactsId when loading the profile, as friendId when
     * deleting, and as memberid to the album screen.
     */
    private String contactsId;
    private ImageView im_view1;
    private ImageView im_view2;
    private ImageView im_view3;
    /**
     * groupId and groupName come from the intent; a non-empty groupId is what makes the move-group
     * row appear.
     */
    private String groupId;
    private MemOrganListAdapter memOrganListAdapter;
    private ListViewForScrollView listview_mem_organ;
    private String groupName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_user_profile);
        setImmergeState();
        initView();
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("groupName");
        huanxinid = getIntent().getStringExtra("huanxinid");
        contactsId = getIntent().getStringExtra("keyid");
        // With a non-empty keyid the profile loads at once. Otherwise getcontact resolves the key
        // from huanxinid first, and if its callback gets null, nothing is loaded.
        if (contactsId != null && !"".equals(contactsId)) {

            getResponse();
        } else {
            InstantMessageApplication.getInstance().getcontact(huanxinid, new InstantMessageApplication.GetUserInfoCallBack() {

                @Override
                public void contactSuccess(HuanxinResponse object) {
                    if (object != null) {

                        contactsId = object.getMemberInfo().getKeyId();
                        getResponse();
                    }
                }
            });

        }

        // Registering lets onEventMainThread receive group-name updates; the matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(UserProfileActivity.this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(UserProfileActivity.this);
    }

    private void initView() {
        setActionBarTitle("个人资料");

        linear_mem_organ = (LinearLayout) findViewById(R.id.linear_mem_organ);
        listview_mem_organ = (ListViewForScrollView) findViewById(R.id.listview_mem_organ);

        mind = (RelativeLayout) findViewById(R.id.mind);
        addfriend = (TextView) findViewById(R.id.addfriend);
        linear = (LinearLayout) findViewById(R.id.linear);
        tv_view2 = (TextView) findViewById(R.id.tv_colleagues);//所属部门
        headAvatar = (ImageView) findViewById(R.id.user_head_avatar);//个人头像
        tvUsername = (TextView) findViewById(R.id.user_username);//显示名称
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        nofriend = (LinearLayout) findViewById(R.id.nofriend);
        friend = (LinearLayout) findViewById(R.id.friend);
        visible = (LinearLayout) findViewById(R.id.visible);
        send = (TextView) findViewById(R.id.send);
        voice = (TextView) findViewById(R.id.voice);
        send2 = (TextView) findViewById(R.id.send2);
        voice2 = (TextView) findViewById(R.id.voice2);
        phone_nub = (TextView) findViewById(R.id.phone_nub);
        relat = (RelativeLayout) findViewById(R.id.relat);
        im_view1 = (ImageView) findViewById(R.id.im_view1);
        im_view2 = (ImageView) findViewById(R.id.im_view2);
        im_view3 = (ImageView) findViewById(R.id.im_view3);


        mind.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        relat.setOnClickListener(this);
        send.setOnClickListener(this);
        voice.setOnClickListener(this);
        send2.setOnClickListener(this);
        voice2.setOnClickListener(this);
        linear.setOnClickListener(this);
        addfriend.setOnClickListener(this);

        // The adapter starts empty, and UserProfileSuccess hides the organisation section whenever
        // the adapter count is zero.
        memOrganListAdapter = new MemOrganListAdapter(UserProfileActivity.this);
        listview_mem_organ.setAdapter(memOrganListAdapter);

        // The back icon shares this click listener and is handled by the left_icon case.
        setLeftIcon(R.drawable.back, this);
    }

    /**
     * Posts the profile request; both callbacks end in UserProfileSuccess, with null standing for
     * a network error.
     */
    private void getResponse() {
        params = InstantMessageApplication.getInstance().getParams_2();
        // The contactsId entry is added only when it is non-empty; otherwise the request goes out
        // with only the base parameters.
        if (!StringUtils.isEmpty(contactsId)) {
            params.put("contactsId", contactsId);
        }
        Request<UserProfileResponse> userProfileResponse = new Request<UserProfileResponse>();
        userProfileResponse.loadDataPost("/api/contacts/contactsInfo.json", UserProfileResponse.class, null,
                params, new Request.OnNetWorkListener<UserProfileResponse>() {
                    @Override
                    public void onSuccess(UserProfileResponse object) {
                        UserProfileSuccess(object);
                    }

                    @Override
                    public void onError() {
                        UserProfileSuccess(null);
                    }
                });
    }

    /**
     * A valid response replaces the organisation list and the displayed profile. An invalid one
     * toasts the server message, and a null one toasts a generic failure.
     */
    private void UserProfileSuccess(UserProfileResponse object) {
        if (object != null) {
            if (object.isVaild()) {
                contactsInfo = object.getContactsInfo();

                memOrganListAdapter.clear();
                memOrganListAdapter.addData(object.getOrganList());
                setData();

            } else {
                ToastUtil.getInstance(UserProfileActivity.this).show(object.getMsg());
            }
        } else {
            ToastUtil.getInstance(UserProfileActivity.this).show("获取数据失败");
        }

        // This runs on every outcome. After a failed first load the adapter is still empty, so the
        // section stays hidden.
        if (memOrganListAdapter.getCount() == 0) {
            linear_mem_organ.setVisibility(View.GONE);
        } else {
            linear_mem_organ.setVisibility(View.VISIBLE);
        }
    }

    private void setData() {

        if (contactsInfo != null) {

            // 显示发消息和打电话功能

            if (contactsInfo.getFriendFlag() != null && "0".equals(contactsInfo.getFriendFlag())) {
                friend.setVisibility(View.GONE);
                nofriend.setVisibility(View.VISIBLE);
                visible.setVisibility(View.GONE);
            } else {

                friend.setVisibility(View.VISIBLE);
                nofriend.setVisibility(View.GONE);
                visible.setVisibility(View.VISIBLE);
            }
            tvUsername.setText(contactsInfo.getRealName());
            phone_nub.setText(contactsInfo.getMobile());


            // Up to three photo slots are filled in list order. A slot whose entry has a null
            // getPhotosPath is made invisible; otherwise the image is loaded from getPhotolPath.
            // With two entries, slot three keeps its layout visibility.
            if (contactsInfo.getMemberPhotoList().size() >= 1) {


                if (contactsInfo.getMemberPhotoList().get(0).getPhotosPath() != null) {
                    im_view1.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(contactsInfo.getMemberPhotoList().get(0).getPhotolPath(), im_view1, InstantMessageApplication.userLogoDisplayImgOption);

                } else {
                    im_view1.setVisibility(View.INVISIBLE);
                }

                if (contactsInfo.getMemberPhotoList().size() >= 2) {
                    im_view2.setVisibility(View.VISIBLE);
                    if (contactsInfo.getMemberPhotoList().get(1).getPhotosPath() != null) {

                        ImageLoader.getInstance().displayImage(contactsInfo.getMemberPhotoList().get(1).getPhotolPath(), im_view2, InstantMessageApplication.userLogoDisplayImgOption);
                    } else {
                        im_view2.setVisibility(View.INVISIBLE);
                    }
                    if (contactsInfo.getMemberPhotoList().size() >= 3) {
                        im_view3.setVisibility(View.VISIBLE);
                        if (contactsInfo.getMemberPhotoList().get(2).getPhotosPath() != null) {
                            ImageLoader.getInstance().displayImage(contactsInfo.getMemberPhotoList().get(2).getPhotolPath(), im_view3, InstantMessageApplication.userLogoDisplayImgOption);
                        } else {
                            im_view3.setVisibility(View.INVISIBLE);
                        }
                    }
                }

            }
            // The move-group row only makes sense when the page was opened from a group, so an
            // empty groupId hides it.
            if (StringUtils.isEmpty(groupId)) {
                relat.setVisibility(View.GONE);
            } else {
                relat.setVisibility(View.VISIBLE);
                tv_view2.setText(groupName);
            }

            ImageLoader.getInstance().displayImage(contactsInfo.getPhotoPath(), headAvatar, InstantMessageApplication.userLogoDisplayImgOption);

        }

    }

    /**
     * 点击事件
     *
     * @param v
     */
    public void onClick(View v) {
        switch (v.getId()) {
            // left_icon is the back icon that setLeftIcon wired to this listener.
            case R.id.left_icon:// 返回按钮

                finish();
                break;

            case R.id.linear:// 个人相册

                startActivity(new Intent(UserProfileActivity.this, MyPhotoActiviy.class).putExtra("memberid", contactsId));
                break;

            case R.id.relat:// 移动分组
                Intent it = new Intent(UserProfileActivity.this, ContactMoveSectionActivity.class);
                it.putExtra("groupId", groupId);
                it.putExtra("groupName", groupName);
                it.putExtra("friendId", contactsId);
                startActivity(it);
                break;

            case R.id.mind:// 打电话
                // Uses the text shown on screen, so before the profile loads the dialog gets
                // whatever the layout's phone view holds.
                new CallPhoneDialog(UserProfileActivity.this, phone_nub.getText().toString()).tipShow(null);
                break;

            case R.id.addfriend:// 添加好友
                // The chat id comes from the loaded profile; without it a toast is shown instead.
                if (contactsInfo != null) {
                    addContact(contactsInfo.getHuanxinId());
                } else {

                    ToastUtil.getInstance(UserProfileActivity.this).show("无法添加好友");
                }

                break;

            case R.id.send:// 发信息

                if (!EMChatManager.getInstance().isConnected()) {
                    ToastUtil.getInstance(UserProfileActivity.this).show(R.string.not_connect_to_server);
                } else {
                    if (contactsInfo != null) {
                        // HomeActivity receives the chat-side id under userId together with
                        // chat=true. This page then closes.
                        startActivity(new Intent(UserProfileActivity.this, HomeActivity.class).putExtra("userId", contactsInfo.getHuanxinId()).putExtra(
                                "chat", true));
                        finish();
                    } else {

                        ToastUtil.getInstance(UserProfileActivity.this).show("无法创建聊天");
                    }

                }

                break;

            case R.id.voice:

                call();
                // finish runs whether or not call() managed to open the video screen.
                finish();
                break;

            // Same flow as the send case, for the button in the friend row.
            case R.id.send2:// 好友的消息

                if (!EMChatManager.getInstance().isConnected()) {
                    ToastUtil.getInstance(UserProfileActivity.this).show(R.string.not_connect_to_server);
                } else {
                    if (contactsInfo != null) {
                        startActivity(new Intent(UserProfileActivity.this, HomeActivity.class).putExtra("userId", contactsInfo.getHuanxinId()).putExtra(
                                "chat", true));
                        finish();
                    } else {

                        ToastUtil.getInstance(UserProfileActivity.this).show("无法创建聊天");
                    }

                }

                break;

            case R.id.voice2: // 好友的视频通话
                call();
                break;

            case R.id.tv_delete://删除好友
                delete();
                break;
            default:
                break;
        }

    }

    /**
     * Uses the loaded profile's huanxin id, falling back to the huanxinid intent extra before the
     * profile has loaded.
     */
    private void call() {// 打电话

        if (!EMChatManager.getInstance().isConnected()) {
            Toast.makeText(UserProfileActivity.this, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            // Also used to pick the id for contact removal in onsuccess.
            String username = contactsInfo != null ? contactsInfo.getHuanxinId() : huanxinid;
            // isComingCall=false opens VideoCallActivity as an outgoing call to username.
            startActivity(new Intent(UserProfileActivity.this, VideoCallActivity.class).putExtra("username", username).putExtra("isComingCall",
                    false));
        }

    }

    /**
     * The nickname update is a blocking SDK call, so it runs on a worker thread. The result is
     * handed back to the UI thread, where the dialog is closed and a toast is shown.
     */
    private void updateRemoteNick(final String nickName) {

        dialog = ProgressDialog.show(this, getString(R.string.dl_update_nick), getString(R.string.dl_waiting));
        new Thread(new Runnable() {

            @Override
            public void run() {
                boolean updatenick = ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getUserProfileManager().updateParseNickName(nickName);

                // If the activity is already finishing, the method returns before any UI update,
                // so no toast is shown and the dialog is not dismissed.
                if (UserProfileActivity.this.isFinishing()) {
                    return;
                }
                if (!updatenick) {

                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(UserProfileActivity.this, getString(R.string.toast_updatenick_fail), Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(UserProfileActivity.this, getString(R.string.toast_updatenick_success), Toast.LENGTH_SHORT).show();
                            // The label changes only after the server accepted the new nickname.
                            tvUsername.setText(nickName);
                        }
                    });
                }
            }
        }).start();

    }

    //eventbus
    public void onEventMainThread(EventBusObject event) {
        if ("update_contact_current_session_info".equals(event.getType())) {// 修改当前聊天的部门名字
            // Keeping the field in sync means a later move-group click passes the new name to
            // ContactMoveSectionActivity.
            groupName = (String) ((Map) event.getObject()).get("groupName");
            tv_view2.setText(groupName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; a cancelled pick or crop is skipped only through the null
        // data checks.
        switch (requestCode) {
            case REQUESTCODE_PICK:// 直接调系统的图库
                if (data == null || data.getData() == null) {
                    return;
                }
                // The picked image goes straight into the crop step, and its result comes back as
                // REQUESTCODE_CUTTING.
                startPhotoZoom(data.getData());
                break;
            case REQUESTCODE_CUTTING:// 取得裁剪后的图片
                if (data != null) {
                    setPicToView(data);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */

    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", true);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // return-data=true makes the crop result carry the bitmap in the "data" extra, which
        // setPicToView reads.
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param picdata
     */
    private void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            // This bitmap is the cropped, 300 by 300 square requested in startPhotoZoom.
            Bitmap photo = extras.getParcelable("data");
            Drawable drawable = new BitmapDrawable(getResources(), photo);
            // The local image is shown before the upload, so the avatar changes even if the upload
            // later fails.
            headAvatar.setImageDrawable(drawable);
            uploadUserAvatar(Bitmap2Bytes(photo));
        }

    }

    /**
     * Uploads on a worker thread; a null URL from the profile manager counts as failure. The
     * dialog is dismissed on the UI thread before the result toast.
     */
    private void uploadUserAvatar(final byte[] data) {
        dialog = ProgressDialog.show(this, getString(R.string.dl_update_photo), getString(R.string.dl_waiting));
        new Thread(new Runnable() {

            @Override
            public void run() {
                final String avatarUrl = ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getUserProfileManager().uploadUserAvatar(data);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        dialog.dismiss();
                        if (avatarUrl != null) {
                            Toast.makeText(UserProfileActivity.this, getString(R.string.toast_updatephoto_success), Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(UserProfileActivity.this, getString(R.string.toast_updatephoto_fail), Toast.LENGTH_SHORT).show();
                        }

                    }
                });

            }
        }).start();

        dialog.show();
    }

    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    private void delete() {// 删除好友

        // The friendship is removed on the server by contactsId first. The local chat contact is
        // dropped by the profile's huanxin id only after a valid response.
        params = InstantMessageApplication.getInstance().getParams_2();
        params.put("friendId", contactsId);

        Request<BaseResponse> delete = new Request<BaseResponse>();
        delete.loadDataPost("/api/contacts/deleteFriend.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse object) {
                onsuccess(object);

            }

            @Override
            public void onError() {
                onsuccess(null);
            }
        });

    }

    /**
     * A null response (request error) returns silently. On success, an exception from the local
     * contact removal is shown in a toast and the page then stays open.
     */
    private void onsuccess(BaseResponse object) {
        // 请求失败时没有响应
        if (object == null) {
            return;
        }
        if (object.isVaild()) {
            try {
                // The chat contact is removed only after the server confirmed the deletion; finish
                // is skipped if this call throws.
                EMContactManager.getInstance().deleteContact(contactsInfo != null ? contactsInfo.getHuanxinId() : huanxinid);

                finish();
            } catch (Exception e) {
                Toast.makeText(UserProfileActivity.this, "删除好友失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        } else {
            ToastUtil.getInstance(UserProfileActivity.this).show(object.getMsg());
        }

    }

    // 添加好友代码
    public void addContact(final String string) {
        // The request is refused when the target id equals the logged-in user name, and the
        // AlertDialog screen shows the message passed in the msg extra.
        if (InstantMessageApplication.getInstance().getUserName().equals(string)) {
            String str = getString(R.string.not_add_myself);
            startActivity(new Intent(this, AlertDialog.class).putExtra("msg", str));
            return;
        }

        // An id that is already in the contact list gets an alert instead of a request; the
        // blacklist check picks which message is shown.
        if (((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList().containsKey(string)) {
            //let the user know the contact already in your contact list
            if (EMContactManager.getInstance().getBlackListUsernames().contains(string)) {
                startActivity(new Intent(this, AlertDialog.class).putExtra("msg", "此用户已是你好友(被拉黑状态)，从黑名单列表中移出即可"));

                return;
            }
            String strin = getString(R.string.This_user_is_already_your_friend);
            startActivity(new Intent(this, AlertDialog.class).putExtra("msg", strin));
            return;
        }

        // The dialog cannot be dismissed by touching outside it; both outcomes of the worker
        // thread dismiss it on the UI thread.
        progressDialog = new ProgressDialog(this);
        String stri = getResources().getString(R.string.Is_sending_a_request);
        progressDialog.setMessage(stri);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        new Thread(new Runnable() {
            public void run() {

                try {
                    //demo use a hardcode reason here, you need let user to input if you like
                    String s = getResources().getString(R.string.Add_a_friend);
                    // Sends the friend request with a fixed reason text taken from resources; a
                    // thrown exception becomes a failure toast with its message.
                    EMContactManager.getInstance().addContact(string, s);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            String s1 = getResources().getString(R.string.send_successful);
                            Toast.makeText(getApplicationContext(), s1, Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            String s2 = getResources().getString(R.string.Request_add_buddy_failure);
                            Toast.makeText(getApplicationContext(), s2 + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
    }

}
