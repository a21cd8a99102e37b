/*
 * Base for attendance pages that carry a title, a related id and an index. The extra constructors
 * fill these fields, but the framework recreates fragments through the empty constructor. For that
 * reason onSaveInstanceState writes all three fields to the bundle and onCreate reads them back.
 * Subclasses supply the pager's page title through getTitle.
 */
package com.cytalin.instantmessage.ui.attendance.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 考勤模块Fragment父类: 页标题, 关联id(考勤组/成员)及序号
 */
public abstract class BaseKaoQinFragment extends Fragment {

    protected String title = "";
    protected String keyid = "";
    protected String index = "";

    public BaseKaoQinFragment() {
    }

    public BaseKaoQinFragment(String title) {
        this.title = title;
    }

    public BaseKaoQinFragment(String title, String keyid) {
        this(title);
        this.keyid = keyid;
    }

    public BaseKaoQinFragment(String title, String keyid, String index) {
        this(title, keyid);
        this.index = index;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state, so a fresh fragment keeps its constructor
        // values.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            keyid = savedInstanceState.getString("keyid");
            index = savedInstanceState.getString("index");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("keyid", keyid);
        outState.putString("index", index);
    }

    public abstract String getTitle();
}
