/*
 * Holds a total signinCount string, which starts empty rather than null, and a list of SigninList
 * entries with location, member and photo fields.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

public class PersonSignHistoryModel extends BaseResponse {

    public String signinCount = "";

    public List<SigninList> signinList;

    public class SigninList {
        public String signinDate;
        public String keyId;
        public String locationLon;
        public String objectName;
        public String memberId;
        public String locationName;
        public String signinTime;
        public String locationLat;
        public String locationAddr;
        public String remarks;
        public String objectId;
        public String memberPhoto;
        public String signinCount;
        public String memberName;
        /**
         * This is the only field here that TrackByTeamModel.SigninList lacks; as a boolean it
         * starts false in each new entry.
         */
        public boolean showDateText;
        public List<TrackByTeamModel.SigninPhotoList> signinPhotoList;
    }

}
