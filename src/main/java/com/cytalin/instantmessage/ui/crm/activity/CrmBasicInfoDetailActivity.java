/*
 * Renders a read-only detail page for one customer from a DanweiItemModel passed as the "model"
 * Intent extra. onCreate binds the views in initView, then logic copies the model's basic fields
 * into fixed TextViews and builds one child view per entry in four lists: contact methods, main
 * products, trade competitors and relationship records. Each list goes into its own LinearLayout,
 * which logic empties first, so calling logic again rebuilds the page instead of stacking
 * duplicate rows. A null list or a null crmCustomer skips only its own section.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.ui.crm.model.DanweiItemModel;
import com.cytalin.instantmessage.ui.crm.view.CrmAddImgShowView;
import com.cytalin.instantmessage.ui.crm.view.CrmShzyView;
import com.cytalin.instantmessage.ui.crm.view.CrmTyjzView;
import com.cytalin.instantmessage.ui.crm.view.CrmZycpView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

public class CrmBasicInfoDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView text_costomername;
    private TextView text_naturelabel;
    private TextView text_scalelabel;
    private TextView text_customersrclabel;
    private TextView text_intimacylabel;
    private TextView text_creditlabel;
    private TextView competeLabel;
    private TextView hangye;
    private TextView miaoshu;
    private CrmAddImgShowView addImgShowView;
    private LinearLayout contactLL;
    private LinearLayout zycpLL;
    private LinearLayout competeLL;
    private LinearLayout shzyLL;
    /**
     * Starts as an empty model so logic has something to read even when no extra is supplied.
     */
    private DanweiItemModel danweiItemModel = new DanweiItemModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basicinfodetail);
        setImmergeState();
        setActionBarTitle("基本信息");
        setLeftIcon(R.drawable.back, this);
        setRightIconVisibily(true, R.drawable.footmarkicon, this);
        DanweiItemModel model = (DanweiItemModel) getIntent().getSerializableExtra("model");
        // Only a non-null extra replaces the default, so danweiItemModel is never null after
        // onCreate.
        if (model != null) {
            danweiItemModel = model;
        }
        initView();
        // Must follow initView, because logic writes into the views that initView looks up.
        logic();
    }

    private void initView() {
        text_costomername = (TextView) findViewById(R.id.text_costomername);
        text_naturelabel = (TextView) findViewById(R.id.text_naturelabel);
        text_scalelabel = (TextView) findViewById(R.id.text_scalelabel);
        text_customersrclabel = (TextView) findViewById(R.id.text_customersrclabel);
        text_intimacylabel = (TextView) findViewById(R.id.text_intimacylabel);
        text_creditlabel = (TextView) findViewById(R.id.text_creditlabel);
        competeLabel = (TextView) findViewById(R.id.competeLabel);
        hangye = (TextView) findViewById(R.id.hangye);
        contactLL = (LinearLayout) findViewById(R.id.contactLL);
        zycpLL = (LinearLayout) findViewById(R.id.zycpLL);
        competeLL = (LinearLayout) findViewById(R.id.competeLL);
        shzyLL = (LinearLayout) findViewById(R.id.shzyLL);
        miaoshu = (TextView) findViewById(R.id.miaoshu);
        addImgShowView = (CrmAddImgShowView) findViewById(R.id.addimage);
        // Image URLs shown by this view are resolved against the CRM server address.
        addImgShowView.setBaseUrl(HttpConfig.CRM_IP);
    }

    public void logic() {
        //移除数据
        contactLL.removeAllViews();
        zycpLL.removeAllViews();
        competeLL.removeAllViews();
        shzyLL.removeAllViews();
        if (danweiItemModel != null) {
            //客户基础部分
            if (danweiItemModel.crmCustomer != null) {
                text_costomername.setText(danweiItemModel.crmCustomer.customerName);
                text_naturelabel.setText(danweiItemModel.crmCustomer.natureLabel);
                text_scalelabel.setText(danweiItemModel.crmCustomer.scaleLabel);
                // Java string concatenation turns a null label into the text "null" after the
                // prefix, while the unprefixed setText calls above pass null directly to the
                // TextView.
                text_customersrclabel.setText("客户来源：" + danweiItemModel.crmCustomer.customerSrcLabel);
                text_intimacylabel.setText("亲密度：" + danweiItemModel.crmCustomer.intimacyLabel);
                text_creditlabel.setText("信用度：" + danweiItemModel.crmCustomer.creditLabel);
                competeLabel.setText("竞争度：" + danweiItemModel.crmCustomer.competitivenessLabel);
                hangye.setText("行业：" + danweiItemModel.crmCustomer.industryLabel);
                miaoshu.setText(danweiItemModel.crmCustomer.remark);
            }

            //联系方式
            if (danweiItemModel.crmOgranContact != null) {
                // One plain TextView per contact entry; an empty list adds nothing and leaves the
                // section blank.
                for (int x = 0; x < danweiItemModel.crmOgranContact.size(); x++) {
                    DanweiItemModel.CrmOgranContact model = danweiItemModel.crmOgranContact.get(x);
                    TextView textView = new TextView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // Top and bottom margins come from DisplayUtil.dip2px(this, 2), the same
                    // spacing used for the rows of all four sections.
                    params.setMargins(0, DisplayUtil.dip2px(this, 2), 0, DisplayUtil.dip2px(this, 2));
                    textView.setLayoutParams(params);
                    // Each row reads type name, colon, description; for example "电话" and "123"
                    // gives "电话:123".
                    textView.setText(model.contactTypeName + ":" + model.contactDesc);
                    contactLL.addView(textView);
                }
            }

            //主营产品
            if (danweiItemModel.crmProduct != null) {
                for (int x = 0; x < danweiItemModel.crmProduct.size(); x++) {
                    DanweiItemModel.CrmProduct model = danweiItemModel.crmProduct.get(x);
                    // Product rows fill the width and are centred vertically, unlike the
                    // wrap-width contact rows.
                    CrmZycpView textView = new CrmZycpView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    params.setMargins(0, DisplayUtil.dip2px(this, 2), 0, DisplayUtil.dip2px(this, 2));
                    params.gravity = Gravity.CENTER_VERTICAL;
                    textView.setLayoutParams(params);
                    // Passes name, unit and market force through to the row view, which lays them
                    // out itself.
                    textView.setData(model.productName, model.unit, model.marketForce);
                    zycpLL.addView(textView);

                }

            }

            //贸易竞争
            if (danweiItemModel.crmTradeCompetition != null) {
                for (int x = 0; x < danweiItemModel.crmTradeCompetition.size(); x++) {
                    DanweiItemModel.CrmTradeCompetition model = danweiItemModel.crmTradeCompetition.get(x);
                    // One competitor row per entry, showing its name and its advantage and
                    // disadvantage under fixed prefixes.
                    CrmTyjzView textView = new CrmTyjzView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    params.setMargins(0, DisplayUtil.dip2px(this, 2), 0, DisplayUtil.dip2px(this, 2));
                    params.gravity = Gravity.CENTER_VERTICAL;
                    textView.setLayoutParams(params);
                    textView.setName(model.name);
                    textView.setYoushi("优势：" + model.advantage);
                    textView.setLieshi("劣势：" + model.inferiority);
                    competeLL.addView(textView);

                }
            }

            //商会资源
            if (danweiItemModel.crmOrganRelationship != null) {
                for (int x = 0; x < danweiItemModel.crmOrganRelationship.size(); x++) {
                    DanweiItemModel.CrmOrganRelationship model = danweiItemModel.crmOrganRelationship.get(x);
                    // Only customerName and description come from the model; age and relation are
                    // set empty, and the unit, position and phone rows show just their labels.
                    CrmShzyView textView = new CrmShzyView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    params.setMargins(0, DisplayUtil.dip2px(this, 2), 0, DisplayUtil.dip2px(this, 2));
                    params.gravity = Gravity.CENTER_VERTICAL;
                    textView.setLayoutParams(params);
                    textView.setName(model.customerName);
                    textView.setAge("");
                    textView.setRelation("");
                    textView.setDanwei("单位：");
                    textView.setZhiwei("职位：");
                    textView.setPhone("电话：");
                    textView.setDes("描述：" + model.description);
                    shzyLL.addView(textView);
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; the right icon registered in onCreate falls through this
        // switch with no effect.
        switch (v.getId()) {
            case R.id.left_icon:
                finish();
                break;
        }
    }

}
