/*
 * List form of the group track map response: signinList holds SigninList entries whose fields
 * mirror KaoQinGroupMoreTrackLocationMapModel.SigninList but are a separate type.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

public class KaoQinGroupTrackLocationMapModel extends BaseResponse{

    public List<SigninList> signinList;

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
         * Private, so only code inside this top-level class can read it directly; other classes
         * see no photo list.
         */
        private List<TrackByTeamModel.SigninPhotoList> signinPhotoList;
    }

}
