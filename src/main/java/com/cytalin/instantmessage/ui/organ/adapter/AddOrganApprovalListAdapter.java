/*
 * Binds rows of pending and decided join requests and lets an approver accept or refuse each one.
 * convertToView fills the avatar, name and request line, then uses the item's status code to show
 * either the two action buttons or a status label. Accepting or refusing posts organId, memberId
 * and keyId to its own endpoint. On a valid reply the item's status is changed in memory to "2" or
 * "3" and the list is redrawn, so the row switches to its label without a reload. Any failure only
 * shows a toast and leaves the item unchanged.
 */
package com.cytalin.instantmessage.ui.organ.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.organ.bean.MemApply;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

/**
 * 申请加入组织审批加入人员
 *
 **/
public class AddOrganApprovalListAdapter extends
        MyBaseAdapter<MemApply> {

    public AddOrganApprovalListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // Recycled rows reuse their view, so every widget below, including its visibility, must be
        // set on each bind.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.add_organ_approval_list_item, null);
        }

        ImageView iv_approval_user_avator = ViewHolder.get(convertView,
                R.id.iv_approval_user_avator);
        TextView tv_approval_user_name = ViewHolder.get(convertView,
                R.id.tv_approval_user_name);
        TextView tv_approval_content = ViewHolder.get(convertView,
                R.id.tv_approval_content);
        TextView add_mem_cancel = ViewHolder.get(convertView,
                R.id.add_mem_cancel);
        TextView add_mem_add_status = ViewHolder.get(convertView,
                R.id.add_mem_add_status);
        TextView add_mem_pass = ViewHolder.get(convertView, R.id.add_mem_pass);
        // Final so the click listeners below capture this row's own item.
        final MemApply mem = getItem(position);

        ImageLoader.getInstance().displayImage(mem.getPhotoPath(),
                iv_approval_user_avator,
                InstantMessageApplication.userLogoDisplayImgOption);
        tv_approval_user_name.setText(mem.getRealName());
        // For an organization named X the line reads 请求加入“X”.
        tv_approval_content.setText("请求加入“" + mem.getOrganName() + "”");

        String status = mem.getStatus();
        // Status "1" shows both buttons. Any other value, including null because "1".equals(null)
        // is false, hides them and shows the label.
        if ("1".equals(status)) {
            // 1:待加入,
            add_mem_cancel.setVisibility(View.VISIBLE);
            add_mem_pass.setVisibility(View.VISIBLE);
            add_mem_add_status.setVisibility(View.GONE);
        } else {
            add_mem_add_status.setVisibility(View.VISIBLE);
            add_mem_cancel.setVisibility(View.GONE);
            add_mem_pass.setVisibility(View.GONE);
            if ("2".equals(status)) {
                // 2：已加入,
                add_mem_add_status.setText("已添加");
            } else if ("3".equals(status)) {
                // 3：拒绝加入
                add_mem_add_status.setText("拒绝");
            }
        }

        // Listeners are replaced on each bind so a recycled row never acts on the item it showed
        // before.
        add_mem_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                addMemCancel(mem);
            }
        });

        add_mem_pass.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                addMemPass(mem);
            }
        });
        return convertView;
    }

    // 通过审批
	private void addMemPass(final MemApply mem) {
		Map<String, String> params = InstantMessageApplication.getInstance()
				.getParams_2();
		// The three ids identify the request on the server and are added to the map returned by
		// getParams_2.
		params.put("organId", mem.getOrganId());
		params.put("memberId", mem.getMemberId());
        params.put("keyId", mem.getKeyId());

        Request<BaseResponse> request = new Request<BaseResponse>();
        request.loadDataPost(HttpConfig.ORGAN_ADD_MEM_PASS,
                BaseResponse.class, null, params,
                new Request.OnNetWorkListener<BaseResponse>() {

			@Override
			public void onSuccess(BaseResponse object) {
				if (object != null) {
					if (object.isVaild()) {
						// Only the local item changes. notifyDataSetChanged rebinds the row, and
						// with status "2" the buttons hide and the label reads 已添加.
						mem.setStatus("2");// 2:已加入
						AddOrganApprovalListAdapter.this.notifyDataSetChanged();
					} else {
						// The cast needs the adapter to have been built with an Activity context;
						// otherwise it throws ClassCastException.
						ToastUtil
								.getInstance(
										(Activity) AddOrganApprovalListAdapter.this.mContext)
								.show("请求失败");
					}
				} else {
					ToastUtil
							.getInstance(
                                    (Activity) AddOrganApprovalListAdapter.this.mContext)
							.show("请求失败");
				}

			}

            @Override
			public void onError() {
				// Network errors get the same toast as invalid or null replies.
				ToastUtil
						.getInstance(
                                (Activity) AddOrganApprovalListAdapter.this.mContext)
						.show("请求失败");

			}
		});

    }

    // 拒绝加入
	private void addMemCancel(final MemApply mem) {
		// Mirrors addMemPass with the refusal endpoint; on success the status becomes "3" and the
		// label reads 拒绝.
		Map<String, String> params = InstantMessageApplication.getInstance()
				.getParams_2();
		params.put("organId", mem.getOrganId());
		params.put("memberId", mem.getMemberId());
        params.put("keyId", mem.getKeyId());

        Request<BaseResponse> request = new Request<BaseResponse>();
        request.loadDataPost(HttpConfig.ORGAN_ADD_MEM_CANCEL,
                BaseResponse.class, null, params,
                new Request.OnNetWorkListener<BaseResponse>() {

			@Override
			public void onSuccess(BaseResponse object) {
				if (object != null) {
					if (object.isVaild()) {
						mem.setStatus("3");// 3:拒绝加入
						AddOrganApprovalListAdapter.this.notifyDataSetChanged();
					} else {
						ToastUtil
								.getInstance(
										(Activity) AddOrganApprovalListAdapter.this.mContext)
								.show("请求失败");
					}
				} else {
					ToastUtil
							.getInstance(
                                    (Activity) AddOrganApprovalListAdapter.this.mContext)
							.show("请求失败");
				}

			}

            @Override
			public void onError() {
				ToastUtil
						.getInstance(
                                (Activity) AddOrganApprovalListAdapter.this.mContext)
						.show("请求失败");

			}
		});

    }
}
