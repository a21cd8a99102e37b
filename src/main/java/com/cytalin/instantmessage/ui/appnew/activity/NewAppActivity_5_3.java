/*
 * Home screen for the user's own apps, tied to a chosen organisation. On every onResume it fetches
 * the member's organisations, and setOrgan stores them. selectOrgan then settles the current
 * organisation (the stored corid if still present, else the first one, saved to ShareInfo) and
 * builds the organisation popup. After that, getMyAppList loads the apps for the stored corid into
 * the grid. The grid's adapter also drives a delete mode: its changeUi callback swaps the header
 * buttons and turns pull-to-refresh off until del_cancel is tapped.
 */
package com.cytalin.instantmessage.ui.appnew.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.announcement.AnnouncementActivity;
import com.cytalin.instantmessage.ui.appmarket.dialog.DeleteMyAppDialog;
import com.cytalin.instantmessage.ui.appmarket.dialog.FilterOrganPopView;
import com.cytalin.instantmessage.ui.appmarket.entity.AppModel;
import com.cytalin.instantmessage.ui.appmarket.entity.MemOrganEntity;
import com.cytalin.instantmessage.ui.appmarket.response.MemInOrganResponse;
import com.cytalin.instantmessage.ui.appmarket.response.MyAppResponse;
import com.cytalin.instantmessage.ui.appnew.adapter.MyNewAppListAdapter;
import com.cytalin.instantmessage.ui.my.MyMenuActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshGridView;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.ObjectUtils;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class NewAppActivity_5_3 extends BaseActivity {
    private ImageView riv_tou;
    private TextView title;
    private ImageView iv_add;
    private ImageView iv_ann;
    private ImageView iv_no_app;
    private TextView del_cancel;
    private RelativeLayout linear_organ;
    private LinearLayout linear_annadd;
    /**
     * Created in selectOrgan only when organList has entries; while it is null, taps on
     * linear_organ do nothing.
     */
    private FilterOrganPopView selectPop;
    /**
     * Organisations from the last getCompanyList call; null after an error or an invalid response.
     */
    private List<MemOrganEntity> organList;
    private ImageView iv_select_organ;
    private MyNewAppListAdapter myAppListAdapter;
    private PullToRefreshGridView gridViewMyApp;

    /**
     * Switches pull-to-refresh on (PULL_FROM_START, reloading via getMyAppList) or off with no
     * listener; rightTxtStatus calls it when entering or leaving delete mode.
     */
    public void setListViewIsRefresh(boolean isFresh) {
        if (isFresh) {
            gridViewMyApp.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            gridViewMyApp.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
                @Override
                public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                    getMyAppList();
                }
            });
        } else {
            gridViewMyApp.setMode(PullToRefreshBase.Mode.DISABLED);
            gridViewMyApp.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<GridView>) null);
        }
    }


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.myapp_list);
        setImmergeState();
        initView();
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events for
        // the activity's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the organisations and the app list are reloaded
        // each time, not just at creation.
        getCompanyList();
    }

    /**
     * Delivered by EventBus on the main thread; only the avatar-change type is handled, reloading
     * the login photo into riv_tou.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("update_login_user_avator".equals(event.getType())) {
            ImageLoader.getInstance().displayImage(InstantMessageApplication.getInstance().getLoginphoto(), riv_tou, InstantMessageApplication.
                    userLogoDisplayImgOption);
        }
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        iv_no_app = (ImageView) findViewById(R.id.iv_no_app);
        // Multiplying before the integer division keeps precision: a 1080 by 1920 screen gives
        // 1080*180/216 = 900 wide and 1920*180/306 = 1129 high (1129.4 truncated).
        int width = DisplayUtil.widthPixels * 180 / 216;
        int height = DisplayUtil.heightPixels * 180 / 306;

        ViewGroup.LayoutParams para = iv_no_app.getLayoutParams();
        para.height = height;
        para.width = width;
        iv_no_app.setLayoutParams(para);

        gridViewMyApp = (PullToRefreshGridView) findViewById(R.id.grid_myapp);
        myAppListAdapter = new MyNewAppListAdapter(context);
        gridViewMyApp.setAdapter(myAppListAdapter);
        gridViewMyApp.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                getMyAppList();
            }
        });
        myAppListAdapter.setDelAppListener(new MyNewAppListAdapter.DelAppListener() {
            @Override
            public void delApp(final AppModel app) {
                DeleteMyAppDialog delDialog = new DeleteMyAppDialog(context, app.getKeyId());
                delDialog.tipShow(new BaseDialog.TipCallBack() {

                    @Override
                    public void tipCallBack(Object result) {
                        // A non-null result from the dialog is taken as a successful delete; null
                        // leaves the grid untouched.
                        if (result != null) {
                            //删除应用成功后刷新界面
                            myAppListAdapter.deleteObj(app);
                            // The grid holds the real apps plus the keyId -1 entry appended in
                            // getMyAppOnSucess, so a count of 1 after deleting means no real app
                            // is left and the empty image is shown.
                            if (myAppListAdapter.getCount() == 1) {
                                gridViewMyApp.setVisibility(View.GONE);
                                iv_no_app.setVisibility(View.VISIBLE);
                            } else {
                                gridViewMyApp.setVisibility(View.VISIBLE);
                                iv_no_app.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

            @Override
            public void changeUi() {
                // The adapter reports entry into delete mode here; the header swaps to del_cancel
                // and refresh is disabled.
                rightTxtStatus(true);
            }

        });

        myAppListAdapter.setAddAppListener(new MyNewAppListAdapter.AddAppListener() {
            @Override
            public void addApp() {
                startActivity(new Intent(NewAppActivity_5_3.this, AddAppActivity.class));
            }
        });

        iv_select_organ = (ImageView) findViewById(R.id.iv_select_organ);

        linear_annadd = (LinearLayout) findViewById(R.id.linear_annadd);
        linear_organ = (RelativeLayout) findViewById(R.id.linear_organ);
        riv_tou = (ImageView) findViewById(R.id.riv_tou);
        iv_add = (ImageView) findViewById(R.id.iv_add);

        iv_ann = (ImageView) findViewById(R.id.iv_ann);

        del_cancel = (TextView) findViewById(R.id.del_cancel);

        riv_tou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewAppActivity_5_3.this, MyMenuActivity.class));
            }
        });
        ImageLoader.getInstance().displayImage(InstantMessageApplication.getInstance().getLoginphoto(), riv_tou, InstantMessageApplication.
                userLogoDisplayImgOption);

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addapplay();
            }
        });
        iv_ann.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewAppActivity_5_3.this, AnnouncementActivity.class));
            }
        });

        del_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves delete mode: the header buttons come back, pull-to-refresh is re-enabled
                // and setVisible(false) is passed to the adapter.
                rightTxtStatus(false);
                myAppListAdapter.setVisible(false);
            }
        });

        linear_organ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the organisation popup; the arrow is rotated 180 while it is open and
                // reset on close or on an outside-touch dismiss.
                if (selectPop != null) {
                    boolean isShow = selectPop.isShow();
                    if (isShow) {
                        selectPop.close();
                        iv_select_organ.setRotation(0);
                    } else {
                        iv_select_organ.setRotation(180);
                        int[] screen = new int[2];
                        linear_organ.getLocationOnScreen(screen);

                        selectPop.showAsDropDown(title, new BasePopWindow.PopWindowCallBack() {
                            @Override
                            public void tipCallBack(Object result) {
                                // The popup returns the picked MemOrganEntity; the title shows its
                                // name and the server is told of the choice, but the app list is
                                // not reloaded here.
                                MemOrganEntity function = (MemOrganEntity) result;
                                title.setText(function.getOrgan_name());
                                updateUserOrgan(function);
                            }
                        });

                        selectPop.setTouchOutSide(new PopupWindow.OnDismissListener() {

                            @Override
                            public void onDismiss() {
                                iv_select_organ.setRotation(0);
                            }
                        });
                    }
                }
            }
        });
    }

    //add App
    private void addapplay() {
        startActivity(new Intent(this, AddAppActivity.class));
    }

    /**
     * Loads the apps of the stored organisation; with no corid saved it only stops the refresh
     * indicator, so the grid keeps what it had.
     */
    public void getMyAppList() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        //如果获取到的参数为空 直接退出
        String organId = ShareInfo.newInstance(this).getString("corid");
        if (!StringUtils.isEmpty(organId)) {
            // getorganid is handed the params map before the POST, and the same map is then sent
            // with the request.
            InstantMessageApplication.getInstance().getorganid(params);
            new Request<MyAppResponse>().loadDataPost("/api/application/findMyApplication.json", MyAppResponse.class, null, params, new Request.OnNetWorkListener<MyAppResponse>() {
                @Override
                public void onSuccess(MyAppResponse object) {
                    getMyAppOnSucess(object);
                }

                @Override
                public void onError() {
                    getMyAppOnSucess(null);
                }
            });
        } else {
            gridViewMyApp.onRefreshComplete();
        }
    }

    private void getMyAppOnSucess(MyAppResponse obj) {
        // Success and error both pass through here; an error arrives as null and leaves the
        // adapter empty.
        gridViewMyApp.onRefreshComplete();
        myAppListAdapter.clear();
        if (obj != null) {
            if (obj.isVaild()) {
                List<AppModel> list = obj.getResultList();
                myAppListAdapter.addData(list);
                EventBus.getDefault().post(new EventBusObject("update_app_list_iphost"));
            }

        }
        // An extra AppModel with keyId -1 is appended only when at least one real app loaded, so
        // an empty result still gives a count of 0. Example: 4 apps give a count of 5.
        if (myAppListAdapter.getCount() > 0) {
            AppModel app = new AppModel();
            app.setKeyId("-1");
            myAppListAdapter.addData(app);
        }
        showEmptyView();
    }

    /**
     * Zero entries show iv_no_app; any entry shows the grid and hides the image.
     */
    private void showEmptyView() {
        if (myAppListAdapter.getCount() == 0) {
            iv_no_app.setVisibility(View.VISIBLE);
        } else {
            gridViewMyApp.setVisibility(View.VISIBLE);
            iv_no_app.setVisibility(View.GONE);
        }
    }

    // 切换删除状态时顶部按钮的显示
    private void rightTxtStatus(boolean visbity) {
        // true swaps the header to del_cancel labelled 关闭 and disables refresh; false restores
        // linear_annadd and re-enables refresh.
        if (visbity) {
            del_cancel.setVisibility(View.VISIBLE);
            linear_annadd.setVisibility(View.GONE);
            del_cancel.setText("关闭");
            setListViewIsRefresh(false);
        } else {
            del_cancel.setVisibility(View.GONE);
            linear_annadd.setVisibility(View.VISIBLE);
            setListViewIsRefresh(true);
        }
    }

    private void updateUserOrgan(MemOrganEntity function) {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        // corId carries the picked organisation's keyId; both callbacks are empty, so neither
        // success nor failure changes the screen.
        params.put("corId", function.getKeyId());
        new Request<BaseResponse>().loadDataGet(HttpConfig.UPDATAPPORGAN, BaseResponse.class, params, new Request.OnNetWorkListener<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse object) {
            }

            @Override
            public void onError() {
            }
        });
    }

    public void getCompanyList() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        // The result goes to setOrgan for both outcomes, with null on error, so selectOrgan and
        // the app load still run after a failure.
        new Request<MemInOrganResponse>().loadDataPost("/api//organ/getMemberCompany.json", MemInOrganResponse.class, null, params, new Request.OnNetWorkListener<MemInOrganResponse>() {
            @Override
            public void onSuccess(MemInOrganResponse object) {
                setOrgan(object);
            }

            @Override
            public void onError() {
                setOrgan(null);
            }
        });
    }

    /**
     * A null response or one failing isVaild sets organList to null, which selectOrgan handles the
     * same way as an empty list.
     */
    private void setOrgan(MemInOrganResponse object) {
        if (object != null) {
            if (object.isVaild()) {
                organList = object.getResultList();
            } else {
                organList = null;
            }
        } else {
            organList = null;
        }
        selectOrgan();
    }

    private void selectOrgan() {
        if (this.organList != null) {
            if (this.organList.size() > 0) {
                // Looks for the stored corid among the fetched organisations' keyId values via
                // ObjectUtils.checkList.
                Collection<MemOrganEntity> list = ObjectUtils.checkList(organList, "keyId", ShareInfo.newInstance(NewAppActivity_5_3.this).getString("corid"));
                if (list != null && list.size() > 0) {
                    title.setText(ShareInfo.newInstance(context).getString("corname"));
                    // This local list of matches shadows the field only inside this branch;
                    // filterEntity becomes the first match.
                    List<MemOrganEntity> organList = new ArrayList<MemOrganEntity>(list);
                    FilterOrganPopView.filterEntity = organList.get(0);
                } else {
                    // Here organList is the field again: with no match, the first organisation
                    // becomes current, and its keyId and name are saved as corid and corname for
                    // later loads.
                    FilterOrganPopView.filterEntity = organList.get(0);
                    title.setText(organList.get(0).getOrgan_name());
                    ShareInfo.newInstance(NewAppActivity_5_3.this).put("corid",organList.get(0).getKeyId());
                    ShareInfo.newInstance(NewAppActivity_5_3.this).put("corname",organList.get(0).getOrgan_name());
                }
                // Rebuilt on every non-empty fetch with the full field list, replacing any earlier
                // popup.
                selectPop = new FilterOrganPopView(NewAppActivity_5_3.this, organList);
            } else {
                // With no organisations the title falls back to 应用, and selectPop keeps whatever
                // value it had before.
                title.setText("应用");
                showEmptyView();
            }
        } else {
            title.setText("应用");
            showEmptyView();
        }
        // Always called last, so the app list loads after the current organisation is settled;
        // with no corid stored it just ends the refresh.
        getMyAppList();
    }

}
