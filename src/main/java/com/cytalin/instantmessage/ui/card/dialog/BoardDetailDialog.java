/*
 * Centered menu of actions for one board list (ListItemEntity): move the list, move its cards,
 * copy, archive the list, archive its cards, and delete. The two move actions hide this dialog,
 * open a child dialog, and show this one again when the child calls back. The four server actions
 * each post the list's key id to an endpoint and, on a valid response, post an "update_card_list"
 * EventBus event so subscribers can refresh. Delete first goes through a HintDialog.
 */
package com.cytalin.instantmessage.ui.card.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.base.HintDialog;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.card.entity.ListItemEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class BoardDetailDialog extends BaseDialog {
    private TextView tv_title, tv_move_list, tv_move_card, tv_copy, tv_archive, tv_archive_card, tv_delete;
    private ListItemEntity listItem;

    public BoardDetailDialog(Context context, ListItemEntity listItem) {
        super(context, R.layout.dialog_boarddetail, R.style.gray_bg_style, Gravity.CENTER, false, true);
        this.listItem = listItem;
    }

    @Override
    public void initView(View view) {
        tv_delete = (TextView) view.findViewById(R.id.tv_delete);
        tv_archive = (TextView) view.findViewById(R.id.tv_archive);
        tv_archive_card = (TextView) view.findViewById(R.id.tv_archive_card);
        tv_move_card = (TextView) view.findViewById(R.id.tv_move_card);
        tv_move_list = (TextView) view.findViewById(R.id.tv_move_list);
        tv_copy = (TextView) view.findViewById(R.id.tv_copy);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        // setData and setListener use the views found above, so they must run after the
        // findViewById calls.
        setData();
        setListener();
    }

    private void setData() {
        tv_title.setText(listItem.getTitle());
    }

    private void setListener() {
        //移动整个列表
        tv_move_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is hidden rather than closed, so the same instance, with its
                // listItem, can be shown again from the child's callback.
                BoardDetailDialog.this.tipHide();
                ListMoveSelectBoardListDialog selectBoard = new ListMoveSelectBoardListDialog(mContext, listItem);
                // Whatever result the child returns is ignored; the callback only brings this menu
                // back.
                selectBoard.tipShow(new TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        BoardDetailDialog.this.tipShow();
                    }
                });
            }
        });
        //移动列表中所有卡片
        tv_move_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same hide-then-reshow pattern as moving the list, with a BoardMoveListDialog as
                // the child.
                BoardDetailDialog.this.tipHide();
                BoardMoveListDialog boardMoveListDialog = new BoardMoveListDialog(mContext, BoardMoveListDialog.DIALOG_CREATE_CARD, listItem);
                boardMoveListDialog.tipShow(new TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        BoardDetailDialog.this.tipShow();
                    }
                });
            }
        });

        //复制当前列表
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyList();
            }
        });
        //归档列表
        tv_archive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                archiveList();
            }
        });
        //归档列表里的卡片
        tv_archive_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                archiveAllCardList();
            }
        });

        //删除列表
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listDelete is not called directly but from the HintDialog's callback, so
                // deletion waits on that dialog.
                HintDialog delListDialog = new HintDialog(mContext, "是否删除当前列表", true);
                delListDialog.tipShow(new TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        listDelete();
                    }
                });
            }
        });
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The dialog is 75% of the screen width, e.g. 810 pixels on a 1080-pixel-wide screen.
        params.width = (int) (0.75 * DisplayUtil.widthPixels);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

    /**
     * 复制当前列表
     */
    private void copyList() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("listId", listItem.getKeyId());
        Request<BaseResponse> request = new Request<>();
        request.loadDataPost("/api/list/listCopy.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                // Copy closes the menu after any non-null response. The refresh event is posted
                // only when the response is valid, and the server message is toasted otherwise; a
                // null response keeps the menu open.
                if (object != null) {
                    if (object.isVaild()) {
                        EventBus.getDefault().post(new EventBusObject("update_card_list"));
                    } else {
                        ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
                    }
                    tipClose();
                }
            }

            @Override
            public void onError() {
                tipClose();
            }
        });
    }

    /**
     * 归档当前列表
     */
    private void archiveList() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("listId", listItem.getKeyId());
        Request<BaseResponse> request = new Request<>();
        request.loadDataPost("/api/list/listArchives.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        // Archiving closes the menu only on a valid response; an invalid one
                        // toasts the server message and leaves the menu open so another action can
                        // be chosen.
                        EventBus.getDefault().post(new EventBusObject("update_card_list"));
                        tipClose();
                    } else {
                        ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
                    }

                }
            }

            @Override
            public void onError() {
                tipClose();
            }
        });
    }

    /**
     * 归档当前列表的所有卡片
     */
    private void archiveAllCardList() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("listId", listItem.getKeyId());
        Request<BaseResponse> request = new Request<>();
        request.loadDataPost("/api/list/listCardArchives.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    // Same request shape and handling as archiveList, with the listCardArchives
                    // endpoint instead of listArchives.
                    if (object.isVaild()) {
                        EventBus.getDefault().post(new EventBusObject("update_card_list"));
                        tipClose();
                    } else {
                        ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
                    }
                }
            }

            @Override
            public void onError() {
                // Any network error closes the menu without a message; copy, archive, card archive
                // and delete all behave this way.
                tipClose();
            }
        });
    }

    /**
     * 删除当前列表
     */
    private void listDelete() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("listId", listItem.getKeyId());
        Request<BaseResponse> request = new Request<>();
        request.loadDataPost("/api/list/listDelete.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        // The refresh event is posted before closing, so subscribers can reload
                        // while this menu goes away; an invalid response instead toasts the
                        // message and keeps it open.
                        EventBus.getDefault().post(new EventBusObject("update_card_list"));
                        tipClose();
                    } else {
                        ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
                    }
                }
            }

            @Override
            public void onError() {
                tipClose();
            }
        });
    }
}
