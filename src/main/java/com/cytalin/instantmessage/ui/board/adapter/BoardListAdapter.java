/*
 * Binds BoardEntity items to a board row showing a title and either an archive icon or an image
 * loaded through Universal Image Loader. Items are split into two view types, but both use the
 * same layout. The SectionIndexer methods return fixed values, giving no section list and treating
 * each position as its own section.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BoardListAdapter extends MyBaseAdapter<BoardEntity> implements SectionIndexer
{
    public BoardListAdapter(Context context)
    {
        super(context);
    }

    @Override
    public int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        // A null item from getItem falls through to type 1, so the null check keeps this method
        // from throwing.
        BoardEntity entity = getItem(position);
        // InduceBoardType为"1"或已归档的看板为类型0，其余为1
        if (entity != null && ("1".equals(entity.getInduceBoardType()) || "1".equals(entity.getArchives())))
        {
            return 0;
        }
        else
        {
            return 1;
        }
    }

    @Override
    public View convertToView(int position, View view, ViewGroup arg2)
    {
        BoardEntity entity = getItem(position);
        if (view == null)
        {
            view = mInflater.inflate(R.layout.boardlist_item, null);
        }
        TextView tvTitle = (TextView) ViewHolder.get(view, R.id.tv_board_name);
        RoundImageView iv_board_avator = (RoundImageView) ViewHolder.get(view, R.id.iv_board_avator);
        tvTitle.setText(entity.getTitle());
        // 归档看板显示归档图标，否则加载看板图片
        String archives = entity.getArchives();

        // Only the exact string "1" counts as archived, and for archived boards no image request
        // is started.
        if ("1".equals(archives))
        {
            iv_board_avator.setImageResource(R.drawable.board_guidang);
        }
        else
        {
            ImageLoader.getInstance().displayImage(entity.getImagePath(), iv_board_avator, InstantMessageApplication.boardImgDisplayImgOption);
        }
        return view;
    }

    /**
     * No section list is supplied; getSectionForPosition returns the position itself, and
     * getPositionForSection always returns 0.
     */
    @Override
    public Object[] getSections()
    {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex)
    {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position)
    {
        return position;
    }
}
