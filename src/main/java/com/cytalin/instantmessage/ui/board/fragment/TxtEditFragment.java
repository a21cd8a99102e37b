/*
 * Lets the user edit one text value, prefilled from the "paramValue" argument, and returns it to
 * the calling activity as the "paramValue" extra with RESULT_OK on save. Back finishes the
 * activity without setting a result, and save does nothing while the text is empty.
 */
package com.cytalin.instantmessage.ui.board.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

public class TxtEditFragment extends BaseFragment {
	private View rootView;
	private EditText edit_txt;
	private String boardTitle;

	public TxtEditFragment() {
		super();
	}

	/**
	 * Creates a new instance of this fragment.
	 */
	public static TxtEditFragment newInstance() {
		return new TxtEditFragment();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The inflated view is kept and returned again on later calls.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.updateboardinfo, container,
					false);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initView runs every time the view is created, so the text is reset from the arguments
		// each time.
		initView();
	}

	private void initView() {
		setView(rootView);
		setActionBarTitle(getActivity().getResources().getString(
				R.string.edit_board_info));
		edit_txt = (EditText) rootView.findViewById(R.id.edit_txt);
		Bundle bundle = getArguments();
		if (bundle != null) {
			String strValue = bundle.getString("paramValue");
			edit_txt.setText(strValue);
		}
		setLeftIconVisibily(true, R.drawable.back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		setRightText(
				getActivity().getResources().getString(R.string.save),
				true,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if(checkData()){
							intentWithData();
						}
						
					}
				}
						);
	}
	
	private boolean checkData(){
		boolean isPass = false;
		// Also stores the current text in boardTitle. intentWithData sends that stored value, so
		// checkData must run before it.
		boardTitle = edit_txt.getText().toString();
		if(!StringUtils.isEmpty(boardTitle)){
			isPass = true;
		}
		return isPass;
	}
	
	private void intentWithData(){
		Intent it= new Intent();
		it.putExtra("paramValue", boardTitle);
		getActivity().setResult(Activity.RESULT_OK, it);
		getActivity().finish();
	}
}
