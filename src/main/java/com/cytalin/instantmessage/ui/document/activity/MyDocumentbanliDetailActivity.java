/*
 * Displays a document's details for handling: onCreate inflates documentdetail_banli_activity,
 * sets the back and more icons, gives each of three lists its own adapter and measures four
 * LinearLayout sections. The more icon opens an OptionListPop anchored to the right icon from
 * optionItems, and picking the type 1 entry launches DocumentbanliActivity. Everything is set up
 * once in onCreate; afterwards only the icon clicks act.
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

public class MyDocumentbanliDetailActivity extends BaseActivity {
    private DocumentDetailAdapter1 adapter1;
    private DocumentDetailAdapter2 adapter2;
    private DocumentDetailAdapter3 adapter3;
    private EditText edit_text123;
    private ListViewForScrollView listviewfile;
    private ListViewForScrollView listviewprocess;
    private ListViewForScrollView listviewrecord;
    private ScrollView scrollview;
    private LinearLayout linear1;
    private LinearLayout linear2;
    private LinearLayout linear3;
    private LinearLayout linear4;
    private int index1;
    private int index2;
    private int index3;
    /**
     * Measured heights of linear1 to linear4 in pixels; measuring without a limit makes each the
     * section's whole content height, even where it exceeds the screen.
     */
    private int index4;
    /**
     * Popup entries, read by the click listener on each tap, so the popup shows the list from the
     * latest initOptionData call.
     */
    private List<FunctionItem> optionItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.documentdetail_banli_activity);
        setActionBarTitle("详情");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initOptionData();
        setRightIconVisibily(true, R.drawable.more, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                OptionListPop option = new OptionListPop(MyDocumentbanliDetailActivity.this, optionItems);
                option.showAsDropDown(findViewById(R.id.right_icon), new BasePopWindow.PopWindowCallBack() {

                    @Override
                    public void tipCallBack(Object value) {
                        // A FunctionItem is assumed; a popup callback with any other type would
                        // fail with ClassCastException.
                        FunctionItem function = (FunctionItem) value;
                        // Types match initOptionData: 1 for R.string.banli, 2 for
                        // R.string.approvail.
                        if (function.getType() == 1) {
                            //执行办理
                            startActivity(new Intent(MyDocumentbanliDetailActivity.this, DocumentbanliActivity.class));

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
        listviewprocess = (ListViewForScrollView) findViewById(R.id.listview_process);
        listviewrecord = (ListViewForScrollView) findViewById(R.id.listview_record);
        edit_text123 = (EditText) findViewById(R.id.edit_text123);

        // Each adapter is tied to one list, and the numbering differs from the view order: 1 to
        // process, 2 to attachment files, 3 to records.
        adapter1 = new DocumentDetailAdapter1(context);
        listviewprocess.setAdapter(adapter1);
        adapter2 = new DocumentDetailAdapter2(context);
        listviewfile.setAdapter(adapter2);
        adapter3 = new DocumentDetailAdapter3(context);
        listviewrecord.setAdapter(adapter3);

        // 设置滚动视图在ScrollView中焦点
        listviewfile.setFocusable(false);
        // A focusable list can grab focus once its rows load, scrolling the outer ScrollView to
        // it; turning focus off keeps the screen at its top.
        listviewprocess.setFocusable(false);

        // 手动控制测量父控件高度包含子控件高度
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // With mode UNSPECIFIED the size argument is ignored, so each section measures to its
        // wanted height; a section whose children total 480px reports 480 regardless of screen
        // size.
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        linear1.measure(w, h);
        linear2.measure(w, h);
        linear3.measure(w, h);
        linear4.measure(w, h);

        // These are valid only because measure() ran just above; onCreate runs before any layout
        // pass, so getMeasuredHeight would otherwise return 0.
        index1 = linear1.getMeasuredHeight();
        index2 = linear2.getMeasuredHeight();
        index3 = linear3.getMeasuredHeight();
        index4 = linear4.getMeasuredHeight();
    }

    //菜单选项数据
    private void initOptionData() {
        optionItems = new ArrayList<FunctionItem>();
        optionItems.add(new FunctionItem(R.drawable.task_function_01, R.string.banli, 1));
        optionItems.add(new FunctionItem(R.drawable.task_function_01, R.string.approvail, 2));

    }
}
