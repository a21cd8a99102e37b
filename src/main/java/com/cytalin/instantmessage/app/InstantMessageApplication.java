/*
 * Application subclass that boots the app's shared services and serves as a static hub for the
 * rest of the code. onCreate first publishes itself in the static instance, then starts the Baidu
 * map SDK, the Easemob helper, the Volley queue, and the global ImageLoader with a set of shared
 * display options. Session values written by saveUserInfo through ShareInfo are read back by the
 * getters and the request-parameter builders. clearUserInfo resets them during logout. It also
 * offers helpers for unread counts, label colours, delayed soft-keyboard calls, cookies and
 * restarting ReconnectService.
 */
package com.cytalin.instantmessage.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.IBinder;
import android.support.multidex.MultiDex;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.baidu.mapapi.SDKInitializer;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.cytalin.easemob.chatuidemo.DemoHXSDKHelper;
import com.cytalin.easemob.chatuidemo.receiver.ReconnectService;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.VolleyRequest;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.addressbook.response.HuanxinResponse;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.login.response.LoginXjzxResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.FileUtils;
import com.cytalin.unificationmanagement.library.utils.FlexibleRoundedBitmapDisplayer;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.utils.L;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class InstantMessageApplication extends Application {

	public static final boolean LOG_MODE = true;
	/**
	 * Set in onCreate before any other initialisation, so static helpers such as synCookies and
	 * reStartService work only after onCreate has run.
	 */
	public static InstantMessageApplication instance;
	public static int widthPixels = 0;
    public static int heightPixels = 0;
    public static float screenDenstity = 0.0F;
    public static Map<String, Node> nodeStatic;
    public static boolean isScroll = false;
    
    // 当前用户技术昵称 
    public static String currentUserNick = "";
    /**
     * Created and initialised in onCreate; the Easemob account getters and setters below delegate
     * to it.
     */
    public static DemoHXSDKHelper hxSDKHelper ;
    public static List<String> allCardMem;
    public final String PREF_USERNAME = "username";
   
 //框架
    public static DisplayImageOptions userLogoDisplayImgOption;
    public static DisplayImageOptions cardImgDisplayImgOption; //圈子图标
    public static DisplayImageOptions appLogoDisplayImgOption;
    public static DisplayImageOptions imgDisplayImgOption;
    public static DisplayImageOptions ranklistImgOption;
    public static DisplayImageOptions boardImgDisplayImgOption; //截图浏览
    public static DisplayImageOptions cardCoverDisplayImgOption; //圈子圆角
    public static DisplayImageOptions approvalTypeLogoDisplayImgOption; //审批类型
    public static DisplayImageOptions boardGridViewImgDisplayImgOption; //看板 截图
    @Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		SDKInitializer.initialize(this);
		hxSDKHelper = new DemoHXSDKHelper();
		// Must be assigned before initImageLoader, because its configuration builder is given
		// instance rather than this.
		instance = this;
		initFilePath();
		DisplayUtil.getScreenSize(this);
		initImageLoader();
		hxSDKHelper.onInit(this); //环信
		VolleyRequest.buildRequestQueue(this);
		 initImageLoader();
	}

	/**
	 * Configures the global ImageLoader singleton. Disk cache files are named by MD5, the newest
	 * queued request is served first (LIFO), only one size per image is kept in memory, and
	 * in-memory bitmaps are capped at 1024x1024. It then turns the library's log output off and
	 * builds the shared display options.
	 */
	private void initImageLoader() {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				instance)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.memoryCacheExtraOptions(1024, 1024).build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
		L.disableLogging();
		 initDisplayImgOption();
	}
	
	/**
	 * Uses a fresh builder on each call, so the returned options stay independent of the shared
	 * static ones. The given bitmap is wrapped as the drawable shown when a load fails, and
	 * caching and decoding match initDisplayImgOption.
	 */
	public static DisplayImageOptions ToBitMap(Bitmap bmp){
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(false);
		BitmapDrawable bt=new BitmapDrawable(bmp);
	return builder.showImageOnFail(bt).build();
	}

	/**
	 * One builder is reused for every options object. Each build() captures the builder's current
	 * settings, so anything set earlier (cache flags, RGB_565 decoding, the displayer) carries
	 * into each later object unless it is overridden.
	 */
	private void initDisplayImgOption(){
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(false);
		userLogoDisplayImgOption = builder.showImageOnFail(R.drawable.signin_local_gallry)
				.showImageForEmptyUri(R.drawable.signin_local_gallry)
				.build();
		cardImgDisplayImgOption = builder.showImageOnFail(R.drawable.signin_local_gallry)
				.showImageForEmptyUri(R.drawable.signin_local_gallry)
				.build();
		appLogoDisplayImgOption = builder.showImageOnFail(R.drawable.signin_local_gallry)
				.showImageForEmptyUri(R.drawable.signin_local_gallry)
				.build();
		imgDisplayImgOption = builder.showImageOnFail(R.drawable.signin_local_gallry)
				.showImageForEmptyUri(R.drawable.signin_local_gallry)
				.build();
		ranklistImgOption = builder.showImageOnFail(R.drawable.xuweiyidai)
				.showImageForEmptyUri(R.drawable.xuweiyidai)
				.build();
		boardImgDisplayImgOption = builder
				.showImageOnFail(R.drawable.board_default)
				.showImageForEmptyUri(R.drawable.board_default)
				.build();
		boardGridViewImgDisplayImgOption = builder
				.showImageOnFail(R.drawable.board_default_gridview)
				.showImageForEmptyUri(R.drawable.board_default_gridview)
				.build();
		// The rounded displayer set here stays on the builder after this build.
		cardCoverDisplayImgOption = builder
				.showImageOnFail(R.drawable.signin_local_gallry)
				.displayer(new FlexibleRoundedBitmapDisplayer(10,3))
				.showImageForEmptyUri(R.drawable.signin_local_gallry).build();
		// Sets SimpleBitmapDisplayer back, otherwise this object would inherit the rounded corners
		// from cardCoverDisplayImgOption.
		approvalTypeLogoDisplayImgOption = builder
				.displayer(new SimpleBitmapDisplayer())
				.showImageOnFail(R.drawable.signin_local_gallry)
				.showImageForEmptyUri(R.drawable.signin_local_gallry).build();
	}

	public static InstantMessageApplication getInstance() {
		return instance;
	}
	
	
	/**
	 * Builds a new map on each call holding the stored token, user id and organisation id. organId
	 * is read from the key corid, which saveUserInfo fills from getCorId.
	 */
	public Map<String, String > getHeader(){
        Map<String, String> header = new HashMap<String, String>();
        header.put("token", ShareInfo.newInstance(this).getString("token"));
        header.put("userId", ShareInfo.newInstance(this).getString("userId"));
        header.put("organId", ShareInfo.newInstance(this).getString("corid"));
		return header;
	}
	
	/**
	 * Returns a fresh mutable map holding only token and userId; getcontact and the put helpers
	 * below extend it.
	 */
	public Map<String, String> getParams_2() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", ShareInfo.newInstance(this).getString("token"));
		params.put("userId", ShareInfo.newInstance(this).getString("userId"));
		return params;
	}

	/**
	 * getorganid, getDeviceId and getPageNum add entries to the map they receive and return that
	 * same map, so calls can be chained, e.g. getPageNum(getorganid(getParams_2()), 2).
	 */
	public Map<String, String> getorganid(Map<String, String> params) {
		params.put("organRootId", ShareInfo.newInstance(this).getString("corid"));
		return params;
	}

	public Map<String, String> getDeviceId(Map<String, String> params) {
		params.put("deviceId", StringUtils.getMyUUID());
		return params;
	}

	/**
	 * Page size is fixed at 10 and index is sent as given, e.g. index 3 puts pageNum=3 and
	 * pageSize=10.
	 */
	public Map<String, String> getPageNum(Map<String, String> params, int index) {
		params.put("pageNum", "" + index);
		params.put("pageSize", "10");
		return params;
	}

	/**
	 * saveUserInfo stores loginName from the Easemob id, so this holds the same value as
	 * getHuanxinID until clearUserInfo blanks it.
	 */
	public String getLoginName() {
		return ShareInfo.newInstance(this).getString("loginName");
	}

	public String getUserId_2() {
		return ShareInfo.newInstance(this).getString("userId");
	}
	
	public  String getRealName(){
		return ShareInfo.newInstance(this).getString("realName");
	}

	public String getLoginphoto() {
		return ShareInfo.newInstance(this).getString("photo");
	}

	public String getHuanxinID() {
		return ShareInfo.newInstance(this).getString("huanxinid");
	}

	public String getIp() {// 消息中心的
		return ShareInfo.newInstance(this).getString("xxzx_ip");
	}

	public String getAppIp() {
		return ShareInfo.newInstance(this).getString("app_ip");
	}

	/****************************
	 * 根据环信ID 获取用户信息
	 */

	public interface GetUserInfoCallBack {// 返回的 数据
		void contactSuccess(HuanxinResponse obj);
	}

	/**
	 * Posts token, userId and huanxinId to the member lookup endpoint. The callback receives the
	 * parsed response on success or null on error, so implementations must handle null.
	 */
	public void getcontact(String haunxinId, final GetUserInfoCallBack callBack) {

		Map<String, String> params = getInstance().getParams_2();
		params.put("huanxinId", haunxinId);
		new Request<HuanxinResponse>()
				.loadDataPost("/api/member/getMemberByHuanxinId.json",
						HuanxinResponse.class, null, params,
						new Request.OnNetWorkListener<HuanxinResponse>() {

							@Override
						public void onSuccess(HuanxinResponse object) {
								if (callBack != null) {
									callBack.contactSuccess(object);
								}
							}

							@Override
							public void onError() {
								if (callBack != null) {
									callBack.contactSuccess(null);
								}
							}
						});
	}
	
	
	
	/**
	 * The Easemob id and password are held by hxSDKHelper, not by ShareInfo.
	 */
	public  String getUserName() {
	    return hxSDKHelper.getHXId();
	}

	public  String getPassword() {
	    return hxSDKHelper.getPassword();
	}

	public  void setUserName(String username) {
	    hxSDKHelper.setHXId(username);
	}

	public void setPassword(String pwd) {
	    hxSDKHelper.setPassword(pwd);
	}
	
	/**
	 * 退出登录,清空数据
	 */
	public void logout(final boolean isGCM,final EMCallBack emCallBack) {
		// Delegates to the helper only; unlike the no-argument logout below, it neither clears
		// ShareInfo nor posts the finish event.
		hxSDKHelper.logout(isGCM,emCallBack);
	}

    /**
     * Subtracts chat-room unread counts from the SDK's overall unread count, so only conversations
     * of other types are counted. For example, 12 unread in total with 5 in chat rooms returns 7.
     */
    public  int getUnreadMsgCountTotal() {
        int unreadMsgCountTotal = 0;
        int chatroomUnreadMsgCount = 0;
        unreadMsgCountTotal = EMChatManager.getInstance().getUnreadMsgsCount();
        for(EMConversation conversation:EMChatManager.getInstance().getAllConversations().values()){
            if(conversation.getType() == EMConversation.EMConversationType.ChatRoom)
                chatroomUnreadMsgCount=chatroomUnreadMsgCount+conversation.getUnreadMsgCount();
        }
        return unreadMsgCountTotal-chatroomUnreadMsgCount;
    }
	
	/**
	 * Blanks the session keys and sets islogin to false. huanxinid is not among the keys reset
	 * here, so getHuanxinID keeps returning the last stored id.
	 */
	public void clearUserInfo() {
		ShareInfo obj=ShareInfo.newInstance(this);
		obj.put("islogin", false);
		obj.put("loginName", "");
		obj.put("realName", "");
		obj.put("user_mobile", "");
		obj.put("loginPwd", "");
		obj.put("token", "");
		obj.put("userId", "");
		obj.put("photo", "");
		obj.put("xxzx_ip", "");
		obj.put("corid", "");
		obj.put("corname", "");
	}

	/**
	 * Copies the login response into ShareInfo; obj and its getZxzzResponseInfo() must be
	 * non-null. Both loginName and huanxinid receive getHuanxinId().
	 */
	public void saveUserInfo( LoginXjzxResponse obj) {
		ShareInfo shareInfo=ShareInfo.newInstance(this);
		shareInfo.put("islogin", true);
		shareInfo.put("loginName", obj.getZxzzResponseInfo()
				.getHuanxinId());
		shareInfo.put("realName", obj.getZxzzResponseInfo().getRealName());
		shareInfo.put("user_mobile", obj.getZxzzResponseInfo().getMobile());
		shareInfo.put("token", obj.getToken());
		shareInfo.put("userId", obj.getZxzzResponseInfo()
				.getKeyId());
		shareInfo.put("photo", obj.getZxzzResponseInfo()
				.getPhotoPath());
		shareInfo.put("huanxinid", obj
				.getZxzzResponseInfo().getHuanxinId());
		shareInfo.put("corid", obj.getZxzzResponseInfo()
				.getCorId());
		shareInfo.put("corname",
				obj.getZxzzResponseInfo().getCorName());
		
          
	}

	
	/**
	 * Returns the colour at index att of the labels integer array. Any index outside 0..length-1
	 * (e.g. -1) yields the translucent_white colour instead.
	 */
	public int getColorByArr(Context context , int att){
		int[] myArr = getResources().getIntArray(R.array.labels);
		if(att>=0&&att<myArr.length){
			return myArr[att];
		}else{
			return ColorUtil.getColorById(context, R.color.translucent_white);
		}
	}

	/**
	 * Follows the same bounds rule as getColorByArr over labels_names, but returns an empty string
	 * when att is out of range.
	 */
	public String getColorNameByArr(Context context , int att){
		String[] myArr = context.getResources().getStringArray(R.array.labels_names);
		if(att>=0&&att<myArr.length){
			return myArr[att];
		}else{
			return "";
		}
	}
	
	/**
	 * 隐藏软键盘
	 * @param localView
	 */
	public void hideSoftKeyboard(final View localView){
			// The keyboard is hidden 500 ms later on the Timer's background thread. The task
			// cancels its own timer, so the thread ends after this single run. Nothing happens if
			// the view is null or has no window token (not attached).
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					timer.cancel();
					InputMethodManager imm = (InputMethodManager)
							getSystemService(INPUT_METHOD_SERVICE);
					if ((localView != null)&& localView.getWindowToken() != null)
					{
						IBinder windowToken = localView.getWindowToken();
						imm.hideSoftInputFromWindow(windowToken, 0);
					}
				}

			}, 500);
		}
	
	/**
	 * 显示软键盘
	 * @param v
	 */
	public void showSoftKeyboard(final View v){
		// Uses the same 500 ms single-shot Timer as hideSoftKeyboard, then asks the input method
		// to show the keyboard for v.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				timer.cancel();
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.showSoftInput(v, 0);
			}

		}, 500);
	}

	/**
	 * logout
	 */
	public void logout() {
		// Easemob logout is attempted only while logged in, and with no callback. The local wipe
		// and the finish event run in either case.
		if(DemoHXSDKHelper.getInstance().isLogined()){
		/** 注销环信*/
		DemoHXSDKHelper.getInstance().logout(true,null);
		}
		/** 清空信息*/
		mylogout();
	}

	/**
	 * Posting finish_activity_logout on the default EventBus lets subscribed activities close
	 * after the stored session has been cleared.
	 */
	private void mylogout() {
		/** 清空个人信息*/
		getInstance().clearUserInfo();
		/** 关闭相关Activity*/
		EventBus.getDefault().post( new EventBusObject(
				"finish_activity_logout"));
	}

	/**
	 * With external storage mounted, creates the FileUtils.SDPATH_TEMP directory if it is missing;
	 * mkdir creates only the last level, so its parent must already exist. Otherwise SDPATH_TEMP
	 * is pointed at the app-private directory from getDir("temple"), which Android creates on
	 * demand.
	 */
	private void initFilePath() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
				File sdTmpDir = new File(FileUtils.SDPATH_TEMP);
				System.out.println("createSDDir:" + sdTmpDir.getAbsolutePath());
				if (!sdTmpDir.exists()) {
					System.out.println("createSDDir:" + sdTmpDir.mkdir());
				}
			
		} else {
			File cacheDir = getDir("temple", MODE_PRIVATE);
			FileUtils.SDPATH_TEMP = cacheDir.getAbsolutePath();
		}
	}
	
	/**
	 * 同步cookie
	 */
	public static void synCookies(String url) {
		// CookieSyncManager is created before CookieManager is used, as older platforms require.
		// The method then accepts cookies, drops session cookies, sets an entry for url and
		// flushes with sync; instance must already be set.
		CookieSyncManager.createInstance(instance);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeSessionCookie();
		cookieManager.setCookie(url, null);
		CookieSyncManager.getInstance().sync();
	}
	
	/**
	 * 重启服务
	 */
	public static void reStartService(){
		 // Starts ReconnectService through the application context, which needs instance to have
		 // been set in onCreate.
		 Intent service = new Intent(getInstance(), ReconnectService.class);  
		 getInstance().getApplicationContext().startService(service);
	}
	
	
	/**
	 * 获取程序名称
	 * @return
	 */
	public String getApplicationName() {  
        // Reads the display label of this package from the PackageManager.
        PackageManager packageManager = null;  
        ApplicationInfo applicationInfo = null;  
        try {  
            packageManager = getApplicationContext().getPackageManager();  
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);  
        } catch (PackageManager.NameNotFoundException e) {  
            applicationInfo = null;  
        }  
        String applicationName =  
            (String) packageManager.getApplicationLabel(applicationInfo);  
        return applicationName;  
	}
}
