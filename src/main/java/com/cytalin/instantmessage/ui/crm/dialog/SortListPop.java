/*
 * Popup window that lists the given FunctionItem entries and highlights the one tapped. The
 * constructor fills the adapter and sets the click listener right after the super call. setData
 * and setListener use list_option and Adapter, which are created in initView, so initView must
 * already have run by the time the super call returns.
 */
package com.cytalin.instantmessage.ui.crm.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.tools.FunctionItem;
import com.cytalin.instantmessage.ui.crm.adapter.SortListPopAdapter;
import com.cytalin.instantmessagetest.R;

import java.util.List;

public class SortListPop extends BasePopWindow {

    private ListView list_option;

    private List<FunctionItem> functionItems;

    private SortListPopAdapter Adapter;

    public SortListPop(Context mContext, List<FunctionItem> functionItems) {
        super(mContext, R.layout.board_add_option_layout);
        this.functionItems = functionItems;
        setData();
        setListener();
    }

    @Override
    public void initView(View view) {
        list_option = (ListView) view.findViewById(R.id.list_option);

        Adapter = new SortListPopAdapter(mContext);
        list_option.setAdapter(Adapter);
        
    }

    private void setData() {
        // Clears first so the list holds exactly the items passed to the constructor.
        Adapter.clear();
        Adapter.addData(functionItems);
    }

    private void setListener() {
        list_option.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                FunctionItem item = (FunctionItem) parent.getAdapter().getItem(
                        position);
                // Moves the adapter's selected position to the tapped row and redraws the list so
                // the highlight follows the tap.
                Adapter.setSelect(position);
                Adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void setLayoutParam() {
        // Width is a fixed 160dp dimension and height wraps the list; being outside-touchable and
        // focusable with a transparent background lets a touch outside close the popup.
        int width = mContext.getResources().getDimensionPixelOffset(
                R.dimen.DIMEN_160DP);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(mContext.getResources().getDrawable(
                R.drawable.TRANSPARENT));

    }

}
