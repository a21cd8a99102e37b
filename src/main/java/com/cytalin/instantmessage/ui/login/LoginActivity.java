/*
 * Signs a user in through a chain of requests and then opens the home screen. login checks the
 * inputs and posts the mobile number and the encrypted password to a fixed login address. A valid
 * reply supplies host paths, which are stored in ShareInfo and HttpConfig before XTLogin posts the
 * same credentials to the member login endpoint. When that reply carries a company id, onsuccess
 * seeds the contact list, starts the chat SDK login and moves on to HomeActivity; without one, the
 * user is sent to NoOraganActivity only when no company id was stored earlier. The fields
 * currentUsername, currentPassword and paString carry values between these steps.
 */
package com.cytalin.instantmessage.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.cytalin.instantmessage.ui.forgetpwd.Activity_find_first;
import com.cytalin.instantmessage.ui.login.response.LoginXjzxResponse;
import com.cytalin.instantmessage.ui.login.response.XXZXLoginResponse;
import com.cytalin.instantmessage.ui.organ.neworgan.NoOraganActivity;
import com.cytalin.instantmessage.ui.registrat.RegistNextActivity;
import com.cytalin.instantmessage.ui.welcome.HomeActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登陆界面
 *
 */
public class LoginActivity extends BaseActivity {

    private EditText usernameEditText;
    private EditText passwordEditText;

    /**
     * A preferences wrapper created with this activity when the field is initialised; it receives
     * the two host paths from the first login reply.
     */
    private ShareInfo shareInfo = ShareInfo.newInstance(this);

    /**
     * Set to true when login starts; the chat SDK callbacks in onsuccess act only while it is
     * true.
     */
    private boolean progressShow;

    private boolean autoLogin = false;

    private String currentUsername;
    private String currentPassword;

    private TextView tv_forget;
    private TextView tv_regist;
    private ImageView image_delete;

    /**
     * The password handed to the chat SDK: the one the server provides, or the typed plain text
     * when the server gives none.
     */
    private String paString;

    private XXZXLoginResponse response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginactivity);
        setImmergeState();

        setActionBarTitle("登录");
        usernameEditText = (EditText) findViewById(R.id.et_name_login);
        passwordEditText = (EditText) findViewById(R.id.et_pwd_login);
        tv_regist = (TextView) findViewById(R.id.tv_regist);
        tv_forget = (TextView) findViewById(R.id.tv_forget);
        image_delete = (ImageView) findViewById(R.id.image_delete);
        tv_forget.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the password recovery screen from the forgot label.
                startActivity(new Intent(LoginActivity.this, Activity_find_first.class));
            }
        });
        tv_regist.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                intent();
            }
        });
        image_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                usernameEditText.getText().clear();
            }
        });
        usernameEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any edit to the user name wipes the password field, so a password typed for one
                // name is not carried over to another; the clear icon is visible only while the
                // name is non-empty.
                passwordEditText.setText(null);
                if (s.length() > 0) {
                    image_delete.setVisibility(View.VISIBLE);
                } else {
                    image_delete.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // If the application holds a user name from an earlier session, the field is prefilled
        // with the stored chat id from getHuanxinID.
        if (InstantMessageApplication.getInstance().getUserName() != null) {
            usernameEditText.setText(InstantMessageApplication.getInstance()
                    .getHuanxinID());
        }
    }

    /**
     * Opens the registration screen from the register label.
     */
    private void intent() {
        Intent intent = new Intent(LoginActivity.this,
                RegistNextActivity.class);
        startActivity(intent);
    }

    /**
     * 登录
     *
     * @param view
     */
    public void login(View view) {

        // The password is trimmed and encrypted here and sent as loginPass; this request sends no
        // plain-text password.
        currentUsername = usernameEditText.getText().toString().trim();
        currentPassword = StringUtils.encryption(passwordEditText.getText()
                .toString().trim());

        if (StringUtils.isEmpty(currentUsername)) {
            ToastUtil.getInstance(LoginActivity.this).show(
                    R.string.User_name_cannot_be_empty);
            return;
        } else if (StringUtils.isEmpty(passwordEditText.getText().toString().trim())) {
            ToastUtil.getInstance(LoginActivity.this).show(
                    R.string.Password_cannot_be_empty);
            return;
        }

        // The loading dialog stays up while the request runs; in this request's callbacks each
        // failure branch hides it before showing a toast.
        UIHelper.showDialogForLoading(LoginActivity.this, StringUtils
                .getStringById(this, R.string.Is_landing), false);
        progressShow = true;

        Map<String, String> params = new HashMap<String, String>();

        params.put("mobile", currentUsername);
        params.put("loginPass", currentPassword);
        // deviceType is sent as the fixed value 2, and deviceId is the UUID from
        // StringUtils.getMyUUID; XTLogin sends the same four fields.
        params.put("deviceType", "2");
        params.put("deviceId", StringUtils.getMyUUID());

        Request<XXZXLoginResponse> request = new Request<XXZXLoginResponse>();
        request.loadDataPost("http://login.example:8811/api/member/zczxLogin.json",
                XXZXLoginResponse.class, null, params,
                new Request.OnNetWorkListener<XXZXLoginResponse>() {
                    @Override
                    public void onError() {
                        UIHelper.hideDialogForLoading();
                        ToastUtil.getInstance(LoginActivity.this).show("网络连接失败");
                    }

                    @Override
                    public void onSuccess(XXZXLoginResponse object) {
                        // A null reply gets the same toast as a network error.
                        if (object != null) {
                            if (object.isVaild()) {
                                // A network type of 0 is treated as no connection, which stops the
                                // flow before any host path is saved.
                                int networkType = getNetWorkType(LoginActivity.this);
                                if (networkType == 0) {
                                    UIHelper.hideDialogForLoading();
                                    ToastUtil.getInstance(LoginActivity.this).show("网络未连接");
                                } else {
                                    if (4 == networkType) {
                                        shareInfo.put("xxzx_ip",
                                                object.getResourceXt().getOutHostPath());
                                    } else {
                                        shareInfo.put("xxzx_ip",
                                                object.getResourceXt().getOutHostPath());
                                    }
                                    // The path from getResourceXt is saved as xxzx_ip and the one
                                    // from getResourceOr as rogan_ip; the latter also becomes
                                    // HttpConfig.ORGAN_IP.
                                    shareInfo.put("rogan_ip",
                                            object.getResourceOr().getOutHostPath());

                                    // ORGAN_IP is assigned before initOrgan is called, and XTLogin
                                    // runs only after both steps.
                                    HttpConfig.ORGAN_IP = object.getResourceOr()
                                            .getOutHostPath();
                                    HttpConfig.initOrgan();
                                    XTLogin();
                                }

                            } else {
                                UIHelper.hideDialogForLoading();
                                // When the reply is marked invalid, the server's own message is
                                // shown.
                                ToastUtil.getInstance(LoginActivity.this).show(
                                        object.getMsg());
                            }
                        } else {
                            UIHelper.hideDialogForLoading();
                            ToastUtil.getInstance(LoginActivity.this).show(
                                    "网络连接失败");
                        }
                    }
                });
    }

    private void XTLogin() {
        // The credentials are read from the fields again rather than reused, so the values sent
        // are whatever the fields hold when the first reply arrives.
        currentUsername = usernameEditText.getText().toString().trim();
        currentPassword = StringUtils.encryption(passwordEditText.getText()
                .toString().trim());

        UIHelper.showDialogForLoading(LoginActivity.this, StringUtils
                .getStringById(this, R.string.Is_landing), false);

        if (StringUtils.isEmpty(currentUsername)) {
            ToastUtil.getInstance(LoginActivity.this).show(
                    R.string.User_name_cannot_be_empty);
            return;
        } else if (StringUtils.isEmpty(currentPassword)) {
            ToastUtil.getInstance(LoginActivity.this).show(
                    R.string.Password_cannot_be_empty);
            return;
        }

        Map<String, String> params = new HashMap<String, String>();

        params.put("mobile", currentUsername);
        params.put("loginPass", currentPassword);
        params.put("deviceType", "2");
        params.put("deviceId", StringUtils.getMyUUID());

        Request<LoginXjzxResponse> request = new Request<LoginXjzxResponse>();
        // This endpoint is given as a relative path, unlike the full address in login; Request
        // decides how it is resolved.
        request.loadDataPost("/api/member/login.json",
                LoginXjzxResponse.class, null, params,
                new Request.OnNetWorkListener<LoginXjzxResponse>() {
                    @Override
                    public void onError() {
                        UIHelper.hideDialogForLoading();
                        ToastUtil.getInstance(LoginActivity.this).show("网络连接失败");
                    }

                    @Override
                    public void onSuccess(final LoginXjzxResponse object) {
                        if (object != null) {
                            if (object.isVaild()) {
                                // A valid reply is saved as the user profile, and the encrypted
                                // password is stored under loginPwd before the company id is
                                // inspected.
                                InstantMessageApplication.getInstance()
                                        .saveUserInfo(object);
                                ShareInfo.newInstance(context).put("loginPwd",
                                        currentPassword);
                                String stringCorId = object
                                        .getZxzzResponseInfo().getCorId();
                                // An empty corId hides the dialog and opens NoOraganActivity only
                                // if ShareInfo has no corid stored either; a non-empty corId
                                // continues to onsuccess with the loading dialog still shown.
                                if (StringUtils.isEmpty(stringCorId)) {
                                    UIHelper.hideDialogForLoading();

                                    if (StringUtils.isEmpty(ShareInfo
                                            .newInstance(LoginActivity.this)
                                            .getString("corid"))) {
                                        Intent intent = new Intent(
                                                LoginActivity.this,
                                                NoOraganActivity.class);
                                        startActivity(intent);
                                    }
                                } else {
                                    onsuccess(object);
                                }

                            } else {
                                UIHelper.hideDialogForLoading();
                                ToastUtil.getInstance(LoginActivity.this).show(
                                        object.getMsg());
                            }
                        } else {
                            UIHelper.hideDialogForLoading();
                            ToastUtil.getInstance(LoginActivity.this).show(
                                    "网络连接失败");
                        }
                    }

                });
    }

    private void onsuccess(final LoginXjzxResponse object) {

        // The local placeholder contacts are set up before the chat SDK login starts.
        initializeContacts();// 我的通讯信息

        paString = object.getZxzzResponseInfo().getHuanxinPassword();

        // Falls back to the typed plain-text password when the server gives no chat password; for
        // example, an empty getHuanxinPassword means the field text is used.
        if (StringUtils.isEmpty(paString)) {
            paString = passwordEditText.getText().toString().trim();
        }

        // The callback is not awaited: HomeActivity is started right after this call returns, and
        // the SDK callbacks arrive later.
        EMChatManager.getInstance().login(
                object.getZxzzResponseInfo().getHuanxinId(), paString,
                new EMCallBack() {// 回调
                    @Override
                    public void onSuccess() {
                        // The chat id and chat password are saved to the application only when the
                        // SDK reports success and progressShow is true.
                        if (progressShow) {
                            InstantMessageApplication.getInstance().setUserName(
                                    object.getZxzzResponseInfo().getHuanxinId());
                            InstantMessageApplication.getInstance().setPassword(
                                    paString);

                            // If loading the local groups or conversations throws, the SDK session
                            // is logged out on the UI thread and the nickname update is skipped.
                            try {
                                // ** 第一次登录或者之前logout后再登录，加载所有本地群和会话
                                EMGroupManager.getInstance().loadAllGroups();
                                EMChatManager.getInstance()
                                        .loadAllConversations();
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        DemoHXSDKHelper.getInstance().logout(true,
                                                null);
                                    }
                                });
                                return;
                            }

                            // 更新当前用户的nickname
                            EMChatManager
                                    .getInstance()
                                    .updateCurrentUserNick(
                                            InstantMessageApplication.currentUserNick
                                                    .trim());
                        }

                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, final String message) {
                        // SDK errors are shown as a toast on the UI thread, and only while
                        // progressShow is true.
                        if (!progressShow) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            public void run() {
                                ToastUtil.getInstance(LoginActivity.this).show(message);
                            }
                        });

                    }

                });

        // This runs straight after the SDK login call, so the home screen opens and this activity
        // finishes whatever the SDK login later reports.
        Intent intent = new Intent(LoginActivity.this,
                HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 模拟通讯录好友
     */
    private void initializeContacts() {
        // Builds three fixed placeholder entries for new friends, group chat and robot, with
        // nicknames from string resources.
        Map<String, User> userlist = new HashMap<String, User>();

        // 添加user"申请与通知"
        User newFriends = new User();
        newFriends.setUsername("item_new_friends");
        String strChat = getResources().getString(
                R.string.Application_and_notify);
        newFriends.setNick(strChat);

        // Each map key equals the entry's user name, so lookups by user name find these
        // placeholders.
        userlist.put("item_new_friends", newFriends);
        // 添加"群聊"
        User groupUser = new User();
        String strGroup = getResources().getString(R.string.group_chat);
        groupUser.setUsername("item_groups");
        groupUser.setNick(strGroup);
        // The group and robot entries get an empty header; no header is set here for the
        // new-friends entry.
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
        UserDao dao = new UserDao(LoginActivity.this);
        // The same three entries are given to the SDK helper in memory and saved through UserDao,
        // so both hold the placeholder list.
        List<User> users = new ArrayList<User>(userlist.values());
        dao.saveContactList(users);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (autoLogin) {
            return;
        }

    }
}
