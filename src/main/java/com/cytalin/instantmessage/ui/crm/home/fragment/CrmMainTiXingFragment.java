/*
 * Reuses the sales target card's wiring and swaps only the layout and the activity opened on tap,
 * through the two hooks.
 */
package com.cytalin.instantmessage.ui.crm.home.fragment;

import com.cytalin.instantmessage.ui.crm.home.activity.CrmSaleTiXingActivity;
import com.cytalin.instantmessage.ui.crm.home.view.CustomViewpager;
import com.cytalin.instantmessagetest.R;

/**
 * CRM首页的提醒卡片: tapping it opens the reminders page.
 */
public class CrmMainTiXingFragment extends CrmMainSaleTargetFragment {

    /**
     * Goes through withPager so the pager and the position argument are set exactly as they are
     * for the parent card.
     */
    public static CrmMainTiXingFragment newInstance(CustomViewpager vp, int position) {
        return withPager(new CrmMainTiXingFragment(), vp, position);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_crm_main_tixing;
    }

    @Override
    protected Class<?> detailActivity() {
        return CrmSaleTiXingActivity.class;
    }
}
