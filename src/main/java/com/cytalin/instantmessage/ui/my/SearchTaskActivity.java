/*
 * Builds a task search screen: a text field plus four groups of tappable filter chips whose
 * options come from one server request made in onCreate. The reply is kept in searchresponse, and
 * each chip's view id is its index in the matching reply list. A tap uses that index to look the
 * item up and add it to, or remove it from, the selection held in search_list. Both the action bar
 * done button and the keyboard's done action open SearchListTaskActivity with search_list and the
 * current text.
 */
package com.cytalin.instantmessage.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.my.Response.searchResponse;
import com.cytalin.instantmessage.ui.my.entity.SearchList;
import com.cytalin.instantmessage.ui.my.view.MyTextView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.FixGridLayout;
import com.cytalin.unificationmanagement.library.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchTaskActivity extends BaseActivity {
    private LinearLayout linear_1, linear_2, linear_3, linear_4;
    private TextView text_quxiao;
    private EditText tv_board_search;
    private FixGridLayout radiogroup1, radiogroup2, radiogroup3, radiogroup4;
    /**
     * Last valid server reply. The chip listeners index into its lists, so it must be set before
     * any chip exists; onsuccess assigns it before adding chips.
     */
    private searchResponse searchresponse;
    /**
     * The user's selection, sent as the searchlist extra. All four of its lists start null, and a
     * list is created only in onsuccess for a category the reply fills, so empty categories arrive
     * as null on the next screen.
     */
    private searchResponse search_list;
    private int index;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_task_activity);
        // initview must run before getsearchlist, because onsuccess writes into search_list and
        // into the chip containers that initview looks up.
        initview();
        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        setActionBarTitle("任务搜索");
        getsearchlist();
    }


    private void initview() {
        // Created before any reply arrives, so tapping done early still sends a non-null extra,
        // with all lists null.
        search_list = new searchResponse();
        linear_1 = (LinearLayout) findViewById(R.id.linear_1);
        linear_2 = (LinearLayout) findViewById(R.id.linear_2);
        linear_3 = (LinearLayout) findViewById(R.id.linear_3);
        linear_4 = (LinearLayout) findViewById(R.id.linear_4);
        tv_board_search = (EditText) findViewById(R.id.tv_board_search);
        radiogroup1 = (FixGridLayout) findViewById(R.id.radiogroup1);
        radiogroup2 = (FixGridLayout) findViewById(R.id.radiogroup2);
        radiogroup3 = (FixGridLayout) findViewById(R.id.radiogroup3);
        radiogroup4 = (FixGridLayout) findViewById(R.id.radiogroup4);
        text_quxiao = (TextView) findViewById(R.id.text_quxiao);
        // Clearing the text fires the text watcher with an empty value, which hides this clear
        // button again.
        text_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                tv_board_search.setText("");
            }
        });
        // The selection and the current text, which may be empty, are both read when the button is
        // tapped, not when it is set up.
        setRightText("完成", true, new View.OnClickListener() {

            @Override
            public void onClick(final View arg0) {
                startActivity(new Intent(SearchTaskActivity.this, SearchListTaskActivity.class).putExtra("searchlist",
                        search_list).putExtra("key", tv_board_search.getText().toString()));

            }
        });

        tv_board_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // The clear button is shown only while the field holds at least one character.
                if (arg0.length() > 0) {
                    text_quxiao.setVisibility(View.VISIBLE);

                } else {
                    text_quxiao.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
        tv_board_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the Done IME action is handled: the keyboard is hidden, the result screen
                // opens as with the action bar button, and returning true consumes the event. Any
                // other action returns false, so default handling proceeds.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) tv_board_search.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchTaskActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    startActivity(new Intent(SearchTaskActivity.this, SearchListTaskActivity.class).putExtra(
                            "searchlist", search_list).putExtra("key", tv_board_search.getText().toString()));
                    return true;
                }
                return false;
            }
        });
    }

    private void getsearchlist() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        Request<searchResponse> request = new Request<>();
        // Posts the application's parameters to the card filter endpoint; the parsed
        // searchResponse goes to onsuccess.
        request.loadDataPost("/api/card/findUserCardParams.json", searchResponse.class, null, params,
                new Request.OnNetWorkListener<searchResponse>() {

                    @Override
                    public void onSuccess(searchResponse response) {
                        onsuccess(response);


                    }

                    @Override
                    public void onError() {
                        // An error passes null, and the check in onsuccess turns that into a
                        // no-op, leaving every section and search_list as they were.
                        onsuccess(null);

                    }
                });

    }

    private void onsuccess(searchResponse response) {
        if (response != null && response.isVaild()) {
            searchresponse = response;
            // Each of the four blocks follows one pattern. A category with items shows its
            // section, gets a fresh empty selection list and receives one chip per item. A null or
            // empty category hides its section, and its selection list stays null.
            if (response.getOrganList() != null && response.getOrganList().size() > 0) {
                linear_1.setVisibility(View.VISIBLE);
                List<SearchList> list = new ArrayList<>();
                search_list.setOrganList(list);
                for (int i = 0; i < response.getOrganList().size(); i++) {
                    MyTextView paramView = new MyTextView(context);
                    paramView.SetText(response.getOrganList().get(i).getName());
                    // The tag holds the item's id and the view id holds its position; the
                    // listeners use only the position.
                    paramView.setTag(response.getOrganList().get(i).getId());
                    // The view id must equal i. With three organisations, for example, the chips
                    // get ids 0, 1 and 2, and tapping id 1 selects getOrganList().get(1). Ids
                    // repeat across the four groups, which works because each group has its own
                    // listener and its own list.
                    paramView.setId(i);
                    paramView.setOnClickListener(listener1);
                    radiogroup1.addView(paramView);
                }
            } else {
                linear_1.setVisibility(View.GONE);
            }

            if (response.getCardStatusList() != null && response.getCardStatusList().size() > 0) {
                linear_2.setVisibility(View.VISIBLE);
                List<SearchList> list = new ArrayList<>();
                search_list.setCardStatusList(list);
                for (int i = 0; i < response.getCardStatusList().size(); i++) {
                    MyTextView paramView = new MyTextView(context);
                    paramView.SetText(response.getCardStatusList().get(i).getName());
                    paramView.setTag(response.getCardStatusList().get(i).getId());
                    paramView.setId(i);
                    paramView.setOnClickListener(listener2);
                    radiogroup2.addView(paramView);
                }
            } else {
                linear_2.setVisibility(View.GONE);
            }
            if (response.getArchiveList() != null && response.getArchiveList().size() > 0) {
                linear_3.setVisibility(View.VISIBLE);
                List<SearchList> list = new ArrayList<>();
                search_list.setArchiveList(list);
                for (int i = 0; i < response.getArchiveList().size(); i++) {
                    MyTextView paramView = new MyTextView(context);
                    paramView.SetText(response.getArchiveList().get(i).getName());
                    paramView.setTag(response.getArchiveList().get(i).getId());
                    paramView.setId(i);
                    paramView.setOnClickListener(listener3);
                    radiogroup3.addView(paramView);
                }
            } else {
                linear_3.setVisibility(View.GONE);
            }
            if (response.getExpireTypeList() != null && response.getExpireTypeList().size() > 0) {
                linear_4.setVisibility(View.VISIBLE);
                List<SearchList> list = new ArrayList<>();
                search_list.setExpireTypeList(list);
                for (int i = 0; i < response.getExpireTypeList().size(); i++) {
                    MyTextView paramView = new MyTextView(context);
                    paramView.SetText(response.getExpireTypeList().get(i).getName());
                    paramView.setTag(response.getExpireTypeList().get(i).getId());
                    paramView.setId(i);
                    paramView.setOnClickListener(listener4);
                    radiogroup4.addView(paramView);
                }
            } else {
                linear_4.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Toggles one organisation chip: selecting appends the matching reply item, deselecting
     * removes it, and then the done handler is reinstalled. The selection order follows tap order,
     * not reply order.
     */
    private View.OnClickListener listener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!v.isSelected()) {
                search_list.getOrganList().add(searchresponse.getOrganList().get(v.getId()));
                v.setSelected(true);
            } else {
                v.setSelected(false);
                // remove(Object) deletes the first entry equal to the item looked up here; because
                // add used the very same object from searchresponse, the entry added on selection
                // is matched.
                search_list.getOrganList().remove(searchresponse.getOrganList().get(v.getId()));
            }
            LogUtils.paintE(true, "map------" + search_list.toString(), "sdfsdfs");
            search();


        }
    };
    /**
     * Same toggle as listener1, for the card status chips and cardStatusList.
     */
    private View.OnClickListener listener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!v.isSelected()) {
                search_list.getCardStatusList().add(searchresponse.getCardStatusList().get(v.getId()));
                v.setSelected(true);
            } else {
                v.setSelected(false);
                search_list.getCardStatusList().remove(searchresponse.getCardStatusList().get(v.getId()));
            }
            LogUtils.paintE(true, "map------" + search_list.toString(), "sdfsdfs");
            search();

        }
    };
    /**
     * Same toggle, for the archive chips and archiveList.
     */
    private View.OnClickListener listener3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!v.isSelected()) {
                search_list.getArchiveList().add(searchresponse.getArchiveList().get(v.getId()));
                v.setSelected(true);
            } else {
                v.setSelected(false);
                search_list.getArchiveList().remove(searchresponse.getArchiveList().get(v.getId()));
            }
            LogUtils.paintE(true, "map------" + search_list.toString(), "sdfsdfs");
            search();

        }
    };
    /**
     * Same toggle, for the expire type chips and expireTypeList.
     */
    private View.OnClickListener listener4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!v.isSelected()) {
                search_list.getExpireTypeList().add(searchresponse.getExpireTypeList().get(v.getId()));
                v.setSelected(true);
            } else {
                v.setSelected(false);
                search_list.getExpireTypeList().remove(searchresponse.getExpireTypeList().get(v.getId()));
            }
            LogUtils.paintE(true, "map------" + search_list.toString(), "sdfsdfs");
            search();

        }
    };

    /**
     * Installs the same done handler as initview. Because that handler reads search_list and the
     * text only when tapped, the button behaves the same after each call.
     */
    private void search() {
        setRightText("完成", true, new View.OnClickListener() {

            @Override
            public void onClick(final View arg0) {
                startActivity(new Intent(SearchTaskActivity.this, SearchListTaskActivity.class).putExtra("searchlist",
                        search_list).putExtra("key", tv_board_search.getText().toString()));

            }
        });
    }

}
