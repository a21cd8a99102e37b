/*
 * Shows three intro pages inflated from page_one, page_two and page_five, and hands them to
 * GuideContoler in that order. The button on the last page is sized from the display dimensions.
 * Tapping it opens the login screen and stores no_show_guide as true, which WelComeActivity reads
 * to skip the guide next time.
 */
package com.cytalin.instantmessage.ui.welcome.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.login.LoginActivity;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_page);


        initViewPager();

    }

    private void initViewPager() {

        WindowManager manager = getWindowManager();
        int width = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();
        // The margin passed to the controller is a fixed fraction of the display height; for a
        // height of 1920 it is (int) 109.86 = 109.
        int marginHeight = (int) (0.0572183098591549 * height);
        GuideContoler contoler = new GuideContoler(this, marginHeight);
        LayoutInflater inflater = LayoutInflater.from(this);
        List<View> views = new ArrayList<>();
        View view1 = inflater.inflate(R.layout.page_one, null);
        views.add(view1);
        View view2 = inflater.inflate(R.layout.page_two, null);
        views.add(view2);
        View view3 = inflater.inflate(R.layout.page_five, null);
        TextView btn = (TextView) view3.findViewById(R.id.bt_login);
        // Both button sides scale with the display width; at 1080 the width is (int) 447.19 = 447
        // and the height is (int) 126.56 = 126.
        int btn_width = (int) (0.4140625 * width);
        int btn_height = (int) (width * 0.1171875);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(btn_width, btn_height);
        // The top margin scales with the height; 1920 gives (int) 101.41 = 101.
        btnParams.setMargins(0, (int) (0.0528169014084507 * height), 0, 0);
        btn.setLayoutParams(btnParams);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(GuidePageActivity.this, LoginActivity.class);
                startActivity(i);
                ShareInfo info = ShareInfo.newInstance(GuidePageActivity.this);
                // The flag is written before finish(), so the next launch routes past the guide
                // even if login is never completed.
                info.put("no_show_guide", true);
                finish();
            }
        });
        int btn_login_width = (int) (0.3453125 * width);
        int btn_login_height = (int) (btn_login_width * 0.2624434389140271);
        LinearLayout.LayoutParams loginbtnParams = new LinearLayout.LayoutParams(btn_login_width, btn_login_height);
        loginbtnParams.setMargins(0, 0, 0, (int) (0.0246478873239437 * height));


        views.add(view3);
        contoler.setmIndicatorWidth(15);
        contoler.setmIndicatorHeight(15);
        // The indicator size is set before init(views); the list order (one, two, five) is the
        // page order.
        contoler.init(views);
    }
}
