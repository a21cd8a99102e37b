/*
 * Shows a two-column filter pop window for contacts: the left list names each filter condition and
 * the right list shows the options of the selected condition. Conditions come from a POST to
 * CRM_CONTACT_LIST_SELECT unless selectConditionLists was set before the view was built. On
 * success, setData fills the left column and reset picks the first option of every condition.
 * Selections are kept as select flags on the condition objects, so switching between left items
 * keeps each choice. Confirm collects the selected options of all conditions and passes them to
 * ShaiXuanListener before dismissing.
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

public class CrmLianXiRenShaixuanPopView extends BasePopWindow implements View.OnClickListener {
    private LinearLayout linear_listview;
    private ListView listleft;
    private CrmShaiXuanListLeftAdapter listLeftAdapter;
    private ListView listright;
    private CrmShaiXuanListRightAdapter rightAdapter;
    private LinearLayout root;
    /**
     * Holds the condition tree loaded from the server, or one set by a caller before showing. Null
     * means nothing is loaded yet, which triggers a fetch in initView and in showAsDropDown.
     */
    public List<CrmShaiXuanModel.SelectConditionList> selectConditionLists;
    public List<CrmShaixuanLeftModel> leftListData = new ArrayList<>();
    public List<CrmShaiXuanModel.SelctList> rightListData = new ArrayList<>();
    /**
     * The same list instance is reused on every confirm: it is cleared, refilled, and then handed
     * to the listener.
     */
    public List<CrmShaiXuanModel.SelctList> confirmData = new ArrayList<>();
    public ShaiXuanListener shaiXuanListener;

    public CrmLianXiRenShaixuanPopView(Context context) {
        super(context, R.layout.crm_shaixuan_layout);
        // listleft, listright and linear_listview must already be assigned when the base
        // constructor returns, because their listeners are attached here.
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
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        // Rounds half the screen height up to a whole number of 45dp rows and adds a 6dp margin
        // only when rounding happened. Example: half-screen 960 px with 135 px rows leaves 15 px
        // over, so the height becomes (7 + 1) * 135 + the 6dp margin. An exact multiple keeps its
        // height and gets no margin.
        int layoutHeight = (int) (DisplayUtil.heightPixels * 0.5);
        int itemHeight = DisplayUtil.dip2px(mContext, 45);
        // 高度向上取整到整数个条目高度
        if (layoutHeight % itemHeight != 0) {
            layoutHeight = (layoutHeight / itemHeight + 1) * itemHeight + DisplayUtil.dip2px(mContext, 6);
        }
        layoutParams.height = layoutHeight;
        // A condition list supplied by the caller is used as-is; otherwise it is requested over
        // the network.
        if (selectConditionLists != null) {
            setData();
        } else {
            getSelectConditionData();
        }
    }

    @Override
    public void showAsDropDown(View anchor, PopWindowCallBack tipCallBack) {
        super.showAsDropDown(anchor, tipCallBack);
        // The fetch is tried again on each show while no conditions are loaded, for example after
        // an earlier request failed.
        if (selectConditionLists == null) {
            getSelectConditionData();
        }
    }

    private void setListener() {
        // Makes the tapped condition the only selected left item, then switches the right column
        // to that condition's options by name.
        listleft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<CrmShaixuanLeftModel> list = listLeftAdapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    CrmShaixuanLeftModel crmShaixuanLeftModel = list.get(i);
                    crmShaixuanLeftModel.select = false;
                }
                list.get(position).select = true;
                listLeftAdapter.notifyDataSetChanged();
                CrmShaixuanLeftModel crmShaixuanLeftModel = listLeftAdapter.getItem(position);
                getRightListData(crmShaixuanLeftModel.getName());
            }
        });

        // Marks only the tapped option within the current condition. Nothing is reported until
        // confirm is pressed.
        listright.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<CrmShaiXuanModel.SelctList> list = rightAdapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    CrmShaiXuanModel.SelctList selctList = list.get(i);
                    selctList.select = false;
                }
                list.get(position).select = true;
                rightAdapter.notifyDataSetChanged();
            }
        });
        linear_listview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    public void setLayoutParam() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);//点击外部，不可以关闭PopupWindow
        setFocusable(false);//设置不可获得焦点
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.TRANSPARENT));
    }

    private void getSelectConditionData() {
        // Both outcomes go through selectConditionSuccess; an error is passed as null so that it
        // shows the failure toast.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request<>().loadDataPost(HttpConfig.CRM_CONTACT_LIST_SELECT,
                CrmShaiXuanModel.class, null, params, new Request.OnNetWorkListener<CrmShaiXuanModel>() {
                    @Override
                    public void onSuccess(CrmShaiXuanModel crmShaiXuanModel) {
                        selectConditionSuccess(crmShaiXuanModel);
                    }

                    @Override
                    public void onError() {
                        selectConditionSuccess(null);
                    }
                });
    }

    private void selectConditionSuccess(CrmShaiXuanModel model) {
        // A null model shows a toast, which requires mContext to be an Activity. A model that
        // fails isVaild is ignored without any message. setData must run before reset, because
        // reset refreshes the right column through leftListData, which setData builds.
        if (model != null) {
            if (model.isVaild()) {
                if (model != null) {
                    selectConditionLists = model.selectConditionList;
                    setData();
                    reset();
                }
            }
        } else {
            ToastUtil.getInstance((Activity) mContext).show("数据获取失败");
        }
    }

    /**
     * Rebuilds the left column from the condition names in order, selects the first entry, and
     * shows that condition's options on the right. A null or empty condition list leaves both
     * columns unchanged.
     */
    public void setData() {
        if (selectConditionLists != null && selectConditionLists.size() > 0) {
            leftListData.clear();
            for (int i = 0; i < selectConditionLists.size(); i++) {
                CrmShaiXuanModel.SelectConditionList selectConditionList = selectConditionLists.get(i);
                leftListData.add(new CrmShaixuanLeftModel(selectConditionList.name, false));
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
     * selectConditionLists must be non-null when this runs. When the matched option list is
     * non-null, rightListData is that same list, so the default chosen below is written into the
     * condition itself, and confirm later collects it from there.
     */
    public void getRightListData(String name) {
        // The first condition whose name equals the argument wins. If none matches, the previous
        // rightListData stays. Names must be non-null. A null option list is shown as empty, and
        // an empty one gets no default selection.
        for (int i = 0; i < selectConditionLists.size(); i++) {
            CrmShaiXuanModel.SelectConditionList selectConditionList = selectConditionLists.get(i);
            if (selectConditionList.name.equals(name)) {
                rightListData = selectConditionList.list != null ? selectConditionList.list
                        : new ArrayList<CrmShaiXuanModel.SelctList>();
                break;
            }
        }

        // Example: options [a, b, c] with none flagged get a selected; if b is already flagged,
        // nothing changes.
        boolean canSelect = false;

        for (int i = 0; i < rightListData.size(); i++) {
            CrmShaiXuanModel.SelctList selctList = rightListData.get(i);
            if (selctList.select) {
                canSelect = true;
            }
        }

        // 没有选中项时默认选中第一项
        if (!canSelect && rightListData.size() > 0) {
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
                // Without a listener, confirmData is not rebuilt, but the window still dismisses.
                if (shaiXuanListener != null) {
                    if (selectConditionLists != null) {
                        confirmData.clear();
                        for (int i = 0; i < selectConditionLists.size(); i++) {
                            CrmShaiXuanModel.SelectConditionList selectConditionList = selectConditionLists.get(i);
                            List<CrmShaiXuanModel.SelctList> selctLists = selectConditionList.list;
                            if (selctLists != null && selctLists.size() > 0) {
                                for (int j = 0; j < selctLists.size(); j++) {
                                    // isfirst records whether the picked option is the first in
                                    // its condition. Example: if condition A has option 0 selected
                                    // and B has option 2 selected, confirmData becomes [A0 with
                                    // isfirst true, B2 with isfirst false]. If one condition has
                                    // several flagged options, all of them are added.
                                    if (selctLists.get(j).select) {
                                        if (j == 0) {
                                            selctLists.get(j).isfirst = true;
                                        } else {
                                            selctLists.get(j).isfirst = false;
                                        }
                                        confirmData.add(selctLists.get(j));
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
     * Sets every condition back to its first option, which overrides any flags that came from the
     * server. Conditions whose option list is null or empty are skipped. The window stays open.
     */
    public void reset() {
        if (selectConditionLists != null) {
            for (int i = 0; i < selectConditionLists.size(); i++) {
                CrmShaiXuanModel.SelectConditionList selectConditionList = selectConditionLists.get(i);
                List<CrmShaiXuanModel.SelctList> selctLists = selectConditionList.list;
                if (selctLists != null && selctLists.size() > 0) {
                    for (int j = 0; j < selctLists.size(); j++) {
                        selctLists.get(j).select = false;
                    }
                    selctLists.get(0).select = true;
                }
            }
        }

        // Selects the first left item again and redraws both columns, so the right column shows
        // the reset defaults of the first condition.
        if (leftListData != null && leftListData.size() > 0) {
            for (int i = 0; i < leftListData.size(); i++) {
                leftListData.get(i).select = false;
            }
            leftListData.get(0).select = true;
            getRightListData(leftListData.get(0).getName());
            listLeftAdapter.notifyDataSetChanged();
        }
    }

    public interface ShaiXuanListener {
        void confirm(List<CrmShaiXuanModel.SelctList> list);
    }

    public ShaiXuanListener getShaiXuanListener() {
        return shaiXuanListener;
    }

    public void setShaiXuanListener(ShaiXuanListener shaiXuanListener) {
        this.shaiXuanListener = shaiXuanListener;
    }


}
