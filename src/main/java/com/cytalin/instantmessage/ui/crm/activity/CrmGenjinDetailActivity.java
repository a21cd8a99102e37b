/*
 * Builds the follow-up detail form as a list of row descriptions. Each row is wrapped in
 * NewContractCommonModel and added to the inherited models list, and the finished list is handed
 * to the inherited adapter once. In order the rows are a two-option checkbox group, a title input,
 * arrow rows for status, time and customer, inputs for place, hours, content and remarks, a photo
 * upload, an attachment row with a sample file row, and an auto-task toggle, with grey divider
 * rows between groups. onClick acts only on the back icon.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.os.Bundle;
import android.view.View;

import com.cytalin.instantmessage.ui.crm.model.CommonLineModel;
import com.cytalin.instantmessage.ui.crm.model.common.CommonCheckBoxData;
import com.cytalin.instantmessage.ui.crm.model.common.CommonCheckBoxModel;
import com.cytalin.instantmessage.ui.crm.model.common.CommonLeftTextRightIconModel;
import com.cytalin.instantmessage.ui.crm.model.common.CommonTextEditTextModel;
import com.cytalin.instantmessage.ui.crm.model.common.CommonUploadImageModel;
import com.cytalin.instantmessage.ui.newcontract.activity.NewBaseCommonActivity;
import com.cytalin.instantmessage.ui.newcontract.model.NewContractCommonModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class CrmGenjinDetailActivity extends NewBaseCommonActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftIcon(R.drawable.back, this);
        setActionBarTitle("跟进详情");
        setRightText("保存",true,this);
        // Clearing first makes the list hold only the rows added below, whatever it held before.
        models.clear();

        List<CommonCheckBoxData> checkBoxList=new ArrayList<CommonCheckBoxData>();
        checkBoxList.clear();
        CommonCheckBoxData checkBoxData=new CommonCheckBoxData("客户",true);
        checkBoxList.add(checkBoxData);
        checkBoxData=new CommonCheckBoxData("商机",false);
        checkBoxList.add(checkBoxData);
        models.add(new NewContractCommonModel(new CommonCheckBoxModel("方案对象",checkBoxList).setCheckBoxListener(new CommonCheckBoxModel.CommonCheckBoxListener() {
            @Override
            public void onChecked(int position, String item) {

            }
        })));

        // Divider rows take a colour and a height in pixels; dip2px converts 10 dp for the
        // screen's density, so the gap keeps its physical size across densities.
        models.add(new NewContractCommonModel(new CommonLineModel(R.color.gray_f5,DisplayUtil.dip2px(this, 10))));

        models.add(new NewContractCommonModel(new CommonTextEditTextModel("标题","","请输入标题（必填）")));
        models.add(new NewContractCommonModel(new CommonLineModel(R.color.gray_f5,DisplayUtil.dip2px(this, 10))));

        models.add(new NewContractCommonModel("跟进状态", NewContractCommonModel.TYPE_TEXT_ARROW));

        models.add(new NewContractCommonModel("时间", NewContractCommonModel.TYPE_TEXT_ARROW));

        models.add(new NewContractCommonModel("客户", NewContractCommonModel.TYPE_TEXT_ARROW));

        models.add(new NewContractCommonModel(new CommonTextEditTextModel("活动地点","","请输入地点","", R.drawable.location_gray)));

        // The fourth argument carries a unit shown after the input and the last an icon resource;
        // here 0 is passed where the place row passes a drawable.
        models.add(new NewContractCommonModel(new CommonTextEditTextModel("用时","","请输入","小时",0)));

        models.add(new NewContractCommonModel(new CommonTextEditTextModel("活动内容","","请输入活动内容").setMinLines(3)));

        models.add(new NewContractCommonModel(new CommonTextEditTextModel("备注","","请输入备注").setMinLines(3)));

        models.add(new NewContractCommonModel(new CommonLineModel(R.color.gray_f5,DisplayUtil.dip2px(this, 10))));

        models.add(new NewContractCommonModel(new CommonUploadImageModel("上传照片")));

        models.add(new NewContractCommonModel(new CommonLineModel(R.color.gray_f5, DisplayUtil.dip2px(this, 10))));

        models.add(new NewContractCommonModel(new CommonLeftTextRightIconModel("上传附件", R.drawable.attachment)));

        // The right icon's listener on this row only shows a toast.
        models.add(new NewContractCommonModel(new CommonLeftTextRightIconModel("示例合同.doc", R.drawable.card_inventory_del)
                .setTextColor(R.color.black_84).setRightIconlistener(new CommonLeftTextRightIconModel.RightIconClickLinstener() {
                    @Override
                    public void onclicked() {
                        ToastUtil.getInstance(CrmGenjinDetailActivity.this).show("点击了");
                    }
                })
        ));

        models.add(new NewContractCommonModel(new CommonLineModel(R.color.gray_f5, DisplayUtil.dip2px(this, 10))));

        models.add(new NewContractCommonModel("自动生成任务", NewContractCommonModel.TYPE_TEXT_TOGGLEBUTTON));

        // The closing divider is 20 dp, twice the height of the others.
        models.add(new NewContractCommonModel(new CommonLineModel(R.color.gray_f5, DisplayUtil.dip2px(this, 20))));

        adapter.setDatas(models);

    }

    @Override
    public void onClick(View v) {
        // Only left_icon is handled; clicks from any other view given this listener fall through
        // with no action.
        switch (v.getId()) {
            case R.id.left_icon:
                finish();
                break;
        }
    }
}
