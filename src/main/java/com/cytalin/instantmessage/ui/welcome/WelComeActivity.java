/*
 * Splash screen that fades the welcome layout in and, when the animation ends, decides where to
 * go. If the stored login flag is set, it re-logs in automatically in two steps; otherwise it
 * shows the guide pages until they have been dismissed once, and after that the login screen. The
 * first step posts the saved mobile and password to a server that returns host addresses, which
 * are stored in ShareInfo and HttpConfig. The second step posts the same credentials to a relative
 * login path, so it runs only after HttpConfig.initOrgan. A valid reply seeds placeholder
 * contacts, starts the chat SDK login and opens HomeActivity, while any failure falls back to
 * LoginActivity.
 */
package com.cytalin.instantmessage.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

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
import com.cytalin.instantmessage.ui.welcome.guide.GuidePageActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelComeActivity extends BaseActivity {
    private Animation animation;
    private View view;
    /**
     * Built once in onCreate and used by the first login callback to store the host addresses; the
     * other reads create fresh ShareInfo instances.
     */
    private ShareInfo shareInfo;
    private LoginXjzxResponse response;

    // 持续时间
    private static final int sleepTime = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept in a field so into() can run the fade animation on the whole
        // screen.
        view = LayoutInflater.from(this).inflate(R.layout.activity_welcome,
                null);
        setContentView(view);
        shareInfo = ShareInfo.newInstance(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // into() runs on every onStart, so coming back to this activity replays the animation and
        // the routing decision.
        into();
    }

    // 初始化动画
    private void into() {
        animation = AnimationUtils
                .loadAnimation(this, R.anim.alpha);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Routing happens only when the animation ends, so the length of R.anim.alpha sets
                // how long the splash stays visible.
                boolean noshowGuide = ShareInfo.newInstance(WelComeActivity.this).getBoolean(
                        "no_show_guide");
                boolean login = ShareInfo.newInstance(WelComeActivity.this).getBoolean(
                        "islogin");
                // The login flag is checked first, so a user who is logged in goes straight to
                // re-login and never sees the guide.
                if(login){
                    logins();
                }else {
                    // The guide keeps showing until GuidePageActivity writes no_show_guide as
                    // true; finish() removes the splash from the back stack.
                    if (!noshowGuide) {
                        Intent intent = new Intent(WelComeActivity.this, GuidePageActivity.class);
                        startActivity(intent);
                        finish();
                    } else {

                        goLoginActivity();
                    }
                }

            }
        });
    }
    /**
     * First login step: it sends the saved mobile ("huanxinid") and password ("loginPwd"), a fixed
     * deviceType of "2" and a generated device id. It posts to an absolute address, while XTLogin
     * passes only a path.
     */
    public void logins( ) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", ShareInfo.newInstance(this).getString("huanxinid"));
        map.put("loginPass", ShareInfo.newInstance(this).getString("loginPwd"));
        map.put("deviceType", "2");
        map.put("deviceId", StringUtils.getMyUUID());
        new Request<XXZXLoginResponse>().loadDataPost("http://workhelp.example:8811/api/member/zczxLogin.json", XXZXLoginResponse.class, null, map, new Request.OnNetWorkListener<XXZXLoginResponse>() {
            @Override
            public void onSuccess(XXZXLoginResponse object) {
                // A null reply is treated as a network failure: a toast is shown and the app
                // returns to the login screen.
                if (object != null) {
                    if (object.isVaild()) {
                        int netType = BaseActivity.getNetWorkType(WelComeActivity.this);
                        // A network type of 0 is handled as no connection, which aborts the
                        // re-login even though the server has already answered.
                        if (netType == 0) {
                            ToastUtil.getInstance(WelComeActivity.this).show("网络未连接");
                            goLoginActivity();
                        } else {
                            if (4 == netType) {
                                shareInfo.put("xxzx_ip", object.getResourceXt().getOutHostPath());
                            } else {
                                shareInfo.put("xxzx_ip", object.getResourceXt().getOutHostPath());
                            }
                            shareInfo.put("rogan_ip", object.getResourceOr().getOutHostPath());
                            // ORGAN_IP is assigned before initOrgan() so that the initialization
                            // sees the new host, and XTLogin is started only after both.
                            HttpConfig.ORGAN_IP = object.getResourceOr().getOutHostPath();
                            HttpConfig.initOrgan();
                            XTLogin();
                        }
                    } else {
                        UIHelper.hideDialogForLoading();
                        // An invalid reply shows the server's own message before returning to
                        // login.
                        ToastUtil.getInstance(WelComeActivity.this).show(object.getMsg());
                        goLoginActivity();
                    }
                } else {
                    UIHelper.hideDialogForLoading();
                    ToastUtil.getInstance(WelComeActivity.this).show("网络连接失败");
                    goLoginActivity();
                }

            }
            @Override
            public void onError() {
                // Request errors go back to login without a toast.
                goLoginActivity();

            }
        });
    }
    /**
     * Second login step, reached only from the first step's success path once the hosts have been
     * stored; it sends the same four parameters.
     */
    private void XTLogin(){
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile",ShareInfo.newInstance(this).getString("huanxinid"));
        map.put("loginPass",ShareInfo.newInstance(this).getString("loginPwd"));
        map.put("deviceType", "2");
        map.put("deviceId", StringUtils.getMyUUID());
        new Request<LoginXjzxResponse>().loadDataPost("/api/member/login.json", LoginXjzxResponse.class, null, map, new Request.OnNetWorkListener<LoginXjzxResponse>() {
            @Override
            public void onSuccess(final LoginXjzxResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        // The organization check uses the reply first and the saved "corid"
                        // second. For example, an empty corId in the reply and an empty saved
                        // corid open NoOraganActivity, while an empty reply corId with a non-empty
                        // saved one continues to onsuccess.
                        if (StringUtils.isEmpty(object.getZxzzResponseInfo().getCorId())) {
                            if (StringUtils.isEmpty(ShareInfo.newInstance(WelComeActivity.this).getString("corid"))) {
                                Intent intent = new Intent(WelComeActivity.this, NoOraganActivity.class);
                                startActivity(intent);
                            } else {
                                onsuccess(object);
                            }
                        } else {
                            onsuccess(object);
                        }
                    } else {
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
     * Seeds the placeholder contacts, starts the chat server login and switches to HomeActivity.
     */
    private void onsuccess(final LoginXjzxResponse object) {
        // 加载联系人列表
        initializeContacts();
        String paString = object.getZxzzResponseInfo().getHuanxinPassword();
        // If the reply carries no chat password, the saved login password is used instead.
        if (StringUtils.isEmpty(paString)) {
            paString = ShareInfo.newInstance(this).getString("loginPwd");
        }
        // The chat login is asynchronous; the switch to HomeActivity below does not wait for any
        // of its callbacks.
        EMChatManager.getInstance().login(object.getZxzzResponseInfo().getHuanxinId(), paString,
                new EMCallBack() {
                    // 登陆成功，保存用户名密码
                    @Override
                    public void onSuccess() {
                        InstantMessageApplication.getInstance().setUserName(
                                object.getZxzzResponseInfo().getHuanxinId());
                        // The password stored here is always the saved loginPwd, so it equals
                        // paString only when the reply had no chat password.
                        InstantMessageApplication.getInstance().setPassword(
                                ShareInfo.newInstance(WelComeActivity.this).getString("loginPwd"));
                        // If loading groups or conversations throws, the user is logged out on the
                        // UI thread and the method returns, which skips the nickname update.
                        try {
                            // ** 从内存和外存同步群和会话信息
                            EMGroupManager.getInstance().loadAllGroups();
                            EMChatManager.getInstance().loadAllConversations();
                        } catch (Exception e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HXSDKHelper.getInstance().logout(true, null);
                                }
                            });
                            return;
                        }
                        // 更新当前用户的nickname
                        EMChatManager.getInstance().updateCurrentUserNick(
                                InstantMessageApplication.currentUserNick
                                        .trim());

                    }

                    @Override
                    public void onError(final int code, final String message) {
                        // The toast is posted through runOnUiThread, so it appears on the UI
                        // thread whichever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.getInstance(WelComeActivity.this).show("聊天服务器登录失败: " + message);
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
        // 跳转到登陆成功页面
        Intent intent = new Intent(WelComeActivity.this, HomeActivity.class);
        // Home opens immediately after the chat login is requested; finish() keeps the splash off
        // the back stack.
        startActivity(intent);
        finish();
    }

    /**
     * Shared fallback for every failure path; it finishes this activity so Back does not replay
     * the splash.
     */
    private void goLoginActivity() {
        startActivity(new Intent(WelComeActivity.this, LoginActivity.class));
        WelComeActivity.this.finish();
    }

    /**
     * 加载联系人列表
     */
    private void initializeContacts() {
        // Builds three fixed entries (new friends, groups, robots) and writes the same map both to
        // the in-memory contact list and to the database.
        Map<String, User> userlist = new HashMap<String, User>();
        // 添加user"申请与通知"
        User newFriends = new User();
        newFriends.setUsername("item_new_friends");
        String strChat = getResources().getString(R.string.Application_and_notify);
        newFriends.setNick(strChat);

        // Each map key equals the entry's username, so a lookup by username finds these
        // placeholders.
        userlist.put("item_new_friends", newFriends);
        // 添加"群聊"
        User groupUser = new User();
        String strGroup = getResources().getString(R.string.group_chat);
        groupUser.setUsername("item_groups");
        groupUser.setNick(strGroup);
        // Group and robot entries get an empty header, while the new-friends entry leaves its
        // header unset.
        groupUser.setHeader("");
        userlist.put("item_groups", groupUser);

        // 添加robot
        User robotUser = new User();
        String strRobot = getResources().getString(R.string.robot_chat);
        robotUser.setUsername("item_robots");
        robotUser.setNick(strRobot);
        robotUser.setHeader("");
        userlist.put("item_robots", robotUser);

        // 存入内存
        ((DemoHXSDKHelper) HXSDKHelper.getInstance()).setContactList(userlist);
        // 存入db
        UserDao dao = new UserDao(WelComeActivity.this);
        // The map values are copied into a list because saveContactList takes a List.
        List<User> users = new ArrayList<User>(userlist.values());
        dao.saveContactList(users);
    }

}
