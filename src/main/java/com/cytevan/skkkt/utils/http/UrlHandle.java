package com.cytevan.skkkt.utils.http;

import android.content.Context;
import android.text.TextUtils;

import com.cytevan.skkkt.CsipSharedPreferences;
import com.cytevan.skkkt.ProfileDo;
import com.cytevan.skkkt.bean.ADInfo;
import com.cytevan.skkkt.utils.DataFactory;
import com.cytevan.skkkt.utils.helper.ToastHelper;
import com.cytevan.skkkt.utils.http.Navote.NavoteCallBack;
import com.cytevan.skkkt.utils.http.Navote.NavoteRequestUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * description:服务器接口。成功时把返回的data（JSON文本）交给解析器，回调都在主线程
 */
public class UrlHandle
{
    //今天已经签到过，data为签到信息
    private static final int SIGNED_CODE = 900501;

    /**
     * 获取验证码，成功时返回的就是验证码
     * @param type 1 注册
     * @param channel 1 短信，2 语音
     */
    public static void GetCode(Context mContext, String phone, int type, int channel, StringMsgParser parser) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        params.put("type", type);
        params.put("channel", channel);
        NavoteRequestUtil.RequestGET(HttpMethod.SMS, params, new DataCallBack(parser, true));
    }

    /**
     * @param role 1 老师，2 学生
     */
    public static void Register(Context mContext, String phone, String pwd, String code, int role, StringMsgParser parser) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("phone", phone);
        params.put("pwd", pwd);
        params.put("code", code);
        params.put("role", role);
        NavoteRequestUtil.RequestGET(HttpMethod.REGISTER, params, new DataCallBack(parser, true));
    }

    /**
     * token不为空时用token登录，否则用手机号和密码。成功返回登录数据，交给LoginInfoTask
     */
    public static void Login(Context mContext, String phone, String pwd, String token, StringMsgorIdParser parser) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        } else {
            params.put("phone", phone);
            params.put("pwd", pwd);
        }
        NavoteRequestUtil.RequestGET(HttpMethod.LOGON, params, new DataCallBack(parser, true));
    }

    public static void LoginOut(Context mContext, StringMsgParser parser) {
        NavoteRequestUtil.RequestGET(HttpMethod.LOGINOUT, new HashMap<String, Object>(), new DataCallBack(parser, false));
    }

    public static void getServiceNum(StringMsgParser parser) {
        NavoteRequestUtil.RequestGET(HttpMethod.SERVICENUM, new HashMap<String, Object>(), new DataCallBack(parser, true));
    }

    /**
     * 广告按位置key存入ProfileDo.adInfos
     */
    public static void getAdvert(Context mContext, String token, StringMsgParser parser) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", token);
        NavoteRequestUtil.RequestGET(HttpMethod.ADVERT, params, new DataCallBack(parser, false) {
            @Override
            void onData(String data) throws JSONException {
                JSONObject banners = new JSONObject(data);
                Iterator<String> keys = banners.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    ProfileDo.getInstance().adInfos.put(key, DataFactory.jsonToArrayList(banners.getString(key), ADInfo.class));
                }
            }
        });
    }

    public static void getUnionDynamic(Context mContext, StringMsgParser parser) {
        NavoteRequestUtil.RequestGET(HttpMethod.UNIONDYNAMIC, new HashMap<String, Object>(), new DataCallBack(parser, false));
    }

    public static void getCurrentShop(Context mContext, String shopId, String flag, StringMsgParser parser) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("shopId", shopId);
        params.put("flag", flag);
        NavoteRequestUtil.RequestGET(HttpMethod.CURRENTSHOP, params, new DataCallBack(parser, false));
    }

    public static void getMainModules(Context mContext, StringMsgParser parser) {
        NavoteRequestUtil.RequestGET(HttpMethod.MODULES, new HashMap<String, Object>(), new DataCallBack(parser, false));
    }

    public static void updateGPSLocation(Context mContext, double longitude, double latitude, StringMsgParser parser) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        NavoteRequestUtil.RequestGET(HttpMethod.GPSLOCATION, params, new DataCallBack(parser, false));
    }

    /**
     * 余额先存入remain_money，再回调onSuccess
     */
    public static void getAccountAggregateAmount(Context mContext, StringMsgorIdParser parser) {
        NavoteRequestUtil.RequestGET(HttpMethod.USERBALANCE, new HashMap<String, Object>(), new DataCallBack(parser, false) {
            @Override
            void onData(String data) throws JSONException {
                CsipSharedPreferences.putString("remain_money", new JSONObject(data).getString("remainMoney"));
            }
        });
    }

    public static void getShopingOrder(String type, int pageNum, int limit, StringMsgParser parser) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", type);
        params.put("pageNum", pageNum);
        params.put("limit", limit);
        NavoteRequestUtil.RequestGET(HttpMethod.SHOPINGORDER, params, new DataCallBack(parser, true));
    }

    /**
     * 提交订单号（多个用逗号分隔），可在后台线程调用
     * @param type 0 淘宝支付回调，1 手动填写
     */
    public static void putAliapayorderNums(Context mContext, String orderNums, int type, StringMsgParser parser) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderNums", orderNums);
        params.put("type", type);
        NavoteRequestUtil.RequestGET(HttpMethod.COMMITORDER, params, new DataCallBack(parser, true));
    }

    /**
     * 个人资料存入user_profile，供ToolUtils.CheckPersonalInfo读取
     */
    public static void GetUserProfile(Context mContext, StringMsgParser parser) {
        NavoteRequestUtil.RequestGET(HttpMethod.GETUSERPROFILE, new HashMap<String, Object>(), new ProfileCallBack(parser, false));
    }

    /**
     * @param fields realName、sex、birthday、email、address
     */
    public static void EditProfile(Context mContext, Map<String, Object> fields, StringMsgParser parser) {
        NavoteRequestUtil.RequestGET(HttpMethod.EDITPROFILE, new HashMap<String, Object>(fields), new ProfileCallBack(parser, true));
    }

    public static void EditUserNick(Context mContext, final String nick, StringMsgParser parser) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("nick", nick);
        NavoteRequestUtil.RequestGET(HttpMethod.EDITUSERNICK, params, new DataCallBack(parser, true) {
            @Override
            void onData(String data) {
                CsipSharedPreferences.putString("user_nick", nick);
            }
        });
    }

    public static void EditSignature(Context mContext, String signature, StringMsgParser parser) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("signature", signature);
        NavoteRequestUtil.RequestGET(HttpMethod.EDITSIGNATURE, params, new DataCallBack(parser, true));
    }

    /**
     * 签到成功返回签到信息；今天已签到时errorId为SIGNED_CODE，errorMsg为签到信息JSON
     */
    public static void Sign(Context mContext, StringMsgorIdParser parser) {
        NavoteRequestUtil.RequestGET(HttpMethod.SIGN, new HashMap<String, Object>(), new DataCallBack(parser, false) {
            @Override
            public void onFailed(int code, String msg, String result) {
                super.onFailed(code, code == SIGNED_CODE ? result : msg, result);
            }
        });
    }

    public static void getAppStartImg(Context mContext, StringMsgParser parser) {
        NavoteRequestUtil.RequestGET(HttpMethod.GETAPPSTARTIMG, new HashMap<String, Object>(), new DataCallBack(parser, false));
    }

    public static void ModifyPwd(Context mContext, String oldPwd, String newPwd, StringMsgParser parser) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("oldPwd", oldPwd);
        params.put("newPwd", newPwd);
        NavoteRequestUtil.RequestGET(HttpMethod.MOTIFYPWD, params, new DataCallBack(parser, true));
    }

    /**
     * 充值卡充值，成功返回PayInfoBean的JSON
     */
    public static void RechargeCard(Context mContext, String cardNum, String cardPwd, StringMsgParser parser) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cardNum", cardNum);
        params.put("cardPwd", cardPwd);
        NavoteRequestUtil.RequestGET(HttpMethod.RECHARGECARD, params, new DataCallBack(parser, true));
    }

    public static void GetPayCode(Context mContext, StringMsgParser parser) {
        NavoteRequestUtil.RequestGET(HttpMethod.QRANDBARCODE, new HashMap<String, Object>(), new DataCallBack(parser, true));
    }

    public static void GetTrafficDetail(Context mContext, StringMsgParser parser) {
        NavoteRequestUtil.RequestGET(HttpMethod.GETTRAFFDETAIL, new HashMap<String, Object>(), new DataCallBack(parser, true));
    }

    public static void GetAppVersion(Context mContext, StringMsgParser parser) {
        NavoteRequestUtil.RequestGET(HttpMethod.APPVERSION, new HashMap<String, Object>(), new DataCallBack(parser, false));
    }

    public static void BindAccountId(Context mContext, String openId, String unionId, int type, StringMsgParser parser) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("openId", openId);
        params.put("unionId", unionId);
        params.put("type", type);
        NavoteRequestUtil.RequestGET(HttpMethod.BINDACCOUNTID, params, new DataCallBack(parser, true));
    }

    /**
     * 把data交给解析器；showToast时失败信息再以toast显示
     */
    private static class DataCallBack implements NavoteCallBack {
        private StringMsgParser parser;
        private StringMsgorIdParser idParser;
        private boolean showToast;

        DataCallBack(StringMsgParser parser, boolean showToast) {
            this.parser = parser;
            this.showToast = showToast;
        }

        DataCallBack(StringMsgorIdParser idParser, boolean showToast) {
            this.idParser = idParser;
            this.showToast = showToast;
        }

        /**
         * 交给解析器之前的处理
         */
        void onData(String data) throws JSONException {
        }

        @Override
        public void onSucess(int code, String uri, String msg) throws JSONException {
        }

        @Override
        public void onSucess(int code, String uri, JSONObject msg) throws JSONException {
            String data = msg.getString("data");
            onData(data);
            if (parser != null) {
                parser.onSuccess(data);
            } else {
                idParser.onSuccess(data);
            }
        }

        @Override
        public void onFailed(int code, String msg, String result) {
            if (parser != null) {
                parser.onFailed(msg);
            } else {
                idParser.onFailed(code, msg);
            }
            if (showToast) {
                ToastHelper.showToast(msg);
            }
        }
    }

    private static class ProfileCallBack extends DataCallBack {
        ProfileCallBack(StringMsgParser parser, boolean showToast) {
            super(parser, showToast);
        }

        @Override
        void onData(String data) {
            CsipSharedPreferences.putString("user_profile", data);
        }
    }
}
