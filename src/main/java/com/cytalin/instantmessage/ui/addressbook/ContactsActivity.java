/*
 * Hosts an EaseContactListFragment in the fragment_contact container. It reads paramKey and
 * paramValue straight from the Intent extras and passes them to the fragment as arguments only
 * when paramKey is non-empty.
 */
package com.cytalin.instantmessage.ui.addressbook;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cytalin.easemob.chatuidemo.activity.EaseContactListFragment;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

/**
 * 联系人首页
 */
public class ContactsActivity extends BaseActivity {

    private String paramKey;
    private String paramValue;
    /**
     * The static field is replaced each time findView runs, so it holds the fragment from the most
     * recently created instance.
     */
    private static EaseContactListFragment contactListFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addressbook);
        setImmergeState();
        paramKey = getIntent().getStringExtra("paramKey");
        paramValue = getIntent().getStringExtra("paramValue");
        findView();
    }

    private void findView() {
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        contactListFragment = new EaseContactListFragment();
        // paramValue is forwarded whenever paramKey is set, even if paramValue itself is empty or
        // null.
        if (!StringUtils.isEmpty(paramKey)) {
            Bundle bundle = new Bundle();
            bundle.putString("paramKey", paramKey);
            bundle.putString("paramValue", paramValue);
            contactListFragment.setArguments(bundle);
        }
        trx.add(R.id.fragment_contact, contactListFragment);
        trx.commit();
    }

    public static void refresh() {

    }
}
