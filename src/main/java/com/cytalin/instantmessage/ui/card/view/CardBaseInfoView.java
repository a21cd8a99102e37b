/*
 * Shows a card's creator, creation time, board and list as read-only labels, and its title and
 * description as editable fields that save themselves to the server when they lose focus. Each
 * field's text watcher is attached only while that field has focus. An edit with non-empty text
 * tags the field, cuts it to the length limit and records the field name in paramKey, which both
 * fields share. Losing focus with the tag set clears the tag and calls updateCard, which posts the
 * card id plus that one field. Tapping the board or list label opens the board screen and finishes
 * the host, which must be an Activity, as the toasts and focus calls also need.
 */
package com.cytalin.instantmessage.ui.card.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.easemob.chatuidemo.widget.CoustomEditText;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.AppConstant;
import com.cytalin.instantmessage.ui.board.activity.BoardDetailActivity;
import com.cytalin.instantmessage.ui.card.entity.CardInfo;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

/**
 * 任务基本信息
 */
public class CardBaseInfoView extends LinearLayout {
    private TextView tv_card_create_by;//卡片创建者
    private TextView tv_card_create_time;//卡片创建时间
    private TextView tv_card_board_name;//工作板名字（属于那个项目）
    private TextView tv_card_board_list;//列表名字（属于那个列表）
    private CoustomEditText tv_card_title;//卡片标题
    private CoustomEditText tv_card_desc;//卡片描述
    /**
     * Set by setData; goCardListActivity does nothing while it is null, and updateCard reads its
     * id.
     */
    private CardInfo card;
    /**
     * Name of the field updateCard sends. It is null until the first edit and is shared by the
     * title and description handlers, so each focus-loss branch sets it again just before saving.
     */
    private String paramKey;

    public CardBaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated and the listeners wired here, before any card is known; setData
        // fills in the content later.
        initView(context);
    }

    private void initView(Context context) {
        inflate(getContext(), R.layout.card_base_info_view, this);
        tv_card_create_by = (TextView) findViewById(R.id.tv_card_create_by);
        tv_card_create_time = (TextView) findViewById(R.id.tv_card_create_time);
        tv_card_board_name = (TextView) findViewById(R.id.tv_card_board_name);
        tv_card_board_list = (TextView) findViewById(R.id.tv_card_board_list);
        tv_card_title = (CoustomEditText) findViewById(R.id.tv_card_title);
        tv_card_desc = (CoustomEditText) findViewById(R.id.tv_card_desc);
        // Must follow the findViewById calls, since it registers listeners on those views.
        setListener();
    }

    /**
     * The watchers are attached only while a field has focus, so these setText calls do not tag
     * the fields as edited unless one is focused at the time. Showing a card therefore does not
     * trigger a save.
     */
    public void setData(CardInfo card) {
        this.card = card;
        tv_card_title.setText(card.getCardName());
        String cardDesc = this.card.getCardDesc();
        tv_card_desc.setText(cardDesc);
        tv_card_board_name.setText("工作板:" + card.getBoardName());
        tv_card_board_list.setText("列表:" + card.getListName());
        tv_card_create_by.setText("创建者:" + card.getCreateName());
        tv_card_create_time.setText("创建时间:" + card.getCreateTime());
    }

    private void setListener() {
        // The board name and list labels both lead to the same board screen.
        tv_card_board_name.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goCardListActivity();
            }
        });
        tv_card_board_list.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goCardListActivity();
            }
        });

        //监听卡片名字输入变化
        TextWatcher updateCardNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs on each change while the title has focus. Empty text does not set the tag, so
            // clearing the title alone sends nothing, and updateCard rejects an empty value
            // anyway.
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !StringUtils.isEmpty(s.toString())) {
                    tv_card_title.setTag("updateCardName");
                    int size = s.toString().length();
                    // With a limit of 20, pasting 23 characters makes setText write the first 20.
                    // That re-enters this method with length 20, which passes the check, and the
                    // cursor is then placed at 20, the end of the text.
                    if (size > AppConstant.CARD_NAME_SIZE) {//超过最大文本长度
                        tv_card_title.setText(s.toString().subSequence(0, AppConstant.CARD_NAME_SIZE));
                        tv_card_title.setSelection(AppConstant.CARD_NAME_SIZE);
                        ToastUtil.getInstance((Activity) getContext()).show(R.string.card_name_size);
                    }
                    paramKey = "cardName";
                }
            }
        };
        // Adding the watcher on focus and removing it on blur keeps text set from code outside
        // editing from counting as an edit. The blur branch is where the save happens.
        tv_card_title.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText et = (EditText) v;
                if (hasFocus) {
                    et.addTextChangedListener(updateCardNameWatcher);
                } else {
                    et.removeTextChangedListener(updateCardNameWatcher);
                    // The tag is reset before saving, so leaving the field again without typing
                    // does not resend the same value unless the save failed on the network.
                    if ("updateCardName".equals(et.getTag())) {
                        tv_card_title.setTag("");
                        // A retry may follow an edit of the description, so the key is set again.
                        paramKey = "cardName";
                        updateCard(tv_card_title.getText().toString());
                    }
                }
            }
        });
        // Clearing whatever view has focus sends this field through the focus-loss branch above,
        // which saves a tagged edit.
        tv_card_title.setEditTextCallBack(new CoustomEditText.EditTextCallBack() {
            @Override
            public void callBack() {
                View view = ((Activity) getContext()).getCurrentFocus();
                if (view != null) {
                    view.clearFocus();
                }
            }
        });
        //监听卡片描述输入变化
        TextWatcher updateCardDescWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Same as the title watcher, with the description limit, toast and tag.
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !StringUtils.isEmpty(s.toString())) {
                    tv_card_desc.setTag("updateCardDesc");
                    int size = s.toString().length();
                    if (size > AppConstant.CARD_DESC_SIZE) {//超过最大文本长度
                        tv_card_desc.setText(s.toString().subSequence(0, AppConstant.CARD_DESC_SIZE));
                        tv_card_desc.setSelection(AppConstant.CARD_DESC_SIZE);
                        ToastUtil.getInstance((Activity) getContext()).show(R.string.card_desc_size);
                    }
                    paramKey = "cardDesc";
                }
            }
        };
        // Mirrors the title handler: it saves on blur only when the description carries its edit
        // tag.
        tv_card_desc.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText et = (EditText) v;
                if (hasFocus) {
                    et.addTextChangedListener(updateCardDescWatcher);
                } else {
                    et.removeTextChangedListener(updateCardDescWatcher);
                    if ("updateCardDesc".equals(et.getTag())) {
                        tv_card_desc.setTag("");
                        paramKey = "cardDesc";
                        updateCard(tv_card_desc.getText().toString());
                    }
                }
            }
        });
        tv_card_desc.setEditTextCallBack(new CoustomEditText.EditTextCallBack() {
            @Override
            public void callBack() {
                View view = ((Activity) getContext()).getCurrentFocus();
                if (view != null) {
                    view.clearFocus();
                }
            }
        });
    }

    /**
     * 跳转到卡片列表
     */
    private void goCardListActivity() {
        // Taps before setData do nothing.
        if (card != null) {
            Intent it = new Intent(this.getContext(), BoardDetailActivity.class);
            it.putExtra("boardId", card.getBoardId());
            it.putExtra("boardName", card.getBoardName());
            it.putExtra("listId", card.getListId());
            it.putExtra("cardId", card.getKeyId());
            // The host activity is finished right after the board screen starts, so back does not
            // return to this card.
            this.getContext().startActivity(it);
            ((Activity) getContext()).finish();
        }
    }

    /**
     * 修改卡片基本信息
     */
    private void updateCard(String str) {
        // Only the card id and the single edited field are sent. Server-reported failures show a
        // toast. Network errors show a toast and mark the field as edited again so the next focus
        // loss retries. Success gives no feedback here, and the local card object is not changed.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // Empty text or a null paramKey sends nothing; the id comes from card, so setData must
        // have run first.
        if (!StringUtils.isEmpty(str) && !StringUtils.isEmpty(paramKey)) {
            // paramKey is copied because another field's edit may overwrite it before the response
            // arrives, and onError needs to know which field to tag again.
            final String key = paramKey;
            params.put("id", card.getKeyId());
            params.put(paramKey, str);
            new Request<BaseResponse>()
                    .loadDataPost(
                            "/api/card/cardUpdate.json",
                            BaseResponse.class,
                            null,
                            params,
                            new Request.OnNetWorkListener<BaseResponse>() {

                                @Override
                                public void onSuccess(BaseResponse object) {
                                    // A null response and a valid one both end without any
                                    // message.
                                    if (object != null) {
                                        if (!object.isVaild()) {//失败提示
                                            ToastUtil.getInstance((Activity) getContext()).show(object.getMsg());
                                        }
                                    }
                                }

                                @Override
                                public void onError() {
                                    // Restoring the tag makes the next focus loss of that field
                                    // send its current text again.
                                    if ("cardName".equals(key)) {
                                        tv_card_title.setTag("updateCardName");
                                    } else if ("cardDesc".equals(key)) {
                                        tv_card_desc.setTag("updateCardDesc");
                                    }
                                    ToastUtil.getInstance((Activity) getContext()).show("网络异常，修改失败");
                                }
                            });
        }
    }

    /**
     * Returns the title field itself, so callers can act on it directly; text set while it has
     * focus passes through the watcher.
     */
    public EditText getCardTitleEdit() {
        return tv_card_title;
    }

    public EditText getCardDescEdit() {
        return tv_card_desc;
    }

}
