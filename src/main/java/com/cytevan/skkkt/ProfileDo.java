/*
 * Holds app-wide constants for server addresses, content keys and status codes, plus one shared
 * object whose getters read user details and app settings from CsipSharedPreferences by string
 * key, each with a fallback value. Several getters also copy what they read into a same-named
 * instance field, so those public fields only hold whatever the last getter call returned. The
 * server address, image address and user agent all depend on the integer setting app_servers, so
 * changing it switches every caller between production and test endpoints at once.
 */
package com.cytevan.skkkt;

import com.cytevan.skkkt.bean.ADInfo;
import com.cytevan.skkkt.db.AddressBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProfileDo {

    public static final String Server_URL = "https://app.example/api";
    public static final String Server_HTTP_URL = "http://app.example/api";
    public static final String Server_TEST_URL = "https://test.example/api";
    public static final String Server_TEST_HTTP_URL = "http://test.example:10087/api";

    public static final String WEB_URL = "http://mobile.example";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    // 物理视频链接
    public static final String WULI_URL = "http://video.example/view/subjectvideo.html?subject=wuli";
    //化学视频连接
    public static final String HUEXUE_URL = "http://video.example/view/subjectvideo.html?subject=huaxue";
    //信息技术视频连接
    public static final String XXJS_URL = "http://video.example/view/subjectvideo.html?subject=itexam";
    public static boolean isNORMAL = true;
    public static boolean DEBUG = false;
    public static boolean NETFLAG = true;
    public static boolean VOIPSTATE = true;
    public static int ZST_OK = 0;
    public static int ZST_FAULT = -1;
    public static String KEY = "YOUR_KEY_HERE";
    public static String APP_MARK = "clientMarker:";
    public static final String MAIN_BANNER = "mainBanner";
    public static final String KATAOGO_BANNER = "kataogoBanner";
    public static final String INDEX_BANNER = "indexBanner";
    public static final String MUTIL_CALL_BANNER = "mutilCallBanner";
    public static final String CONTACT_BANNER = "contactBanner";
    public static final String SCROLLTEXT = "scrollText";
    public static final String ADVERTISER = "advertiser";
    public static final String BACKGROUND = "background";
    public static final String VERSION = "version";
    private static ProfileDo profileDO = null;
    
	private String phone = "";
	
	public String avatarUrl = "";
	
	public String remain_money = "";
	
	public String reward_money = "";
	
	private String Nickname = "";
	
	public String version = "";
	
	public static final int Net_ERROR_CODE = -1000;
	// socket超时，读取失败，返回此errro
	public static final int SERVICE_TIMEOUT = -1001;

    /**
     * Starts empty; nothing in this class fills it, so whatever loads ad data must put it here.
     */
    public HashMap<String,List<ADInfo>> adInfos = new HashMap<>();

	public List<AddressBean> addressList = new ArrayList<>();

	public boolean isLoadData = false;

	/**
	 * Creates the single instance on the first call and returns that same one afterwards; the
	 * private constructor makes this the only way to obtain it.
	 */
	public static ProfileDo getInstance() {

		if (profileDO == null)
			profileDO = new ProfileDo();

		return profileDO;
	}

	public String getPhone() {

		// Reads again on every call and overwrites the field, so the field matches the stored
		// value only as of the last call to this getter.
		this.phone = CsipSharedPreferences.getString("phone", "");

		return phone;
	}
	
	public String getNickname() {
		this.Nickname = CsipSharedPreferences.getString("user_nick", "");

		return Nickname;
	}
	
	public String getAvatarUrl() {
		this.avatarUrl = CsipSharedPreferences.getString("avatar_url", "");

		return avatarUrl;
	}

	public String getRemainMoney(){
		this.remain_money = CsipSharedPreferences.getString("remain_money", "");

		return remain_money;
	}

	public String getRemainData(){
		// Unlike the cached getters above, this returns the lookup directly without storing it in
		// a field.
		return CsipSharedPreferences.getString("remain_data", "");
	}

	public String getRewardMoney(){
		this.reward_money = CsipSharedPreferences.getString("reward_money", "");

		return reward_money;
	}

	public String getVersion()
	{
		this.version = CsipSharedPreferences.getString("appVersion", "");
		
		return version;
	}

	public String getVoipURL(){
		return CsipSharedPreferences.getString("voip_url", "");
	}

	public String getWebURL(){
		// Returns the production HTTPS address whatever app_servers holds, unlike getServer_URL.
		return Server_URL;
	}

	public String getZstCustomId(){
		return CsipSharedPreferences.getString("custom_zst_im", "");
	}

	public String getBussinessCustomId(){
		return CsipSharedPreferences.getString("custom_business_im", "");
	}

	public String getHeagImgPath(){
		// Reads the same key as getAvatarUrl but leaves the avatarUrl field untouched.
		return CsipSharedPreferences.getString("avatar_url", "");
	}

	public boolean getisLoadData(){
		return isLoadData;
	}

	public String getStartAdImgFile(){
		return CsipSharedPreferences.getString("start_ad_img_url", "");
	}

	public String getCurrentShopId(){
		return CsipSharedPreferences.getString("custom_business_id", "");
	}

	public String getImageDomain(){
		return CsipSharedPreferences.getString("image_domain", "");
	}

	public String getToken(){
		return CsipSharedPreferences.getString("token", "");
	}

	public String getImAccountId(){
		return CsipSharedPreferences.getString("im_accountid", "");
	}

	public String getUserId(){

		return CsipSharedPreferences.getString("user_id", "");
	}

	public int getShopNature(){

		// Falls back to 1, not 0, when nothing is stored under this key.
		return CsipSharedPreferences.getInt("is_show_main_state", 1);
	}

	public String getServer_URL(){
		// app_servers picks the endpoint: 2 gives the test HTTP address, 1 the test HTTPS one, and
		// any other value, such as the default 0 or 5, gives production HTTPS.
		if(CsipSharedPreferences.getInt("app_servers",0) == 2){
			return Server_TEST_HTTP_URL;
		}else if(CsipSharedPreferences.getInt("app_servers",0) == 1){
			return Server_TEST_URL;
		}

		return Server_URL;
	}

	public String getImgServiceUrl(){
		// Same choice as getServer_URL, except that the fallback is the production HTTP address
		// instead of HTTPS.
		if(CsipSharedPreferences.getInt("app_servers",0) == 2){
			return Server_TEST_HTTP_URL;
		}else if(CsipSharedPreferences.getInt("app_servers",0) == 1){
			return Server_TEST_URL;
		}

		return Server_HTTP_URL;
	}

	public String getUserAgent(){
		String user_agent = "kkt-android-browser-1";

		// Only 0, which is also the default, yields the agent ending in 1; any other value yields
		// the one ending in 0. The initial assignment above is always replaced by one of these
		// branches.
		if(CsipSharedPreferences.getInt("app_servers",0) == 0){
			user_agent = "kkt-android-browser-1";
		}else{
			user_agent = "kkt-android-browser-0";
		}

		return user_agent;
	}

	private ProfileDo() {
	}

}
