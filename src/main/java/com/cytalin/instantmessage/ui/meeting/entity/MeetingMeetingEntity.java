/*
 * Describes one meeting as carried by the meeting list and detail responses: its name, times,
 * type, room, people, preparation notes and status values. Each field is a string reached through
 * a getter and setter pair with no checks. The fields are declared in two groups, one at the top
 * and one partway down. Java permits this because field order does not affect the accessors.
 */
package com.cytalin.instantmessage.ui.meeting.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class MeetingMeetingEntity extends BaseEntity {
    /**
     * meetingRecoder and meetingRecoderName, like meetingMainMember and meetingMainMemberName, are
     * separate fields that must each be set.
     */
    private String meetingRecoder;
    private String meetingTeam;
    /**
     * Attendees arrive under the key meetingJoins, while MeetSaveItemModel sends them as
     * meetingMembers. Code that copies a loaded meeting into a save request must map one name to
     * the other.
     */
    private String meetingJoins;
    private String meetingRecoderName;
    private String meetingRoomName;
    private String meetingTypeName;
    private String meetingType;
    private String meetingEndTime;
    /**
     * meetingTime is stored on its own and is not computed here from meetingStartTime and
     * meetingEndTime, so the three can disagree if they are set separately.
     */
    private String meetingTime;
    /**
     * id stays null until setId, or the code that builds this object, fills it.
     */
    private String id;
    /**
     * status, statusName and applyStatus are independent strings, and statusName is not derived
     * from status in this class.
     */
    private String status;
    private String applyStatus;
    public String getMeetingRecoder() {
        return meetingRecoder;
    }

    public void setMeetingRecoder(String meetingRecoder) {
        this.meetingRecoder = meetingRecoder;
    }

    public String getMeetingTeam() {
        return meetingTeam;
    }

    public void setMeetingTeam(String meetingTeam) {
        this.meetingTeam = meetingTeam;
    }

    public String getMeetingJoins() {
        return meetingJoins;
    }

    public void setMeetingJoins(String meetingJoins) {
        this.meetingJoins = meetingJoins;
    }

    public String getMeetingRecoderName() {
        return meetingRecoderName;
    }

    public void setMeetingRecoderName(String meetingRecoderName) {
        this.meetingRecoderName = meetingRecoderName;
    }

    public String getMeetingRoomName() {
        return meetingRoomName;
    }

    public void setMeetingRoomName(String meetingRoomName) {
        this.meetingRoomName = meetingRoomName;
    }

    public String getMeetingTypeName() {
        return meetingTypeName;
    }

    public void setMeetingTypeName(String meetingTypeName) {
        this.meetingTypeName = meetingTypeName;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    public String getMeetingEndTime() {
        return meetingEndTime;
    }

    public void setMeetingEndTime(String meetingEndTime) {
        this.meetingEndTime = meetingEndTime;
    }

    public String getMeetingTime() {
        return meetingTime;
    }

    public void setMeetingTime(String meetingTime) {
        this.meetingTime = meetingTime;
    }

    public String getMeetingMainMemberName() {
        return meetingMainMemberName;
    }

    public void setMeetingMainMemberName(String meetingMainMemberName) {
        this.meetingMainMemberName = meetingMainMemberName;
    }

    public String getMeetingMainMember() {
        return meetingMainMember;
    }

    public void setMeetingMainMember(String meetingMainMember) {
        this.meetingMainMember = meetingMainMember;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getMeetingStartTime() {
        return meetingStartTime;
    }

    public void setMeetingStartTime(String meetingStartTime) {
        this.meetingStartTime = meetingStartTime;
    }

    /**
     * Unlike MeetSaveItemModel, this class has no meetingRoomId field and carries only the room's
     * name.
     */
    private String meetingMainMemberName;
    private String meetingMainMember;
    private String meetingName;
    private String meetingStartTime;
    private String statusName;
    private String meetingPrepare;
    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getMeetingPrepare() {
        return meetingPrepare;
    }

    public void setMeetingPrepare(String meetingPrepare) {
        this.meetingPrepare = meetingPrepare;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }
}
