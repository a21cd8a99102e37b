/*
 * Lets the user pick a board type from a list fetched from the server, and hands the choice back
 * to the calling activity as a result. onCreate reads the caller's current "typeValue" extra,
 * builds the list, then requests the types. The response fills the adapter and marks the entry
 * that matches that value. A tap replaces typeValue and typeLabel with the tapped entity's values
 * and returns both as extras with RESULT_OK before closing.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.adapter.BoardTypeListAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardTypeEntity;
import com.cytalin.instantmessage.ui.board.response.BoardTypeResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.Map;

/**看板类型
 *
 */
public class BoardTypeListActivity extends BaseActivity {

    /**
     * Pull-to-refresh list used as a plain list: initView disables its pull modes, so the types
     * load only once per screen.
     */
    private PullToRefreshListView listview_boardtypelist;

    private BoardTypeListAdapter boardTypeListAdapter;

    //类型的value
    private String typeValue;
    //类型label
    private String typeLabel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boardtype_list_layout);
        setImmergeState();
        initView();
        // Read before getBoardTypeList is called, so the value is in place when boardlistSuccess
        // marks the selected entry; a missing extra leaves it null.
        typeValue = getIntent().getStringExtra("typeValue");
        getBoardTypeList();
    }

    private void initView() {
        setActionBarTitle(R.string.board_type);
        listview_boardtypelist = (PullToRefreshListView) findViewById(R.id.listview_boardtypelist);
        listview_boardtypelist.setMode(PullToRefreshBase.Mode.DISABLED);
        boardTypeListAdapter = new BoardTypeListAdapter(this);
        listview_boardtypelist.setAdapter(boardTypeListAdapter);

        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listview_boardtypelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The entity comes from the parent view's adapter at the tapped position, so the
                // cast relies on that adapter handing out BoardTypeEntity items.
                BoardTypeEntity type = (BoardTypeEntity) parent.getAdapter().getItem(position);
                typeValue = type.getValue();
                typeLabel = type.getLabel();
                intentWithData();
            }
        });
    }

    /**
     * The chosen value goes back under the same "typeValue" key the caller supplied as input, with
     * the label added as "typeLabel"; finish runs right after setResult, so one tap both chooses
     * and confirms.
     */
    private void intentWithData() {
        Intent it = new Intent();
        it.putExtra("typeValue",typeValue);
        it.putExtra("typeLabel", typeLabel);
        setResult(RESULT_OK,it);
        finish();
    }

    private void getBoardTypeList() {
        // The request parameters start from the application's shared params map, and no fields are
        // added for this call.
        Map<String,String> params = InstantMessageApplication.instance.getParams_2();
        new Request<BoardTypeResponse>()
                .loadDataPost("/api/dict/listBoardType.json", BoardTypeResponse.class, null, params, new Request.OnNetWorkListener<BoardTypeResponse>() {
                    @Override
                    public void onSuccess(BoardTypeResponse object) {
                        boardlistSuccess(object);
                    }

                    @Override
                    public void onError() {
                        // A failed request is routed into the success handler with null. That
                        // handler ignores null, so the list keeps whatever it showed, which is
                        // empty on first load; the user is told that loading failed.
                        boardlistSuccess(null);
                        ToastUtil.getInstance(BoardTypeListActivity.this).show("加载失败");
                    }
                });
    }

    private void boardlistSuccess(BoardTypeResponse object) {
        if (null!=object){
            // Clearing before adding replaces the list rather than appending to it.
            // setCurrentSelected runs after the new data is in, so the adapter can match typeValue
            // against the fresh entries.
            boardTypeListAdapter.clear();
            boardTypeListAdapter.addData(object.getResultList());
            boardTypeListAdapter.setCurrentSelected(typeValue);
        }
    }
}
