/*
 * Groups one follow-up record with its attached files and images. crmFollowup is created with the
 * object and filled through getCrmFollowup() followed by its setters. The two lists start empty
 * and can be swapped out. The nested CrmFollowup has setters only, so its values are written here
 * and read only by whatever serialises the record.
 */
package com.cytalin.instantmessage.ui.crm.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The follow-up record a form saves, sent as the "item" JSON.
 */
public class SaveFollowUp {
    /**
     * There is no setter, so callers change the instance that getCrmFollowup returns instead of
     * replacing it.
     */
    private CrmFollowup crmFollowup = new CrmFollowup();
    /**
     * Both lists start empty rather than null, so a record without attachments still carries two
     * empty lists. The setters store whatever list they are given, null included.
     */
    private List<ImgList> fileList = new ArrayList<ImgList>();
    private List<ImgList> imgList = new ArrayList<ImgList>();

    public CrmFollowup getCrmFollowup() {
        return crmFollowup;
    }

    public void setFileList(List<ImgList> fileList) {
        this.fileList = fileList;
    }

    public void setImgList(List<ImgList> imgList) {
        this.imgList = imgList;
    }

    public static class CrmFollowup {
        /**
         * All eight fields are written only through setters and have no getters; any field never
         * set stays null.
         */
        private String customerId;
        private String contactId;
        private String city;
        private String district;
        private String custAddress;
        private String followupType;
        private String title;
        private String content;

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setContactId(String contactId) {
            this.contactId = contactId;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setCustAddress(String custAddress) {
            this.custAddress = custAddress;
        }

        public void setFollowupType(String followupType) {
            this.followupType = followupType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
