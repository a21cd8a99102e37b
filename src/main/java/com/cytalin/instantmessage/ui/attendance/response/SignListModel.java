/*
 * Holds an int signinCount, a systemTime string and a list of OutsideInfoList entries whose photos
 * are OutsideAttachment items rather than TrackByTeamModel.SigninPhotoList.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.attendance.entity.OutsideAttachment;

import java.util.List;

public class SignListModel extends BaseResponse {

    /**
     * As an int, signinCount defaults to 0 when never set, while each entry's own signinCount is a
     * String that defaults to null.
     */
    public int signinCount;
    public String systemTime;
    public List<OutsideInfoList> signinList;

    public class OutsideInfoList {


        public String locationLon;
        public String objectName;
        public String memberId;
        public String locationName;
        public String signinTime;
        public String locationAddr;
        public String remarks;
        public String objectId;
        public String locationLat;
        public String memberPhoto;//签到人头像
        public String signinCount;//查询日期-查询时间段签到记录数
        public String memberName;//签到人姓名
        public String signinDate;//签到日期
        public List<OutsideAttachment> signinPhotoList;

    }

}
