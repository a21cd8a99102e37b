/*
 * Hosts MyFragment inside the frame_list container of the my_fragment layout.
 */
package com.cytalin.instantmessage.ui.my;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessagetest.R;

public class MyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_fragment);
        // Runs only on first creation. After recreation, the fragment manager restores MyFragment.
        if (savedInstanceState == null) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            // replace removes any fragment already in frame_list before adding the new one, so no
            // earlier fragment stays beneath it.
            trx.replace(R.id.frame_list, new MyFragment());
            trx.commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
