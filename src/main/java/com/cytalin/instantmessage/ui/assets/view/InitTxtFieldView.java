/*
 * Shows one labelled form field from an AssetFormEntity and lets the user fill it in through a
 * dialog picked by the entity's data type. The constructor loads the stored option value into the
 * value and valueTittle fields and the shown text, then makes the value text clickable. Each
 * dialog callback writes the choice back into those fields and tv_value. Only type 6 keeps a code
 * in value; the other callbacks clear value and keep the entry in valueTittle.
 */
package com.cytalin.instantmessage.ui.assets.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.base.SelectDateDialog;
import com.cytalin.instantmessage.base.SelectStringDialog;
import com.cytalin.instantmessage.ui.assets.dialog.SelectvacateTypeDialog;
import com.cytalin.instantmessage.ui.assets.entity.AssetFormEntity;
import com.cytalin.instantmessage.ui.card.dialog.SingleTxtInputDialog;
import com.cytalin.instantmessage.ui.card.entity.AssetFormOpt;
import com.cytalin.instantmessagetest.R;

import java.util.Arrays;
import java.util.List;

/**
 * 立即填写任务下面的字段View
 */

public class InitTxtFieldView extends CoustomBaseView {

    private ImageView iv_arrow_right;
    private TextView tv_label;
    private TextView tv_value;

    /**
     * Types 1 and 3 open the text input dialog with "1", type 2 with "2", 6 an option picker, 5 a
     * date picker and 9 a picker over the task_percent1 array; any other type does nothing on
     * click.
     */
    private View.OnClickListener OnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (reportForm.getDataType()) {
                case "1":
                    inputDialog("1");
                    break;
                case "3":
                    inputDialog("1");
                    break;
                case "2":
                    inputDialog("2");
                    break;
                case "6":
                    SelectvacateTypeDialog selectDialog=new SelectvacateTypeDialog(context, reportForm.getItemLabel(), reportForm.getAssetTaskFormOpt());
                    selectDialog.tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object result) {
                            // A null option leaves the field unchanged; otherwise the option's
                            // code goes into value and its title into valueTittle and the text.
                            AssetFormOpt option=(AssetFormOpt)result;
                            if (option!=null){
                                value=option.getOptionValue();
                                valueTittle=option.getOptionTitle();
                                tv_value.setText(option.getOptionTitle());
                            }
                        }
                    });

                    break;
                case "5":
                    SelectDateDialog pick = new SelectDateDialog(context, reportForm.getItemLabel());
                    pick.tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object result) {
                            String time = (String) result;
                            if (time!=null){
                                // A date is kept as display text only, so value is cleared.
                                value=null;
                                valueTittle=time;
                                tv_value.setText(time);
                            }
                        }
                    });
                    break;
                case "9":
                    List<String> stringList = Arrays.asList(context.getResources().getStringArray(R.array.task_percent1));
                    SelectStringDialog selectString=new SelectStringDialog(context,stringList,reportForm.getItemLabel());
                    selectString.tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object result) {
                            // The chosen string is stored bare in valueTittle, while the text gets
                            // a % suffix, so 50 shows as 50%.
                            value=null;
                            valueTittle=result.toString();
                            tv_value.setText(result.toString()+"%");
                        }
                    });
            }
        }
    };

    private AssetFormEntity reportForm;

    /**
     * setData fills the label and value from the entity before setListener makes tv_value
     * clickable.
     */
    public InitTxtFieldView(Context context, AssetFormEntity ReportForm) {
        super(context, R.layout.init_txt_field_view);
        reportForm = ReportForm;
        setData();
        setListener();
    }

    /**
     * 设置数据
     */
    private void setData() {
        tv_label.setText(reportForm.getItemLabel());
        // These locals shadow the value and valueTittle fields. Only the this.-qualified
        // assignments below reach the fields. The unqualified valueTittle assignment for type 9
        // changes only the local.
        String value=reportForm.getOptValue();
        String valueTittle=reportForm.getOptValue();
        // Types 1, 2, 3 and 5 show the stored value as text, keep it in valueTittle and clear
        // value, the same convention the click callbacks use.
        if ("1".equals(reportForm.getDataType())) {
            this.value=null;
            this.valueTittle=value;
            tv_value.setText(valueTittle);

        }
        if ("2".equals(reportForm.getDataType())) {
            this.value=null;
            this.valueTittle=value;
            // The 行 suffix is display only: a stored 12 shows as 12行 while valueTittle stays 12.
            tv_value.setText(valueTittle+"行");
        }
        if ("3".equals(reportForm.getDataType())) {
            this.value=null;
            this.valueTittle=value;
            tv_value.setText(valueTittle);
        }
        if ("5".equals(reportForm.getDataType())) {
            this.value=null;
            this.valueTittle=value;
            tv_value.setText(valueTittle);
        }
        // value holds an option code here, so the title is looked up among the options; the loop
        // does not stop at a match, so with duplicate codes the last title wins, and with no match
        // valueTittle keeps what it held.
        if ("6".equals(reportForm.getDataType())) {
            this.value=value;
            if (value!=null && reportForm.getAssetTaskFormOpt()!=null) {
                for (AssetFormOpt opt : reportForm.getAssetTaskFormOpt()) {
                    if (opt!=null && value.equals(opt.getOptionValue())) {
                        this.valueTittle=opt.getOptionTitle();
                    }
                }
            }
            tv_value.setText(this.valueTittle);
        }
        if ("9".equals(reportForm.getDataType())) {
            this.value=value;
            valueTittle=reportForm.getDataType();
            tv_value.setText(valueTittle+"%");
        }


    }


    private void setListener() {
        tv_value.setOnClickListener(OnClickListener);
    }


    @Override
    public void initView() {
        // These are the only assignments of the views, and setData and the click handler
        // dereference tv_label and tv_value.
        tv_label = (TextView) rootView.findViewById(R.id.tv_label);
        tv_value = (TextView) rootView.findViewById(R.id.tv_value);
        iv_arrow_right = (ImageView) rootView.findViewById(R.id.iv_arrow_right);

    }

    /**
     * 编辑框提示
     */
    private void inputDialog(String type) {
        // type is passed on unchanged from the click handler.
        SingleTxtInputDialog singleTxtInput = new SingleTxtInputDialog(context, reportForm.getItemLabel(), reportForm.getItemLabel(),type);
        singleTxtInput.tipShow(new BaseDialog.TipCallBack() {
            @Override
            public void tipCallBack(Object result) {
                String value = (String) result;
                // The outer field is named explicitly because the local value shadows it.
                InitTxtFieldView.this.value=null;
                valueTittle=value;
                if ("2".equals(reportForm.getDataType())) {
                    tv_value.setText(value+"行");
                }else{
                    tv_value.setText(value);
                }


            }
        });
        singleTxtInput.touchOutSideClose(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The cast requires context to be an Activity, otherwise it throws
                // ClassCastException.
                View focusView = ((Activity) context).getCurrentFocus();
                if (focusView != null) {
                    InstantMessageApplication.getInstance().hideSoftKeyboard(focusView);
                }

            }
        });

    }

    @Override
    public String getTextString() {
        // Always returns null; this view's entry is held in value and valueTittle.
        return null;
    }


}
