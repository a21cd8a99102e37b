/*
 * Flat contact list adapter with an alphabetical catalog header and membership controls for either
 * a board or a card batch, chosen by paramKey. Membership is read from and written to the shared
 * friend-id list InstantMessageApplication.allCardMem, so every adapter and screen using that list
 * sees the same state. Each tap changes allCardMem first and redraws, then sends the request; a
 * failed or refused request undoes that change and redraws again. Card requests also send
 * cardHeaderId, which stays null until setCardHeaderId is called. Catalog headers assume the list
 * is sorted so that equal sort letters are adjacent.
 */
package com.cytalin.instantmessage.ui.addressbook.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.StringToBitmap;
import com.cytalin.instantmessage.ui.addressbook.entity.ContactsList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class Contacts_Adapter2 extends MyBaseAdapter<ContactsList> implements SectionIndexer {

    /**
     * Sent as "cardHeaderId" with card add and delete requests; board requests do not use it.
     */
    private String cardHeaderId;//批次ID
    private String paramKey;
    private String paramValue;

    public void setCardHeaderId(String cardHeaderId) {
        this.cardHeaderId = cardHeaderId;
    }

    /**
     * Takes paramValue before paramKey, the reverse of the order they are sent as a pair.
     */
    public Contacts_Adapter2(Context context, String paramValue, String paramKey) {
        super(context);
        this.paramKey = paramKey;
        this.paramValue = paramValue;
    }

    /**
     * Assigns the given list itself as the adapter's data and redraws, so later changes to that
     * list show up on the next refresh.
     */
    public void updateListView(List<ContactsList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position.
        return position;
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        // mContent and contactsList are the same item; mContent is used only for the catalog text.
        ContactsList mContent = getItem(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.expandable_childlist_item,
                    null);
            viewHolder.tv_view = (TextView) convertView.findViewById(R.id.textView);
            viewHolder.iv_view = (ImageView) convertView.findViewById(R.id.iv_view);
            viewHolder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.tv_contact_status_selected = (TextView) convertView
                    .findViewById(R.id.tv_contact_status_selected);
            viewHolder.tv_contact_status_normal = (TextView) convertView
                    .findViewById(R.id.tv_contact_status_normal);
            viewHolder.tv_card_member_status = (TextView) convertView
                    .findViewById(R.id.tv_card_member_status);
            viewHolder.tv_card_member_status_del = (TextView) convertView
                    .findViewById(R.id.tv_card_member_status_del);
            viewHolder.tv_card_member_status_add = (TextView) convertView
                    .findViewById(R.id.tv_card_member_status_add);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ContactsList contactsList = getItem(position);
        viewHolder.tv_view.setText(contactsList.getRealName());
        // A non-empty photo path is loaded directly; otherwise, when there is a name, its first
        // character (e.g. "张" from "张三") is drawn into a bitmap and passed through
        // InstantMessageApplication.ToBitMap as the display options for the empty path.
        if (!StringUtils.isEmpty(contactsList.getPhotoPath())) {
            ImageLoader.getInstance().displayImage(contactsList.getPhotoPath(), viewHolder.iv_view, InstantMessageApplication.imgDisplayImgOption);
        } else if (!StringUtils.isEmpty(contactsList.getRealName())) {
            // 没有头像时用姓名首字生成图片
            String xing = contactsList.getRealName().substring(0, 1);

            ImageLoader.getInstance().displayImage(contactsList.getPhotoPath(), viewHolder.iv_view, InstantMessageApplication.ToBitMap(new StringToBitmap(mContext, xing).ToBitMap()));
        } else {
            ImageLoader.getInstance().displayImage(contactsList.getPhotoPath(), viewHolder.iv_view, InstantMessageApplication.imgDisplayImgOption);
        }

        // A catalog header shows only on the first row of each letter run: rows with sort letters
        // "A", "A", "B" give sections 65, 65, 66, and getPositionForSection returns 0 for 65 and 2
        // for 66, so only rows 0 and 2 show it.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(mContent.getSortLetters());
        } else {
            viewHolder.catalog.setVisibility(View.GONE);
        }

        // The board markers are reset before the mode checks because recycled rows keep the
        // visibility set for the contact shown earlier.
        viewHolder.tv_contact_status_selected.setVisibility(View.GONE);
        viewHolder.tv_contact_status_normal.setVisibility(View.GONE);

        //设置选择按钮的显示
        if (!StringUtils.isEmpty(paramKey)) {
            if ("boardId".equals(paramKey)) {
                // Board mode: a friendId already in allCardMem shows the selected marker, any
                // other shows the tappable normal one.
                if (InstantMessageApplication.allCardMem.contains(contactsList.getFriendId())) {
                    viewHolder.tv_contact_status_selected.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_contact_status_normal.setVisibility(View.VISIBLE);
                }
            } else if ("cardId".equals(paramKey)) {
                // Card mode reads the first allCardMem entry, so the list must not be empty; if it
                // contains "createId", the rest after the marker is the creator's id, e.g.
                // "createId42" gives "42", and the creator's row gets no status, add or delete
                // control.
                int index = InstantMessageApplication.allCardMem.get(0).indexOf("createId");
                if (index != -1) {
                    // Any row other than the creator's shows delete with the member status when
                    // its friendId is in allCardMem, and add otherwise.
                    if (InstantMessageApplication.allCardMem.get(0).substring(index + "createId".length()).equals(contactsList.getFriendId())) {
                        viewHolder.tv_card_member_status.setVisibility(View.GONE);
                        viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                        viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                    } else {
                        if (InstantMessageApplication.allCardMem.contains(contactsList.getFriendId())) {
                            viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                            viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                            viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                        } else {
                            viewHolder.tv_card_member_status.setVisibility(View.GONE);
                            viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                            viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Without a creator marker every row gets add or delete purely by membership.
                    if (InstantMessageApplication.allCardMem.contains(contactsList.getFriendId())) {
                        viewHolder.tv_card_member_status.setVisibility(View.VISIBLE);
                        viewHolder.tv_card_member_status_del.setVisibility(View.VISIBLE);
                        viewHolder.tv_card_member_status_add.setVisibility(View.GONE);
                    } else {
                        viewHolder.tv_card_member_status.setVisibility(View.GONE);
                        viewHolder.tv_card_member_status_del.setVisibility(View.GONE);
                        viewHolder.tv_card_member_status_add.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        //成员选择
        viewHolder.tv_contact_status_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is added to allCardMem before the request so the redraw shows it selected
                // at once, and a second tap finds it present and sends nothing.
                if (!InstantMessageApplication.allCardMem.contains(contactsList.getFriendId())) {
                    InstantMessageApplication.allCardMem.add(contactsList.getFriendId());
                    //刷新数据
                    notifyDataSetChanged();
                    //添加面板成员
                    addBoardMember(contactsList.getFriendId());
                }
            }
        });

        //新增批次成员
        viewHolder.tv_card_member_status_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same add-first pattern as the board marker; addCardUser removes the id again if
                // the server refuses or the call fails.
                if (!InstantMessageApplication.allCardMem.contains(contactsList.getFriendId())) {
                    InstantMessageApplication.allCardMem.add(contactsList.getFriendId());
                    //刷新数据
                    notifyDataSetChanged();
                    //添加批次成员
                    addCardUser(contactsList.getFriendId());
                }
            }
        });

        //删除批次成员
        viewHolder.tv_card_member_status_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // friendId is a String, so remove takes the Object overload and drops the first
                // matching id; deleteCardUser puts it back if the deletion fails.
                if (InstantMessageApplication.allCardMem.contains(contactsList.getFriendId())) {
                    InstantMessageApplication.allCardMem.remove(contactsList.getFriendId());
                    //刷新数据
                    notifyDataSetChanged();
                    //删除批次成员
                    deleteCardUser(contactsList.getFriendId());
                }
            }
        });

        return convertView;
    }

    /**
     * 添加面板成员
     *
     * @param memberId
     */
    private void addBoardMember(final String memberId) {
        /** 获取对应的参数 */
        Map<String, String> params = InstantMessageApplication.getInstance()
                .getParams_2();
        // Parameters are the application's base map plus paramKey→paramValue and memberId.
        params.put(paramKey, paramValue);
        params.put("memberId", memberId);

        new Request<BaseResponse>().loadDataPost(
                "/api/board/addBoardUser.json", BaseResponse.class, null,
                params, new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse object) {

                        // A valid reply broadcasts the two board refresh events; an invalid one
                        // removes the id again so the row returns to the normal marker.
                        if (object != null && object.isVaild()) {
                            EventBus.getDefault().post(new EventBusObject("update_board_detail_slip_board_mems_list"));
                            EventBus.getDefault().post(new EventBusObject("update_board_mems_list"));
                        } else {
                            InstantMessageApplication.allCardMem.remove(memberId);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError() {
                        InstantMessageApplication.allCardMem.remove(memberId);
                        notifyDataSetChanged();
                    }
                }

        );
    }

    /**
     * 添加批次成员
     *
     * @param memberId
     */
    private void addCardUser(final String memberId) {
        /** 获取对应的参数 */
        final Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put(paramKey, paramValue);
        // cardHeaderId is whatever setCardHeaderId last stored and is null if it was never called.
        params.put("cardHeaderId", cardHeaderId);
        params.put("memberId", memberId);//成员Id

        new Request<BaseResponse>().loadDataPost("/api/card/cardUserCreate.json", BaseResponse.class, null,
                params, new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse object) {
                        // A null reply returns before any rollback, so the id added on tap stays
                        // in allCardMem.
                        if (object == null) {
                            return;
                        }

                        if (object.isVaild()) {
                            EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
                        } else {
                            InstantMessageApplication.allCardMem.remove(memberId);
                            notifyDataSetChanged();
                            ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
                        }
                    }

                    @Override
                    public void onError() {
                        // A network error rolls the add back without a message.
                        InstantMessageApplication.allCardMem.remove(memberId);
                        notifyDataSetChanged();
                    }
                }

        );
    }

    /**
     * 删除批次成员
     *
     * @param memberId
     */
    private void deleteCardUser(final String memberId) {
        /** 获取对应的参数 */
        final Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put(paramKey, paramValue);
        params.put("cardHeaderId", cardHeaderId);
        params.put("memberId", memberId);//成员Id

        new Request<BaseResponse>().loadDataPost("/api/card/cardUserDelete.json", BaseResponse.class, null,
                params, new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse object) {
                        // As with adding, a null reply keeps the local change, here the removal.
                        if (object == null) {
                            return;
                        }

                        if (object.isVaild()) {
                            EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
                        } else {
                            // A refused delete puts the id back only if it is absent, so the
                            // shared list gets no duplicate; the server message is then shown.
                            if (!InstantMessageApplication.allCardMem.contains(memberId)) {
                                InstantMessageApplication.allCardMem.add(memberId);
                            }
                            notifyDataSetChanged();
                            ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
                        }
                    }

                    @Override
                    public void onError() {
                        // A network error restores the id the same way, without a message.
                        if (!InstantMessageApplication.allCardMem.contains(memberId)) {
                            InstantMessageApplication.allCardMem.add(memberId);
                        }
                        notifyDataSetChanged();
                    }
                }

        );
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan returning the first row whose upper-cased first sort letter has the given
        // char code, or -1 if none; every sortLetters must be non-empty or charAt throws.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = getItem(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the first sort character's code as an int, e.g. "B" gives 66.
        return getItem(position).getSortLetters().charAt(0);
    }

    private String getAlpha(String str) {
        // Takes the first character of the trimmed string in upper case, e.g. " li" gives "L", and
        // maps anything outside A–Z, such as "张" or "3", to "#"; an empty or all-space string
        // makes substring throw.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    /**
     * Holds every control a row can show; only the two board markers are reset on each bind, while
     * the three card controls are set only in card mode.
     */
    private final class ViewHolder {
        TextView tv_view;
        ImageView iv_view;

        TextView catalog;
        TextView tv_contact_status_selected;
        TextView tv_contact_status_normal;

        TextView tv_card_member_status, tv_card_member_status_del, tv_card_member_status_add;//批次人状态
    }

}
