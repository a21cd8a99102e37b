/*
 * Keeps contacts in an in-memory map keyed by their Huanxin id and shares it through a lazily
 * created singleton. Insert fills the map and queryByVoipId reads it back. queryGroupPhoto builds
 * a photo list from the map, and for any id the map lacks it asks the application to fetch that
 * contact.
 */
package com.cytalin.instantmessage.ui.addressbook.db;

import android.content.Context;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.ui.addressbook.entity.ContactsList;
import com.cytalin.instantmessage.ui.addressbook.response.HuanxinResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsDB {
    private static ContactsDB contactSqlHelper;
    private Map<String, ContactsList> contacts = new HashMap<String, ContactsList>();
    /**
     * The context is used only on the first call; later calls return the same instance whatever
     * context they pass.
     */
    public static ContactsDB getInstance(Context context) {
        if (contactSqlHelper == null) {
            contactSqlHelper = new ContactsDB(context);
        }
        return contactSqlHelper;
    }

    private ContactsDB(){
    }

    private ContactsDB(Context context){
    }

    /**
     * Null entries are ignored, and a second contact with the same Huanxin id replaces the first.
     */
    public void  Insert(ContactsList ContactsList){
        if (ContactsList != null) {
            contacts.put(ContactsList.getHuanxinId(), ContactsList);
        }
    }


    public ContactsList queryByVoipId(String voip){
        // The argument is matched against the Huanxin ids that Insert uses as keys; an unknown id
        // gives null.
        return contacts.get(voip);
    }
    public ContactsList QueryByname(String name){
        return null;
    }

    /**
     * 查询头像
     * @param groupids  groupid集合
     * @return  得到的结果为空时，以空字符串加入集合
     */
    public List<String> queryGroupPhoto(List<String> groupids ){
        final List<String> groupPhotos = new ArrayList<String>();
        for(int i=0;i<groupids.size();i++){
           ContactsList list=this.queryByVoipId(groupids.get(i));
            if(list!=null){
                String url=list.getPhotoPath();
                groupPhotos.add(url);
            }else{
                // The callback appends to the same list this method returns, so a fetched photo
                // lands in that list whenever the callback runs.
                InstantMessageApplication.getInstance().getcontact(groupids.get(i), new InstantMessageApplication.GetUserInfoCallBack() {
                    @Override
                    public void contactSuccess(HuanxinResponse object) {
                        if(object==null){
                            groupPhotos.add("");
                        }else{
                            groupPhotos.add(object.getMemberInfo().getPhotoPath());
                        }
                    }
                });
            }

        }
        return groupPhotos;
    }
}
