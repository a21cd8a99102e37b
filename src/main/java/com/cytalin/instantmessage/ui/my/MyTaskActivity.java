/*
 * Shows the user's task cards in a paged pull-to-refresh list, loaded from
 * HttpConfig.CARDLISTBYMEMBERTAB with a "selectType" filter. Tapping the title opens an
 * OptionListPop of the four filters built by initOptionData; picking one sets tasktype, restarts
 * paging and reloads. gettask sends tasktype and the page index. onsuccess uses the reply's
 * pageNum and pages to decide whether to clear or append rows and whether pull-up stays on.
 * Tapping a row opens CardDetailActivity for that card with "showMore" false.
 */
package com.cytalin.instantmessage.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.FunctionItem;
import com.cytalin.instantmessage.ui.board.dialog.OptionListPop;
import com.cytalin.instantmessage.ui.card.activity.CardDetailActivity;
import com.cytalin.instantmessage.ui.card.entity.Card;
import com.cytalin.instantmessage.ui.my.Response.MyCardListResponse;
import com.cytalin.instantmessage.ui.my.adapter.MyTaskTabAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*工单列表*/
public class MyTaskActivity extends BaseActivity{
    private ImageView image_left;
    private PullToRefreshListView listview;
    private MyTaskTabAdapter adapter;
    private TextView title; //标题
    private TextView text_count; //显示选中的什么
    /**
     * Sent as "selectType"; the values "1" to "4" match the FunctionItem types built in
     * initOptionData.
     */
    private String tasktype="1"; //默认为1
    /**
     * Next page to request, counting from 1. Pull-down and filter changes reset it to 1, and only
     * a valid list reply advances it.
     */
    private int index=1;
    /**
     * Entries for the title drop-down. They are filled before the title listener is attached, so
     * the pop-up never gets a null list.
     */
    private List<FunctionItem> l;
    private View.OnClickListener onclickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            finish();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_task_activity);
        listview=(PullToRefreshListView)findViewById(R.id.listview);
        image_left=(ImageView)findViewById(R.id.left_icon);
        text_count=(TextView)findViewById(R.id.text_count);
        title=(TextView)findViewById(R.id.text_title);
        title.setText("未完成的任务");
        image_left.setOnClickListener(onclickListener);
        initOptionData();
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OptionListPop   option=new OptionListPop(MyTaskActivity.this,l);
                option.showAsDropDown(findViewById(R.id.text_title),new BasePopWindow.PopWindowCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        FunctionItem  function=(FunctionItem)result;
                        // Each branch sets the title, hides the hint line, stores the filter and
                        // resets index to 1, so onsuccess clears the old rows. A type outside 1–4
                        // keeps both tasktype and index, so the gettask below fetches the next
                        // page of the current filter.
                        if(function.getType()==1){
                            title.setText("未完成的任务");
                            text_count.setVisibility(View.GONE);
                            text_count.setText("选中任务可以直接将未完成的任务改为已完成！");
                            tasktype="1";
                            index=1;
                        }else if(function.getType()==2){
                            title.setText("已完成的任务");
                            text_count.setText("选中任务可以直接已完成归档！");
                            text_count.setVisibility(View.GONE);
                            tasktype="2";
                            index=1;
                        }else if(function.getType()==3){
                            title.setText("我创建的");
                            text_count.setVisibility(View.GONE);
                            tasktype="3";
                            index=1;
                        }  else if(function.getType()==4){
                            title.setText("我参与的");
                            text_count.setVisibility(View.GONE);
                            tasktype="4";
                            index=1;
                        }
                        gettask();
                    }
                });
            }
        });
        image_left.setImageResource(R.drawable.back);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows in this list are Card objects, and the detail page is opened by the card's
                // key id.
                Card card = (Card) parent.getAdapter().getItem(position);
                Intent it = new Intent(MyTaskActivity.this, CardDetailActivity.class);
                it.putExtra("cardId", card.getKeyId());
                it.putExtra("showMore", false);
                MyTaskActivity.this.startActivity(it);
            }
        });
        adapter = new MyTaskTabAdapter(context);
        // BOTH lets pull-down reload and pull-up fetch the next page; onsuccess drops pull-up once
        // the last page arrives.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setAdapter(adapter);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Pull-down restarts at page 1. Pull-up keeps index, which already names the page
                // after the last one loaded.
                index = 1;
                gettask();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                gettask();
            }
        });
        gettask();
    }
    private void initOptionData(){
        l=new ArrayList<FunctionItem>();
        // The third argument is the type that the title callback reads and maps to tasktype.
        l.add(new FunctionItem(R.drawable.task_function_01, R.string.task_unfinish, 1));
        l.add(new FunctionItem(R.drawable.task_function_01, R.string.task_finish, 2));
        l.add(new FunctionItem(R.drawable.orderscancode, R.string.task_my_set, 3));
        l.add(new FunctionItem(R.drawable.orderscancode, R.string.task_part_in, 4));
    }
    //获取工单列表
    private void gettask(){
        Map<String, String> param = InstantMessageApplication.getInstance().getParams_2();
        param.put("selectType",tasktype);
        // 添加分页信息
        InstantMessageApplication.getInstance().getPageNum(param, index);
        new Request<MyCardListResponse>().loadDataPost(HttpConfig.CARDLISTBYMEMBERTAB, MyCardListResponse.class, null, param, new Request.OnNetWorkListener<MyCardListResponse>() {
            @Override
            public void onSuccess(MyCardListResponse object) {
               onsuccess(object);
            }

            @Override
            public void onError() {
                // A failure passes null, so the refresh indicator still stops. index is left
                // unchanged, so the next pull-up asks for the same page again.
                onsuccess(null);
            }
        });
    }
    private void onsuccess(MyCardListResponse object){
        // Runs first so the pull indicator ends on every outcome, including null and invalid
        // replies.
        listview.onRefreshComplete();
        if(object!=null){
        if (object.isVaild())
        {
            String pageNum = object.getPageNum();
            // A missing pageNum or pages is treated as "1", so such a reply counts as the only and
            // last page.
            if (StringUtils.isEmpty(pageNum))
            {
                pageNum = "1";
            }
            int pageNumber = Integer.parseInt(pageNum);

            String pages = object.getPages();
            if (StringUtils.isEmpty(pages))
            {
                pages = "1";
            }
            int pagesNumber = Integer.parseInt(pages);
            // A fresh load drops the old rows and turns pull-up back on, since the previous filter
            // may have reached its last page.
            if (index == 1) {
                listview.setMode(PullToRefreshBase.Mode.BOTH);
                adapter.clear();
            }
            // Example with pages "3": the replies for pages 1 and 2 keep BOTH. The reply with
            // pageNum "3" leaves only pull-down, so page 4 is never requested.
            if (pageNumber == pagesNumber) {
                listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            // index now names the next page to request.
            index++;
            adapter.addData(object.getCardList());
        }
        }
    }
}
