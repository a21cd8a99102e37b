/*
 * Shows one customer's details read-only, with text rows plus a member grid and five lists.
 * onCreateView inflates the layout, and init binds the text rows, the member grid adapter and five
 * list adapters, each list inside its own FrameLayout. getCustomerInfo then posts the customer id
 * (keyid) to the info endpoint. customerInfoSuccess converts the response's nested JSON lists into
 * the models each adapter takes, clearing each adapter before refilling it. init must run before
 * the request, because the response handler writes straight into the views and adapters that init
 * creates.
 */
package com.cytalin.instantmessage.ui.crm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.adapter.CommonFileShowAdapter;
import com.cytalin.instantmessage.ui.crm.adapter.NewContactAddressAdapter;
import com.cytalin.instantmessage.ui.crm.adapter.NewContactShehuiSourceAdapter;
import com.cytalin.instantmessage.ui.crm.adapter.NewContactTongYeCompeteAdapter;
import com.cytalin.instantmessage.ui.crm.adapter.NewContactTypeAdapter;
import com.cytalin.instantmessage.ui.crm.adapter.NewContactZhuYingProductAdapter;
import com.cytalin.instantmessage.ui.crm.model.AddContactModel;
import com.cytalin.instantmessage.ui.crm.model.CompeteEntity;
import com.cytalin.instantmessage.ui.crm.model.JoinUserEntity;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.model.SocietyResourceEntity;
import com.cytalin.instantmessage.ui.crm.model.ZhuYingProductEntity;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessage.ui.crm.model.jsonmodel.CompeteJson;
import com.cytalin.instantmessage.ui.crm.model.jsonmodel.ContactAddressJson;
import com.cytalin.instantmessage.ui.crm.model.jsonmodel.ContactTypeJson;
import com.cytalin.instantmessage.ui.crm.model.jsonmodel.ShehuiResourceJson;
import com.cytalin.instantmessage.ui.crm.model.jsonmodel.ZhuyingProductJson;
import com.cytalin.instantmessage.ui.crm.response.CustomerInfoResponse;
import com.cytalin.instantmessage.ui.crm.view.TitleAlignLeftView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListViewForScrollView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CrmCustomerInfoFragment extends BaseCustomManagerFragment implements View.OnClickListener {

    /**
     * These text rows and the four below are filled from the response's CrmOrganCustomer object.
     */
    private TitleAlignLeftView tev_customer_name;
    private TitleAlignLeftView sshy;
    private TitleAlignLeftView rygm;
    private TitleAlignLeftView qmd;
    private TitleAlignLeftView compete;
    private TitleAlignLeftView khly;
    private TextView tv_edit;
    private GridView gridview;
    private FrameLayout frameLxfs;//联系方式
    private NewContactTypeAdapter newContactTypeAdapter;//联系方式

    private NewContactAddressAdapter newContactAddressAdapter;//联系地址
    private NewContactZhuYingProductAdapter newContactZhuYingProductAdapter;//主营产品
    private NewContactTongYeCompeteAdapter newContactTongYeCompeteAdapter;//同业竞争
    private FrameLayout frame_zycp;
    private FrameLayout frame_lx_address;
    private FrameLayout frame_tyjz;
    private FrameLayout frame_shzy;
    private NewContactShehuiSourceAdapter newContactShehuiSourceAdapter;
    /**
     * A file-display adapter reused to show the customer's participating members, each wrapped as
     * an UploadFile.
     */
    private CommonFileShowAdapter customerJoinMemListAdapter;



    /**
     * keyId is the customer id that getCustomerInfo sends; it is kept by the base class as keyid.
     */
    public CrmCustomerInfoFragment(String title, String keyId) {
        super(title, keyId);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.crm_customer_info_layout, null);
        // The base call's returned view is discarded; the fragment returns its own inflated v.
        super.onCreateView(inflater, container, savedInstanceState);

        init(v);

        // The request starts only after init, so every adapter exists before customerInfoSuccess
        // can run.
        getCustomerInfo();//获取客户详情

        return v;
    }

    private void init(View v) {
        tv_edit = (TextView) v.findViewById(R.id.tv_edit);
        tv_edit.setOnClickListener(this);
        tev_customer_name = (TitleAlignLeftView) v.findViewById(R.id.tev_customer_name);
        sshy = (TitleAlignLeftView) v.findViewById(R.id.sshy);
        rygm = (TitleAlignLeftView) v.findViewById(R.id.rygm);
        qmd = (TitleAlignLeftView) v.findViewById(R.id.qmd);
        compete = (TitleAlignLeftView) v.findViewById(R.id.compete);
        khly = (TitleAlignLeftView) v.findViewById(R.id.khly);
        gridview = (GridView) v.findViewById(R.id.member_gridview);
        customerJoinMemListAdapter = new CommonFileShowAdapter(getActivity());
        // This drawable stands in for members whose photo cannot be shown.
        customerJoinMemListAdapter.setDefaultImg(R.drawable.signin_local_gallry);//设置默认图片
        gridview.setAdapter(customerJoinMemListAdapter);

        /**
         * 初始化联系方式公共控件
         */
        initLxfsView(v);

        /**
         * 初始化联系地址
         */
        initLxAddressView(v);

        /**
         * 主营产品
         */
        initZhuYingView(v);

        /**
         * 同业竞争
         */
        initCompete(v);

        /**
         * 社会资源
         */
        initResource(v);
    }

    /**
     * 社会资源
     * @param v
     */
    private void initResource(View v) {
        frame_shzy = (FrameLayout) v.findViewById(R.id.frame_shzy);
        // Each list helper follows the same steps: find its frame, clear it so repeated calls do
        // not stack lists, add a new SwipeMenuListViewForScrollView with no dividers, and attach a
        // new adapter.
        frame_shzy.removeAllViews();
        SwipeMenuListViewForScrollView lxAddressListView = new SwipeMenuListViewForScrollView(getActivity());
        // The zero divider height and the null divider together remove row separators.
        lxAddressListView.setDividerHeight(0);
        lxAddressListView.setDivider(null);//分割线
        frame_shzy.addView(lxAddressListView);
        newContactShehuiSourceAdapter = new NewContactShehuiSourceAdapter(getActivity());
        // The adapter field is replaced, so customerInfoSuccess always fills the adapter of the
        // most recently created list.
        lxAddressListView.setAdapter(newContactShehuiSourceAdapter);
    }

    /**
     * 同业竞争
     *
     * @param v
     */
    private void initCompete(View v) {
        frame_tyjz = (FrameLayout) v.findViewById(R.id.frame_tyjz);
        // Clears any list left from an earlier call before a new one is added.
        frame_tyjz.removeAllViews();
        SwipeMenuListViewForScrollView lxAddressListView = new SwipeMenuListViewForScrollView(getActivity());
        lxAddressListView.setDividerHeight(0);
        lxAddressListView.setDivider(null);//分割线
        frame_tyjz.addView(lxAddressListView);
        newContactTongYeCompeteAdapter = new NewContactTongYeCompeteAdapter(getActivity());
        lxAddressListView.setAdapter(newContactTongYeCompeteAdapter);
    }

    /**
     * 主营产品
     * @param v
     */
    private void initZhuYingView(View v) {
        frame_zycp = (FrameLayout) v.findViewById(R.id.frame_zycp);
        frame_zycp.removeAllViews();
        // A new list is created on every call, so the old one is detached rather than reused.
        SwipeMenuListViewForScrollView lxAddressListView = new SwipeMenuListViewForScrollView(getActivity());
        lxAddressListView.setDividerHeight(0);
        lxAddressListView.setDivider(null);//分割线
        frame_zycp.addView(lxAddressListView);
        newContactZhuYingProductAdapter = new NewContactZhuYingProductAdapter(getActivity());
        lxAddressListView.setAdapter(newContactZhuYingProductAdapter);
    }

    /**
     * 联系地址
     * @param v
     */
    private void initLxAddressView(View v) {
        frame_lx_address = (FrameLayout) v.findViewById(R.id.frame_lx_address);
        // As in the other helpers, this keeps the frame holding exactly one list.
        frame_lx_address.removeAllViews();
        SwipeMenuListViewForScrollView lxAddressListView = new SwipeMenuListViewForScrollView(getActivity());
        lxAddressListView.setDividerHeight(0);
        lxAddressListView.setDivider(null);//分割线
        frame_lx_address.addView(lxAddressListView);
        newContactAddressAdapter = new NewContactAddressAdapter(getActivity());
        lxAddressListView.setAdapter(newContactAddressAdapter);

    }

    /**
     * 联系方式公共控件
     *
     * @param v
     */
    private void initLxfsView(View v) {
        frameLxfs = (FrameLayout) v.findViewById(R.id.frame_lxfs);
        // The contact-method frame is rebuilt the same way, and its list is the one
        // newContactTypeAdapter fills.
        frameLxfs.removeAllViews();
        SwipeMenuListViewForScrollView lxfsListView = new SwipeMenuListViewForScrollView(getActivity());
        lxfsListView.setDividerHeight(0);
        lxfsListView.setDivider(null);//分割线
        frameLxfs.addView(lxfsListView);
        newContactTypeAdapter = new NewContactTypeAdapter(getActivity());
        lxfsListView.setAdapter(newContactTypeAdapter);
    }


    @Override
    public String getTitle() {
        // A fixed title is returned rather than the title passed to the constructor.
        return "客户信息";
    }

    /**
     * 获取客户详情的主体信息
     */
    private void getCustomerInfo() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // With an empty keyid, customerId is left out of the request entirely.
        if (!StringUtils.isEmpty(keyid)) {
            params.put("customerId", keyid);//客户Id
        }

        // POST with the form parameters; the null third argument is passed unchanged to Request.
        new Request<CustomerInfoResponse>().loadDataPost(HttpConfig.CRM_CUSTOMER_INFO, CustomerInfoResponse.class, null, params, new Request.OnNetWorkListener<CustomerInfoResponse>() {
            @Override
            public void onSuccess(CustomerInfoResponse object) {
                customerInfoSuccess(object);
            }

            @Override
            public void onError() {
                // Failures go through the same handler with null, which leaves every view as it
                // was.
                customerInfoSuccess(null);
            }
        });

    }

    private void customerInfoSuccess(CustomerInfoResponse object) {
        // Inside this guard, every nested getter is dereferenced directly, so a valid response is
        // expected to carry the customer object and all six lists, possibly empty.
        if (null != object && object.isVaild()) {
            tev_customer_name.setText(object.getCrmOrganCustomer().getCustomerName());//客户名称
            sshy.setText(object.getCrmOrganCustomer().getIndustryText());//所属行业
            khly.setText(object.getCrmOrganCustomer().getCustomerSrcText());//客户来源
            rygm.setText(object.getCrmOrganCustomer().getScaleText());//规模
            qmd.setText(object.getCrmOrganCustomer().getIntimacyText());//亲密度
            compete.setText(object.getCrmOrganCustomer().getCompetitionText());//是否同业竞争

            // Each member becomes UploadFile(realName, photoUrl, memberId), so the file-display
            // adapter can show a name and photo.
            List<UploadFile> joinUserList = new ArrayList<>();
            for(JoinUserEntity joinUser : object.getJoinUserId()){
                joinUserList.add(new UploadFile(joinUser.getRealName(),joinUser.getPhotoUrl(),joinUser.getMemberId()));
            }
            // Clearing before addData makes each response replace, rather than append to, the grid
            // contents.
            customerJoinMemListAdapter.clear();
            customerJoinMemListAdapter.addData(joinUserList);

            List<AddContactModel> contactTypelist = new ArrayList<>();//联系方式

            for (ContactTypeJson contactType : object.getCrmOrganCustomerContact()) {
                // The contact type's display text and code are paired in a SelectType, and the
                // contact content is the value shown beside it.
                AddContactModel model = new AddContactModel(new SelectType(contactType.getContactTypeText(), contactType.getContactType()), contactType.getContactContent());
                contactTypelist.add(model);
            }
            newContactTypeAdapter.clear();
            newContactTypeAdapter.addData(contactTypelist);

            List<AddContactModel> addresslist = new ArrayList<>();//联系地址
            for(ContactAddressJson address : object.getCrmOrganCustomerAddr()){
                // Addresses reuse AddContactModel: the address type's text and code form the
                // SelectType, and the address string is the value.
                AddContactModel model = new AddContactModel(new SelectType(address.getAddressTypeText(), address.getAddressType()), address.getAddress());
                addresslist.add(model);
            }
            newContactAddressAdapter.clear();
            newContactAddressAdapter.addData(addresslist);

            List<ZhuYingProductEntity> productlist = new ArrayList<>();//主营
            for(ZhuyingProductJson json : object.getCrmProduct()){
            }
            newContactZhuYingProductAdapter.clear();
            newContactZhuYingProductAdapter.addData(productlist);

            List<CompeteEntity> competelist = new ArrayList<>();//同业竞争
            for (CompeteJson compete  :  object.getCrmTradeCompetition()){
                CompeteEntity model = new CompeteEntity();
                // Only the competitor's name is carried over into CompeteEntity.
                model.setName(compete.getCompetition());
                competelist.add(model);
            }
            newContactTongYeCompeteAdapter.clear();
            newContactTongYeCompeteAdapter.addData(competelist);

            List<SocietyResourceEntity> Relationshiplist = new ArrayList<>();//社会资源
            for(ShehuiResourceJson shehuiRes : object.getCrmOrganRelationship()){
                SocietyResourceEntity model = new SocietyResourceEntity();
                // Each social resource keeps the customer name, the relationship and a SelectType
                // built from the type text and code.
                model.setName(shehuiRes.getCustomerName());
                model.setRelationShip(shehuiRes.getRelationshp());
                model.setType(new SelectType(shehuiRes.getTypeText(),shehuiRes.getType()));
                Relationshiplist.add(model);
            }
            // As with the other lists, clearing first keeps one response's rows per display.
            newContactShehuiSourceAdapter.clear();
            newContactShehuiSourceAdapter.addData(Relationshiplist);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                return;
        }
    }
}
