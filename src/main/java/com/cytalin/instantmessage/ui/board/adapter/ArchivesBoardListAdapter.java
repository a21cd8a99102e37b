/*
 * Binds archived boards to rows that show the board title and an avatar loaded through Universal
 * Image Loader, and unarchives a board when its archives label is tapped. The click goes to
 * cancelBoardArchive, which posts the board id. When the server replies, it either removes the row
 * through deleteObj or toasts the server message.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.entity.ArchivesBoard;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

public class ArchivesBoardListAdapter extends MyBaseAdapter<ArchivesBoard> {
    public ArchivesBoardListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(final int position, View view, ViewGroup parent) {
        final ArchivesBoard board = getItem(position);
        if (view == null) {
            // A recycled row is reused as it is; a new row is inflated, without a parent, only
            // when none is offered.
            view = mInflater.inflate(R.layout.archivesboardlist_item, null);
        }
        TextView tvTitle = (TextView) ViewHolder.get(view, R.id.tv_board_name);
        TextView tv_board_archives = (TextView) ViewHolder.get(view, R.id.tv_board_archives);
        RoundImageView iv_board_avator = (RoundImageView) ViewHolder.get(view, R.id.iv_board_avator);
        tvTitle.setText(board.getTitle());
        // The request is handed to the ImageLoader singleton with the application-wide board
        // display options, so every row in this list loads under the same settings.
        ImageLoader.getInstance().displayImage(board.getImagePath(), iv_board_avator,InstantMessageApplication.boardImgDisplayImgOption);

        tv_board_archives.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                cancelBoardArchive(board.getKeyId(), position);
            }
        });
        return view;
    }

    /*** 取消归档的报表 */
    public void cancelBoardArchive(String boardId, final int pos) {
        // The item is read before the request, so a later reply deletes the board that was tapped
        // even if the rows have shifted in the meantime.
        final ArchivesBoard item = getItem(pos);
        // getParams_2 supplies the base request parameters, and boardId is added to them before
        // posting.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("boardId", boardId);

        Request<BaseResponse> request = new Request<BaseResponse>();
        request.loadDataPost("/api/board/archivesCancle.json", BaseResponse.class, null, params,
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse object) {
                        // A null response is ignored. An invalid one shows the server message and
                        // keeps the row. Only a valid one removes the row that was tapped.
                        if (object != null) {
                            if (object.isVaild()) {
                                // 删除执行的数据
                                deleteObj(item);
                            } else {
                                // The cast needs the adapter to have been built with an Activity
                                // context; any other Context throws ClassCastException here.
                                ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError() {
                    }

                });

    }

}
