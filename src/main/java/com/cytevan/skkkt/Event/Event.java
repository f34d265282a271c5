/*
 * Collects the payload classes that app components exchange as events, such as the
 * AlibcTradeOrderEvent that the trade callback posts on the default EventBus. Most nested classes
 * take their data in a constructor and expose it through getters, and LocationEvent and
 * CPushMsgEvent also allow it to be changed afterwards. Classes with no fields carry nothing:
 * receiving an instance of the type is the whole message. A subscriber picks the class to listen
 * for, so the type name decides which handlers run.
 */
package com.cytevan.skkkt.Event;

import com.cytevan.skkkt.db.SystemMsg;
import com.cytevan.skkkt.tbk.bean.TbkCategoryBean;

import java.util.List;

public class Event {

    public static class MainActivityShowEvent {
        private String id;
        private String name;
        private String wxUnionId;
        private int type;

        /**
         * The arguments go in the order id, name, wxUnionId, type. Because three of them are
         * Strings, swapping any two still compiles and quietly stores the wrong values.
         */
        public MainActivityShowEvent(String _id, String _name, String wxUnionId, int _type) {
            id = _id;
            name = _name;
            type = _type;
            this.wxUnionId = wxUnionId;
        }

        public int getType() {
            return type;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getWxUnionId() {
            return wxUnionId;
        }
    }

    public static class BindCallSucessEvent {
        /**
         * The false initializer never survives, because the only constructor always overwrites it
         * with its argument.
         */
        boolean isSucess = false;

        public BindCallSucessEvent(boolean is) {
            isSucess = is;
        }

        public boolean isSucess() {
            return isSucess;
        }
    }

    public static class BottomBatVisableEvent {
        boolean isVisable;

        public BottomBatVisableEvent(boolean _visable) {
            isVisable = _visable;
        }

        public boolean isVisable() {
            return isVisable;
        }
    }

    /**
     * Has no fields, so subscribers react only to the arrival of the event type. Every other empty
     * class below works the same way.
     */
    public static class CheckAmmountView {
    }

    public static class UpdateTitleView {
    }

    public static class deleteIconEvent {
        /**
         * The 0 default is always replaced by the constructor argument. The int is passed through
         * as given, without any checks.
         */
        int edit = 0;

        public deleteIconEvent(int _edit) {
            edit = _edit;
        }

        public int getEdit() {
            return edit;
        }
    }

    public static class deleteRecorderEvent {
    }


    //淘宝支付成功事件
    public static class AlibcTradeOrderEvent {
        /**
         * Keeps the caller's list reference rather than a copy, so later changes to that list show
         * up through getOrderNum.
         */
        List<String> orderNum;

        public AlibcTradeOrderEvent(List<String> order) {
            orderNum = order;
        }

        public List<String> getOrderNum() {
            return orderNum;
        }
    }

    public static class getTabCategoryDataEvent {
        /**
         * Holds the caller's category list by reference, with the same sharing as the order list
         * above.
         */
        List<TbkCategoryBean> list;

        public getTabCategoryDataEvent(List<TbkCategoryBean> _list) {
            list = _list;
        }

        public List<TbkCategoryBean> getList() {
            return list;
        }
    }

    /**
     * 订阅了一条通知消息类型，需要弹出对话框即时提醒。
     */
    public static class pushTypeForDialogEvent {
        /**
         * The null default is replaced by whatever message the sender passes, and a null argument
         * is stored as is.
         */
        SystemMsg systemMsg = null;

        public pushTypeForDialogEvent(SystemMsg _msg) {
            systemMsg = _msg;
        }

        public SystemMsg getSystemMsg() {
            return systemMsg;
        }
    }

    public static class refashForDetailsEvent {
        /**
         * Stored without a range check, so subscribers receive exactly the int the sender
         * supplied.
         */
        int percent = 0;

        public refashForDetailsEvent(int _per) {
            percent = _per;
        }

        public int getPercent() {
            return percent;
        }
    }

    public static class shareConfigEvent {
        String state;

        public shareConfigEvent(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }


    public static class loginReloadEvent {
        boolean isRegister = false;

        public loginReloadEvent(boolean _isRegister) {
            isRegister = _isRegister;
        }

        public boolean isRegister() {
            return isRegister;
        }
    }

    public static class downloadEvent {
        String version = null;
        String message = null;

        /**
         * Version is the first argument and message the second. Both are Strings, so reversing
         * them is not caught at compile time.
         */
        public downloadEvent(String _version, String _message) {
            version = _version;
            message = _message;
        }

        public String getMessage() {
            return message;
        }

        public String getVersion() {
            return version;
        }
    }

    /***
     * 不刷新
     */
    public static class noPageRefashEvent {
        boolean isrefash = false;

        /**
         * The parameter shadows the field, which is why this.isrefash is needed to assign the
         * field.
         */
        public noPageRefashEvent(boolean isrefash) {
            this.isrefash = isrefash;
        }

        public boolean isrefash() {
            return isrefash;
        }
    }

    public static class hideNavigationBarStatus {
        boolean ishide;

        public hideNavigationBarStatus(boolean hide) {
            ishide = hide;
        }

        public boolean ishide() {
            return ishide;
        }
    }

    public static class clickSignItemEvent {
    }

    //发送二维码扫描回调
    public static class qrResultEvent {
        /**
         * Starts as null, and the constructor overwrites it with the scanned result passed in,
         * which may itself be null.
         */
        String url = null;

        public qrResultEvent(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }


    //用于在其他设备上登录
    public static class kickOfflineEvent {

    }


    public static class tokenAbateEvent {
        String msg;

        public tokenAbateEvent(String _msg) {
            msg = _msg;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class deleteGroupEvent {
        String groupId;

        public deleteGroupEvent(String id) {
            groupId = id;
        }

        public String getGroupId() {
            return groupId;
        }
    }

    public static class conpousViewFinishEvent {
    }

    public static class buinessViewFinishEvent {
    }


    public static class nearBannerEvent {
    }

    public static class mainReashEvent {

    }

    public static class conpousGetData {
        int type;

        public conpousGetData(int _type) {
            type = _type;
        }

        public int getType() {
            return type;
        }
    }

    public static class conpousUseredEvent {

    }

    public static class conpousInfoEvent {

    }

    public static class contactChangeEvent {

    }


    /***
     * 网络状态变化
     */
    public static class netStateEvent {
        /**
         * An int code with no validation; its values are interpreted only by the senders and
         * receivers.
         */
        int state;

        public netStateEvent(int _state) {
            state = _state;
        }

        public int getState() {
            return state;
        }
    }

    public static class CPushMsgEvent {
        /**
         * Count is kept as a String and can be replaced after posting through setCount.
         */
        String count;

        public CPushMsgEvent(String s) {
            count = s;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

    public static class serviceMsgEvent {
    }

    public static class systemPushEvent {
    }

    public static class BCOMMONMsgEvent {

    }

    public static class BPushMsgEvent {
        String shopid;

        public BPushMsgEvent(String _shopid) {
            shopid = _shopid;
        }

        public String getShopid() {
            return shopid;
        }
    }







    public static class registerMsgEvent {
    }

    public static class updateIdInfoEvent {
    }

    public static class clearPushMessageEvent {
    }


    /***
     * 用户信息发生了变化,对于登录用户进行更新
     */
    public static class userInfoEvent {
    }

    /***
     * 店铺信息发生了变化
     */
    public static class shopInfoEvent {
    }

    public static class LocationEvent {
        private Double lon;
        private Double lat;

        /**
         * Longitude comes before latitude. Since both are Double, a swapped call compiles
         * silently, and the boxed type lets either coordinate be null.
         */
        public LocationEvent(Double lon, Double lat) {
            this.lon = lon;
            this.lat = lat;
        }

        public Double getLat() {
            return lat;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }

        public Double getLon() {
            return lon;
        }

        public void setLon(Double lon) {
            this.lon = lon;
        }

    }


    public static class BindWxDialogEvent {
        String openId;
        String name;
        String unionId;
        int accoundType;

        /**
         * The three String arguments run openId, name, unionId, followed by the int account type.
         */
        public BindWxDialogEvent(String openId, String name, String unionId, int accoundType) {
            this.openId = openId;
            this.name = name;
            this.unionId = unionId;
            this.accoundType = accoundType;
        }

        public String getOpenId() {
            return openId;
        }

        public String getName() {
            return name;
        }

        public String getUnionId() {
            return unionId;
        }

        public int getAccoundType() {
            return accoundType;
        }
    }

    public static class onItemBannerEvent {
        String filePath;

        /**
         * Stores the path string unchanged and does not check that the file exists.
         */
        public onItemBannerEvent(String path) {
            filePath = path;
        }

        public String getFilePath() {
            return filePath;
        }
    }

    public static class updateExtendBannerEvent {

    }


    public static class BindIdSucessEvent {

    }

    public static class TimeerFinishEvent {

    }

}
