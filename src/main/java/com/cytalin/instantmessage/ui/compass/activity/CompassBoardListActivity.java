/*
 * Shows the server's list of work boards and returns the one the user taps to the calling screen.
 * onCreate reads the currently chosen board from the "selctedBoard" extra and hands it to the
 * adapter so it can be marked. It then wires the listeners and posts the board-list request. The
 * response fills the adapter, and a tap sends the tapped board back under the same extra key.
 */
package com.cytalin.instantmessage.ui.compass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.card.entity.MoveListSelectBoardEntity;
import com.cytalin.instantmessage.ui.card.response.MoveListSelectBoardResponse;
import com.cytalin.instantmessage.ui.compass.adapter.CompassBoardListAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CompassBoardListActivity extends BaseActivity{
	/**
	 * Board sent in by the caller, or null if the caller passed none; the adapter uses it to mark
	 * the current selection.
	 */
	private MoveListSelectBoardEntity seletedBoard;//点击传过来的对象 要选中状态

	private ListView listview;
	private CompassBoardListAdapter compassBoardListAdapter;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.compass_boardlist_activity);
		setImmergeState();
		
		// Read before initview runs, because initview passes this value to the adapter.
		seletedBoard=(MoveListSelectBoardEntity)this.getIntent().getSerializableExtra("selctedBoard");
		initview();
		setListener();
		getboardlist();
	}

	private void setListener() {
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped board; this local variable shadows the field of the same name.
				MoveListSelectBoardEntity seletedBoard= (MoveListSelectBoardEntity) parent.getAdapter().getItem(position);
				
				Intent it=new Intent();
				// Uses the same "selctedBoard" key the caller used for input, so one key serves
				// both directions.
				it.putExtra("selctedBoard", seletedBoard);
				CompassBoardListActivity.this.setResult(RESULT_OK,it);
				CompassBoardListActivity.this.finish();
			}
		});
	}
	
	private void initview() {
		setActionBarTitle("选择工作板");
		listview=(ListView) findViewById(R.id.listview);
		compassBoardListAdapter=new CompassBoardListAdapter(this);
		listview.setAdapter(compassBoardListAdapter);
		compassBoardListAdapter.setDictEntity(seletedBoard);
	}
	
	private void getboardlist() {
		Map<String, String> params=InstantMessageApplication.instance.getParams_2();
		new Request<MoveListSelectBoardResponse>().loadDataPost("/api/board/getListBoardList.json", MoveListSelectBoardResponse.class, null, params, new Request.OnNetWorkListener<MoveListSelectBoardResponse>() {

			@Override
			public void onSuccess(
					MoveListSelectBoardResponse object) {
				boardlistSuccess(object);
			}
			
			@Override
			public void onError() {
				// A network error is passed on as null, so boardlistSuccess shows the
				// connection-failure toast.
				boardlistSuccess(null);
			}
		});
	}
	
	/**
	 * A null response shows the failure toast. A non-null but invalid response leaves the list
	 * untouched and shows nothing. A valid response puts the getMyList boards first, then the
	 * getPardList boards, and clears the adapter before adding so a reload does not duplicate
	 * rows.
	 */
	private void boardlistSuccess(MoveListSelectBoardResponse object) {
		if (object!=null) {
			if (object.isVaild()) {
				List<MoveListSelectBoardEntity> list=new ArrayList<>();
				list.addAll(object.getMyList());
				list.addAll(object.getPardList());
				compassBoardListAdapter.clear();
				compassBoardListAdapter.addData(list);
			}
		}else {
			ToastUtil.getInstance(this).show("网络连接失败");
		}
	}
}
