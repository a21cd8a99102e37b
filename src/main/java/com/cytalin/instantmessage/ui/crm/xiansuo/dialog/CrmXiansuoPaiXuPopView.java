/*
 * Shows a full-screen popup with two sort choices for clues and reports the chosen sort type to a
 * registered listener. initView sizes the list, attaches a CrmCusPaiXuAdapter and fills it through
 * initData. Tapping an entry makes it the only selected one, passes its sortType to the listener
 * and closes the popup. Tapping the surrounding container also closes the popup, without any
 * callback.
 */
package com.cytalin.instantmessage.ui.crm.xiansuo.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.ui.assets.entity.FilterEntity;
import com.cytalin.instantmessage.ui.crm.home.adapter.CrmCusPaiXuAdapter;
import com.cytalin.instantmessage.ui.crm.home.model.CrmCusPaixuModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class CrmXiansuoPaiXuPopView extends BasePopWindow implements AdapterView.OnItemClickListener {

    private LinearLayout linear_listview;
    private ListView listview_filter;
    private FilterEntity filterEntity;
    private CrmCusPaiXuAdapter crmCusPaiXuAdapter;

    public interface FilterItemClickListener {
        /**
         * item的单击事件
         */
        void itemClick(String sorType);
    }

    private FilterItemClickListener filterItemClickListener;

    public CrmXiansuoPaiXuPopView(Context context) {
        super(context, R.layout.crm_paixu_layout);

        // setListener uses linear_listview, which is assigned in initView, so initView must
        // already have run by this point.
        setListener();
    }

    @Override
    public void initView(View view) {
        linear_listview = (LinearLayout) view.findViewById(R.id.linear_listview);
        listview_filter = (ListView) view.findViewById(R.id.listview_filter);
        // The list height is fixed at 135dp in pixels plus 3 px. Where 1dp maps to 3 px, that is
        // 405 + 3 = 408 px.
        LinearLayout.LayoutParams listViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(mContext, 135f) + 3);
        listview_filter.setLayoutParams(listViewParams);
        listview_filter.setOnItemClickListener(this);
        crmCusPaiXuAdapter = new CrmCusPaiXuAdapter(mContext);
        listview_filter.setAdapter(crmCusPaiXuAdapter);
        initData();
    }

    /**
     * Each call rebuilds both entries, so any earlier choice is lost and the first entry, sort
     * type "1", is selected again.
     */
    public void initData() {
        List<CrmCusPaixuModel> list = new ArrayList<CrmCusPaixuModel>();
        list.clear();
        list.add(new CrmCusPaixuModel("全部线索", "1", true));
        list.add(new CrmCusPaixuModel("最近线索", "2", false));


        crmCusPaiXuAdapter.clear();
        crmCusPaiXuAdapter.addData(list);
    }

    private void setListener() {
        linear_listview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    /**
     * Optional: when no listener is set, choosing an entry still updates the selection and closes
     * the popup.
     */
    public void setFilterItemClickListener(FilterItemClickListener itemClickListener) {
        filterItemClickListener = itemClickListener;
    }

    @Override
    public void setLayoutParam() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The window covers the whole screen with a transparent background. Closing is handled by
        // the container click and by item clicks, not by outside touches.
        this.setOutsideTouchable(false);
        this.setFocusable(false);
        this.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.TRANSPARENT));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<CrmCusPaixuModel> models = crmCusPaiXuAdapter.getList();
        if (models != null) {
            // Clears every flag first so exactly one entry is selected. The flags stay on the
            // adapter's models until initData rebuilds them.
            for (int x = 0; x < models.size(); x++) {
                models.get(x).select = false;
            }
            models.get(position).select = true;
            if (filterItemClickListener != null) {
                filterItemClickListener.itemClick(models.get(position).sortType);
            }
        }
        // Runs even when the adapter list is null or no listener is registered, so a tap always
        // closes the popup.
        close();
    }
}
