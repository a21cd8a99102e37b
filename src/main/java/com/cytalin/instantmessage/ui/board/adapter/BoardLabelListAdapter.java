/*
 * Shows each BoardLabel as a coloured chip with its title and an edit icon. The chip colour comes
 * from the label's labelAttr through the application's getColorByArr. The edit icon opens an
 * AddLabelDialog, and the dialog's callback asks the hosting BoardLabelManagerActivity to reload
 * its labels, so mContext must be that activity.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.activity.BoardLabelManagerActivity;
import com.cytalin.instantmessage.ui.board.entity.BoardLabel;
import com.cytalin.instantmessage.ui.card.dialog.AddLabelDialog;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class BoardLabelListAdapter extends MyBaseAdapter<BoardLabel>
{

    public BoardLabelListAdapter(Context context)
    {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.card_labelhistory_item, parent, false);
        }
        final BoardLabel label = getItem(position);
        TextView card_label = (TextView) ViewHolder.get(convertView, R.id.card_label);
        LinearLayout linear_card_label = (LinearLayout) ViewHolder.get(convertView, R.id.linear_card_label);
        card_label.setText(label.getLabelTitle());
        String labelAttr = label.getLabelAttr();
        // An empty labelAttr is treated as "0", and the value is then shifted down by one: "3"
        // becomes index 2, and an empty attribute becomes -1. A non-numeric string makes
        // Integer.valueOf throw NumberFormatException.
        if (StringUtils.isEmpty(labelAttr))
        {
            labelAttr = "0";
        }
        int attr = Integer.valueOf(labelAttr) - 1;
        int colorValue = InstantMessageApplication.getInstance().getColorByArr(mContext, attr);
        // mutate() gives this row its own drawable state before it is recoloured, so other views
        // sharing the same background keep their colour. The cast needs the layout background to
        // be a GradientDrawable.
        GradientDrawable myGrad = (GradientDrawable) linear_card_label.getBackground().mutate();
        myGrad.setColor(colorValue);
        linear_card_label.setBackgroundDrawable(myGrad);

        ImageView iv_label_status = (ImageView) ViewHolder.get(convertView, R.id.iv_label_status);
        // The status icon is hidden for every row in this list.
        iv_label_status.setVisibility(View.GONE);
        ImageView iv_label_edit = (ImageView) ViewHolder.get(convertView, R.id.iv_label_edit);
        iv_label_edit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AddLabelDialog  addLabelDialog = new AddLabelDialog(mContext,AddLabelDialog.DIALOG_MARK,label.getBoardId(),label);
                // Once the dialog reports back, the activity's getBoardLabelList() refreshes the
                // labels. The cast throws ClassCastException if the adapter was built with any
                // other context.
                addLabelDialog.tipShow(new BaseDialog.TipCallBack()
                {
                    @Override
                    public void tipCallBack(Object idObj)
                    {
                        ((BoardLabelManagerActivity) mContext).getBoardLabelList();
                    }
                   }
                );
            }
        });
        return convertView;
    }
}
