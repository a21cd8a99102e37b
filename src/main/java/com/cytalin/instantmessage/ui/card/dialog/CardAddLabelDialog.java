/*
 * Bottom sheet that creates a new board label or edits an existing one from a name field and a
 * color grid. The grid is filled from the integer array resource R.array.labels in order. A tap on
 * a color stores its position in selectedPos and flags that color in the adapter. OK then calls
 * addLabel when no label was passed in and updateLabel otherwise. Both requests encode the color
 * as the 1-based grid position and close the dialog with the raw response as its result.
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
import com.cytalin.instantmessage.ui.card.entity.Label;
import com.cytalin.instantmessage.ui.card.entity.LabelHistory;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardAddLabelDialog extends BaseDialog {

    public static final int DIALOG_MARK = 5001;

    private EditText edit_label_name;
    private TextView tv_add_label_ok, tv_add_label_cancel;
    private GridView gridview_colors;
    private ColorsAdapter colorsAdapter;
    private String boardId;
    /**
     * Null means create mode; otherwise it holds the label being edited, whose title, attribute
     * and id act as fallbacks and as the update key.
     */
    private LabelHistory label;
    /**
     * Zero-based grid position of the chosen color; -1 means none has been tapped since the dialog
     * opened.
     */
    private int selectedPos = -1;
    /**
     * Fixed column width in pixels, used both to size each grid cell and to work out how many
     * cells fit across the screen.
     */
    private final int COLUMNWIDTH = 270;

    public CardAddLabelDialog(Context activity, String boardId, LabelHistory label) {
        super(activity, R.layout.add_label_dialog, R.style.dialog_bottom_in, Gravity.BOTTOM, false, true);
        this.boardId = boardId;
        this.label = label;
    }

    @Override
    public void initView(View view) {
        edit_label_name = (EditText) view.findViewById(R.id.edit_label_name);
        tv_add_label_ok = (TextView) view.findViewById(R.id.tv_add_label_ok);
        tv_add_label_cancel = (TextView) view.findViewById(R.id.tv_add_label_cancel);
        gridview_colors = (GridView) view.findViewById(R.id.gridview_colors);

        // Integer division drops the remainder, e.g. 1080 / 270 = 4 columns, while 1000 / 270 = 3.
        int numColums = DisplayUtil.widthPixels / COLUMNWIDTH;
        gridview_colors.setNumColumns(numColums);
        gridview_colors.setColumnWidth(COLUMNWIDTH);

        colorsAdapter = new ColorsAdapter(mContext);
        gridview_colors.setAdapter(colorsAdapter);

        // Grid position i shows res[i], which is why the requests send labelAttr as i + 1.
        colorsAdapter.addData(getLabels());

        gridview_colors.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectedPos is what the requests read; the adapter call below only changes the
                // check-mark display.
                selectedPos = position;
                colorsAdapter.setSelectedLabel(position);
            }
        });

        tv_add_label_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        });

        tv_add_label_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode is fixed by the constructor argument: no label creates a new one, an
                // existing label is updated.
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
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Full screen width with height fitting the content, so the sheet spans the bottom edge.
        attributes.width = 1 * DisplayUtil.widthPixels;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return attributes;
    }

    private List<Label> getLabels() {
        // Each color in the resource array becomes one unselected Label, in the same order, so an
        // empty array gives an empty grid.
        List<Label> labels = new ArrayList<Label>();
        int[] res = mContext.getResources().getIntArray(R.array.labels);

        for (int i = 0; i < res.length; i++) {
            Label label = new Label();
            label.setColor(res[i]);
            label.setSelected(false);
            labels.add(label);
        }
        return labels;
    }

    private class ColorsAdapter extends MyBaseAdapter<Label> {

        public ColorsAdapter(Context context) {
            super(context);
        }

        /**
         * Clears every flag before setting one, so at most one color is marked; pos must be a
         * valid index into the list.
         */
        public void setSelectedLabel(int pos) {
            for (Label l : list) {
                l.setSelected(false);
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

            TextView card_label = ViewHolder.get(convertView, R.id.card_label);
            // mutate() gives this view its own drawable state, so recoloring one cell does not
            // recolor others that share the resource; the background must be a GradientDrawable
            // for the cast.
            GradientDrawable myGrad = (GradientDrawable) card_label.getBackground().mutate();
            myGrad.setColor(label.getColor());
            card_label.setBackgroundDrawable(myGrad);

            //设置图标状态
            ImageView iv_label_status = ViewHolder.get(convertView, R.id.iv_label_status);
            // The check icon is shown only on the selected color and hidden (GONE) on all others,
            // since recycled views may carry the old state.
            if (label.isSelected()) {
                iv_label_status.setVisibility(View.VISIBLE);
            } else {
                iv_label_status.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    private void addLabel() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();

        String label_name = edit_label_name.getText().toString();
        // A name the util reports as empty is sent as the empty string, so a label may be created
        // without a title.
        if (StringUtils.isEmpty(label_name)) {
            label_name = "";
        }

        String labelAttr = "";
        // Without a chosen color the user is told to pick one and nothing is sent.
        if (selectedPos == -1) {
            ToastUtil.getInstance((Activity) mContext).show("请选择一种颜色");
            return;
        } else {
            // Converts to the 1-based attribute, e.g. the third cell (selectedPos 2) sends "3".
            labelAttr = "" + (selectedPos + 1);
        }

        // Create requests are keyed by board id; updates use the label id instead.
        params.put("boardId", boardId);
        params.put("labelTitle", label_name);
        params.put("labelAttr", labelAttr);

        new Request<BaseResponse>().loadDataPost(
                "/api/board/boardLabelCreate.json",
                BaseResponse.class,
                null,
                params,
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onSuccess(BaseResponse object) {
                        // The response is handed back as is, even when null or invalid; checking
                        // it is left to whoever receives the result.
                        tipCloseAndReturn(object);
                    }
                });
    }

    private void updateLabel() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();

        String label_name = edit_label_name.getText().toString();
        // A blank name keeps the label's current title instead of clearing it.
        if (StringUtils.isEmpty(label_name)) {
            label_name = label.getLabelTitle();
        }

        String labelAttr = "";
        // If no color was tapped, the label's existing attribute is sent unchanged.
        if (selectedPos != -1) {
            labelAttr = "" + (selectedPos + 1);
        } else {
            labelAttr = label.getLabelAttr();
        }

        // Only the label id, title and attribute are sent; the board id is not part of an update.
        params.put("id", label.getLabelId());
        params.put("labelTitle", label_name);
        params.put("labelAttr", labelAttr);

        new Request<BaseResponse>().loadDataPost(
                "/api/board/boardLabelUpdate.json",
                BaseResponse.class,
                null,
                params,
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onSuccess(BaseResponse object) {
                        tipCloseAndReturn(object);
                    }
                });
    }
}
