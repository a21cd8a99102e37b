/*
 * Response body for checking how a meeting room is used, carrying a list of meetings with their
 * names, times, room, type and people.
 */
package com.cytalin.instantmessage.ui.meeting.entity;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

/**
 * 判断会议室使用情况的接口
 */
public class MeetUsedStausModel extends BaseResponse{

    public List<MeetingManageList> meetingManageList;

    /**
     * Every field is a plain string, including the duration in meetingTime, so any time arithmetic
     * or number parsing is left to the caller.
     */
    public class MeetingManageList{

        public String id; //	会议ID
        public String meetingName; //	会议名称
        public String meetingStartTime; //	会议开始时间
        public String meetingEndTime; //	会议结束时间
        public String meetingRoomName; //	会议室名称
        public String meetingType; //	会议类型
        public String meetingTypeName; //	会议类型名称
        public String meetingTime; //	会议时长
        public String meetingJoins; //	参会人员
        public String meetingTeam; //	所在团队
        public String meetingPrepare; //	会议准备
        public String meetingMainMember; //	主持人
        public String meetingMainMemberName; //	主持人姓名
        public String meetingRecoderName; //	记录人姓名
    }
}
