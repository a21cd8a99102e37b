/*
 * Shows a customer's follow-up records, filtered by three dropdowns: a type, a follow-up person
 * and a time choice. onCreate reads customerId from the intent. getFilter then fetches the option
 * lists and builds the three popups, while followupList loads the records with no filters set.
 * Each popup's callback writes one or more of the shared filter fields (sortType, contactId,
 * startTime, endTime) and calls followupList again, which sends all four with every request.
 * Opening one dropdown closes the other two, and each header's selected state tracks whether its
 * popup is open.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.assets.view.LeftTxtRightIconView;
import com.cytalin.instantmessage.ui.crm.adapter.CrmCusGenjinListAdapter;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmCusGenjinPeoplePopView;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmCusGenjinTimePopView;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmCusTypePopView;
import com.cytalin.instantmessage.ui.crm.model.CrmCusGenjinList;
import com.cytalin.instantmessage.ui.crm.model.SelectConditionModel;
import com.cytalin.instantmessage.ui.crm.response.FilterResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class CrmCusGenjinFilterListActivity extends BaseActivity implements View.OnClickListener {

   private LeftTxtRightIconView xialaCusType;
   private LeftTxtRightIconView xialaCusGenjinPeople;
   private LeftTxtRightIconView xialaCusGenjinTime;
   private ListView listViewGenjinFilter;
   private CrmCusGenjinListAdapter crmCusGenjinListAdapter;

   private CrmCusTypePopView crmCusTypePopView;
   private CrmCusGenjinPeoplePopView crmCusGenjinPeoplePopView;
   private CrmCusGenjinTimePopView crmCusGenjinTimePopView;

   /**
    * Read once in onCreate and sent as customerId in both the filter-options request and every
    * list request.
    */
   private String customerId;

   /**
    * The filter values start empty, so the first followupList call sends the defaults. sortType is
    * written by both the type and time popups, contactId only by the people popup, and startTime
    * and endTime only by the time popup.
    */
   private String sortType = new String();
   private String startTime = new String();
   private String endTime = new String();
   private String contactId = new String();

   @Override
   protected void onCreate(Bundle arg0) {
      super.onCreate(arg0);
      this.setContentView(R.layout.crm_cus_genjin_filter_activity);
      setImmergeState(R.color.white);
      customerId = getIntent().getStringExtra("customerId");
      this.initView();

      this.setListener();

      // The popups are created only when this request succeeds, so until then the three dropdown
      // clicks toggle their header but open nothing.
      this.getFilter();
      // Runs without waiting for getFilter and loads the list with every filter at its default.
      this.followupList();
   }

   private void initView() {
      this.setActionBarTitle("高级搜索");

      listViewGenjinFilter = (ListView) this.findViewById(R.id.listview_genjin_filter);
      crmCusGenjinListAdapter = new CrmCusGenjinListAdapter(this);
      listViewGenjinFilter.setAdapter(crmCusGenjinListAdapter);

      xialaCusType = (LeftTxtRightIconView) findViewById(R.id.xiala_cus_type);
      xialaCusGenjinPeople = (LeftTxtRightIconView) findViewById(R.id.xiala_cus_genjinpeople);
      xialaCusGenjinTime = (LeftTxtRightIconView) findViewById(R.id.xiala_cus_genjin_time);
   }

   private void setListener() {
      this.setLeftIcon(R.drawable.back_blue, this);
      xialaCusType.setOnClickListener(this);
      xialaCusGenjinPeople.setOnClickListener(this);
      xialaCusGenjinTime.setOnClickListener(this);
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.left_icon:
            this.finish();
            break;
         case R.id.xiala_cus_type:
            // The toggled selected state decides below whether the popup is shown or closed, so a
            // second tap on an open dropdown closes it.
            xialaCusType.setSelected(!xialaCusType.isSelected());
            // Closing the other two popups first keeps at most one dropdown open under the top
            // line.
            if (crmCusGenjinPeoplePopView != null && crmCusGenjinPeoplePopView.isShow()) {
               crmCusGenjinPeoplePopView.close();
            }

            if (crmCusGenjinTimePopView != null && crmCusGenjinTimePopView.isShow()) {
               crmCusGenjinTimePopView.close();
            }

            if (crmCusTypePopView != null) {
               if (xialaCusType.isSelected()) {
                  crmCusTypePopView.showAsDropDown(findViewById(R.id.view_top_line), new BasePopWindow.PopWindowCallBack() {

                     @Override
                     public void tipCallBack(Object result) {
                        sortType = (String) result;
                        followupList();
                     }
                  });
                  // Called after showAsDropDown so the popup can mark the current choice; sortType
                  // may hold a value picked in the time popup.
                  crmCusTypePopView.setFilterValue(sortType);
               } else {
                  crmCusTypePopView.close();
               }
               // Registered on every tap. It clears the header's selected state when the popup is
               // dismissed by a touch outside, so the next tap toggles to selected and opens the
               // popup again.
               crmCusTypePopView.setTouchOutSide(new PopupWindow.OnDismissListener() {

                  @Override
                  public void onDismiss() {
                     xialaCusType.setSelected(false);
                  }
               });
            }
            break;
         case R.id.xiala_cus_genjinpeople:
            xialaCusGenjinPeople.setSelected(!xialaCusGenjinPeople.isSelected());

            if (crmCusTypePopView != null && crmCusTypePopView.isShow()) {
               crmCusTypePopView.close();
            }

            if (crmCusGenjinTimePopView != null && crmCusGenjinTimePopView.isShow()) {
               crmCusGenjinTimePopView.close();
            }

            if (crmCusGenjinPeoplePopView != null) {
               if (xialaCusGenjinPeople.isSelected()) {
                  crmCusGenjinPeoplePopView.showAsDropDown(findViewById(R.id.view_top_line),
                          new BasePopWindow.PopWindowCallBack() {

                             @Override
                             public void tipCallBack(Object result) {
                                // toString is used rather than a cast, so any result object
                                // becomes the contactId sent by followupList.
                                contactId = result.toString();
                                followupList();
                             }
                          });
                  // This popup is given contactId, the same field its own callback writes.
                  crmCusGenjinPeoplePopView.setFilterValue(contactId);
               } else {
                  crmCusGenjinPeoplePopView.close();
               }

               crmCusGenjinPeoplePopView.setTouchOutSide(new PopupWindow.OnDismissListener() {

                  @Override
                  public void onDismiss() {
                     xialaCusGenjinPeople.setSelected(false);
                  }
               });
            }
            break;
         case R.id.xiala_cus_genjin_time:
            xialaCusGenjinTime.setSelected(!xialaCusGenjinTime.isSelected());

            if (crmCusTypePopView != null && crmCusTypePopView.isShow()) {
               crmCusTypePopView.close();
            }

            if (crmCusGenjinPeoplePopView != null && crmCusGenjinPeoplePopView.isShow()) {
               crmCusGenjinPeoplePopView.close();
            }

            if (crmCusGenjinTimePopView != null) {
               if (xialaCusGenjinTime.isSelected()) {
                  // Shares sortType with the type popup, so a choice in either overwrites the
                  // other. A preset comes back alone and clears the custom range; the custom
                  // range comes back as "a4" with its start and end times.
                  crmCusGenjinTimePopView.showAsDropDown(findViewById(R.id.view_top_line),
                          new BasePopWindow.PopWindowCallBack() {

                             @Override
                             public void tipCallBack(Object result) {
                                // A lone String is wrapped as {result, "", ""}. For example, a
                                // result "x" gives sortType "x" and empty start and end times,
                                // which followupList then sends as "". An array result is read at
                                // indexes 0 to 2, so it needs at least three items.
                                String[] choice = result instanceof String[] ? (String[]) result : new String[] {(String) result, "", ""};
                                sortType = choice[0];
                                startTime = choice[1];
                                endTime = choice[2];
                                followupList();
                             }
                          });
                  crmCusGenjinTimePopView.setFilterValue(sortType);
               } else {
                  crmCusGenjinTimePopView.close();
               }

               crmCusGenjinTimePopView.setTouchOutSide(new PopupWindow.OnDismissListener() {

                  @Override
                  public void onDismiss() {
                     xialaCusGenjinTime.setSelected(false);
                  }
               });
            }
            break;

      }
   }

   private void getFilter() {
      // A new parameter map is filled for this request; getorganid receives it before customerId
      // is added.
      Map<String, String> params = InstantMessageApplication.instance.getParams_2();
      InstantMessageApplication.getInstance().getorganid(params);
      params.put("customerId", customerId);
      new Request<FilterResponse>().loadDataPost(HttpConfig.CRM_CUS_GENJIN_FILTER, FilterResponse.class, null,
              params, new Request.OnNetWorkListener<FilterResponse>() {

                 @Override
                 public void onSuccess(FilterResponse object) {
                    if (object != null && object.isVaild()) {
                       // The conditions are read by position: item 0 feeds the type popup, item 1
                       // the people popup and item 2 the time popup. A shorter list leaves the
                       // later popups null, and their dropdowns then only toggle the header.
                       List<SelectConditionModel> list = object.getSelectConditionList();
                       if (list != null && list.size() > 0) {
                          crmCusTypePopView = new CrmCusTypePopView(CrmCusGenjinFilterListActivity.this, list.get(0).getList());
                       }
                       if (list != null && list.size() > 1) {
                          crmCusGenjinPeoplePopView = new CrmCusGenjinPeoplePopView(
                                  CrmCusGenjinFilterListActivity.this, list.get(1).getList());
                       }
                       if (list != null && list.size() > 2) {
                          crmCusGenjinTimePopView = new CrmCusGenjinTimePopView(CrmCusGenjinFilterListActivity.this, list.get(2).getList());
                       }
                    }
                 }

                 @Override
                 public void onError() {
                 }
              });
   }

   /**
    * 查看客户动态列表
    *
    */
   private void followupList() {
      // The parameters are rebuilt from the current filter fields on every call, so each request
      // carries all four filters, not just the one that changed.
      Map<String, String> params = InstantMessageApplication.instance.getParams_2();
      InstantMessageApplication.instance.getorganid(params);
      params.put("customerId", customerId);
      if(StringUtils.isEmpty(contactId)) {
         params.put("contactId", "");
      } else {
         params.put("contactId", contactId);
      }
      // An empty sortType is sent as the fixed value "z,z,z" rather than as an empty string,
      // unlike the other three fields.
      if(StringUtils.isEmpty(sortType)) {
         params.put("selectValue", "z,z,z");
      } else {
         params.put("selectValue", sortType);
      }
      if(StringUtils.isEmpty(startTime)) {
         params.put("startTime", "");
      } else {
         params.put("startTime", startTime);
      }
      if(StringUtils.isEmpty(endTime)) {
         params.put("endTime", "");
      } else {
         params.put("endTime", endTime);
      }

      new Request<CrmCusGenjinList>().loadDataGet(HttpConfig.CRM_CUSTOMER_GENJIN_TRENDS, CrmCusGenjinList.class,
              params, new Request.OnNetWorkListener<CrmCusGenjinList>() {

                 @Override
                 public void onSuccess(CrmCusGenjinList object) {
                    // Both outcomes go through success; an error passes null.
                    success(object);

                 }

                 @Override
                 public void onError() {
                    success(null);
                 }
              });
   }

   private void success(CrmCusGenjinList object) {
      // Only a valid response replaces the rows: the adapter is cleared and then filled. A null or
      // invalid response leaves the previous rows on screen.
      if (object != null && object.isVaild()) {
         crmCusGenjinListAdapter.clear();
         crmCusGenjinListAdapter.addData(object.getFollowupList());
      }
   }
}
