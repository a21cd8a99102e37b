/*
 * Popup that lists organisations and lets the user pick one. Tapping an item saves its key id and
 * name under "corid" and "corname" through ShareInfo and stores it in the static filterEntity. It
 * then closes the popup through closeAndReturn with that organisation. Tapping the surrounding
 * layout calls close instead, with nothing returned. The popup is half the screen wide and full
 * height, with its list fixed at 40 percent of the screen height.
 */
package com.cytalin.instantmessage.ui.appmarket.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.appmarket.entity.MemOrganEntity;
import com.cytalin.instantmessage.ui.appnew.adapter.FilterListAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.List;

public class FilterOrganPopView extends BasePopWindow {

    /**
     * Static, so it keeps the latest pick across popup instances; it stays null until an item has
     * been chosen.
     */
    public static MemOrganEntity filterEntity;
    private ListView listview_filter;
    private FilterListAdapter filterListAdapter;
    private LinearLayout linear_listview;

    public FilterOrganPopView(Context context, List<MemOrganEntity> list) {
        super(context, R.layout.app_select_organ_layout);
        // setListener and addData use listview_filter, linear_listview and filterListAdapter,
        // which initView creates, so initView must have run before this point.
        setListener();
        filterListAdapter.addData(list);
    }

    @Override
    public void initView(View view) {
        linear_listview = (LinearLayout)view.findViewById(R.id.linear_listview);
        listview_filter = (ListView) view.findViewById(R.id.listview_filter);
        // A fixed height: on a 1920-pixel-tall screen, 1920 × 0.4 = 768 pixels.
        listview_filter.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (DisplayUtil.heightPixels * 0.4)));
        filterListAdapter = new FilterListAdapter(mContext);
        listview_filter.setAdapter(filterListAdapter);
    }

    private void setListener() {
        listview_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's adapter is filterListAdapter, filled with MemOrganEntity values, so
                // the cast matches what was added.
                MemOrganEntity organ = (MemOrganEntity) parent.getAdapter().getItem(position);

                ShareInfo.newInstance(mContext).put("corid", organ.getKeyId());
                ShareInfo.newInstance(mContext).put("corname", organ.getOrgan_name());
                // Set before closeAndReturn is called, so the static holds the new pick by the
                // time the result is handed back.
                filterEntity = organ;
                closeAndReturn(organ);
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
        // Half the screen width: a 1080-pixel screen gives 540 pixels.
        setWidth((int) (DisplayUtil.widthPixels * 0.5));
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.TRANSPARENT));
    }
}
