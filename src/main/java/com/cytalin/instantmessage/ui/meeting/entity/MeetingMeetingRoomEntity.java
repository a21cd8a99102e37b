/*
 * Describes one meeting room: its place, size, code, keyId, the isAppoint flag, and its manager's
 * name and telephone. Each field is a string with a plain getter and setter.
 */
package com.cytalin.instantmessage.ui.meeting.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class MeetingMeetingRoomEntity extends BaseEntity{
    private String roomPlace ;
    private String managerTel ;
    /**
     * roomSize is a string, so a numeric size must be parsed by the caller.
     */
    private String roomSize ;
    /**
     * This class has no roomId field, and keyId is its only id-like field.
     */
    private String 	keyId ;
    private String roomCode ;
    /**
     * isAppoint is a string rather than a boolean, so callers must compare its text. Its values
     * are not checked here.
     */
    private String isAppoint;
    private String 	roomManagerName ;
    private String roomName ;
    private String roomManager ;

    public String getRoomPlace() {
        return roomPlace;
    }

    public void setRoomPlace(String roomPlace) {
        this.roomPlace = roomPlace;
    }

    public String getManagerTel() {
        return managerTel;
    }

    public void setManagerTel(String managerTel) {
        this.managerTel = managerTel;
    }

    public String getRoomSize() {
        return roomSize;
    }

    public void setRoomSize(String roomSize) {
        this.roomSize = roomSize;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public String getIsAppoint() {
        return isAppoint;
    }

    public void setIsAppoint(String isAppoint) {
        this.isAppoint = isAppoint;
    }

    public String getRoomManagerName() {
        return roomManagerName;
    }

    public void setRoomManagerName(String roomManagerName) {
        this.roomManagerName = roomManagerName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * roomManager and roomManagerName are set independently, so one can be filled while the other
     * is null.
     */
    public String getRoomManager() {
        return roomManager;
    }

    public void setRoomManager(String roomManager) {
        this.roomManager = roomManager;
    }
}
