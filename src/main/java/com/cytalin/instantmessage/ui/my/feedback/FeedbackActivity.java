/*
 * Feedback screen: inflates its layout, sets the title and a back icon that finishes the activity,
 * fills a grid with a MyPhotoAddAdapter, and makes a text view open FeedbackListActivity.
 */
package com.cytalin.instantmessage.ui.my.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.my.adapter.MyPhotoAddAdapter;
import com.cytalin.instantmessagetest.R;

public class FeedbackActivity extends BaseActivity{
	 private GridView gridview;
	 private MyPhotoAddAdapter adapter;
	 private TextView text_view;
	 /** Called when the activity is first created. */
	    @Override
	    protected void onCreate(Bundle arg0) {
	    	super.onCreate(arg0);
	    	setContentView(R.layout.feedbackactivity);
	    	setActionBarTitle("意见反馈");
	    	setLeftIcon(R.drawable.back,new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
	    	// The grid is looked up only after setContentView, because findViewById searches the
	    	// inflated layout. The adapter is built from the inherited context field.
	    	gridview=(GridView)findViewById(R.id.gridview);
	    	adapter=new MyPhotoAddAdapter(context);
	    	gridview.setAdapter(adapter);
	    	text_view=(TextView)findViewById(R.id.text_view);
	    	text_view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					  Intent intent= new Intent(FeedbackActivity.this,FeedbackListActivity.class);
					  startActivity(intent);
				}
			});
	    }
}
