/*
 * Response carrying province, city and district lists. City entries carry a provinceId and
 * district entries a cityId: these are the fields by which a lower level can be matched to the
 * level above it.
 */
package com.cytalin.instantmessage.ui.crm.model;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

public class CrmAddressModel extends BaseResponse {

    public List<ListDistrict> listDistrict;
    public List<ListCity> listCity;
    public List<ListProvince> listProvince;

    public static class ListDistrict {
        public String cityId;
        public String districtId;
        public String districtName;
    }

    public static class ListCity {
        public String cityId;
        public String cityName;
        public String provinceId;
    }

    public static class ListProvince {
        public String provinceId;
        public String provinceName;
    }
}
