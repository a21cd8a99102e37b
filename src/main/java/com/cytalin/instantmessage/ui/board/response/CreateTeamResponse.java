/*
 * Holds one TeamEntityCreate object in the teamInfo field, on top of the BaseResponse members.
 */
package com.cytalin.instantmessage.ui.board.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.board.entity.TeamEntityCreate;

public class CreateTeamResponse extends BaseResponse {
    /**
     * Stays null until setTeamInfo runs.
     */
    private TeamEntityCreate teamInfo;

    public TeamEntityCreate getTeamInfo() {
        return teamInfo;
    }

    public void setTeamInfo(TeamEntityCreate teamInfo) {
        this.teamInfo = teamInfo;
    }
}
