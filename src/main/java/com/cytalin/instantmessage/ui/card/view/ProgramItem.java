/*
 * Shows one editable checklist item: a finished/unfinished status icon, a title field and a delete
 * icon, and keeps the Program entity and the server in step with them. The constructor fills the
 * views from the entity and then wires the listeners. Title edits are tracked only while the field
 * has focus, and they are saved when focus is lost: a create request if the item has no keyId,
 * otherwise an update request. Status taps change the entity and the icons at once and roll them
 * back if the request fails. Successful creates and deletes post an update_cardinfo event on the
 * default EventBus.
 */
package com.cytalin.instantmessage.ui.card.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cytalin.easemob.chatuidemo.widget.CoustomEditText;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.Utils;
import com.cytalin.instantmessage.ui.card.entity.Program;
import com.cytalin.instantmessage.ui.card.response.AddProgramResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class ProgramItem extends CoustomBaseView {

    private ImageView iv_program_status;
    private CoustomEditText edit_program_title;
    private ImageView iv_program_del;

    /**
     * The entity being shown; its name and status are changed in place by the watcher and by
     * showStatus, so the caller's object sees those edits.
     */
    private Program program;
    /**
     * Dirty marker for the title: the watcher sets it, and it is cleared both when the field gains
     * focus and when a save is triggered on focus loss, so only edits made during one focus
     * session are saved.
     */
    private boolean updateFlag = false;
    /**
     * When false, status taps and focus changes are ignored and setData disables the title field,
     * so the row is read-only.
     */
    private boolean isEditFlag = false;
    public ProgramItem(Context context, Program program, boolean isEditFlag) {
        super(context, R.layout.program_childlist_item);
        this.program = program;
        this.isEditFlag = isEditFlag;
        setData();
        setListener();
    }

    private void setListener(){
        iv_program_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isEditFlag) {
                    // Status "1" means finished. The request is sent first, then the local status,
                    // icon and strike-through flip at once; a failed or rejected request flips
                    // them back.
                    if ("1".equals(program.getProgramStatus())) {
                        finishProgramCancel();
                        showStatus("0");
                    } else {
                        finishProgram();
                        showStatus("1");

                    }
                }
            }
        });

        // This handler does not check isEditFlag; the delete icon is made visible only by the
        // focus handler below, in edit mode, for an item that has a keyId.
        iv_program_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delProgram();
            }
        });

        edit_program_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(isEditFlag) {
                    EditText et = (EditText) view;
                    if (b) {
                        // The watcher is attached only while the field is focused, so the setText
                        // call in setData and any text set while unfocused never mark the item
                        // dirty.
                        et.addTextChangedListener(addtextWatcher);
                        if (!StringUtils.isEmpty(program.getKeyId())) {
                            iv_program_del.setVisibility(View.VISIBLE);
                        }
                        updateFlag = false;
                    } else {
                        et.removeTextChangedListener(addtextWatcher);
                        iv_program_del.setVisibility(View.GONE);
                        // Example: the user types "a" (flag set), then deletes it; the empty text
                        // is ignored by the watcher, so the flag stays true and the empty string
                        // is sent on, where a toast is shown and no request is made.
                        if (updateFlag) {
                            updateFlag = false;
                            // An empty keyId marks an item that has never been saved, so it is
                            // created under its inventory instead of updated.
                            if (StringUtils.isEmpty(program.getKeyId())) {
                                createProgram(edit_program_title.getText().toString());
                            } else {
                                updateProgram(edit_program_title.getText().toString());
                            }
                        }
                    }
                }
            }
        });
        edit_program_title.setEditTextCallBack(new CoustomEditText.EditTextCallBack() {
            @Override
            public void callBack() {
                // Clearing focus runs the focus-loss branch above, which commits the edit.
                edit_program_title.clearFocus();
            }
        });
    }

    private void setData(){
        String title = program.getProgramName();
        edit_program_title.setText(title);
        if("1".equals(program.getProgramStatus())){
            iv_program_status.setImageResource(R.drawable.program_selected_new);
            edit_program_title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            iv_program_status.setImageResource(R.drawable.program_normal_new);
            edit_program_title.getPaint().setFlags(0);
        }
        // An unsaved item has no keyId for the finish or cancel requests to send, so its status
        // icon is hidden.
        if(StringUtils.isEmpty(program.getKeyId())){
            iv_program_status.setVisibility(View.GONE);
        }else{
            iv_program_status.setVisibility(View.VISIBLE);
        }

        if(isEditFlag){
            Utils.setEditEnable(edit_program_title,true);
        }else{
            Utils.setEditEnable(edit_program_title,false);
        }
    }

    /**
     * Changes only the entity and the visuals, with no request; the click handler uses it for the
     * immediate change and the request callbacks use it for rollback.
     */
    private void showStatus(String status) {
        program.setProgramStatus(status);
        if ("1".equals(status)) {
            iv_program_status.setImageResource(R.drawable.program_selected_new);
            edit_program_title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            iv_program_status.setImageResource(R.drawable.program_normal_new);
            edit_program_title.getPaint().setFlags(0);
        }
    }

    @Override
    public void initView() {
        // Must run before setData and setListener, which use the three views bound here.
        iv_program_status = ViewHolder.get(rootView,R.id.iv_program_status);
        edit_program_title = ViewHolder.get(rootView,R.id.tv_program_title);
        iv_program_del = ViewHolder.get(rootView,R.id.iv_program_del);

    }

    @Override
    public String getTextString() {
        return null;
    }

    private TextWatcher addtextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                final String name = s.toString();
                // Empty text is skipped, so the entity keeps the last non-empty name and
                // updateFlag keeps its earlier value.
                if (!StringUtils.isEmpty(name)) {
                    program.setProgramName(name);
                    updateFlag = true;
                }
            }
        }
    };

    /**
     * 修改项目信息
     */
    private void updateProgram(String name) {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // updateFlag was already cleared by the caller, so after this toast nothing is saved until
        // the user edits again.
        if (StringUtils.isEmpty(name)) {
            ToastUtil.getInstance((Activity) context).show("请输入项目名称");
        } else {
            params.put("Id", program.getKeyId());
            params.put("programName", name);

            // Both callbacks are empty: on failure the entity keeps the edited name and the row
            // shows it, and nothing is retried.
            new Request<BaseResponse>().loadDataPost("/api/card/inventoryProgramUpdate.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse object) {

                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * 修改项目信息（该接口用于只修改完结状态）
     *
     */
    private void finishProgram() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();

        params.put("Id", program.getKeyId());

        new Request<BaseResponse>().loadDataPost("/api/card/InventoryProgramFinish.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                // A null or invalid response undoes the immediate switch to "1" made by the click
                // handler.
                if (object == null || !object.isVaild()) {
                    showStatus("0");
                }
            }

            @Override
            public void onError() {
                showStatus("0");
            }
        });
    }

    /**
     * 修改项目信息（该接口用于只修改完结状态，取消完结）
     *
     */
    private void finishProgramCancel() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();

        params.put("id", program.getKeyId());

        new Request<BaseResponse>().loadDataPost("/api/card/InventoryProgramCancel.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                // Mirror of finishProgram: here the click handler already showed "0", so a failure
                // restores "1".
                if (object == null || !object.isVaild()) {
                    showStatus("1");
                }
            }

            @Override
            public void onError() {
                showStatus("1");
            }
        });
    }
    /**
     * 删除项目信息
     *
     */
    private void delProgram() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();

        params.put("Id", program.getKeyId());

        new Request<BaseResponse>().loadDataPost("/api/card/InventoryProgramDelete.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {

                // The event is posted whenever the success callback runs; this view does not
                // remove itself.
                EventBus.getDefault().post(
                        new EventBusObject("update_cardinfo"));

            }

            @Override
            public void onError() {

            }
        });
    }
    /**
     * 新建库存清单项目信息
     */
    private void createProgram(String name) {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        if (StringUtils.isEmpty(name)) {
            ToastUtil.getInstance((Activity) context).show("请输入清单名称");
        } else {
            // A new item is tied to its inventory by inventoryId because it has no keyId of its
            // own yet.
            params.put("inventoryId", program.getInventoryId());
            params.put("programName", name);

            new Request<AddProgramResponse>().loadDataPost("/api/card/inventoryProgramCreate.json", AddProgramResponse.class, null, params, new Request.OnNetWorkListener<AddProgramResponse>() {
                @Override
                public void onSuccess(AddProgramResponse object) {

                    // Only a valid response posts the event; the response is not read for a new
                    // id, so this entity's keyId stays empty.
                    if (object != null && object.isVaild()) {
                        EventBus.getDefault().post(
                                new EventBusObject("update_cardinfo"));
                    }

                }

                @Override
                public void onError() {

                }
            });
        }
    }
}
