/*
 * Model for a customer record that is Serializable, as is every nested type it holds, so a whole
 * instance can go through Java serialization such as an intent extra. of() turns whichever
 * Serializable a screen received into a DanweiItemModel; for a lead or contact answer, forRecord()
 * builds a fresh model holding only an id and name. Top-level fields all start as built objects or
 * empty lists, and most nested strings default to empty, so callers fill only the parts they need.
 */
package com.cytalin.instantmessage.ui.crm.model;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.response.CusLianXiRenResponse;
import com.cytalin.instantmessage.ui.crm.xiansuo.response.XianSuoDetailResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建新单位Model
 */
public class DanweiItemModel extends BaseResponse implements Serializable {

    /**
     * CrmCustomer1, CrmCustTypeCust, CrmCustomerOwner, CrmCusPriceMap and CrmCusContact are inner
     * classes, so they are built through an instance as these initializers do. Each one also keeps
     * a reference to its model, which is serialized with it.
     */
    public CrmCustomer1 crmCustomer = new CrmCustomer1();
    public CrmCustTypeCust crmCustTypeCust = new CrmCustTypeCust();
    public CrmCustomerOwner crmCustomerOwner = new CrmCustomerOwner();
    /**
     * crmCustomerOwner holds a single owner and crmCustomerOwnerList holds several. Both start
     * non-null, and the list starts empty.
     */
    public List<CrmCustomerOwner> crmCustomerOwnerList = new ArrayList<CrmCustomerOwner>();

    public List<CrmOgranContact> crmOgranContact = new ArrayList<CrmOgranContact>();
    public List<CrmOrganCustomerAddr> crmOrganCustomerAddr = new ArrayList<CrmOrganCustomerAddr>();
    public List<CrmProduct> crmProduct = new ArrayList<CrmProduct>();
    public List<CrmTradeCompetition> crmTradeCompetition = new ArrayList<CrmTradeCompetition>();
    public List<CrmOrganRelationship> crmOrganRelationship = new ArrayList<CrmOrganRelationship>();
    /**
     * fileList and imgList take UploadFileInfo and UploadImageInfo respectively, the two sibling
     * UploadInfo types.
     */
    public List<UploadFileInfo> fileList = new ArrayList<UploadFileInfo>();
    public List<UploadImageInfo> imgList = new ArrayList<UploadImageInfo>();

    public CrmCusPriceMap priceMap = new CrmCusPriceMap();
    public List<CrmCusContact> contactList = new ArrayList<CrmCusContact>();

    /**
     * The record a follow-up or task is written for: the customer handed on as "item", or the lead,
     * or the contact's customer, when a lead's or a contact's detail hands on its own answer.
     */
    public static DanweiItemModel of(Serializable item) {
        // A lead answer: its CrmClue supplies clueId as the id, so the returned model's
        // crmCustomer.id holds a clue id, not a customer id.
        if (item instanceof XianSuoDetailResponse) {
            XianSuoDetailResponse.CrmClue clue = ((XianSuoDetailResponse) item).getCrmClue();
            return forRecord(clue.getClueId(), clue.getCustomerName());
        }
        // A contact answer: the contact's customerId is taken as the id, so the model points at
        // that contact's customer.
        if (item instanceof CusLianXiRenResponse) {
            CusLianXiRenResponse.CrmContract contact = ((CusLianXiRenResponse) item).crmContact;
            return forRecord(contact.customerId, contact.customerName);
        }
        // Anything else is cast directly. A Serializable of another type throws
        // ClassCastException, and null passes both instanceof checks and comes back as null.
        return (DanweiItemModel) item;
    }

    /**
     * Builds a model carrying only crmCustomer.id and customerName, while every other field keeps
     * its default. For example, forRecord("7", "North Store") gives id "7" and customerName "North
     * Store", with customerState "" and all lists empty.
     */
    public static DanweiItemModel forRecord(String id, String name) {
        DanweiItemModel model = new DanweiItemModel();
        model.crmCustomer.id = id;
        model.crmCustomer.customerName = name;
        return model;
    }

    /**
     * Code fields such as nature, scale or customerSrc hold the key, and the matching ...Label
     * fields hold display text. The labels are stored separately and are not derived here.
     * transStatus and dealState are likewise independent fields with different code sets.
     */
    public class CrmCustomer1 implements Serializable {
        public String id = "";
        public String customerName = "";
        /**
         * 客户状态
         */
        public String customerState = "";
        /**
         * 客户来源 41=头条来源 42=介绍来源 43=网络来源 44=电销来源 45=陌拜来源
         */
        public String customerSrc = "";
        /**
         * 单位性质 31=政府 32=事业 33=国企 34=港澳台 35=外商 36=民营 37=外资
         */
        public String nature = "";
        /**
         * 行业类别
         */
        public String industry = "";
        /**
         * 企业规模 11=50人以下 12=50-200人 13=200-500人 14=500-1000人
         */
        public String scale = "";
        /**
         * 与我司亲密程度 51=信任 52=长期相处 53=有感情 54=一般 55=无感情
         */
        public String intimacy = "";
        /**
         * 单位资信 21=普通 22=很好 23=良好 24=中等 25=认真
         */
        public String credit = "";
        /**
         * 行业竞争力 1=领先 2=强势 3=正常 4=困难 5=壁垒
         */
        public String competitiveness = "";
        /**
         * Free text, empty by default like every field of this class.
         */
        public String remark = "";
        /**
         * 最近跟进时间
         */
        public String followTime = "";
        /**
         * 所有人姓名
         */
        public String ownerName = "";
        /**
         * 成交状态0未成交 1成交
         */
        public String transStatus = "";
        /**
         * 成交状态2已成交 1 待审批 0未成交
         */
        public String dealState = "";

        /**
         * 是否关注 0=未关注 1=已关注
         */
        public String isAttention = "";
        /**
         * 单位性质描述
         */
        public String natureLabel = "";
        /**
         * 企业规模描述
         */
        public String scaleLabel = "";
        /**
         * 客户状态描述
         */
        public String customerStateLabel = "";

        /**
         * 客户来源描述
         */
        public String customerSrcLabel = "";

        /**
         * 与我司亲密程度描述
         */
        public String intimacyLabel = "";

        /**
         * 单位资信描述
         */
        public String creditLabel = "";

        /**
         * 行业类型描述
         */
        public String industryLabel = "";

        /**
         * 行业竞争力描述
         */
        public String competitivenessLabel = "";

        /**
         * 头像地址
         */
        public String photoPath = "";
    }

    /**
     * Wraps a single customerTypeId, empty by default.
     */
    public class CrmCustTypeCust implements Serializable {
        public String customerTypeId = "";
    }

    public class CrmCustomerOwner implements Serializable {
        public String participant = "";
        public String primaryId = "";
        public String realName = "";
        public String shortName = "";
        public String photoPath = "";
    }

    /**
     * The constructor fills type and desc only, so contactTypeName stays empty until set.
     */
    public static class CrmOgranContact implements Serializable {
        public String contactType = "";
        public String contactDesc = "";
        public String contactTypeName = "";

        public CrmOgranContact(String type, String desc) {
            this.contactType = type;
            this.contactDesc = desc;
        }

    }

    /**
     * The constructor sets the six region and coordinate fields. id, address, the three ...Name
     * fields and defaultFlag have no default and stay null until set.
     */
    public static class CrmOrganCustomerAddr implements Serializable {
        public String id; //  地址id
        public String province = "";
        public String city = "";
        public String district = "";
        public String street = "";
        public String lng = "";
        public String lat = "";
        public String address;
        public String provinceName;
        public String cityName;
        public String districtName;
        public String defaultFlag;

        public CrmOrganCustomerAddr(String province, String city, String district, String street, String lng, String lat) {
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.lng = lng;
            this.lat = lat;
        }

    }

    /**
     * Constructor arguments map in order to productName, unit and marketForce.
     */
    public static class CrmProduct implements Serializable {
        public String productName = "";
        public String unit = "";
        public String marketForce = "";

        public CrmProduct(String name, String unit, String force) {
            this.productName = name;
            this.unit = unit;
            this.marketForce = force;
        }
    }

    public static class CrmTradeCompetition implements Serializable {
        public String name = "";
        public String advantage = "";
        public String inferiority = "";

        public CrmTradeCompetition(String name, String advantage, String inferiority) {
            this.name = name;
            this.advantage = advantage;
            this.inferiority = inferiority;
        }

    }


    public static class CrmOrganRelationship implements Serializable {
        public String customerName = "";
        /**
         * 关系 0=下级公司 1=上级公司 2=合作化公司 3=竞争公司 4=关联公司
         */
        public String relationshp = "";
        public String tel = "";
        public String description = "";

        /**
         * Arguments map in order to customerName, the relationshp code, tel and description.
         */
        public CrmOrganRelationship(String customerName, String relationshp, String tel, String description) {
            this.customerName = customerName;
            this.relationshp = relationshp;
            this.tel = tel;
            this.description = description;


        }
    }

    /**
     * UploadFileInfo and UploadImageInfo add nothing to UploadInfo. The type only tells whether an
     * entry belongs in fileList or imgList.
     */
    public static class UploadFileInfo extends UploadInfo implements Serializable {
        public UploadFileInfo(String fileid, String fileName, String fileSize) {
            super(fileid, fileName, fileSize);
        }
    }

    public static class UploadImageInfo extends UploadInfo implements Serializable {
        public UploadImageInfo(String fileid, String fileName, String fileSize) {
            super(fileid, fileName, fileSize);
        }
    }

    /**
     * Fields are private with no accessors, so after construction they are reachable only through
     * serialization or reflection.
     */
    public static class UploadInfo implements Serializable {
        private String fileId = "";
        private String fileName = "";
        private String fileSize = "";

        /**
         * Protected, so entries are made through the two subclasses, though code in this package
         * can call it too.
         */
        protected UploadInfo(String fileid, String fileName, String fileSize) {
            this.fileId = fileid;
            this.fileName = fileName;
            this.fileSize = fileSize;
        }
    }

    /**
     * Three amounts held as Strings, empty by default. Nothing here parses or checks them.
     */
    public class CrmCusPriceMap implements Serializable {
        public String busiPrice = "";// 预计订单额（元）
        public String contractReturnPrice = "";// 预计回款额（元）
        public String contractPrice = "";// 意向合同额（元）

    }

    /**
     * Unlike the other nested types, every field here defaults to null.
     */
    public class CrmCusContact implements Serializable {
        public String id;
        public String customerName;
        //联系人姓名
        public String contactName;
        /**
         * This one declaration creates nine public String fields: customerId, contactAlias, dept,
         * title, isDefault, role, roleLabel, address and tel.
         */
        public String customerId,//客户id
                contactAlias,//客户别名
                dept,//客户部门
                title,
                isDefault,//是否默认
                //角色
                role, roleLabel,
                address,
                tel;//电话号码
    }
}
