/*
 * Holds request paths as public static final strings, each relative with no leading slash and
 * starting with either kkt or voip. The class has no methods and no state, so every path is a
 * compile-time constant that callers combine with a base address themselves. Group headings mark
 * the service, but the third heading's paths share the voip prefix.
 */
package com.cytevan.skkkt.utils.http;

/**
 * description:请求接口
 */

public class HttpMethod
{
    /**
     * kkt 服务
     */
    public final static String SMS = "kkt/v2/smsSecurityCode";//请求验证码
    public final static String REGISTER = "kkt/register";     //注册
    public final static String LOGON = "kkt/login";           // 登陆
    public final static String MOTIFYPWD = "kkt/modifypwd";  //修改密码
    public final static String FINDPWD = "kkt/forgetpwd";    //找回密码
    public final static String RECHARGECARD = "kkt/recharge/card";  //金额充值
    public final static String SERVICENUM = "kkt/tel/servicenum";   //客服电话
    /**
     * The v2 segment is part of the constant itself, so callers must not append a version again.
     */
    public final static String ADVERT = "kkt/advert/v2";      //首页广告
    public static final String UNIONDYNAMIC = "kkt/shopcoalition/dynamic"; //同盟商家动态
    public static final String APPVERSION = "kkt/app/version"; //APP版本获取
    public static final String CURRENTSHOP = "kkt/currentshop/stores"; // 获取聚合同盟当前店铺
    public static final String TBKCATEGORYLIST = "kkt/tbk/category/list"; //获取淘宝客分类列表

    /**
     * voip 服务
     */
    public static final String LOGINOUT = "voip/logout"; //注销
    public static final String MODULES = "voip/index/modules";  //首页模块
    public static final String QRANDBARCODE = "voip/active/barcode";  //二维码和条形码
    public static final String GPSLOCATION = "voip/coord/append";  //经纬度上传
    public static final String GETHISTORYDATA = "voip/push/history";  //历史消息
    public static final String ORDERNUM = "voip/recharge/ordernum";  //充值下单
    /**
     * Same path as ORDERNUM plus a trailing wx segment; the two are distinct endpoints, not one
     * endpoint with a parameter.
     */
    public static final String GETWXORDERNUM = "voip/recharge/ordernum/wx";  //微信支付
    public static final String USERBALANCE = "voip/user/balance"; // 获取用户账户余额
    public static final String SHOPINGORDER = "voip/user/shopingorder"; // 获取用户的订单数据
    public static final String COMMITORDER = "voip/tbk/commit/order"; // 提交订单

    public final static String GETUSERPROFILE = "voip/user/profile/get"; // 用户个性化数据
    public final static String EDITPROFILE = "voip/user/profile/edit"; // 编辑用户属性数据
    public final static String SSOUPDATEINFO = "voip/user/updateprofile"; // 编辑sso用户个人信息
    public final static String EDITUSERINFO = "voip/user/ico/upload";  //用户头像上传
    /**
     * EDITUSERINFO and EDITUSERICO carry the same comment, but this one adds a file segment, so
     * they name different paths.
     */
    public final static String EDITUSERICO = "voip/user/ico/upload/file";  //用户头像上传
    public final static String TBKITEMLIST = "voip/tbk/item/list";  //淘宝客商品列表
    public final static String SIGN = "voip/signin";  //签到

    /**
     *  用户 服务
     */
    public final static String EDITUSERNICK = "voip/user/nick/edit"; // 编辑用户昵称
    public final static String EDITSIGNATURE = "voip/user/signature/edit"; // 编辑用户个性签名
    public final static String BINDACCOUNTID = "voip/user/bindweixin"; // 绑定微信
    /**
     * Unlabelled; this is GETEXTENDSINFO's path with a v2 segment added, and both constants stay
     * in use side by side.
     */
    public final static String GETEXTENDSINFONEWS = "voip/user/playbill/v2";
    public final static String GETEXTENDSINFO = "voip/user/playbill";
    public final static String GETFROENDINFO = "voip/im/userprofile/query"; // 获取好友信息
    public final static String GETTRAFFDETAIL = "voip/user/trafficDetail"; // 获取流量明细
    /**
     * The path spells the segment as trafficepackage; match it exactly when the server route is
     * compared.
     */
    public static final String GETTRADDICEPACKAGE = "voip/query/trafficepackage"; // 获取套餐列表
    public final static String EXCHANGETRAFF = "voip/recharge/exchangeTraffice"; //套餐扣流量
    public final static String EDITRECVADDRESS = "voip/user/receiptAddress/edit"; //修改地址
    public final static String RECEIPTADDRESS = "voip/user/receiptAddress/get"; //获取地址
    public final static String DELRECVADDRESS = "voip/user/receiptAddress/remove"; //删除地址

    /**
     * Outside the headed groups, yet it also lives under the voip prefix.
     */
    public static final String GETAPPSTARTIMG = "voip/start/img"; //启动页信息

}
