/*
 * Screen for creating a meeting. It fills the model list inherited from NewBaseCommonActivity with
 * eleven form rows, opens a date dialog or another activity for rows that need one, and posts the
 * collected values to MeetingHttpConfig.MEET_SAVE_ADD. Each activity result is written back into
 * the row at a fixed index, and for room and type also into saveItemModel. Chosen people are read
 * from the static adminMap, joinMap and recordMap, which this class only creates, clears and
 * reads. Attachments are uploaded as soon as they are picked, and their server ids wait in row 10
 * until save.
 */
package com.cytalin.instantmessage.ui.meeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.SelectDateDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.config.MeetingHttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.UpdateFileCommonTask;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.addressbook.Contacts_Activity;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.attachment.UploadFileResponse;
import com.cytalin.instantmessage.ui.attachment.activity.FilePickActivity;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.model.common.CommonTextEditTextModel;
import com.cytalin.instantmessage.ui.crm.model.common.CommonUploadImageModel;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessage.ui.meeting.entity.MeetSaveItemModel;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingMeetingResponse;
import com.cytalin.instantmessage.ui.newcontract.activity.NewBaseCommonActivity;
import com.cytalin.instantmessage.ui.newcontract.adapter.ContractNewCommonAdapter;
import com.cytalin.instantmessage.ui.newcontract.model.NewContractCommonModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.util.HashMap;
import java.util.Map;

public class MeetAddActivity extends NewBaseCommonActivity implements View.OnClickListener {
    /**
     * Holds the values that rows do not keep as plain text: the start and end times, the room id
     * and the type id are set by callbacks as they are chosen. The remaining fields are copied
     * from rows only when saving.
     */
    private MeetSaveItemModel saveItemModel = new MeetSaveItemModel();
    /**
     * Public static maps keyed by person id, with Node values whose getName supplies the display
     * name. They are shared by every instance of this screen and are never filled here, only read
     * in onActivityResult.
     */
    public static Map<String, Node> adminMap, joinMap, recordMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.drawable.back, this);
        setActionBarTitle("创建会议");
        setRightText("保存", true, this);

        // The maps are cleared or created on each onCreate so that selections from an earlier
        // meeting form do not leak into this one, and so the result handlers can iterate them
        // without a null check.
        if (adminMap != null) {
            adminMap.clear();
        } else {
            adminMap = new HashMap<>();
        }
        if (joinMap != null) {
            joinMap.clear();
        } else {
            joinMap = new HashMap<>();
        }
        if (recordMap != null) {
            recordMap.clear();
        } else {
            recordMap = new HashMap<>();
        }
        // Row order is relied on by index elsewhere: 0 name, 1 room, 2 start, 3 end, 4
        // organisation unit, 5 type, 6 participants, 7 host, 8 recorder, 9 preparation notes, 10
        // attachments. Inserting or moving a row shifts every get(n) in saveMeetList,
        // onActivityResult and the upload task.
        models.clear();
        models.add(new NewContractCommonModel(new CommonTextEditTextModel("会议名称", "", "请输入会议名称")));
        models.add(new NewContractCommonModel("会议室", NewContractCommonModel.TYPE_TEXT_ARROW));

        models.add(new NewContractCommonModel("会议开始时间", NewContractCommonModel.TYPE_TEXT_ARROW));
        models.add(new NewContractCommonModel("会议结束时间", NewContractCommonModel.TYPE_TEXT_ARROW));
        models.add(new NewContractCommonModel(new CommonTextEditTextModel("所属组织单位", "", "请输入")));
        models.add(new NewContractCommonModel("会议类型", NewContractCommonModel.TYPE_TEXT_ARROW));
        models.add(new NewContractCommonModel("参与人", NewContractCommonModel.TYPE_TEXT_ARROW));
        models.add(new NewContractCommonModel("主持人", NewContractCommonModel.TYPE_TEXT_ARROW));
        models.add(new NewContractCommonModel("记录人", NewContractCommonModel.TYPE_TEXT_ARROW));
        models.add(new NewContractCommonModel(new CommonTextEditTextModel("会前准备须知", "", "请输入会前准备须知").setMinLines(3)));
        models.add(new NewContractCommonModel(new CommonUploadImageModel("附件")));
        adapter.setDatas(models);
        // Clicks are routed by exact row title text, so renaming a row label in the list above
        // also requires changing the matching branch here. Titles with no branch do nothing.
        adapter.setListener(new ContractNewCommonAdapter.CommonListener() {
            @Override
            public void onclick(int position, NewContractCommonModel model) {
                if (model.title.equals("会议室")) {
                    Intent in = new Intent();
                    in.putExtra("type", MeetCommonListActivity.meetRoomType);
                    in.putExtra("organId", "");
                    in.setClass(MeetAddActivity.this, MeetCommonListActivity.class);
                    startActivityForResult(in, IntentRequestCode.INTENT_REQUEST_1000);
                } else if (model.title.equals("会议开始时间")) {
                    SelectDateDialog dialog = new SelectDateDialog(context, "会议开始时间");
                    dialog.tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object o) {
                            String str = o.toString();
                            // The chosen time string is used as both the label name and the value,
                            // and is also copied into saveItemModel, because saveMeetList does not
                            // read the time rows back.
                            models.get(position).selectType.setLabelName(str);
                            models.get(position).selectType.setLabelValue(str);
                            saveItemModel.meetingStartTime = str;
                            adapter.notifyDataSetChanged();
                        }
                    });

                } else if (model.title.equals("会议结束时间")) {
                    SelectDateDialog dialog = new SelectDateDialog(context, "会议结束时间");
                    dialog.tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object o) {
                            String str = o.toString();
                            models.get(position).selectType.setLabelName(str);
                            models.get(position).selectType.setLabelValue(str);
                            saveItemModel.meetingEndTime = str;
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else if (model.title.equals("会议类型")) {
                    Intent in = new Intent();
                    in.putExtra("type", MeetCommonListActivity.meetType);
                    in.putExtra("organId", "");
                    in.setClass(MeetAddActivity.this, MeetCommonListActivity.class);
                    startActivityForResult(in, IntentRequestCode.INTENT_REQUEST_1001);
                } else if (model.title.equals("主持人")) {
                    Intent it = new Intent(MeetAddActivity.this, Contacts_Activity.class);
                    Bundle bundle = new Bundle();
                    // The result comes back under INTENT_REQUEST_1031, whose handler rebuilds row
                    // 7 from adminMap. The recorder and participant branches below pair 1032 with
                    // recordMap and row 8, and 1033 with joinMap and row 6.
                    bundle.putString("paramKey", "meetingAdminUser");
                    it.putExtra("bundle", bundle);
                    startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1031);
                } else if (model.title.equals("记录人")) {
                    Intent it = new Intent(MeetAddActivity.this, Contacts_Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("paramKey", "meetingRecordUser");
                    it.putExtra("bundle", bundle);
                    startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1032);
                } else if (model.title.equals("参与人")) {
                    Intent it = new Intent(MeetAddActivity.this, Contacts_Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("paramKey", "meetingJoinUser");
                    it.putExtra("bundle", bundle);
                    startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1033);
                } else if (model.title.equals("附件")) {
                    //上传文件
                    startFilePick();
                }
            }
        });
    }

    private void startFilePick() {
        Intent intent = new Intent(this, FilePickActivity.class);
        startActivityForResult(intent, IntentRequestCode.INTENT_REQUEST_1034);
    }

    @Override
    public void onClick(View view) {
        // The left icon closes the screen without saving. The right text is the only path to
        // saveMeetList.
        switch (view.getId()) {
            case R.id.left_icon:
                this.finish();
                break;
            case R.id.right_text:
                saveMeetList();
                break;
            default:
                break;
        }
    }

    /**
     * 保存会议
     */
    private void saveMeetList() {
        // Text rows contribute their typed text. The person rows 6, 7 and 8 contribute their label
        // value, which onActivityResult set to comma-joined person ids.
        saveItemModel.meetingName = models.get(0).editTextModel.editTextStr;
        saveItemModel.meetingPrepare = models.get(9).editTextModel.editTextStr;
        saveItemModel.meetingTeam = models.get(4).editTextModel.editTextStr;
        saveItemModel.meetingMainMember = models.get(7).selectType.getLabelValue();
        saveItemModel.meetingRecoder = models.get(8).selectType.getLabelValue();
        saveItemModel.meetingMembers = models.get(6).selectType.getLabelValue();

        String items = saveItemModel.getJsonString();
        // The base parameters come from the application, and the meeting itself travels as one
        // JSON string under "items".
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("items", items);

        // Every id is prefixed with a comma, and the substring then drops everything up to the
        // first comma. For example, ids 5 and 9 build ",5,9", which is sent as "5,9". With no
        // attachments the string stays empty and fileIds is not sent at all.
        String fileIds = "";
        //添加附件
        for (UploadFile file : models.get(10).uploadImageModel.uploadFiles) {
            fileIds += "," + file.getFileId();
        }

        if (!StringUtils.isEmpty(fileIds)) {
            params.put("fileIds", fileIds.substring(fileIds.indexOf(",")+1));
        }

        new Request<MeetingMeetingResponse>().loadDataPost(MeetingHttpConfig.MEET_SAVE_ADD, MeetingMeetingResponse.class, null, params, new Request.OnNetWorkListener<MeetingMeetingResponse>() {
            @Override
            public void onSuccess(MeetingMeetingResponse object) {
                // onSuccess hands the response on. onError is empty, so a failed request leaves
                // the form open with nothing shown.
                saveMeetListSussess(object);
            }

            @Override
            public void onError() {

            }
        });

    }

    public void saveMeetListSussess(MeetingMeetingResponse object) {
        // The screen closes only when a response arrives and isVaild() is true. Otherwise the user
        // stays on the form with their entries intact.
        if (object != null && object.isVaild()) {
            ToastUtil.getInstance(this).show("添加成功");
            this.finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so these branches also run when a picker returns with no
        // selection. Any exception, such as one from reading extras on missing data, is caught and
        // silently ends that branch, possibly after the row has already changed.
        try {
            if (requestCode == IntentRequestCode.INTENT_REQUEST_1000) {
                //会议室
                SelectType types = (SelectType) data.getSerializableExtra("data");
                models.get(1).setSelectType(types);
                adapter.notifyDataSetChanged();
                // The room id is taken from the returned SelectType's label value, while the row
                // shows the whole SelectType.
                saveItemModel.meetingRoomId = types.getLabelValue();
            } else if (requestCode == IntentRequestCode.INTENT_REQUEST_1001) {
                //会议类型
                SelectType types = (SelectType) data.getSerializableExtra("data");
                models.get(5).setSelectType(types);
                adapter.notifyDataSetChanged();
                saveItemModel.meetingType = types.getLabelValue();
            } else if (requestCode == IntentRequestCode.INTENT_REQUEST_1031) {
                //主持人回调
                String itemIds = "";
                String itemNames = "";
                for (String key : adminMap.keySet()) {
                    itemIds += "," + key;
                    itemNames += "," + adminMap.get(key).getName();
                }
                SelectType type = new SelectType(itemNames.substring(itemNames.indexOf(",") + 1), itemIds.substring(itemIds.indexOf(",") + 1));
                // Only row 7 is updated here, because saveItemModel.meetingMainMember is filled
                // from this row at save time.
                models.get(7).setSelectType(type);
                adapter.notifyDataSetChanged();
            } else if (requestCode == IntentRequestCode.INTENT_REQUEST_1032) {
                //记录人回调
                String itemIds = "";
                String itemNames = "";
                for (String key : recordMap.keySet()) {
                    itemIds += "," + key;
                    itemNames += "," + recordMap.get(key).getName();
                }
                SelectType type = new SelectType(itemNames.substring(itemNames.indexOf(",") + 1), itemIds.substring(itemIds.indexOf(",") + 1));
                models.get(8).setSelectType(type);
                adapter.notifyDataSetChanged();
            } else if (requestCode == IntentRequestCode.INTENT_REQUEST_1033) {
                //参与人回调
                String itemIds = "";
                String itemNames = "";
                for (String key : joinMap.keySet()) {
                    itemIds += "," + key;
                    itemNames += "," + joinMap.get(key).getName();

                }
                SelectType type = new SelectType(itemNames.substring(itemNames.indexOf(",") + 1), itemIds.substring(itemIds.indexOf(",") + 1));
                models.get(6).setSelectType(type);
                adapter.notifyDataSetChanged();
            } else if (requestCode == IntentRequestCode.INTENT_REQUEST_1034) {
                // The picked file path is uploaded right away with a fresh copy of the base
                // parameters. Row 10 gains the file only if the upload succeeds.
                String path = data.getStringExtra("data");
                NetWorkUploadOriginal upload = new NetWorkUploadOriginal(MeetingHttpConfig.MEET_UPLOAD_FILE, InstantMessageApplication.getInstance().getParams_2(), path, false);
                upload.execute();
            }
        } catch (Exception e) {

        }
    }

    /**
     * 上传文件
     */
    private class NetWorkUploadOriginal extends UpdateFileCommonTask {

        /**
         * The constructor shows a blocking loading dialog, which only onSuccess or onError hides.
         * A task that is built must therefore reach one of those callbacks.
         */
        public NetWorkUploadOriginal(String url, Map<String, String> params, String imagePath, boolean isCompress) {
            super(MeetAddActivity.this, url, params, "filename", "file", imagePath, isCompress);
            UIHelper.showDialogForLoading(MeetAddActivity.this, null, false);
        }

        @Override
        public void onSuccess(UploadFileResponse response) {
            UIHelper.hideDialogForLoading();
            // On a valid response, the server file id is stored for saveMeetList's fileIds, and
            // the display path is HttpConfig.MEETING_IP plus the returned url. fileName is a field
            // of UpdateFileCommonTask.
            if (response != null && response.isVaild()) {
                UploadFile file = new UploadFile();
                file.setFileId(response.getFileId());
                file.setFileName(fileName);
                file.setFilePath(HttpConfig.MEETING_IP + response.getUrl());
                models.get(10).uploadImageModel.uploadFiles.add(file);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(UploadFileResponse response) {
            // On failure the dialog is hidden, and no file is added to row 10.
            UIHelper.hideDialogForLoading();
        }
    }

}
