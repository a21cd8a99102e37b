/*
 * Turns a list of CrmBottomModel slots into cells for a bottom grid. Each slot is either an empty
 * placeholder (isNullDate) or a filled entry with a name and normal and pressed icons. getView
 * reuses a holder kept in the view tag, then sets which layout shows, the selected colours and
 * whether the cell is visible from the model's flags. removeItem, both reorderItems and setAllShow
 * edit the list from getList in place, then call notifyDataSetChanged so the grid redraws. A
 * dropped entry goes into a placeholder with show set to false, and it stays hidden until
 * setAllShow runs.
 */
package com.cytalin.instantmessage.ui.crm.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.home.model.CrmBottomModel;
import com.cytalin.instantmessage.ui.crm.home.model.LongDragModel;
import com.cytalin.instantmessage.ui.crm.model.CustomerEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.List;

public class CrmBottomGridViewAdapter extends MyBaseAdapter<CrmBottomModel> {
    public CrmBottomGridViewAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {


        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is built only when a view is first inflated and is stored as the tag, so
        // recycled views skip the findViewById lookups.
        MyViewHodler hodler = null;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.adapter_crm_bottom, parent,
                    false);
            hodler = new MyViewHodler();
            hodler.homeLL = (LinearLayout) convertView.findViewById(R.id.homeLL);
            hodler.homeImg = (ImageView) convertView.findViewById(R.id.homeImg);
            hodler.homeText = (TextView) convertView.findViewById(R.id.homeText);
            hodler.noneff = (FrameLayout) convertView.findViewById(R.id.noneff);
            convertView.setTag(hodler);
        } else {
            hodler = (MyViewHodler) convertView.getTag();
        }

        CrmBottomModel bottomModel = getItem(position);

        // Placeholder slots show the noneff frame and hide the content layout. Their text is not
        // set, so a recycled view keeps its old text behind the hidden layout.
        if (bottomModel.isNullDate) {
            hodler.noneff.setVisibility(View.VISIBLE);
            hodler.homeLL.setVisibility(View.GONE);
        } else {
            hodler.noneff.setVisibility(View.GONE);
            hodler.homeLL.setVisibility(View.VISIBLE);
            hodler.homeText.setText(bottomModel.name);
        }


        // A zero image id skips setBackgroundResource, so the ImageView keeps whatever background
        // it already had, possibly one from another position when the view was recycled.
        if (bottomModel.isSelect) {
            if (bottomModel.getPressedImg() != 0) {
                hodler.homeImg.setBackgroundResource(bottomModel.getPressedImg());
            }
            hodler.homeText.setTextColor(mContext.getResources().getColor(R.color.titlecolor));
        } else {
            if (bottomModel.getNormalImg() != 0) {
                hodler.homeImg.setBackgroundResource(bottomModel.getNormalImg());
            }
            hodler.homeText.setTextColor(mContext.getResources().getColor(R.color.common_text_black));
        }

        // INVISIBLE rather than GONE keeps the cell's space in the grid, so the other slots do not
        // move while one is hidden.
        if (bottomModel.show) {
            convertView.setVisibility(View.VISIBLE);
        } else {
            convertView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    public class MyViewHodler {
        ImageView homeImg;
        TextView homeText;
        LinearLayout homeLL;
        FrameLayout noneff;
    }


    /**
     * This notifies even when the list is null, in which case no flags change.
     */
    public void setAllShow() {
        List<CrmBottomModel> models = getList();
        if (null != models) {
            for (int x = 0; x < models.size(); x++) {
                models.get(x).show = true;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the slot at mDragPosition, then checks whether every remaining model is a
     * placeholder. If they all are, or the list is empty or null, it returns true and neither
     * refills nor notifies. Otherwise it puts a new placeholder back at the same index, keeping
     * the slot count, and returns false. Example: [A, empty, B] with index 0 becomes [empty, B]; B
     * is filled, so the list becomes [empty, empty, B] and the method returns false. For [A,
     * empty], removing index 0 leaves [empty] and the method returns true.
     */
    public boolean removeItem(int mDragPosition) {
        boolean isDelete = false;
        List<CrmBottomModel> models = getList();
        if (null != models) {
            models.remove(mDragPosition);
            boolean flag = true;
            for (int x = 0; x < models.size(); x++) {
                if (!models.get(x).isNullDate) {
                    flag = false;
                }
            }
            if (flag) {
                isDelete = true;
            } else {
                models.add(mDragPosition, new CrmBottomModel(true));
                notifyDataSetChanged();
            }
        } else {
            isDelete = true;
        }

        return isDelete;
    }

    /**
     * Swaps the two entries instead of shifting the ones between them. Both indices must be in
     * range and the list must not be null.
     */
    public void reorderItems(int oldPosition, int newPosition) {
        List<CrmBottomModel> models = getList();
        CrmBottomModel temp = models.get(oldPosition);
        models.set(oldPosition, models.get(newPosition));
        models.set(newPosition, temp);
        notifyDataSetChanged();
    }


    /**
     * Puts a dragged entry into a free placeholder and returns that slot's index, or -1. It
     * returns -1 when an entry with the same name already exists, when no placeholder is left
     * (after showing a toast), or when the list is null. immediatePosition must be within
     * 0..size-1, because both scans start by reading it.
     */
    public int reorderItems(int immediatePosition, LongDragModel beans) {
        int removePosition = -1;
        List<CrmBottomModel> models = getList();
        if (null != models) {
            for (int k = 0; k < models.size(); k++) {
                // Duplicates are found by name alone, and beans.name must be non-null for equals.
                if (beans.name.equals(models.get(k).name)) {
                    return -1;
                }
            }

            // The scan prefers the nearest placeholder at or before the drop point, and only then
            // looks after it. Example: in [A, empty, B, empty] with immediatePosition 2, the
            // backward scan stops at 1.
            for (int x = immediatePosition; x >= 0; x--) {
                if (models.get(x).isNullDate) {
                    removePosition = x;
                    break;
                }
            }
            if (removePosition == -1) {
                for (int x = immediatePosition; x < models.size(); x++) {
                    if (models.get(x).isNullDate) {
                        removePosition = x;
                        break;
                    }
                }
            }

            if (removePosition == -1) {
                ToastUtil.showToast(mContext, "底部已经没有位置了");
                return removePosition;
            } else {
                // The placeholder object itself is reused and filled from beans. show=false hides
                // the new cell until setAllShow is called.
                CrmBottomModel tempModel = models.get(removePosition);
                tempModel.isNullDate = false;
                tempModel.show = false;
                tempModel.setName(beans.getName());
                tempModel.setCls(beans.getCls());
                tempModel.setNormalImg(beans.getNormalImg());
                tempModel.setPressedImg(beans.getPressedImg());
                notifyDataSetChanged();
                return removePosition;
            }
        }
        return removePosition;
    }

    public void setDataExchangeListener(DataExchangeListener dataExchangeListener) {
        this.dataExchangeListener = dataExchangeListener;
    }

    public interface DataExchangeListener {
        public void exchange(int removePosition, CustomerEntity model);
    }

    DataExchangeListener dataExchangeListener;


}
