/*
 * Adds editing on top of the inherited card loading. onCreate wires the comment box, send button,
 * add menu, and the evaluate, approval, report and subscribe actions. Every change goes through
 * post, which sends cardParams plus extra fields and, when the server accepts, reloads the card
 * through getCardInfo so cardInfo and the view stay current. Pictures, camera shots and files come
 * back through onActivityResult and are uploaded by Upload, whose success sends a second request
 * that attaches the result to the card. Typing "@" fetches the board's members and inserts the
 * picked name.
 */
package com.cytalin.instantmessage.ui.card.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.base.SelectDateDialog;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.UpdateFileCommonTask;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.ui.addressbook.AddressBookActivity;
import com.cytalin.instantmessage.ui.attachment.UploadFileResponse;
import com.cytalin.instantmessage.ui.attachment.activity.FilePickActivity;
import com.cytalin.instantmessage.ui.attachment.activity.ImagePickerActivity;
import com.cytalin.instantmessage.ui.board.response.BoardMemberListResponse;
import com.cytalin.instantmessage.ui.card.adapter.CreateCommentToMembersListAdapter;
import com.cytalin.instantmessage.ui.card.dialog.CardDetailAddOptionDialog;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * The card screen of a live card: the archived card's screen loading the card itself, with the
 * add menu, comments (an "@" offers the board's members to mention), evaluation, approval, reports
 * and subscription. It reloads on
 * "update_cardinfo" and closes on "finish_carddetail_view".
 */
public class CardDetailActivity extends ArchivedCardDetailActivity {

    /**
     * Request codes for the three startActivityForResult calls in addOption, matched again in
     * onActivityResult.
     */
    private static final int PICK_IMAGE = 2001, TAKE_PHOTO = 2002, PICK_FILE = 2003;
    private EditText edit_comment;
    /**
     * Set just before the camera starts and read when it returns. A TAKE_PHOTO result is uploaded
     * only while this is non-null.
     */
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        edit_comment = (EditText) findViewById(R.id.edit_comment);
        edit_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 with "@" at start means a single "@" was just entered, so deletions
                // and longer pastes never open the picker. For example, typing "hi @" gives start
                // 3 and pickAtMember(4), the position after the "@".
                if (count == 1 && s.charAt(start) == '@') {
                    pickAtMember(start + 1);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edit_comment.getText().toString().trim();
                // The content is trimmed first, so a comment of only spaces is rejected with a
                // toast.
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.getInstance(CardDetailActivity.this).show("请输入评论内容");
                } else {
                    Map<String, String> params = cardParams();
                    params.put("commentContent", content);
                    post(HttpConfig.CARD_COMMENT_CREATE, params);
                    // The box is cleared as soon as the request is sent, before the server
                    // answers.
                    edit_comment.setText(null);
                }
            }
        });
        findViewById(R.id.rel_add_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CardDetailAddOptionDialog(CardDetailActivity.this, cardInfo).tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        // The dialog returns its choice as an Object. String.valueOf turns it into
                        // the key that addOption matches, and an unmatched key does nothing.
                        addOption(String.valueOf(result));
                    }
                });
            }
        });
        findViewById(R.id.tv_card_comment_evaluate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The evaluation, approval and report screens all receive cardId. Approval also
                // gets the header keyId, and report gets the card type code and name.
                startActivity(new Intent(CardDetailActivity.this, EvaluateCreateActivity.class).putExtra("cardId", cardInfo.getCardId()));
            }
        });
        findViewById(R.id.tv_card_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CardDetailActivity.this, ApprovalActivity.class)
                        .putExtra("cardId", cardInfo.getCardId()).putExtra("cardHeaderId", cardInfo.getKeyId()));
            }
        });
        findViewById(R.id.tv_card_working).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CardDetailActivity.this, ReportActivity.class).putExtra("cardId", cardInfo.getCardId())
                        .putExtra("cardType", cardInfo.getCardType()).putExtra("cardTypename", cardInfo.getCardTypeName()));
            }
        });
        findViewById(R.id.tv_card_subscribe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subscribe flag picks the endpoint: "1" cancels, and anything else, null
                // included, subscribes. The reload after success refreshes the flag for the next
                // tap.
                post("1".equals(cardInfo.getSubscribe()) ? HttpConfig.CARD_SUBSCRIBE_CANCEL : HttpConfig.CARD_SUBSCRIBE, cardParams());
            }
        });
    }

    @Override
    protected String infoPath() {
        // The base class asks for this path, and here it is CARD_INFO.
        return HttpConfig.CARD_INFO;
    }

    @Override
    public void onEventMainThread(EventBusObject event) {
        // Events not handled here go on to the base class, so the inherited events keep working.
        if ("update_cardinfo".equals(event.getType())) {
            getCardInfo();
        } else if ("finish_carddetail_view".equals(event.getType())) {
            finish();
        } else {
            super.onEventMainThread(event);
        }
    }

    private void addOption(String option) {
        if ("call_back_add_card_mem".equals(option)) {
            // The list starts with the creator id prefixed by "createId", followed by each member
            // id in order. With no member list, only the creator entry is added. The list reaches
            // the address book through a static field on the application, not through the Intent.
            ArrayList<String> memIds = new ArrayList<>();
            memIds.add("createId" + cardInfo.getCreateId());
            for (int i = 0; cardInfo.getMemberList() != null && i < cardInfo.getMemberList().size(); i++) {
                memIds.add(cardInfo.getMemberList().get(i).getMemberId());
            }
            InstantMessageApplication.allCardMem = memIds;
            startActivity(new Intent(this, AddressBookActivity.class).putExtra("paramKey", "cardId")
                    .putExtra("paramValue", cardInfo.getCardId()).putExtra("boardBelong", cardInfo.getBoardBelong())
                    .putExtra("cardHeaderId", cardInfo.getKeyId()).putExtra("boardid", cardInfo.getBoardId()));
        } else if ("expire_close".equals(option) || "plan_begin_close".equals(option)) {
            // One date dialog serves both menu entries. key picks the dialog title and the field
            // sent, so expire_close sends planEnd with the picked text. This update names the card
            // by its keyId under "id", not by cardParams' cardId.
            final String key = "expire_close".equals(option) ? "planEnd" : "planBegin";
            new SelectDateDialog(this, "planEnd".equals(key) ? "截止日期" : "开始时间").tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object time) {
                    Map<String, String> params = InstantMessageApplication.instance.getParams_2();
                    params.put("id", cardInfo.getKeyId());
                    params.put(key, (String) time);
                    post(HttpConfig.CARD_UPDATE, params);
                }
            });
        } else if ("call_back_img".equals(option)) {
            startActivityForResult(new Intent(this, ImagePickerActivity.class), PICK_IMAGE);
        } else if ("call_back_camera".equals(option)) {
            // Named by the current millisecond count so successive shots get different files. The
            // camera writes into this file through EXTRA_OUTPUT.
            photo = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, android.net.Uri.fromFile(photo)), TAKE_PHOTO);
        } else if ("call_back_select_file".equals(option)) {
            startActivityForResult(new Intent(this, FilePickActivity.class), PICK_FILE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick uploads nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PICK_IMAGE && data != null) {
            // Each picked path starts its own Upload, and each successful upload sends its own add
            // request.
            for (String path : data.getStringArrayListExtra("data")) {
                new Upload(HttpConfig.CARD_PHOTO_UPLOAD, path, HttpConfig.CARD_PHOTO_CREATE).execute();
            }
        } else if (requestCode == TAKE_PHOTO && photo != null) {
            new Upload(HttpConfig.CARD_PHOTO_UPLOAD, photo.getPath(), HttpConfig.CARD_PHOTO_CREATE).execute();
        } else if (requestCode == PICK_FILE && data != null) {
            // The file picker returns a single path. It goes to the general upload endpoint and is
            // then added as an attachment.
            new Upload(HttpConfig.UPLOAD_FILE, data.getStringExtra("data"), HttpConfig.CARD_ATTACHMENT_ADD).execute();
        }
    }

    /**
     * Lists the members of the card's board after an "@" is typed; the one picked is written after
     * it, which is how the comment names the members it mentions.
     */
    private void pickAtMember(final int at) {
        Map<String, String> params = cardParams();
        // The board id is added to the card params so that the member list comes from the card's
        // board.
        params.put("boardId", cardInfo.getBoardId());
        new Request<BoardMemberListResponse>().loadDataPost(HttpConfig.CARD_AT_MEM_LIST, BoardMemberListResponse.class, null, params,
                new Request.OnNetWorkListener<BoardMemberListResponse>() {
                    @Override
                    public void onSuccess(BoardMemberListResponse object) {
                        // A missing or invalid response shows no picker and leaves the typed "@"
                        // alone. Network errors are ignored the same way.
                        if (object == null || !object.isVaild()) {
                            return;
                        }
                        final CreateCommentToMembersListAdapter adapter = new CreateCommentToMembersListAdapter(CardDetailActivity.this);
                        adapter.addData(object.getResultList());
                        new AlertDialog.Builder(CardDetailActivity.this).setAdapter(adapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Inserts the name and a space right after the "@". The min keeps
                                // the index in range if text was deleted while the list loaded:
                                // with at 10 and 6 characters left, the insert goes at 6.
                                edit_comment.getText().insert(Math.min(at, edit_comment.getText().length()), adapter.getItem(which).getRealName() + " ");
                            }
                        }).show();
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    private Map<String, String> cardParams() {
        // Common parameters plus cardId. Callers add their own fields to the returned map.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("cardId", cardInfo.getCardId());
        return params;
    }

    /**
     * Sends a change of the card and reloads it when the server takes it.
     */
    private void post(String url, Map<String, String> params) {
        new Request<BaseResponse>().loadDataPost(url, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                // On success the card is reloaded, on rejection the server's message is shown, and
                // a null response does nothing.
                if (object != null && object.isVaild()) {
                    getCardInfo();
                } else if (object != null) {
                    ToastUtil.getInstance(CardDetailActivity.this).show(object.getMsg());
                }
            }

            @Override
            public void onError() {
                ToastUtil.getInstance(CardDetailActivity.this).show("网络请求失败");
            }
        });
    }

    /**
     * Uploads a picture or file, then adds it to the card as a photo or an attachment.
     */
    private class Upload extends UpdateFileCommonTask {
        /**
         * Endpoint that attaches the uploaded file to the card. Its text also decides which field
         * names the attach request uses.
         */
        private final String addUrl;

        Upload(String url, String path, String addUrl) {
            // The file at path is sent under the form field "upload".
            super(CardDetailActivity.this, url, InstantMessageApplication.getInstance().getParams_2(), null, "upload", path, false);
            this.addUrl = addUrl;
        }

        @Override
        public void onSuccess(UploadFileResponse response) {
            if (response != null && response.isVaild()) {
                Map<String, String> params = cardParams();
                // Photo or attachment is decided by whether addUrl contains "Photo". Photos send
                // photoName and photoPath, and attachments send fileName, filePath and fileSize.
                boolean isPhoto = addUrl.contains("Photo");
                params.put(isPhoto ? "photoName" : "fileName", response.getFileName());
                params.put(isPhoto ? "photoPath" : "filePath", response.getFilePath());
                if (!isPhoto) {
                    params.put("fileSize", response.getFileSize());
                }
                // The attach request goes through post, so a successful attach also reloads the
                // card.
                post(addUrl, params);
            }
        }

        /**
         * A failed upload shows nothing and adds nothing to the card.
         */
        @Override
        public void onError(UploadFileResponse response) {
        }
    }
}
