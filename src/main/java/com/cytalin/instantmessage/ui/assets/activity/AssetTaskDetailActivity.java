/*
 * Shows the details of one asset task and either opens its linked card or, when it has none, lets
 * the user send the task to a second endpoint. onCreate reads the task id from the intent, binds
 * the views, then getTaskDetail fetches the task and assetdetailSuccess fills the labels. Without
 * a card id the task row is shown, and tapping it calls creatcardinfo, whose handler reports the
 * result and on success reloads the details. With a card id, the link opens the card detail screen
 * with that id. Both requests build the same parameter map and send the id as taskId.
 */
package com.cytalin.instantmessage.ui.assets.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.assets.response.AssetTaskDetailResponse;
import com.cytalin.instantmessage.ui.card.activity.CardDetailActivity;
import com.cytalin.instantmessage.ui.crm.view.TitleAlignLeftView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

public class AssetTaskDetailActivity extends BaseActivity {
    /**
     * Id read from the "assetId" extra; both requests send it under the key taskId.
     */
    private String assetId;
    private TitleAlignLeftView title,task_type,receive,createtime, remark;
    private TextView text_task,text_relacard;
    /**
     * Assigned only from a loaded task with a non-empty card id, and passed as the cardId extra
     * when the link is tapped.
     */
    private String cardid;
    private LinearLayout linear_task;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assettaskdetail_activity);
        setActionBarTitle("任务详情");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        assetId = getIntent().getStringExtra("assetId");
        // Views are bound before the request starts because the response handler writes to every
        // one of them.
        ininview();
        getTaskDetail();
    }
    private void ininview() {
        title = (TitleAlignLeftView) findViewById(R.id.asset_title);
        task_type = (TitleAlignLeftView) findViewById(R.id.task_type);
        receive = (TitleAlignLeftView)findViewById(R.id.receive);
        createtime = (TitleAlignLeftView)findViewById(R.id.createtime);
        remark = (TitleAlignLeftView)findViewById(R.id.remark);
        linear_task = (LinearLayout)findViewById(R.id.linear_task);
        text_task = (TextView) findViewById(R.id.text_task);
        text_relacard = (TextView) findViewById(R.id.text_relacard);
        text_relacard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AssetTaskDetailActivity.this, CardDetailActivity.class).putExtra("cardId",cardid));
            }
        });
        linear_task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                creatcardinfo();
            }
        });
    }
    private void getTaskDetail() {
        // Parameters start from the application's map, get the organ id added, then the task id;
        // creatcardinfo builds its map the same way.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("taskId", assetId);
        Request<AssetTaskDetailResponse> request = new Request<>();
        request.loadDataGet(HttpConfig.ASSET_TASK_INFO, AssetTaskDetailResponse.class, params, new Request.OnNetWorkListener<AssetTaskDetailResponse>() {
            @Override
            public void onSuccess(AssetTaskDetailResponse object) {
                assetdetailSuccess(object);
            }
            @Override
            public void onError() {
                // A failed request passes null, which the handler reports with a toast; the views
                // keep whatever they showed before.
                assetdetailSuccess(null);
            }
        });
    }

    /**
     * Null means the request failed and gives a network toast; a response that fails isVaild shows
     * its own message; a valid one updates the card area and the five labelled fields.
     */
    private void assetdetailSuccess(AssetTaskDetailResponse object) {
        if (object != null) {
            if (object.isVaild()) {
                // Exactly one of the link and the task row is shown: an empty card id hides the
                // link and shows the row, while an id such as c1 is stored in cardid, shows the
                // link and hides the row.
                if (StringUtils.isEmpty(object.getTaskInfo().getCardId())){
                    text_relacard.setVisibility(View.GONE);
                    linear_task.setVisibility(View.VISIBLE);
                }else {
                    cardid = object.getTaskInfo().getCardId();
                    text_relacard.setVisibility(View.VISIBLE);
                    linear_task.setVisibility(View.GONE);
                }
                title.setText(object.getTaskInfo().getFormName());
                task_type.setText(object.getTaskInfo().getFormTypeName());
                receive.setText(object.getTaskInfo().getReceiveMember());
                createtime.setText(object.getTaskInfo().getCreateTime());
                remark.setText(object.getTaskInfo().getRemark());
            } else {
                ToastUtil.showToast(context, object.getMsg());
            }
        } else {
            ToastUtil.showToast(context, "网络连接失败");
        }
    }
    private void creatcardinfo() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("taskId", assetId);
        Request<AssetTaskDetailResponse> request = new Request<>();
        // Sends the task id to the ASSET_TASK_CREATE endpoint; the reply is parsed as a detail
        // response, but its handler reads only validity and message.
        request.loadDataGet(HttpConfig.ASSET_TASK_CREATE, AssetTaskDetailResponse.class, params,
                new Request.OnNetWorkListener<AssetTaskDetailResponse>() {
                    @Override
                    public void onSuccess(AssetTaskDetailResponse object) {
                        assetdetailSucdess(object);
                    }
                    @Override
                    public void onError() {
                        assetdetailSucdess(null);
                    }
                });
    }
    private void assetdetailSucdess(AssetTaskDetailResponse object) {
        if (object != null) {
            if (object.isVaild()) {
                ToastUtil.showToast(context, "成功");
                // Reloading refetches the task, so if it now carries a card id the screen swaps
                // the task row for the link.
                getTaskDetail();
            } else {
                ToastUtil.showToast(context, object.getMsg());
            }
        } else {
            ToastUtil.showToast(context, "网络连接失败");
        }
    }
}
