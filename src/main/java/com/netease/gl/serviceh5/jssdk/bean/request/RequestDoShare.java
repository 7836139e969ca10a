/*
 * Describes a share request from a page: title, description, link, image, a target network code, a
 * screenshot-button flag, square and activity ids, a refer value and raw IM card data, all parsed
 * by Gson through REQUEST_TYPE_TOKEN. The helper methods read only socialNetwork. getPlatForm()
 * maps the code to a platform string, and the two share methods test for codes 7 and 8.
 */
package com.netease.gl.serviceh5.jssdk.bean.request;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.xcrash.Util;

public class RequestDoShare {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final TypeToken<Request<RequestDoShare>> REQUEST_TYPE_TOKEN
            = new TypeToken<Request<RequestDoShare>>() {};

    /**
     * Values of socialNetwork. A missing key leaves the field at 0, which reads as
     * SOCIAL_WECHAT_FRIEND.
     */
    public static final int SOCIAL_WECHAT_FRIEND = 0;
    public static final int SOCIAL_WECHAT_TIMELINE = 1;
    public static final int SOCIAL_QQ_FRIEND = 2;
    public static final int SOCIAL_QQ_TIMELINE = 3;
    public static final int SOCIAL_WEIBO_TIMELINE = 4;
    public static final int SOCIAL_YIXIN_FRIEND = 5;
    public static final int SOCIAL_YIXIN_TIMELINE = 6;
    public static final int SOCIAL_GOLIKE_FRIWEND = 7;
    public static final int SOCIAL_GOLIKE_TIMELINE = 8;

    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("link")
    public String link;
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("socialNetwork")
    public int socialNetwork;
    @SerializedName("showScreenshotButton")
    public boolean showScreenshotButton;

    @SerializedName("squareId")
    public String squareId;
    @SerializedName("actId")
    public String actId;
    @SerializedName("refer")
    public String refer;

    /**
     * Left as a raw JsonElement so the card may be an object, an array or a primitive without a
     * fixed class.
     */
    @SerializedName("IMCardData")
    public JsonElement iMCardData;


    /**
     * 获取社交网络平台名称
     */
    public String getPlatForm() {
        String platform;
        // Codes 0 through 7 each take a string from Util.d; any other value, including 8
        // (SOCIAL_GOLIKE_TIMELINE) or a negative code, gives an empty string.
        switch (socialNetwork){

            case SOCIAL_WECHAT_FRIEND:platform= Util.d("");break;
            case SOCIAL_WECHAT_TIMELINE:platform= Util.d("");break;
            case SOCIAL_QQ_FRIEND:platform= Util.d("");break;
            case SOCIAL_QQ_TIMELINE:platform= Util.d("");break;
            case SOCIAL_WEIBO_TIMELINE:platform= Util.d("");break;
            case SOCIAL_YIXIN_FRIEND:platform= Util.d("");break;
            case SOCIAL_YIXIN_TIMELINE:platform= Util.d("");break;
            case SOCIAL_GOLIKE_FRIWEND:platform= Util.d("");break;
            default:platform="";break;

        }
        return platform;
    }

    /**
     * 是否是分享到GL联系人
     */
    public boolean shareToGodLikeUsers() {
        // True only for code 7; code 8 is tested separately by shareToGodlikePost().
        return socialNetwork == SOCIAL_GOLIKE_FRIWEND;
    }

    /**
     * 是否是分享到GL社区
     */
    public boolean shareToGodlikePost() {
        return socialNetwork == SOCIAL_GOLIKE_TIMELINE;
    }


}
