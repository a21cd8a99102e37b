/*
 * Request body for a contact: one CrmContact with the person's details, the contact class it
 * belongs to, and lists of contact channels, addresses, social resources, uploaded files and
 * images. Every top-level field starts non-null, with objects built and lists empty. Most nested
 * strings default to empty. A caller can fill only what was entered, and the rest keeps those
 * empty values instead of null.
 */
package com.cytalin.instantmessage.ui.crm.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建联系人model
 */
public class ContactItemModel {

    /**
     * CrmContact and CrmContactClassContact are inner classes, so they can only be created through
     * a ContactItemModel instance, as these initializers do.
     */
    public CrmContact crmContact = new CrmContact();
    public CrmContactClassContact crmContactClassContact = new CrmContactClassContact();
    public List<CrmContactType> crmContactType = new ArrayList<CrmContactType>();
    public List<CrmContactAddress> crmContactAddress = new ArrayList<CrmContactAddress>();
    public List<CrmContactRes> crmContactRes = new ArrayList<CrmContactRes>();
    public List<AppUploadFile> appUploadFile = new ArrayList<AppUploadFile>();
    public List<AppUploadImg> appUploadImg = new ArrayList<AppUploadImg>();

    /**
     * Every string defaults to empty, so a field the caller never sets stays "" rather than null.
     */
    public class CrmContact {
        public String contactName = "";
        public String tel = "";
        public String customerId = "";
        public String sex = "";
        public String contactAlias = "";
        public String dept = "";
        public String title = "";
        public String role = "";
        public String frequently = "";
        public String birthday = "";
        public String interests = "";
        public String remark = "";
    }

    /**
     * Static, so entries can be built without a model instance. Serializable, as a lead's detail
     * that holds them travels as an intent extra.
     */
    public static class CrmContactType implements Serializable {
        public String contactType = "";
        public String contactDesc = "";

        /**
         * The constructor sets both fields, so a null argument replaces the empty default with
         * null.
         */
        public CrmContactType(String type, String desc) {
            this.contactType = type;
            this.contactDesc = desc;
        }
    }

    /**
     * Static, so entries can be built and added to crmContactAddress without an enclosing model.
     * The constructor sets all six fields, so any null argument overwrites its empty default.
     */
    public static class CrmContactAddress {
        public String province = "";
        public String city = "";
        public String district = "";
        public String street = "";
        public String lng = "";
        public String lat = "";

        public CrmContactAddress(String province, String city, String district, String street, String lng, String lat) {
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.lng = lng;
            this.lat = lat;
        }

    }

    /**
     * Unlike the other nested types, contactClassId has no default and stays null until set.
     */
    public class CrmContactClassContact {
        public String contactClassId;
    }

    /**
     * A social resource. Static, so entries can be built without a model instance. age, organ and
     * job keep their empty defaults. Serializable, as a lead's detail that holds them travels as
     * an intent extra.
     */
    public static class CrmContactRes implements Serializable {
        public String contactName = "";
        public String relation = "";
        public String age = "";
        public String organ = "";
        public String job = "";
        public String tel = "";
        public String remark = "";

        public CrmContactRes(String contactName, String relation, String tel, String remark) {
            this.contactName = contactName;
            this.relation = relation;
            this.tel = tel;
            this.remark = remark;
        }

    }

    /**
     * AppUploadFile and AppUploadImg have the same three fields and constructor. Only the list
     * that holds them, appUploadFile or appUploadImg, tells them apart.
     */
    public static class AppUploadFile {
        public String fileId = "";
        public String fileName = "";
        public String fileSize = "";

        public AppUploadFile(String fileId, String fileName, String fileSize) {
            this.fileId = fileId;
            this.fileName = fileName;
            this.fileSize = fileSize;
        }
    }

    public static class AppUploadImg {
        public String fileId = "";
        public String fileName = "";
        public String fileSize = "";

        public AppUploadImg(String fileId, String fileName, String fileSize) {
            this.fileId = fileId;
            this.fileName = fileName;
            this.fileSize = fileSize;
        }
    }


}
