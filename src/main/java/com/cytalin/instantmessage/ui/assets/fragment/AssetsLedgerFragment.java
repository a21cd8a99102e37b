/*
 * Lists the assets in the ledger as a paged, searchable and filterable list, with a code-scan
 * button, a create button and a batch selection mode. Filter options load in a chain: the status
 * list request, then the type list request, then getAssetList, which builds the two popup groups.
 * Each list request carries the chosen filters, search text, organ id and page number. requestSeq
 * discards responses from requests that have since been replaced. index holds the next page to
 * fetch and goes back to 1 on pull-down refresh, on a search edit and on a filter change, and a
 * page-1 response replaces the list instead of appending to it.
 */
package com.cytalin.instantmessage.ui.assets.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.FunctionItem;
import com.cytalin.instantmessage.ui.assets.activity.AssetCreateActivity;
import com.cytalin.instantmessage.ui.assets.activity.AssetsLedgerDeatailActivity;
import com.cytalin.instantmessage.ui.assets.adapter.LedgerAssetsAdapter;
import com.cytalin.instantmessage.ui.assets.dialog.AssetsListPop;
import com.cytalin.instantmessage.ui.assets.entity.AssetMine;
import com.cytalin.instantmessage.ui.assets.entity.AssetMyEntity;
import com.cytalin.instantmessage.ui.assets.entity.AssetSelectEntitiy;
import com.cytalin.instantmessage.ui.assets.entity.FilterEntity;
import com.cytalin.instantmessage.ui.assets.response.AssetMyResponse;
import com.cytalin.instantmessage.ui.assets.response.AssetTypeListResponse;
import com.cytalin.instantmessage.zbar.client.CaptureActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AssetsLedgerFragment extends BaseFragment implements View.OnClickListener {
    private EditText query;
    private PullToRefreshListView listview;
    private List<FilterEntity> filterList;
    private LedgerAssetsAdapter Adapter;
    private List<FunctionItem> functionItems;
    private FilterEntity filterTypeEntity,filterStatusEntity;
    private ImageView image_view;
    /**
     * Dictionaries returned by the two filter requests; getAssetList needs both of them.
     */
    private AssetTypeListResponse assettype, assetstatus;
    /**
     * The two popup groups, type first and status second; null until the filter chain has
     * finished.
     */
    private List<AssetSelectEntitiy> entity;
    private TextView text_select;
    /**
     * Chosen filter values, sent as assetType and status; a null or empty value leaves the
     * parameter out.
     */
    private String type, status;
    private String searchInfo;
    private View view;
    /**
     * Page number of the next list request; 1 means the response replaces the adapter's contents.
     */
    private int index = 1;
    /** Number of the latest list request. Only its response is applied. */
    private int requestSeq;
    /**
     * "select" while batch selection is on, and the filter popup does not open then; "noselect"
     * after it is closed.
     */
    private String mode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.ledger_assets_activity, null);
        initView();
        // Starts the filter chain and the first list page at once; the two requests do not wait
        // for each other.
        AssetStatuslist();
        getAssetMyList();
        return view;
    }

    private void initView() {
        setView(view);
        setActionBarTitle("资产台账");
        setImmergeState();
        setLeftIconVisibily(true, R.drawable.back, this);
        setRightIconVisibily(true, R.drawable.em_add, this);
        setRightIcon1Visibily(true, R.drawable.crm_plcl, this);

        image_view = (ImageView) view.findViewById(R.id.image_view);
        query = (EditText) view.findViewById(R.id.query);
        listview = (PullToRefreshListView) view.findViewById(R.id.listview);
        text_select = (TextView) view.findViewById(R.id.text_select);
        // BOTH allows pull-down refresh and pull-up for the next page; assetMySuccess switches to
        // PULL_FROM_START on the last page.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        Adapter = new LedgerAssetsAdapter(getActivity());
        listview.setAdapter(Adapter);

        image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CaptureActivity.class).putExtra("Activitytype", "asset"));
            }
        });
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                index = 1;
                getAssetMyList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up keeps index, which the last successful response has already moved to the
                // next page.
                getAssetMyList();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is cast to AssetMyEntity, and its key id goes to the detail screen as
                // the assetId extra.
                AssetMyEntity entity = (AssetMyEntity) parent.getAdapter().getItem(position);
                String assetId = entity.getKeyId();
                startActivity(new Intent(getActivity(), AssetsLedgerDeatailActivity.class).putExtra("assetId", assetId));
            }
        });

        text_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"select".equals(mode)) {
                    // A null entity means the filter chain failed or has not finished, so it
                    // starts again; the popup still opens at once with the current entity, before
                    // the reload can finish.
                    if (entity == null) {
                        AssetStatuslist();
                    }
                    setPopView();
                }
            }
        });

        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {

            }

            @Override
            public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2,
                                          int paramInt3) {

            }

            @Override
            public void afterTextChanged(Editable paramEditable) {
                // Every edit starts again at page 1; requestSeq makes sure only the response to
                // the latest edit is applied.
                index = 1;
                searchInfo = query.getText().toString();
                getAssetMyList();
            }
        });

    }

    private void setPopView() {
        AssetsListPop assetListPop = new AssetsListPop(getActivity(), entity);
        assetListPop.showAsDropDown(view.findViewById(R.id.text_select),new BasePopWindow.PopWindowCallBack() {
            @Override
            public void tipCallBack(Object result) {
                AssetMine entity = (AssetMine)result;
                // Parent "0" sets the type filter and parent "1" sets the status filter; a result
                // with any other parent changes neither but still reloads page 1.
                if("0".equals(entity.getParent())){
                    type = entity.getValue();
                }else if("1".equals(entity.getParent())){
                    status = entity.getValue();
                }
                // a changed filter starts again at the first page
                index = 1;
                getAssetMyList();
            }
        });
    }

    /**
     * Second step of the filter chain, started only after the status list has loaded.
     */
    private void Assettypelist() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        Request<AssetTypeListResponse> mRequest = new Request<AssetTypeListResponse>();
        mRequest.loadDataGet(HttpConfig.ASSET_TYPE, AssetTypeListResponse.class, params, new Request.OnNetWorkListener<AssetTypeListResponse>() {
            @Override
            public void onSuccess(AssetTypeListResponse object) {
                assettypelistSuccess(object);
            }

            @Override
            public void onError() {
                assettypelistSuccess(null);
            }
        });
    }

    /**
     * Errors and invalid responses show a message, and the popup groups are built only when the
     * filter is opened again.
     */
    private void assettypelistSuccess(AssetTypeListResponse object) {
        if (object != null && object.isVaild()) {
            assettype = object;
            getAssetList();
        } else {
            // On failure the chain stops and entity stays null until the filter button starts it
            // again.
            ToastUtil.getInstance(getActivity()).show(object == null ? "网络连接失败" : object.getMsg());
        }
    }

    /**
     * First step of the filter chain; a valid response moves on to the type list.
     */
    private void AssetStatuslist() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        Request<AssetTypeListResponse> mRequest = new Request<AssetTypeListResponse>();
        mRequest.loadDataGet(HttpConfig.ASSET_GET_FILTER_STATUS_LIST, AssetTypeListResponse.class, params, new Request.OnNetWorkListener<AssetTypeListResponse>() {
            @Override
            public void onSuccess(AssetTypeListResponse object) {
                assetStatuslistSuccess(object);
            }

            @Override
            public void onError() {
                assetStatuslistSuccess(null);
            }
        });
    }

    private void assetStatuslistSuccess(AssetTypeListResponse object) {
        if (object != null && object.isVaild()) {
            assetstatus = object;
            Assettypelist();
        } else {
            ToastUtil.getInstance(getActivity()).show(object == null ? "网络连接失败" : object.getMsg());
        }
    }



    /**
     * Builds a fresh parameter map from the filters, search text, organ id and page, then sends it
     * with a new sequence number.
     */
    private void getAssetMyList() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        if (!StringUtils.isEmpty(status)) {
            params.put("status", status);
        }
        if (!StringUtils.isEmpty(type)) {
            params.put("assetType", type);
        }
        if (!StringUtils.isEmpty(searchInfo)) {
            params.put("searchInfo", searchInfo);
        }

        InstantMessageApplication.getInstance().getorganid(params);
        InstantMessageApplication.getInstance().getPageNum(params, index);
        // Example: typing "a" then "b" sends requests 1 and 2; if response 1 arrives after request
        // 2 has been sent, 1 differs from requestSeq 2 and it is dropped.
        final int seq = ++requestSeq;
        Request<AssetMyResponse> mRequest = new Request<AssetMyResponse>();
        mRequest.loadDataGet(HttpConfig.ASSET_LEDGER_LIST, AssetMyResponse.class, params, new Request.OnNetWorkListener<AssetMyResponse>() {
            @Override
            public void onSuccess(AssetMyResponse object) {
                if (seq == requestSeq) {
                    assetMySuccess(object);
                }
            }

            @Override
            public void onError() {
                if (seq == requestSeq) {
                    assetMySuccess(null);
                }
            }
        });

    }

    private void assetMySuccess(AssetMyResponse object) {
        // Ends the refresh indicator for every response or error that gets this far.
        listview.onRefreshComplete();
        if (object != null) {
            if (object.isVaild()) {
                String page = object.getPageNum();
                // A missing page number or page count counts as "1", so a response without paging
                // data counts as the last page; Integer.parseInt throws on text that is not a
                // number.
                if (StringUtils.isEmpty(page))page = "1";
                int pageNo = Integer.parseInt(page);
                String pages = object.getPages();
                if (StringUtils.isEmpty(pages))pages = "1";
                int pagesCount = Integer.parseInt(pages);
                // On a first page the pull-up mode comes back and the old rows are cleared before
                // the new ones are added.
                if (index == 1) {
                    listview.setMode(PullToRefreshBase.Mode.BOTH);
                    Adapter.clear();
                }
                // Example: page 3 of 3 leaves only pull-down refresh, since there is no next page.
                if (pageNo == pagesCount) {
                    listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // index moves on only after a valid response, so a failed pull-up asks for the
                // same page again.
                index++;
                Adapter.addData(object.getAssetList());
            } else {
                ToastUtil.getInstance(getActivity()).show(object.getMsg());
            }
        } else {
            ToastUtil.getInstance(getActivity()).show("网络连接失败");
        }
    }

    /**
     * Needs both assettype and assetstatus; the chain calls it only after the status response was
     * stored and the type response is valid.
     */
    private void getAssetList() {
        entity = new ArrayList<>();
        AssetSelectEntitiy selectentity1 = new AssetSelectEntitiy();
        selectentity1.setSelecttitle("资产类型");
        selectentity1.setAssettypelist(assettype.getDictList());
        entity.add(selectentity1);
        AssetSelectEntitiy selectentity2 = new AssetSelectEntitiy();
        selectentity2.setSelecttitle("资产状态");
        selectentity2.setAssettypelist(assetstatus.getDictList());
        entity.add(selectentity2);
    }


    /**
     * Joins the selected ids with commas and cuts off the last one. Example: ids "a" and "b" give
     * "a,b," and then "a,b"; an empty selection returns "".
     */
    public String getAssetIds(){
        StringBuffer sb = new StringBuffer();
        for(String id:Adapter.getSelectedList()){
            sb.append(id+",");
        }
        String str = sb.toString();
        String result = "";
        if(!StringUtils.isEmpty(str)){
            result = str.substring(0,str.lastIndexOf(","));
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // right_icon1 enters select mode by hiding the add, batch and back icons and showing the
        // 取消 and 全选 texts; right_text leaves it and restores them; left_text calls
        // Adapter.setSelect.
        switch (v.getId()) {
            case R.id.left_text:
                Adapter.setSelect();
                break;
            case R.id.left_icon:
                getActivity().finish();
                break;
            case R.id.right_text:
                setRightText("", false, this);
                setRightIcon1Visibily(true, R.drawable.crm_plcl, this);
                setRightIconVisibily(true, R.drawable.em_add, this);
                setLeftText("", this);
                view.findViewById(R.id.left_icon).setVisibility(View.VISIBLE);
                Adapter.close();
                mode = "noselect";
                break;
            case R.id.right_icon:
                startActivity(new Intent(getActivity(), AssetCreateActivity.class));
                break;
            case R.id.right_icon1:
                setRightText("取消", true, this);
                view.findViewById(R.id.right_icon).setVisibility(View.GONE);
                view.findViewById(R.id.right_icon1).setVisibility(View.GONE);
                setLeftText("全选", this);
                view.findViewById(R.id.left_icon).setVisibility(View.GONE);
                Adapter.open();
                mode = "select";
                break;
        }
    }

}
