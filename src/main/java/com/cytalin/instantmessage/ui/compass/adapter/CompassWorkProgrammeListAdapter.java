/*
 * Binds GuideEntity items to a simple list through MyBaseAdapter's convertToView hook. Each row
 * shows the guide title and a range built from the begin and end strings.
 */
package com.cytalin.instantmessage.ui.compass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.compass.entity.GuideEntity;
import com.cytalin.instantmessagetest.R;

/**
 * 工作计划Adapter
 *
 */
public class CompassWorkProgrammeListAdapter extends MyBaseAdapter<GuideEntity> {

    public CompassWorkProgrammeListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // Holder pattern: the two text views are found once per inflated row and reused through
        // the view's tag.
        GuideItemViewHolder guideItemViewHolder = null;
        if (convertView == null) {
            guideItemViewHolder = new GuideItemViewHolder();
            convertView = mInflater.inflate(R.layout.compass_workprogramme_item, null);
            guideItemViewHolder.tv_compass_workprogramme_name = (TextView) convertView.findViewById(R.id.tv_compass_workprogramme_name);
            guideItemViewHolder.tv_compass_workprogramme_starttime = (TextView) convertView.findViewById(R.id.tv_compass_workprogramme_starttime);
            convertView.setTag(guideItemViewHolder);
        } else {
            guideItemViewHolder = (GuideItemViewHolder) convertView.getTag();
        }
        GuideEntity guideEntity = getItem(position);
        guideItemViewHolder.tv_compass_workprogramme_name.setText(guideEntity.getGuideTitle());
        // Begin and end are joined as they are, with 至 between them and no date formatting. Under
        // Java string concatenation, a null value shows as the text "null".
        guideItemViewHolder.tv_compass_workprogramme_starttime.setText(guideEntity.getGuideBegin() + "至" + guideEntity.getGuideEnd());
        return convertView;
    }

    private static final class GuideItemViewHolder {
        TextView tv_compass_workprogramme_name;
        TextView tv_compass_workprogramme_starttime;

    }

}
