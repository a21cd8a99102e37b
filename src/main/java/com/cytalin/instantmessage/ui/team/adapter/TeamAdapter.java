/*
 * Binds board entries to rows of the teamlist_item layout, showing each board's title and image
 * and passing taps on a row's text_view to a callback with that board's key id. The caller
 * registers the callback through setonclick. Rows are built in convertToView, an override of the
 * MyBaseAdapter method.
 */
package com.cytalin.instantmessage.ui.team.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TeamAdapter extends MyBaseAdapter<BoardEntity> {
    /**
     * Null until setonclick is called. Until then, taps are ignored rather than failing.
     */
    private onclicklistener onclicklistener;
    public TeamAdapter(Context context) {
        super(context);
    }

    public  void setonclick(onclicklistener l){
        this.onclicklistener=l;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        final BoardEntity board = getItem(position);
        // Only a missing row is inflated. A recycled convertView already holds the layout, so only
        // its contents are refreshed below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.teamlist_item, null);
        }

        TextView tvTitle = ViewHolder.get(convertView, R.id.tv_board_name);
        TextView text_view=ViewHolder.get(convertView, R.id.text_view);
        ImageView image_view=ViewHolder.get(convertView, R.id.image_view);

        tvTitle.setText(board.getTitle());
        ImageLoader.getInstance().displayImage(board.getImagePath(), image_view, InstantMessageApplication.boardImgDisplayImgOption);
        // The listener is replaced on every bind so that a recycled row reports the board now at
        // this position, not the one it showed before. board is final so the anonymous class can
        // capture it.
        text_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclicklistener!=null){
                    onclicklistener.onclick(board.getKeyId());
                }
            }
        });
        return convertView;
    }

    /**
     * Callback that receives the key id of the board whose text_view was tapped.
     */
    public  interface onclicklistener{
        void onclick(String key);
    }

}
