/*
 * Lists the files attached to a follow-up, showing each UploadFile's name, a size-and-time line
 * and a delete control. Tapping delete calls the base delete for that row's position, and no
 * listener is told about it.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class CrmCusGenjinFileAdapter extends
		MyBaseAdapter<UploadFile> {

	public CrmCusGenjinFileAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(final int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.crmcusgenjin_list_item, parent,false);
		}
		UploadFile file = getItem(position);
		TextView text_sname = ViewHolder.get(convertView, R.id.text_sname);
		TextView text_name = ViewHolder.get(convertView, R.id.text_name);
		ImageView imageView = ViewHolder.get(convertView, R.id.image_view);
		TextView text_del = ViewHolder.get(convertView, R.id.text_del);
		text_name.setText(file.getFileName());
		// Files with a non-empty fileId show size and time joined by a comma, so "20KB" and
		// "09:15" become "20KB,09:15"; files without an id show the time only.
		if (!StringUtils.isEmpty(file.getFileId())){
            text_sname.setText(file.getFileSize()+","+file.getFileTime());
        }else {
            text_sname.setText(file.getFileTime());
        }

		// The listener is set again on each bind, so a recycled row deletes the position it
		// currently shows.
		text_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delete(position);
			}
		});
		return convertView;
	}
}
