/*
 * Binds archived lists to rows that show each list's title and a fixed unarchive label, and sends
 * an unarchive request when that label is tapped. convertToView wires the click to
 * cancelListArchive. That method posts the list id to the server. On a valid reply it broadcasts
 * an update_card_list event through EventBus and removes the row through the base adapter's
 * deleteObj.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.entity.ArchivedList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class ArchiveListAdapter extends MyBaseAdapter<ArchivedList> {
    public ArchiveListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(final int position, View view, ViewGroup parent) {
        final ArchivedList archivedList = getItem(position);

        if (view == null) {
            // Inflating with the parent but with attachToRoot set to false keeps the row root's
            // layout parameters and leaves attaching the row to the ListView.
            view = mInflater.inflate(R.layout.archivelist_item, parent, false);
        }
        TextView tv_archived_list_name = (TextView) ViewHolder.get(view, R.id.tv_archived_list_name);
        tv_archived_list_name.setText(archivedList.getTitle());
        // 获取归档成员信息
        archivedList.getArchives();
        TextView tv_archived_list_status = (TextView) ViewHolder.get(view, R.id.tv_archived_list_status);

        // Text and visibility are set on every bind, since a recycled view arrives with whatever
        // state its last row left.
        tv_archived_list_status.setText("取消归档");
        tv_archived_list_status.setVisibility(View.VISIBLE);
        tv_archived_list_status.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The position is the one captured at bind time; cancelListArchive turns it back
                // into the item before the request starts.
                cancelListArchive(archivedList.getKeyId(), position);
            }
        });

        return view;
    }

    /*** 取消归档 */
    public void cancelListArchive(String listId, final int pos) {
        // The item is fetched before the network call and held by the callback, so the response
        // removes this object rather than whatever sits at pos when the reply arrives.
        final ArchivedList item = getItem(pos);
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("listId", listId);
        Request<BaseResponse> request = new Request<BaseResponse>();
        request.loadDataPost("/api/list/listArchivesCancle.json", BaseResponse.class, null,
                params, new Request.OnNetWorkListener<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse object) {
                        // The row is removed only for a non-null response whose isVaild() is true.
                        // The event is posted before the row is deleted, so subscribers refresh even as
                        // this row goes. Invalid responses and onError leave the list unchanged.
                        if (object != null && object.isVaild()) {//取消归档，成功后更新list列表
                            EventBus.getDefault().post(new EventBusObject("update_card_list"));
                            deleteObj(item);
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

}
