/*
 * Runs a list screen built around one CrmXianSuoViewPagerFragment in frame_layout, with a
 * horizontal bar of chips for the active filters. onCreate inflates the layout, binds the views,
 * wires the listeners, prepares the chip bar and filter pop view, and then adds the fragment.
 * Clicks open one of two drop-down pop views (paixu and shaixuan), switch an edit mode that the
 * title layout and the fragment share, or start the add and search screens. Filter choices come
 * back through confirm, which shows their labels as chips and posts their values over EventBus;
 * sort choices are posted as EventBus events too.
 */
package com.cytalin.instantmessage.ui.crm.xiansuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.crm.home.activity.CrmSearchActivity;
import com.cytalin.instantmessage.ui.crm.home.adapter.CrmCusShaixuanBarAdapter;
import com.cytalin.instantmessage.ui.crm.home.view.CrmTitleLinearLayout;
import com.cytalin.instantmessage.ui.crm.model.CrmShaiXuanModel;
import com.cytalin.instantmessage.ui.crm.xiansuo.dialog.CrmXiansuoPaiXuPopView;
import com.cytalin.instantmessage.ui.crm.xiansuo.dialog.CrmXiansuoPaiXuPopView.FilterItemClickListener;
import com.cytalin.instantmessage.ui.crm.xiansuo.dialog.CrmXiansuoShaixuanPopView;
import com.cytalin.instantmessage.ui.crm.xiansuo.fragment.CrmXianSuoViewPagerFragment;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CrmXianSuoMainActivity extends BaseActivity implements View.OnClickListener,
        CrmXiansuoShaixuanPopView.ShaiXuanListener, CrmXiansuoPaiXuPopView.FilterItemClickListener {

    /**
     * Set by changeCustomerView at the end of onCreate; the edit-mode branches in onClick still
     * null-check it before use.
     */
    private CrmXianSuoViewPagerFragment danweiFragment;

    private TextView cancel;

    private CrmTitleLinearLayout titlelayout;
    private ImageView plpl;

    /**
     * paiXuPopView is built in setListener and shaixuanPopView in logic, so both exist before any
     * click can arrive.
     */
    private CrmXiansuoPaiXuPopView paiXuPopView;
    private CrmXiansuoShaixuanPopView shaixuanPopView;


    private RecyclerView recyclerView;
    private CrmCusShaixuanBarAdapter shaixuanBarAdapter;
    private LinearLayout shaixuanBarLL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String FRAGMENTS_TAG = "Android:support:fragments";
            savedInstanceState.remove(FRAGMENTS_TAG);
        }
        setContentView(R.layout.crm_xiansuo_main_activity);
        setImmergeState();
        // initView must run first, because setListener and logic use plpl, cancel and
        // recyclerView, which would still be null otherwise.
        initView();
        setListener();
        logic();
        changeCustomerView();
    }

    /**
     * A horizontal LinearLayoutManager makes the filter chips scroll sideways in one row rather
     * than stack.
     */
    private void logic() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        shaixuanBarAdapter = new CrmCusShaixuanBarAdapter(CrmXianSuoMainActivity.this);
        recyclerView.setAdapter(shaixuanBarAdapter);
        shaixuanPopView = new CrmXiansuoShaixuanPopView(this);
    }

    private void initView() {
        shaixuanBarLL = (LinearLayout) findViewById(R.id.shaixuanBarLL);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        titlelayout = (CrmTitleLinearLayout) findViewById(R.id.titlelayout);
        cancel = (TextView) findViewById(R.id.cancel);
        plpl = (ImageView) findViewById(R.id.plpl);
    }

    private void setListener() {

        findViewById(R.id.rel_add_option).setOnClickListener(this);
        // The activity is registered as the first sort listener, so its itemClick gets choices
        // only until paixu is clicked once.
        paiXuPopView = new CrmXiansuoPaiXuPopView(this);
        paiXuPopView.setFilterItemClickListener(this);
        plpl.setOnClickListener(this);
        cancel.setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.paixu).setOnClickListener(this);
        findViewById(R.id.shaixuan).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case is keyed on the clicked view's id; ids without a case are ignored.
        switch (v.getId()) {
            case R.id.back://点击返回按钮
                finish();
                break;
            // Enters edit mode: it closes any open drop-down, blocks title touches, swaps plpl for
            // cancel and switches the fragment to editing. The cancel case below reverses each of
            // these steps except the dismiss.
            case R.id.plpl:
                dismissAllDilog();
                titlelayout.setTouchStatus(false);
                cancel.setVisibility(View.VISIBLE);
                if (danweiFragment != null) {
                    danweiFragment.setEditStatus(true);
                }
                plpl.setVisibility(View.INVISIBLE);
                break;
            case R.id.cancel:
                titlelayout.setTouchStatus(true);
                cancel.setVisibility(View.INVISIBLE);
                plpl.setVisibility(View.VISIBLE);
                if (danweiFragment != null) {
                    danweiFragment.setEditStatus(false);
                }
                break;
            case R.id.rel_add_option://点击添加线索
                dismissAllDilog();
                Intent cusIntent = new Intent(CrmXianSuoMainActivity.this,
                        NewXianSuoActivity.class);
                startActivity(cusIntent);
                break;
            case R.id.search://点击搜索
                dismissAllDilog();
                startActivity(new Intent(CrmXianSuoMainActivity.this, CrmSearchActivity.class));
                break;
            case R.id.paixu:
                // The two drop-downs never stay open together, because the other one is closed
                // first.
                if(shaixuanPopView!=null&&shaixuanPopView.isShow()){
                    shaixuanPopView.dismiss();
                }
                // A second tap on paixu while its view is showing closes it and breaks out. This
                // makes the button a toggle and skips re-setting the listener.
                if (paiXuPopView != null && paiXuPopView.isShow()) {
                    paiXuPopView.dismiss();
                    break;
                } else if (paiXuPopView != null) {
                    paiXuPopView.showAsDropDown(findViewById(R.id.paixu),null);
                }
                // Replaces the activity listener registered in setListener, so from this first
                // open on, a chosen sort is posted as a sort event instead of reaching
                // itemClick below.
                paiXuPopView.setFilterItemClickListener(new FilterItemClickListener() {
                    @Override
                    public void itemClick(String sort) {

                        EventBus.getDefault().post(new PandaEventBusObject(sort, PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_DATA_SORT));

                    }
                });
                break;
            case R.id.shaixuan:
                if(paiXuPopView!=null&&paiXuPopView.isShow()){
                    paiXuPopView.dismiss();
                }
                // Same toggle as paixu: close if showing, else show anchored under the shaixuan
                // view. The activity is re-set as filter listener after each opening.
                if (shaixuanPopView != null && shaixuanPopView.isShow()) {
                    shaixuanPopView.dismiss();
                    break;
                } else{
                    shaixuanPopView.showAsDropDown(findViewById(R.id.shaixuan),null);
                }
                shaixuanPopView.setShaiXuanListener(this);
                break;
        }
    }


    /**
     * Called before edit mode, add and search, so no drop-down stays open over a changed screen or
     * a newly started activity.
     */
    public void dismissAllDilog(){
        if (paiXuPopView != null && paiXuPopView.isShow()) {
            paiXuPopView.dismiss();
        }
        if (shaixuanPopView!=null&& shaixuanPopView.isShow()) {
            shaixuanPopView.dismiss();
        }
    }

    // Intentionally does not call super, so no fragment state is saved
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }


    /**
     * The first call adds a new fragment and later calls only show the existing one, so
     * frame_layout holds a single instance. commitAllowingStateLoss lets the commit go through
     * without throwing even after state saving.
     */
    private void changeCustomerView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (danweiFragment == null) {
            danweiFragment = new CrmXianSuoViewPagerFragment();
            transaction.add(R.id.frame_layout, danweiFragment);
        } else {
            transaction.show(danweiFragment);
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * A null or empty list hides the chip bar and posts no event. For example, a list with labels
     * A, B and values 3, 7 shows chips A and B and posts the string "3,7" as the condition event.
     */
    @Override
    public void confirm(List<CrmShaiXuanModel.SelctList> list) {
        if (list == null) {
            shaixuanBarLL.setVisibility(View.GONE);
        } else if (list.size() > 0) {
            shaixuanBarLL.setVisibility(View.VISIBLE);
            List<String> data = new ArrayList<>();
            data.clear();
            for (int i = 0; i < list.size(); i++) {
                data.add(list.get(i).label);
            }
            shaixuanBarAdapter.setDatas(data);

            // A comma goes before every value except the first, so a single value is posted with
            // no separator.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (i == 0)
                    builder.append(list.get(i).value);
                else
                    builder.append("," + list.get(i).value);
            }
            EventBus.getDefault().post(new PandaEventBusObject(builder.toString(), PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_DATA_CONDITION));
        } else {
            shaixuanBarLL.setVisibility(View.GONE);
        }

    }

    /**
     * Reached only while the activity is still the sort listener, that is, before the first paixu
     * click; it only logs the chosen sort.
     */
    @Override
    public void itemClick(String sort) {
        Log.i("kljhgf","itemClick = "+sort);
    }
}
