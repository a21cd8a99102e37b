/*
 * Response for the brief-report detail: four chart counts (customers, clues, business,
 * follow-ups), a totals row with its label, and per-person table rows carrying the same four
 * counts.
 */
package com.cytalin.instantmessage.ui.crm.home.model;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

public class CrmJianBaoDetailModel extends BaseResponse {

    public int pillarCustomerCount;

    public int pillarClueCount;

    public int pillarBusinessCount;

    public int pillarFollowUpCount;

    public TotalMap totalMap;

    public List<TableData> tableData;

    public class TotalMap {
        public String totalName;

        public int totalCustomerCount;

        public int totalClueCount;

        public int totalBusinessCount;

        public int totalFollowUpCount;
    }

    /**
     * One row per person; the four counts match the order of the pillar and total fields.
     */
    public class TableData {
        public String realName;

        public int tableCustomerNum;

        public int tableClueNum;

        public int tableBusiNum;

        public int tableFollowNum;
    }
}
