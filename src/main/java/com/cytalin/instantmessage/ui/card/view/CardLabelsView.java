/*
 * Shows a card's labels in a horizontal list and, for editable cards, opens the label editing
 * screen when any label is tapped. Each call to setData replaces the list contents and installs a
 * fresh click listener.
 */
package com.cytalin.instantmessage.ui.card.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.ui.card.activity.AddLabelActivity;
import com.cytalin.instantmessage.ui.card.adapter.CardDetailLabelListAdapter;
import com.cytalin.instantmessage.ui.card.entity.CardInfo;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.horizontalListview.HorizontalListView;

/**
 * 任务标签
 */
public class CardLabelsView extends LinearLayout {
    private HorizontalListView labelList;
    private CardDetailLabelListAdapter cardLabelListAdapter;

    /**
     * Used when the view is built in code, as CardOtherInfoView does.
     */
    public CardLabelsView(Context context) {
        this(context, null);
    }

    public CardLabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.card_labels_view, this);
        labelList = (HorizontalListView) findViewById(R.id.listview_tag);
        cardLabelListAdapter = new CardDetailLabelListAdapter(context);
        labelList.setAdapter(cardLabelListAdapter);
    }

    /**
     * 设置数据
     *
     * @param card
     */
    public void setData(final CardInfo card) {
        // Clearing first keeps repeated setData calls from adding the labels twice.
        cardLabelListAdapter.clear();
        cardLabelListAdapter.addData(card.getLabelList());
        //添加标签监听
        labelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position,
                                    long id) {
                // The tapped position is ignored: every label opens the same screen, and on
                // read-only cards taps do nothing. The card's keyId goes out as cardHeaderId and
                // its cardId as a separate extra.
                if (card.isEditable()) {
                    Intent it = new Intent(CardLabelsView.this.getContext(),
                            AddLabelActivity.class);
                    it.putExtra("cardHeaderId", card.getKeyId());
                    it.putExtra("cardId", card.getCardId());
                    it.putExtra("boardId", card.getBoardId());
                    CardLabelsView.this.getContext().startActivity(it);
                }
            }
        });
    }

}
