/*
 * Bottom-anchored dialog that creates a board label or, when an existing BoardLabel is passed in,
 * edits it. initView builds a four-column grid of color swatches from the R.array.labels integer
 * array, and a tapped swatch is recorded in selectedPos and marked in the adapter. The OK button
 * then posts either a create request keyed by boardId or an update request keyed by the label's
 * id. The color is sent as labelAttr, the swatch's one-based position, and a valid server response
 * closes the dialog and returns the response through tipCloseAndReturn.
 */
package com.cytalin.instantmessage.ui.card.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.entity.BoardLabel;
import com.cytalin.instantmessage.ui.card.entity.Label;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AddLabelDialog extends BaseDialog {

    //标签dialog key
    public static final int DIALOG_MARK = 5001;
    private TextView tv_add_label_cancel, tv_add_label_ok;
    private EditText edit_label_name;
    private GridView gridview_colors;
    //选中的不同颜色
    private int selectedPos = -1;
    private ColorsAdapter colorsAdapter;
    private final int COLUMNNUM = 4;
    //看板id
    private String boardId;
    /**
     * When non-null, OK calls updateLabel instead of addLabel, and blank input falls back to this
     * label's title and attribute.
     */
    private BoardLabel label;// 存在时说明是修改

    public AddLabelDialog(Context context, Integer mark, String boardId, BoardLabel label) {
        super(context, R.layout.add_label_dialog, R.style.dialog_bottom_in, Gravity.BOTTOM, false, true);
        this.boardId = boardId;
        this.label = label;
    }

    @Override
    public void initView(View view) {
        edit_label_name = (EditText) view.findViewById(R.id.edit_label_name);
        tv_add_label_ok = (TextView) view.findViewById(R.id.tv_add_label_ok);
        tv_add_label_cancel = (TextView) view.findViewById(R.id.tv_add_label_cancel);
        gridview_colors = (GridView) view.findViewById(R.id.gridview_colors);
        //gridview_colors的params
        gridview_colors.setNumColumns(COLUMNNUM);
        int width = DisplayUtil.widthPixels - 60;
        int itemWidth = width / COLUMNNUM;
        colorsAdapter = new ColorsAdapter(mContext);
        gridview_colors.setAdapter(colorsAdapter);
        // Every swatch starts unselected, which matches selectedPos = -1; in edit mode the label's
        // current color is not preselected.
        colorsAdapter.addData(getLabels());
        //设置监听
        gridview_colors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectedPos feeds the request while the adapter flag only draws the check mark,
                // so both must be updated together.
                selectedPos = position;
                colorsAdapter.setSelectedLabel(position);
            }
        });
        tv_add_label_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipClose();
            }
        });
        tv_add_label_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Create vs. edit is decided only by whether a label was passed to the
                // constructor.
                if (label == null) {
                    addLabel();
                } else {
                    updateLabel();
                }
            }
        });
    }


    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The dialog spans the full screen width and wraps its content in height.
        params.width = DisplayUtil.widthPixels * 1;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

    /**
     * Grid adapter over Label swatches, each holding a color and a selected flag; after
     * setSelectedLabel exactly one flag is true.
     */
    private class ColorsAdapter extends MyBaseAdapter<Label> {

        public ColorsAdapter(Context context) {
            super(context);
        }

        public void setSelectedLabel(int pos) {
            // Every flag is cleared before one is set, which keeps a single selection. pos must
            // lie within the list, or list.get throws IndexOutOfBoundsException.
            for (Iterator iterator = list.iterator(); iterator.hasNext();) {
                Label label = (Label) iterator.next();
                label.setSelected(false);
            }
            list.get(pos).setSelected(true);
            notifyDataSetChanged();
        }

        @Override
        public View convertToView(int position, View convertView, ViewGroup parent) {
            Label label = getItem(position);
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.gridview_label_item, parent, false);
            }
            TextView card_label = (TextView) ViewHolder.get(convertView, R.id.card_label);
            // mutate() gives this view its own drawable state, so coloring one swatch does not
            // repaint other views that share the same background resource.
            GradientDrawable myGrad = (GradientDrawable) card_label.getBackground().mutate();
            myGrad.setColor(label.getColor());
            card_label.setBackgroundDrawable(myGrad);
            ImageView iv_label_status = (ImageView) ViewHolder.get(convertView, R.id.iv_label_status);
            // Both branches set visibility because a recycled cell may still show the previous
            // cell's check mark.
            if (label.isSelected()) {
                iv_label_status.setVisibility(View.VISIBLE);
            } else {
                iv_label_status.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * Builds one unselected Label per color in R.array.labels, in array order, so a swatch's grid
     * position equals its index in that array.
     */
    private List<Label> getLabels() {
        List<Label> list = new ArrayList<>();
        int[] colors = mContext.getResources().getIntArray(R.array.labels);
        for (int i = 0; i < colors.length; i++) {
            Label label = new Label();
            label.setColor(colors[i]);
            label.setSelected(false);
            list.add(label);
        }
        return list;
    }

    /**
     * 新建labael
     */
    private void addLabel() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        String labelTitle = edit_label_name.getText().toString();
        // A blank title is allowed and sent as an empty string; only a color is required.
        if (StringUtils.isEmpty(labelTitle)) {
            labelTitle = "";
        }
        // With no color chosen, no request is sent: a toast asks the user to choose a color and
        // the dialog stays open.
        if (selectedPos == -1) {
            ToastUtil.getInstance((Activity) mContext).show("请选择一种颜色");
            return;
        }
        // The attribute is the one-based swatch index: tapping the third swatch (selectedPos 2)
        // sends "3".
        String labelAttr = ((selectedPos + 1) + "");
        params.put("boardId", boardId);
        params.put("labelTitle", labelTitle);
        params.put("labelAttr", labelAttr);
        Request<BaseResponse> request = new Request<BaseResponse>();
        request.loadDataPost("/api/board/boardLabelCreate.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    // Only a valid response closes the dialog and returns the response. An invalid
                    // one shows the server message and leaves the dialog open; a null response or
                    // onError changes nothing.
                    if (object.isVaild()) {
                        tipCloseAndReturn(object);
                    } else {
                        ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 修改labael
     */
    private void updateLabel() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        String labelTitle = edit_label_name.getText().toString();
        if (StringUtils.isEmpty(labelTitle)) {
            // In edit mode a blank title keeps the existing title instead of clearing it.
            labelTitle = label.getLabelTitle();
        }
        String labelAttr;
        // If no swatch was tapped, the label's current attribute is kept; otherwise the same
        // one-based rule as addLabel applies.
        if (selectedPos != -1) {
            labelAttr = ((selectedPos + 1) + "");
        } else {
            labelAttr = label.getLabelAttr();
        }
        // The update is keyed by the label's own key id; boardId is not sent.
        params.put("id", label.getKeyId());
        params.put("labelTitle", labelTitle);
        params.put("labelAttr", labelAttr);
        Request<BaseResponse> request = new Request<BaseResponse>();
        request.loadDataPost("/api/board/boardLabelUpdate.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        tipCloseAndReturn(object);
                    } else {
                        ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }
}
