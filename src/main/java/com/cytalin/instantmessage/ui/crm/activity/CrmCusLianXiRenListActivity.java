/*
 * Hosts a contact list fragment under a title bar with sort and filter drop-downs, a horizontal
 * bar of active filter labels and an edit-mode toggle. onCreate inflates the layout, sizes the
 * status-bar spacers, finds the views, wires the click handlers, builds the filter bar and filter
 * popup, and then adds the fragment. Sort choices and confirmed filters are not handed to the
 * fragment directly. They are posted on the default EventBus as PandaEventBusObject events, tagged
 * either as a sort update or as a condition update. Opening one popup dismisses the other, and
 * tapping the same button again closes its popup.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.crm.fragment.CrmCusLianXiRenFragment;
import com.cytalin.instantmessage.ui.crm.home.activity.CrmSearchActivity;
import com.cytalin.instantmessage.ui.crm.home.adapter.CrmCusShaixuanBarAdapter;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmLianXiRenPaiXuPopView;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmLianXiRenShaixuanPopView;
import com.cytalin.instantmessage.ui.crm.home.view.CrmTitleLinearLayout;
import com.cytalin.instantmessage.ui.crm.model.CrmShaiXuanModel;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CrmCusLianXiRenListActivity extends FragmentActivity implements View.OnClickListener,
        CrmLianXiRenShaixuanPopView.ShaiXuanListener, CrmLianXiRenPaiXuPopView.FilterItemClickListener {

    /*********************                 存在改变状态的view start         ********************************************/
    private CrmLianXiRenPaiXuPopView paiXuPopView;
    /**
     * Filter drop-down, created in logic(), which runs after setListener(); confirm() is its
     * callback.
     */
    private CrmLianXiRenShaixuanPopView shaixuanPopView;

    /**
     * Title area whose touch handling is switched off while edit mode is active and switched back
     * on when it is cancelled.
     */
    private CrmTitleLinearLayout titlelayout;
    private TextView cancel;
    private ImageView plpl;


    /*********************                 存在改变状态的view end         ********************************************/

    private CrmCusLianXiRenFragment lianxirenFragment;

    /*********************                 筛选栏 start         ********************************************/
    private RecyclerView recyclerView;
    /**
     * Holds the labels of the confirmed filter conditions, supplied by confirm().
     */
    private CrmCusShaixuanBarAdapter shaixuanBarAdapter;

    /**
     * Container for the filter label bar; confirm() shows or hides it.
     */
    private LinearLayout shaixuanBarLL;
    /*********************                 筛选栏 end         ********************************************/

    /*********************                 排序、筛选条件 start         ********************************************/
    //排序类型
    private String sortType = "1";





    /*********************                 排序、筛选条件 end         ********************************************/


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String FRAGMENTS_TAG = "Android:support:fragments";
            savedInstanceState.remove(FRAGMENTS_TAG);
        }
        setContentView(R.layout.activity_crm_cus_lianxiren_list);
        // The order matters: setImmergeState and initView look views up, so the layout must be
        // inflated first; setListener uses plpl and cancel from initView; logic needs
        // recyclerView; changeCustomerView comes last so the fragment exists before any click can
        // reach it.
        setImmergeState();
        initView();
        setListener();
        logic();
        changeCustomerView();

    }


    /**
     * <p/>
     * 逻辑处理
     */
    private void logic() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The label bar scrolls sideways, one chip per selected condition.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        shaixuanBarAdapter = new CrmCusShaixuanBarAdapter(this);
        recyclerView.setAdapter(shaixuanBarAdapter);
        shaixuanPopView = new CrmLianXiRenShaixuanPopView(this);
    }


    /**
     * <p/>
     * 初始化View
     */
    private void initView() {
        shaixuanBarLL = (LinearLayout) findViewById(R.id.shaixuanBarLL);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        titlelayout = (CrmTitleLinearLayout) findViewById(R.id.titlelayout);
        cancel = (TextView) findViewById(R.id.cancel);
        plpl = (ImageView) findViewById(R.id.plpl);
    }

    /**
     * <p/>
     * 绑定监听器
     */
    private void setListener() {
        // 添加选项
        findViewById(R.id.rel_add_option).setOnClickListener(this);
        // This listener is replaced by an anonymous one each time the sort button opens the popup,
        // so the activity's own itemClick only receives choices made before that.
        paiXuPopView = new CrmLianXiRenPaiXuPopView(this);
        paiXuPopView.setFilterItemClickListener(this);

        plpl.setOnClickListener(this);
        cancel.setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.paixu).setOnClickListener(this);
        findViewById(R.id.shaixuan).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Enters edit mode: closes any popup, locks the title bar, swaps the plpl icon for the
            // cancel text and tells the fragment to switch to editing.
            case R.id.plpl:
                dismissAllDilog();
                titlelayout.setTouchStatus(false);
                cancel.setVisibility(View.VISIBLE);
                if (lianxirenFragment != null)
                    lianxirenFragment.setEditStatus(true);
                plpl.setVisibility(View.INVISIBLE);
                break;
            // Leaves edit mode by reversing each change made for plpl.
            case R.id.cancel:
                titlelayout.setTouchStatus(true);
                cancel.setVisibility(View.INVISIBLE);
                plpl.setVisibility(View.VISIBLE);
                if (lianxirenFragment != null)
                    lianxirenFragment.setEditStatus(false);
                break;
            case R.id.rel_add_option:
                dismissAllDilog();
                // Opens the new-contact screen with the fragment's current contact class id; the
                // fragment exists because changeCustomerView runs in onCreate.
                Intent cusIntent = new Intent(this,
                        NewContactsActivity.class);
                cusIntent.putExtra("contactclassid", lianxirenFragment.getContactClassID());
                startActivity(cusIntent);
                break;
            case R.id.search://搜索
                dismissAllDilog();
                startActivity(new Intent(this, CrmSearchActivity.class));
                break;
            // Toggles the sort popup: closes the filter popup first, and if the sort popup was
            // already open, a tap only closes it.
            case R.id.paixu:
                if(shaixuanPopView!=null&&shaixuanPopView.isShow()){
                    shaixuanPopView.dismiss();
                }
                if (paiXuPopView != null && paiXuPopView.isShow()) {
                    paiXuPopView.dismiss();
                    return;
                }
                if (paiXuPopView != null)
                paiXuPopView.showAsDropDown(findViewById(R.id.paixu), null);
                // The chosen sort name is posted as a sort-update event for subscribers to
                // re-query with.
                paiXuPopView.setFilterItemClickListener(new CrmLianXiRenPaiXuPopView.FilterItemClickListener() {
                    @Override
                    public void itemClick(String filterName) {
                        EventBus.getDefault().post(new PandaEventBusObject(filterName,
                                PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_DATA_SORT));
                    }
                });
                break;
            // Mirror of the sort case: closes the sort popup, and a second tap closes the filter
            // popup instead of reopening it.
            case R.id.shaixuan:
                if (paiXuPopView != null && paiXuPopView.isShow()) {
                    paiXuPopView.dismiss();
                }
                if (shaixuanPopView != null && shaixuanPopView.isShow()) {
                    shaixuanPopView.dismiss();
                    return;
                }
                shaixuanPopView.showAsDropDown(findViewById(R.id.shaixuan), null);
                // The listener is attached after showing; confirm() receives the selection.
                shaixuanPopView.setShaiXuanListener(this);
                break;
            default:
                break;
        }
    }


    /**
     * Closes whichever popup is currently showing; it is called before edit mode, adding a contact
     * and searching.
     */
    public void dismissAllDilog() {
        if (paiXuPopView != null && paiXuPopView.isShow()) {
            paiXuPopView.dismiss();
        }
        if (shaixuanPopView != null && shaixuanPopView.isShow()) {
            shaixuanPopView.dismiss();
        }
    }


    /**
     * Because super is not called, the activity's views and fragments are not written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // state is deliberately not saved
    }

    /**
     * The first call creates the fragment and adds it to frame_layout; a later call only shows the
     * existing one. commitAllowingStateLoss lets the commit run even after state saving.
     */
    private void changeCustomerView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (lianxirenFragment == null) {
            lianxirenFragment = new CrmCusLianXiRenFragment();
            transaction.add(R.id.frame_layout, lianxirenFragment);
        } else {
            transaction.show(lianxirenFragment);
        }
        transaction.commitAllowingStateLoss();
    }


    protected void setImmergeState() {
        // On API 19+ the status bar becomes translucent. On 21+ that flag is swapped for drawing
        // the bar background, with the layout extended under the bar and the bar colored from a
        // resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(getResources().getColor(R.color.alltranslucent_background));
            }
            // Each spacer view that exists in the layout is shown and given the status bar's
            // height, so content below it starts under the system bar rather than behind it.
            LinearLayout linear_bar = (LinearLayout) findViewById(R.id.linear_bar);

            if (linear_bar != null) {
                linear_bar.setVisibility(View.VISIBLE);
                int statusHeight = getStatusBarHeight();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_bar
                        .getLayoutParams();
                params.height = statusHeight;
                linear_bar.setLayoutParams(params);
            }
            LinearLayout linear_bar1 = (LinearLayout) findViewById(R.id.linear_bar1);

            if (linear_bar1 != null) {
                linear_bar1.setVisibility(View.VISIBLE);
                int statusHeight = getStatusBarHeight();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_bar1
                        .getLayoutParams();
                params.height = statusHeight;
                linear_bar1.setLayoutParams(params);
            }

        }

    }


    /**
     * Reads the platform's status_bar_height dimension in pixels, and returns 0 when the
     * identifier is not found (getIdentifier gives 0).
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void confirm(List<CrmShaiXuanModel.SelctList> list) {
        // A null or empty selection hides the label bar and posts no event.
        if (list == null) {
            shaixuanBarLL.setVisibility(View.GONE);
        } else {
            if (list.size() > 0) {
                List<String> data = new ArrayList<>();
                data.clear();
                for (int x = 0; x < list.size(); x++) {
                    // Visibility is set on every pass, so only the last item's isfirst decides it.
                    // For example, [A isfirst=false, B isfirst=true] ends GONE.
                    if (list.get(x).isfirst) {
                        shaixuanBarLL.setVisibility(View.GONE);
                    } else {
                        shaixuanBarLL.setVisibility(View.VISIBLE);
                    }
                    data.add(list.get(x).label);
                }
                shaixuanBarAdapter.setDatas(data);

                StringBuilder builder = new StringBuilder();

                // Joins the values with commas, for example values 3 and 7 become "3,7". This
                // string is posted as the condition event even when the bar ended hidden.
                for (int x = 0; x < list.size(); x++) {
                    if (x == 0) {
                        builder.append(list.get(x).value);
                    } else {
                        builder.append("," + list.get(x).value);
                    }
                }
                EventBus.getDefault().post(new PandaEventBusObject(builder.toString(),
                        PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_DATA_CONDITION));
            } else {
                shaixuanBarLL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only logs; sort choices are posted by the anonymous listener set in onClick.
     */
    @Override
    public void itemClick(String paramString) {
        Log.i("kljhgf", "itemClick = " + paramString);
    }
}
