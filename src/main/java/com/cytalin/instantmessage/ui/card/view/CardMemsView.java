/*
 * Shows a card's members in a horizontal list, with an arrow that appears when the list is wider
 * than the space available. On an editable card, tapping the list opens the address book to add
 * members. setData fills the adapter and rebuilds allCardMemIds, which addCardMem hands to the
 * application before starting the address book.
 */
package com.cytalin.instantmessage.ui.card.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.ui.addressbook.AddressBookActivity;
import com.cytalin.instantmessage.ui.card.adapter.CardMembersListAdapter;
import com.cytalin.instantmessage.ui.card.entity.CardInfo;
import com.cytalin.instantmessage.ui.card.entity.Member;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.horizontalListview.HorizontalListView;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务成员
 */
public class CardMemsView extends LinearLayout {
    private HorizontalListView listview_member;
    private CardMembersListAdapter cardMembersListAdapter;
    private ImageView iv_mem_arrow;
    private CardInfo card;
    /**
     * Rebuilt on each setData, with the creator entry first and then each member id in list order.
     */
    private List<String> allCardMemIds = new ArrayList<>();

    public CardMemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CardMemsView(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        inflate(context, R.layout.card_mems_view, this);
        listview_member = (HorizontalListView) findViewById(R.id.listview_member);
        iv_mem_arrow = (ImageView) findViewById(R.id.iv_mem_arrow);
        cardMembersListAdapter = new CardMembersListAdapter(context);
        listview_member.setAdapter(cardMembersListAdapter);
    }

    /**
     * 设置卡片成员数据
     *
     * @param card
     */
    public void setData(final CardInfo card) {
        this.card = card;
        cardMembersListAdapter.clear();
        cardMembersListAdapter.addData(card.getMemberList());
        // Clearing first keeps ids from a previous card out of the list.
        allCardMemIds.clear();
        for (Member mem : card.getMemberList()) {
            allCardMemIds.add(mem.getMemberId());
        }
        // Added after the loop at index 0, as the text createId followed by the creator's id.
        allCardMemIds.add(0, "createId" + card.getCreateId());
        // Each member is counted as one dimension wide, and the space as the screen width minus
        // one more. With that dimension at 150 px on a 1080 px screen the space is 930: 7 members
        // need 1050, so the arrow shows, while 6 need 900 and it hides.
        int widthXY = DisplayUtil.getDimen(getContext(), R.dimen.DIMEN_50DP);
        int len = widthXY * cardMembersListAdapter.getCount();
        int memberListwidth = DisplayUtil.widthPixels - DisplayUtil.getDimen(getContext(), R.dimen.DIMEN_50DP);
        if (len > memberListwidth) {
            iv_mem_arrow.setVisibility(View.VISIBLE);
        } else {
            iv_mem_arrow.setVisibility(View.GONE);
        }
        listview_member.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Any item tap on an editable card opens the add-member screen; the position is
                // not used.
                if (card.isEditable()) {
                    addCardMem();
                }
            }
        });
    }

    /**
     * 添加成员
     */
    private void addCardMem() {
        //调到添加成员界面
        Intent itAddMem = new Intent(getContext(), AddressBookActivity.class);
        itAddMem.putExtra("paramKey", "cardId");
        itAddMem.putExtra("paramValue", card.getCardId());
        itAddMem.putExtra("boardBelong", card.getBoardBelong());
        itAddMem.putExtra("cardHeaderId", card.getKeyId());
        itAddMem.putExtra("boardid", card.getBoardId());
        // The list goes through a static field rather than the intent. It is the same object this
        // view keeps, so a later setData clears and refills what the field holds.
        InstantMessageApplication.allCardMem = allCardMemIds;
        getContext().startActivity(itAddMem);
    }
}
