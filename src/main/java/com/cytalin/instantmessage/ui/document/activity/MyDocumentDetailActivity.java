/*
 * Detail screen for a document with attachment, record and sign lists, each fed by its own
 * adapter, plus an overflow menu. The menu is built from l by initOptionData. Choosing an item of
 * type 1 opens DocumentbanliActivity, while type 2 has no action. After the views are wired, four
 * sections are measured with unconstrained specs and their heights are kept in index1 to index4.
 */
package com.cytalin.instantmessage.ui.document.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.tools.FunctionItem;
import com.cytalin.instantmessage.ui.board.dialog.OptionListPop;
import com.cytalin.instantmessage.ui.document.adapter.DocumentDetailAdapter2;
import com.cytalin.instantmessage.ui.document.adapter.DocumentDetailAdapter3;
import com.cytalin.instantmessage.ui.document.adapter.DocumentDetailAdapter4;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class MyDocumentDetailActivity extends BaseActivity {

    private ScrollView scrollview;
    private ListViewForScrollView listviewfile;
    private ListViewForScrollView listviewrecord;
    private ListViewForScrollView listviewsign;
    private EditText edit_text123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.documentdetail_activity);
        setActionBarTitle("详情");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // l must exist before the menu can be shown; it is rebuilt below, and the click handler
        // reads whichever list is current when tapped.
        initOptionData();
        setRightIconVisibily(true, R.drawable.more, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new popup is built on every tap from the current l.
                OptionListPop option = new OptionListPop(MyDocumentDetailActivity.this, l);
                option.showAsDropDown(findViewById(R.id.right_icon),
                        new BasePopWindow.PopWindowCallBack() {

                            @Override
                            public void tipCallBack(Object result) {
                                // The popup returns the chosen FunctionItem, and the handler
                                // dispatches on its getType().
                                FunctionItem function = (FunctionItem) result;
                                if (function.getType() == 1) {
                                    Intent intent = new Intent(MyDocumentDetailActivity.this,
                                            DocumentbanliActivity.class);
                                    startActivity(intent);
                                } else if (function.getType() == 2) {

                                }
                            }
                        });
            }
        });
        initOptionData();

        scrollview = (ScrollView) findViewById(R.id.scrollview);
        linear1 = (LinearLayout) findViewById(R.id.linear1);
        linear2 = (LinearLayout) findViewById(R.id.linear2);
        linear3 = (LinearLayout) findViewById(R.id.linear3);
        linear4 = (LinearLayout) findViewById(R.id.linear4);
        listviewfile = (ListViewForScrollView) findViewById(R.id.listview_attachment_file);
        listviewrecord = (ListViewForScrollView) findViewById(R.id.listview_record);
        listviewsign = (ListViewForScrollView) findViewById(R.id.listview_sign);

        edit_text123 = (EditText) findViewById(R.id.edit_text123);

        adapter2 = new DocumentDetailAdapter2(context);
        listviewfile.setAdapter(adapter2);

        adapter3 = new DocumentDetailAdapter3(context);
        listviewrecord.setAdapter(adapter3);

        adapter4 = new DocumentDetailAdapter4(context);
        listviewsign.setAdapter(adapter4);
        // Keeps the attachment list from taking focus, so the scroll view is not moved to it when
        // the screen opens.
        listviewfile.setFocusable(false);

        // 滑动层的测量
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        linear1.measure(w, h);
        linear2.measure(w, h);
        linear3.measure(w, h);
        linear4.measure(w, h);

        // Taken before any data reaches the adapters, so these are the heights of the sections as
        // inflated.
        index1 = linear1.getMeasuredHeight();
        index2 = linear2.getMeasuredHeight();
        index3 = linear3.getMeasuredHeight();
        index4 = linear4.getMeasuredHeight();
    }

    private void initOptionData() {
        // Replaces l with a new two-item list on each call, so repeat calls do not add duplicates.
        l = new ArrayList<FunctionItem>();
        l.add(new FunctionItem(R.drawable.task_function_01, R.string.banli, 1));
        l.add(new FunctionItem(R.drawable.task_function_01, R.string.approvail, 2));
    }

    /**
     * Menu items handed to OptionListPop.
     */
    private List<FunctionItem> l;
    private DocumentDetailAdapter2 adapter2;
    private DocumentDetailAdapter4 adapter4;

    /**
     * Measured height of linear1; index2 to index4 hold the heights of the matching sections.
     */
    private int index1;

    private int index2;

    private int index3;

    private int index4;

    private LinearLayout linear1;

    private LinearLayout linear2;

    private LinearLayout linear4;

    private LinearLayout linear3;

    private DocumentDetailAdapter3 adapter3;
}
