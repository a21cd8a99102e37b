/*
 * Shows a two-pane filter popup: the left list holds condition names and the right list holds the
 * options of the condition chosen on the left. Conditions are fetched from CRM_SELECT_CONDITION
 * and cached in selectConditionLists. The select flags live on those option objects, so each
 * condition keeps its own choice while the user switches between conditions. Reset puts every
 * condition back to its first option. Confirm gathers every flagged option across all conditions,
 * hands them to ShaiXuanListener and then dismisses.
 */
package com.cytalin.instantmessage.ui.crm.home.dialog;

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

public class CrmShaixuanPopView extends BasePopWindow implements
        View.OnClickListener {

    /**
     * Background area around the lists; a tap on it closes the popup.
     */
    private LinearLayout linear_listview;

    private ListView listleft;
    private CrmShaiXuanListLeftAdapter listLeftAdapter;

    private ListView listright;
    private CrmShaiXuanListRightAdapter rightAdapter;

    /**
     * Rebuilt from selectConditionLists by setData; its select flags mark which condition is
     * highlighted.
     */
    public List<CrmShaixuanLeftModel> leftListData = new ArrayList<CrmShaixuanLeftModel>();

    /**
     * Assigned the condition's own option list rather than a copy, so setting a flag through it
     * also changes the cached condition data.
     */
    public List<CrmShaiXuanModel.SelctList> rightListData = new ArrayList<CrmShaiXuanModel.SelctList>();

    /**
     * Null until the first successful fetch. Once non-null, the conditions are reused and not
     * fetched again.
     */
    public List<CrmShaiXuanModel.SelectConditionList> selectConditionLists;

    /**
     * Cleared and refilled on each confirm. The listener receives the same list instance every
     * time, so a list it keeps changes on the next confirm.
     */
    public List<CrmShaiXuanModel.SelctList> confirmData = new ArrayList<CrmShaiXuanModel.SelctList>();

    public ShaiXuanListener shaiXuanListener;


    private LinearLayout root;

    /**
     * Description
     *
     * @param context
     */
    public CrmShaixuanPopView(Context context) {
        super(context, R.layout.crm_shaixuan_layout);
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


        // 高度取屏幕一半，并向上取整到 45dp 行高的整数倍
        ViewGroup.LayoutParams params = root.getLayoutParams();
        int height = (int) (DisplayUtil.heightPixels * 0.5);

        int dp45 = DisplayUtil.dip2px(mContext, 45);
        // Worked example: with 1920 px of height and 45dp equal to 135 px, half is 960 and 960 %
        // 135 = 15. Then temp = 7 and height = 8 × 135 + 6dp, which is 18 px at that density,
        // giving 1098. An exact multiple keeps its value and gets no extra 6dp.
        if (height % dp45 != 0) {
            int temp = height / dp45;
            height = ((temp + 1) * dp45) + DisplayUtil.dip2px(mContext, 6);
        }
        params.height = height;

        // Reuses the cached conditions when present; otherwise starts a fetch.
        if (selectConditionLists != null) {
            setData();
        } else {
            getSelectConditionData();
        }

    }

    @Override
    public void showAsDropDown(View anchor,
                               BasePopWindow.PopWindowCallBack tipCallBack) {
        super.showAsDropDown(anchor, tipCallBack);
        // A fetch that failed or has not returned yet leaves the cache null, so each show requests
        // the conditions again.
        if (selectConditionLists == null) {
            getSelectConditionData();
        }
    }

    private void setListener() {
        // Single selection on the left: all flags are cleared, the tapped row is flagged, and the
        // right list switches to that condition's options.
        listleft.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                List<CrmShaixuanLeftModel> models = listLeftAdapter.getList();
                for (int x = 0; x < models.size(); x++) {
                    models.get(x).select = false;
                }
                models.get(i).select = true;
                listLeftAdapter.notifyDataSetChanged();
                getRightListData(listLeftAdapter.getItem(i).getName());
            }
        });

        // Single selection among the options of the condition now shown; the choices of the other
        // conditions are untouched.
        listright.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                List<CrmShaiXuanModel.SelctList> models = rightAdapter.getList();
                for (int x = 0; x < models.size(); x++) {
                    models.get(x).select = false;
                }
                models.get(i).select = true;
                rightAdapter.notifyDataSetChanged();
            }
        });

        linear_listview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
    }

    @Override
    public void setLayoutParam() {
        // Covers the whole screen and is not focusable, and outside touches do not close it.
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setFocusable(false);
        setBackgroundDrawable(mContext.getResources().getDrawable(
                R.drawable.TRANSPARENT));
    }

    private void getSelectConditionData() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();

        new Request<CrmShaiXuanModel>()
                .loadDataPost(HttpConfig.CRM_SELECT_CONDITION,
                        CrmShaiXuanModel.class, null, params,
                        new Request.OnNetWorkListener<CrmShaiXuanModel>() {

                            @Override
                            public void onSuccess(CrmShaiXuanModel object) {
                                selectConditionSuccess(object);
                            }

                            @Override
                            public void onError() {
                                selectConditionSuccess(null);
                            }
                        });

    }

    /**
     * Description 筛选条件返回
     *
     * @param object
     */
    private void selectConditionSuccess(CrmShaiXuanModel object) {
        if (object != null) {
            // A response that fails isVaild is dropped without a message and leaves the cache
            // null, so the next show tries again.
            if (object.isVaild()) {
                if (object != null) {
                    // Caches the conditions and fills both lists. reset then flags only the first
                    // option of every condition, replacing any flags the response carried.
                    selectConditionLists = object.selectConditionList;
                    setData();
                    reset();
                }
            }
        } else {
            ToastUtil.getInstance((Activity) mContext).show("数据获取失败");
        }

    }

    /**
     * Description 用筛选条件填充左侧列表，并默认选中第一项
     */
    public void setData() {

        // A null or empty condition list leaves both lists as they were.
        if (selectConditionLists != null && selectConditionLists.size() > 0) {
            leftListData.clear();
            for (int x = 0; x < selectConditionLists.size(); x++) {
                CrmShaiXuanModel.SelectConditionList list = selectConditionLists.get(x);
                leftListData.add(new CrmShaixuanLeftModel(list.name, false));
            }

            if (leftListData != null && leftListData.size() > 0) {
                // The first condition starts highlighted, and its options are loaded on the right.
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
     * Description 显示指定条件的选项，无选中项时默认选中第一项
     *
     * @param name
     */
    public void getRightListData(String name) {
        // Takes the first condition whose name matches; if none matches, rightListData keeps the
        // options shown before. selectConditionLists must be non-null here.
        for (int x = 0; x < selectConditionLists.size(); x++) {
            CrmShaiXuanModel.SelectConditionList list = selectConditionLists.get(x);
            if (list.name.equals(name)) {
                rightListData = list.list;
                break;
            }
        }

        if (rightListData != null && rightListData.size() > 0) {
            // If no option is flagged yet, the first one is flagged, so every condition shown has
            // a choice. This writes into the cached condition data.
            boolean flag = false;
            for (int x = 0; x < rightListData.size(); x++) {
                if (rightListData.get(x).select) {
                    flag = true;
                }
            }

            if (!flag) {
                rightListData.get(0).select = true;
            }
        }
        rightAdapter.clear();
        rightAdapter.addData(rightListData);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset:
                reset();
                break;
            case R.id.comfirm:
                if (shaiXuanListener != null) {

                    if (selectConditionLists != null) {
                        // Walks every condition in order and collects each flagged option, not
                        // only those shown on the right.
                        confirmData.clear();
                        for (int x = 0; x < selectConditionLists.size(); x++) {
                            CrmShaiXuanModel.SelectConditionList list = selectConditionLists.get(x);
                            List<CrmShaiXuanModel.SelctList> models = list.list;
                            if (models != null && models.size() > 0) {
                                for (int y = 0; y < models.size(); y++) {

                                    if (models.get(y).select) {
                                        // isfirst records whether the chosen option is the first
                                        // of its condition. After a reset every collected option
                                        // gets true, while an option chosen at index 2 gets false.
                                        if (y == 0) {
                                            models.get(y).isfirst = true;
                                        } else {
                                            models.get(y).isfirst = false;
                                        }
                                        confirmData.add(models.get(y));
                                    }
                                }
                            }
                        }

                    }

                    shaiXuanListener.confirm(confirmData);
                }
                // Dismisses whether or not a listener is set.
                dismiss();
                break;

            default:
                break;
        }
    }

    public void reset() {
        // Each condition that has options ends up with only its first option flagged.
        if (selectConditionLists != null) {
            for (int x = 0; x < selectConditionLists.size(); x++) {
                CrmShaiXuanModel.SelectConditionList list = selectConditionLists.get(x);
                List<CrmShaiXuanModel.SelctList> models = list.list;
                if (models != null && models.size() > 0) {
                    for (int y = 0; y < models.size(); y++) {
                        models.get(y).select = false;

                    }
                    models.get(0).select = true;
                }
            }

        }

        // Highlights the first condition again and reloads its options on the right.
        if (leftListData != null && leftListData.size() > 0) {
            for (int x = 0; x < leftListData.size(); x++) {
                leftListData.get(x).select = false;
            }
            leftListData.get(0).select = true;
            getRightListData(leftListData.get(0).getName());
            listLeftAdapter.notifyDataSetChanged();
        }

    }

    public ShaiXuanListener getShaiXuanListener() {
        return shaiXuanListener;
    }

    public void setShaiXuanListener(ShaiXuanListener shaiXuanListener) {
        this.shaiXuanListener = shaiXuanListener;
    }

    /**
     * Receives the flagged options gathered on confirm, in condition order.
     */
    public interface ShaiXuanListener {
        void confirm(List<CrmShaiXuanModel.SelctList> selected);
    }
}
