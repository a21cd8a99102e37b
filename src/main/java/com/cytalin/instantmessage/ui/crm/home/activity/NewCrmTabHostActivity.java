/*
 * Hosts five tabs in a TabHost, each opening CrmMainActivity at first, beneath a draggable bottom
 * bar that drives tab switches. Item clicks from the bar put a new activity class into one of tabs
 * 1 to 4 and show it. The bar's clickOne callback returns to tab 0 with CrmMainActivity.
 * setImmergeState and getStatusBarHeight make the status bar see-through and size a spacer view to
 * match it.
 */
package com.cytalin.instantmessage.ui.crm.home.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.cytalin.instantmessage.ui.crm.home.model.CrmBottomModel;
import com.cytalin.instantmessage.ui.crm.home.view.DragCrmBottomView;
import com.cytalin.instantmessagetest.R;

public class NewCrmTabHostActivity extends TabActivity implements DragCrmBottomView.CrmBottomListener {

    /**
     * The five specs are kept as fields so the bottom-bar callbacks can replace their content
     * intents after the tabs are added.
     */
    DragCrmBottomView crmBottomView;
    TabHost tabHost;
    TabHost.TabSpec tabSpec1;
    TabHost.TabSpec tabSpec2;
    TabHost.TabSpec tabSpec3;
    TabHost.TabSpec tabSpec4;
    TabHost.TabSpec tabSpec5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_crm_tab_host);
        tabHost = getTabHost();
        // Runs after setContentView so findViewById can find the linear_bar spacer. Without the
        // layout, the lookup returns null and the spacer step is skipped.
        setImmergeState();
        bindViews();

        // Each tab uses tag "actN" and indicator text "N". Its index is the order in which it was
        // added, 0 to 4, and onItemClick and clickOne rely on that order.
        tabSpec1 = tabHost.newTabSpec("act1");
        tabSpec1.setIndicator("1");
        Intent intent1 = new Intent(getApplicationContext(), CrmMainActivity.class);
        tabSpec1.setContent(intent1);
        tabHost.addTab(tabSpec1);

        tabSpec2 = tabHost.newTabSpec("act2");
        tabSpec2.setIndicator("2");
        Intent intent2 = new Intent(getApplicationContext(), CrmMainActivity.class);
        tabSpec2.setContent(intent2);
        tabHost.addTab(tabSpec2);

        tabSpec3 = tabHost.newTabSpec("act3");
        tabSpec3.setIndicator("3");
        Intent intent3 = new Intent(getApplicationContext(), CrmMainActivity.class);
        tabSpec3.setContent(intent3);
        tabHost.addTab(tabSpec3);

        tabSpec4 = tabHost.newTabSpec("act4");
        tabSpec4.setIndicator("4");
        Intent intent4 = new Intent(getApplicationContext(), CrmMainActivity.class);
        tabSpec4.setContent(intent4);
        tabHost.addTab(tabSpec4);

        tabSpec5 = tabHost.newTabSpec("act5");
        tabSpec5.setIndicator("5");
        Intent intent5 = new Intent(getApplicationContext(), CrmMainActivity.class);
        tabSpec5.setContent(intent5);
        tabHost.addTab(tabSpec5);
    }


    /**
     * 设置状态栏颜色
     */
    protected void setImmergeState() {
        // On KITKAT only, the translucent status flag stays set. On LOLLIPOP and later, that flag
        // is cleared again: the window draws the bar background itself in
        // alltranslucent_background, and the layout flags let content extend under the bar. On
        // both paths, linear_bar, if present, is shown and given the status bar's height so
        // content below it is not covered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            //状态栏颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(getResources().getColor(R.color.alltranslucent_background));
            }

            LinearLayout linear_bar = (LinearLayout) findViewById(R.id.linear_bar);

            if (linear_bar != null) {
                linear_bar.setVisibility(View.VISIBLE);

                // 获取状态栏高度
                int statusBarHeight = getStatusBarHeight();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_bar.getLayoutParams();
                layoutParams.height = statusBarHeight;
                linear_bar.setLayoutParams(layoutParams);
            }

        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name. If the resource is not found,
     * the id is 0 and the method returns 0, which gives the spacer no height.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = this.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    ///////////////////////////////////////////////////////////////////////////底部导航
    private void bindViews() {
        crmBottomView = (DragCrmBottomView) findViewById(R.id.crmBottomView);

        crmBottomView.setBottomListener(this);

        tabHost.setCurrentTab(0);
    }

    /**
     * Bottom-bar position p maps to tab p + 1, so positions 0 to 3 cover tabs 1 to 4 and tab 0 is
     * left to clickOne. For example, position 2 sets tabSpec4's content to an intent for
     * model.getCls() and shows tab 3. Nothing happens when getCls() is null, when the target tab
     * is already current, or for any other position.
     */
    @Override
    public void onItemClick(int position, CrmBottomModel model) {
        if (model.getCls() != null) {
            if (position == 0) {
                if (1 != tabHost.getCurrentTab()) {
                    Intent intent2 = new Intent(getApplicationContext(), model.getCls());
                    tabSpec2.setContent(intent2);
                    tabHost.setCurrentTab(1);
                }
            } else if (position == 1) {
                if (2 != tabHost.getCurrentTab()) {
                    Intent intent3 = new Intent(getApplicationContext(), model.getCls());
                    tabSpec3.setContent(intent3);
                    tabHost.setCurrentTab(2);
                }

            } else if (position == 2) {
                if (3 != tabHost.getCurrentTab()) {
                    Intent intent4 = new Intent(getApplicationContext(), model.getCls());
                    tabSpec4.setContent(intent4);
                    tabHost.setCurrentTab(3);
                }

            } else if (position == 3) {
                if (4 != tabHost.getCurrentTab()) {
                    Intent intent5 = new Intent(getApplicationContext(), model.getCls());
                    tabSpec5.setContent(intent5);
                    tabHost.setCurrentTab(4);
                }

            }
        }


    }

    /**
     * Resets tabSpec1 to CrmMainActivity and shows tab 0, unless tab 0 is already showing.
     */
    @Override
    public void clickOne() {
        if (tabHost.getCurrentTab() != 0) {
            Intent intent1 = new Intent(getApplicationContext(), CrmMainActivity.class);
            tabSpec1.setContent(intent1);
            tabHost.setCurrentTab(0);
        }

    }

}
