/*
 * Hosts the outgoing and incoming document tabs: initView places the send fragment at page 0 and
 * the receive fragment at page 1 of a NoScrollViewPager, and changeTabStatus keeps the selected
 * TabView, the action-bar title and the current page in step. onCreate must call initView before
 * changeTabStatus(1), because changeTabStatus dereferences the tab views and the pager that
 * initView looks up. The plus icon opens DocumentApprovalActivity.
 */
package com.cytalin.instantmessage.ui.document.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.tools.view.TabView;
import com.cytalin.instantmessage.ui.document.fragment.DocumentReceverFragment;
import com.cytalin.instantmessage.ui.document.fragment.DocumentSendFragment;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 公文发收Activity
 *
 */

public class NewDocumentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Both tabs send clicks to this activity's onClick, which maps them to flags 1 and 2 for
     * changeTabStatus.
     */
    private TabView document_send, document_receaver;// Tab按钮
    private NoScrollViewPager viewpager;
    private TabFragmentPagerAdapter mAdapter;
    private DocumentReceverFragment ReceverFragment;
    private DocumentSendFragment sendFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.document_new_activity);
        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setRightIconVisibily(true, R.drawable.em_add, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //跳转引用发文模块
                startActivity(new Intent(NewDocumentActivity.this, DocumentApprovalActivity.class));
            }
        });
        initView();
        changeTabStatus(1);
        onClickListener();
    }

    //初始化试图
    private void initView() {
        document_send = (TabView) findViewById(R.id.document_send);
        document_receaver = (TabView) findViewById(R.id.document_receaver);
        viewpager = (NoScrollViewPager) findViewById(R.id.mViewPager);
        List<Fragment> list = new ArrayList<>();
        sendFragment = DocumentSendFragment.newInstance();
        list.add(sendFragment);
        ReceverFragment = DocumentReceverFragment.newInstance();
        list.add(ReceverFragment);
        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), list);
        viewpager.setAdapter(mAdapter);
        // Fragment order in the list sets page indexes: send is page 0 and receive is page 1,
        // matching the setCurrentItem calls in changeTabStatus.
        viewpager.setNoScroll(true);
    }

    private void onClickListener() {
        document_send.setOnClickListener(this);
        document_receaver.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.document_send:
                changeTabStatus(1);
                break;
            case R.id.document_receaver:
                changeTabStatus(2);
                break;


        }
    }

    //切换Tab状态
    private void changeTabStatus(int flag) {
        // Both tabs are cleared first so exactly one ends selected; a flag other than 1 or 2
        // leaves neither selected and keeps the current title and page.
        document_send.setSelected(false);
        document_receaver.setSelected(false);
        if (flag == 1) {
            //设置发文状态
            document_send.setSelected(true);
            //设置标题为发文管理
            setActionBarTitle("发文管理");
            viewpager.setCurrentItem(0);
        } else if (flag == 2) {
            setActionBarTitle("收文管理");
            viewpager.setCurrentItem(1);
            document_receaver.setSelected(true);

        }
    }


    /**
     * Serves fragments straight from the list it is given, holding that list by reference.
     */
    private class TabFragmentPagerAdapter extends FragmentPagerAdapter {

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
            // A null list yields zero pages instead of a NullPointerException.
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter's default id is the position, and it uses that id to tag and
            // reuse fragments it has already added.
            return super.getItemId(position);
        }
    }

}
