/*
 * Contract registration form. onCreate inflates the layout, resets the shared static
 * contractOrganMap, finds every field view, then wires listeners with the activity as the single
 * OnClickListener. Tapping a selector field starts a picker for a result under its own request
 * code: AttOrganListActivity for the responsible person, and ContractDictListActivity for the four
 * dictionary fields, each sent its dictType and current selection. onActivityResult maps each
 * request code back to its field and stores the returned label and value with setSelectType. A
 * text link toggles the extra-information section between shown and hidden.
 */
package com.cytalin.instantmessage.ui.newcontract.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.addressbook.AttOrganListActivity;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.crm.view.NewTitleLeftView;
import com.cytalin.instantmessage.ui.crm.view.TitleEditAlignLeftView;
import com.cytalin.instantmessage.ui.crm.view.TitleExtraAlignLeftView;
import com.cytalin.instantmessage.ui.newcontract.model.ContractDictEntity;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合同添加
 */
public class ContractMagementAddContractActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so it outlives this instance and can be reached without a reference to it; it is
     * keyed by String with Node values. This class only creates, clears and reads it: for request
     * 1031, onActivityResult takes the first value it iterates. Every onCreate starts the map
     * empty, so a previous form's selection does not carry over.
     */
    public static Map<String, Node> contractOrganMap;

    /**
     * Selector fields are NewTitleLeftView, set through setSelectType and read through
     * getSelectType. Typed fields are TitleEditAlignLeftView, and the remark is a
     * TitleExtraAlignLeftView.
     */
    private NewTitleLeftView titleview_contract_add_contract_cus;//客户名称
    private NewTitleLeftView titleview_contract_add_contract_organ;//合同负责人
    private TitleEditAlignLeftView edittitleview_contract_add_contract_code;//合同号
    private TitleEditAlignLeftView edittitleview_contract_add_contract_name;//合同名称
    private TitleEditAlignLeftView edittitleview_contract_add_contract_product_name;//-产品
    private TitleEditAlignLeftView edittitleview_contract_add_contract_subject;//标的
    private NewTitleLeftView titleview_contract_add_contract_ourtype;//合同方
    private TitleEditAlignLeftView edittitleview_contract_add_contract_amount;//-合同金额
    private NewTitleLeftView titleview_contract_add_contract_type;//合同类别
    private TitleEditAlignLeftView edittitleview_contract_add_contract_purchasecode;//采购单号
    private NewTitleLeftView titleview_contract_add_contract_sign_people;//签约人
    private NewTitleLeftView titleview_contract_add_contract_invocetype;//发票类型
    private TitleEditAlignLeftView edittitleview_contract_add_contract_taxrate;//发票税率
    private NewTitleLeftView titleview_contract_add_contract_starttime;      //开始时间
    private NewTitleLeftView titleview_contract_add_contract_endtime;    //-结束时间
    private NewTitleLeftView titleview_contract_add_contract_signtime;//签约时间
    private TitleEditAlignLeftView edittitleview_contract_add_contract_year;//合同年限
    private TitleEditAlignLeftView edittitleview_contract_add_contract_valid;//履约有效期
    private NewTitleLeftView titleview_contract_add_contract_balance_type;//收支类型
    private NewTitleLeftView titleview_contract_add_contract_project;       //--合同所属项目
    private TitleExtraAlignLeftView edittitleview_contract_add_contract_desc;//备注

    /**
     * Link whose text switches with the state of linear_contract_add_contract_more, the section it
     * shows and hides.
     */
    private TextView tv_contract_add_contract_show_more;
    private LinearLayout linear_contract_add_contract_more;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.contract_magement_add_activity);
        setImmergeState();
        // Created on the first form, then cleared rather than replaced on later ones, so anything
        // holding the existing map instance sees that same object emptied.
        if (contractOrganMap == null) {
            contractOrganMap = new HashMap<String, Node>();
        } else {
            contractOrganMap.clear();
        }
        // initView must run before setListener, which attaches listeners to the views that
        // initView finds.
        initView();
        setListener();
    }

    /**
     * Only sets the title and looks views up; no field is given a value here.
     */
    private void initView() {
        setActionBarTitle("合同登记");
        edittitleview_contract_add_contract_code = (TitleEditAlignLeftView) findViewById(
                R.id.edittitleview_contract_add_contract_code);
        edittitleview_contract_add_contract_name = (TitleEditAlignLeftView) findViewById(
                R.id.edittitleview_contract_add_contract_name);
        titleview_contract_add_contract_organ = (NewTitleLeftView) findViewById(R.id.titleview_contract_add_contract_organ);
        edittitleview_contract_add_contract_purchasecode = (TitleEditAlignLeftView) findViewById(
                R.id.edittitleview_contract_add_contract_purchasecode);
        edittitleview_contract_add_contract_product_name = (TitleEditAlignLeftView) findViewById(
                R.id.edittitleview_contract_add_contract_product_name);
        edittitleview_contract_add_contract_subject = (TitleEditAlignLeftView) findViewById(
                R.id.edittitleview_contract_add_contract_subject);
        titleview_contract_add_contract_ourtype = (NewTitleLeftView) findViewById(R.id.titleview_contract_add_contract_ourtype);
        edittitleview_contract_add_contract_amount = (TitleEditAlignLeftView) findViewById(
                R.id.edittitleview_contract_add_contract_amount);
        titleview_contract_add_contract_type = (NewTitleLeftView) findViewById(R.id.titleview_contract_add_contract_type);
        titleview_contract_add_contract_cus = (NewTitleLeftView) findViewById(R.id.titleview_contract_add_contract_cus);
        titleview_contract_add_contract_project = (NewTitleLeftView) findViewById(
                R.id.titleview_contract_add_contract_project);
        titleview_contract_add_contract_balance_type = (NewTitleLeftView) findViewById(
                R.id.titleview_contract_add_contract_balance_type);
        titleview_contract_add_contract_invocetype = (NewTitleLeftView) findViewById(
                R.id.titleview_contract_add_contract_invocetype);
        edittitleview_contract_add_contract_taxrate = (TitleEditAlignLeftView) findViewById(
                R.id.edittitleview_contract_add_contract_taxrate);
        titleview_contract_add_contract_sign_people = (NewTitleLeftView) findViewById(
                R.id.titleview_contract_add_contract_sign_people);
        titleview_contract_add_contract_starttime = (NewTitleLeftView) findViewById(
                R.id.titleview_contract_add_contract_starttime);
        titleview_contract_add_contract_endtime = (NewTitleLeftView) findViewById(R.id.titleview_contract_add_contract_endtime);
        titleview_contract_add_contract_signtime = (NewTitleLeftView) findViewById(R.id.titleview_contract_add_contract_signtime);
        edittitleview_contract_add_contract_year = (TitleEditAlignLeftView) findViewById(
                R.id.edittitleview_contract_add_contract_year);
        edittitleview_contract_add_contract_valid = (TitleEditAlignLeftView) findViewById(
                R.id.edittitleview_contract_add_contract_valid);
        edittitleview_contract_add_contract_desc = (TitleExtraAlignLeftView) findViewById(
                R.id.edittitleview_contract_add_contract_desc);
        tv_contract_add_contract_show_more = (TextView) findViewById(R.id.tv_contract_add_contract_show_more);
        linear_contract_add_contract_more = (LinearLayout) findViewById(R.id.linear_contract_add_contract_more);
    }

    private void setListener() {
        // The activity handles all clicks itself. onClick tells the sources apart by view id, and
        // the back icon arrives as left_icon.
        setLeftIcon(R.drawable.back, this);
        setRightText("保存", true, this);
        // Five selector views plus the show-more link are routed to onClick; the other views get
        // no listener from this method.
        titleview_contract_add_contract_organ.setOnClickListener(this);
        titleview_contract_add_contract_ourtype.setOnClickListener(this);
        titleview_contract_add_contract_type.setOnClickListener(this);
        titleview_contract_add_contract_balance_type.setOnClickListener(this);
        titleview_contract_add_contract_invocetype.setOnClickListener(this);
        tv_contract_add_contract_show_more.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.titleview_contract_add_contract_organ://合同负责人
                // The organ picker receives its parameters in a Bundle under the extra key
                // "bundle": paramKey contractOrgan and an empty paramValue. Its choice is read
                // back from contractOrganMap, not from the result Intent.
                Bundle deptBundle = new Bundle();
                deptBundle.putString("paramKey", "contractOrgan");
                deptBundle.putString("paramValue", "");
                Intent selectOrganIntent = new Intent(this, AttOrganListActivity.class);
                selectOrganIntent.putExtra("bundle", deptBundle);
                // INTENT_REQUEST_1031 routes the result to the responsible-person branch of
                // onActivityResult.
                startActivityForResult(selectOrganIntent, IntentRequestCode.INTENT_REQUEST_1031);
                break;
            case R.id.titleview_contract_add_contract_ourtype://合同方
                // Opens the dictionary picker with the our_type constant, which sets that picker's
                // title and URL.
                Intent ourTypeIntent = new Intent(this, ContractDictListActivity.class);
                ourTypeIntent.putExtra(ContractDictListActivity.DICT_TYPE, ContractDictListActivity.DICT_TYPE_OUR_TYPE);
                // The current selection, if any, is sent along as a new ContractDictEntity built
                // from the label name, then the label value, so the picker's adapter gets it. With
                // no selection the extra is omitted and the picker reads null.
                if (null != titleview_contract_add_contract_ourtype.getSelectType()) {
                    ourTypeIntent.putExtra(ContractDictListActivity.DICT_ENTITY,
                            new ContractDictEntity(titleview_contract_add_contract_ourtype.getSelectType().getLabelName(),
                                    titleview_contract_add_contract_ourtype.getSelectType().getLabelValue()));
                }
                startActivityForResult(ourTypeIntent, IntentRequestCode.INTENT_REQUEST_1032);
                break;
            case R.id.titleview_contract_add_contract_type://合同类别
                // Same pattern as the contract-party case, with DICT_TYPE_CONTRACT_TYPE and
                // request code 1033. Example: the picker loads CONTRACT_DICT_LIST_CONTRACTTYPE,
                // the user taps a row, and the picker returns it under DICT_ENTITY with RESULT_OK.
                // The 1033 branch below then puts its key and value on
                // titleview_contract_add_contract_type.
                Intent contractTypeIntent = new Intent(this, ContractDictListActivity.class);
                contractTypeIntent.putExtra(ContractDictListActivity.DICT_TYPE, ContractDictListActivity.DICT_TYPE_CONTRACT_TYPE);
                if (null != titleview_contract_add_contract_type.getSelectType()) {
                    contractTypeIntent.putExtra(ContractDictListActivity.DICT_ENTITY,
                            new ContractDictEntity(titleview_contract_add_contract_type.getSelectType().getLabelName(),
                                    titleview_contract_add_contract_type.getSelectType().getLabelValue()));
                }
                startActivityForResult(contractTypeIntent, IntentRequestCode.INTENT_REQUEST_1033);
                break;
            case R.id.titleview_contract_add_contract_balance_type://收支类型
                // Balance-type picker; request code 1034 pairs it with its onActivityResult
                // branch.
                Intent balanceTypeIntent = new Intent(this, ContractDictListActivity.class);
                balanceTypeIntent.putExtra(ContractDictListActivity.DICT_TYPE, ContractDictListActivity.DICT_TYPE_BALANCE_TYPE);
                if (null != titleview_contract_add_contract_balance_type.getSelectType()) {
                    balanceTypeIntent.putExtra(ContractDictListActivity.DICT_ENTITY,
                            new ContractDictEntity(
                                    titleview_contract_add_contract_balance_type.getSelectType().getLabelName(),
                                    titleview_contract_add_contract_balance_type.getSelectType().getLabelValue()));
                }
                startActivityForResult(balanceTypeIntent, IntentRequestCode.INTENT_REQUEST_1034);
                break;
            case R.id.titleview_contract_add_contract_invocetype://发票类型
                // Invoice-type picker; request code 1035 pairs it with its onActivityResult
                // branch.
                Intent invoceTypeIntent = new Intent(this, ContractDictListActivity.class);
                invoceTypeIntent.putExtra(ContractDictListActivity.DICT_TYPE, ContractDictListActivity.DICT_TYPE_INVOCE_TYPE);
                if (null != titleview_contract_add_contract_invocetype.getSelectType()) {
                    invoceTypeIntent.putExtra(ContractDictListActivity.DICT_ENTITY, new ContractDictEntity(
                            titleview_contract_add_contract_invocetype.getSelectType().getLabelName(),
                            titleview_contract_add_contract_invocetype.getSelectType().getLabelValue()));
                }
                startActivityForResult(invoceTypeIntent, IntentRequestCode.INTENT_REQUEST_1035);
                break;
            case R.id.tv_contract_add_contract_show_more:
                // Only GONE counts as hidden: from GONE the section becomes VISIBLE, and from any
                // other state, INVISIBLE included, it becomes GONE. The link text flips to match.
                if (linear_contract_add_contract_more.getVisibility() == View.GONE) {
                    linear_contract_add_contract_more.setVisibility(View.VISIBLE);
                    tv_contract_add_contract_show_more.setText("收起更多信息");
                } else {
                    linear_contract_add_contract_more.setVisibility(View.GONE);
                    tv_contract_add_contract_show_more.setText("添加更多信息");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything but RESULT_OK is ignored, so backing out of a picker leaves the field's
        // previous choice in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == IntentRequestCode.INTENT_REQUEST_1031) {//合同负责人
                // Copies the map's values into a list. With several entries, which one comes first
                // depends on HashMap iteration order, not on the order of selection.
                List<Node> selectedList = new ArrayList<Node>();
                for (String key : contractOrganMap.keySet()) {
                    selectedList.add(contractOrganMap.get(key));
                }
                // An empty map leaves the field unchanged; otherwise the first node's name and
                // member id are passed to setSelectType.
                if (selectedList.size() > 0) {
                    titleview_contract_add_contract_organ.setSelectType(selectedList.get(0).getName(),
                            selectedList.get(0).getMemberId());
                }
            } else if (requestCode == IntentRequestCode.INTENT_REQUEST_1032) {//合同方
                // ContractDictListActivity sets RESULT_OK only on a row tap, with that row's
                // entity under DICT_ENTITY. Its getKey and getValue are passed to setSelectType in
                // that order.
                ContractDictEntity dictEntity = (ContractDictEntity) data
                        .getSerializableExtra(ContractDictListActivity.DICT_ENTITY);
                titleview_contract_add_contract_ourtype.setSelectType(dictEntity.getKey(), dictEntity.getValue());
            } else if (requestCode == IntentRequestCode.INTENT_REQUEST_1033) {//合同类别
                // Contract type result, handled like the contract-party branch.
                ContractDictEntity dictEntity = (ContractDictEntity) data
                        .getSerializableExtra(ContractDictListActivity.DICT_ENTITY);
                titleview_contract_add_contract_type.setSelectType(dictEntity.getKey(), dictEntity.getValue());
            } else if (requestCode == IntentRequestCode.INTENT_REQUEST_1034) {//收支类型
                ContractDictEntity dictEntity = (ContractDictEntity) data
                        .getSerializableExtra(ContractDictListActivity.DICT_ENTITY);
                titleview_contract_add_contract_balance_type.setSelectType(dictEntity.getKey(), dictEntity.getValue());
            } else if (requestCode == IntentRequestCode.INTENT_REQUEST_1035) {//发票类型
                ContractDictEntity dictEntity = (ContractDictEntity) data
                        .getSerializableExtra(ContractDictListActivity.DICT_ENTITY);
                titleview_contract_add_contract_invocetype.setSelectType(dictEntity.getKey(), dictEntity.getValue());
            }
        }
    }
}
