/*
 * Carries one piece of meeting room equipment together with details of the room it sits in and
 * that room's manager. Every field is a string, and every accessor only reads or writes its own
 * field, with no validation, conversion or link between fields.
 */
package com.cytalin.instantmessage.ui.meeting.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class MeetingEquipmentEntity extends BaseEntity {
    /**
     * Several values come as a code field paired with a matching name field, such as
     * equipmentPosition and equipmentPositionName. The two are set separately, so changing one
     * leaves the other unchanged.
     */
    private String equipmentPosition ;
    private String equipmentTypeName ;
    private String 	equipmentCode ;
    private String 	keyId ;
    private String equipmentNumber ;
    private String roomManagerName ;
    private String equipmentType ;
    /**
     * The room fields share names with MeetingMeetingRoomEntity (roomName, roomManager,
     * roomManagerName, managerTel), but that class names its identifier keyId rather than roomId.
     */
    private String roomId ;
    private String roomName ;
    private String roomManager ;
    /**
     * Counts are held as strings, so a caller that needs a number must parse them and handle null
     * or non-numeric text itself.
     */
    private String equipmentCount ;
    private String equipmentUnitName ;
    private String equipmentPositionName ;
    private String equipmentUnit ;
    /**
     * managerTel sits beside roomManager and roomManagerName but is filled in independently of
     * them.
     */
    private String managerTel ;
    private String equipmentName ;
    /**
     * Getters return null for any field that was never set.
     */
    public String getEquipmentPosition() {
        return equipmentPosition;
    }

    public void setEquipmentPosition(String equipmentPosition) {
        this.equipmentPosition = equipmentPosition;
    }

    public String getEquipmentTypeName() {
        return equipmentTypeName;
    }

    public void setEquipmentTypeName(String equipmentTypeName) {
        this.equipmentTypeName = equipmentTypeName;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getEquipmentNumber() {
        return equipmentNumber;
    }

    public void setEquipmentNumber(String equipmentNumber) {
        this.equipmentNumber = equipmentNumber;
    }

    public String getRoomManagerName() {
        return roomManagerName;
    }

    public void setRoomManagerName(String roomManagerName) {
        this.roomManagerName = roomManagerName;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomManager() {
        return roomManager;
    }

    public void setRoomManager(String roomManager) {
        this.roomManager = roomManager;
    }

    public String getEquipmentCount() {
        return equipmentCount;
    }

    public void setEquipmentCount(String equipmentCount) {
        this.equipmentCount = equipmentCount;
    }

    public String getEquipmentUnitName() {
        return equipmentUnitName;
    }

    public void setEquipmentUnitName(String equipmentUnitName) {
        this.equipmentUnitName = equipmentUnitName;
    }

    public String getEquipmentPositionName() {
        return equipmentPositionName;
    }

    public void setEquipmentPositionName(String equipmentPositionName) {
        this.equipmentPositionName = equipmentPositionName;
    }

    public String getEquipmentUnit() {
        return equipmentUnit;
    }

    public void setEquipmentUnit(String equipmentUnit) {
        this.equipmentUnit = equipmentUnit;
    }

    public String getManagerTel() {
        return managerTel;
    }

    public void setManagerTel(String managerTel) {
        this.managerTel = managerTel;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    /**
     * Stores the given reference as it is, including null or an empty string.
     */
    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }
}
