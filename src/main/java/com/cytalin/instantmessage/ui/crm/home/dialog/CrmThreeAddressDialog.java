/*
 * Runs a three-level province, city and district picker on three wheels. setData fills the wheels
 * left to right, and each wheel lists only the children of the item chosen on the wheel before it.
 * The data comes from cached JSON under "crm_address" when that cache is non-empty, and otherwise
 * from a POST request whose valid result is cached and then shown. When a wheel stops, the current
 * selection is updated and every wheel to its right is rebuilt and reset to its first item. The
 * prepare methods cast the adapters that setListener installs, so setListener has to run before
 * data is loaded.
 */
package com.cytalin.instantmessage.ui.crm.home.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.crm.model.CrmAddressModel;
import com.cytalin.instantmessage.ui.crm.model.CrmAddressModel.ListCity;
import com.cytalin.instantmessage.ui.crm.model.CrmAddressModel.ListDistrict;
import com.cytalin.instantmessage.ui.crm.model.CrmAddressModel.ListProvince;
import com.cytalin.unificationmanagement.library.customview.wheelview.TosGallery;

import java.util.List;
import java.util.Map;

public class CrmThreeAddressDialog extends CrmBaseSelectDialog {


    /**
     * All three lists come from one CrmAddressModel: cities point to their province through
     * provinceId, and districts point to their city through cityId.
     */
    private List<ListProvince> listProvince;
    private List<ListCity> listCity;
    private List<ListDistrict> listDistrict;
    /**
     * These hold the current selection on each wheel, matched by name and by the parent's id. They
     * are null when nothing has matched.
     */
    private ListProvince currLeftValue;
    private ListCity currMiddleValue;
    private ListDistrict currRightValue;

    CrmAddressSelectListener crmAddressSelectListener;

    public CrmThreeAddressDialog(Context context, String content) {
        super(context, content);

    }


    @Override
    public void setListener() {

        // One listener is shared by all three wheels and picks the handler by comparing the wheel
        // reference.
        TosGallery.OnEndFlingListener mListener = new TosGallery.OnEndFlingListener() {

            @Override
            public void onEndFling(TosGallery v) {
                int pos = v.getSelectedItemPosition();
                if (v == leftWhell) {
                    setLeftDatas(pos);
                } else if (v == middleWhell) {
                    setMiddleDatas(pos);
                } else if (v == rightWhell) {
                    setRightDatas(pos);
                }
            }
        };

        leftWhell.setOnEndFlingListener(mListener);
        middleWhell.setOnEndFlingListener(mListener);
        rightWhell.setOnEndFlingListener(mListener);

        leftWhell.setSoundEffectsEnabled(true);
        middleWhell.setSoundEffectsEnabled(true);
        rightWhell.setSoundEffectsEnabled(true);


        // The prepare methods later cast these adapters to WheelTextAdapter to load names into
        // them.
        leftWhell.setAdapter(new WheelTextAdapter(mContext));
        middleWhell.setAdapter(new WheelTextAdapter(mContext));
        rightWhell.setAdapter(new WheelTextAdapter(mContext));



        tv_select_time_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    tipCloseAndReturn();
                }
            }
        });


        tv_select_time_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tipClose();
            }
        });

    }


    private void tipCloseAndReturn() {
        // A province and a city are required, but a district is not, because a city with no
        // districts leaves currRightValue null. For example, names A, B and C give "A/B/C", while
        // A and B alone give "A/B" with a null rightId.
        if (crmAddressSelectListener != null && currLeftValue != null && currMiddleValue != null) {

            String address = currLeftValue.provinceName + "/" + currMiddleValue.cityName;
            if(currRightValue!=null){
                address +="/"+currRightValue.districtName;
            }
            crmAddressSelectListener.callback(address, currLeftValue.provinceId, currMiddleValue.cityId, currRightValue!=null?currRightValue.districtId:null);

        }
        // The dialog is dismissed even when no callback fires.
        dismiss();

    }

    /**
     * 设置左边的滚轮
     *
     * @param position
     */
    private void setLeftDatas(int position) {
        // The wheel shows names, so the province is found by name. When names repeat, the first
        // match in the list wins, and when nothing matches, the previous province stays selected.
        String value = (String) leftWhell.getAdapter().getItem(position);
        if (listProvince != null && listProvince.size() > 0) {
            for (int x = 0; x < listProvince.size(); x++) {
                ListProvince listProvince = this.listProvince.get(x);
                if (listProvince.provinceName.equals(value)) {
                    currLeftValue = listProvince;
                    break;
                }
            }
            // prepareMiddleData resets currMiddleValue to the first city of the province, which
            // prepareRightData then uses to rebuild the districts.
            prepareMiddleData();
            prepareRightData();
        }
    }


    /**
     * 设置中间的滚轮
     *
     * @param position
     */
    public void setMiddleDatas(int position) {
        String value = (String) middleWhell.getAdapter().getItem(position);

        // Both provinceId and name must match, because the same city name can appear under
        // different provinces.
        if (currLeftValue != null && listCity != null && listCity.size() > 0) {
            for (int x = 0; x < listCity.size(); x++) {
                ListCity listCity = this.listCity.get(x);
                if (listCity.provinceId.equals(currLeftValue.provinceId) && listCity.cityName.equals(value)) {
                    currMiddleValue = listCity;
                    break;
                }
            }

        }
        // This runs even when no city matched, so the districts are always rebuilt for whatever
        // city is now current.
        prepareRightData();
    }

    /**
     * 设置右边的滚轮
     *
     * @param position
     */
    public void setRightDatas(int position) {
        String value = (String) rightWhell.getAdapter().getItem(position);
        // The right wheel is the last level, so nothing to its right needs rebuilding.
        if (currMiddleValue != null && listDistrict != null && listDistrict.size() > 0) {
            for (int x = 0; x < listDistrict.size(); x++) {
                ListDistrict listDistrict = this.listDistrict.get(x);
                if (listDistrict.cityId.equals(currMiddleValue.cityId) && listDistrict.districtName.equals(value)) {
                    currRightValue = listDistrict;
                    break;
                }
            }
        }
    }


    @Override
    public void prepareData() {
        // Only an empty cache string leads to a network fetch. A cached model that fails isVaild
        // leaves the wheels unfilled.
        String listCrmAddressStr = ShareInfo.newInstance(mContext).getString("crm_address");

        if(!TextUtils.isEmpty(listCrmAddressStr)){

            Gson gson = new Gson();
            CrmAddressModel crmAddressModel = gson.fromJson(listCrmAddressStr,CrmAddressModel.class);
            if(crmAddressModel!=null&&crmAddressModel.isVaild()){
                listCity = crmAddressModel.listCity;
                listProvince = crmAddressModel.listProvince;
                listDistrict = crmAddressModel.listDistrict;
                setData();
            }

        }else{
            getAddress();
        }
    }

    /**
     * The order matters, because each step reads the current value that the step before it just
     * set.
     */
    public void setData(){
        prepareLeftData();
        prepareMiddleData();
        prepareRightData();
    }


    private void prepareLeftData() {
        leftArr.clear();
        if (listProvince != null && listProvince.size() > 0) {
            for (int x = 0; x < listProvince.size(); x++) {

                ListProvince listProvince = this.listProvince.get(x);
                leftArr.add(listProvince.provinceName);
            }
            ((WheelTextAdapter) leftWhell.getAdapter()).setData(leftArr);

            leftWhell.setSelection(0);
            // After the loop, listProvince refers to the field again, so the first province
            // becomes the default, in step with setSelection(0).
            currLeftValue = listProvince.get(0);
        }
    }


    /**
     * The cities shown are only those whose provinceId equals the current province's id, kept in
     * list order.
     */
    private void prepareMiddleData() {
        middleArr.clear();

        if (currLeftValue != null && listCity != null && listCity.size() > 0) {
            for (int x = 0; x < listCity.size(); x++) {

                ListCity listCity = this.listCity.get(x);
                if (listCity.provinceId.equals(currLeftValue.provinceId)) {
                    middleArr.add(listCity.cityName);
                }
            }

            ((WheelTextAdapter) middleWhell.getAdapter()).setData(middleArr);
            middleWhell.setSelection(0);


            // This is cleared first so that a province with no cities cannot keep a city from the
            // previous province.
            currMiddleValue = null;
            if (middleArr.size() > 0) {
                for (int x = 0; x < listCity.size(); x++) {
                    ListCity listCity = this.listCity.get(x);
                    // Searching for the name in middleArr.get(0) picks the first city of the
                    // province in list order. For example, with cities c1 under p2 and c2 and c3
                    // under p1, choosing p1 gives [c2, c3] and selects c2.
                    if (listCity.provinceId.equals(currLeftValue.provinceId) && listCity.cityName.equals(middleArr.get(0))) {
                        currMiddleValue = listCity;
                        break;
                    }
                }
            }
        }
    }


    private void prepareRightData() {
        rightArr.clear();
        // This is reset before filtering so that a city with no districts ends with a null
        // district and a null rightId.
        currRightValue = null;
        if (currMiddleValue != null && listDistrict != null && listDistrict.size() > 0) {
            for (int x = 0; x < listDistrict.size(); x++) {

                ListDistrict listDistrict = this.listDistrict.get(x);
                if (listDistrict.cityId.equals(currMiddleValue.cityId)) {
                    rightArr.add(listDistrict.districtName);
                }
            }

            ((WheelTextAdapter) rightWhell.getAdapter()).setData(rightArr);
            rightWhell.setSelection(0);
            if (rightArr.size() > 0) {
                for (int x = 0; x < listDistrict.size(); x++) {
                    ListDistrict listDistrict = this.listDistrict.get(x);
                    if (listDistrict.cityId.equals(currMiddleValue.cityId) && listDistrict.districtName.equals(rightArr.get(0))) {
                        currRightValue = listDistrict;
                        break;
                    }
                }
            }
        } else {
            ((WheelTextAdapter) rightWhell.getAdapter()).setData(rightArr);
        }
    }



    public void setCrmAddressSelectListener(CrmAddressSelectListener crmAddressSelectListener) {
        this.crmAddressSelectListener = crmAddressSelectListener;
    }


    private void getAddress()
    {

        // The same params map is handed to getorganid and then posted as the request body.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);

        Request<CrmAddressModel> request = new Request<>();
        // onError does nothing, so a failed request leaves the wheels empty until the next
        // prepareData call.
        request.loadDataPost(HttpConfig.CRM_THREE_ADDRESS,CrmAddressModel.class,null,params, new Request.OnNetWorkListener<CrmAddressModel>() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(CrmAddressModel returnObj) {

                Gson gson = new Gson();
                if(returnObj!=null&&returnObj.isVaild()){
                    // Only a valid response is cached, so the next prepareData can read it back
                    // without a request.
                    ShareInfo.newInstance(mContext).put("crm_address",gson.toJson(returnObj));

                    listCity = returnObj.listCity;
                    listProvince = returnObj.listProvince;
                    listDistrict = returnObj.listDistrict;
                    setData();
                }
            }
        });

    }
    /**
     * The callback receives the joined name path and the three ids. rightId is null when no
     * district was selected.
     */
    public interface CrmAddressSelectListener {
        void callback(String address, String leftId,String middleId,String rightId);

    }





}
