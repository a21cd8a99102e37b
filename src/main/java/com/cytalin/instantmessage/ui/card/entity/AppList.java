package com.cytalin.instantmessage.ui.card.entity;

/**
 * 应用列表
 * */
public class AppList {
    /**
     * Every field is a string kept exactly as set, with no defaults, so a getter returns null
     * until its setter is called.
     */
    private String appInterface;
    private String cardId;
    private String objectId;
    /**
     * appSubType and appType are stored as given. Nothing here checks that they agree with each
     * other.
     */
    private String appSubType;
    // 名称
    private String name;
    private String appType;


    /**
     * @return the appInterface
     */
    public String getAppInterface() {
        return appInterface;
    }

    /**
     * @param appInterface the appInterface to set
     */
    public void setAppInterface(String appInterface) {
        this.appInterface = appInterface;
    }

    /**
     * @return the cardId
     */
    public String getCardId() {
        return cardId;
    }

    /**
     * @param cardId the cardId to set
     */
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * @return the objectId
     */
    public String getObjectId() {
        return objectId;
    }

    /**
     * @param objectId the objectId to set
     */
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /**
     * @return the appSubType
     */
    public String getAppSubType() {
        return appSubType;
    }

    /**
     * @param appSubType the appSubType to set
     */
    public void setAppSubType(String appSubType) {
        this.appSubType = appSubType;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the appType
     */
    public String getAppType() {
        return appType;
    }

    /**
     * @param appType the appType to set
     */
    public void setAppType(String appType) {
        this.appType = appType;
    }


}
