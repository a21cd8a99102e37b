/*
 * Lists company name search results, showing each result's customerName. Rows are built in the
 * overridden getView with a holder kept in the row's tag, rather than through convertToView.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.CrmDanweiCheckNameModel;
import com.cytalin.instantmessagetest.R;

/**
 * 单位名称搜索adapter
 */
public class CrmDanweiSearchAdapter extends MyBaseAdapter<CrmDanweiCheckNameModel.DanWeiCheckName> {

    public CrmDanweiSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {
        MyViewHodler hodler;
        if (contentView == null) {
            // For a new row both child views are looked up once and stored in the holder, so
            // reused rows skip findViewById.
            contentView = View.inflate(mContext,
                    R.layout.adapter_crm_danwei_search, null);

            hodler = new MyViewHodler();
            hodler.customer_name = (TextView)contentView.findViewById(R.id.customer_name);
            hodler.tv_contact_tel = (TextView)contentView.findViewById(R.id.tv_contact_tel);

            contentView.setTag(hodler);
        } else {
            // A reused row gets back the holder that was tagged onto it when it was first
            // inflated.
            hodler = (MyViewHodler) contentView.getTag();
        }
        CrmDanweiCheckNameModel.DanWeiCheckName danWeiCheckName = getItem(i);

        hodler.customer_name.setText(danWeiCheckName.customerName);

        return contentView;
    }

    /**
     * Holds the row's two text views, created once per inflated row.
     */
    public class MyViewHodler
    {
        TextView customer_name;  //客户名称
        TextView tv_contact_tel; //联系电话
    }
}
