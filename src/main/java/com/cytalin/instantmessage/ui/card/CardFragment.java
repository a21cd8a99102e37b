/*
 * Shows a paged, pull-to-refresh list of archived cards for one board and list, optionally
 * filtered by a keyword. The board and list ids arrive as fragment arguments from newInstance and
 * are read in onViewCreated, which then triggers the first load. Each load posts to the
 * archived-card endpoint with the current page index. The response either clears the adapter (page
 * 1) or appends to it, and pull-up is disabled on the last page. Pull-down, pull-up and an
 * EventBus event all re-enter archivedcardList, and the shared index field decides which page is
 * fetched.
 */
package com.cytalin.instantmessage.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.adapter.BoardDetailListAdapter;
import com.cytalin.instantmessage.ui.card.activity.ArchivedCardDetailActivity;
import com.cytalin.instantmessage.ui.card.entity.Card;
import com.cytalin.instantmessage.ui.card.response.ArchivedCardResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class CardFragment extends BaseFragment {

    private View rootView;
    private String boardId;
    private String listId;
    private PullToRefreshListView listview_card;
    private BoardDetailListAdapter cardListAdapter;
    private String keyWord;
    /**
     * When true, the next archivedcardList call restarts from page 1; both refresh handlers reset
     * it to false.
     */
    private boolean initPageNo;
    /**
     * Next page to request; it starts at 1 and advances only after a successful response.
     */
    private int index = 1;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public boolean isInitPageNo() {
        return initPageNo;
    }

    public void setInitPageNo(boolean initPageNo) {
        this.initPageNo = initPageNo;
    }

    public static CardFragment newInstance(String boardId, String listId) {
        CardFragment cardFragment = new CardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("boardId", boardId);
        bundle.putString("listId", listId);
        cardFragment.setArguments(bundle);
        return cardFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registered here and unregistered in onDestroy, so events reach the fragment across view
        // recreation.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated view is kept and returned again if the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.archived_card_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();

        // Read after initView, which does not use the ids; the ids must be set before
        // archivedcardList builds its request.
        Bundle bundle = getArguments();
        boardId = bundle.getString("boardId");
        listId = bundle.getString("listId");

        UIHelper.showDialogForLoading(getActivity(), null, false);

        archivedcardList();
    }

    private void initView() {

        listview_card = (PullToRefreshListView) rootView.findViewById(R.id.listview_card);
        listview_card.setMode(PullToRefreshBase.Mode.BOTH);
        cardListAdapter = new BoardDetailListAdapter(getActivity());
        listview_card.setAdapter(cardListAdapter);

        listview_card.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Card archivedCard = (Card) parent.getAdapter().getItem(position);
                if (archivedCard != null) {
                    Intent it = new Intent(getActivity(), ArchivedCardDetailActivity.class);
                    it.putExtra("cardId", archivedCard.getKeyId());
                    it.putExtra("showMore", true);
                    startActivity(it);
                }
            }
        });

        listview_card.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down always restarts at page 1, so the response clears the adapter.
                index = 1;
                initPageNo = false;
                archivedcardList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps index, fetching the page after the last one loaded.
                initPageNo = false;
                archivedcardList();
            }
        });

    }

    public void archivedcardList() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("boardId", boardId);
        params.put("listId", listId);

        // An empty keyword is left out of the request.
        if (!StringUtils.isEmpty(keyWord)) {
            params.put("keyWord", keyWord);
        }

        if (initPageNo) {
            index = 1;
        }

        // The page index goes into params through getPageNum before the request is sent.
        InstantMessageApplication.getInstance().getPageNum(params, index);

        new Request<ArchivedCardResponse>()
                .loadDataPost("/api/card/archivesCard.json", ArchivedCardResponse.class, null, params,
                        new Request.OnNetWorkListener<ArchivedCardResponse>() {

                            @Override
                            public void onSuccess(ArchivedCardResponse object) {
                                archivedcardListSuccess(object);
                            }

                            @Override
                            public void onError() {
                                // Errors take the same path with null, so the spinner and refresh
                                // state still end while index stays put, and a retry asks for the
                                // same page.
                                archivedcardListSuccess(null);
                            }
                        });
    }

    private void archivedcardListSuccess(ArchivedCardResponse object) {
        UIHelper.hideDialogForLoading();

        listview_card.onRefreshComplete();

        // An empty pageNum or pages value counts as 1. With pages "3", loads 1, 2 and 3 advance
        // index to 2, 3 and 4, and the third load switches to PULL_FROM_START.
        if ((object != null) && object.isVaild()) {
            List<Card> archivedCardList = object.getResultList();

            String page = object.getPageNum();
            if (StringUtils.isEmpty(page)) {
                page = "1";
            }
            int pageNo = Integer.parseInt(page);

            String pages = object.getPages();
            if (StringUtils.isEmpty(pages)) {
                pages = "1";
            }
            int pagesCount = Integer.parseInt(pages);

            // A first-page response resets pull-up and clears the adapter before the new cards are
            // added.
            if (index == 1) {
                listview_card.setMode(PullToRefreshBase.Mode.BOTH);
                cardListAdapter.clear();
            }

            // Last page reached: only pull-down refresh remains
            if (pageNo == pagesCount) {
                listview_card.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }

            // Advanced before the cards are added, so the next pull-up asks for the following
            // page.
            index++;
            cardListAdapter.addData(archivedCardList);
        }
    }

    /**
     * The greenrobot EventBus delivers events to a method with this name on the main thread. The
     * matching event reloads from page 1, replacing the list.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("update_archived_card_list".equals(event.getType())) {
            index = 1;
            initPageNo = false;
            archivedcardList();
        }
    }

}
