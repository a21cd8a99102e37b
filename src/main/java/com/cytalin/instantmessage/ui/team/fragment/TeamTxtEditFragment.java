package com.cytalin.instantmessage.ui.team.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

/**
 * 修改内容界面
 *
 */
public class TeamTxtEditFragment extends BaseFragment {

    private View rootView;

    private EditText edit_txt;
    private String boardTitle;

    /**
     * Instances come from newInstance.
     */
    public TeamTxtEditFragment() {
    }

    public static TeamTxtEditFragment newInstance() {
        return new TeamTxtEditFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once per fragment instance; later calls return the same view, so typed text is
        // kept.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.updateboardinfo, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, looking up edit_txt again and re-registering the action bar
        // handlers.
        initView();
    }

    private void initView() {
        setView(rootView);
        setActionBarTitle("修改团队信息");

        edit_txt = (EditText) rootView.findViewById(R.id.edit_txt);
        setLeftIconVisibily(true, R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        setRightText("保存", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkData()) {
                    intentWithData();
                }
            }
        });
    }

    /**
     * Copies the text into boardTitle for intentWithData; empty input shows a toast and blocks
     * saving.
     */
    private boolean checkData() {
        boolean canFlag = true;
        boardTitle = edit_txt.getText().toString();
        if (StringUtils.isEmpty(boardTitle)) {
            ToastUtil.getInstance(getActivity()).show("请输入工作板名称");
            canFlag = false;
        }

        return canFlag;
    }

    /**
     * Returns the title under the "paramValue" key with RESULT_OK. The back button finishes
     * without a result, so the caller gets RESULT_CANCELED.
     */
    private void intentWithData() {
        Intent it = new Intent();
        it.putExtra("paramValue", boardTitle);
        getActivity().setResult(Activity.RESULT_OK, it);
        getActivity().finish();
    }

}
