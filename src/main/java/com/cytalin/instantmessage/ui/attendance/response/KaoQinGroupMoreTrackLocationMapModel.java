/*
 * Carries one sign-in record as signinInfo rather than a list. Its inner SigninList keeps
 * location, member and object fields as strings, plus photo entries typed from TrackByTeamModel.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

public class KaoQinGroupMoreTrackLocationMapModel extends BaseResponse{

    public SigninList signinInfo;

    public class SigninList{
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
         * Unlike the same field in KaoQinGroupTrackLocationMapModel, this list is public and can
         * be read from outside.
         */
        public List<TrackByTeamModel.SigninPhotoList> signinPhotoList;
    }
}
