/*
 * Request body for saving a contact task on a customer. It holds the task's customer id, followup
 * type and contact id; a card with name, description, planned begin and end, and users; and upload
 * lists. The two nested objects and the lists start non-null, while their String fields start
 * null.
 */
package com.cytalin.instantmessage.ui.crm.model;

import java.util.ArrayList;
import java.util.List;

public class SaveCrmCustContactTask {
    public CrmCustContactTask crmCustContactTask = new CrmCustContactTask();
    public CrmCardInfoVO crmCardInfoVO = new CrmCardInfoVO();
    /**
     * Both upload lists use the ImgList type, so only the list an entry sits in separates files
     * from images.
     */
    public List<ImgList> appUploadFile = new ArrayList<ImgList>();
    public List<ImgList> appUploadImg = new ArrayList<ImgList>();

    public class CrmCustContactTask {
        public String customerId;
        public String followupType;
        public String contactId;

    }

    public class CrmCardInfoVO {
        public String cardName;
        public String cardDesc;
        public String planBegin;
        public String planEnd;
        public String cardUsers;


    }
}
