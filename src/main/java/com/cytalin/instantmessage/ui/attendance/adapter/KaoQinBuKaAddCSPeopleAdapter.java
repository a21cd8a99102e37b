/*
 * Shows the chosen people as avatar-and-name cells, followed by one add cell at the end. getCount,
 * getItem and getItemViewType treat the last position as the add cell, with a null item and type
 * 0; every other position holds a Node. Tapping the add cell calls onCSListener. Tapping a
 * person's avatar removes that Node from this adapter through deleteObj. It also removes the
 * person from the static ApprovalBukaActivity.cs_NodeMap by member id, so the list and the map
 * change together.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalBukaActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class KaoQinBuKaAddCSPeopleAdapter extends MyBaseAdapter<Node> {
    /**
     * While null, taps on the add cell are ignored.
     */
    private onCSListener oncListener;

    public KaoQinBuKaAddCSPeopleAdapter(Context mContext) {
        super(mContext);
    }


    public void setonclicklistener(onCSListener clicklistner) {
        oncListener = clicklistner;
    }


    @Override
    public int getCount() {
        // One cell more than the data, e.g. 2 people give 3 cells; a null list still shows the add
        // cell alone.
        return list == null ? 1 : list.size() + 1;
    }


    @Override
    public Node getItem(int position) {
        // The last position returns null, because it has no list entry.
        return position == getCount() - 1 ? null : list.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 people, positions 0 and 1 are type 1 and position 2 is type 0.
        return position == getCount() - 1 ? 0 : 1;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.add_people, parent, false);
        }
        ImageView imageViewadd = ViewHolder.get(convertView, R.id.im_add);
        final RelativeLayout relat_app = ViewHolder.get(convertView, R.id.relat_app);
        if (viewType == 0) {
            imageViewadd.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the person layout's space, so the add cell keeps the
            // same footprint as the others.
            relat_app.setVisibility(View.INVISIBLE);

            imageViewadd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (oncListener != null) {
                        oncListener.setonCSListener();
                    }
                }
            });
        } else {
            imageViewadd.setVisibility(View.GONE);
            relat_app.setVisibility(View.VISIBLE);
            ImageView appIcon = ViewHolder.get(convertView, R.id.iv_app_icon);
            TextView appName = ViewHolder.get(convertView, R.id.tv_app_name);
            // Not null here, since type 1 only covers positions below the last.
            final Node photo = getItem(position);
            appName.setText(photo.getName());
            // A null or empty photo URL falls back to a local placeholder drawable.
            if (TextUtils.isEmpty(photo.getPhoto())) {
                appIcon.setImageResource(R.drawable.signin_local_gallry);
            } else {
                ImageLoader.getInstance().displayImage(photo.getPhoto(), appIcon, InstantMessageApplication.userLogoDisplayImgOption);
            }
            // Tapping the avatar removes the person right away, with no confirmation.
            appIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteObj(photo);
                    // Keeps the static selection map in step with the list, using the member id as
                    // the key.
                    ApprovalBukaActivity.cs_NodeMap.remove(photo.getMemberId());


                }
            });
        }
        return convertView;
    }


    /**
     * Single callback that the add cell fires to ask for more people.
     */
    public interface onCSListener {
        public void setonCSListener();
    }
}
