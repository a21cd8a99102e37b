/*
 * Lists videos from external storage, newest added first, and returns the tapped one's file path
 * and duration. The three parallel lists are filled in a single cursor pass, so index i in the
 * grid, in paths and in durations always names the same video.
 */
package com.cytalin.easemob.chatuidemo.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择本机视频，返回其路径(path)和时长(dur，毫秒)
 */
public class ImageGridActivity extends BaseActivity {

	private final List<String> paths = new ArrayList<String>();
	private final List<Integer> durations = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_grid_fragment);
		setImmergeState();
		setActionBarTitle("选择视频");
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		List<String> names = new ArrayList<String>();
		// The projection order fixes the column indexes read below: 0 is the path, 1 the display
		// name and 2 the duration.
		Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
						MediaStore.Video.Media.DURATION }, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
		// A null cursor leaves the grid empty instead of failing.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				paths.add(cursor.getString(0));
				names.add(cursor.getString(1));
				durations.add(cursor.getInt(2));
			}
			// Closed right after the pass, since all values have already been copied into the
			// lists.
			cursor.close();
		}
		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the tapped index is returned, and finishing straight away hands it back to
				// the caller.
				setResult(RESULT_OK, new Intent().putExtra("path", paths.get(position)).putExtra("dur", durations.get(position)));
				finish();
			}
		});
	}
}
