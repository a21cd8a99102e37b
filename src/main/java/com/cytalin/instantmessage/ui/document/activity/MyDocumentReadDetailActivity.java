/*
 * Detail screen for a document with process, attachment and record lists, each with its own
 * adapter. It has the same two-item overflow menu as the other detail screen: type 1 opens
 * DocumentbanliActivity and type 2 has no action. After setup, three sections (linear1, linear3
 * and linear4) are measured unconstrained and their heights are kept in index1, index3 and index4.
 * index2 is never assigned and stays 0.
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
import com.cytalin.instantmessage.ui.document.adapter.DocumentDetailAdapter1;
import com.cytalin.instantmessage.ui.document.adapter.DocumentDetailAdapter2;
import com.cytalin.instantmessage.ui.document.adapter.DocumentDetailAdapter3;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class MyDocumentReadDetailActivity extends BaseActivity {

    private ScrollView scrollview;
    private ListViewForScrollView listviewfile;
    private ListViewForScrollView listviewrecord;
    private ListViewForScrollView listviewprocess;
    private EditText edit_text123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.documentdetail_read_activity);
        setActionBarTitle("详情");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // l has to exist before the first tap; the second call below swaps in an equal list.
        initOptionData();
        setRightIconVisibily(true, R.drawable.more, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads l at tap time, so it gets the most recently built list.
                OptionListPop option = new OptionListPop(MyDocumentReadDetailActivity.this, l);
                option.showAsDropDown(findViewById(R.id.right_icon),
                        new BasePopWindow.PopWindowCallBack() {

                            @Override
                            public void tipCallBack(Object result) {
                                // The popup returns the chosen FunctionItem, and the handler
                                // dispatches on its getType().
                                FunctionItem function = (FunctionItem) result;
                                if (function.getType() == 1) {
                                    Intent intent = new Intent(MyDocumentReadDetailActivity.this,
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
        linear3 = (LinearLayout) findViewById(R.id.linear3);
        linear4 = (LinearLayout) findViewById(R.id.linear4);

        listviewfile = (ListViewForScrollView) findViewById(R.id.listview_attachment_file);
        listviewprocess = (ListViewForScrollView) findViewById(R.id.listview_process);
        listviewrecord = (ListViewForScrollView) findViewById(R.id.listview_record);
        edit_text123 = (EditText) findViewById(R.id.edit_text123);

        adapter1 = new DocumentDetailAdapter1(context);
        listviewprocess.setAdapter(adapter1);

        adapter2 = new DocumentDetailAdapter2(context);
        listviewfile.setAdapter(adapter2);

        adapter3 = new DocumentDetailAdapter3(context);
        listviewrecord.setAdapter(adapter3);

        // Both lists inside the scroll view are made non-focusable, so neither pulls the scroll
        // position to itself when the screen opens.
        listviewfile.setFocusable(false);
        listviewprocess.setFocusable(false);

        // 滑动层的测量
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        linear1.measure(w, h);
        linear3.measure(w, h);
        linear4.measure(w, h);

        // Measured before the adapters hold data, so the heights reflect the sections as inflated.
        index1 = linear1.getMeasuredHeight();
        index3 = linear3.getMeasuredHeight();
        index4 = linear4.getMeasuredHeight();
    }

    private void initOptionData() {
        // A fresh list on each call keeps repeat calls from stacking duplicate items.
        l = new ArrayList<FunctionItem>();
        l.add(new FunctionItem(R.drawable.task_function_01, R.string.banli, 1));
        l.add(new FunctionItem(R.drawable.task_function_01, R.string.approvail, 2));
    }

    /**
     * Menu items handed to OptionListPop.
     */
    private List<FunctionItem> l;
    private DocumentDetailAdapter1 adapter1;
    private DocumentDetailAdapter2 adapter2;
    private DocumentDetailAdapter3 adapter3;

    private int index1;
    /**
     * No section is measured for this field, so it keeps its default of 0.
     */
    private int index2;
    private int index3;
    private int index4;

    private LinearLayout linear1;
    private LinearLayout linear4;
    private LinearLayout linear3;
}
