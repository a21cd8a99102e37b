/*
 * Shows the other lists of the board that holds the given item and moves the card into whichever
 * list the user taps. When the view is built, the dialog wires its listeners and posts a
 * board-list request keyed by the item's board id. The response fills the adapter and highlights
 * the item's own list. A tap posts a move request with the chosen list id and the item's key id.
 * On success it broadcasts "update_card_list" on the default EventBus and closes.
 */
package com.cytalin.instantmessage.ui.card.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.adapter.MoveListItemListAdapter;
import com.cytalin.instantmessage.ui.card.entity.CardMoveList;
import com.cytalin.instantmessage.ui.card.entity.ListItemEntity;
import com.cytalin.instantmessage.ui.card.response.MoveCardResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * Centered dialog that holds a single list view; the entity passed in decides both which board is
 * queried and which entry is shown as current.
 */
public class BoardMoveListDialog extends BaseDialog {

    public static final int DIALOG_CREATE_CARD=1000;

    private ImageView iv_back;
    private ListView listview;
    private MoveListItemListAdapter moveListItemListAdapter;
    /**
     * Supplies the board id for the list lookup and the key id sent as priListId and passed to the
     * adapter as the current entry; it must be non-null before initView runs.
     */
    private ListItemEntity item;

    public BoardMoveListDialog(Context activity, Integer mark,ListItemEntity item) {
        // Uses the move-list layout, the gray background style and centered gravity; the two flags
        // are passed straight to BaseDialog.
        super(activity, R.layout.dialog_board_move_list, R.style.gray_bg_style, Gravity.CENTER, false, true);
        this.item = item;
    }

    @Override
    public void initView(View view) {
        listview = (ListView) view.findViewById(R.id.listview);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);

        // The adapter must exist before getMoveList runs, because the response handler clears and
        // refills this same instance.
        moveListItemListAdapter = new MoveListItemListAdapter(mContext);
        listview.setAdapter(moveListItemListAdapter);
        setListener();
        // Loading is started last, after the adapter and listeners are in place.
        getMoveList();
    }

    private void setListener() {

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow closes the dialog and hands null back to the caller as its
                // result.
                tipCloseAndReturn(null);
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the tapped row from the adapter itself; a null entry is ignored, so
                // nothing is sent.
                CardMoveList list = (CardMoveList) parent.getAdapter().getItem(position);
                if(list!=null){
                    moveCardRequest(list.getKeyId());
                }
            }
        });
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        // The window takes three quarters of the screen width, e.g. 1080 px gives (int) 810.0 =
        // 810 px.
        attributes.width= (int) (DisplayUtil.widthPixels * 0.75);
        // The height is half the screen height, e.g. 1920 px gives 960 px.
        attributes.height= (int) (DisplayUtil.heightPixels * 0.5);
        return attributes;
    }

    /**
     * 方法描述：移动卡片
     *
     */
    private void moveCardRequest(String listId){
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("listId",listId);
        // listId is the target list and priListId is the item's key id, the same value marked as
        // current in the list.
        params.put("priListId",item.getKeyId());

        new Request<BaseResponse>().loadDataPost(
                "/api/list/listCardMove.json",
                BaseResponse.class,
                null,
                params,
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onError() {
                        // A network error just closes the dialog, with no message and no event.
                        tipClose();
                    }

                    @Override
                    public void onSuccess(BaseResponse object) {
                        // A null response leaves the dialog open and shows nothing.
                        if (object != null) {
                            if(object.isVaild()){
                                // Subscribers on the default bus receive this tag and can reload
                                // their card lists; it is posted before the dialog closes.
                                EventBus.getDefault().post(new EventBusObject("update_card_list"));
                                tipClose();
                            }else{
                                // An invalid response shows the server message and keeps the
                                // dialog open, so another list can be chosen; mContext must be an
                                // Activity or the cast fails.
                                ToastUtil.getInstance((Activity)mContext).show(object.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 方法描述：获取面板列表
     * @return void
     */
    private void getMoveList(){
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("boardId", item.getBoardId());

        new Request<MoveCardResponse>().loadDataPost(
                "/api/list/boardList.json",
                MoveCardResponse.class,
                null,
                params,
                new Request.OnNetWorkListener<MoveCardResponse>() {
                    @Override
                    public void onError() {
                        // Errors are passed on as null, which ondialogSuccess ignores, so the list
                        // keeps its earlier rows (none on first load).
                        ondialogSuccess(null);
                    }

                    @Override
                    public void onSuccess(MoveCardResponse object) {
                        ondialogSuccess(object);
                    }
                });
    }

    /**
     * 方法描述：获取面板列表事件成功
     * @param object
     */
    private void ondialogSuccess(MoveCardResponse object){
        // Only a non-null, valid response touches the adapter.
        if (object != null&&object.isVaild()) {
            // Clearing first keeps a reload from appending duplicate rows.
            moveListItemListAdapter.clear();
            moveListItemListAdapter.addData(object.getResultList());
            // Marks the row whose id equals the item's key id as the current list.
            moveListItemListAdapter.setCurrentSelected(item.getKeyId());
        }
    }
}
