/*
 * Builds a home card whose layout and click target come from two overridable hooks, so subclasses
 * reuse the same wiring. newInstance goes through withPager, which stores the pager and the card's
 * position. onCreateView inflates layoutId(), registers the card view with the pager under that
 * position and makes the whole card clickable. A tap opens detailActivity().
 */
package com.cytalin.instantmessage.ui.crm.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.instantmessage.ui.crm.home.activity.CrmSaleTargetActivity;
import com.cytalin.instantmessage.ui.crm.home.view.CustomViewpager;
import com.cytalin.instantmessagetest.R;

/**
 * CRM首页的销售目标卡片: tapping it opens the sales target page.
 */
public class CrmMainSaleTargetFragment extends Fragment implements View.OnClickListener {
    /**
     * Set only by withPager. A fragment the system recreates has this field empty, so onCreateView
     * then looks the pager up in the activity.
     */
    CustomViewpager vp;

    public static CrmMainSaleTargetFragment newInstance(CustomViewpager vp, int position) {
        return withPager(new CrmMainSaleTargetFragment(), vp, position);
    }

    /**
     * Generic so each subclass's newInstance gets its own type back. The position goes into the
     * arguments Bundle so it survives recreation, unlike vp.
     */
    static <T extends CrmMainSaleTargetFragment> T withPager(T f, CustomViewpager vp, int position) {
        f.vp = vp;
        Bundle b = new Bundle();
        b.putInt("position", position);
        f.setArguments(b);
        return f;
    }

    protected int layoutId() {
        return R.layout.fragment_crm_main_sale_target;
    }

    protected Class<?> detailActivity() {
        return CrmSaleTargetActivity.class;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        // This fallback needs the host activity's layout to hold a CustomViewpager with id
        // viewpager; any other view type fails the cast.
        if (vp == null) {
            vp = (CustomViewpager) getActivity().findViewById(R.id.viewpager);
        }
        // Uses position 0 when the argument is missing, for example if the fragment was built
        // without withPager.
        vp.setObjectForPosition(view, getArguments().getInt("position", 0));
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        startActivity(new Intent(getActivity(), detailActivity()));
    }
}
