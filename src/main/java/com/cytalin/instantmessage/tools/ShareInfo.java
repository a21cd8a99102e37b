/*
 * Stores and reads user settings in the private preference file named userInfo. newInstance
 * returns one lazily created object, and the constructor sets the static sharedPreferences field
 * that every accessor uses. Strings and booleans are stored directly, objects through Java
 * serialization and Base64, string arrays as a # separated string, maps as Gson JSON and lists as
 * a JSONArray string. Each write calls commit, which saves synchronously on the calling thread. A
 * key has to be read with the reader that matches the format it was written in.
 */
package com.cytalin.instantmessage.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ShareInfo {
    private static SharedPreferences sharedPreferences = null;
    private static ShareInfo userInfo;
    private static final String TAG = ShareInfo.class.getSimpleName();
    //当前登录的组织
    public static final String CORID = "corid";
    //登录名称
    public static final String LOGINNAME = "loginName";
    //登录密码
    public static final String LOGINPASSWORD = "loginPwd";
    //真实名称
    public static final String REALNNAME = "realName";
    //用户id
    public static final String USERID = "userId";
    // 登录生成的token
    public static final String TOKEN = "token";
    //机构的ip
    public static final String ORGAN_IP = "rogan_ip";
    //登录组织名字
    public static final String CORNAME = "corname";

    public static final String IP = "ip";
    public static final String UUID = "uuid";
    //是否登录过
    public static final String ISLOGIN = "islogin";

    public static final String PHOTO = "photo";

     //环信id
    public static final String HUANXINID = "huanxinid";
    // crm地址
    public static final String CRM_ADDRESS = "crm_address";
    // 消息中心地址
    public static final String XXZX_IP = "xxzx_ip";
    // ip
    public static final String APP_IP = "app_ip";
    public static final String USER_MOBILE = "user_mobile";
    //列表联系人展示方式
    public static final String CONTACT_SHOW_MODE = "contact_show_mode";
    public static final String CONVERSATIONList = "conversation";
    //是否不接受新手指引
    public static final String NO_SHOW_GUIDE = "no_show_guide";
    public static final String NO_SHOW_GUIDE2 = "no_show_guide2";

    public static final String NO_SHOW_DIALOG = "no_show_dialog";
    public ShareInfo(Context context) {
        super();
        sharedPreferences = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /**
     * Once the instance exists, the Context passed on later calls is ignored, and only the first
     * call's context opens the file.
     */
    public static ShareInfo newInstance(Context context) {
        if (userInfo == null) {
            userInfo = new ShareInfo(context);
        }
        return userInfo;
    }
    /**
     * 功 能 读取字符串，默认空串
     * @return
     */
    public String getString(String key) {
        // A missing key reads as an empty string, so an absent value and a stored empty value look
        // the same.
        return sharedPreferences.getString(key, "");
    }

    public boolean getBoolean(String key, boolean val) {
        return sharedPreferences.getBoolean(key, val);
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * 存储字符串
     */
    public void put(String key, String val) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, val);
        // commit finishes writing before it returns; its boolean result is dropped here, while
        // putMap returns it.
        edit.commit();
    }

    /**
     * 功 能 存储布尔值
     */
    public void put(String key, Boolean val) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, val);
        editor.commit();
    }

    /**
     * 对象序列化后以Base64字符串方式存储，null时存空串
     */
    public void putObj(String key, Object obj) {
        // A null object stores an empty string, which getObject reads back as null.
        if (obj != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(obj);
                // The object and everything it references must be Serializable; otherwise
                // writeObject throws an IOException, the catch only logs it, and the old value
                // stays unchanged.
                String productBase64 = new String(android.util.Base64.encode(baos.toByteArray(), android.util.Base64.DEFAULT));
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(key, productBase64);
                editor.commit();

            } catch (IOException e) {
                Log.i(TAG, e.getMessage());
            }
        } else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, "");
            editor.commit();
        }
    }

    /**
     * 读取Base64字符串并反序列化为对象
     */
    public Object getObject(String key) {
        String productBase64 = sharedPreferences.getString(key, "");
        Object obj = null;
        // An empty or missing value skips decoding and returns null.
        if (!"".equals(productBase64)) {
            byte[] base64 = android.util.Base64.decode(productBase64.getBytes(), android.util.Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            try {
                ObjectInputStream bis = new ObjectInputStream(bais);
                obj = bis.readObject();
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }
        }
        return obj;
    }

    /**
     * 功 能 读取以#分隔的字符串数组
     *
     * @param key
     * @return
     */
    public String[] getStringArray(String key) {
        final String regularEx = "#";
        String values = sharedPreferences.getString(key, "");
        // String.split drops trailing empty strings, so a stored "a#b#" reads back as a and b,
        // while a missing key gives a one-element array holding an empty string.
        return values.split(regularEx);
    }

    /**
     * 功 能 以#分隔存储字符串数组，空数组不存储
     *
     * @param key
     */
    public void put(String key, String[] values) {
        final String regularEx = "#";
        String vals = "";
        // Each element is followed by #, so {"a","b"} becomes "a#b#", and an element that contains
        // # reads back as several elements. A null or empty array writes nothing and leaves the
        // old value in place.
        if (values != null && values.length > 0) {
            for (String str : values) {
                vals += str;
                vals += regularEx;
            }

            SharedPreferences.Editor et = sharedPreferences.edit();
            et.putString(key, vals);
            et.commit();
        }
    }

    public boolean putMap(String key,Map<String,String> map){
        Gson gson = new Gson();
        String jsonData = gson.toJson(map);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key,jsonData);
        return  editor.commit();
    }

    public Map<String, String> getMap(String value) {
       Map<String,String> list = new HashMap<>();

        String localData = sharedPreferences.getString(value,"");
        Gson gson = new Gson();
        // A missing key and JSON that Gson cannot parse both give null rather than an empty map,
        // so callers must check for null.
        if(localData.equals("")){
            list = null;
        }else {
            try {
                // The TypeToken keeps the generic type, so Gson builds a String to String map
                // instead of one with untyped values.
                Type type = new TypeToken<Map<String, String>>(){}.getType();
                list = gson.fromJson(localData,type);
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
                list = null;
            }

        }
        return list;
    }

    /**
     * 设置list（JSONArray方式）
     *
     * @param key  这和保存时的key名要一致
     * @param strList 要保存的数组内容
     */
    public void putlist(String key, List<String> strList) {
        JSONArray mJsonArray = new JSONArray();
        for (int i = 0; i < strList.size(); i++) {
            mJsonArray.put(strList.get(i));
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(key, mJsonArray.toString());
        editor.commit();
    }

    /**
     * 获取list（JSONArray方式）
     *
     * @param key
     *            这和保存时的key名要一致
     */
    public List<String> getlist(String key) {
        List<String> strList = new ArrayList<>();
        String result = sharedPreferences.getString(key, "");
        try {
            // A missing key yields an empty string, which JSONArray rejects with a JSONException;
            // the catch prints it and an empty list is returned.
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                // optString turns each entry into a string, so a number stored in the array comes
                // back as text.
                strList.add(array.optString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return strList;
    }

}
