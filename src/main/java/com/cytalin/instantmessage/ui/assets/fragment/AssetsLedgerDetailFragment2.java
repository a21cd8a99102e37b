/*
 * Shows one asset's change history inside a scroll-tab page: repair records, return records and
 * scrap information, all fetched in one request for the asset id held in
 * AssetsLedgerDeatailActivity.assetId. onCreateView binds the views, starts the request and
 * registers a one-shot layout listener that sizes the footer. The response callback fills the
 * three sections and then calls getheader, which measures again and resizes the footer. Repair and
 * return sections draw two rows by default, and tapping their "more" labels toggles a row limit
 * and rebuilds the section from the stored response. Scroll changes are passed to mScrollTabHolder
 * with this page's position, and adjustScroll moves this page's scroll view on request from
 * outside.
 */
package com.cytalin.instantmessage.ui.assets.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.assets.activity.AssetsLedgerDeatailActivity;
import com.cytalin.instantmessage.ui.assets.entity.AssetRepairList;
import com.cytalin.instantmessage.ui.assets.entity.AssetReturnList;
import com.cytalin.instantmessage.ui.assets.entity.AssetScrapInfo;
import com.cytalin.instantmessage.ui.assets.response.AssetsChangeResponse;
import com.cytalin.instantmessage.ui.assets.view.AssetAllotmentView;
import com.cytalin.instantmessage.ui.assets.view.AssetMaintainView;
import com.cytalin.instantmessage.ui.assets.view.AssetScrapView;
import com.cytalin.instantmessage.ui.crm.view.CrmDetailInfoScrollview;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AssetsLedgerDetailFragment2 extends ScrollTabHolderFragment implements CrmDetailInfoScrollview.ScrollViewListener, View.OnClickListener {
    /**
     * Bundle key for the tab index that newInstance stores and onCreate reads back.
     */
    private static final String ARG_POSITION = "position";
    private CrmDetailInfoScrollview scrollview;
    private View footer;
    private View header;
    /**
     * Content height used to size the footer; set by the layout listener as the sum of the three
     * sections and by getheader as the measured height of linear_parent.
     */
    private int mHeaderHeight;
    private int mPosition;
    private LinearLayout linear_scrap;
    private LinearLayout linear_parent;
    private LinearLayout linear_repairtain;
    private LinearLayout linear_returnment;
    private TextView returnment_more, repairtain_more;
    /**
     * Last valid response, kept so the expand and collapse taps can redraw a section without a new
     * request.
     */
    private AssetsChangeResponse Response;
    private LinearLayout data_scrap;
    private LinearLayout data_repair;
    private LinearLayout data_return;
    /**
     * Row limits for the repair and return sections: 2 when collapsed, 1000000000 when expanded
     * (toggled in onClick), so expanded draws the whole list unless it has more entries than that.
     */
    private int repaircount = 2;
    private int returncount = 2;

    public static BaseFragment newInstance(int position) {
        AssetsLedgerDetailFragment2 f = new AssetsLedgerDetailFragment2();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments bundle set by newInstance; a fragment built another way has no
        // arguments here.
        mPosition = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.assetsledgerdetailfragment2, null);
        scrollview = (CrmDetailInfoScrollview) v.findViewById(R.id.scrollView);
        footer = v.findViewById(R.id.footer);
        header = v.findViewById(R.id.header);
        linear_scrap = (LinearLayout) v.findViewById(R.id.linear_scrap);
        data_scrap = (LinearLayout) v.findViewById(R.id.data_scrap);
        data_repair = (LinearLayout) v.findViewById(R.id.data_repair);
        data_return = (LinearLayout) v.findViewById(R.id.data_return);

        linear_parent = (LinearLayout) v.findViewById(R.id.linear_parent);
        returnment_more = (TextView) v.findViewById(R.id.returnment_more);
        repairtain_more = (TextView) v.findViewById(R.id.repairtain_more);
        linear_repairtain = (LinearLayout) v.findViewById(R.id.linear_repairtain);
        linear_returnment = (LinearLayout) v.findViewById(R.id.linear_returnment);
        repairtain_more.setOnClickListener(this);
        returnment_more.setOnClickListener(this);
        scrollview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollview.setScrollViewListener(this);
        // The request starts before the first layout pass, so its response may be applied before
        // or after the layout listener below runs.
        getChangeList();
        ViewTreeObserver vto = linear_parent.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new
                                              ViewTreeObserver.OnGlobalLayoutListener() {
                                                  @Override
                                                  public void onGlobalLayout() {
                                                      Rect rect = new Rect();
                                                      //获取最外层view
                                                      View view = getActivity().getWindow().getDecorView();
                                                      //获取view的显示区域
                                                      view.getWindowVisibleDisplayFrame(rect);
                                                      // 获取屏幕的高度
                                                      int screenHeight = view.getHeight();
                                                      // Removing the listener first makes it run once;
                                                      // otherwise every later layout pass, including the
                                                      // one caused by setLayoutParams on the footer, would
                                                      // run it again.
                                                      linear_parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                                      mHeaderHeight = data_return.getMeasuredHeight() + data_scrap.getMeasuredHeight() + data_repair.getMeasuredHeight();
                                                      // Example: rect.bottom 1800 px, sections 600 px, 90
                                                      // dp at density 3 is 270 px, so the footer becomes
                                                      // 1800 - 600 - 270 = 930 px; content taller than
                                                      // that gives a negative value that Math.max turns
                                                      // into 0.
                                                      if (mHeaderHeight < rect.bottom + header.getHeight()) {
                                                          ViewGroup.LayoutParams paramsImg = footer.getLayoutParams();
                                                          paramsImg.height = Math.max(0, rect.bottom - mHeaderHeight - DisplayUtil.dip2px(getActivity(), 90)); // 修改显示大小
                                                          footer.setLayoutParams(paramsImg);
                                                      }
                                                  }
                                              }

        );
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // Example: header 500 px and scrollHeight 200 scroll this page to y = 300.
        scrollview.scrollTo(0, header.getHeight() - scrollHeight);
    }

    @Override
    public void onScroll(View view, int scrollY, int pagePosition) {

    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y,
                                int oldx, int oldy) {
        if (mScrollTabHolder != null) {
            // Reports the new vertical offset with this page's position so the holder can tell
            // which tab scrolled.
            mScrollTabHolder.onScroll(scrollView, y, mPosition);
        }
    }

    private void getChangeList() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        // Reads the asset id from a static field on the detail activity, so that field must be set
        // before this fragment creates its view.
        params.put("assetId", AssetsLedgerDeatailActivity.assetId);
        Request<AssetsChangeResponse> mRequest = new Request<AssetsChangeResponse>();
        mRequest.loadDataGet(HttpConfig.ASSET_CHANGELIST, AssetsChangeResponse.class, params, new Request.OnNetWorkListener<AssetsChangeResponse>() {
            @Override
            public void onSuccess(AssetsChangeResponse object) {
                assetsuccess(object);
            }

            @Override
            public void onError() {
                // A failed request goes through the same path as a response, with null meaning
                // failure.
                assetsuccess(null);
            }
        });

    }

    private void assetsuccess(AssetsChangeResponse object) {
        // The response may arrive after the fragment has been detached, when getActivity is null
        // and no view may be touched.
        if (getActivity() == null) {
            return;
        }
        // A null or invalid response leaves the sections as they are, but the footer is still
        // recomputed by getheader below.
        if (object != null && object.isVaild()) {
            Response = object;
            setRepair(Response);
            setReturn(Response);
            // Cleared first so that repeated responses do not add a second scrap view.
            linear_scrap.removeAllViews();
            AssetScrapInfo scrapinfo = new AssetScrapInfo();
            scrapinfo = object.getAssetScrapInfo();
            AssetScrapView scrapview = new AssetScrapView(getActivity());
            if (scrapinfo != null) {
                data_scrap.setVisibility(View.VISIBLE);
                scrapview.SetText(scrapinfo.getScrapTime(), scrapinfo.getScrapTitle(), scrapinfo.getScrapReason());
                linear_scrap.addView(scrapview);
            } else {
                data_scrap.setVisibility(View.GONE);
            }

        }
        getheader();
    }

    /**
     * Draws min(list size, repaircount) rows, or none for a null list. Example: five entries
     * collapsed give two rows and the label 查看更多(5); expanded they give five rows and the label
     * 收起更多.
     */
    private void setRepair(AssetsChangeResponse object) {
        linear_repairtain.removeAllViews();
        int repair;
        if (object.getAssetRepairList() == null) {
            repair = 0;
        } else if (object.getAssetRepairList().size() > (repaircount)) {
            repair = repaircount;
        } else {
            repair = object.getAssetRepairList().size();
        }
        List<AssetRepairList> RepairList = new ArrayList<>();
        RepairList = object.getAssetRepairList();
        if (RepairList != null && RepairList.size() > 0) {
            data_repair.setVisibility(View.VISIBLE);
            // The label shows only while rows are hidden or the section is expanded; a list of two
            // or fewer entries in collapsed state hides it.
            if (RepairList.size() > (repaircount)) {
                repairtain_more.setVisibility(View.VISIBLE);
                if (repaircount > 2) {
                    repairtain_more.setText("收起更多");
                } else {
                    repairtain_more.setText("查看更多(" + RepairList.size() + ")");
                }

            } else {
                if (repaircount > 2) {
                    repairtain_more.setText("收起更多");
                } else {
                    repairtain_more.setVisibility(View.GONE);
                }
            }
        } else {
            data_repair.setVisibility(View.GONE);
        }

        // repair is 0 when the list is null, so the loop never reads a null list.
        for (int i = 0; i < repair; i++) {
            AssetMaintainView mainview = new AssetMaintainView(getActivity());
            mainview.SetText(RepairList.get(i).getRepairReason(), RepairList.get(i).getRepairFreeTime(), RepairList.get(i).getRepairAmount(), RepairList.get(i).getCompleteTime());
            linear_repairtain.addView(mainview);
        }
    }

    /**
     * Works like setRepair with returncount, except that the label's visibility depends on the
     * list having more than two entries, while its text depends on whether returncount is
     * expanded.
     */
    private void setReturn(AssetsChangeResponse object) {
        linear_returnment.removeAllViews();
        int Return;
        if (object.getAssetReturnList() == null) {
            Return = 0;
        } else if (object.getAssetReturnList().size() > returncount) {
            Return = returncount;
        } else {
            Return = object.getAssetReturnList().size();
        }
        List<AssetReturnList> ReturnList = new ArrayList<>();
        ReturnList = object.getAssetReturnList();
        if (ReturnList != null && ReturnList.size() > 0) {
            data_return.setVisibility(View.VISIBLE);
            if (ReturnList.size() > 2) {
                returnment_more.setVisibility(View.VISIBLE);
                if (returncount > 2) {
                    returnment_more.setText("收起更多");
                } else {
                    returnment_more.setText("查看更多(" + ReturnList.size() + ")");
                }
            } else {
                if (returncount > 2) {
                    returnment_more.setText("收起更多");
                } else {
                    returnment_more.setVisibility(View.GONE);
                }
            }
        } else {
            data_return.setVisibility(View.GONE);
        }

        // Each row passes return time, create time, member name and return user name, in that
        // order, to AssetAllotmentView.SetText.
        for (int i = 0; i < Return; i++) {
            AssetAllotmentView allotview = new AssetAllotmentView(getActivity());
            allotview.SetText(ReturnList.get(i).getReturnTime(), ReturnList.get(i).getCreateTime(), ReturnList.get(i).getMemberName(), ReturnList.get(i).getReturnUserName());
            linear_returnment.addView(allotview);
        }
    }

    /**
     * Measures the whole linear_parent after the sections change and applies the same footer
     * formula as the layout listener.
     */
    private void getheader() {
        Rect rect = new Rect();
        //获取最外层view
        View view = getActivity().getWindow().getDecorView();
        //获取view的显示区域
        view.getWindowVisibleDisplayFrame(rect);
        // A measure spec of 0 is UNSPECIFIED with size 0 for both dimensions, so the measured
        // height is the content's natural height, not one limited by the screen.
        linear_parent.measure(0, 0);
        mHeaderHeight = linear_parent.getMeasuredHeight();
        if (mHeaderHeight < rect.bottom + header.getHeight()) {
            ViewGroup.LayoutParams paramsImg = footer.getLayoutParams();
            paramsImg.height = Math.max(0, rect.bottom - mHeaderHeight - DisplayUtil.dip2px(getActivity(), 90)); // 修改显示大小
            footer.setLayoutParams(paramsImg);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tap flips a section between 2 and 1000000000 rows and redraws that section only,
        // from the stored Response.
        switch (v.getId()) {
            case R.id.returnment_more:
                if (returncount == 2) {
                    returncount = 1000000000;
                } else {
                    returncount = 2;
                }
                setReturn(Response);
                break;
            case R.id.repairtain_more:
                if (repaircount == 2) {
                    repaircount = 1000000000;
                } else {
                    repaircount = 2;
                }
                setRepair(Response);
                break;
        }
    }
}
