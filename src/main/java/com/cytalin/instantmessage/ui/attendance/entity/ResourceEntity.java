/*
 * Read-only vehicle record: key id, plate number and car code, all strings that read null when
 * unset.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

/**
 * 车辆
 */
public class ResourceEntity {

    private String keyId;
    private String carPlateNum;
    private String carCode;

    public String getKeyId() {
        return keyId;
    }

    public String getCarPlateNum() {
        return carPlateNum;
    }

    public String getCarCode() {
        return carCode;
    }
}
