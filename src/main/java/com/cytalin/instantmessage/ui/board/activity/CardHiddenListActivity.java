/*
 * Lists the hidden cards of the board named by the "boardId" extra as a paged, searchable list,
 * and opens a card's detail screen on tap. Every load goes through getHiddenCardList, which posts
 * the board id, the page index and an optional name filter. Success and error both end in
 * hiddenCardListSuccess, which stops the loading indicators, fills or extends the adapter and
 * toggles the empty-state image. Pull-down, clearing the search, confirming a search and an event
 * bus update each reset index to 1 before loading, so the next response replaces the list; pull-up
 * keeps index and appends the next page.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.adapter.BoardDetailListAdapter;
import com.cytalin.instantmessage.ui.card.activity.CardDetailActivity;
import com.cytalin.instantmessage.ui.card.entity.Card;
import com.cytalin.instantmessage.ui.card.response.HiddenCardResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 隐藏卡片列表
 *
 */
public class CardHiddenListActivity extends BaseActivity {

    private EditText edit_search;
    private TextView tv_edit_cancel;

    private ImageView iv_card_list_no_data;

    private PullToRefreshListView listview_card;
    /**
     * Reuses the board-detail adapter to render hidden cards; the click handler casts its items to
     * Card.
     */
    private BoardDetailListAdapter cardListAdapter;
    private String boardId;
    /**
     * Next page to request, counted from 1. It is reset to 1 before any full reload and raised by
     * one after each valid response, so a pull-up asks for the page after the last one received.
     */
    private int index = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hidden_card_list);
        setImmergeState();
        boardId = getIntent().getStringExtra("boardId");
        initView();
        setListener();
        // The blocking loading dialog is shown only for this first load. hiddenCardListSuccess
        // hides it on both success and error.
        UIHelper.showDialogForLoading(this,null,false);
        getHiddenCardList();
        // Registration comes after the first request is issued. It is paired with unregister in
        // onDestroy, so the bus stops delivering to a closed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        setActionBarTitle("隐藏任务列表");
        edit_search = (EditText) findViewById(R.id.edit_search);
        tv_edit_cancel = (TextView) findViewById(R.id.tv_edit_cancel);
        iv_card_list_no_data = (ImageView) findViewById(R.id.iv_card_list_no_data);


        listview_card = (PullToRefreshListView) findViewById(R.id.listview_card);
        // BOTH enables pull-down reload and pull-up paging; the response handler narrows this to
        // PULL_FROM_START once the last page arrives.
        listview_card.setMode(PullToRefreshBase.Mode.BOTH);
        cardListAdapter = new BoardDetailListAdapter(this);
        listview_card.setAdapter(cardListAdapter);
    }

    private void setListener() {
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listview_card.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item opens nothing. Otherwise the card opens in its detail screen with
                // showMore set to true.
                Card archivedCard = (Card) parent.getAdapter().getItem(position);
                if (null!=archivedCard){
                    Intent it = new Intent(CardHiddenListActivity.this, CardDetailActivity.class);
                    it.putExtra("cardId",archivedCard.getKeyId());
                    it.putExtra("showMore",true);
                    startActivity(it);
                }
            }
        });
        listview_card.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                index = 1;
                getHiddenCardList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载
                getHiddenCardList();
            }
        });

        tv_edit_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires onTextChanged with length 0, which hides this
                // cancel button. The reload then runs without a cardName filter.
                edit_search.setText(null);
                index = 1;
                getHiddenCardList();
            }
        });

        //根据搜索加载数据
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // Only the Done action starts a search. Returning true marks it handled; other
                // actions go on to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    index = 1;
                    getHiddenCardList();
                    result = true;
                }
                return result;
            }
        });

        //搜索内容改变
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cancel button is visible exactly while the box holds text.
                if (s.length() > 0) {
                    tv_edit_cancel.setVisibility(View.VISIBLE);
                } else {
                    tv_edit_cancel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
    }

    /**
     * 查询隐藏列表的卡片
     */
    public void getHiddenCardList(){
        // The filter is read from the box on every call, so paging and pull-down reloads use the
        // current text even if it was never confirmed with Done.
        Map<String,String> params = InstantMessageApplication.instance.getParams_2();

        params.put("boardId",boardId);
        // The page to fetch is taken from index and applied through the application's getPageNum
        // together with the params map.
        InstantMessageApplication.getInstance().getPageNum(params,index);
        String cardName = edit_search.getText().toString();

        // Empty search text leaves cardName out entirely rather than sending an empty value.
        if (!StringUtils.isEmpty(cardName)){
            params.put("cardName",cardName);
        }
        new Request<HiddenCardResponse>().loadDataPost("/api/card/getCardListHide.json", HiddenCardResponse.class, null,
                params, new Request.OnNetWorkListener<HiddenCardResponse>() {
                    @Override
                    public void onSuccess(HiddenCardResponse object) {
                        hiddenCardListSuccess(object);
                    }

                    @Override
                    public void onError() {
                        hiddenCardListSuccess(null);
                    }
                });
    }

    private void hiddenCardListSuccess(HiddenCardResponse object) {
        // The dialog and refresh spinner end on every path, including errors, because onError also
        // routes here with null.
        UIHelper.hideDialogForLoading();
        listview_card.onRefreshComplete();
        if (null != object && object.isVaild()) {
            List<Card> archivedCardList = object.getCardList();
            String page = object.getPageNum();
            // Missing page fields default to "1". That makes pageNo equal pagesCount, so the
            // response is treated as the only page.
            if (StringUtils.isEmpty(page)) {
                page = "1";
            }
            int pageNo = Integer.parseInt(page);

            String pages = object.getPages();
            if (StringUtils.isEmpty(pages)) {
                pages = "1";
            }
            int pagesCount = Integer.parseInt(pages);

            // The adapter is cleared only for a first-page request, so reloads replace the list
            // while later pages append. The mode returns to BOTH because an earlier last page may
            // have turned off pull-up.
            if (index == 1) {
                listview_card.setMode(PullToRefreshBase.Mode.BOTH);
                cardListAdapter.clear();
            }
            // Example: with pages "3", the loads of pages 1 and 2 keep BOTH. When page 3 arrives,
            // pageNo equals pagesCount and pull-up is switched off.
            if (pageNo == pagesCount) {
                listview_card.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            index++;
            cardListAdapter.addData(archivedCardList);
        }
        // Also runs after an error or invalid response: a failed first load shows the placeholder,
        // while a failed later page keeps the cards already listed.
        if (cardListAdapter.getCount() == 0) {//提示暂无数据
            iv_card_list_no_data.setVisibility(View.VISIBLE);
        } else {
            iv_card_list_no_data.setVisibility(View.GONE);
        }
    }
    /**
     * greenrobot EventBus delivers to methods named onEventMainThread on the main thread. Only the
     * "update_hang_card_list" type triggers a reload from page 1; other types are ignored.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("update_hang_card_list".equals(event.getType())) {
            index = 1;
            getHiddenCardList();
        }
    }
}
