/*
 * Shows a contract's base details as one page of a scrolling pager. The header fields come from a
 * ContractBaseInfoEntity. It is taken from the host ContractMagementDetailActivity when the view
 * is built and replaced whenever a "set_contract_info_to_fragment" event arrives. Attachments,
 * goods and provisions are filled by a separate detail request keyed by keyid. A blank header view
 * at the top is kept at the height the activity publishes, and scroll offsets are reported back
 * tagged with this page's position. The fragment stays registered on the default EventBus from
 * onCreate to onDestroy.
 */
package com.cytalin.instantmessage.ui.newcontract.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BasePageFragment;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.Utils;
import com.cytalin.instantmessage.ui.crm.view.CrmDetailInfoScrollview;
import com.cytalin.instantmessage.ui.crm.view.TitleAlignLeftView;
import com.cytalin.instantmessage.ui.crm.view.TitleEditAlignLeftView;
import com.cytalin.instantmessage.ui.newcontract.activity.ContractAttachmentHistoryListActivity;
import com.cytalin.instantmessage.ui.newcontract.activity.ContractMagementDetailActivity;
import com.cytalin.instantmessage.ui.newcontract.adapter.ContractAttachmentListAdapter;
import com.cytalin.instantmessage.ui.newcontract.adapter.ContractGoodsListAdapter;
import com.cytalin.instantmessage.ui.newcontract.adapter.ContractProvisionListAdapter;
import com.cytalin.instantmessage.ui.newcontract.model.ContractBaseInfoEntity;
import com.cytalin.instantmessage.ui.newcontract.response.ContractDetailListResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RecycleViewForScrollView;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * Must be hosted by ContractMagementDetailActivity, because initView casts getActivity() to it and
 * reads its static header height.
 */
public class ContractMagementBaseInfoFragment extends BasePageFragment
        implements CrmDetailInfoScrollview.ScrollViewListener{
    private CrmDetailInfoScrollview scrollview_contract;
    private View headerView_contract;
    /**
     * Root view inflated in onCreateView; initView finds every child through it, so it must be set
     * before initView runs.
     */
    private View v;
    /**
     * Page index read from the "position" argument and sent with every scroll report.
     */
    private int mPosition;

    private TitleAlignLeftView titleview_contract_code;//合同编号
    private TitleAlignLeftView titleview_contract_name;//合同名称
    private TitleAlignLeftView titleview_contract_product_name;//合同单品名称
    private TitleAlignLeftView titleview_contract_conamout;//合同金额
    private TitleAlignLeftView titleview_contract_con_type;//合同类型
    private TitleAlignLeftView titleview_contract_starttime;//合同开始时间
    private TitleAlignLeftView titleview_contract_endtime;//合同结束时间
    private TitleAlignLeftView titleview_contract_procurement_code;//采购编号
    private TitleAlignLeftView titleview_contract_project_name;//项目名称
    private TitleAlignLeftView titleview_contract_balance_type;//结算方式
    private TitleAlignLeftView titleview_contract_yusuan;//预算科目
    private TitleAlignLeftView titleview_contract_ourtype;//我方合同类型
    private TitleAlignLeftView titleview_contract_invocetype;//发票类型
    private TitleAlignLeftView titleview_contract_taxrate;//税率
    private TitleEditAlignLeftView edittitleview_contract_desc;//描述

    private LinearLayout linear_contract_info_more;//点击更多


    /**
     * 合同附件
     */

    private ListViewForScrollView listview_contract_attachment;//合同附件
    private ContractAttachmentListAdapter contractAttachmentListAdapter;//合同附件适配器

    private ListViewForScrollView listview_contract_goods;//商品详情
    private ContractGoodsListAdapter contractGoodsListAdapter;//商品详情适配器

    private RecycleViewForScrollView recyclerview_contract_provision;//条款信息
    private ContractProvisionListAdapter contractProvisionListAdapter;//条款信息适配器

    /**
     * Null until the activity or an event supplies it; while null, setContractInfoToView leaves
     * the fields as they are.
     */
    private ContractBaseInfoEntity contractBaseInfoEntity;//合同实体类

    /**
     * Public no-argument constructor so the framework can recreate the fragment.
     */
    public ContractMagementBaseInfoFragment() {
    }

    public ContractMagementBaseInfoFragment(String title, String contractId) {
        super(title, contractId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so events are delivered for the whole fragment
        // lifetime, including before onCreateView has built the views.
        EventBus.getDefault().register(this);
        // The arguments must carry an int "position"; Bundle.getInt yields 0 when the key is
        // absent.
        mPosition=getArguments().getInt("position");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout_ attributes on the layout's root are not resolved
        // against any container.
        v=View.inflate(getActivity(), R.layout.contract_magement_base_info_fragment,null);
        initView();
        return v;
    }

    private void initView() {
        scrollview_contract= (CrmDetailInfoScrollview) v.findViewById(R.id.scrollview_contract);
        headerView_contract=v.findViewById(R.id.headerView_contract);
        // Every scroll change of this view comes back to onScrollChanged below.
        scrollview_contract.setScrollViewListener(this);
        ViewGroup.LayoutParams params=headerView_contract.getLayoutParams();
        // The params object is changed in place before the first layout, so the activity's current
        // header height takes effect without setLayoutParams; later changes come through the
        // "update_view_header_height" event.
        params.height= ContractMagementDetailActivity.mHeaderHeight;

        titleview_contract_code= (TitleAlignLeftView) v.findViewById(R.id.titleview_contract_code);
        titleview_contract_name= (TitleAlignLeftView) v.findViewById(R.id.titleview_contract_name);
        titleview_contract_product_name= (TitleAlignLeftView) v.findViewById(R.id.titleview_contract_product_name);
        titleview_contract_conamout= (TitleAlignLeftView) v.findViewById(R.id.titleview_contract_conamout);
        titleview_contract_con_type= (TitleAlignLeftView) v.findViewById(R.id.titleview_contract_con_type);
        titleview_contract_starttime= (TitleAlignLeftView) v.findViewById(R.id.titleview_contract_starttime);
        titleview_contract_endtime= (TitleAlignLeftView) v.findViewById(R.id.titleview_contract_endtime);
        titleview_contract_procurement_code= (TitleAlignLeftView) v.findViewById(R.id.titleview_contract_procurement_code);
        titleview_contract_project_name= (TitleAlignLeftView) v.findViewById(R.id.titleview_contract_project_name);
        titleview_contract_balance_type= (TitleAlignLeftView) v.findViewById(R.id.titleview_contract_balance_type);
        titleview_contract_yusuan= (TitleAlignLeftView) v.findViewById(R.id.titleview_contract_yusuan);
        titleview_contract_ourtype= (TitleAlignLeftView) v.findViewById(R.id.titleview_contract_ourtype);
        titleview_contract_invocetype= (TitleAlignLeftView) v.findViewById(R.id.titleview_contract_invocetype);
        titleview_contract_taxrate= (TitleAlignLeftView) v.findViewById(R.id.titleview_contract_taxrate);
        edittitleview_contract_desc= (TitleEditAlignLeftView) v.findViewById(R.id.edittitleview_contract_desc);
        Utils.setEditEnable(edittitleview_contract_desc.getEditText(),false);

        linear_contract_info_more= (LinearLayout) v.findViewById(R.id.linear_contract_info_more);

        listview_contract_attachment= (ListViewForScrollView) v.findViewById(R.id.listview_contract_attachment);
        contractAttachmentListAdapter=new ContractAttachmentListAdapter(getActivity());
        listview_contract_attachment.setAdapter(contractAttachmentListAdapter);

        listview_contract_goods= (ListViewForScrollView) v.findViewById(R.id.listview_contract_goods);
        contractGoodsListAdapter=new ContractGoodsListAdapter(getActivity());
        listview_contract_goods.setAdapter(contractGoodsListAdapter);


        recyclerview_contract_provision= (RecycleViewForScrollView) v.findViewById(R.id.recyclerview_contract_provision);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        // Provisions are laid out side by side in one horizontal row rather than stacked.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_contract_provision.setLayoutManager(layoutManager);
        contractProvisionListAdapter=new ContractProvisionListAdapter(getActivity());
        recyclerview_contract_provision.setAdapter(contractProvisionListAdapter);
        // The contract info may have come before this page was made; later answers arrive through
        // the "set_contract_info_to_fragment" event.
        contractBaseInfoEntity= ((ContractMagementDetailActivity) getActivity()).getContractBaseInfoEntity();
        // Fills the fields at once if the activity already had the entity; the detail request then
        // fills the three lists independently of it.
        setContractInfoToView();
        getContractDetail();
        setListener();
    }

    private void setListener() {
        // Any attachment row opens the history list; neither the clicked position nor the item is
        // put into the intent.
        listview_contract_attachment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it=new Intent(getActivity(),ContractAttachmentHistoryListActivity.class);
                startActivity(it);
            }
        });
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // Scrolls to the negated offset, so a scrollHeight of -200 puts the page at y = 200 and 0
        // returns it to the top.
        scrollview_contract.scrollTo(0, -scrollHeight);
    }

    @Override
    public void onScroll(View view, int scrollY, int pagePosition) {

    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        // mScrollTabHolder is inherited and may be unset; when set it receives the new vertical
        // offset y tagged with mPosition, so it can tell which page moved.
        if (mScrollTabHolder != null) {
            mScrollTabHolder.onScroll(scrollView, y, mPosition);
        }
    }
    /**
     * eventbus处理
     * @param eventbusobject
     */
    public void onEventMainThread(EventBusObject eventbusobject){
            // Sent with the new header height as the payload; the cast below needs an Integer.
            if ("update_view_header_height".equals(eventbusobject.getType())){
                try {
                    // A payload that is null or not an Integer throws here and is swallowed below,
                    // leaving the header height unchanged.
                    int h= (int) eventbusobject.getObject();
                    if (headerView_contract!=null) {
                        ViewGroup.LayoutParams params = headerView_contract.getLayoutParams();
                        params.height=h;
                        // Unlike in initView, the view is already laid out here, so
                        // setLayoutParams is needed to request a new layout with height h.
                        headerView_contract.setLayoutParams(params);
                    }
                }catch (Exception e){}

            }else if("set_contract_info_to_fragment".equals(eventbusobject.getType())){
                // Replaces the current entity even if one was set earlier; the payload must be a
                // ContractBaseInfoEntity.
                contractBaseInfoEntity= (ContractBaseInfoEntity) eventbusobject.getObject();
                setContractInfoToView();
            }
    }

    /**
     * 设置合同详细信息至界面
     */
    private void setContractInfoToView() {
        // A null entity is skipped entirely, so the fields keep whatever they last showed.
        if (contractBaseInfoEntity!=null) {
            titleview_contract_code.setText(contractBaseInfoEntity.getConCode());
            titleview_contract_name.setText(contractBaseInfoEntity.getConName());
            titleview_contract_product_name.setText(contractBaseInfoEntity.getProductName());
            // The amount is shown with a 元 suffix appended to its text; for example, 1500 shows as
            // "1500元".
            titleview_contract_conamout.setText(contractBaseInfoEntity.getConAmount()+"元");
            titleview_contract_con_type.setText(contractBaseInfoEntity.getConTypeName());
            titleview_contract_starttime.setText(contractBaseInfoEntity.getStartDate());
            titleview_contract_endtime.setText(contractBaseInfoEntity.getEndDate());
            titleview_contract_procurement_code.setText(contractBaseInfoEntity.getPurchaseCode());
            titleview_contract_project_name.setText(contractBaseInfoEntity.getProjectName());
            titleview_contract_balance_type.setText(contractBaseInfoEntity.getBalanceTypeName());
            titleview_contract_yusuan.setText(contractBaseInfoEntity.getBudgetSubject());
            titleview_contract_ourtype.setText(contractBaseInfoEntity.getOurTypeName());
            titleview_contract_invocetype.setText(contractBaseInfoEntity.getInvoiceTypeName());
            titleview_contract_taxrate.setText(contractBaseInfoEntity.getTaxRate());
            edittitleview_contract_desc.setText(contractBaseInfoEntity.getDescription());
        }
    }
    @Override
    public String getTitle() {
        return title;
    }
    /**
     * 获取合同详细信息
     */
    private void getContractDetail() {
        // Starts from the application's shared parameter map and passes it through getorganid
        // before the contract id is added.
        Map<String,String> params= InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.instance.getorganid(params);
        params.put("contractId",keyid);
        new Request<ContractDetailListResponse>()
                .loadDataGet(HttpConfig.CONTRACT_LIST_DETAIL,ContractDetailListResponse.class,params, new Request.OnNetWorkListener<ContractDetailListResponse>() {

                    @Override
                    public void onSuccess(ContractDetailListResponse object) {
                        getContractDetailListSuccess(object);
                    }

                    @Override
                    public void onError() {
                                    // A failed request goes through the same handler with null,
                                    // which leaves every list unchanged and shows no message.
                                    getContractDetailListSuccess(null);
                    }
                });
    }
    /**
     * Takes the three lists from getItems and replaces each adapter's contents with one of them.
     */
    private void getContractDetailListSuccess(ContractDetailListResponse object) {
        // A null response, an invalid one, or one without items changes nothing, so earlier lists
        // stay visible.
        if (object!=null){
            if (object.isVaild()) {
                if (object.getItems()!=null) {
                    // Each adapter is cleared before adding, so a repeated load replaces rows
                    // instead of appending duplicates.
                    contractAttachmentListAdapter.clear();
                    contractAttachmentListAdapter.addData(object.getItems().getAttachmentList());
                    contractGoodsListAdapter.clear();
                    contractGoodsListAdapter.addData(object.getItems().getGoodsList());
                    contractProvisionListAdapter.clear();
                    contractProvisionListAdapter.addData(object.getItems().getProvisionList());
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; without it the bus would keep a reference to the
        // destroyed fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
