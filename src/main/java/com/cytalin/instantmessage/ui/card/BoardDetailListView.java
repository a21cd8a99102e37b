/*
 * Builds one board column: it inflates a card-list layout, fills a BoardDetailListAdapter from the
 * cards of a ListItemEntity, and wires taps to open a card, rename the list, open the list menu or
 * create a card. All setup runs inside the constructor (onCreateView, initView, resetData,
 * setlistener), so getRootView is ready as soon as newInstance returns. Long-presses on a card or
 * on the title hand this column to the registered drag listeners. Those listeners then use the
 * public helpers (insert, delete, swap, replace, scroll, hit-test, edge checks) to move cards
 * within and between columns. The type string chooses between the card list ("list") and an
 * add-list panel ("add").
 */
package com.cytalin.instantmessage.ui.card;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.ui.board.activity.BoardDetailActivity;
import com.cytalin.instantmessage.ui.board.adapter.BoardDetailListAdapter;
import com.cytalin.instantmessage.ui.card.activity.CardDetailActivity;
import com.cytalin.instantmessage.ui.card.dialog.BoardDetailDialog;
import com.cytalin.instantmessage.ui.card.dialog.CreateCardDialog;
import com.cytalin.instantmessage.ui.card.dialog.EditListTitleDialog;
import com.cytalin.instantmessage.ui.card.entity.Card;
import com.cytalin.instantmessage.ui.card.entity.ListItemEntity;
import com.cytalin.instantmessage.ui.card.view.ListViewTouchXYView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BoardDetailListView {

    /**
     * Fired by a long-press on the list title, with this column's root view and the column itself.
     */
    public interface CreateListDragListener {
        void createListDrag(View rootView, BoardDetailListView boardDetailListView);
    }

    /**
     * Fired by a long-press on a card with its adapter position, the card (carrying touch
     * coordinates when available), the pressed row view and this column.
     */
    public interface CreateCardDragListener {
        void createCardDrag(int position, Card card, View rootView, BoardDetailListView listView);
    }

    private CreateCardDragListener createCardDragListener;
    private CreateListDragListener createListDragListener;

    private String listId;
    private String boardId;
    private String type;
    private Context context;

    private LayoutInflater inflater;

    private ListViewTouchXYView listview_card;
    private BoardDetailListAdapter adapter;
    /**
     * Holds only the cards copied in by the constructor; the edit helpers below change the
     * adapter's list, not this one.
     */
    private List<Card> data = new ArrayList<Card>();
    private View rootView;

    private View view_empty_line;
    private LinearLayout linear_add_card1;
    private TextView tv_list_name;
    private ListItemEntity mlistItem;
    private ImageView iv_list_menu;
    private ImageView iv_list_type;
    private LinearLayout linear_data_view;

    /**
     * A null listItem leaves listId and mlistItem null and data empty; the layout is still
     * inflated, so the column shows its empty line and no title.
     */
    private BoardDetailListView(Context context, ListItemEntity listItem, String boardId, String type) {

        this.inflater = LayoutInflater.from(context);

        this.context = context;

        this.boardId = boardId;

        this.type = type;

        if (listItem != null) {
            this.listId = listItem.getKeyId();

            this.mlistItem = listItem;

            List<Card> cardList = listItem.getCardList();

            if (cardList != null) {
                data.addAll(cardList);
            }
        }

        onCreateView();

    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public View getRootView() {
        return rootView;
    }

    public static BoardDetailListView newInstance(Context context, ListItemEntity listItem, String boardId, String type) {
        return new BoardDetailListView(context, listItem, boardId, type);
    }

    private void onCreateView() {
        // Inflated with no parent, so whoever calls getRootView must add it to a container.
        rootView = inflater.inflate(R.layout.card_list, null);
        initView();

    }

    private void initView() {
        view_empty_line = rootView.findViewById(R.id.view_empty_line);
        iv_list_type = (ImageView) rootView.findViewById(R.id.iv_list_type);
        linear_data_view = (LinearLayout) rootView.findViewById(R.id.linear_data_view);
        linear_add_card1 = (LinearLayout) rootView.findViewById(R.id.linear_add_card1);
        iv_list_menu = (ImageView) rootView.findViewById(R.id.iv_list_menu);
        tv_list_name = (TextView) rootView.findViewById(R.id.tv_list_name);
        RelativeLayout linear_cardlist_root = (RelativeLayout) rootView.findViewById(R.id.linear_cardlist_root);
        LinearLayout include_layout = (LinearLayout) rootView.findViewById(R.id.include_layout);

        listview_card = (ListViewTouchXYView) rootView.findViewById(R.id.listview_card);
        adapter = new BoardDetailListAdapter(context);
        listview_card.setAdapter(adapter);
        // Any other type leaves both sections at their layout visibility.
        if ("list".equals(type)) {
            linear_cardlist_root.setVisibility(View.VISIBLE);
            include_layout.setVisibility(View.GONE);
        }
        else if ("add".equals(type)) {
            linear_cardlist_root.setVisibility(View.GONE);
            include_layout.setVisibility(View.VISIBLE);
            // Cleared first so the include holds exactly one freshly built AddListView.
            include_layout.removeAllViews();
            AddListView addListView = AddListView.newInstance(context, this.boardId);
            include_layout.addView(addListView.getRootView());
        }

        // resetData needs the adapter and views found above, and listeners are attached only after
        // the first fill.
        resetData();

        setlistener();

        // Hide the loading dialog once the layout has been drawn
        if ((mlistItem != null) && (mlistItem.getCardList() != null) && (mlistItem.getCardList().size() > 0)) {
            // With cards the ListView is visible, so its layout pass is awaited; otherwise
            // showListView has hidden it, so the root view's pass is used. Each listener removes
            // itself, so the loading dialog is hidden once.
            listview_card.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    listview_card.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    UIHelper.hideDialogForLoading();
                }
            });
        }
        else {
            getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    getRootView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    UIHelper.hideDialogForLoading();
                }
            });
        }

    }

    /**
     * INVISIBLE rather than GONE keeps the data area's space in the layout while it is hidden.
     */
    public void setInVisibilityView(boolean isShow) {
        if (isShow) {
            linear_data_view.setVisibility(View.VISIBLE);
        }
        else {
            linear_data_view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rebuilds the adapter from data and shows either the list or the empty line. The title and
     * type icon are set only when an entity exists.
     */
    private void resetData() {
        adapter.clear();

        adapter.addData(data);

        showListView();

        if (mlistItem != null) {
            tv_list_name.setText(mlistItem.getTitle());

            String listType = mlistItem.getListType();

            // Five listType codes map to drawables; an empty or unlisted code hides the icon.
            if (!StringUtils.isEmpty(listType)) {
                if ("0".equals(listType)) {
                    iv_list_type.setImageResource(R.drawable.list_type_qita);
                }
                else if ("1001".equals(listType)) {
                    iv_list_type.setImageResource(R.drawable.list_type_daiban);
                }
                else if ("1002".equals(listType)) {
                    iv_list_type.setImageResource(R.drawable.list_type_jinxingzhong);
                }
                else if ("1003".equals(listType)) {
                    iv_list_type.setImageResource(R.drawable.list_type_yiwancheng);
                }
                else if ("1004".equals(listType)) {
                    iv_list_type.setImageResource(R.drawable.list_type_hang);
                }
                else {
                    iv_list_type.setVisibility(View.GONE);
                }
            }
            else {
                iv_list_type.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The edit helpers below do not call this, so callers re-run it after inserts or deletes that
     * cross zero cards.
     */
    public void showListView() {
        if (adapter.getCount() > 0) {
            listview_card.setVisibility(View.VISIBLE);
            view_empty_line.setVisibility(View.GONE);
        }
        else {
            view_empty_line.setVisibility(View.VISIBLE);
            listview_card.setVisibility(View.GONE);
        }
    }

    private void setlistener() {
        listview_card.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // Without a drag listener a long-press does nothing here.
                if (createCardDragListener != null) {
                    Card card = (Card) parent.getAdapter().getItem(position);
                    if (card != null) {

                        // Coordinates are copied onto the card only when touchXy returns exactly
                        // two values.
                        int[] xy = listview_card.touchXy();
                        if (xy.length == 2) {
                            card.setTouchX(xy[0]);
                            card.setTouchY(xy[1]);
                        }
                        createCardDragListener.createCardDrag(position, card, view, BoardDetailListView.this);
                    }
                }

                // Returning false reports the long press as not consumed.
                return false;

            }
        });

        listview_card.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Card card = (Card) parent.getAdapter().getItem(position);
                if (card != null) {
                    Intent it = new Intent(context, CardDetailActivity.class);
                    it.putExtra("cardId", card.getKeyId());
                    it.putExtra("showMore", true);
                    context.startActivity(it);
                }
            }
        });

        tv_list_name.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View arg0) {

                // Returning true below consumes the long press, so releasing it does not also open
                // the title editor.
                if (createListDragListener != null) {
                    createListDragListener.createListDrag(rootView, BoardDetailListView.this);
                }

                return true;
            }
        });

        iv_list_menu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boarddetaildialog();
            }
        });

        linear_add_card1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The static flag is set back to true in the dismiss listener below.
                BoardDetailActivity.showSearchType = false;
                CreateCardDialog createCardDialog = new CreateCardDialog(context, boardId, listId, null);
                createCardDialog.tipShow(null);

                createCardDialog.touchOutSideClose(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        BoardDetailActivity.showSearchType = true;
                        // The cast requires context to be an Activity. The soft keyboard is hidden
                        // on whatever view holds focus after the dialog closes.
                        View v = ((Activity) context).getCurrentFocus();// 得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
                        if (v != null) {
                            InstantMessageApplication.getInstance().hideSoftKeyboard(v);
                        }
                    }
                });
            }
        });

        tv_list_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                BoardDetailActivity.showSearchType = false;

                EditListTitleDialog editList = new EditListTitleDialog(context, mlistItem);
                // The callback gets the new title as a String and updates only the TextView, not
                // mlistItem.
                editList.tipShow(new BaseDialog.TipCallBack() {

                    @Override
                    public void tipCallBack(Object obj) {
                        String title = (String) obj;
                        tv_list_name.setText(title);
                    }

                });

                editList.touchOutSideClose(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface arg0) {

                        BoardDetailActivity.showSearchType = true;
                        View v = ((Activity) context).getCurrentFocus();// 得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
                        if (v != null) {
                            InstantMessageApplication.getInstance().hideSoftKeyboard(v);
                        }
                    }
                });
            }
        });

    }

    /**
     * Opens the list menu dialog for this column's entity; no result is handled here.
     */
    private void boarddetaildialog() {
        BoardDetailDialog boardDetailDialog = new BoardDetailDialog(context, mlistItem);
        boardDetailDialog.tipShow(null);
    }

    public void setCreateCardDragListener(CreateCardDragListener createCardDragListener) {
        this.createCardDragListener = createCardDragListener;
    }

    public void setCreateListDragListener(CreateListDragListener createListDragListener) {
        this.createListDragListener = createListDragListener;
    }

    /**
     * Swaps in the adapter's own list and redraws just the two rows. Indices outside the list make
     * Collections.swap throw IndexOutOfBoundsException.
     */
    public void swapData(int srcIndex, int targetIndex) {
        Collections.swap(adapter.getList(), srcIndex, targetIndex);
        adapter.updateSingleRow(listview_card, srcIndex);
        adapter.updateSingleRow(listview_card, targetIndex);
    }

    public int getPosition(Card card) {
        return adapter.getPosition(card);
    }

    /**
     * A position equal to the count appends. With 3 cards, position 3 adds at the end and position
     * 4 is ignored without error.
     */
    public void addData(int position, Card card) {
        if (position >= 0 && position <= adapter.getCount()) {
            adapter.addData(position, card);
        }
    }

    /**
     * Positions at or past the count are ignored.
     */
    public void deleteByPosition(int position) {
        if (position < adapter.getCount()) {
            adapter.delete(position);
        }
    }

    public void deleteByEntity(Card card) {
        adapter.deleteObj(card);
    }

    /**
     * Stores the card at the slot and redraws only that row.
     */
    public void replaceData(int position, Card card) {
        adapter.setData(position, card);
        adapter.updateSingleRow(listview_card, position);
    }

    public void listViewSelection(int index) {
        listview_card.setSelection(index);
    }

    /**
     * Returns the Y coordinate of the ListView's top edge on screen, taken from the second element
     * filled by getLocationOnScreen.
     */
    public int listViewHeightRelation() {
        int[] currentDragedLocation = new int[2];
        listview_card.getLocationOnScreen(currentDragedLocation);

        // 此时current[1]即为我们当前listView相对屏幕的Y轴坐标;
        int listviewRelationScreenHeight = currentDragedLocation[1];

        Log.i("trertrew", "  current[0] = " + currentDragedLocation[0] + "    current[1] = " + currentDragedLocation[1]);

        return listviewRelationScreenHeight;
    }

    public void listViewSmoothScrollBy(int distance, int duration) {
        listview_card.smoothScrollBy(distance, duration);
    }

    /**
     * Hit-tests at a fixed x of 100 in the ListView's own coordinates. It returns
     * AdapterView.INVALID_POSITION when no row lies at y.
     */
    public int listViewPointToPosition(int y) {
        return listview_card.pointToPosition(100, y);
    }

    /**
     * getChildAt indexes only on-screen rows, so the first visible position is subtracted. With
     * row 5 first on screen, position 7 gives child 2; an off-screen position yields null.
     */
    public View listViewGetView(int position) {
        return listview_card.getChildAt(position - listview_card.getFirstVisiblePosition());
    }

    /**
     * Only true when row 0 is showing and its top sits exactly at 0; a column with no cards gives
     * false.
     */
    public boolean isListViewReachTopEdge() {
        boolean result = false;
        if (listview_card.getFirstVisiblePosition() == 0) {
            View topChildView = listview_card.getChildAt(0);
            result = (topChildView != null) && (topChildView.getTop() == 0);
        }
        return result;
    }

    /**
     * True only when the last card is on screen and its bottom fits within the ListView's height.
     */
    public boolean isListViewReachBottomEdge() {
        boolean result = false;
        // The subtraction turns the adapter position into an on-screen child index. If it finds no
        // child, the null check below makes the result false.
        if (listview_card.getLastVisiblePosition() == (listview_card.getCount() - 1)) {
            View bottomChildView = listview_card.getChildAt(listview_card.getLastVisiblePosition() - listview_card.getFirstVisiblePosition());
            result = (bottomChildView != null) && (listview_card.getHeight() >= bottomChildView.getBottom());
        }
        return result;
    }

    /**
     * Counts the adapter's cards, which reflect every insert and delete made through the helpers
     * above.
     */
    public int listCount() {
        return adapter.getCount();
    }
}
