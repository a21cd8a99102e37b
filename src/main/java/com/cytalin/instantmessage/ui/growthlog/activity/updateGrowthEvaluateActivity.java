/*
 * Displays one saved evaluation read-only, showing its score, creation time, evaluation date and
 * content, all taken from the "list" extra. Tapping the edit area opens GrowthEvaluateActivity
 * with the same object, which puts that screen in edit mode. This screen then finishes, so the
 * user returns to the log after editing.
 */
package com.cytalin.instantmessage.ui.growthlog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.growthlog.entity.EvaluateList;
import com.cytalin.instantmessagetest.R;

public class updateGrowthEvaluateActivity extends BaseActivity {

	private TextView tv_evaluate;
	private RatingBar rb_evaluate;
	private TextView text_time;
	private TextView text_date;
	private EvaluateList EvaluateList;
	private TextView text_content;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.updategrowthevaluationactivity);
		setImmergeState();
		// Read before initView, which fills every view from it, so this screen needs the extra to
		// be present.
		EvaluateList = (EvaluateList) getIntent().getSerializableExtra("list");
		initView();
		setListener();
	}

	private void initView() {
		tv_evaluate = (TextView) findViewById(R.id.tv_evaluate);
		rb_evaluate = (RatingBar) findViewById(R.id.rb_evaluate);
		text_time = (TextView) findViewById(R.id.text_time);
		text_date = (TextView) findViewById(R.id.text_date);
		text_content = (TextView) findViewById(R.id.text_content);
		// The score is shown as given with "分" appended, for example "4分", and the star bar is set
		// to the same value.
		tv_evaluate.setText(EvaluateList.getScore() + "分");
		rb_evaluate.setRating(Float.valueOf(EvaluateList.getScore()));
		text_time.setText(EvaluateList.getCreateTime());
		text_date.setText(EvaluateList.getEvaluateDate());
		text_content.setText(EvaluateList.getEvaluateContent());
	}

	private void setListener() {

		setActionBarTitle("个人评价");

		setLeftIcon(R.drawable.back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});
		findViewById(R.id.linear_edit_evaluate).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(
								updateGrowthEvaluateActivity.this,
								GrowthEvaluateActivity.class).putExtra("list",
								EvaluateList));
						finish();
					}
				});
	}

}
