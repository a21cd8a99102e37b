/*
 * Response body for the meeting type list, where each entry pairs a label string with a value
 * string.
 */
package com.cytalin.instantmessage.ui.meeting.entity;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

/**
 * 获取会议类型列表
 */
public class MeetTypeListModel extends BaseResponse{


    public List<MeetingTypeList> meetingTypeList;

    public class MeetingTypeList{
        public String label;
        public String value;
    }


}
