/*
 * Shows the details of one card whose id arrives as the cardId extra. onCreate binds the views and
 * creates the adapters in initview before getCardInfo posts the request, because the reply handler
 * writes into those views and adapters. A valid reply with a card fills the header and the status
 * badge. It then fills the report, inventory, evaluation, file and photo sections, hiding any
 * whose list is null or empty. The report, inventory, evaluation and attachment headers open and
 * close their bodies and swap the arrow icon. Tapping a photo opens PictureActivity with the whole
 * photo list and the tapped position.
 */
package com.cytalin.instantmessage.ui.oldgrowthlog;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attachment.activity.PictureActivity;
import com.cytalin.instantmessage.ui.card.entity.CardInfo;
import com.cytalin.instantmessage.ui.card.entity.CardInventory;
import com.cytalin.instantmessage.ui.card.entity.CardPhoto;
import com.cytalin.instantmessage.ui.card.entity.Program;
import com.cytalin.instantmessage.ui.card.response.CardInfoResponse;
import com.cytalin.instantmessage.ui.oldgrowthlog.adapter.GrowthCardImageAdapter;
import com.cytalin.instantmessage.ui.oldgrowthlog.adapter.GrowthEvaluateListAdapter;
import com.cytalin.instantmessage.ui.oldgrowthlog.adapter.GrowthFileListAdapter;
import com.cytalin.instantmessage.ui.oldgrowthlog.adapter.GrowthInventoryListAdapter;
import com.cytalin.instantmessage.ui.oldgrowthlog.adapter.GrowthReportListAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ExpandableListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.horizontalListview.HorizontalListView;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GrowthDetailActivity extends BaseActivity {

	private LinearLayout linear_qingdan, linear_baogao, linear_list_qingdan,
			linear_list_baogao, linear_list_pingjia, linear_pingjia,
			linear_fujian, linear_parent_qingdan, linear_parent_baogao,
			linear_parent_pingjia, linear_parent_fujian, linear_visible,
			linear_photo, linear_file;

	private ExpandableListViewForScrollView listview_qingdan;

	private ViewPager mViewPager_photo;
	private RoundImageView iv_growth_mem_avator;
	private TextView tv_expire, tv_name, tv_time, tv_growth_card_status;
	private ImageView image_fujian, image_qingdan, image_baogao, image_pingjia;

	/**
	 * 报告、评议、文档资料列表展示对象
	 */
	private ListViewForScrollView listview_baogao, listview_pingjia,
			listview_fujian;

	/**
	 * 附件图片
	 */
	private HorizontalListView listview_attachment_photo;

	/**
	 * 附件图片适配器
	 */
	private GrowthCardImageAdapter cardImageAdapter;

	/**
	 * 文档资料适配器
	 */
	private GrowthFileListAdapter GrowthFileListAdapter;

	/**
	 * 评议列表数据适配器
	 */
	private GrowthEvaluateListAdapter GrowthEvaluateListAdapter;

	/**
	 * 工作报告列表数据适配器
	 */
	private GrowthReportListAdapter GrowthReportListAdapter;

	/**
	 * 清单列表适配器
	 */
	private GrowthInventoryListAdapter GrowthInventoryListAdapter;

	/**
	 * 卡片id
	 */
	private String cardId;

	private CardInfo cardInfo;

	/**
	 * Inventory groups, with each group's programs at the same index in child; initDataInventory
	 * rebuilds both.
	 */
	private List<CardInventory> group;

	private List<List<Program>> child;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_growthdetail);
		setActionBarTitle("任务详情");
		setLeftIcon(R.drawable.back, onclickListener);
		// Read once here; getCardInfo sends it as the cardId parameter.
		cardId = this.getIntent().getStringExtra("cardId");
		initview();
		getCardInfo();
	}

	private void initview() {
		tv_growth_card_status = (TextView) findViewById(R.id.tv_growth_card_status);

		iv_growth_mem_avator = (RoundImageView) findViewById(R.id.iv_growth_mem_avator);
		listview_attachment_photo = (HorizontalListView) findViewById(R.id.listview_attachment_photo);
		listview_qingdan = (ExpandableListViewForScrollView) findViewById(R.id.listview_qingdan);
		listview_baogao = (ListViewForScrollView) findViewById(R.id.listview_baogao);
		listview_pingjia = (ListViewForScrollView) findViewById(R.id.listview_pingjia);
		listview_fujian = (ListViewForScrollView) findViewById(R.id.listview_attachment_file);

		// A null indicator removes the expandable list's default group arrow.
		listview_qingdan.setGroupIndicator(null);

		linear_list_qingdan = (LinearLayout) findViewById(R.id.linear_list_qingdan);
		linear_list_baogao = (LinearLayout) findViewById(R.id.linear_list_baogao);
		linear_list_pingjia = (LinearLayout) findViewById(R.id.linear_list_pingjia);

		linear_parent_qingdan = (LinearLayout) findViewById(R.id.linear_parent_qingdan);
		linear_parent_baogao = (LinearLayout) findViewById(R.id.linear_parent_baogao);
		linear_parent_pingjia = (LinearLayout) findViewById(R.id.linear_parent_pingjia);
		linear_parent_fujian = (LinearLayout) findViewById(R.id.linear_parent_fujian);

		image_fujian = (ImageView) findViewById(R.id.image_fujian);
		image_qingdan = (ImageView) findViewById(R.id.image_qingdan);
		image_pingjia = (ImageView) findViewById(R.id.image_pingjia);
		image_baogao = (ImageView) findViewById(R.id.image_baogao);

		linear_qingdan = (LinearLayout) findViewById(R.id.linear_qingdan);
		linear_baogao = (LinearLayout) findViewById(R.id.linear_baogao);
		linear_pingjia = (LinearLayout) findViewById(R.id.linear_pingjia);
		linear_fujian = (LinearLayout) findViewById(R.id.linear_fujian);
		linear_photo = (LinearLayout) findViewById(R.id.linear_photo);
		linear_file = (LinearLayout) findViewById(R.id.linear_file);
		linear_visible = (LinearLayout) findViewById(R.id.linear_visible);

		GrowthFileListAdapter = new GrowthFileListAdapter(this);
		GrowthEvaluateListAdapter = new GrowthEvaluateListAdapter(this);
		GrowthReportListAdapter = new GrowthReportListAdapter(this);
		GrowthInventoryListAdapter = new GrowthInventoryListAdapter(this,
				listview_qingdan);
		cardImageAdapter = new GrowthCardImageAdapter(this);
		listview_attachment_photo.setAdapter(cardImageAdapter);
		listview_attachment_photo
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent it = new Intent(GrowthDetailActivity.this,
								PictureActivity.class);
						// The adapter's list is cast to Serializable so it can go into the intent;
						// PictureActivity gets the full list and the tapped position to start
						// from.
						it.putExtra("listUrl",
								(Serializable) cardImageAdapter.getList());
						it.putExtra("position", position);
						startActivity(it);
					}
				});
		linear_qingdan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each header toggles its section: a visible body becomes gone and shows the down
				// arrow, otherwise the body shows with the up arrow.
				if (linear_list_qingdan.getVisibility() == View.VISIBLE) {
					linear_list_qingdan.setVisibility(View.GONE);
					image_qingdan.setImageResource(R.drawable.down);
				} else {
					image_qingdan.setImageResource(R.drawable.up);
					linear_list_qingdan.setVisibility(View.VISIBLE);
				}

			}
		});
		linear_baogao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (linear_list_baogao.getVisibility() == View.VISIBLE) {
					linear_list_baogao.setVisibility(View.GONE);
					image_baogao.setImageResource(R.drawable.down);
				} else {
					image_baogao.setImageResource(R.drawable.up);
					linear_list_baogao.setVisibility(View.VISIBLE);
				}
			}
		});

		linear_pingjia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (linear_list_pingjia.getVisibility() == View.VISIBLE) {
					linear_list_pingjia.setVisibility(View.GONE);
					image_pingjia.setImageResource(R.drawable.down);
				} else {
					image_pingjia.setImageResource(R.drawable.up);
					linear_list_pingjia.setVisibility(View.VISIBLE);
				}

			}
		});

		linear_fujian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The attachment header toggles linear_visible, not one of the linear_list_*
				// bodies.
				if (linear_visible.getVisibility() == View.VISIBLE) {
					linear_visible.setVisibility(View.GONE);
					image_fujian.setImageResource(R.drawable.down);
				} else {
					image_fujian.setImageResource(R.drawable.up);
					linear_visible.setVisibility(View.VISIBLE);
				}

			}
		});

		linear_photo = (LinearLayout) findViewById(R.id.linear_photo);
		linear_file = (LinearLayout) findViewById(R.id.linear_file);

		tv_expire = (TextView) findViewById(R.id.tv_expire);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_time = (TextView) findViewById(R.id.tv_time);

		mViewPager_photo = (ViewPager) findViewById(R.id.mViewPager_photo);
		// The pager is sized to a square half the screen width, for example 540 by 540 pixels when
		// widthPixels is 1080.
		mViewPager_photo.setLayoutParams(new LinearLayout.LayoutParams(
				DisplayUtil.widthPixels / 2, DisplayUtil.widthPixels / 2));

		GrowthReportListAdapter = new GrowthReportListAdapter(this);

		// Adapters are attached only after all of them exist; the report adapter attached here is
		// the instance created just above, which setDataToView later fills.
		listview_baogao.setAdapter(GrowthReportListAdapter);
		listview_pingjia.setAdapter(GrowthEvaluateListAdapter);
		listview_fujian.setAdapter(GrowthFileListAdapter);
		listview_qingdan.setAdapter(GrowthInventoryListAdapter);

	}

	/**
	 * Bound to the back icon; any click closes the screen.
	 */
	private View.OnClickListener onclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	

	private void getCardInfo() {
		// The cardId entry is added to the shared parameter map before posting to the card info
		// endpoint.
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		params.put("cardId", cardId);

		Request<CardInfoResponse> request = new Request<CardInfoResponse>();

		request.loadDataPost("/api/card/cardInfo.json",
				CardInfoResponse.class, null, params,
				new Request.OnNetWorkListener<CardInfoResponse>() {

					@Override
					public void onSuccess(CardInfoResponse object) {
						getCardInfoSuccess(object);
					}

					@Override
					public void onError() {
						// Errors reuse the handler with null, which returns without changing any
						// view or showing a message.
						getCardInfoSuccess(null);
					}
				});

	}

	/**
	 * 处理卡片详情请求结果
	 */
	private void getCardInfoSuccess(CardInfoResponse object) {
		if (object == null) {
			return;
		}

		// An invalid reply shows the server message as a toast. A valid reply with no card leaves
		// the screen untouched, the same as a network error.
		if (object.isVaild()) {
			// Kept in a field because setDataToView and setCardStatus read it instead of taking a
			// parameter.
			cardInfo = object.getCardInfo();
			if (cardInfo == null) {
				return;
			}
			setDataToView();
		} else {
			ToastUtil.getInstance(this).show(object.getMsg());
		}
	}

	/**
	 * Fills the header texts and the avatar. Each section then shows only when its list from
	 * cardInfo is non-null and non-empty, and clear runs before addData on each list adapter.
	 */
	private void setDataToView() {
		tv_expire.setText(cardInfo.getCardName());

		// The subtitle is the type name in brackets followed by the board name in quotes, for
		// example [T]来自：工作板  "B".
		tv_name.setText("[" + cardInfo.getCardTypeName() + "]" + "来自：工作板  "
				+ "\"" + cardInfo.getBoardName() + "\"");
		tv_time.setText(cardInfo.getCreateName() + "：" + cardInfo.getCreateTime()
				+ "创建");
		// The creator's photo URL is loaded asynchronously into the round avatar with the
		// application's shared user-logo display options.
		ImageLoader.getInstance().displayImage(cardInfo.getCreatePhoto(),
				iv_growth_mem_avator,
				InstantMessageApplication.userLogoDisplayImgOption);
		setCardStatus();

		// 工作报告
		if (cardInfo.getCommentBgList() == null
				|| cardInfo.getCommentBgList().size() == 0) {
			linear_parent_baogao.setVisibility(View.GONE);
		} else {
			linear_parent_baogao.setVisibility(View.VISIBLE);
			GrowthReportListAdapter.clear();
			GrowthReportListAdapter.addData(cardInfo.getCommentBgList());
		}

		if (cardInfo.getInventoryList() == null
				|| cardInfo.getInventoryList().size() == 0) {
			linear_parent_qingdan.setVisibility(View.GONE);
		} else {
			linear_parent_qingdan.setVisibility(View.VISIBLE);
			// The inventory list is split into groups and children for the expandable adapter.
			initDataInventory(cardInfo.getInventoryList());
		}

		if (cardInfo.getCommentPjList() == null
				|| cardInfo.getCommentPjList().size() == 0) {
			linear_parent_pingjia.setVisibility(View.GONE);
		} else {
			linear_parent_pingjia.setVisibility(View.VISIBLE);
			GrowthEvaluateListAdapter.clear();
			GrowthEvaluateListAdapter.addData(cardInfo.getCommentPjList());
		}

		// The file list toggles linear_file rather than a linear_parent_* container, so it only
		// sets visibility inside the attachment section.
		if (cardInfo.getFileList() == null || cardInfo.getFileList().size() == 0) {
			linear_file.setVisibility(View.GONE);
		} else {
			linear_file.setVisibility(View.VISIBLE);
			GrowthFileListAdapter.clear();
			GrowthFileListAdapter.addData(cardInfo.getFileList());
		}

		if (cardInfo.getPhotoList() == null
				|| cardInfo.getPhotoList().size() == 0) {
			linear_photo.setVisibility(View.GONE);
		} else {
			linear_photo.setVisibility(View.VISIBLE);
			setPhoto(cardInfo.getPhotoList());
		}

		// The attachment section hides only when both files and photos are empty. For example, no
		// files and two photos hides linear_file, shows linear_photo and keeps the section.
		if ((cardInfo.getFileList() == null || cardInfo.getFileList().size() == 0)
				&& (cardInfo.getPhotoList() == null || cardInfo.getPhotoList()
						.size() == 0)) {
			linear_parent_fujian.setVisibility(View.GONE);
		} else {
			linear_parent_fujian.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Sets the status badge text and tints its background, which must be a GradientDrawable for
	 * the cast to succeed. An archive value that is non-empty and not "0" wins over the card
	 * status and shows 已归档 in gray. Otherwise an empty status hides the badge, and 1001, 1002 and
	 * 1003 show 待办, 进行中 and 已完成 in their own colors. Any other code hides the badge. Example:
	 * archive "1" with status "1002" shows 已归档.
	 */
	private void setCardStatus() {
		String cardStatus = cardInfo.getCardStatus();
		String archiveStatus = cardInfo.getArchive();
		GradientDrawable myGrad = (GradientDrawable) tv_growth_card_status
				.getBackground();
		if (!StringUtils.isEmpty(archiveStatus) && !"0".equals(archiveStatus)) {
			tv_growth_card_status.setVisibility(View.VISIBLE);
			tv_growth_card_status.setText("已归档");
			myGrad.setColor(ColorUtil.getColorById(this, R.color.gray));
		} else if (StringUtils.isEmpty(cardStatus)) {
			tv_growth_card_status.setVisibility(View.GONE);
		} else {
			tv_growth_card_status.setVisibility(View.VISIBLE);
			if ("1001".equals(cardStatus)) {
				tv_growth_card_status.setText("待办");
				myGrad.setColor(ColorUtil.getColorById(this,
						R.color.growth_card_status_wait));
			} else if ("1002".equals(cardStatus)) {
				tv_growth_card_status.setText("进行中");
				myGrad.setColor(ColorUtil.getColorById(this,
						R.color.growth_card_status_doing));
			} else if ("1003".equals(cardStatus)) {
				tv_growth_card_status.setText("已完成");
				myGrad.setColor(ColorUtil
						.getColorById(this, R.color.titlecolor));
			} else {
				tv_growth_card_status.setVisibility(View.GONE);
			}
		}
		// The tinted drawable is set back as the background after setColor has changed it.
		tv_growth_card_status.setBackgroundDrawable(myGrad);
	}

	/**
	 * Copies each inventory into group, and its program list into a new list at the same index of
	 * child, then hands both to the adapter and refreshes it. Each inventory's program list must
	 * be non-null, or the for-each loop throws NullPointerException. An inventory with no programs
	 * gives an empty child list.
	 */
	private void initDataInventory(List<CardInventory> inventoryList) {

		group = new ArrayList<CardInventory>();
		child = new ArrayList<List<Program>>();

		List<CardInventory> groupSources = inventoryList;

		for (CardInventory cardGroup : groupSources) {

			List<Program> childList = new ArrayList<Program>();
			List<Program> childSources = cardGroup.getProgramList();
			for (Program object : childSources) {
				childList.add(object);
			}
			child.add(childList);
			group.add(cardGroup);
		}
		GrowthInventoryListAdapter.setData(group, child);
		GrowthInventoryListAdapter.notifyDataSetChanged();
	}

	/**
	 * 加载图片
	 * */
	private void setPhoto(List<CardPhoto> list) {
		// The photo adapter is cleared and given this card's photos; the click handler later
		// passes the adapter's list to PictureActivity.
		cardImageAdapter.clear();
		cardImageAdapter.addData(list);
		// The horizontal list then gets full width and wrap-content height.
		listview_attachment_photo.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

}
