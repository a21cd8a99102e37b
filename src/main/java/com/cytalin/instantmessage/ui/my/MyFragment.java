/*
 * Shows the logged-in user's avatar and name, four badge counts (tasks, approvals, applications,
 * mentions) and an expandable list of card groups, and lets the user change a card's status or
 * stop following it. Loading is a chain: getcount fetches the counts and stores them in fields,
 * then calls getMyCardList1 on both success and error, and onsuccess1 builds the groups using the
 * stored count strings. The adapter reports row actions through changeStatus, which opens a dialog
 * and sends an update request. A successful update reruns getcount, so counts and lists are
 * reloaded together. The fragment is registered with EventBus in onViewCreated and unregistered in
 * onDestroy.
 */
package com.cytalin.instantmessage.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.easemob.chatuidemo.widget.EaseTitleBar;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.base.HintDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.approval.activity.MySendListActivity;
import com.cytalin.instantmessage.ui.approval.activity.WaitApprovalListActivity;
import com.cytalin.instantmessage.ui.card.entity.Card;
import com.cytalin.instantmessage.ui.my.Response.MyCardCountResponse;
import com.cytalin.instantmessage.ui.my.Response.MyCardListResponse2;
import com.cytalin.instantmessage.ui.my.adapter.MyCardCenterListAdapter;
import com.cytalin.instantmessage.ui.my.dialog.ChangeCardTypeDialog;
import com.cytalin.instantmessage.ui.my.entity.MyTaskModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ExpandableListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.MyScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyFragment extends BaseFragment implements MyCardCenterListAdapter.ChangeCardStatusListener {

    protected EaseTitleBar titleBar;
    private PullToRefreshScrollView dampview;
    private TextView text_name, text_task, text_shenpi, text_shenqing, text_at;

    private ExpandableListViewForScrollView expandlist_card;
    private LinearLayout linear_task, linear_approval, linear_apply, linear_at;

    /**
     * Badge counts parsed from the count response. They start at 0 and keep their last value when
     * the response leaves a field null or empty. The row click handlers read them to decide
     * whether to open a list screen.
     */
    private int task, shenpi, shenqing, at;
    private MyCardCenterListAdapter myCardCenterListAdapter;
    private ImageView my_center_riv_avator;
    private View rootView;
    /**
     * Per-status count strings copied unchanged from the count response; they may be null.
     * onsuccess1 appends several of them to group titles, which is why the list request runs only
     * after the count request returns.
     */
    private String cardCountDoing;
    private String cardCountFollow;
    private String cardCountEnd;
    private String cardCountHang;
    private String cardCountArchive;
    private String cardCountTodo;

    /**
     * Inflates the layout once and caches it in rootView, so later calls return the same view
     * tree. It is inflated with attachToRoot false because the fragment's container attaches the
     * returned view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_myself, container, false);
        }
        return rootView;
    }

    /**
     * Binds the title bar, badges, list and avatar, attaches the click and refresh handlers,
     * starts the first load with getcount, and then registers for EventBus events.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleBar = (EaseTitleBar) view.findViewById(R.id.title_bar);

        setView(getView());
        setImmergeState();

        // The left title image and the avatar both open MyMenuActivity; the second right image
        // opens SearchTaskActivity.
        titleBar.setTitle(R.string.my);//设置标题
        titleBar.setRightLayoutVisable(View.VISIBLE);
        titleBar.setleftImage1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //点击头像，跳转到左侧个人信息、设置的界面
                startActivity(new Intent(getActivity(), MyMenuActivity.class));
            }
        });

        titleBar.setRightImage_02AddRes(R.drawable.search_white);
        titleBar.setRightImage02ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击搜索图标
                startActivity(new Intent(getActivity(),SearchTaskActivity.class));
            }
        });

        dampview = (PullToRefreshScrollView) view.findViewById(R.id.dampview);
        text_name = (TextView) view.findViewById(R.id.text_name);
        linear_task = (LinearLayout) view.findViewById(R.id.linear_task);
        linear_approval = (LinearLayout) view.findViewById(R.id.linear_approval);
        linear_apply = (LinearLayout) view.findViewById(R.id.linear_apply);
        linear_at = (LinearLayout) view.findViewById(R.id.linear_at);
        expandlist_card = (ExpandableListViewForScrollView) view.findViewById(R.id.expandlist_card);
        // The adapter gets this fragment as its ChangeCardStatusListener, so row actions come back
        // through changeStatus and then cardupdate.
        myCardCenterListAdapter = new MyCardCenterListAdapter(getActivity());
        expandlist_card.setAdapter(myCardCenterListAdapter);
        myCardCenterListAdapter.setMyTaskchange(MyFragment.this);

        text_task = (TextView) view.findViewById(R.id.text_task);
        text_shenpi = (TextView) view.findViewById(R.id.text_shenpi);
        text_shenqing = (TextView) view.findViewById(R.id.text_shenqing);
        text_at = (TextView) view.findViewById(R.id.text_at);

        my_center_riv_avator = (ImageView) view.findViewById(R.id.my_center_riv_avator);
        // Pull-to-refresh restarts the whole chain. The spinner stops only when onsuccess1 runs,
        // and getcount reaches it on every path.
        dampview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
                getcount();
            }
        });
        // Each badge row opens its list only when its count is positive. For example, with task =
        // 0 a tap on the task row does nothing. The counts come from the last count response that
        // carried them.
        linear_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (task > 0) {
                    startActivity(new Intent(getActivity(), MyTaskActivity.class));
                }
            }
        });
        linear_approval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shenpi > 0) {
                    startActivity(new Intent(getActivity(), WaitApprovalListActivity.class));
                }
            }
        });
        linear_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shenqing > 0) {
                    startActivity(new Intent(getActivity(), MySendListActivity.class));
                }
            }
        });
        linear_at.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (at > 0) {
                    startActivity(new Intent(getActivity(), AtTaskListActivity.class));
                }
            }
        });

        // The avatar URL and real name come from the application singleton and are shown once
        // here. Only the avatar is reloaded later, in onEventMainThread.
        ImageLoader.getInstance().displayImage(InstantMessageApplication.getInstance().getLoginphoto(),my_center_riv_avator, InstantMessageApplication.userLogoDisplayImgOption);
        text_name.setText(InstantMessageApplication.getInstance().getRealName());
        my_center_riv_avator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MyMenuActivity.class));
            }
        });

        // The first load starts before EventBus registration. Its result arrives through
        // asynchronous callbacks, so the order does not affect which events are received.
        getcount();
        EventBus.getDefault().register(this);
    }

    /**
     * Removes the registration made in onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests the grouped card lists with the shared base params. Success passes the response to
     * onsuccess1, and an error passes null, so the refresh spinner is stopped in both cases.
     */
    private void getMyCardList1() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        Request<MyCardListResponse2> request = new Request<>();
        request.loadDataPost(HttpConfig.GETCARDPROSONAL, MyCardListResponse2.class, null, params,
                new Request.OnNetWorkListener<MyCardListResponse2>() {
                    @Override
                    public void onSuccess(MyCardListResponse2 object) {
                        onsuccess1(object);
                    }

                    @Override
                    public void onError() {
                        onsuccess1(null);
                    }
                });
    }

    //获取我的任务列表数据结果
    private void onsuccess1(MyCardListResponse2 object) {
        // Runs before any check so the pull-to-refresh spinner ends even when the response is null
        // or invalid.
        dampview.onRefreshComplete();
        List<MyTaskModel> list = new ArrayList<MyTaskModel>();
        if (object != null) {
            if (object.isVaild()) {
                MyTaskModel my_jijiangjiezhi = new MyTaskModel("1", R.drawable.my_jijiangjiezhi, "即将截止的任务");
                my_jijiangjiezhi.setCard(object.getCardListExpire());
                list.add(my_jijiangjiezhi);

                MyTaskModel my_daiban = new MyTaskModel("2", R.drawable.my_daiban, "待处理的任务"+" (" + cardCountTodo + ")");
                my_daiban.setCard(object.getCardListWait());
                list.add(my_daiban);

                MyTaskModel my_jinxingzhong = new MyTaskModel("3", R.drawable.my_jinxingzhong, "进行中的任务"+" (" + cardCountDoing + ")");
                my_jinxingzhong.setCard(object.getCardListBegin());
                list.add(my_jinxingzhong);

                MyTaskModel my_yiwancheng = new MyTaskModel("4", R.drawable.yiwancheng1, "已完成的任务"+" (" + cardCountEnd + ")");
                my_yiwancheng.setCard(object.getCardListEnd());
                list.add(my_yiwancheng);

                MyTaskModel my_guaqi = new MyTaskModel("5", R.drawable.card_list_hang, "挂起的任务"+" (" + cardCountHang + ")");
                my_guaqi.setCard(object.getCardListHang());
                list.add(my_guaqi);

                MyTaskModel my_guidang = new MyTaskModel("6", R.drawable.guidang, "已归档的任务"+" (" + cardCountArchive + ")");
                my_guidang.setCard(object.getCardListArchive());
                list.add(my_guidang);

                MyTaskModel my_guanzhu = new MyTaskModel("7", R.drawable.attention, "关注的任务");
                my_guanzhu.setCard(object.getCardListFollow());
                list.add(my_guanzhu);

                MyTaskModel my_zuijinhuodong = new MyTaskModel("8", R.drawable.my_zuijinhuodong, "最近活动的任务");
                my_zuijinhuodong.setCard(object.getCardListActivity());
                list.add(my_zuijinhuodong);
                // Hands the new groups to the adapter, which replaces what the list shows.
                myCardCenterListAdapter.setData(list);
            } else {
                ToastUtil.getInstance(getActivity()).show(object.getMsg());
            }
        }
    }

    //获取个人角标总和
    private void getcount() {
        // Sends the base params plus an empty memberId. The callback fills the badge fields and
        // count strings, then starts the list request.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();

        params.put("memberId", "");
        Request<MyCardCountResponse> request = new Request<>();
        request.loadDataPost(HttpConfig.GETCARDPROSONALCOUNT, MyCardCountResponse.class, null, params,
                new Request.OnNetWorkListener<MyCardCountResponse>() {
                    @Override
                    public void onSuccess(MyCardCountResponse object) {
                        // Each count is parsed only when present and non-empty, so a missing field
                        // keeps the previous badge value. Integer.parseInt throws
                        // NumberFormatException on a non-numeric string, and that would stop the
                        // callback before getMyCardList1 runs.
                        if (object != null && object.isVaild()) {
                            if (object.getCardCount() != null && !"".equals(object.getCardCount())) {
                                task = Integer.parseInt(object.getCardCount());
                            }
                            if (object.getApprovalCount() != null && !"".equals(object.getApprovalCount())) {
                                shenpi = Integer.parseInt(object.getApprovalCount());
                            }
                            if (object.getApplyCount() != null && !"".equals(object.getApplyCount())) {
                                shenqing = Integer.parseInt(object.getApplyCount());
                            }
                            if (object.getAtCount() != null && !"".equals(object.getAtCount())) {
                                at = Integer.parseInt(object.getAtCount());
                            }
                            // The text views show the fields rather than the raw response, so a
                            // badge whose field was missing keeps showing its old number.
                            text_task.setText(String.valueOf(task));
                            text_shenpi.setText(String.valueOf(shenpi));
                            text_shenqing.setText(String.valueOf(shenqing));
                            text_at.setText(String.valueOf(at));
                            cardCountFollow = object.getCardCountFollow();
                            cardCountArchive = object.getCardCountArchive();
                            cardCountEnd = object.getCardCountEnd();
                            cardCountDoing = object.getCardCountDoing();
                            cardCountTodo = object.getCardCountTodo();
                            cardCountHang = object.getCardCountHang();
                        }
                        // Runs whether or not the response was valid, and onError does the same,
                        // so the list reload and onRefreshComplete always follow a count request.
                        getMyCardList1();
                    }

                    @Override
                    public void onError() {
                        getMyCardList1();
                    }
                });
    }

    /**
     * 更新任务
     *
     * @param card
     * @param optType
     */
    private void cardupdate(Card card, String optType) {
        // The card's key id is captured as a final local so the dialog callbacks can use it.
        // optType "changeStatus" opens the status chooser and "followCancel" opens a confirmation.
        // Any other value does nothing.
        final String cardid = card.getKeyId();
        if ("changeStatus".equals(optType)) {
            ChangeCardTypeDialog dialog = new ChangeCardTypeDialog(getActivity());
            dialog.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object result) {
                    String cardStatus = result.toString();
                    switch (cardStatus) {
                        case "1":
                            //待处理
                            cardtodo(cardid);
                            break;
                        case "2":
                            //进行中
                            carddoing(cardid);
                            break;
                        case "3":
                            //已完成
                            cardend(cardid);
                            break;
                        case "4":
                            //已归档
                            cardgd(cardid);
                            break;
                        case "5":
                            //挂起
                            cardHang(cardid);
                            break;
                    }
                }
            });
        } else if ("followCancel".equals(optType)) {
            // The cancel-follow request is sent only from the dialog's callback, after the user
            // confirms.
            HintDialog hintDialog = new HintDialog(getActivity(), "确定取消关注", false);
            hintDialog.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object result) {
                    followCancel(cardid);
                }
            });
        }
    }

    //设置待处理
    private void cardtodo(String cardid) {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("cardId", cardid);
        Request<BaseResponse> request = new Request<>();
        request.loadDataPost("/api/card/modifyCardTodo.json", BaseResponse.class, null, params,
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse object) {
                        onupdate(object);
                    }

                    @Override
                    public void onError() {
                        onupdate(null);
                    }
                });
    }

    //设置进行中
    private void carddoing(String cardid) {
        // Same pattern as cardtodo, aimed at the doing endpoint.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("cardId", cardid);
        Request<BaseResponse> request = new Request<>();
        request.loadDataPost("/api/card/modifyCardDoing.json", BaseResponse.class, null, params,
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse object) {
                        onupdate(object);
                    }

                    @Override
                    public void onError() {
                        onupdate(null);
                    }
                });
    }

    //设置已完成
    private void cardend(String cardid) {
        // Same pattern as cardtodo, aimed at the end endpoint.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("cardId", cardid);
        Request<BaseResponse> request = new Request<>();
        request.loadDataPost("/api/card/modifyCardEnd.json", BaseResponse.class, null, params,
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse object) {
                        onupdate(object);
                    }

                    @Override
                    public void onError() {
                        onupdate(null);
                    }
                });
    }

    //设置归档
    private void cardgd(String cardid) {
        // The archive endpoint takes the card id under the key "id", not "cardId" as the other
        // status requests do.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("id", cardid);
        Request<BaseResponse> request = new Request<>();
        request.loadDataPost("/api/card/cardFile.json", BaseResponse.class, null, params,
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse object) {
                        onupdate(object);
                    }

                    @Override
                    public void onError() {
                        onupdate(null);
                    }
                });
    }

    //修改任务结果
    private void onupdate(BaseResponse object) {
        // Shared result handler for the status requests. A valid response reruns getcount, which
        // reloads badges and then groups, so the changed card moves to its new group. An invalid
        // response shows the server message, and a null response (a network error) shows a generic
        // failure toast. Nothing is reloaded in either failure case.
        if (object != null) {
            if (object.isVaild()) {
                getcount();
            } else {
                ToastUtil.getInstance(getActivity()).show(object.getMsg());
            }
        } else {
            ToastUtil.getInstance(getActivity()).show("请求失败");
        }
    }


    //挂起
    private void cardHang(String cardid) {
        // Same pattern as cardtodo, aimed at the hang endpoint.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("cardId", cardid);
        Request<BaseResponse> request = new Request<>();
        request.loadDataPost("/api/card/modifyCardHang.json", BaseResponse.class, null, params,
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse object) {
                        onupdate(object);
                    }

                    @Override
                    public void onError() {
                        onupdate(null);
                    }
                });
    }

    /**
     * Callback from MyCardCenterListAdapter. The adapter supplies the card and an operation
     * string, and cardupdate chooses the dialog from that string.
     */
    @Override
    public void changeStatus(Card card, String optType) {
        cardupdate(card, optType);
    }

    /**
     * EventBus 2 calls onEventMainThread methods on the main thread, so the image view can be
     * updated directly. Only the avatar-update event type is handled, and other event types are
     * ignored.
     */
    public void onEventMainThread(EventBusObject eventBusObject) {
        if ("update_login_user_avator".equals(eventBusObject.getType())) {
            ImageLoader.getInstance().displayImage(InstantMessageApplication.getInstance().getLoginphoto(),my_center_riv_avator, InstantMessageApplication.userLogoDisplayImgOption);
        }
    }

    //取消关注
    private void followCancel(String id) {
        // Same success handling as onupdate, written inline: a valid response reruns getcount, an
        // invalid one shows the server message, and null shows the failure toast. A network error
        // shows the failure toast directly and reloads nothing.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("cardId", id);
        Request<BaseResponse> request = new Request<>();
        request.loadDataPost("/api/card/cardFollowCancle.json", BaseResponse.class, null, params,
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse object) {
                        if (object != null) {
                            if (object.isVaild()) {
                                getcount();
                            } else {
                                ToastUtil.getInstance(getActivity()).show(object.getMsg());
                            }

                        } else {
                            ToastUtil.getInstance(getActivity()).show("请求失败");
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtil.getInstance(getActivity()).show("请求失败");
                    }
                });
    }

}
