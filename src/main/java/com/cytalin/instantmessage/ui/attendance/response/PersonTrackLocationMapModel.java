/*
 * Holds a signinCount string and a list of SigninList entries. signinCount has no initializer
 * here, so it is null until set, unlike the empty-string default in PersonSignHistoryModel.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

public class PersonTrackLocationMapModel extends BaseResponse{

    public String signinCount;//查询时间段签到-查询日期的记录数,
    public List<SigninList> signinList;

    public class SigninList{
        public String signinDate;
        public String keyId;
        public String locationLon;
        public String objectName;
        public String memberId;
        public String signinTime;
        public String locationLat;
        public String locationAddr;
        public String remarks;
        public String objectId;
        public String memberPhoto;//签到人头像
        public String signinCount;//查询日期-查询时间段签到记录数
        public String memberName;//签到人姓名
        public String locationName;//位置信息
        /**
         * Private, so only code inside this top-level class can reach it directly.
         */
        private List<TrackByTeamModel.SigninPhotoList> signinPhotoList;
    }
}
