/*
 * Shows one member's card statistics: a header with avatar, name, card count and summed hours, a
 * statistics-time label, and a list of missions loaded from the server. The view fields are
 * assigned in initView, so it must have run before setCardInfo or getMemCardList writes to them.
 * getMemCardList posts the filters and routes both success and error to getMemCardListSuccess.
 * That method replaces the adapter contents only on a valid response and then hides the loading
 * dialog. Tapping a mission opens CardDetailActivity for that card.
 */
package com.cytalin.instantmessage.ui.membermanagement.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.card.activity.CardDetailActivity;
import com.cytalin.instantmessage.ui.membermanagement.adapter.MemBerMissionListAdapter;
import com.cytalin.instantmessage.ui.membermanagement.entity.MemMissionEntity;
import com.cytalin.instantmessage.ui.membermanagement.response.MemberMissionResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

public class MemCardListView extends CoustomBaseView {
    private RoundImageView iv_mem_avator;
    private TextView tv_mem_name;
    private TextView text_time;
    private TextView tv_mem_card_count;
    private TextView tv_mem_card_workinghour;
    private ListViewForScrollView listview_mem_card_list;
    /**
     * Created once in initView and reused; each valid response clears and refills it.
     */
    private MemBerMissionListAdapter memBerMissionListAdapter;

    /**
     * Values are shown exactly as passed, since count and time arrive as strings and nothing is
     * formatted or rounded here. memPhoto goes to the shared ImageLoader with the application's
     * avatar display options.
     */
    public void setCardInfo(String cardCount, String usedTime, String memPhoto, String memName) {
        tv_mem_card_count.setText("任务量:" + cardCount);
        tv_mem_card_workinghour.setText("工时汇总(小时):" + usedTime);
        ImageLoader.getInstance().displayImage(memPhoto, iv_mem_avator, InstantMessageApplication.userLogoDisplayImgOption);
        tv_mem_name.setText(memName);
    }

    public MemCardListView(Context context) {
        super(context, R.layout.view_mem_detail_cardlist_layout);
    }

    @Override
    public void initView() {
        iv_mem_avator = (RoundImageView) ViewHolder.get(rootView, R.id.iv_mem_avator);
        tv_mem_name = (TextView) ViewHolder.get(rootView, R.id.tv_mem_name);
        text_time = (TextView) ViewHolder.get(rootView, R.id.text_time);
        tv_mem_card_count = (TextView) ViewHolder.get(rootView, R.id.tv_mem_card_count);
        tv_mem_card_workinghour = (TextView) ViewHolder.get(rootView, R.id.tv_mem_card_workinghour);
        listview_mem_card_list = (ListViewForScrollView) ViewHolder.get(rootView, R.id.listview_mem_card_list);
        listview_mem_card_list.setFocusable(false);
        memBerMissionListAdapter = new MemBerMissionListAdapter(context);
        listview_mem_card_list.setAdapter(memBerMissionListAdapter);
        listview_mem_card_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The mission is read from the adapter behind the clicked list. Only its card id
                // is forwarded, with showMore set to false.
                MemMissionEntity mission = (MemMissionEntity) parent.getAdapter().getItem(position);
                Intent it = new Intent(context, CardDetailActivity.class);
                it.putExtra("cardId", mission.getCardId());
                it.putExtra("showMore", false);
                context.startActivity(it);
            }
        });
    }

    /**
     * 获取成员的任务列表
     */
    public void getMemCardList(String strDate, String type, String memberId, String boardId) {
        // The label is set before any checks, so it updates even when no request is sent.
        text_time.setText("统计时间：" + strDate);
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // Each filter is added only when non-empty, so an empty value leaves the key out instead
        // of sending an empty string.
        if (!StringUtils.isEmpty(strDate)) {
            params.put("strDate", strDate);
        }
        if (!StringUtils.isEmpty(type)) {
            params.put("type", type);
        }

        if (!StringUtils.isEmpty(boardId)) {
            params.put("boardId", boardId);
        }

        // A request is sent only when a memberId is given; without one the list and the loading
        // dialog are not touched.
        if (!StringUtils.isEmpty(memberId)) {
            params.put("memberId", memberId);
            Request request = new Request<>();
            request.loadDataPost("/api/cardstatistics/getStatisticsMemberByType.json", MemberMissionResponse.class, null, params, new Request.OnNetWorkListener<MemberMissionResponse>() {
                @Override
                public void onSuccess(MemberMissionResponse object) {
                    getMemCardListSuccess(object);
                }

                @Override
                public void onError() {
                    // Errors reuse the success path with null, which skips the list update but
                    // still hides the loading dialog.
                    getMemCardListSuccess(null);
                }
            });
        }
    }

    private void getMemCardListSuccess(MemberMissionResponse obj) {
        // A null or invalid response keeps the previously shown missions.
        if (obj != null && obj.isVaild()) {
            memBerMissionListAdapter.clear();
            memBerMissionListAdapter.addData(obj.getList());
        }
        UIHelper.hideDialogForLoading();
    }


    @Override
    public String getTextString() {
        return null;
    }
}
