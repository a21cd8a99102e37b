/*
 * Shows one page of block items in a grid with a configurable column count, and can resize a
 * surrounding ViewPager to the grid's height. newInstance packs the list and column count into the
 * arguments, and onCreateView reads them back and fills a new adapter. computePageHeight then
 * attaches a height listener, but only when setViewPager was called beforehand.
 */
package com.cytalin.instantmessage.ui.crm.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.ui.crm.home.adapter.CrmMainGridviewAdapter;
import com.cytalin.instantmessage.ui.crm.model.CrmMainBlockModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;

import java.io.Serializable;
import java.util.List;

public class CrmMainItemFragment extends Fragment {


    private GridViewForScrollView mGridview;
    List<CrmMainBlockModel> models;
    private CrmMainGridviewAdapter adapter;
    private ViewPager viewPager;
    private int colum;

    public static CrmMainItemFragment newInstance(List<CrmMainBlockModel> data, int numColumns) {
        CrmMainItemFragment f = new CrmMainItemFragment();
        Bundle b = new Bundle();
        // The cast needs the runtime list to be Serializable, such as ArrayList; any other list
        // type throws ClassCastException here.
        b.putSerializable("datas", (Serializable) data);
        b.putInt("numColumns", numColumns);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        models = (List<CrmMainBlockModel>) getArguments().getSerializable("datas");
        // Defaults to five columns when the argument is absent.
        colum = getArguments().getInt("numColumns", 5);
        View v = View.inflate(getActivity(), R.layout.fragment_crm_main_item_layout, null);
        mGridview = (GridViewForScrollView) v.findViewById(R.id.gridview);
        mGridview.setNumColumns(colum);
        adapter = new CrmMainGridviewAdapter(getActivity());
        mGridview.setAdapter(adapter);
        // The adapter was just created, so clear leaves it empty before this page's models are
        // added.
        adapter.clear();
        adapter.addData(models);
        computePageHeight(mGridview, adapter);
        return v;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void computePageHeight(GridViewForScrollView gridView, BaseAdapter adapter) {
        // If no pager was set through setViewPager before onCreateView, no listener is attached
        // and the pager height is left as it is.
        if (adapter == null || viewPager == null) {
            return;
        }
        gridView.setListener(new GridViewForScrollView.GridViewForScrollViewListener() {
            @Override
            public void getHeight(int height) {
                if (viewPager != null) {
                    // The cast assumes the pager sits inside a LinearLayout; any other parent
                    // layout gives a different LayoutParams type and a ClassCastException. The
                    // height the grid reports becomes the pager's height.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                    layoutParams.height = height;
                }

            }
        });
        // Requests a new layout pass, so the grid is measured again with the listener in place.
        gridView.requestLayout();
    }
}
