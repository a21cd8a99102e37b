/*
 * Renders a mixed form list in which each NewContractCommonModel's type string picks both a row
 * layout in onCreateViewHolder and a binder in onBindViewHolder. The binders write user input
 * straight back into the model objects (toggle status, checkbox choice, edited text, removed
 * files) and then call notifyDataSetChanged, so every redraw is rebuilt from the models. Taps that
 * need outside handling, namely arrow rows and the add-file button, go to the CommonListener set
 * through setListener. setDatas must be called before rows are requested. A fileMode of "fileShow"
 * turns upload rows into read-only file grids.
 */
package com.cytalin.instantmessage.ui.newcontract.adapter;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.addressbook.dialog.CallPhoneDialog;
import com.cytalin.instantmessage.ui.crm.adapter.CommonFileAddAdapter;
import com.cytalin.instantmessage.ui.crm.adapter.CommonFileShowAdapter;
import com.cytalin.instantmessage.ui.crm.model.CommonLineModel;
import com.cytalin.instantmessage.ui.crm.model.common.CommonCheckBoxData;
import com.cytalin.instantmessage.ui.crm.model.common.CommonCheckBoxModel;
import com.cytalin.instantmessage.ui.crm.model.common.CommonLeftTextRightIconModel;
import com.cytalin.instantmessage.ui.crm.model.common.CommonTextEditTextModel;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessage.ui.crm.view.DeuceView;
import com.cytalin.instantmessage.ui.crm.view.NewTitleView;
import com.cytalin.instantmessage.ui.crm.view.TitleEditAlignLeftView;
import com.cytalin.instantmessage.ui.newcontract.model.NewContractCommonModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.List;

public class ContractNewCommonAdapter extends BaseAdapter {
    private List<NewContractCommonModel> models;
    private Context context;
    /**
     * Only compared with "fileShow" in createImageView; any other value, including this empty
     * default, gives upload rows the editable add adapter.
     */
    private String fileMode = "";

    public ContractNewCommonAdapter(Context context) {
        this.context = context;

    }

    public ContractNewCommonAdapter(Context context, String fileMode) {
        this(context);
        this.fileMode = fileMode;
    }


    @Override
    public int getCount() {
        // A null list, meaning setDatas has not been called yet, shows as an empty list rather
        // than failing.
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int i) {
        return models.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View contentView, ViewGroup viewGroup) {
        // The passed contentView is never reused: each call inflates a new row, so a row's holder
        // always matches its current type.
        NewContractCommonModel model = models.get(i);
        // onCreateViewHolder fills only the fields its type's layout has, so the other holder
        // fields stay null for this row.
        MyViewHodler holder = new MyViewHodler();
        View view = onCreateViewHolder(model.type, holder);
        // This is the same holder object, read back from the tag set at the end of
        // onCreateViewHolder.
        MyViewHodler holder1 = (MyViewHodler) view.getTag();
        onBindViewHolder(model.type, holder1, model, i);
        return view;
    }

    private View onCreateViewHolder(String type, MyViewHodler holder) {

        View contentView;
        // type must be non-null because equals is called on it; the same chain of type constants
        // is repeated in onBindViewHolder.
        if (type.equals(NewContractCommonModel.TYPE_TEXT_ARROW)) {
            //-------------------------------------first
            contentView = View.inflate(context, R.layout.item_new_common_text_arrow, null);
            holder.titleView = contentView.findViewById(R.id.title);
            holder.type = type;
        } else if (type.equals(NewContractCommonModel.TYPE_TEXT_EDITTEXT)) {
            //-------------------------------------second
            contentView = View.inflate(context, R.layout.item_new_common_text_edittext, null);
            holder.textEdit = contentView.findViewById(R.id.text_edit);
            holder.rightIcon = (ImageView) contentView.findViewById(R.id.right_icon);
            holder.rightText = (TextView) contentView.findViewById(R.id.right_text);
            holder.type = type;
        } else if (type.equals(NewContractCommonModel.TYPE_TEXT_TOGGLEBUTTON)) {
            //-------------------------------------third
            contentView = View.inflate(context, R.layout.item_new_common_text_togglebutton, null);
            holder.toggleTitle = (TextView) contentView.findViewById(R.id.toggle_title);
            holder.toggleOpen = (ImageView) contentView.findViewById(R.id.iv_switch_open_sound);
            holder.toggleClose = (ImageView) contentView.findViewById(R.id.iv_switch_close_sound);
            holder.toggleSwitch = (FrameLayout) contentView.findViewById(R.id.toggle_switch);
            holder.type = type;
        } else if (type.equals(NewContractCommonModel.TYPE_LINE)) {
            //-------------------------------------fourth
            contentView = View.inflate(context, R.layout.item_new_common_line, null);
            holder.line = contentView.findViewById(R.id.line);
            holder.type = type;
        } else if (type.equals(NewContractCommonModel.TYPE_LEFT_TEXT_RIGHT_ICON)) {
            //-------------------------------------fifth
            contentView = View.inflate(context, R.layout.item_new_common_text_icon, null);
            holder.title = (TextView) contentView.findViewById(R.id.title_name);
            holder.rightIcon = (ImageView) contentView.findViewById(R.id.right_icon);
            holder.type = type;
        } else if (type.equals(NewContractCommonModel.TYPE_CHECKBOX)) {
            //-------------------------------------sixth
            contentView = View.inflate(context, R.layout.item_new_common_checkbox, null);
            holder.title = (TextView) contentView.findViewById(R.id.title_name);
            holder.chekboxContainer = (DeuceView) contentView.findViewById(R.id.chekbox_container);
            holder.type = type;
        } else if (type.equals(NewContractCommonModel.TYPE_UPLOAD_IMAGE)) {
            //--------------------------------------------seventh
            contentView = View.inflate(context, R.layout.item_new_common_img_view, null);
            holder.tv_picture = contentView.findViewById(R.id.tv_picture);
            holder.gridview = contentView.findViewById(R.id.gridview);
        } else {
            // Unknown types get an empty layout, and onBindViewHolder has no matching branch, so
            // nothing is bound to them.
            contentView = View.inflate(context, R.layout.null_layout, null);
        }
        // The tag is how getView gets the holder back for binding.
        contentView.setTag(holder);
        return contentView;
    }

    private void onBindViewHolder(String type, MyViewHodler holder, NewContractCommonModel m, int position) {
        // Each binder reads only the holder fields that the matching branch of onCreateViewHolder
        // filled, so the two chains must stay in step.
        if (type.equals(NewContractCommonModel.TYPE_TEXT_ARROW)) {
            //-------------------------------------first
            createTxtArrowView(holder, m, position);
        } else if (type.equals(NewContractCommonModel.TYPE_TEXT_EDITTEXT)) {
            //-------------------------------------second
            createTxtEditView(holder, m, position);
        } else if (type.equals(NewContractCommonModel.TYPE_TEXT_TOGGLEBUTTON)) {
            //-------------------------------------third
            createToggleView(holder, m, position);
        } else if (type.equals(NewContractCommonModel.TYPE_LINE)) {
            //-------------------------------------fourth
            createLineView(holder, m);
        } else if (type.equals(NewContractCommonModel.TYPE_LEFT_TEXT_RIGHT_ICON)) {
            //-------------------------------------fifth
            createLeftTextRightIconView(holder, m);
        } else if (type.equals(NewContractCommonModel.TYPE_CHECKBOX)) {
            //-------------------------------------sixth
            createCheckboxView(holder, m);
        } else if (type.equals(NewContractCommonModel.TYPE_UPLOAD_IMAGE)) {
            //--------------------------------------------seventh
            createImageView(holder, m, position);
        }
    }

    /**
     * Builds one child view per CommonCheckBoxData on every bind and behaves as a single choice. A
     * tap clears the model's check status, passes the tapped index to setDataForPosition, reports
     * the index and text to the model's listener, and redraws. For example, tapping the third box
     * calls onChecked(2, its text).
     */
    private void createCheckboxView(MyViewHodler holder, NewContractCommonModel m) {
        holder.title.setText(m.title);
        final CommonCheckBoxModel model = m.getCheckBoxModel();
        List<CommonCheckBoxData> dataList = model.getData();
        // Clearing first keeps a repeated bind from appending a second set of boxes.
        holder.chekboxContainer.removeAllViews();
        if (dataList != null && dataList.size() > 0) {
            for (int x = 0; x < dataList.size(); x++) {
                final CommonCheckBoxData boxData = dataList.get(x);
                View v = LayoutInflater.from(context).inflate(R.layout.item_common_checkbox_view, null);
                ImageView mCheck_icon = (ImageView) v.findViewById(R.id.check_icon);
                TextView mChecktext = (TextView) v.findViewById(R.id.checktext);
                if (boxData.isCheck()) {
                    mCheck_icon.setBackgroundResource(R.drawable.check_true);
                } else {
                    mCheck_icon.setBackgroundResource(R.drawable.check_false);
                }
                // The loop index is copied to a final local so the anonymous click listener can
                // capture it.
                final int finalX = x;
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonCheckBoxModel.CommonCheckBoxListener boxListener = model.getCheckBoxListener();
                        model.clearCheckStatus();
                        model.setDataForPosition(finalX);
                        if (boxListener != null) {
                            boxListener.onChecked(finalX, boxData.getText());
                        }
                        notifyDataSetChanged();
                    }
                });
                mChecktext.setText(boxData.getText());
                holder.chekboxContainer.addView(v);
            }

        }

    }

    private void createLeftTextRightIconView(MyViewHodler holder, NewContractCommonModel m) {
        holder.title.setText(m.title);
        final CommonLeftTextRightIconModel leftTextRightIconModel = m.getLeftTextRightIconModel();
        // An icon id of 0 means no icon, and the view is removed from layout with GONE.
        if (leftTextRightIconModel.getRightIcon() != 0) {
            holder.rightIcon.setBackgroundResource(leftTextRightIconModel.getRightIcon());
            holder.rightIcon.setVisibility(View.VISIBLE);
        } else {
            holder.rightIcon.setVisibility(View.GONE);
        }
        // getTextColor is a color resource id; 0 keeps the layout's own text color.
        if (leftTextRightIconModel.getTextColor() != 0) {
            holder.title.setTextColor(context.getResources().getColor(leftTextRightIconModel.getTextColor()));
        }
        // With no listener in the model, the icon is left without a click handler.
        if (leftTextRightIconModel.getRightIconlistener() != null) {
            holder.rightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    leftTextRightIconModel.getRightIconlistener().onclicked();
                }
            });
        }
    }

    private void createLineView(MyViewHodler holder, NewContractCommonModel m) {
        CommonLineModel model = m.getLineModel();
        // Width fills the parent; the height set below comes from the model.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Layout params take pixels, so lineHeight is used as a raw pixel height.
        params.height = model.lineHeight;
        holder.line.setLayoutParams(params);
        // lineColor is applied as a background resource id, not as a color value.
        holder.line.setBackgroundResource(model.lineColor);
    }

    private void createToggleView(final MyViewHodler holder, final NewContractCommonModel m, final int position) {

        holder.toggleTitle.setText(m.title);
        // Exactly one of the two images is visible, and it reflects switchStatus.
        if (m.getToggleModel().switchStatus) {
            holder.toggleOpen.setVisibility(View.VISIBLE);
            holder.toggleClose.setVisibility(View.INVISIBLE);
        } else {
            holder.toggleOpen.setVisibility(View.INVISIBLE);
            holder.toggleClose.setVisibility(View.VISIBLE);
        }
        holder.toggleSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new state is read from which image is showing. If the close image is
                // visible, the switch is off and gets set true; otherwise it gets set false. The
                // redraw then swaps the images from the model.
                if (holder.toggleClose.getVisibility() == View.VISIBLE) {
                    m.getToggleModel().setSwitchStatus(true);
                } else {
                    m.getToggleModel().setSwitchStatus(false);
                }
                notifyDataSetChanged();
            }
        });
    }

    private void createTxtArrowView(MyViewHodler holder, final NewContractCommonModel m, final int position) {
        holder.titleView.setTitle(m.title);
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, arrow taps do nothing.
                if (listener != null) {
                    listener.onclick(position, m);
                }
            }
        });
        // Shows labelValue when it is non-empty and otherwise shows labelName in both places. For
        // example, name "Type" with an empty value gives setSelectType("Type", "Type").
        if (!TextUtils.isEmpty(m.selectType.getLabelValue())) {
            holder.titleView.setSelectType(m.selectType.getLabelName(), m.selectType.getLabelValue());
        } else {
            holder.titleView.setSelectType(m.selectType.getLabelName(), m.selectType.getLabelName());
        }
    }

    private void createTxtEditView(final MyViewHodler holder, final NewContractCommonModel m, int position) {
        holder.textEdit.setTitle(m.title);
        final CommonTextEditTextModel editTextModel = m.getEditTextModel();
        // Empty right text is also cleared, not just hidden.
        if (!TextUtils.isEmpty(editTextModel.getRightText())) {
            holder.rightText.setText(editTextModel.getRightText());
            holder.rightText.setVisibility(View.VISIBLE);
        } else {
            holder.rightText.setText("");
            holder.rightText.setVisibility(View.GONE);
        }
        if (editTextModel.getRightIcon() != 0) {
            holder.rightIcon.setImageResource(editTextModel.getRightIcon());
            holder.rightIcon.setVisibility(View.VISIBLE);
        } else {
            holder.rightIcon.setVisibility(View.GONE);
        }
        //多行不能单行
        if (editTextModel.getMinLines() > 0) {
            // A positive minLines gives a multi-line box at least that many lines tall. Zero or
            // less gives one line cut off with an ellipsis at the end.
            holder.textEdit.getEditText().setMinLines(editTextModel.getMinLines());
            holder.textEdit.getEditText().setSingleLine(false);
        } else {
            holder.textEdit.getEditText().setLines(1);
            holder.textEdit.getEditText().setSingleLine(true);
            holder.textEdit.getEditText().setEllipsize(TextUtils.TruncateAt.END);
        }
        // inputType must be non-null. "input_type_num" switches to a number keyboard and makes the
        // right icon open CallPhoneDialog with the current text; a tap does nothing while the text
        // is empty.
        if (editTextModel.inputType.equals("input_type_num")) {
            holder.textEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
            holder.rightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!StringUtils.isEmpty(editTextModel.editTextStr)){
                        new CallPhoneDialog(context, editTextModel.editTextStr).tipShow(null);
                    }
                }
            });
        }
        // Every text change is stored in the model's editTextStr, so the typed value survives the
        // redraws that notifyDataSetChanged causes. For numeric fields, the icon's selected state
        // tracks whether there is any text.
        holder.textEdit.setGetEditTxtListener(new TitleEditAlignLeftView.GetEditTxtListener() {
            @Override
            public void callBackTxt(String str) {
                //设置数据到model
                CommonTextEditTextModel textEditTextModel = m.getEditTextModel();
                if (textEditTextModel != null) {
                    textEditTextModel.editTextStr = str;
                }
                if (editTextModel.inputType.equals("input_type_num")) {
                    holder.rightIcon.setSelected(!StringUtils.isEmpty(str));
                }
            }
        });
        // Stored text wins over the hint. Without text, editTextHide is used as the hint, and if
        // that is empty too, a fixed default hint is shown.
        if (!TextUtils.isEmpty(m.getEditTextModel().editTextStr)) {
            holder.textEdit.setText(m.getEditTextModel().editTextStr);
        } else {
            if (!TextUtils.isEmpty(m.getEditTextModel().editTextHide)) {
                holder.textEdit.setHint(m.getEditTextModel().editTextHide);
            } else {
                holder.textEdit.setHint("请输入");
            }
        }
    }

    /**
     * One holder class covers every row type; each row fills only the subset its layout needs.
     */
    public class MyViewHodler {
        DeuceView chekboxContainer;
        TextView title;
        String type;
        View line;
        NewTitleView titleView;
        ImageView rightIcon;
        TextView rightText;
        TitleEditAlignLeftView textEdit;
        ImageView toggleOpen;
        ImageView toggleClose;
        FrameLayout toggleSwitch;
        TextView toggleTitle;


        /**
         * Fields used only by upload-image rows.
         */
        TextView tv_picture;
        GridViewForScrollView gridview;
    }

    /**
     * A new grid adapter is created on each bind. In "fileShow" mode the grid only displays files.
     * Otherwise addFile forwards this row's position and model to CommonListener, and delFile
     * removes the file at pos from uploadFiles and redraws.
     */
    private void createImageView(final MyViewHodler holder, final NewContractCommonModel m, final int position) {

        holder.tv_picture.setText(m.title);
        final MyBaseAdapter<UploadFile> adapter;
        if ("fileShow".equals(fileMode)) {
            adapter = new CommonFileShowAdapter(context, R.layout.common_file_show_item);
        } else {
            adapter = new CommonFileAddAdapter(context, R.layout.common_file_add_item);
            ((CommonFileAddAdapter) adapter).setPhotoAddListener(new CommonFileAddAdapter.PhotoAddListener() {
                @Override
                public void addFile() {
                    if (listener != null) {
                        listener.onclick(position, m);
                    }
                }

                @Override
                public void delFile(int pos) {
                    m.uploadImageModel.uploadFiles.remove(pos);
                    notifyDataSetChanged();
                }
            });
        }
        holder.gridview.setAdapter(adapter);
        // Clearing before adding keeps the grid an exact copy of uploadFiles and not a growing
        // list.
        adapter.clear();
        adapter.addData(m.uploadImageModel.uploadFiles);
    }

    /**
     * Only the reference is stored, with no redraw, so callers must call notifyDataSetChanged
     * themselves. The binders change models inside this same list.
     */
    public void setDatas(List<NewContractCommonModel> contractOriginalModels) {
        this.models = contractOriginalModels;
    }

    /**
     * Shared by arrow-row taps and the upload add button; it may stay null.
     */
    CommonListener listener;

    public void setListener(CommonListener listener) {
        this.listener = listener;
    }

    public interface CommonListener {
        void onclick(int position, NewContractCommonModel commonModel);
    }
}
