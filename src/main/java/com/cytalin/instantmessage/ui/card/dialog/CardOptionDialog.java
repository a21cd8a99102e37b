/*
 * Shows a bottom sheet of actions for one card: archive or un-archive, delete, copy, move, follow
 * or unfollow, and hide or unhide. initView binds the views, then setData shapes the sheet from
 * the card's "1"-valued flags, then setListener wires the clicks. setData must run first, because
 * it also stores the delete endpoint that delete() later posts to. Each server action sends the
 * card id and, on a valid reply, posts string-named EventBus events so that other screens refresh
 * or close. Move opens a board-list activity instead of calling the server.
 */
package com.cytalin.instantmessage.ui.card.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.card.activity.MoveCardSlectBoardListActivity;
import com.cytalin.instantmessage.ui.card.entity.CardInfo;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class CardOptionDialog extends BaseDialog
{
	/**
	 * Card the sheet acts on. Every click handler checks it for null, so a null card leaves a
	 * sheet that only the cancel row can close.
	 */
	private CardInfo card;

	public CardOptionDialog(Context context, CardInfo card)
	{
		// Gravity.BOTTOM anchors the sheet to the bottom edge, and getParams below sets its width.
		super(context,R.layout.card_option_layout, R.style.gray_bg_style, Gravity.BOTTOM, false, true);
		this.card = card;

	}

	private TextView tv_archive;
	private TextView tv_deletecard;
	private TextView tv_focus;
	private TextView tv_cancel;
	private TextView tv_invisible;
	private LinearLayout linear_archive;
	private LinearLayout linear_movecard;
	private LinearLayout linear_copycard;
	private LinearLayout linear_focus;
	private LinearLayout linear_invisible;
	/**
	 * Delete endpoint, chosen by setData from the archive flag. It stays null until setData runs
	 * with a non-null card, which is the only case in which delete() can be reached.
	 */
	private String url;

	/**
	 * Only the string "1" counts as set for the archive, follow and hide flags. Any other value,
	 * including null, takes the else branch. For an archived card (archive "1"), the move, copy
	 * and follow rows are hidden, so only archive, hide and delete remain.
	 */
	private void setData()
	{
		if (card != null)
		{
			if ("1".equals(card.getArchive()))
			{
				tv_archive.setText("取消归档");
				linear_movecard.setVisibility(View.GONE);
				linear_invisible.setVisibility(View.VISIBLE);
				linear_copycard.setVisibility(View.GONE);
				linear_focus.setVisibility(View.GONE);
				// Archived cards are deleted through a separate endpoint, so the delete row
				// removes them from the archive.
				url = "/api/card/cardArchiveDelete.json";
			}
			else
			{
				url = "/api/card/cardDelete.json";
				linear_movecard.setVisibility(View.VISIBLE);
				linear_copycard.setVisibility(View.VISIBLE);
				// This branch makes the follow TextView visible, not the linear_focus row that the
				// archived branch hides.
				tv_focus.setVisibility(View.VISIBLE);
				linear_invisible.setVisibility(View.VISIBLE);
				tv_archive.setText("归档任务");

				if ("1".equals(card.getIsFollow()))
				{
					tv_focus.setText("取消关注");
				}
				else
				{
					tv_focus.setText("关注");
				}

			}

			// The hide label is set for both archived and normal cards, because the hide row stays
			// visible in both branches.
			if ("1".equals(card.getIsHide()))
			{
				tv_invisible.setText("取消隐藏");
			}
			else
			{
				tv_invisible.setText("隐藏");
			}
			
		}
	}

	@Override
	public void initView(View v)
	{
		tv_deletecard = (TextView) v.findViewById(R.id.tv_deletecard);
		tv_archive = (TextView) v.findViewById(R.id.tv_archive);
		tv_invisible = (TextView) v.findViewById(R.id.tv_invisible);
		tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
		tv_focus = (TextView) v.findViewById(R.id.tv_focus);
		linear_focus = (LinearLayout) v.findViewById(R.id.linear_focus);
		linear_movecard = (LinearLayout) v.findViewById(R.id.linear_move);
		linear_copycard = (LinearLayout) v.findViewById(R.id.linear_copycard);
		linear_archive = (LinearLayout) v.findViewById(R.id.linear_archive);
		linear_invisible = (LinearLayout) v.findViewById(R.id.linear_invisible);
		// setData must follow the findViewById calls, since it writes to these views. It must also
		// precede any click, since it sets url.
		setData();
		setListener();
	}

	/**
	 * Each handler re-reads the card's flags at click time to pick between the two opposing calls.
	 * The choice therefore always matches the labels that setData wrote from the same flags.
	 */
	private void setListener()
	{
		tv_deletecard.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (card != null)
				{
					delete();
				}
			}
		});
		linear_archive.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (card != null)
				{
					if ("1".equals(card.getArchive()))
					{
						archiveCancel();
					}
					else
					{
						archive();
					}

				}
			}
		});
		linear_copycard.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (card != null)
				{
					copy();
				}
			}
		});
		linear_movecard.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (card != null)
				{
					move();
				}
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Cancel is the one action that needs no card.
				tipClose();
			}
		});

		linear_focus.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (card != null)
				{
					if ("1".equals(card.getIsFollow()))
					{
						cancelfocus();
					}
					else
					{
						focus();
					}
				}
			}
		});
		linear_invisible.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (card != null)
				{

					if ("1".equals(card.getIsHide()))
					{
						hidenCardCancel();
					}
					else
					{
						hidenCard();
					}
				}
			}
		});
	}

	/**
	 * Follows the card by posting its id under "cardId". A valid reply sends "update_cardinfo",
	 * and an invalid one shows the server's message. The sheet closes after any non-null reply. A
	 * null reply or a network error (onError is empty) leaves it open with no feedback.
	 */
	private void focus()
	{
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		params.put("cardId", card.getKeyId());
		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost("/api/card/cardFollow.json", BaseResponse.class, null, params,
				new Request.OnNetWorkListener<BaseResponse>()
				{

					@Override
					public void onSuccess(BaseResponse object)
					{
						if (object != null)
						{
							if (object.isVaild())
							{
								EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
							}
							else
							{
								// The cast requires the dialog to have been built with an Activity
								// context. Another Context type would throw here.
								ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
							}
							tipClose();
						}
					}

					@Override
					public void onError()
					{

					}
				});
	}

	/**
	 * Mirrors focus() against the cancel endpoint. It uses the same "cardId" key, the same single
	 * event and the same close rules.
	 */
	private void cancelfocus()
	{
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		params.put("cardId", card.getKeyId());
		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost("/api/card/cardFollowCancle.json", BaseResponse.class, null, params,
				new Request.OnNetWorkListener<BaseResponse>()
				{

					@Override
					public void onSuccess(BaseResponse object)
					{
						if (object != null)
						{
							if (object.isVaild())
							{
								EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
							}
							else
							{
								ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
							}
							tipClose();
						}
					}

					@Override
					public void onError()
					{

					}
				});
	}

	/**
	 * Posts the id under "id", not "cardId", to whichever endpoint setData stored in url.
	 */
	private void delete()
	{
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		params.put("id", card.getKeyId());
		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost(url, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>()
		{

			@Override
			public void onSuccess(BaseResponse object)
			{
				if (object != null)
				{
					if (object.isVaild())
					{
						// Finish and refresh events go to both the normal and the archived views,
						// since the card may be either. The dialog closes after both valid and
						// invalid replies.
						EventBus.getDefault().post(new EventBusObject("finish_carddetail_view"));
						EventBus.getDefault().post(new EventBusObject("finish_archived_card_detail"));
						EventBus.getDefault().post(new EventBusObject("update_card_list"));
						EventBus.getDefault().post(new EventBusObject("update_archived_card_list"));
						EventBus.getDefault().post(new EventBusObject("update_hang_card_list"));
						tipClose();
					}
					else
					{
						ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
						tipClose();
					}

				}
			}

			@Override
			public void onError()
			{

			}
		});
	}

	/**
	 * No server call here. The target activity receives the card's current list id as
	 * "selectedlist" and the card id as "cardId", and the sheet closes as soon as the activity
	 * starts.
	 */
	private void move()
	{
		Intent it = new Intent(mContext, MoveCardSlectBoardListActivity.class);
		it.putExtra("selectedlist", card.getListId());
		it.putExtra("cardId", card.getKeyId());
		mContext.startActivity(it);
		tipClose();
	}

	/**
	 * Width is 95% of the screen width, truncated. For example, 1080 px wide gives (int)(1080 ×
	 * 0.95) = 1026 px. Height wraps the rows that setData left visible.
	 */
	@Override
	public WindowManager.LayoutParams getParams()
	{
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = (int) (DisplayUtil.widthPixels * 0.95);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		return params;
	}

	/**
	 * Reached only when the archive flag is not "1". It closes the normal card detail and
	 * refreshes the main card list, and then the sheet closes as in focus().
	 */
	private void archive()
	{
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		params.put("id", card.getKeyId());
		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost("/api/card/cardFile.json", BaseResponse.class, null, params,
				new Request.OnNetWorkListener<BaseResponse>()
				{

					@Override
					public void onSuccess(BaseResponse object)
					{
						if (object != null)
						{
							if (object.isVaild())
							{
								EventBus.getDefault().post(new EventBusObject("finish_carddetail_view"));
								EventBus.getDefault().post(new EventBusObject("update_card_list"));
							}
							else
							{
								ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
							}
							tipClose();
						}
					}

					@Override
					public void onError()
					{

					}
				});
	}

	/**
	 * Reverses archive(). It refreshes the main list, closes the archived-card detail and
	 * refreshes the archived list, since the card moves back out of the archive.
	 */
	private void archiveCancel()
	{
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		params.put("id", card.getKeyId());
		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost("/api/card/cardFileCancel.json", BaseResponse.class, null, params,
				new Request.OnNetWorkListener<BaseResponse>()
				{
					@Override
					public void onSuccess(BaseResponse object)
					{
						if (object != null)
						{
							if (object.isVaild())
							{
								EventBus.getDefault().post(new EventBusObject("update_card_list"));
								EventBus.getDefault()
										.post(new EventBusObject("finish_archived_card_detail"));
								EventBus.getDefault().post(new EventBusObject("update_archived_card_list"));
							}
							else
							{
								ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
							}
							tipClose();
						}
					}

					@Override
					public void onError()
					{

					}
				});
	}

	/**
	 * Posts the card id under "id". A valid reply refreshes the card list and closes the detail
	 * view. Error and close handling match focus().
	 */
	private void copy()
	{
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		params.put("id", card.getKeyId());
		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost("/api/card/cardCopy.json", BaseResponse.class, null, params,
				new Request.OnNetWorkListener<BaseResponse>()
				{
					@Override
					public void onSuccess(BaseResponse object)
					{
						if (object != null)
						{
							if (object.isVaild())
							{
								EventBus.getDefault().post(new EventBusObject("update_card_list"));
								EventBus.getDefault().post(new EventBusObject("finish_carddetail_view"));
							}
							else
							{
								ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
							}
							tipClose();
						}
					}

					@Override
					public void onError()
					{

					}
				});
	}

	/**
	 * Uses the "cardId" key, like the follow calls. A valid reply refreshes the list and closes
	 * the detail, but it does not post "update_hang_card_list".
	 */
	private void hidenCard()
	{
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		params.put("cardId", card.getKeyId());
		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost("/api/card/cardHide.json", BaseResponse.class, null, params,
				new Request.OnNetWorkListener<BaseResponse>()
				{
					@Override
					public void onSuccess(BaseResponse object)
					{
						if (object != null)
						{
							if (object.isVaild())
							{
								EventBus.getDefault().post(new EventBusObject("update_card_list"));
								EventBus.getDefault().post(new EventBusObject("finish_carddetail_view"));
							}
							else
							{
								ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
							}
							tipClose();
						}
					}

					@Override
					public void onError()
					{

					}
				});
	}

	/**
	 * Unlike hidenCard(), a valid reply also posts "update_hang_card_list", so three screens are
	 * told to refresh.
	 */
	private void hidenCardCancel()
	{
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		params.put("cardId", card.getKeyId());
		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost("/api/card/cardHideCancle.json", BaseResponse.class, null, params,
				new Request.OnNetWorkListener<BaseResponse>()
				{
					@Override
					public void onSuccess(BaseResponse object)
					{
						if (object != null)
						{
							if (object.isVaild())
							{
								EventBus.getDefault().post(new EventBusObject("update_card_list"));
								EventBus.getDefault().post(new EventBusObject("finish_carddetail_view"));
								EventBus.getDefault().post(new EventBusObject("update_hang_card_list"));
							}
							else
							{
								ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
							}
							tipClose();
						}
					}

					@Override
					public void onError()
					{

					}
				});
	}
}
