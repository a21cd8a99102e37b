/*
 * Holds a lead's detail as one main record plus five lists. Every field starts with an empty
 * record or an empty list, so a new lead can be filled in place before it is saved. The main
 * record has getters for the values it shows and setters for the values a form edits. Addresses
 * are set once through their constructor.
 */
package com.cytalin.instantmessage.ui.crm.xiansuo.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.ContactItemModel;
import com.cytalin.instantmessage.ui.crm.model.ImgList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A lead (clue) with its contact methods, addresses, social resources and attachments; also the
 * "item" a new lead is saved as.
 */
public class XianSuoDetailResponse extends BaseResponse {

    /**
     * The initializer lets callers building a new lead call getCrmClue().setX right away without a
     * null check.
     */
    private CrmClue crmClue = new CrmClue();
    private List<ContactItemModel.CrmContactType> crmClueContactType = new ArrayList<ContactItemModel.CrmContactType>();
    /**
     * Lists are returned by reference, so adding to a getter's result changes what this object
     * holds.
     */
    private List<CrmClueAddress> crmClueAddress = new ArrayList<CrmClueAddress>();
    private List<ContactItemModel.CrmContactRes> crmClueRes = new ArrayList<ContactItemModel.CrmContactRes>();
    private List<ImgList> appUploadFile = new ArrayList<ImgList>();
    private List<ImgList> appUploadImg = new ArrayList<ImgList>();

    public CrmClue getCrmClue() {
        return crmClue;
    }

    public List<ContactItemModel.CrmContactType> getCrmClueContactType() {
        return crmClueContactType;
    }

    public List<CrmClueAddress> getCrmClueAddress() {
        return crmClueAddress;
    }

    public List<ContactItemModel.CrmContactRes> getCrmClueRes() {
        return crmClueRes;
    }

    public List<ImgList> getAppUploadFile() {
        return appUploadFile;
    }

    public List<ImgList> getAppUploadImg() {
        return appUploadImg;
    }

    /**
     * Getters and setters cover different fields. clueId, contactName, followTimeStr, statusLabel,
     * isAttention and ownerName can only be read. realName, dept, title, remark, src and
     * clueTypeId can only be written. customerName and tel have both.
     */
    public static class CrmClue implements Serializable {
        private String clueId;
        private String customerName;
        private String contactName;
        private String tel;
        private String realName;
        private String dept;
        private String title;
        private String remark;
        private String src;
        private String clueTypeId;
        private String followTimeStr;
        private String statusLabel;
        private String isAttention;
        private String ownerName;

        public String getClueId() {
            return clueId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getContactName() {
            return contactName;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setDept(String dept) {
            this.dept = dept;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setClueTypeId(String clueTypeId) {
            this.clueTypeId = clueTypeId;
        }

        public String getFollowTimeStr() {
            return followTimeStr;
        }

        public String getStatusLabel() {
            return statusLabel;
        }

        public String getIsAttention() {
            return isAttention;
        }

        public String getOwnerName() {
            return ownerName;
        }
    }

    /**
     * One address with its coordinates kept as strings. All six values are set only through the
     * constructor, and none has a getter.
     */
    public static class CrmClueAddress implements Serializable {
        private String district;
        private String province;
        private String city;
        private String street;
        private String lng;
        private String lat;

        /**
         * The argument order is district, province, city, street, then longitude and latitude.
         * District comes first here, so callers must follow this exact order.
         */
        public CrmClueAddress(String district, String province, String city, String street, String lng, String lat) {
            this.district = district;
            this.province = province;
            this.city = city;
            this.street = street;
            this.lng = lng;
            this.lat = lat;
        }
    }
}
