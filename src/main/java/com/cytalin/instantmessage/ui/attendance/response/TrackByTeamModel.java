/*
 * Splits sign-in entries into signinList and signinNoList, both of type SigninList, and gives
 * null-safe counts of each. Its nested SigninPhotoList is the photo type reused by four other
 * response classes.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

public class TrackByTeamModel extends BaseResponse{

    public List<SigninList> signinList;
    public List<SigninList> signinNoList;

    /**
     * Returns 0 for a null list instead of throwing; for example, a signinNoList of 3 entries
     * gives 3.
     */
    public int getSigninNoListCount() {
        return signinNoList == null ? 0 : signinNoList.size();
    }

    public int getSigninCount() {
        return signinList == null ? 0 : signinList.size();
    }

    public class TeamUnmarks{
        public String realName;
        public String photoPath;
        public String keyId;
    }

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
        private List<SigninPhotoList> signinPhotoList;
    }

    /**
     * Inner class, so each instance needs an enclosing TrackByTeamModel, for example model.new
     * SigninPhotoList().
     */
    public class SigninPhotoList{
        public String fileId;
        public String signinId;
    }
}
