/*
 * Shows a centred list of card types loaded from the server and hands back the one the user taps.
 * The back button hands back null instead. initView sets the adapter before starting the request,
 * so the response callback always has an adapter to fill. When the list loads, the type given to
 * the constructor is highlighted by its type value.
 */
package com.cytalin.instantmessage.ui.card.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.adapter.CardTypeListAdapter;
import com.cytalin.instantmessage.ui.card.entity.CardType;
import com.cytalin.instantmessage.ui.card.response.CardTypeResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.Map;

public class CardTypeListDialog extends BaseDialog
{
	private ListView listview;
	private CardTypeListAdapter cardTypeListAdapter;
	private ImageView iv_back;
	/**
	 * Type to highlight when the list loads. It may be null, which leaves no row marked.
	 */
	private CardType selectedType;

	public CardTypeListDialog(Context context, CardType selectedType)
	{
		super(context, R.layout.card_type_list, R.style.gray_bg_style_no_animation, Gravity.CENTER, false, true);
		this.selectedType = selectedType;
	}

	@Override
	public void initView(View v)
	{
		listview
				= (ListView) v.findViewById(R.id.listview);
		iv_back = (ImageView) v.findViewById(R.id.iv_back);
		cardTypeListAdapter = new CardTypeListAdapter(mContext);
		listview.setAdapter(cardTypeListAdapter);
		setListener();
		getCardTypeList();
	}

	private void setListener()
	{
		iv_back.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Returning null tells the caller that no type was chosen.
				tipCloseAndReturn(null);
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Items come from the adapter, so a null item closes nothing and the dialog stays
				// open.
				CardType type = (CardType) parent.getAdapter().getItem(position);
				if (type != null)
				{
					tipCloseAndReturn(type);
				}
			}
		});
	}

	@Override
	public WindowManager.LayoutParams getParams()
	{
		// Sized from the screen, truncated to int. For example, on a 1080 × 1920 screen it is
		// (int)(1080 × 0.75) = 810 px wide and (int)(1920 × 0.5) = 960 px high.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = (int) (DisplayUtil.widthPixels * 0.75);
		params.height = (int) (DisplayUtil.heightPixels * 0.5);
		return params;
	}

	private void getCardTypeList()
	{
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		Request<CardTypeResponse> request = new Request<CardTypeResponse>();
		request.loadDataPost("/api/card/cardType.json", CardTypeResponse.class, null, params,
				new Request.OnNetWorkListener<CardTypeResponse>()
				{

					@Override
					public void onSuccess(CardTypeResponse object)
					{
						ondialogSuccess(object);
					}

					@Override
					public void onError()
					{
						// A network error goes through the same handler with null, which changes
						// nothing, so the list stays as it was.
						ondialogSuccess( null);
					}
				});
	}

	/**
	 * Only a non-null, valid reply replaces the rows. It clears first, so that repeated loads do
	 * not duplicate types. A null or invalid reply shows no message and leaves the list unchanged.
	 */
	private void ondialogSuccess(CardTypeResponse object)
	{
		if(object!=null)
		{
			if(object.isVaild())
			{
				cardTypeListAdapter.clear();
				cardTypeListAdapter.addData(object.getResultList());
				if(selectedType!=null)
				{
					cardTypeListAdapter.setCurrentSelected(selectedType.getTypeValue());
				}
			}
		}
	}
}
