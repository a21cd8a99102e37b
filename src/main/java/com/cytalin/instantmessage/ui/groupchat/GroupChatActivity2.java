/*
 * Lets the user pick contacts on two tabbed pages, then either open a one-to-one chat or create a
 * group chat. Picks live in the static selectedNodeMap, keyed by member id. onCreate resets the
 * map, page fragments such as Fragment1 toggle entries in it, and the right-hand action button
 * reads it. With two or more picks, setResult builds joined name and id strings on a worker
 * thread, creates a public group through the EaseMob SDK, registers it with the app server via
 * setgroup, and opens the group chat on the UI thread. An underline cursor image slides between
 * the two tab titles as pages change.
 */
package com.cytalin.instantmessage.ui.groupchat;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.cytalin.easemob.chatuidemo.activity.ChatActivity;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.groupchat.fragment.Fragment1;
import com.cytalin.instantmessage.ui.groupchat.fragment.Fragment2;
import com.cytalin.instantmessage.ui.welcome.HomeActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupChatActivity2 extends BaseActivity {
    /**
     * Shared between this activity and its page fragments. Each value carries a name, a huanxin id
     * and a member id. It is replaced by an empty map in every onCreate, so each visit starts with
     * no picks.
     */
    public static Map<String, Node> selectedNodeMap;
    public static final String ARGUMENTS_NAME = "arg";
    public static final String NEWMEMBERLIST = "newmemberlist";//新添加的会议成员
    public static final String EXITMEMBERS = "exitMembers";//退出群组的会议成员
    public static final String NEWMEMBERS = "newmembers";// 添加该群成员
    private ViewPager mViewPager;//页卡容器
    private TabFragmentPagerAdapter mAdapter;
    private TextView textView1, textView2;
    /**
     * Left margin that centres the cursor bitmap within half the screen width; set in
     * InitImageView.
     */
    private int offset = 0;//动画图片的偏移量
    /**
     * Page shown before the latest change; the next cursor animation starts from this slot.
     */
    private int currIndex = 0;//当前页卡编号
    private int bmpW;//横线图片的宽度
    private ImageView imageView;//图片


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newgroupchat);
        setImmergeState();

        setActionBarTitle("发起群聊");
        setLeftIcon(R.drawable.back, onclickListener);
        setRightText("确定", true, onclickListener);
        // Created before initView adds the fragments, so rows rendering their checkboxes never see
        // a null map or picks left from a previous screen.
        selectedNodeMap = new HashMap<>();

        // Must run before initView: MyOnPageChangeListener computes its step width from offset and
        // bmpW when it is constructed there, and would get 0 otherwise.
        InitImageView();
        initView();
    }

    /**
     * Keeps the string building and the SDK group creation off the UI thread. Everything that
     * touches views goes back through runOnUiThread, and the loading dialog shown here is hidden
     * from those callbacks.
     */
    private void setResult() {
        final String st1 = getResources().getString(R.string.Is_to_create_a_group_chat);
        final String st2 = getResources().getString(R.string.Failed_to_create_groups);
        UIHelper.showDialogForLoading(this, st1, false);
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        String name = "";
                        String id = "";
                        String keyid = "";
                        // Each pick is appended with a leading separator. For example, picks A and
                        // B give "、A、B", ",h1,h2" and ",m1,m2". The order follows HashMap
                        // iteration, not the order of selection.
                        for (final String keyname : selectedNodeMap.keySet()) {
                            Node node = selectedNodeMap.get(keyname);
                            name += "、" + node.getName();
                            id += "," + node.getHuanxinid();
                            keyid += "," + node.getMemberId();
                        }
                        try {
                            if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(id) && !StringUtils.isEmpty(keyid)) {
                                // Cuts everything up to the first separator, e.g. ",m1,m2" becomes
                                // "m1,m2".
                                name = name.substring(name.indexOf("、") + 1);
                                id = id.substring(id.indexOf(",") + 1);
                                keyid = keyid.substring(keyid.indexOf(",") + 1);
                                String userid = InstantMessageApplication.getInstance().getRealName();
                                // Wrapping both sides in commas makes this an exact token match,
                                // so user id "1" does not match "12". When the current user is not
                                // among the picked member ids, their real name is appended to the
                                // group name.
                                if (!("," + keyid + ",").contains("," + InstantMessageApplication.getInstance().getUserId_2() + ",")) {
                                    name += "、" + userid;
                                }
                                // 调用sdk创建群组方法
                                final EMGroup group = EMGroupManager.getInstance().createPublicGroup(name, "", id.split(","), false, 2000);
                                // Registers the group with the server and then opens its chat. The
                                // chat opens without waiting for the server reply.
                                if (group != null) {
                                    // 发送到服务器
                                    setgroup(group, keyid.toString());
                                    // Tells subscribers to refresh the group list, opens
                                    // ChatActivity with the new group id and chatType 2, then
                                    // closes this screen.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            EventBus.getDefault().post(new EventBusObject("update_group_list"));
                                            startActivity(new Intent(GroupChatActivity2.this, ChatActivity.class).putExtra("groupId", group.getId()).putExtra("chatType", 2));
                                            finish();
                                            UIHelper.hideDialogForLoading();
                                        }
                                    });
                                }
                            }
                        } catch (final EaseMobException e) {
                            // SDK failure: shows the failure text followed by the exception
                            // message, and dismisses the loading dialog.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.getInstance(GroupChatActivity2.this).show(st2 + e.getLocalizedMessage());
                                    UIHelper.hideDialogForLoading();
                                }
                            });
                        }
                    }
                }
        ).start();
    }

    /**
     * Called on the worker thread. It posts the EaseMob group id, the group name, an empty
     * description and the comma-joined member ids, on top of the app's base parameters, to the
     * group-create endpoint. The outcome is only reported by a toast.
     */
    private void setgroup(EMGroup group, String member) {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        String huanxinid = group.getGroupId();
        params.put("huanxinId", huanxinid);
        String groupName = group.getGroupName();
        params.put("groupName", groupName);
        params.put("groupDesc", "");
        params.put("memberId", member);
        new Request<>()
                .loadDataPost("/api/group/groupCreate.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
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
     * Only a non-null response that passes isVaild shows success; a network error (null) and an
     * invalid response show the same failure text.
     */
    private void onsuccess(BaseResponse object) {
        if (object != null) {
            if (object.isVaild()) {
                ToastUtil.getInstance(this).show("成功");
            } else {
                ToastUtil.getInstance(this).show("创建失败");
            }
        } else {
            ToastUtil.getInstance(this).show("创建失败");
        }
    }

    private void initView() {
        textView1 = (TextView) findViewById(R.id.text1);
        textView2 = (TextView) findViewById(R.id.text2);


        textView1.setOnClickListener(new MyOnClickListener(0));
        textView2.setOnClickListener(new MyOnClickListener(1));


        mViewPager = (ViewPager) findViewById(R.id.mViewPager);
        // With only two pages, a limit of 1 keeps both fragments attached, so switching tabs does
        // not destroy the other page's view.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        // List order defines page indexes: 0 is Fragment1 and 1 is Fragment2, matching the indexes
        // given to text1 and text2.
        List<Fragment> l = new ArrayList<Fragment>();
        l.add(Fragment1.newInstance());
        l.add(Fragment2.newInstance());

        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), l);
        mViewPager.setAdapter(mAdapter);
    }

    private void InitImageView() {
        imageView = (ImageView) findViewById(R.id.cursor);
        // Decodes the cursor drawable only to read its pixel width.
        bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.tab_down).getWidth();// 获取图片宽度
        int screenW = DisplayUtil.widthPixels;// 获取分辨率宽度
        // Example: screenW 1080 and bmpW 100 give (540 - 100) / 2 = 220, which centres the cursor
        // under the first tab.
        offset = (screenW / 2 - bmpW) / 2;// 计算偏移量
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        imageView.setImageMatrix(matrix);// 设置动画初始位置
    }

    /**
     * Switches the pager to a fixed page index when a tab title is tapped.
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mViewPager.setCurrentItem(index);
        }

    }


    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Distance between tab slots, equal to half the screen width: with offset 220 and bmpW
         * 100, 2 * 220 + 100 = 540.
         */
        int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
        int tow = one * 2;// 页卡1 -> 页卡3 偏移量

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Slides from the previous page's slot to the new one; for example, page 0 to page 1
            // moves the cursor from 0 to 540. currIndex is updated afterwards so the next move
            // starts from here.
            Animation animation = new TranslateAnimation(one * currIndex, one * arg0, 0, 0);
            currIndex = arg0;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(300);
            imageView.startAnimation(animation);
        }

    }

    /**
     * Serves a fixed list of fragments by position; a null list reports a count of 0.
     */
    public static class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return (mFragments == null) ? 0 : mFragments.size();
        }

        public void set(int pos, Fragment fragment) {
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }
    }

    /**
     * Action-bar handler. The right text creates a group when two or more contacts are picked.
     * Exactly one pick opens HomeActivity with that person's huanxin id and the chat flag, and
     * zero picks does nothing. The left icon closes the screen.
     */
    private View.OnClickListener onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.right_text:
                    if (selectedNodeMap.size() > 1) {
                        setResult();
                    } else if (selectedNodeMap.size() == 1) {
                        // Runs exactly once, because the map holds a single entry here. This
                        // screen is not finished afterwards.
                        for (final String keyname : selectedNodeMap.keySet()) {
                            Node node = selectedNodeMap.get(keyname);
                            startActivity(new Intent(GroupChatActivity2.this, HomeActivity.class).putExtra("userId", node.getHuanxinid()).putExtra("chat", true));
                        }
                    }
                    break;
                case R.id.left_icon:
                    finish();
                    break;
            }
        }
    };

}
