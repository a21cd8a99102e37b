/*
 * Shows a paged, pull-to-refresh list of cards that match a search text and a set of filter chips,
 * fetched by POST from the card list endpoint. onCreate reads the "key" and "searchlist" extras,
 * builds the views, turns every filter option into a preselected chip, and seeds the four
 * comma-joined id buffers before the first request. Typing, pulling and toggling a chip all end in
 * getsearchlist, which reads the shared fields searchkey, index and the four buffers. onsuccess
 * then replaces or appends adapter rows and advances index. A sequence counter, bumped on each
 * page-1 request, lets successful responses from a superseded search be dropped.
 */
package com.cytalin.instantmessage.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.card.activity.ArchivedCardDetailActivity;
import com.cytalin.instantmessage.ui.card.activity.CardDetailActivity;
import com.cytalin.instantmessage.ui.card.entity.CardInfo;
import com.cytalin.instantmessage.ui.my.Response.SearchListResponse;
import com.cytalin.instantmessage.ui.my.Response.SearchSelectedList;
import com.cytalin.instantmessage.ui.my.Response.searchResponse;
import com.cytalin.instantmessage.ui.my.adapter.MySearchListAdapter;
import com.cytalin.instantmessage.ui.my.entity.SearchList;
import com.cytalin.instantmessage.ui.my.view.MyTextView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.FixGridLayout;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.LogUtils;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索任务列表
 */
public class SearchListTaskActivity extends BaseActivity {
    private MySearchListAdapter adapter;
    private PullToRefreshListView listview;
    private String searchkey;
    private TextView text_quexiao;
    private EditText search_edittext;
    private FixGridLayout radiogroup1;
    private searchResponse object;//筛查的选项
    /**
     * Reset to 1 for every new search and incremented by onsuccess after a page is added, so
     * between requests it holds the next page to ask for.
     */
    private int index = 1;//当前页码
    /**
     * Only page-1 requests increment this, so later pages of one search share its value; a
     * successful response whose captured value differs from it is discarded.
     */
    private int searchSeq;//当前搜索序号
    /**
     * Comma-joined option ids sent as request parameters. getsearchkey fills these from the launch
     * extras, and setsearchkey rebuilds them after every chip toggle; an empty buffer sends an
     * empty string.
     */
    private StringBuffer organId = new StringBuffer();
    private StringBuffer cardStatus= new StringBuffer();
    private StringBuffer expireType= new StringBuffer();
    private StringBuffer archive= new StringBuffer();
    /**
     * Options currently selected in each category. It holds the same objects as the lists in
     * object, so the chip listeners can remove an entry by reference.
     */
    private SearchSelectedList search_list;
    /**
     * The calls must stay in this order: ininview finds radiogroup1 before getsearchkey adds chips
     * to it, and getsearchkey fills the id buffers before getsearchlist sends the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchlisttask_activity);
        search_list = new SearchSelectedList();
        searchkey = new String();
        searchkey = getIntent().getStringExtra("key");
        // The caller must supply this extra, because getsearchkey reads it without a null check.
        object = (searchResponse) getIntent().getSerializableExtra("searchlist");
        ininview();
        getsearchkey();
        getsearchlist();
    }

// 初始化
    private void ininview() {
        setActionBarTitle("任务");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchListTaskActivity.this.finish();
            }
        });
        adapter = new MySearchListAdapter(context);
        listview = (PullToRefreshListView) findViewById(R.id.listview);
        text_quexiao = (TextView) findViewById(R.id.text_quexiao);
        search_edittext = (EditText) findViewById(R.id.tv_board_search);
        listview.setAdapter(adapter);
        // BOTH allows pull-down to reload and pull-up to load the next page; onsuccess narrows
        // this to PULL_FROM_START on the last page and restores BOTH on page 1.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        //默认搜索框的值
        search_edittext.setText(searchkey);
        radiogroup1 = (FixGridLayout) findViewById(R.id.radiogroup1);
        //删除搜索框内容
        text_quexiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher below, which hides this button and searches
                // again with an empty key.
                search_edittext.setText("");
            }
        });
        // The watcher is attached after the initial setText, so filling in the passed key does not
        // start a request; every later edit searches again from page 1 on each keystroke.
        search_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchkey=s.toString();
                if (s.length() > 0) {
                    text_quexiao.setVisibility(View.VISIBLE);
                } else {
                    text_quexiao.setVisibility(View.GONE);
                }
                index = 1;
                getsearchlist();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Pull-down resets to page 1. Pull-up keeps index as it is, because onsuccess has already
        // moved it to the page after the last one loaded.
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                index = 1;
                getsearchlist();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                getsearchlist();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CardInfo card = (CardInfo) parent.getAdapter().getItem(position);
                // Only an archive value of exactly "1" opens the archived detail screen; any other
                // value, including null, opens the normal one. Both screens get the card's key id
                // and showMore set to false.
                if ("1".equals(card.getArchive())) {
                    Intent it = new Intent(SearchListTaskActivity.this,ArchivedCardDetailActivity.class);
                    it.putExtra("cardId",card.getKeyId());
                    it.putExtra("showMore",false);
                    startActivity(it);
                }else{
                    Intent it = new Intent(SearchListTaskActivity.this,CardDetailActivity.class);
                    it.putExtra("cardId",card.getKeyId());
                    it.putExtra("showMore",false);
                    startActivity(it);
                }
            }
        });

    }

    //设置选中的筛选条件
    private void getsearchkey() {
        //按责任单位搜索
        if (object.getOrganList() != null && object.getOrganList().size() > 0) {
            // For each option a chip is created already selected; its tag holds the option id and
            // its view id holds the option's index in the category list. Because indices restart
            // at 0 in each category, a view id is only meaningful to that category's listener,
            // which looks the option up by it.
            List<SearchList> list = new ArrayList<>();
            for (int i = 0; i < object.getOrganList().size(); i++) {
                list.add(object.getOrganList().get(i));
                MyTextView textview = new MyTextView(context);
                textview.SetText(object.getOrganList().get(i).getName());
                textview.setTag(object.getOrganList().get(i).getId());
                textview.setId(i);
                textview.setSelected(true);
                textview.setOnClickListener(listener1);
                radiogroup1.addView(textview);
                // No comma follows the last id, so ids 3 and 7 give "3,7".
                if (i == object.getOrganList().size() - 1) {
                    organId.append(object.getOrganList().get(i).getId());
                } else {
                    organId.append(object.getOrganList().get(i).getId() + ",");
                }
            }
            // A new list holding the same option objects, so every option starts out selected and
            // matches its chip.
            search_list.setOrganList(list);

        }
        //根据状态搜索
        if (object.getCardStatusList() != null && object.getCardStatusList().size() > 0) {
            List<SearchList> list = new ArrayList<>();
            for (int i = 0; i < object.getCardStatusList().size(); i++) {
                list.add(object.getCardStatusList().get(i));
                MyTextView textview = new MyTextView(context);
                textview.SetText(object.getCardStatusList().get(i).getName());
                textview.setTag(object.getCardStatusList().get(i).getId());
                textview.setId(i);
                textview.setSelected(true);
                textview.setOnClickListener(listener2);
                radiogroup1.addView(textview);
                if (i == object.getCardStatusList().size() - 1) {
                    cardStatus.append(object.getCardStatusList().get(i).getId());
                } else {
                    cardStatus.append(object.getCardStatusList().get(i).getId() + ",");
                }
            }
            search_list.setCardStatusList(list);
        }

        //根据是否归档搜索
        if (object.getArchiveList() != null && object.getArchiveList().size() > 0) {
            List<SearchList> list = new ArrayList<>();
            for (int i = 0; i < object.getArchiveList().size(); i++) {
                list.add(object.getArchiveList().get(i));
                MyTextView textview = new MyTextView(context);
                textview.SetText(object.getArchiveList().get(i).getName());
                textview.setTag(object.getArchiveList().get(i).getId());
                textview.setId(i);
                textview.setSelected(true);
                textview.setOnClickListener(listener3);
                radiogroup1.addView(textview);
                if (i == object.getArchiveList().size() - 1) {
                    archive.append(object.getArchiveList().get(i).getId());
                } else {
                    archive.append(object.getArchiveList().get(i).getId() + ",");
                }
            }
            search_list.setArchiveList(list);
        }
        //根据超期搜索
        if (object.getExpireTypeList() != null && object.getExpireTypeList().size() > 0) {
            List<SearchList> list = new ArrayList<>();
            for (int i = 0; i < object.getExpireTypeList().size(); i++) {
                list.add(object.getExpireTypeList().get(i));
                MyTextView textview = new MyTextView(context);
                textview.SetText(object.getExpireTypeList().get(i).getName());
                textview.setTag(object.getExpireTypeList().get(i).getId());
                textview.setId(i);
                textview.setSelected(true);
                textview.setOnClickListener(listener4);
                radiogroup1.addView(textview);
                if (i == object.getExpireTypeList().size() - 1) {
                    expireType.append(object.getExpireTypeList().get(i).getId());
                } else {
                    expireType.append(object.getExpireTypeList().get(i).getId() + ",");
                }
            }
            search_list.setExpireTypeList(list);
        }
    }

    //责任单位
    private View.OnClickListener listener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggles the chip: an unselected chip adds the option at its view-id index back to
            // the selection, and a selected one is removed. setsearchkey then rebuilds the
            // parameters and restarts from page 1.
            if (!v.isSelected()) {
                SearchList ordan_list = new SearchList();
                search_list.getOrganList().add(object.getOrganList().get(v.getId()));
                v.setSelected(true);
            } else {
                v.setSelected(false);
                search_list.getOrganList().remove(object.getOrganList().get(v.getId()));
            }
            setsearchkey();
            LogUtils.paintE(true,"map------"+ search_list.toString(),"sdfsdfs");
        }
    };
    //任务状态
    private View.OnClickListener listener2= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!v.isSelected()) {
              // Same toggle as the unit listener, applied to the card status category.
              search_list.getCardStatusList().add(object.getCardStatusList().get(v.getId()));
                v.setSelected(true);
            } else {
                v.setSelected(false);
                search_list.getCardStatusList().remove(object.getCardStatusList().get(v.getId()));
            }
            setsearchkey();
            LogUtils.paintE(true,"map------"+ search_list.toString(),"sdfsdfs");
        }
    };
    //是否归档
    private View.OnClickListener listener3= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!v.isSelected()) {
               // Same toggle, applied to the archive category.
               search_list.getArchiveList().add(object.getArchiveList().get(v.getId()));
                v.setSelected(true);
            } else {
                v.setSelected(false);
                search_list.getArchiveList().remove(object.getArchiveList().get(v.getId()));
            }
            setsearchkey();
            LogUtils.paintE(true,"map------"+ search_list.toString(),"sdfsdfs");
        }
    };
    //是否超期
    private View.OnClickListener listener4= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!v.isSelected()) {
                // Same toggle, applied to the expiry category.
                search_list.getExpireTypeList().add(object.getExpireTypeList().get(v.getId()));
                v.setSelected(true);
            } else {
                v.setSelected(false);
                search_list.getExpireTypeList().remove(object.getExpireTypeList().get(v.getId()));
            }
            setsearchkey();
            LogUtils.paintE(true,"map------"+ search_list.toString(),"sdfsdfs");
        }
    };

  //确定搜索条件后,设置搜索参数
    private void setsearchkey() {
        // New buffers replace the old ones so that no ids from the previous selection remain. A
        // category with no selection leaves its buffer empty.
        organId = new StringBuffer();
        cardStatus= new StringBuffer();
        archive= new StringBuffer();
        expireType= new StringBuffer();
        // Ids follow the order of the selection list, and a re-added option goes to the end. With
        // A, B and C selected, removing A and then adding it back gives "B,C,A".
        if (search_list.getOrganList() != null&& search_list.getOrganList().size() > 0) {
            for (int i = 0; i < search_list.getOrganList().size(); i++) {
                if (i == search_list.getOrganList().size() - 1) {
                    organId.append(search_list.getOrganList().get(i).getId());
                } else {
                    organId.append(search_list.getOrganList().get(i).getId() + ",");
                }
            }
        }
        if (search_list.getCardStatusList() != null&& search_list.getCardStatusList().size() > 0) {
            for (int i = 0; i < search_list.getCardStatusList().size(); i++) {
                if (i == search_list.getCardStatusList().size() - 1) {
                    cardStatus.append(search_list.getCardStatusList().get(i).getId());
                } else {
                    cardStatus.append(search_list.getCardStatusList().get(i).getId() + ",");
                }
            }
        }

        if (search_list.getArchiveList() != null&& search_list.getArchiveList().size() > 0) {
            for (int i = 0; i < search_list.getArchiveList().size(); i++) {
                if (i == search_list.getArchiveList().size() - 1) {
                    archive.append(search_list.getArchiveList().get(i).getId());
                } else {
                    archive.append(search_list.getArchiveList().get(i).getId() + ",");
                }
            }
        }
        if (search_list.getExpireTypeList() != null&& search_list.getExpireTypeList().size() > 0) {
            for (int i = 0; i < search_list.getExpireTypeList().size(); i++) {
                if (i == search_list.getExpireTypeList().size() - 1) {
                    expireType.append(search_list.getExpireTypeList().get(i).getId());
                } else {
                    expireType.append(search_list.getExpireTypeList().get(i).getId() + ",");
                }
            }
        }
        // Starting again at page 1 makes onsuccess clear the old rows instead of appending to
        // them.
        index = 1;
        getsearchlist();
    }
    //搜索请求
    private void getsearchlist() {
        // Each put overwrites any earlier value for that key, and the page number is passed to
        // getPageNum together with the map.
        Map<String,String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("cardName",searchkey);
        params.put("organId",organId.toString());
        params.put("cardStatus",cardStatus.toString());
        params.put("expireType",expireType.toString());
        params.put("archive",archive.toString());
        InstantMessageApplication.getInstance().getPageNum(params, index);
        // A page-1 request starts a new search generation, so successful responses to earlier
        // requests no longer match it.
        if (index == 1) {
            searchSeq++;
        }
        // The sequence and page are captured now, because both fields can change before the
        // asynchronous callback runs.
        final int seq = searchSeq;
        final int requestedPage = index;
        new Request<SearchListResponse>()
                .loadDataPost("/api/card/findUserCardList.json", SearchListResponse.class, null,
                        params, new Request.OnNetWorkListener<SearchListResponse>() {
                            @Override
                            public void onSuccess(SearchListResponse object) {
                                // A stale response only stops the refresh indicator; its rows are
                                // never shown and index is left as it is.
                                if (seq != searchSeq) {
                                    listview.onRefreshComplete();
                                    return;
                                }
                                // index is set back to the page this response answers, so the
                                // page-1 check and the increment in onsuccess work from the
                                // request that was sent.
                                index = requestedPage;
                                onsuccess(object);
                            }
                            @Override
                            public void onError() {
                                // Failures go through onsuccess with null, which only stops the
                                // refresh indicator; no sequence check is made here.
                                onsuccess(null);
                            }
                        });
    }
    //处理请求结果,失败时传入null
    private void onsuccess(SearchListResponse ob) {
        // The refresh indicator is stopped before the validity check, so it ends even for a null
        // or invalid response.
        listview.onRefreshComplete();
        if (ob != null && ob.isVaild()) {
            String page = ob.getPageNum();
            // Missing paging fields default to 1, so such a response counts as a single, final
            // page. Text that is not a number makes parseInt throw.
            if (StringUtils.isEmpty(page)) {
                page = "1";
            }
            int pageNo = Integer.parseInt(page);//当前为第几页
            String pages = ob.getPages();
            if (StringUtils.isEmpty(pages)) {
                pages = "1";
            }
            int pagesCount = Integer.parseInt(pages);//总共有最多页
            // A first page replaces the old rows and turns pull-up back on, which a finished
            // earlier search may have turned off.
            if (index == 1) {
                listview.setMode(PullToRefreshBase.Mode.BOTH);
                adapter.clear();
            }
            //判断是否到了结尾哦
            if (pageNo == pagesCount) {//当前页等于总页数
                listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            // After page 1 loads, index becomes 2, so the next pull-up asks for page 2.
            index++;
            adapter.addData(ob.getCardList());
        }
    }
}
