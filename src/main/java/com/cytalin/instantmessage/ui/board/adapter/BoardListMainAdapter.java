/*
 * Binds a mixed board list whose rows are chosen by each BoardEntity's getItemType(). Type 2 is a
 * section title, and type 0 is a board row that shows an archive icon for archived boards. Type 1
 * is a board row that always loads the image, type 3 is an expandable row with a title and an icon
 * resource, and type 4 is an empty layout. Each type has its own holder class, stored as the
 * view's tag. A recycled view is reused only when its tag is that type's holder; otherwise the
 * matching layout is inflated again.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BoardListMainAdapter extends MyBaseAdapter<BoardEntity>
{


    public BoardListMainAdapter(Context context)
    {
        super(context);
    }


    /**
     * The type comes straight from the entity, so getItemType() must return a value from 0 to 4,
     * matching getViewTypeCount(), because ListView requires view types in that range.
     */
    @Override
    public int getItemViewType(int position)
    {
        BoardEntity boardEntity = getItem(position);
        return boardEntity.getItemType();
    }


    @Override
    public int getViewTypeCount()
    {
        return 5;
    }


    @Override
    public View convertToView(int position, View convertView, ViewGroup parent)
    {
        int listItemType = getItemViewType(position);
        final BoardEntity boardEntity = getItem(position);
        if (2 == listItemType)
        {
            final SessionHolder holder;
            // The instanceof check is what makes reuse work: a view inflated for another type
            // carries a different holder class as its tag, so it is replaced by a fresh inflation.
            if (convertView != null && convertView.getTag() instanceof SessionHolder)
            {
                holder = (SessionHolder) convertView.getTag();
            }
            else
            {
                convertView = mInflater.inflate(R.layout.boardlist_item_session, null);
                holder = new SessionHolder();
                holder.tv_session_title = (TextView) convertView.findViewById(R.id.tv_session_title);
                holder.tv_session_title_right = (TextView) convertView.findViewById(R.id.tv_session_title_right);
                convertView.setTag(holder);
            }
            holder.tv_session_title.setText(boardEntity.getTitle());
        }
        else if (0 == listItemType)
        {
            final ContentHolder holder;
            if (convertView != null && convertView.getTag() instanceof ContentHolder)
            {
                holder = (ContentHolder) convertView.getTag();
            }
            else
            {
                convertView = mInflater.inflate(R.layout.boardlist_item_content, null);
                holder = new ContentHolder();
                holder.iv_board_avator = (RoundImageView) convertView.findViewById(R.id.iv_board_avator);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_board_name);
                convertView.setTag(holder);
            }
            holder.tvTitle.setText(boardEntity.getTitle());
            // 归档看板显示归档图标，否则加载看板图片
            String archives = boardEntity.getArchives();

            // Only the string "1" shows the archive icon, and in that case no image is loaded.
            if ("1".equals(archives))
            {
                holder.iv_board_avator.setImageResource(R.drawable.board_guidang);
            }
            else
            {
                ImageLoader.getInstance().displayImage(boardEntity.getImagePath(), holder.iv_board_avator, InstantMessageApplication.boardImgDisplayImgOption);
            }
        }
        else if (1 == listItemType)
        {
            final ContentMenuHolder holder;
            if (convertView != null && convertView.getTag() instanceof ContentMenuHolder)
            {
                holder = (ContentMenuHolder) convertView.getTag();
            }
            else
            {
                // Types 0 and 1 inflate the same layout but use different holder classes, so a row
                // is only recycled within its own type.
                convertView = mInflater.inflate(R.layout.boardlist_item_content, null);
                holder = new ContentMenuHolder();
                holder.iv_board_avator = (RoundImageView) convertView.findViewById(R.id.iv_board_avator);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_board_name);
                convertView.setTag(holder);
            }
            holder.tvTitle.setText(boardEntity.getTitle());
            ImageLoader.getInstance().displayImage(boardEntity.getImagePath(), holder.iv_board_avator, InstantMessageApplication.boardImgDisplayImgOption);
        }
        else if (3 == listItemType)
        {
            final ExpandHolder holder;
            if (convertView != null && convertView.getTag() instanceof ExpandHolder)
            {
                holder = (ExpandHolder) convertView.getTag();
            }
            else
            {
                convertView = mInflater.inflate(R.layout.boardlist_item_session_expand, null);
                holder = new ExpandHolder();
                holder.tv_expand_title = (TextView) convertView.findViewById(R.id.tv_expand_title);
                holder.iv_expand_icon = (ImageView) convertView.findViewById(R.id.iv_expand_icon);
                convertView.setTag(holder);
            }
            holder.tv_expand_title.setText(boardEntity.getTitle());
            // getIconResId() must be a valid drawable resource id, because it is passed straight
            // to setImageResource.
            holder.iv_expand_icon.setImageResource(boardEntity.getIconResId());
        }
        else if(4 == listItemType)
        {
            final EmptyHolder holder;
            if (convertView != null && convertView.getTag() instanceof EmptyHolder )
            {
                holder = (EmptyHolder) convertView.getTag();
            }
            else
            {
                // The empty row needs no binding; its EmptyHolder only marks it so a recycled
                // empty row is recognised.
                convertView = mInflater.inflate(R.layout.null_layout, null);
                holder = new EmptyHolder();
                convertView.setTag(holder);
            }
        }

        return convertView;
    }



    private final class SessionHolder
    {
        TextView tv_session_title;
        TextView tv_session_title_right;
    }


    private final class ContentHolder
    {
        RoundImageView iv_board_avator;
        TextView tvTitle;
    }

    /**
     * Has the same fields as ContentHolder; the separate class keeps the instanceof checks from
     * treating type 1 rows as type 0 rows.
     */
    private final class ContentMenuHolder
    {
        RoundImageView iv_board_avator;
        TextView tvTitle;
    }


    private final class ExpandHolder
    {
        TextView tv_expand_title;
        ImageView iv_expand_icon;
    }
    private final class EmptyHolder
    {

    }
}
