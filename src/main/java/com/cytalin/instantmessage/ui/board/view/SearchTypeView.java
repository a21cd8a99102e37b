/*
 * Shows a bottom panel for choosing how to filter board cards. A row of three type buttons
 * (member, label, expiry time) swaps, when tapped, to a horizontal member list, a horizontal label
 * list or a strip of six expiry options, and a back arrow returns to the row. Picking an entry
 * reports it to the SetTypeValueListener given at construction as a code ("1" member, "2" label,
 * "3" expiry), an id and a display text. Choosing a type first clears any earlier value through
 * clearParamValue. The owner fills the two lists through setLabelList and setMemList and can reset
 * the panel with hideView.
 */
package com.cytalin.instantmessage.ui.board.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.ui.board.adapter.SearchCardByLabelListAdapter;
import com.cytalin.instantmessage.ui.board.adapter.SearchCardByMembersListAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardLabel;
import com.cytalin.instantmessage.ui.board.entity.BoardMemberEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.horizontalListview.HorizontalListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.List;

public class SearchTypeView extends CoustomBaseView {

    /**
     * Each type button shows one of these two lists or the expiry strip and hides the other two.
     */
    private HorizontalListView listview_label, listview_mems;
    /** 按卡片到期时间搜索 */
    private HorizontalScrollView scrollview_search_expire_time;

    private LinearLayout linear_search_type;

    /**
     * The three type buttons; tv_card_search_expire_time picks the expiry type, while the numbered
     * fields below are the expiry options themselves.
     */
    private TextView tv_card_search_mem, tv_card_search_label, tv_card_search_expire_time;
    /**
     * The six fixed expiry options; each must carry a tag in the layout, because its click reports
     * getTag().toString() as the id and its text as the display value.
     */
    private TextView tv_card_search_expire_time_1;
    private TextView tv_card_search_expire_time_2;
    private TextView tv_card_search_expire_time_3;
    private TextView tv_card_search_expire_time_4;
    private TextView tv_card_search_expire_time_5;
    private TextView tv_card_search_expire_time_6;

    private SearchCardByLabelListAdapter searchCardByLabelListAdapter;
    private SearchCardByMembersListAdapter searchCardByMembersListAdapter;

    private ImageView iv_search_type_back;

    /**
     * Receives picks and clear requests; it may be null, in which case every handler skips the
     * call.
     */
    private SetTypeValueListener setTypeValueListener;

    /**
     * setListener runs right after the base constructor and dereferences the views that initView
     * assigns, so they must already be found by then. myOnClickListener is a field initializer,
     * which Java runs after super returns and before setListener, so it is non-null there. The
     * listener field is assigned last, which works because the handlers read it only when clicked.
     */
    public SearchTypeView(Context context, SetTypeValueListener setTypeValueListener) {
        super(context, R.layout.bottom_board_detail_layout);
        setListener();
        this.setTypeValueListener = setTypeValueListener;
    }

    /**
     * 给标签适配器设置值
     */
    public void setLabelList(List<BoardLabel> labelList) {
        // Clears before adding, so repeated calls replace the label list rather than append to it.
        searchCardByLabelListAdapter.clear();
        searchCardByLabelListAdapter.addData(labelList);
    }
    
    /**
     * 给参数人员适配器设置值
     */
    public void setMemList(List<BoardMemberEntity> memList) {
        // Same replace-not-append order as setLabelList.
        searchCardByMembersListAdapter.clear();
        searchCardByMembersListAdapter.addData(memList);
    }

    @Override
    public void initView() {
        iv_search_type_back = (ImageView) rootView.findViewById(R.id.iv_search_type_back);
        scrollview_search_expire_time = (HorizontalScrollView) rootView
                        .findViewById(R.id.scrollview_search_expire_time);

        linear_search_type = (LinearLayout) rootView.findViewById(R.id.linear_search_type);
        listview_label = (HorizontalListView) rootView.findViewById(R.id.listview_label);
        listview_mems = (HorizontalListView) rootView.findViewById(R.id.listview_mems);

        // The adapters are created here and used by setLabelList and setMemList, so those two
        // methods need initView to have run first.
        searchCardByMembersListAdapter = new SearchCardByMembersListAdapter(context);
        listview_mems.setAdapter(searchCardByMembersListAdapter);
        searchCardByLabelListAdapter = new SearchCardByLabelListAdapter(context);
        listview_label.setAdapter(searchCardByLabelListAdapter);

        tv_card_search_expire_time = (TextView) rootView.findViewById(R.id.tv_card_search_expire_time);

        tv_card_search_expire_time_1 = (TextView) rootView.findViewById(R.id.tv_card_search_expire_time_1);
        tv_card_search_expire_time_2 = (TextView) rootView.findViewById(R.id.tv_card_search_expire_time_2);
        tv_card_search_expire_time_3 = (TextView) rootView.findViewById(R.id.tv_card_search_expire_time_3);
        tv_card_search_expire_time_4 = (TextView) rootView.findViewById(R.id.tv_card_search_expire_time_4);
        tv_card_search_expire_time_5 = (TextView) rootView.findViewById(R.id.tv_card_search_expire_time_5);
        tv_card_search_expire_time_6 = (TextView) rootView.findViewById(R.id.tv_card_search_expire_time_6);

        tv_card_search_label = (TextView) rootView.findViewById(R.id.tv_card_search_label);
        tv_card_search_mem = (TextView) rootView.findViewById(R.id.tv_card_search_mem);

    }

    private void setListener() {
        tv_card_search_mem.setOnClickListener(myOnClickListener);
        tv_card_search_label.setOnClickListener(myOnClickListener);
        iv_search_type_back.setOnClickListener(myOnClickListener);
        tv_card_search_expire_time.setOnClickListener(myOnClickListener);

        tv_card_search_expire_time_1.setOnClickListener(myOnClickListener);
        tv_card_search_expire_time_2.setOnClickListener(myOnClickListener);
        tv_card_search_expire_time_3.setOnClickListener(myOnClickListener);
        tv_card_search_expire_time_4.setOnClickListener(myOnClickListener);
        tv_card_search_expire_time_5.setOnClickListener(myOnClickListener);
        tv_card_search_expire_time_6.setOnClickListener(myOnClickListener);

        // A label pick reports code "2" with the label's key id and a title, falling back to a
        // color name when the title is empty.
        listview_label.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                BoardLabel label = (BoardLabel) parent.getAdapter().getItem(position);
                if (label != null) {
                	String labelAttr = label.getLabelAttr();
                	// An empty attribute is treated as "0".
                	if (StringUtils.isEmpty(labelAttr)) {
						labelAttr = "0";
					}
                	// Shifted down by one before the color lookup: "3" gives 2, and the empty
                	// fallback "0" gives -1. A non-numeric value makes Integer.valueOf throw
                	// NumberFormatException.
                	int attr = Integer.valueOf(labelAttr)-1;
                    String labelTitle = label.getLabelTitle();
                    if (StringUtils.isEmpty(labelTitle)) {
                    	//获取颜色的名称 ,数字为颜色的标识
						labelTitle = InstantMessageApplication.getInstance().getColorNameByArr(context, attr);
					}
                    String labelId = label.getKeyId();
                    if (setTypeValueListener != null) {
                        setTypeValueListener.callBack("2", labelId , labelTitle);
                    }
                }

            }
        });

        // A member pick reports code "1" with the member id and real name; empty or null fields
        // are passed on unchanged.
        listview_mems.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                BoardMemberEntity mem = (BoardMemberEntity) parent.getAdapter().getItem(position);
                if (mem != null) {
                    String realName = mem.getRealName();
                    String memId = mem.getMemberId();
                    if (setTypeValueListener != null) {
                        setTypeValueListener.callBack("1", memId, realName);
                    }
                }
            }
        });
    }

    @Override
    public String getTextString() {
        return null;

    }

    /**
     * 隐藏视图
     */
    public void hideView() {
        // Puts the panel back into the type-chooser state, the same state the back arrow produces.
        // The back arrow, both lists and the expiry strip are hidden.
        iv_search_type_back.setVisibility(View.GONE);
        linear_search_type.setVisibility(View.VISIBLE);

        listview_label.setVisibility(View.GONE);
        listview_mems.setVisibility(View.GONE);
        scrollview_search_expire_time.setVisibility(View.GONE);
    }

    /**
     * A single handler for all ten clickable views, dispatching on view id.
     */
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.tv_card_search_mem:
                // The panel switches only while the chooser row is visible. The back arrow is
                // shown and any earlier chosen value is cleared either way.
                if (linear_search_type.getVisibility() == View.VISIBLE) {
                    linear_search_type.setVisibility(View.GONE);
                    listview_mems.setVisibility(View.VISIBLE);
                    listview_label.setVisibility(View.GONE);
                    scrollview_search_expire_time.setVisibility(View.GONE);
                }
                iv_search_type_back.setVisibility(View.VISIBLE);
                if (setTypeValueListener != null) {
                    setTypeValueListener.clearParamValue();
                }
                break;
            // Same pattern as the member button, showing the label list instead.
            case R.id.tv_card_search_label:
                if (linear_search_type.getVisibility() == View.VISIBLE) {
                    linear_search_type.setVisibility(View.GONE);
                    listview_mems.setVisibility(View.GONE);
                    listview_label.setVisibility(View.VISIBLE);
                    scrollview_search_expire_time.setVisibility(View.GONE);
                }
                iv_search_type_back.setVisibility(View.VISIBLE);
                if (setTypeValueListener != null) {
                    setTypeValueListener.clearParamValue();
                }
                break;

            // Same pattern again, showing the expiry strip.
            case R.id.tv_card_search_expire_time:
                if (linear_search_type.getVisibility() == View.VISIBLE) {
                    linear_search_type.setVisibility(View.GONE);
                    listview_label.setVisibility(View.GONE);
                    listview_mems.setVisibility(View.GONE);
                    scrollview_search_expire_time.setVisibility(View.VISIBLE);
                }
                iv_search_type_back.setVisibility(View.VISIBLE);
                if (setTypeValueListener != null) {
                    setTypeValueListener.clearParamValue();
                }
                break;
            // Returns to the chooser row without clearing the chosen value; only the three type
            // buttons call clearParamValue.
            case R.id.iv_search_type_back:
                iv_search_type_back.setVisibility(View.GONE);
                linear_search_type.setVisibility(View.VISIBLE);
                listview_label.setVisibility(View.GONE);
                listview_mems.setVisibility(View.GONE);
                scrollview_search_expire_time.setVisibility(View.GONE);
                break;
            // Each expiry option reports code "3", its tag as the id and its visible text; a view
            // without a tag would throw NullPointerException at toString.
            case R.id.tv_card_search_expire_time_1:
                if (setTypeValueListener != null) {
                    setTypeValueListener.callBack("3", tv_card_search_expire_time_1.getTag().toString(),
                                    tv_card_search_expire_time_1.getText().toString());
                }
                break;
            case R.id.tv_card_search_expire_time_2:
                if (setTypeValueListener != null) {
                    setTypeValueListener.callBack("3", tv_card_search_expire_time_2.getTag().toString(),
                                    tv_card_search_expire_time_2.getText().toString());
                }
                break;
            case R.id.tv_card_search_expire_time_3:
                if (setTypeValueListener != null) {
                    setTypeValueListener.callBack("3", tv_card_search_expire_time_3.getTag().toString(),
                                    tv_card_search_expire_time_3.getText().toString());
                }
                break;
            case R.id.tv_card_search_expire_time_4:
                if (setTypeValueListener != null) {
                    setTypeValueListener.callBack("3", tv_card_search_expire_time_4.getTag().toString(),
                                    tv_card_search_expire_time_4.getText().toString());
                }
                break;
            case R.id.tv_card_search_expire_time_5:
                if (setTypeValueListener != null) {
                    setTypeValueListener.callBack("3", tv_card_search_expire_time_5.getTag().toString(),
                                    tv_card_search_expire_time_5.getText().toString());
                }
                break;
            case R.id.tv_card_search_expire_time_6:
                if (setTypeValueListener != null) {
                    setTypeValueListener.callBack("3", tv_card_search_expire_time_6.getTag().toString(),
                                    tv_card_search_expire_time_6.getText().toString());
                }
                break;
            default:
                break;
            }

        }

    };

    /**
     * The third argument of callBack carries the display text (label title, member name or option
     * text), not a type code.
     */
    public interface SetTypeValueListener {
        void callBack(String param, String paramId, String type);

        void clearParamValue();
    }

}
