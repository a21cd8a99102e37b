/*
 * Builds three fixed lists of CrmMainBlockModel entries for the CRM home screen, each entry
 * pairing a drawable, a Chinese label and a group tag. All entries in a list share one tag: "1"
 * for sales management, "2" for sales follow-up and "3" for quick actions. Each call builds a new
 * ArrayList, so a caller can change its copy without affecting later calls.
 */
package com.cytalin.instantmessage.ui.crm.home;

import com.cytalin.instantmessage.ui.crm.model.CrmMainBlockModel;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;
import java.util.List;

public class CrmConstants {
    /*销售管理*/
    public static List<CrmMainBlockModel> getXsglLists() {
        // The list is declared raw, so adding to it is unchecked and returning it as
        // List<CrmMainBlockModel> relies on every element added below being a CrmMainBlockModel.
        List peopleModel;
        peopleModel = new ArrayList<CrmMainBlockModel>();
        peopleModel.clear();
        // Entries are added in display order, and every entry in this list carries group tag "1".
        peopleModel.add(new CrmMainBlockModel(R.drawable.crm_kh, "客户", "1"));
        peopleModel.add(new CrmMainBlockModel(R.drawable.crm_lxr, "联系人", "1"));
        peopleModel.add(new CrmMainBlockModel(R.drawable.crm_xs, "线索", "1"));
        peopleModel.add(new CrmMainBlockModel(R.drawable.crm_sj, "商机", "1"));
        peopleModel.add(new CrmMainBlockModel(R.drawable.crm_khc, "客户池", "1"));
        peopleModel.add(new CrmMainBlockModel(R.drawable.crm_xsc, "线索池", "1"));
        peopleModel.add(new CrmMainBlockModel(R.drawable.crm_gjjl, "跟进记录", "1"));
        peopleModel.add(new CrmMainBlockModel(R.drawable.crm_rwgl, "任务管理", "1"));
        peopleModel.add(new CrmMainBlockModel(R.drawable.crm_fjkh, "附近客户", "1"));
        peopleModel.add(new CrmMainBlockModel(R.drawable.crm_lxbf, "路线拜访", "1"));
        peopleModel.add(new CrmMainBlockModel(R.drawable.crm_tjbb, "统计报表", "1"));
        return peopleModel;
    }

    /*销售跟进*/
    public static List<CrmMainBlockModel> getXsgjLists() {
        List peopleModel2;
        peopleModel2 = new ArrayList<CrmMainBlockModel>();
        peopleModel2.clear();
        // Every follow-up entry carries group tag "2", which keeps it apart from the management
        // and quick-action groups.
        peopleModel2.add(new CrmMainBlockModel(R.drawable.crm_ht, "合同", "2"));
        peopleModel2.add(new CrmMainBlockModel(R.drawable.crm_sale, "销售", "2"));
        peopleModel2.add(new CrmMainBlockModel(R.drawable.crm_dd, "订单", "2"));
        peopleModel2.add(new CrmMainBlockModel(R.drawable.crm_cg, "采购", "2"));
        peopleModel2.add(new CrmMainBlockModel(R.drawable.crm_sh, "售后", "2"));
        return peopleModel2;
    }

    /*销售快捷应用*/
    public static List<CrmMainBlockModel> getXjyyLists() {
        List peopleModel3;
        peopleModel3 = new ArrayList<CrmMainBlockModel>();
        peopleModel3.clear();
        // Every quick-action entry carries group tag "3".
        peopleModel3.add(new CrmMainBlockModel(R.drawable.crm_xjkh, "新建客户", "3"));
        peopleModel3.add(new CrmMainBlockModel(R.drawable.crm_xj_mingpian, "名片扫描", "3"));
        peopleModel3.add(new CrmMainBlockModel(R.drawable.crm_cjrw, "创建任务", "3"));
        peopleModel3.add(new CrmMainBlockModel(R.drawable.crm_xzgj, "新增跟进", "3"));
        peopleModel3.add(new CrmMainBlockModel(R.drawable.crm_setting, "系统设置", "3"));
        return peopleModel3;
    }
}
