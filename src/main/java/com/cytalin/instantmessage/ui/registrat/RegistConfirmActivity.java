/*
 * Second registration step: takes the phone number and verification code passed in by the previous
 * screen, checks the name and the two password fields, and posts a registration request. A valid
 * reply stores server host paths in ShareInfo and HttpConfig, and XTLogin then posts a login with
 * the password passed through StringUtils.encryption. A valid login saves the user info. If the
 * account has no organization, NoOraganActivity may be opened. Otherwise onsuccess seeds the chat
 * contacts, starts the chat-server login and opens HomeActivity. A failed login sends the user to
 * LoginActivity.
 */
package com.cytalin.instantmessage.ui.registrat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.cytalin.easemob.applib.controller.HXSDKHelper;
import com.cytalin.easemob.chatuidemo.DemoHXSDKHelper;
import com.cytalin.easemob.chatuidemo.db.UserDao;
import com.cytalin.easemob.chatuidemo.domain.User;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.login.LoginActivity;
import com.cytalin.instantmessage.ui.login.response.LoginXjzxResponse;
import com.cytalin.instantmessage.ui.login.response.XXZXLoginResponse;
import com.cytalin.instantmessage.ui.organ.neworgan.NoOraganActivity;
import com.cytalin.instantmessage.ui.welcome.HomeActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegistConfirmActivity extends BaseActivity {
    private EditText et_name_login, et_pwd_login1, et_pwd_login2;
    private Button btn_lg_login;
    /**
     * Filled from the phonenub and vercode intent extras in onCreate and sent unchanged with the
     * registration request; phone is reused as the login mobile.
     */
    private String phone, vercode;
    private LoginXjzxResponse response;
    private ShareInfo shareInfo=ShareInfo.newInstance(RegistConfirmActivity.this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_confirm);
        setActionBarTitle(R.string.regist);
        setLeftIcon(R.drawable.back, onclickListener);
        phone = getIntent().getStringExtra("phonenub");
        vercode = getIntent().getStringExtra("vercode");
        btn_lg_login = (Button) findViewById(R.id.btn_lg_login);
        btn_lg_login.setOnClickListener(onclickListener);
        et_name_login = (EditText) findViewById(R.id.et_name_login);
        et_pwd_login1 = (EditText) findViewById(R.id.et_pwd_login1);
        et_pwd_login2 = (EditText) findViewById(R.id.et_pwd_login2);
    }

    /**
     * Shared by the back icon and the submit button and dispatched by view id; clicks from any
     * other view are ignored.
     */
    private View.OnClickListener onclickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left_icon:
                    finish();
                    break;
                case R.id.btn_lg_login:
                    regist();
                    break;
                default:
                    break;
            }
        }
    };

    private void regist() {
        // Validation runs in order and stops at the first failure with a toast: empty name, then
        // empty first password, then a password mismatch.
        if (et_name_login.getText() == null || et_name_login.getText().length() == 0) {
            ToastUtil.getInstance(RegistConfirmActivity.this).show("请填写用户名！");
            return;
        }
        if (et_pwd_login1.getText() == null || et_pwd_login1.getText().length() == 0) {
            ToastUtil.getInstance(RegistConfirmActivity.this).show("请填写密码！");
            return;
        }
        if (et_pwd_login1.getText() == null || et_pwd_login1.getText().length() == 0) {
            return;
        }
        // The match check compares trimmed text, but the request sends both fields as typed, so
        // "abc " and "abc" pass the check and are sent with their spaces.
        if (!(et_pwd_login1.getText().toString().trim()).equals(et_pwd_login2.getText().toString().trim())) {
            ToastUtil.getInstance(RegistConfirmActivity.this).show("两次密码不一致");
            return;
        }
        // The loading dialog opened here is closed by registSuccess on each of its failure paths,
        // and by XTLogin on its failure and no-organization paths.
        UIHelper.showDialogForLoading(RegistConfirmActivity.this, StringUtils.getStringById(this, R.string.Is_landing), false);
        Map<String, String> params = new HashMap<>();
        params.put("loginPass", et_pwd_login1.getText().toString());
        params.put("reLoginPass", et_pwd_login2.getText().toString());
        params.put("realName", et_name_login.getText().toString());
        params.put("mobile", phone);
        params.put("vercode", vercode);
        params.put("registerType", "2");
        new Request<XXZXLoginResponse>().loadDataPost("http://server.example:8811/api/member/register.json", XXZXLoginResponse.class, null, params, new Request.OnNetWorkListener<XXZXLoginResponse>() {
            @Override

            public void onSuccess(XXZXLoginResponse object) {
                registSuccess(object);
            }

            @Override
            public void onError() {

                // A network error is passed on as null, so registSuccess reports it with the same
                // failure message as a missing response.
                registSuccess(null);
            }
        });
    }

    /**
     * 注册成功且验证通过
     */
    private void registSuccess(XXZXLoginResponse object) {
        // Three outcomes: null shows a network failure toast, an invalid reply shows the server's
        // msg, and a valid reply continues only when getNetWorkType returns nonzero, with 0
        // treated as no connection.
        if (object != null) {
            if (object.isVaild()) {
                int networkType = getNetWorkType(RegistConfirmActivity.this);
                if (networkType == 0) {
                    ToastUtil.getInstance(RegistConfirmActivity.this).show("网络未连接");
                    UIHelper.hideDialogForLoading();
                } else {
                    if (4 == networkType) {
                        shareInfo.put("xxzx_ip", object.getResourceXt().getOutHostPath());

                    } else {
                        shareInfo.put("xxzx_ip", object.getResourceXt().getOutHostPath());
                    }
                    // The organization host path is both saved under rogan_ip and assigned to
                    // HttpConfig.ORGAN_IP before initOrgan runs; XTLogin is reached only after
                    // these steps.
                    shareInfo.put("rogan_ip", object.getResourceOr().getOutHostPath());
                    HttpConfig.ORGAN_IP = object.getResourceOr().getOutHostPath();
                    HttpConfig.initOrgan();
                    XTLogin();
                }
            } else {
                ToastUtil.getInstance(RegistConfirmActivity.this).show(object.getMsg());
                UIHelper.hideDialogForLoading();
            }

        } else {
            ToastUtil.getInstance(RegistConfirmActivity.this).show("注册失败，请检查网络");
            UIHelper.hideDialogForLoading();
        }
    }

    /**
     * 携通登录
     */
    private void XTLogin() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        // The password is taken from the confirmation field, trimmed and passed through
        // StringUtils.encryption; the same value is stored as loginPwd after a valid login, so
        // onsuccess can fall back to it.
        String currentPassword = StringUtils.encryption(et_pwd_login2.getText().toString().toString().trim());
        params.put("loginPass", currentPassword);
        params.put("deviceType", "2");
        params.put("deviceId", StringUtils.getMyUUID());
        new Request<LoginXjzxResponse>().loadDataPost("/api/member/login.json", LoginXjzxResponse.class, null, params, new Request.OnNetWorkListener<LoginXjzxResponse>() {
            @Override
            public void onSuccess(LoginXjzxResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        InstantMessageApplication.getInstance().saveUserInfo(object);
                        ShareInfo.newInstance(context).put("loginPwd", currentPassword);
                        // An empty corId in the login reply means the account has no organization;
                        // NoOraganActivity is opened only when the stored corid is also empty, and
                        // this screen is not finished on this path.
                        if (StringUtils.isEmpty(object.getZxzzResponseInfo().getCorId())) {
                            //无组织
                            UIHelper.hideDialogForLoading();
                            if (StringUtils.isEmpty(ShareInfo.newInstance(RegistConfirmActivity.this).getString("corid"))) {
                                Intent intent = new Intent(RegistConfirmActivity.this, NoOraganActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            onsuccess(object);
                        }


                    } else {

                        // An invalid or missing login reply, like a network error below, closes
                        // the dialog and replaces this screen with LoginActivity.
                        UIHelper.hideDialogForLoading();
                        goLoginActivity();
                    }
                } else {

                    UIHelper.hideDialogForLoading();
                    goLoginActivity();

                }
            }

            @Override
            public void onError() {

                UIHelper.hideDialogForLoading();
                goLoginActivity();

            }
        });
    }

    /**
     * 登录成功
     */
    private void onsuccess(final LoginXjzxResponse object) {
        // Placeholder contacts are stored in memory and in the database before the chat login is
        // started.
        initializeContacts();
        String paString = object.getZxzzResponseInfo().getHuanxinPassword();
        // When the reply has no chat password, the loginPwd stored by XTLogin is used instead.
        if (StringUtils.isEmpty(paString)) {
            paString = ShareInfo.newInstance(RegistConfirmActivity.this).getString("loginPwd");
        }
        InstantMessageApplication.getInstance().saveUserInfo(object);
        // The chat login is asynchronous: HomeActivity is started and this activity finished right
        // after the call returns, without waiting for onSuccess or onError.
        EMChatManager.getInstance().login(object.getZxzzResponseInfo().getHuanxinId(), paString, new EMCallBack() {
            @Override
            public void onSuccess() {
                InstantMessageApplication.getInstance().setUserName(object.getZxzzResponseInfo().getHuanxinId());
                InstantMessageApplication.getInstance().setPassword(ShareInfo.newInstance(RegistConfirmActivity.this).getString("loginPwd"));
                try {

                    // If loading groups or conversations throws, the chat session is logged out on
                    // the UI thread, and the early return skips the nickname update.
                    EMGroupManager.getInstance().loadAllGroups();
                    EMChatManager.getInstance().loadAllConversations();

                } catch (Exception e) {
                    e.printStackTrace();
                    RegistConfirmActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HXSDKHelper.getInstance().logout(true, null);
                        }
                    });

                    return;

                }

                EMChatManager.getInstance().updateCurrentUserNick(InstantMessageApplication.currentUserNick.trim());
            }

            @Override
            public void onError(int i, String s) {
                // Posted through runOnUiThread so the toast is shown on the main thread whatever
                // thread runs this callback.
                RegistConfirmActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.getInstance(RegistConfirmActivity.this).show("聊天服务器登录失败");
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }

        });

        Intent intent = new Intent(RegistConfirmActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();

    }

    /**
     * Finishing here removes the registration screen from the back stack, so Back from
     * LoginActivity does not return to it.
     */
    private void goLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
        RegistConfirmActivity.this.finish();
    }

    /**
     * 加载环信通讯录
     */
    private void initializeContacts() {
        // Builds three fixed entries, each keyed by its own username, then hands the same map to
        // DemoHXSDKHelper for memory and an ArrayList of its values to UserDao for the database.
        Map<String, User> userlist = new HashMap<String, User>();
        // 添加user"申请与通知"
        User newFriends = new User();
        newFriends.setUsername("item_new_friends");
        String strChat = getResources().getString(
                R.string.Application_and_notify);
        newFriends.setNick(strChat);

        userlist.put("item_new_friends", newFriends);
        // 添加"群聊"
        User groupUser = new User();
        String strGroup = getResources().getString(R.string.group_chat);
        groupUser.setUsername("item_groups");
        groupUser.setNick(strGroup);
        groupUser.setHeader("");
        userlist.put("item_groups", groupUser);

        // 添加"Robot"
        User robotUser = new User();
        String strRobot = getResources().getString(R.string.robot_chat);
        robotUser.setUsername("item_robots");
        robotUser.setNick(strRobot);
        robotUser.setHeader("");
        userlist.put("item_robots", robotUser);

        // 存入内存
        ((DemoHXSDKHelper) HXSDKHelper.getInstance()).setContactList(userlist);
        // 存入db
        UserDao dao = new UserDao(RegistConfirmActivity.this);
        List<User> users = new ArrayList<User>(userlist.values());
        dao.saveContactList(users);

    }

    /**
     * Returns the MD5 digest of the platform-default bytes of plain as 32 lowercase hex digits.
     * Each byte is raised into 0..255 by adding 256 when negative, so -1 becomes 255 and prints
     * ff. Values below 16 get a leading zero, so 10 prints 0a. If MD5 is unavailable, the
     * exception is printed and the initial empty string is returned.
     */
    public static String encryption(String plain) {
        String re_md5 = new String();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(plain.getBytes());
            byte b[] = md.digest();

            int i;

            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }

            re_md5 = buf.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return re_md5;
    }
}
