/*
 * Builds an "add list" tile for a board: an inflated layout sized to 70% of the screen width,
 * whose create button opens CreateListDialog for the given board. While the dialog is open, the
 * static BoardDetailActivity.showSearchType flag is cleared. It is set back on dismissal, when the
 * soft keyboard is also hidden. A successful creation is announced by posting an
 * "update_card_list" event on the default EventBus rather than by a direct call.
 */
package com.cytalin.instantmessage.ui.card;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.ui.board.activity.BoardDetailActivity;
import com.cytalin.instantmessage.ui.card.dialog.CreateListDialog;
import com.cytalin.instantmessage.ui.card.entity.ListItemEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

public class AddListView{
    private View rootView;
    private LayoutInflater inflater;
    private Context context;
    private String boardId;

    private LinearLayout linear_create_list;
    /**
     * Private, so instances come only from newInstance; the view is inflated and wired
     * immediately, so getRootView is ready once construction returns.
     */
    private AddListView(Context context, String boardId) {
        this.boardId = boardId;
        this.context = context;
        inflater = LayoutInflater.from(context);
        onCreateView();
    }

    public static AddListView newInstance(Context context, String boardId) {
        return new AddListView(context, boardId);

    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Replacing the root does not move the click listener, which stays on the button found in the
     * first inflated layout.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    private void onCreateView() {     
        // Inflated with no parent, so the layout params are set by hand below.
        rootView = inflater.inflate(R.layout.add_list, null);
        // Width is 70% of DisplayUtil.widthPixels, truncated by the int cast: 1080 gives 756.
        android.widget.LinearLayout.LayoutParams param = new  android.widget.LinearLayout.LayoutParams((int) (DisplayUtil.widthPixels*0.7) , LinearLayout.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(param);
        initView();
    }

    private void initView() {
        linear_create_list = (LinearLayout) rootView.findViewById(R.id.linear_create_list);
        setlistener();
    }

    private void setlistener() {
        linear_create_list.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // 创建列表
                BoardDetailActivity.showSearchType = false;
                CreateListDialog createListDialog = new CreateListDialog(context, boardId, null);
                createListDialog.tipShow(new BaseDialog.TipCallBack() {

                    @Override
                    public void tipCallBack(Object result) {
                        // Only a non-null result triggers the refresh event.
                        ListItemEntity listItem = (ListItemEntity) result;
                        if (listItem != null) {
                            EventBus.getDefault().post(new EventBusObject("update_card_list"));
                        }
                    }
                });
                // 关闭键盘
                createListDialog.touchOutSideClose(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        BoardDetailActivity.showSearchType = true;
                        // context must be an Activity here, or this cast throws
                        // ClassCastException.
                        View focusView = ((Activity) context).getCurrentFocus();
                        if (focusView != null) {
                            InstantMessageApplication.getInstance().hideSoftKeyboard(focusView);
                        }
                    }
                });
            }
        });
        
    }
}
