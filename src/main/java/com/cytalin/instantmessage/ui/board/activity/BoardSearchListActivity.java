/*
 * Searches announcements as the user types and opens the detail screen for a tapped result. Each
 * text change with non-empty text shows the list and posts the whole current text as "keyWord";
 * empty text hides the list without sending a request. A successful reply is used only if its
 * keyword still equals the search box text, so replies that arrive late cannot overwrite newer
 * results. A valid current reply replaces the adapter contents, while any error shows a toast.
 * Tapping a row starts BoardDetailActivity, and this screen stays beneath it.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.adapter.BoardSearchListAdapter;
import com.cytalin.instantmessage.ui.board.entity.SearchBoardEntity;
import com.cytalin.instantmessage.ui.board.response.SearchBoardResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

/**
 * @Description:公告搜索界面
 */
public class BoardSearchListActivity extends BaseActivity {

    private TextView tv_search_cancel;
    private EditText edit_search_board;
    private ListView listview_board_search;
    private BoardSearchListAdapter boardSearchListAdapter;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.board_search_layout);

        initView();
        setListener();
    }

    /**
     * @Description:初始化布局
     */
    private void initView() {
        tv_search_cancel = (TextView) findViewById(R.id.tv_search_cancel);
        edit_search_board = (EditText) findViewById(R.id.edit_search_board);
        listview_board_search = (ListView) findViewById(R.id.listview_board_search);

        //公告搜索适配器
        boardSearchListAdapter = new BoardSearchListAdapter(this);
        listview_board_search.setAdapter(boardSearchListAdapter);
    }

    /**
     * @Description:设置控件的监听
     */
    private void setListener() {
        //搜索的取消
        tv_search_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Closes the search screen without returning anything.
                finish();
            }
        });

        //搜索的item点击事件
        listview_board_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Each adapter item is expected to be a SearchBoardEntity.
                SearchBoardEntity board = (SearchBoardEntity) parent
                        .getAdapter().getItem(position);

                Intent it = new Intent();
                it.setClass(BoardSearchListActivity.this,
                        BoardDetailActivity.class);
                // The detail screen receives the announcement's key id and title under "boardId"
                // and "boardName".
                it.putExtra("boardId", board.getKeyId());
                it.putExtra("boardName", board.getTitle());
                BoardSearchListActivity.this.startActivity(it);
            }
        });

        edit_search_board.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every change sends its own request; typing "abc" sends three requests, for "a",
                // "ab" and "abc".
                if (!StringUtils.isEmpty(edit_search_board.getText().toString())) {
                    listview_board_search.setVisibility(View.VISIBLE);
                    searchBoardList(edit_search_board.getText().toString());
                } else {
                    // Only the list's visibility changes here, not its contents, so old results
                    // reappear when typing resumes and stay until a new reply replaces them.
                    listview_board_search.setVisibility(View.GONE);
                }
            }

            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * @Description:搜索公告
     */
    private void searchBoardList(final String keyWord) {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // The keyword is added to the map obtained from getParams_2, which then serves as the
        // request body.
        params.put("keyWord", keyWord);
        //公告搜索接口
        Request<SearchBoardResponse> request = new Request<>();
        request.loadDataPost("/api/board/boardSearch.json", SearchBoardResponse.class, null, params, new Request.OnNetWorkListener<SearchBoardResponse>() {
            @Override
            public void onSuccess(SearchBoardResponse object) {
                // A response for a keyword that no longer matches the search box is ignored.
                if (!keyWord.equals(edit_search_board.getText().toString())) {
                    return;
                }
                searchBoardlistSuccess(object);
            }

            @Override
            public void onError() {
                // Errors are not checked against the current keyword, so a failure from any
                // earlier request still shows the toast.
                searchBoardlistSuccess(null);
            }

        });
    }

    /**
     * @Description:搜索公告成功
     */
    private void searchBoardlistSuccess(SearchBoardResponse object) {
        if (object == null) {
            ToastUtil.getInstance(this).show("获取数据失败");
        } else {
            // When isVaild is false, the list keeps its previous results and no toast is shown.
            if (object.isVaild()) {
                // Clearing before adding makes the list hold only the latest matching results.
                boardSearchListAdapter.clear();
                boardSearchListAdapter.addData(object.getResultList());
            }
        }
    }
}
