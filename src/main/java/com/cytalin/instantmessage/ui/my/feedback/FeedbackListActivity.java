/*
 * Feedback list screen: sets the layout, the title and a back icon that finishes it, then binds a
 * ListView to a FeedbackListAdapter built from the inherited context.
 */
package com.cytalin.instantmessage.ui.my.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.my.adapter.FeedbackListAdapter;
import com.cytalin.instantmessagetest.R;

public class FeedbackListActivity extends BaseActivity {
	private ListView listview;
	private FeedbackListAdapter adapter;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.feedbacklist_activity);
		setActionBarTitle("问题列表");
		setLeftIcon(R.drawable.back,new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Looked up after setContentView, which supplies the view with this id.
		listview=(ListView)findViewById(R.id.listview);
		adapter = new FeedbackListAdapter(context);
		listview.setAdapter(adapter);
	}
}
