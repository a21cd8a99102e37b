/*
 * Shows a two-column filter popup for clues: the left list holds condition names and the right
 * list holds the options of the selected condition. Conditions are fetched from the server and
 * kept in selectConditionLists, and both columns are built from that list. getRightListData points
 * rightListData at the chosen condition's own option list, and both reset and confirm read the
 * select flags from those condition lists. Reset selects the first option of every condition.
 * Confirm collects every selected option across all conditions, passes them to ShaiXuanListener
 * and dismisses.
 */
package com.cytalin.instantmessage.ui.crm.xiansuo.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.home.adapter.CrmShaiXuanListLeftAdapter;
import com.cytalin.instantmessage.ui.crm.home.adapter.CrmShaiXuanListRightAdapter;
import com.cytalin.instantmessage.ui.crm.model.CrmShaiXuanModel;
import com.cytalin.instantmessage.ui.crm.model.CrmShaixuanLeftModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CrmXiansuoShaixuanPopView extends BasePopWindow implements View.OnClickListener {

    private LinearLayout linear_listview;

    private ListView listleft;
    private ListView listright;
    private CrmShaiXuanListLeftAdapter listLeftAdapter;
    private CrmShaiXuanListRightAdapter rightAdapter;
    /**
     * leftListData is rebuilt from the condition names by setData. rightListData is not a copy: it
     * refers to the option list of the condition shown last.
     */
    public List<CrmShaixuanLeftModel> leftListData = new ArrayList<>();
    public List<CrmShaiXuanModel.SelctList> rightListData = new ArrayList<>();
    /**
     * Stays null until a valid server response arrives, and null is what makes initView and
     * showAsDropDown fetch.
     */
    public List<CrmShaiXuanModel.SelectConditionList> selectConditionLists;
    /**
     * The same list is reused: it is cleared and refilled on each confirm, so a listener that
     * keeps the passed list will see it change on the next confirm.
     */
    public List<CrmShaiXuanModel.SelctList> confirmData = new ArrayList<>();
    private LinearLayout root;

    public CrmXiansuoShaixuanPopView(Context context) {
        super(context, R.layout.crm_shaixuan_layout);

        // setListener attaches handlers to listleft, listright and linear_listview, which are
        // assigned in initView, so initView must have run first.
        setListener();
    }

    @Override
    public void initView(View view) {
        linear_listview = (LinearLayout) view.findViewById(R.id.linear_listview);
        view.findViewById(R.id.comfirm).setOnClickListener(this);
        view.findViewById(R.id.reset).setOnClickListener(this);

        listleft = (ListView) view.findViewById(R.id.listleft);
        listLeftAdapter = new CrmShaiXuanListLeftAdapter(mContext);
        listleft.setAdapter(listLeftAdapter);
        listright = (ListView) view.findViewById(R.id.listright);
        rightAdapter = new CrmShaiXuanListRightAdapter(mContext);
        listright.setAdapter(rightAdapter);

        root = (LinearLayout) view.findViewById(R.id.root);

        // 高度取屏幕一半，并向上取整到45dp行高的整数倍
        ViewGroup.LayoutParams params = root.getLayoutParams();
        // Take a 1920-px-high screen where 45dp is 135 px and 6dp is 18 px: rb = 960, and 960 %
        // 135 = 15. So rb becomes 960 / 135 = 7, then (7 + 1) * 135 + 18 = 1098. When half the
        // height is already an exact multiple, it is used as it is, with no extra 6dp.
        int rb = (int) (DisplayUtil.heightPixels * 0.5);
        if (rb % DisplayUtil.dip2px(mContext, 45) != 0) {
            rb = rb / DisplayUtil.dip2px(mContext, 45);
            rb = (rb + 1) * DisplayUtil.dip2px(mContext, 45) + DisplayUtil.dip2px(mContext, 6);
        }
        params.height = rb;
        if (selectConditionLists != null) {
            setData();
        } else {
            getSelectConditionData();
        }
    }

    @Override
    public void showAsDropDown(View parent, PopWindowCallBack tipCallBack) {
        super.showAsDropDown(parent, tipCallBack);
        // Fetches again on every show until a valid response has stored the conditions. After that
        // the stored lists are reused and no request is made.
        if (selectConditionLists == null) {
            getSelectConditionData();
        }
    }

    private void setListener() {
        listleft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<CrmShaixuanLeftModel> models = listLeftAdapter.getList();
                // Makes the tapped condition the only selected one. Its options are then looked up
                // by name, so if two conditions share a name the first match is loaded.
                for (int x = 0; x < models.size(); x++) {
                    models.get(x).select = false;
                }
                models.get(position).select = true;
                listLeftAdapter.notifyDataSetChanged();
                CrmShaixuanLeftModel model = listLeftAdapter.getItem(position);
                getRightListData(model.getName());
            }
        });
        //右边的列表
        listright.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                List<CrmShaiXuanModel.SelctList> right_models = rightAdapter.getList();
                // One choice per condition: the other options of the shown list are cleared, while
                // selections under other conditions stay as they are.
                for (int x = 0; x < right_models.size(); x++) {
                    right_models.get(x).select = false;
                }
                right_models.get(position).select = true;
                rightAdapter.notifyDataSetChanged();

            }
        });
        //点击区域外时关闭
        linear_listview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    public void setLayoutParam() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(false);
        this.setFocusable(false);
        this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.TRANSPARENT));
    }

    /**
     * 获取线索筛选条件
     */
    private void getSelectConditionData() {

        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request<CrmShaiXuanModel>().loadDataPost(HttpConfig.CRM_XIANSUO_SELECT_CONDITION, CrmShaiXuanModel.class, null, params,
                new Request.OnNetWorkListener<CrmShaiXuanModel>() {
                    @Override
                    public void onSuccess(CrmShaiXuanModel object) {
                        selectConditionSuccess(object);
                    }

                    @Override
                    public void onError() {
                        // Passing null routes network errors to the failure toast in
                        // selectConditionSuccess.
                        selectConditionSuccess(null);
                    }
                });

    }

    /**
     * 处理筛选条件的请求结果
     */
    private void selectConditionSuccess(CrmShaiXuanModel object) {
        // A null object shows the failure toast. A response that is non-null but invalid is
        // ignored without a message and leaves selectConditionLists null, so the next show fetches
        // again. A valid one stores the conditions, builds both columns, then resets every
        // condition to its first option.
        if (object != null) {
            if (object.isVaild()) {
                if (object != null) {
                    selectConditionLists = object.selectConditionList;
                    setData();
                    reset();
                }
            }
        } else {
            ToastUtil.getInstance((Activity) mContext).show("数据获取失败");
        }
    }

    public void setData() {
        // Does nothing for a null or empty condition list, leaving any earlier left items in
        // place. Otherwise the left items are recreated unselected, the first one is selected, and
        // its options are loaded on the right.
        if (selectConditionLists != null && selectConditionLists.size() > 0) {
            leftListData.clear();
            for (int x = 0; x < selectConditionLists.size(); x++) {
                CrmShaiXuanModel.SelectConditionList model = selectConditionLists.get(x);
                leftListData.add(new CrmShaixuanLeftModel(model.name, false));
            }
            if (leftListData != null && leftListData.size() > 0) {
                leftListData.get(0).setSelect(true);
            }
            listLeftAdapter.clear();
            listLeftAdapter.addData(leftListData);
            if (leftListData.size() > 0) {
                getRightListData(leftListData.get(0).getName());
            }
        }
    }

    /**
     * 获取右边列表数据
     */
    public void getRightListData(String name) {
        // 默认点击第一个，列表数据应该为第一个的小条件
        for (int x = 0; x < selectConditionLists.size(); x++) {
            // selectConditionLists must be non-null here, since the loop reads its size.
            CrmShaiXuanModel.SelectConditionList model = selectConditionLists.get(x);
            if (model.name.equals(name)) {
                // Takes the condition's own option list by reference, so the flag set below lands
                // on the stored model; a null option list becomes a fresh empty list. If no name
                // matches, rightListData keeps what it held before.
                rightListData = model.list != null ? model.list : new ArrayList<CrmShaiXuanModel.SelctList>();
                break;
            }
        }
        //用于判断，是否有选中的数据，如果有则说明点击的了其他项,否则默认选中全部
        boolean tag = false;
        // An option that is already selected is kept. Only when none is selected does the first
        // become selected: options [X, Y] with nothing chosen end up with X selected.
        for (int x = 0; x < rightListData.size(); x++) {
            if (rightListData.get(x).select) {
                tag = true;
            }
        }
        if (!tag && rightListData.size() > 0) {
            rightListData.get(0).select = true;
        }
        rightAdapter.clear();
        rightAdapter.addData(rightListData);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.reset:
                reset();

                break;
            case R.id.comfirm:
                // Options are collected only when a listener is set; dismiss below runs either
                // way.
                if (shaiXuanListener != null) {
                    if (selectConditionLists != null) {
                        confirmData.clear();
                        for (int x = 0; x < selectConditionLists.size(); x++) {
                            CrmShaiXuanModel.SelectConditionList model = selectConditionLists.get(x);
                            List<CrmShaiXuanModel.SelctList> list = model.list;
                            if (list != null && list.size() > 0) {
                                for (int y = 0; y < list.size(); y++) {
                                    if (list.get(y).select) {
                                        // isfirst records whether the selected option is at index
                                        // 0 of its condition's list. With options [P, Q, R] and Q
                                        // selected, Q is added with isfirst false; after reset,
                                        // every collected option has isfirst true.
                                        if (y == 0) {
                                            list.get(y).isfirst = true;
                                        } else {
                                            list.get(y).isfirst = false;
                                        }
                                        confirmData.add(list.get(y));
                                    }
                                }
                            }
                        }

                    }
                    shaiXuanListener.confirm(confirmData);
                }

                dismiss();
                break;
        }
    }


    /**
     * 重置
     */
    public void reset() {
        // Each non-empty option list ends with exactly its first option selected. The first left
        // condition is then reselected and its options are reloaded on the right. With an empty
        // left list the right column is left as it was.
        if (selectConditionLists != null) {
            for (int x = 0; x < selectConditionLists.size(); x++) {
                CrmShaiXuanModel.SelectConditionList model = selectConditionLists.get(x);
                List<CrmShaiXuanModel.SelctList> list = model.list;
                if (list != null && list.size() > 0) {
                    for (int y = 0; y < list.size(); y++) {
                        list.get(y).select = false;
                    }
                    list.get(0).select = true;
                }
            }

        }
        if (leftListData != null && leftListData.size() > 0) {
            for (int x = 0; x < leftListData.size(); x++) {
                leftListData.get(x).select = false;
            }
            leftListData.get(0).select = true;
            getRightListData(leftListData.get(0).getName());
            listLeftAdapter.notifyDataSetChanged();
        }

    }

    public interface ShaiXuanListener {
        public void confirm(List<CrmShaiXuanModel.SelctList> list);
    }

    public ShaiXuanListener shaiXuanListener;

    public ShaiXuanListener getShaiXuanListener() {
        return shaiXuanListener;
    }

    /**
     * Without a listener, confirm still dismisses the popup but collects and reports nothing.
     */
    public void setShaiXuanListener(ShaiXuanListener shaiXuanListener) {
        this.shaiXuanListener = shaiXuanListener;
    }
}
