/*
 * Holds one item record as a plain mutable bean: each attribute is a private field with a getter
 * and setter that store or return the value unchanged, with no validation or conversion. Most
 * attributes are kept as String; coupon_info and zk_final_price_wap are boxed Float, and height
 * and isNoData are primitives. Several field names (categoryId, begin_rate, end_rate, tbk_pId,
 * title) match the optional query keys sent by the item-list request.
 */
package com.cytevan.skkkt.tbk.bean;

/**
 * No constructor is declared, so every reference field starts as null, height as 0 and isNoData as
 * false until a setter runs. There is no equals or hashCode, so two beans holding the same values
 * still compare unequal.
 */
public class TbkShopItemBean {

    /**
     * begin_rate and end_rate are independent Strings. Nothing checks that one is below the other,
     * and any numeric use needs the caller to parse them.
     */
    private String begin_rate;
    private String categoryId;
    private String click_url;
    private String commissionRate;
    private String coupon_click_url;
    private String coupon_end_time;
    private String coupon_id;
    /**
     * Boxed Float, unlike the other coupon fields, so it can be null; unboxing a null into a float
     * throws NullPointerException.
     */
    private Float coupon_info;
    /**
     * Remaining and total counts are separate Strings, with no check that the remainder stays
     * within the total.
     */
    private String coupon_remain_count;
    private String coupon_start_time;
    private String coupon_total_count;
    private String coupon_url;
    private String end_rate;
    private String event_id;
    private String favorites_id;
    private String id;
    private String isHighRate;
    private String item_description;
    private String item_num;
    private String item_url;
    private String lstFavoritesitem;
    private String newTitle;
    private String num_iid;
    /**
     * Kept as raw String text, not a Map; any structure inside it is left to the caller.
     */
    private String orderMap;
    private String pict_url;
    private String platform;
    private String platformDesc;
    private String price;
    private String provcity;
    private String reserve_price;
    private String seller_id;
    private String sellerType;
    private String shopkeeperWang;
    private String title;
    private String shopName;
    /**
     * One String despite the plural name; no list of images is built here.
     */
    private String small_images;
    private String tk_rate;
    private String type;
    private String volume;
    /**
     * The two price forms have different types: zk_final_price is a String and zk_final_price_wap
     * a nullable Float. Neither is derived from the other.
     */
    private String zk_final_price;
    private Float zk_final_price_wap;
    private String status;
    private String tbk_category_id;
    private String tbk_category_name;
    private String tbk_pId;
    private int height;
    /**
     * The accessors are isNoData and setNoData, so bean-convention tools see a property named
     * noData, while the field itself is named isNoData.
     */
    private boolean isNoData;

    public String getBegin_rate() {
        return begin_rate;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getClick_url() {
        return click_url;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    /**
     * Returns null until setCoupon_info receives a value; for example, a fresh bean gives null
     * here, not 0.
     */
    public Float getCoupon_info() {
        return coupon_info;
    }

    public String getCoupon_remain_count() {
        return coupon_remain_count;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public String getCoupon_total_count() {
        return coupon_total_count;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public String getEnd_rate() {
        return end_rate;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getFavorites_id() {
        return favorites_id;
    }

    public String getId() {
        return id;
    }

    public String getIsHighRate() {
        return isHighRate;
    }


    public String getItem_description() {
        return item_description;
    }

    public String getItem_num() {
        return item_num;
    }

    public void setBegin_rate(String begin_rate) {
        this.begin_rate = begin_rate;
    }

    /**
     * categoryId and tbk_category_id are separate fields; setting one leaves the other untouched.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getItem_url() {
        return item_url;
    }

    public String getLstFavoritesitem() {
        return lstFavoritesitem;
    }

    /**
     * newTitle and title are stored independently, and neither getter falls back to the other when
     * its own value is null.
     */
    public String getNewTitle() {
        return newTitle;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getOrderMap() {
        return orderMap;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Start and end times are plain Strings with no format or ordering check.
     */
    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }


    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getPlatformDesc() {
        return platformDesc;
    }

    /**
     * Accepts null, which clears any earlier coupon value.
     */
    public void setCoupon_info(Float coupon_info) {
        this.coupon_info = coupon_info;
    }

    public void setCoupon_remain_count(String coupon_remain_count) {
        this.coupon_remain_count = coupon_remain_count;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public void setCoupon_total_count(String coupon_total_count) {
        this.coupon_total_count = coupon_total_count;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    public void setEnd_rate(String end_rate) {
        this.end_rate = end_rate;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }


    public void setFavorites_id(String favorites_id) {
        this.favorites_id = favorites_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsHighRate(String isHighRate) {
        this.isHighRate = isHighRate;
    }

    public String getPrice() {
        return price;
    }

    public void setItem_description(String item_description) {
        this.item_description = item_description;
    }

    public void setItem_num(String item_num) {
        this.item_num = item_num;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public void setLstFavoritesitem(String lstFavoritesitem) {
        this.lstFavoritesitem = lstFavoritesitem;
    }

    public void setNewTitle(String newTitle) {
        this.newTitle = newTitle;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public void setOrderMap(String orderMap) {
        this.orderMap = orderMap;
    }

    public String getProvcity() {
        return provcity;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getSellerType() {
        return sellerType;
    }

    public String getShopkeeperWang() {
        return shopkeeperWang;
    }


    public String getShopName() {
        return shopName;
    }

    public String getSmall_images() {
        return small_images;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatformDesc(String platformDesc) {
        this.platformDesc = platformDesc;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public String getStatus() {
        return status;
    }

    public String getTbk_category_id() {
        return tbk_category_id;
    }

    public void setSellerType(String sellerType) {
        this.sellerType = sellerType;
    }

    public String getTbk_category_name() {
        return tbk_category_name;
    }

    public String getTbk_pId() {
        return tbk_pId;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setShopkeeperWang(String shopkeeperWang) {
        this.shopkeeperWang = shopkeeperWang;
    }

    public String getTitle() {
        return title;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSmall_images(String small_images) {
        this.small_images = small_images;
    }

    public String getTk_rate() {
        return tk_rate;
    }

    public String getType() {
        return type;
    }

    public String getVolume() {
        return volume;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    /**
     * Like getCoupon_info, returns null for a bean whose setter never ran.
     */
    public Float getZk_final_price_wap() {
        return zk_final_price_wap;
    }

    /**
     * Stored as free text; no set of allowed values is enforced.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setTbk_category_id(String tbk_category_id) {
        this.tbk_category_id = tbk_category_id;
    }

    public void setTbk_category_name(String tbk_category_name) {
        this.tbk_category_name = tbk_category_name;
    }

    public void setTbk_pId(String tbk_pId) {
        this.tbk_pId = tbk_pId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * tk_rate and commissionRate are separate fields; setting one does not update the other.
     */
    public void setTk_rate(String tk_rate) {
        this.tk_rate = tk_rate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    /**
     * Null is stored as is, and no value is taken from zk_final_price.
     */
    public void setZk_final_price_wap(Float zk_final_price_wap) {
        this.zk_final_price_wap = zk_final_price_wap;
    }

    /**
     * Returns 0 until setHeight is called.
     */
    public int getHeight() {
        return height;
    }

    /**
     * No range check: zero or negative values are stored unchanged.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * False by default, so a new bean counts as having data until setNoData(true) is called.
     */
    public boolean isNoData() {
        return isNoData;
    }

    /**
     * The flag is independent of every other field, so a bean marked as no-data may still carry
     * values.
     */
    public void setNoData(boolean noData) {
        isNoData = noData;
    }
}
