/*
 * Shows a single-wheel picker whose items come from one of three CRM requests, chosen by the
 * constructor: customer types with a leading 全部客户 entry, a customer list, or a category list for a
 * given otherTypeName. Each response handler builds crmCategoryList (label/value pairs) and
 * middleArr (labels only) in the same order. It then calls prepareMonthMiddleData, which fills the
 * middle wheel and preselects its middle item. A fling updates currMiddleValue, and confirming
 * maps that label back to its value and passes requestCode, label and value to CategoryListener.
 * Only the middle wheel is used.
 */
package com.cytalin.instantmessage.ui.crm.home.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.home.model.CrmDanweiCusModel;
import com.cytalin.instantmessage.ui.crm.model.CrmCategoryListModel;
import com.cytalin.instantmessage.ui.crm.model.CrmDanweiCategoryListModel;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.wheelview.TosGallery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述：选择客户类别
 */
public class CrmSelectCategoryDialog extends CrmBaseSelectDialog {


    /**
     * Receives the chosen label and value on confirm; while it is null, confirming only dismisses
     * the dialog.
     */
    private CategoryListener categoryListener;

    /**
     * Label of the wheel item currently chosen. It is set to the middle item whenever data loads
     * and to the landed item after each fling, and it is empty while the list is empty.
     */
    public String currMiddleValue = "";

    /**
     * Picks the request in the three-argument constructor: "allCusList" loads customers, and any
     * other value is sent as the otherTypeName parameter of the category request.
     */
    public String otherTypeName = "";
    /**
     * Holds label/value pairs in the same order as middleArr. Confirm takes the entry at the
     * wheel's selected position when its label matches, otherwise the first matching label.
     */
    private List<CrmCategoryListModel.CrmCategoryList> crmCategoryList;

    /**
     * Passed back unchanged as the first callback argument, so one listener can tell which caller
     * opened the dialog.
     */
    public String requestCode = "";

    /**
     * Description 客户类别
     *
     * @param context
     */
    public CrmSelectCategoryDialog(Context context, String requestCode) {
        // Both fields are reset before the request starts, so a confirm before the response
        // arrives makes no callback, because crmCategoryList is still null.
        super(context, "");
        this.requestCode = requestCode;
        currMiddleValue = "";
        crmCategoryList = null;
        getCustomerTypeList();
    }

    /**
     * Description 其他类别
     *
     * @param context
     */
    public CrmSelectCategoryDialog(Context context, String otherTypeName, String requestCode) {
        super(context, "");
        this.otherTypeName = otherTypeName;
        this.requestCode = requestCode;
        currMiddleValue = "";
        crmCategoryList = null;
        // equals is called on otherTypeName, so this constructor needs a non-null value.
        if (otherTypeName.equals("allCusList")) {
            getCustomerList();
        } else {
            getCategoryList();
        }
    }

    @Override
    public void setListener() {
        // When a fling stops, the position the middle wheel landed on becomes currMiddleValue;
        // flings on other wheels are ignored.
        TosGallery.OnEndFlingListener mListener = new TosGallery.OnEndFlingListener() {

            @Override
            public void onEndFling(TosGallery v) {
                int pos = v.getSelectedItemPosition();
                if (v == middleWhell) {
                    setMiddleDatas(pos);
                }
            }
        };


        // Only the middle wheel is used, so the side wheels are hidden. Its adapter is filled
        // later by prepareMonthMiddleData when a response arrives.
        leftWhell.setVisibility(View.GONE);
        rightWhell.setVisibility(View.GONE);
        middleWhell.setOnEndFlingListener(mListener);
        middleWhell.setSoundEffectsEnabled(true);
        middleWhell.setAdapter(new WheelTextAdapter(mContext));

        tv_select_time_ok.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirm acts only while the dialog is showing, so a repeated tap after dismissal
                // does nothing.
                if (isShowing() == true) {
                    tipCloseAndReturn();
                }
            }
        });
        tv_select_time_cancel.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tipClose();
            }
        });

    }

    /**
     * Description 回调当前选中项对应的值并关闭
     */
    private void tipCloseAndReturn() {
        // The entry at the selected wheel position is used when its label equals the current
        // value; otherwise the first entry with that label wins. If no label matches, no callback
        // is made.
        if (categoryListener != null) {
            if (crmCategoryList != null) {
                if (crmCategoryList.size() > 0) {
                    // The positions line up because every handler adds labels to middleArr in the
                    // same loop order as crmCategoryList. Checking the position first keeps the
                    // right value when two entries share a label, such as two customers with the
                    // same name.
                    int sel = middleWhell.getSelectedItemPosition();
                    if (sel >= 0 && sel < crmCategoryList.size()
                            && crmCategoryList.get(sel).label.equals(currMiddleValue)) {
                        categoryListener.categoryItemCallBack(requestCode, currMiddleValue, crmCategoryList.get(sel).value);
                    } else {
                        for (int x = 0; x < crmCategoryList.size(); x++) {
                            CrmCategoryListModel.CrmCategoryList list = crmCategoryList.get(x);

                            if (list.label.equals(currMiddleValue)) {
                                categoryListener.categoryItemCallBack(requestCode, currMiddleValue, list.value);

                                Log.e("zyttwewe", "currMiddleValue = " + currMiddleValue + "   list.value =  " + list.value);
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Dismisses whether or not a callback was made.
        dismiss();
    }

    /**
     * Description 当前选择是的第一层范围值位置
     *
     * @param position
     */
    public void setMiddleDatas(int position) {
        // Skipped for an empty list, when the adapter has no item at that position.
        if (middleArr.size() > 0) {
            currMiddleValue = (String) middleWhell.getAdapter().getItem(position);

        }
    }

    /**
     * Description 主题客户类型--确认
     */
    public void prepareMonthMiddleData() {

        if (middleArr.size() > 0) {
            // Preselects the middle entry. With 5 items num is 2, the third item; with 4 items num
            // is also 2.
            int num = middleArr.size() / 2;
            middleWhell.setSelection(num);
            ((WheelTextAdapter) middleWhell.getAdapter()).setData(middleArr);

            // The label is read back from the adapter so that currMiddleValue matches what the
            // wheel shows.
            currMiddleValue = (String) middleWhell.getAdapter().getItem(num);
        } else {
            // With no items there is nothing to choose, so a later confirm finds no matching label
            // and makes no callback.
            currMiddleValue = "";
            ((WheelTextAdapter) middleWhell.getAdapter()).setData(middleArr);
        }

    }


    @Override
    public void prepareData() {
        prepareMonthMiddleData();
        ((WheelTextAdapter) middleWhell.getAdapter()).setData(middleArr);
    }


    /**
     * Description:界面展示的分类列表
     */
    private void getCategoryList() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();

        // Tells the server which category list to return.
        params.put("otherTypeName", otherTypeName);

        new Request<CrmCategoryListModel>().loadDataPost(
                HttpConfig.CRM_CATEGORY_LIST,
                CrmCategoryListModel.class, null, params,
                new Request.OnNetWorkListener<CrmCategoryListModel>() {

                    @Override
                    public void onSuccess(CrmCategoryListModel object) {
                        success(object);
                    }

                    @Override
                    public void onError() {
                        // A network failure goes through the same handler with null, so the error
                        // toast is shown.
                        success(null);
                    }
                });

    }

    /**
     * Description  公海客户列表类型
     *
     * @param object
     */
    private void success(CrmCategoryListModel object) {
        if (object != null) {
            if (object.isVaild()) {
                // This is assigned before the null check. A valid response without map therefore
                // leaves crmCategoryList null and the wheel unchanged, and confirm then makes no
                // callback.
                crmCategoryList = object.map;
                if (object.map != null) {
                    if (object.map.size() > 0) {
                        middleArr.clear();
                        for (int x = 0; x < object.map.size(); x++) {
                            CrmCategoryListModel.CrmCategoryList crmCategoryList = object.map.get(x);
                            middleArr.add(crmCategoryList.label);
                        }
                        prepareMonthMiddleData();
                    } else {
                        // An empty list clears the wheel and currMiddleValue instead of keeping
                        // the old items.
                        middleArr.clear();
                        prepareMonthMiddleData();
                    }
                }
            } else {
                ToastUtil.getInstance((Activity) mContext).show("数据请求错误");
            }
        } else {
            ToastUtil.getInstance((Activity) mContext).show("数据请求错误");
        }
    }

    /**
     * Receives requestCode, the chosen label and the value paired with that label.
     */
    public interface CategoryListener {
        public void categoryItemCallBack(String requestCode, String currMiddleValue, String selectValue);
    }

    public void setCategoryListener(CategoryListener categoryListener) {
        this.categoryListener = categoryListener;
    }


    /**
     * Description 获取客户类别列表
     */
    private void getCustomerTypeList() {


        Map<String, String> params = InstantMessageApplication.instance.getParams_2();

        new Request<CrmDanweiCategoryListModel>().loadDataPost(
                HttpConfig.CRM_DANWEI_CUS_CATEGORY_LIST,
                CrmDanweiCategoryListModel.class, null, params,
                new Request.OnNetWorkListener<CrmDanweiCategoryListModel>() {

                    @Override
                    public void onSuccess(CrmDanweiCategoryListModel object) {
                        customerTypeSuccess(object);
                    }

                    @Override
                    public void onError() {
                        customerTypeSuccess(null);
                    }
                });

    }

    /**
     * Description 客户类别列表返回，首项为全部客户
     *
     * @param object
     */
    private void customerTypeSuccess(CrmDanweiCategoryListModel object) {
        if (object != null) {
            if (object.isVaild()) {
                if (object.customerTypeMap != null) {

                    List<CrmCategoryListModel.CrmCategoryList> lists = new ArrayList<CrmCategoryListModel.CrmCategoryList>();
                    lists.clear();
                    // A fixed 全部客户 entry with value "1" always comes first, so the server's types
                    // start at index 1. With 3 server types the wheel holds 4 items, and the
                    // middle preselection at index 2 lands on the second server type.
                    lists.add(new CrmCategoryListModel.CrmCategoryList("全部客户", "1"));

                    for (CrmDanweiCategoryListModel.CusTomerTypeMap entry : object.customerTypeMap) {
                        lists.add(new CrmCategoryListModel.CrmCategoryList(entry.getTypeName(), entry.getCustomerTypeId()));
                    }
                    crmCategoryList = lists;

                    if (lists != null) {
                        if (lists.size() > 0) {
                            middleArr.clear();
                            for (int x = 0; x < lists.size(); x++) {
                                CrmCategoryListModel.CrmCategoryList crmCategoryList = lists.get(x);
                                middleArr.add(crmCategoryList.label);
                            }
                            prepareMonthMiddleData();
                        } else {
                            middleArr.clear();
                            prepareMonthMiddleData();
                        }
                    }
                }
            } else {
                ToastUtil.getInstance((Activity) mContext).show("数据请求错误");
            }
        } else {
            ToastUtil.getInstance((Activity) mContext).show("数据请求错误");
        }
    }

    /**
     * Description 获取客户列表
     */
    private void getCustomerList() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // getorganid receives the map before the fixed filters below are added.
        InstantMessageApplication.getInstance().getorganid(params);
        // Fixed filters: customerType and sortType are both "1", and the search text and time
        // range are left blank.
        params.put("customerType", "1");
        params.put("sortType", "1");
        params.put("selectValue", "");
        params.put("customStartTime", "");
        params.put("customEndTime", "");
        new Request<CrmDanweiCusModel>().loadDataPost(
                HttpConfig.CRM_DANWEI_CUS_LIST_BY_TAB,
                CrmDanweiCusModel.class, null, params,
                new Request.OnNetWorkListener<CrmDanweiCusModel>() {
                    @Override
                    public void onSuccess(CrmDanweiCusModel object) {
                        customerListSuccess(object);
                    }

                    @Override
                    public void onError() {
                        customerListSuccess(null);

                    }
                });
    }

    /**
     * 获取客户列表数据
     *
     * @param object
     */
    private void customerListSuccess(CrmDanweiCusModel object) {
        if (object != null) {
            if (object.isVaild()) {
                if (object.myCustomerMap != null) {
                    List<CrmCategoryListModel.CrmCategoryList> lists = new ArrayList<CrmCategoryListModel.CrmCategoryList>();
                    lists.clear();

                    for (int x = 0; x < object.myCustomerMap.size(); x++) {
                        CrmDanweiCusModel.MyCustomerMap l = object.myCustomerMap.get(x);

                        // Each customer becomes a pair, with its name as the label and its id as
                        // the value.
                        lists.add(new CrmCategoryListModel.CrmCategoryList(l.customerName, l.getId()));
                    }
                    crmCategoryList = lists;

                    if (lists != null) {
                        if (lists.size() > 0) {
                            middleArr.clear();
                            for (int x = 0; x < lists.size(); x++) {
                                CrmCategoryListModel.CrmCategoryList crmCategoryList = lists.get(x);
                                middleArr.add(crmCategoryList.label);
                            }
                            prepareMonthMiddleData();
                        } else {
                            middleArr.clear();
                            prepareMonthMiddleData();
                        }
                    }
                }
            } else {
                // An invalid response shows the server's own message; a null one, from a network
                // error, shows a generic message.
                ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
            }
        } else {
            ToastUtil.getInstance((Activity) mContext).show("数据获取失败");
        }


    }


}
