/*
 * Loads one card by the id passed in the intent and shows its details on a scrollable screen.
 * onCreate builds the views and adapters, wires the listeners, shows a loading dialog and posts a
 * request. Both the success and the error callback go to getCardInfoSuccess, which hides the
 * dialog and shows either the no-data image or the sections filled by setDataToView. Each list
 * section is shown only when its list is non-null and non-empty, and the sections with expand
 * headers fold open and closed on tap. The card's archive flag ("1" means locked) decides
 * editability for the adapters, inventory rows, picture dialog and input bars, and an EventBus
 * event can close the screen.
 */
package com.cytalin.instantmessage.ui.card.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.Utils;
import com.cytalin.instantmessage.ui.attachment.activity.PictureShowDialog;
import com.cytalin.instantmessage.ui.card.adapter.ActivityListAdapter;
import com.cytalin.instantmessage.ui.card.adapter.ApprovalListAdapter;
import com.cytalin.instantmessage.ui.card.adapter.AttachmentFileListAdapter;
import com.cytalin.instantmessage.ui.card.adapter.CardImageAdapter;
import com.cytalin.instantmessage.ui.card.adapter.CommentEvaluateListAdapter;
import com.cytalin.instantmessage.ui.card.adapter.CommentListAdapter;
import com.cytalin.instantmessage.ui.card.adapter.ReportListAdapter;
import com.cytalin.instantmessage.ui.card.dialog.CardOptionDialog;
import com.cytalin.instantmessage.ui.card.entity.CardInfo;
import com.cytalin.instantmessage.ui.card.entity.CardInventory;
import com.cytalin.instantmessage.ui.card.entity.CardPhoto;
import com.cytalin.instantmessage.ui.card.response.CardInfoResponse;
import com.cytalin.instantmessage.ui.card.view.CardBaseInfoView;
import com.cytalin.instantmessage.ui.card.view.CardOtherInfoView;
import com.cytalin.instantmessage.ui.card.view.InventoryItem;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ObservableScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.horizontalListview.HorizontalListView;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * cardId and cardInfo are protected, so subclasses can read them; cardInfo stays null until a
 * response carrying card data arrives.
 */
public class ArchivedCardDetailActivity extends BaseActivity {
    public static final int DIALOG_MARK_OPTION = 1;
    protected String cardId; //卡片id

    /**
     * Read once from the "showMore" intent extra, defaulting to false; setListener uses it to
     * decide whether the right "more" icon is installed at all.
     */
    private boolean showMore = false;
    private ObservableScrollView scrollview;
    private View view_comment;
    private CardImageAdapter cardImageAdapter;//图片附件
    private AttachmentFileListAdapter attachmentFileListAdapter; //文件附件
    private ListViewForScrollView listview_attachment_file;
    /**
     * photocount and filecount are assigned in setDataToView only when their list is non-empty,
     * and setStatus adds them to decide attachment visibility.
     */
    private int photocount;
    private int filecount;
    private TextView tvcardTitle;
    private LinearLayout linear_card_data;
    private ImageView iv_card_info_no_data;
    private LinearLayout linear_attachment_photo;
    private HorizontalListView listview_attachment_photo;
    private LinearLayout linear_inventory_list;
    private LinearLayout linear_inventory;
    private LinearLayout edittext_layout;
    private RelativeLayout rel_add_option;
    private LinearLayout linear_card_comment;
    private LinearLayout linear_attachment_file;
    private LinearLayout linear_attachment;
    private CardBaseInfoView card_base_info_view;
    private CardOtherInfoView card_other_info_view;
    private LinearLayout linear_card_evaluate;
    private LinearLayout linear_card_evaluate_expand;
    private LinearLayout linear_card_comment_expand;
    private LinearLayout linear_card_activity;
    private LinearLayout linear_card_activity_expand;
    private LinearLayout linear_card_report;
    private LinearLayout linear_card_report_expand;
    private LinearLayout linear_card_approval;
    private LinearLayout linear_card_approval_expand;
    private ImageView iv_card_evaluate_list_status;//评价状态 标记
    private ImageView iv_card_commont_list_status;
    private ImageView iv_card_activity_list_status;
    private ImageView iv_card_report_list_status;
    private ImageView iv_card_approval_list_status;
    private ListViewForScrollView listview_card_evaluate_list;//卡片评价列表
    private ListViewForScrollView listview_card_comment_list;  //卡片评论列表
    private ListViewForScrollView listview_card_activity_list;  //卡片事件列表
    private ListViewForScrollView listview_card_report_list;  //卡片报告列表
    private ListViewForScrollView listview_card_approval_list;  //卡片审批列表
    private CommentEvaluateListAdapter commentEvaluateListAdapter; //卡片评价
    private CommentListAdapter commentListAdapter; //卡片评论
    private ActivityListAdapter activityListAdapter; //卡片事件
    private ReportListAdapter reportListAdapter; //卡片报告
    private ApprovalListAdapter approvalListAdapter; //卡片审批
    /**
     * isEditEnable dereferences this field, so every path that calls it must run after
     * getCardInfoSuccess has stored a non-null card.
     */
    protected CardInfo cardInfo;//卡片数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView, because initView looks up every view by id in
        // this layout; initView must precede setListener, which attaches listeners to those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_detail_layout);
        setImmergeState();
        // If the extra is absent this is null, and it is still put into the request parameters
        // unchanged.
        cardId = getIntent().getStringExtra("cardId");
        showMore = getIntent().getBooleanExtra("showMore", false);
        initView();
        setListener();
        // The loading dialog opened here is closed in getCardInfoSuccess, which runs on both
        // success and error, so it never outlives the request's callbacks.
        UIHelper.showDialogForLoading(this, "", true);
        getCardInfo();
        // Registration is paired with unregister in onDestroy, so onEventMainThread only fires
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        //基础信息
        card_base_info_view = (CardBaseInfoView) findViewById(R.id.card_base_info_view);
        card_other_info_view = (CardOtherInfoView) findViewById(R.id.card_other_info_view);
        linear_card_data = (LinearLayout) findViewById(R.id.linear_card_data);
        iv_card_info_no_data = (ImageView) findViewById(R.id.iv_card_info_no_data);
        scrollview = (ObservableScrollView) findViewById(R.id.scrollview);
        view_comment = findViewById(R.id.view_comment);

        //添加title
        tvcardTitle = (TextView) findViewById(R.id.title);
        // The title starts hidden; the scroll callback in setListener shows it once the content
        // has moved away from the top.
        tvcardTitle.setVisibility(View.INVISIBLE);
        edittext_layout = (LinearLayout) findViewById(R.id.edittext_layout);

        //附件
        linear_attachment = (LinearLayout) findViewById(R.id.linear_attachment);

        rel_add_option = (RelativeLayout) findViewById(R.id.rel_add_option);
        linear_attachment_photo = (LinearLayout) findViewById(R.id.linear_attachment_photo);
        listview_attachment_photo = (HorizontalListView) findViewById(R.id.listview_attachment_photo);
        cardImageAdapter = new CardImageAdapter(this);
        listview_attachment_photo.setAdapter(cardImageAdapter);
        listview_attachment_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the viewer over the adapter's current photo list at the tapped index,
                // passing whether the card may be edited.
                new PictureShowDialog(ArchivedCardDetailActivity.this, cardImageAdapter.getList(), isEditEnable(), position).tipShow(null);
            }
        });
        //内控事项
        linear_inventory_list = (LinearLayout) findViewById(R.id.linear_inventory_list);
        linear_inventory = (LinearLayout) findViewById(R.id.linear_inventory);
        //附件文件列表
        linear_attachment_file = (LinearLayout) findViewById(R.id.linear_attachment_file);
        listview_attachment_file = (ListViewForScrollView) findViewById(R.id.listview_attachment_file);
        attachmentFileListAdapter = new AttachmentFileListAdapter(this);
        listview_attachment_file.setAdapter(attachmentFileListAdapter);
        //评价
        iv_card_evaluate_list_status = (ImageView) findViewById(R.id.iv_card_evaluate_list_status);
        linear_card_evaluate_expand = (LinearLayout) findViewById(R.id.linear_card_evaluate_expand);
        linear_card_evaluate = (LinearLayout) findViewById(R.id.linear_card_evaluate);
        // Hidden until setDataToView finds a non-empty evaluation list.
        linear_card_evaluate.setVisibility(View.GONE);
        listview_card_evaluate_list = (ListViewForScrollView) findViewById(R.id.listview_card_evaluate_list);
        commentEvaluateListAdapter = new CommentEvaluateListAdapter(this);
        listview_card_evaluate_list.setAdapter(commentEvaluateListAdapter);
        //评论
        iv_card_commont_list_status = (ImageView) findViewById(R.id.iv_card_commont_list_status);
        linear_card_comment_expand = (LinearLayout) findViewById(R.id.linear_card_comment_expand);
        linear_card_comment = (LinearLayout) findViewById(R.id.linear_card_comment);
        listview_card_comment_list = (ListViewForScrollView) findViewById(R.id.listview_card_comment_list);
        commentListAdapter = new CommentListAdapter(this);
        listview_card_comment_list.setAdapter(commentListAdapter);
        //事件
        iv_card_activity_list_status = (ImageView) findViewById(R.id.iv_card_activity_list_status);
        linear_card_activity_expand = (LinearLayout) findViewById(R.id.linear_card_activity_expand);
        linear_card_activity = (LinearLayout) findViewById(R.id.linear_card_activity);
        listview_card_activity_list = (ListViewForScrollView) findViewById(R.id.listview_card_activity_list);
        activityListAdapter = new ActivityListAdapter(this);
        listview_card_activity_list.setAdapter(activityListAdapter);
        //报告
        linear_card_report_expand = (LinearLayout) findViewById(R.id.linear_card_report_expand);
        linear_card_report = (LinearLayout) findViewById(R.id.linear_card_report);
        iv_card_report_list_status = (ImageView) findViewById(R.id.iv_card_report_list_status);
        listview_card_report_list = (ListViewForScrollView) findViewById(R.id.listview_card_report_list);
        reportListAdapter = new ReportListAdapter(this);
        listview_card_report_list.setAdapter(reportListAdapter);
        //审批
        linear_card_approval = (LinearLayout) findViewById(R.id.linear_card_approval);
        linear_card_approval_expand = (LinearLayout) findViewById(R.id.linear_card_approval_expand);
        iv_card_approval_list_status = (ImageView) findViewById(R.id.iv_card_approval_list_status);
        listview_card_approval_list = (ListViewForScrollView) findViewById(R.id.listview_card_approval_list);
        approvalListAdapter = new ApprovalListAdapter(this);
        listview_card_approval_list.setAdapter(approvalListAdapter);
    }

    private void setListener() {
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon simply closes this activity.
                finish();
            }
        });
        if (showMore) {
            // The "more" icon is added only when the caller asked for it; otherwise the right icon
            // is left as the base layout sets it.
            setRightIconVisibily(true, R.drawable.more, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The dialog receives whatever cardInfo holds at tap time, which is null if
                    // loading has not finished or failed.
                    CardOptionDialog optionDialog = new CardOptionDialog(ArchivedCardDetailActivity.this, cardInfo);
                    optionDialog.tipShow(null);

                }
            });
        }
        linear_card_evaluate_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each expand header toggles its list by reading the current visibility: a visible
                // list becomes GONE with a down arrow, any other state becomes VISIBLE with an up
                // arrow, so the layout's initial visibility decides what the first tap does.
                if (listview_card_evaluate_list.getVisibility() == View.VISIBLE) {
                    listview_card_evaluate_list.setVisibility(View.GONE);
                    iv_card_evaluate_list_status.setImageResource(R.drawable.down);
                } else {
                    iv_card_evaluate_list_status.setImageResource(R.drawable.up);
                    listview_card_evaluate_list.setVisibility(View.VISIBLE);
                }

            }
        });

        linear_card_comment_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listview_card_comment_list.getVisibility() == View.VISIBLE) {
                    listview_card_comment_list.setVisibility(View.GONE);
                    // The comment section also toggles view_comment together with the list,
                    // keeping the two in step.
                    view_comment.setVisibility(View.GONE);
                    iv_card_commont_list_status.setImageResource(R.drawable.down);
                } else {
                    iv_card_commont_list_status.setImageResource(R.drawable.up);
                    listview_card_comment_list.setVisibility(View.VISIBLE);
                    view_comment.setVisibility(View.VISIBLE);
                }
            }
        });
        linear_card_activity_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listview_card_activity_list.getVisibility() == View.VISIBLE) {
                    listview_card_activity_list.setVisibility(View.GONE);
                    iv_card_activity_list_status.setImageResource(R.drawable.down);
                } else {
                    iv_card_activity_list_status.setImageResource(R.drawable.up);
                    listview_card_activity_list.setVisibility(View.VISIBLE);
                }
            }
        });
        linear_card_report_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listview_card_report_list.getVisibility() == View.VISIBLE) {
                    listview_card_report_list.setVisibility(View.GONE);
                    iv_card_report_list_status.setImageResource(R.drawable.down);
                } else {
                    iv_card_report_list_status.setImageResource(R.drawable.up);
                    listview_card_report_list.setVisibility(View.VISIBLE);
                }
            }
        });
        linear_card_approval_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listview_card_approval_list.getVisibility() == View.VISIBLE) {
                    listview_card_approval_list.setVisibility(View.GONE);
                    iv_card_approval_list_status.setImageResource(R.drawable.down);
                } else {
                    iv_card_approval_list_status.setImageResource(R.drawable.up);
                    listview_card_approval_list.setVisibility(View.VISIBLE);
                }
            }
        });

        scrollview.setCallbacks(new ObservableScrollView.Callbacks() {

            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // y is the vertical scroll offset; only the exact top (0) hides the title, so any
                // scroll of one pixel or more shows it.
                if (y == 0) {
                    tvcardTitle.setVisibility(View.INVISIBLE);
                } else {
                    tvcardTitle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the POST parameters from the application's shared parameter map plus "cardId", then
     * requests infoPath().
     */
    protected void getCardInfo() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("cardId", cardId);
        Request request = new Request();
        request.loadDataPost(infoPath(),CardInfoResponse.class,null,params,new Request.OnNetWorkListener<CardInfoResponse>(){

            @Override
            public void onSuccess(CardInfoResponse object) {
                getCardInfoSuccess(object);
            }

            @Override
            public void onError() {
                // A network error is routed through the same handler with null, so it produces the
                // same no-data view as an invalid response.
                getCardInfoSuccess(null);
            }
        });
    }

    /**
     * Returns the archived-card endpoint; a subclass can override this to load from another URL
     * while reusing the rest of the screen.
     */
    protected String infoPath() {
        return HttpConfig.CARD_INFO_ARCHIVED;
    }

    /**
     * Outcomes: null or invalid response shows the no-data image; a valid response without a card
     * shows the no-data image and toasts the server message; a valid response with a card shows
     * the data area and fills it. The loading dialog is hidden first in every case.
     */
    private void getCardInfoSuccess(CardInfoResponse obj) {
        UIHelper.hideDialogForLoading();
        if (obj != null && obj instanceof CardInfoResponse) {
            CardInfoResponse response = obj;
            if (response.isVaild()) {
                cardInfo = response.getCardInfo();
                if (cardInfo != null) {
                    iv_card_info_no_data.setVisibility(View.GONE);
                    linear_card_data.setVisibility(View.VISIBLE);
                    setDataToView();
                } else {
                    iv_card_info_no_data.setVisibility(View.VISIBLE);
                    linear_card_data.setVisibility(View.GONE);
                    ToastUtil.getInstance(ArchivedCardDetailActivity.this).show(response.getMsg());
                }
            } else {
                iv_card_info_no_data.setVisibility(View.VISIBLE);
                linear_card_data.setVisibility(View.GONE);
            }
        } else {
            iv_card_info_no_data.setVisibility(View.VISIBLE);
            linear_card_data.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header and info views, then each optional section in turn, and calls setEditEnable
     * last so the input bars reflect the loaded card's archive flag.
     */
    private void setDataToView() {
        tvcardTitle.setText(cardInfo.getCardName());
        card_base_info_view.setData(cardInfo);
        card_other_info_view.setData(cardInfo);
        //附件处理
        if (cardInfo.getPhotoList() != null && cardInfo.getPhotoList().size() != 0) {
            linear_attachment.setVisibility(View.VISIBLE);
            photocount = cardInfo.getPhotoList().size();
            setPhoto(cardInfo.getPhotoList());
        } else {
            linear_attachment.setVisibility(View.GONE);
        }
        //内控事项
        if (cardInfo.getInventoryList() != null && cardInfo.getInventoryList().size() != 0) {
            linear_inventory.setVisibility(View.VISIBLE);
            initDataInventory(cardInfo.getInventoryList());
        } else {
            linear_inventory.setVisibility(View.GONE);
        }

        //附件文件列表
        if (cardInfo.getFileList() != null && cardInfo.getFileList().size() != 0) {
            filecount = cardInfo.getFileList().size();
            linear_attachment_file.setVisibility(View.VISIBLE);
            // The edit flag is set before the data is added, so rows built for the new files use
            // the current editability.
            attachmentFileListAdapter.setEditFlag(isEditEnable());
            // clear before addData so a reload replaces rather than appends the file list.
            attachmentFileListAdapter.clear();
            attachmentFileListAdapter.addData(cardInfo.getFileList());
        } else {
            linear_attachment_file.setVisibility(View.GONE);
        }
        // The photo/file strip container is shown if either photos or files exist; setStatus then
        // recomputes the same result from the stored counts.
        if ((cardInfo.getPhotoList() != null && cardInfo.getPhotoList().size() != 0) || (cardInfo.getFileList() != null && cardInfo.getFileList().size() != 0)) {
            linear_attachment_photo.setVisibility(View.VISIBLE);
        } else {
            linear_attachment_photo.setVisibility(View.GONE);
        }
        setStatus();
        //评价
        if (cardInfo.getCommentPjList() != null && cardInfo.getCommentPjList().size() != 0) {
            linear_card_evaluate.setVisibility(View.VISIBLE);
            commentEvaluateListAdapter.clear();
            commentEvaluateListAdapter.addData(cardInfo.getCommentPjList());
        } else {
            linear_card_evaluate.setVisibility(View.GONE);
        }

        if (cardInfo.getCommentList() != null && cardInfo.getCommentList().size() != 0) {
            linear_card_comment.setVisibility(View.VISIBLE);
            commentListAdapter.setEditFlag(isEditEnable());
            commentListAdapter.clear();
            commentListAdapter.addData(cardInfo.getCommentList());
        } else {
            linear_card_comment.setVisibility(View.GONE);
        }

        if (cardInfo.getActivityList() != null && cardInfo.getActivityList().size() != 0) {
            linear_card_activity.setVisibility(View.VISIBLE);
            activityListAdapter.clear();
            activityListAdapter.addData(cardInfo.getActivityList());
        } else {
            linear_card_activity.setVisibility(View.GONE);
        }
        if (cardInfo.getCommentBgList() != null && cardInfo.getCommentBgList().size() != 0) {
            linear_card_report.setVisibility(View.VISIBLE);
            reportListAdapter.setEditFlag(isEditEnable());
            reportListAdapter.clear();
            reportListAdapter.addData(cardInfo.getCommentBgList());
        } else {
            linear_card_report.setVisibility(View.GONE);
        }
        // Approvals follow the same pattern: edit flag first, then clear, then the new list.
        if (cardInfo.getApprovalList() != null && cardInfo.getApprovalList().size() != 0) {
            linear_card_approval.setVisibility(View.VISIBLE);
            approvalListAdapter.setEditFlag(isEditEnable());
            approvalListAdapter.clear();
            approvalListAdapter.addData(cardInfo.getApprovalList());
        } else {
            linear_card_approval.setVisibility(View.GONE);
        }
        // Runs after every section is filled, so it also sees the card that populated them.
        setEditEnable();
    }

    /**
     * removeAllViews first so repeated loads do not duplicate rows; each inventory entry becomes
     * one InventoryItem view carrying the current edit flag.
     */
    private void initDataInventory(List<CardInventory> inventoryList) {
        linear_inventory_list.removeAllViews();
        for (final CardInventory inventory : inventoryList) {
            InventoryItem inventoryItem = new InventoryItem(this, inventory, isEditEnable());
            linear_inventory_list.addView(inventoryItem.getRootView());
        }
    }

    /**
     * Sizes the horizontal photo strip from the count, using a fixed height of 250 pixels. With a
     * 1080-pixel-wide screen, w is 360: 1 photo gives 360, 2 photos give 720, 3 photos give 1080
     * minus a margin derived from DIMEN_5DP, and 4 or more use MATCH_PARENT and scroll. The caller
     * passes only non-empty lists, so width 0 is never set.
     */
    private void setPhoto(List<CardPhoto> list) {
        cardImageAdapter.clear();
        cardImageAdapter.addData(list);
        int w = DisplayUtil.widthPixels / 3;
        int h = 250;
        if (list.size() < 3) {
            listview_attachment_photo.setLayoutParams(new LinearLayout.LayoutParams(w * list.size(), h));
        } else if (list.size() == 3) {
            listview_attachment_photo.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.widthPixels - DisplayUtil.dip2px(this, DisplayUtil.getDimen(this,R.dimen.DIMEN_5DP)), h));
        } else {
            listview_attachment_photo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h));
        }
    }

    /**
     * greenrobot EventBus delivers posted EventBusObject events here on the main thread; only the
     * "finish_archived_card_detail" type closes the screen, and the literal-first equals also
     * handles a null type.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("finish_archived_card_detail".equals(event.getType())) {
            finish();
        }
    }

    /**
     * For example, 2 photos and 0 files give a size of 2 and show the container; 0 and 0 hide it.
     */
    private void setStatus() {
        int size = 0;
        size = filecount + photocount;
        if (size != 0) {
            linear_attachment_photo.setVisibility(View.VISIBLE);
        } else {
            linear_attachment_photo.setVisibility(View.GONE);
        }
    }

    //设置卡片是否可以编辑
    private void setEditEnable() {
        // When the card is archived, the add-option area and input bar are hidden and the title
        // and description fields in the base info view are made non-editable; otherwise all four
        // are enabled and shown.
        if (isEditEnable() == false) {
            rel_add_option.setVisibility(View.GONE);
            edittext_layout.setVisibility(View.GONE);
            Utils.setEditEnable(card_base_info_view.getCardTitleEdit(), false);
            Utils.setEditEnable(card_base_info_view.getCardDescEdit(), false);
        } else {
            Utils.setEditEnable(card_base_info_view.getCardTitleEdit(), true);
            Utils.setEditEnable(card_base_info_view.getCardDescEdit(), true);
            edittext_layout.setVisibility(View.VISIBLE);
            rel_add_option.setVisibility(View.VISIBLE);
        }
    }

    private boolean isEditEnable() {
        // Only the exact string "1" marks the card as archived; any other value, including null,
        // counts as editable. cardInfo itself must already be non-null here.
        if ("1".equals(cardInfo.getArchive())) {
            return false;
        } else {
            return true;
        }
    }

}
