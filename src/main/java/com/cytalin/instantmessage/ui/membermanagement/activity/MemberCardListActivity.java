/*
 * Shows one member's task cards. onCreate opens a loading dialog, copies the launch intent's
 * string extras into fields, then calls initView. initView builds a MemCardListView, puts its root
 * view into the linear_mem_cards container, gives it the summary values and then starts the list
 * query with the remaining values.
 */
package com.cytalin.instantmessage.ui.membermanagement.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.membermanagement.view.MemCardListView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

/**
 * 人员任务数
 *
 */
public class MemberCardListActivity extends BaseActivity {

    private LinearLayout linear_mem_cards;
    private MemCardListView memCardListView;

    private String strDate;
    private String type;
    private String memberId;
    private String boardId;
    private String cardCount;
    private String usedTime;
    private String memPhoto;
    private String memName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mem_cardlist_layout);
        UIHelper.showDialogForLoading(this, "", true);
        // Each extra is read as a String, and an extra missing from the intent leaves its field
        // null. The null is then passed on as it stands to the card list view.
        strDate = getIntent().getStringExtra("strDate");
        type = getIntent().getStringExtra("type");
        memberId = getIntent().getStringExtra("memberId");
        boardId = getIntent().getStringExtra("boardId");
        cardCount = getIntent().getStringExtra("cardCount");
        usedTime = getIntent().getStringExtra("usedTime");
        memPhoto = getIntent().getStringExtra("memPhoto");
        memName = getIntent().getStringExtra("memName");
        initView();
    }

    private void initView() {
        setActionBarTitle("人员任务");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linear_mem_cards = (LinearLayout) findViewById(R.id.linear_mem_cards);
        memCardListView = new MemCardListView(this);
        // Clearing the container first leaves the card list view as its only child, whatever the
        // layout put there.
        linear_mem_cards.removeAllViews();
        linear_mem_cards.addView(memCardListView.getRootView());
        // The header values are set before getMemCardList is called. strDate, type, memberId and
        // boardId are used only as the query for the list.
        memCardListView.setCardInfo(cardCount, usedTime, memPhoto, memName);
        memCardListView.getMemCardList(strDate, type, memberId, boardId);
    }
}
