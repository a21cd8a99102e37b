package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ApprovalJiabanRuleResponse extends BaseResponse{
        /**
         * Starts as an empty list, so it is never null unless a caller sets null.
         */
        public List<JiaBanRuleList> list=new ArrayList<JiaBanRuleList>();

        /**
         * Non-static inner class, so each instance needs an enclosing ApprovalJiabanRuleResponse.
         */
        public class JiaBanRuleList{
                public boolean setlect=false;
                public String workdayType="";//工作日计薪类型 1 按照加班规则计薪 2 按照实际加班时长计薪
                public String holidayFlagName="";//节假日加班  0 否  1  是
                public String holidayType="";//节假日加班计薪 1 按照加班规则计薪 2 转换为调休假
                public String holidayTypeName="";//节假日加班计薪 1 按照加班规则计薪 2 转换为调休假
                public String keyId="";//加班规则keyid
                public String ruleName="";//审批类型
                /**
                 * Flag and type codes are strings such as "0" and "1", so compare them with
                 * equals.
                 */
                public String workdayFlag="";//工作日加班  0 否  1  是
                public String workdayTypeName="";//工作日计薪类型 1 按照加班规则计薪 2 按照实际加班时长计薪
                public String holidayFlag="";//节假日加班  0 否  1  是
                public String workdayFlagName="";//工作日加班  0 否  1  是
        }
}
