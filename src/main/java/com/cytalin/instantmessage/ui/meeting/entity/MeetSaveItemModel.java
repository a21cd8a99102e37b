/*
 * Holds the fields of a meeting to create or update and turns them into a JSON object string.
 * Callers set the public fields and then call getJsonString to get the request body.
 */
package com.cytalin.instantmessage.ui.meeting.entity;

import com.google.gson.Gson;

import java.util.Map;
import java.util.TreeMap;

/**
 * 新增/更新会议
 */
public class MeetSaveItemModel {

    public String meetingName;//	会议名称
    public String meetingPrepare;//	会议准备
    public String meetingStartTime;//	开始时间
    public String meetingEndTime;//	结束时间
    public String meetingType;//	会议类型
    public String meetingRoomId;//	会议室Id
    public String meetingTeam;//	所在团队
    public String meetingMembers;//	与会人员
    public String meetingMainMember;//	主持人
    public String meetingRecoder;//	记录人
    public String fileIds;//文件IDS


    /**
     * Keys come out in sorted order because the map is a TreeMap, and Gson's default settings drop
     * any key whose value is null. For example, with only meetingName "A" and meetingType "1" set,
     * the result is {"meetingName":"A","meetingType":"1"}. fileIds is not put in the map. If an
     * exception is thrown, the empty string is returned.
     */
    public String getJsonString(){
        Map<String,String> params = new TreeMap<>();
        params.put("meetingName",this. meetingName);
        params.put("meetingPrepare",this. meetingPrepare);
        params.put("meetingStartTime",this. meetingStartTime);
        params.put("meetingEndTime",this.meetingEndTime);
        params.put("meetingType",this.meetingType);
        params.put("meetingRoomId",this.meetingRoomId);
        params.put("meetingTeam",this.meetingTeam);
        params.put("meetingMembers",this.meetingMembers);
        params.put("meetingMainMember",this.meetingMainMember);
        params.put("meetingRecoder",this.meetingRecoder);
        String json = "";
        try {
            json =  new Gson().toJson(params);
        } catch (Exception e) {
        }
        return json;

    }
}
