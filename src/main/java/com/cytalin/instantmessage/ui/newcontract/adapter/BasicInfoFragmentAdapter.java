/*
 * Binds a list of BasicInfoModel entries to rows that show a name beside a description. The caller
 * supplies the list through setDatas, and getView reuses recycled rows through the MyViewHodler
 * tag, so each row's child views are looked up only once, when the row is first inflated.
 */
package com.cytalin.instantmessage.ui.newcontract.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.newcontract.model.BasicInfoModel;
import com.cytalin.instantmessage.ui.newcontract.view.LineTextView;
import com.cytalin.instantmessagetest.R;

import java.util.List;

public class BasicInfoFragmentAdapter extends BaseAdapter {
    private Context context;
    private List<BasicInfoModel> basicInfoModels;

    public BasicInfoFragmentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list, as before setDatas is called, gives zero rows, so getView is never asked to
        // read from it.
        return basicInfoModels == null ? 0 : basicInfoModels.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHodler myViewHodler = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_fragment_basic_info, null);
            myViewHodler = new MyViewHodler();
            myViewHodler.name = (LineTextView) convertView.findViewById(R.id.name);
            myViewHodler.discrption = (TextView) convertView.findViewById(R.id.discrption);
            convertView.setTag(myViewHodler);
        } else {
            myViewHodler = (MyViewHodler) convertView.getTag();
        }
        // Example: a model named Phone with description 123 shows Phone in the name view and ":
        // 123" in the description view.
        BasicInfoModel basicInfoModel = basicInfoModels.get(position);
        myViewHodler.name.setText(basicInfoModel.getName());
        myViewHodler.name.setTestSize(16);
        myViewHodler.discrption.setText(": " + basicInfoModel.getDiscrpiton());
        return convertView;
    }

    /**
     * Keeps the caller's list reference without calling notifyDataSetChanged, so a list already on
     * screen changes only after the caller notifies.
     */
    public void setDatas(List<BasicInfoModel> basicInfoModels) {
        this.basicInfoModels = basicInfoModels;
    }

    public class MyViewHodler {
        LineTextView name;
        TextView discrption;

    }
}
