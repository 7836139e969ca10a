/*
 * Models the arguments of a jssdk request to send a card, as Gson reads them from a Request
 * envelope. The targetParams and card.dataList values arrive as raw JSON text through
 * StringTypeAdapter and are parsed only when asked for. getTargetParams picks a TargetParams
 * subclass from targetType, while Card.getDataList and Card.getExt pick their classes from the
 * card type. Each getter caches its parsed object in a transient field, so later calls reuse it
 * and Gson neither reads nor writes the cache. Each type check and getter first lets Robust's
 * PatchProxy answer and returns that answer when it is supported.
 */
package com.netease.gl.serviceh5.jssdk.bean.request;

import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.xcrash.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RequestSendCard {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The anonymous subclass keeps the full generic type Request<RequestSendCard> despite erasure,
     * so Gson can build the envelope with this class as its payload type.
     */
    public static final TypeToken<Request<RequestSendCard>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestSendCard>>() {
    };

    @SerializedName("menuData")
    public MenuData menuData;
    @SerializedName("card")
    public Card card;

    @SerializedName("shareInfo")
    public ShareInfo shareInfo;
    @SerializedName("targetType")
    public String targetType;
    /**
     * The adapter stores the element's JSON text, so an object such as {"targetId":"u1"} is held
     * as that exact string until getTargetParams parses it.
     */
    @JsonAdapter(Card.StringTypeAdapter.class)
    @SerializedName("targetParams")
    public String targetParamsStr;

    /**
     * Stays null until the first parse that returns an object; if JsonUtil.fromJson yields null,
     * the next call parses again.
     */
    private transient TargetParams parsedParams;

    /**
     * Either of the two comparisons matching returns true; getTargetParams uses this to choose
     * CommonChatParam.
     */
    public boolean isCommonChatType() {
        // When an installed redirect supports this method id, its boxed result is returned and the
        // body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111850, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (TextUtils.equals(Util.d(""), this.targetType) || TextUtils.equals(Util.d(""), this.targetType)) {
            return true;
        }
        return false;
    }

    public boolean isChatroomType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111851, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.equals(Util.d(""), this.targetType);
    }

    public boolean isCbgComposeType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111852, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.equals(Util.d(""), this.targetType);
    }

    public boolean isShareMenuType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111853, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.equals(Util.d(""), this.targetType);
    }

    /**
     * Lazily turns targetParamsStr into the subclass that fits targetType; callers cast the result
     * to the subclass matching the check they made.
     */
    public TargetParams getTargetParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111854, new Class[0], TargetParams.class);
        if (result.isSupported) {
            return (TargetParams) result.result;
        }
        if (this.parsedParams == null) {
            // Common chat is tested before chatroom, so if both checks ever matched,
            // CommonChatParam would win.
            if (isCommonChatType()) {
                this.parsedParams = JsonUtil.fromJson(this.targetParamsStr, CommonChatParam.class);
            } else if (isChatroomType()) {
                this.parsedParams = JsonUtil.fromJson(this.targetParamsStr, ChatRoomParam.class);
            } else {
                // Unknown target types get fresh, uncached params
                return new TargetParams();
            }
        }
        return this.parsedParams;
    }

    /**
     * SOURCE retention removes the annotation at compile time; it only groups the names of the
     * targetType strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TargetType {
        public static final String CBG_COMPOSE = "cbgCompose";
        public static final String CHAT_CHANNEL = "chatChannel";
        public static final String GROUP = "group";
        public static final String SHARE_MENU = "shareMenu";
        public static final String SINGLE = "single";
    }

    /**
     * Filled by field name from the targetParams JSON, since these fields carry no SerializedName.
     */
    public static class ChatRoomParam extends TargetParams {
        public String channelId;
        public String serverId;
        public String squareId;
    }

    public static class CommonChatParam extends TargetParams {
        public String targetId;
    }

    /**
     * Gson reads these flags with the default false and the lists as null when the keys are
     * absent.
     */
    public static class MenuData {

        @SerializedName("showMyQRCode")
        public boolean showMyQRCode;
        @SerializedName("hideTopUserList")
        public boolean hideTopUserList;
        @SerializedName("topTip")
        public String topTip;
        @SerializedName("uidList")
        public List<String> uidList;

        public MenuData() {
        }
    }

    public static class ShareInfo {

        @SerializedName("refer")
        public String refer;

        @SerializedName("actId")
        public String actId;

        @SerializedName("desc")
        public String desc;

        @SerializedName("imgUrl")
        public String imgUrl;

        @SerializedName("link")
        public String link;

        @SerializedName("squareId")
        public String squareId;

        @SerializedName("title")
        public String title;


    }

    /**
     * Empty base type that lets getTargetParams return one type for every target kind.
     */
    public static class TargetParams {
    }

    /**
     * The card type string selects how dataListStr and extStr are parsed; both parses are cached
     * per instance.
     */
    public static class Card {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("type")
        public String type;
        @JsonAdapter(StringTypeAdapter.class)
        @SerializedName("dataList")
        public String dataListStr;

        /**
         * Unlike dataList, ext has no raw-text adapter, so Gson reads it as an ordinary string
         * value whose contents getExt parses later.
         */
        @SerializedName("ext")
        public String extStr;

        /**
         * Holds the parsed list or an empty list; null means no parse has been done yet.
         */
        private transient List<? extends Data> parsedDataList;
        private transient CardExt parsedExt;

        public Card() {
        }

        /**
         * The four type checks are independent and are tried in a fixed order by getDataList.
         */
        public boolean isCbgCard() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111855, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return TextUtils.equals(this.type, Util.d(""));
        }

        public boolean isCbgTalentCard() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111856, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return TextUtils.equals(this.type, Util.d(""));
        }

        public boolean isGameRoleCard() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111857, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return TextUtils.equals(this.type, Util.d(""));
        }

        public boolean isGameRoleAchievement() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111858, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return TextUtils.equals(this.type, Util.d(""));
        }

        /**
         * Only talent cards parse extStr; every other type gets an empty CardExt, which is cached
         * like a parsed one.
         */
        public CardExt getExt() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111859, new Class[0], CardExt.class);
            if (result.isSupported) {
                return (CardExt) result.result;
            }
            if (this.parsedExt == null) {
                if (isCbgTalentCard()) {
                    this.parsedExt = JsonUtil.fromJson(this.extStr, CbgTalentCardExt.class);
                } else {
                    this.parsedExt = new CardExt();
                }
            }
            return this.parsedExt;
        }

        /**
         * Both CBG card kinds share the CbgData element type; game role cards and achievements
         * each have their own list token.
         */
        public List<? extends Data> getDataList() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111860, new Class[0], List.class);
            if (result.isSupported) {
                return (List) result.result;
            }
            if (this.parsedDataList == null) {
                if (isCbgCard() || isCbgTalentCard()) {
                    // The raw List cast is needed because fromJson with a Type gives no static
                    // element type.
                    this.parsedDataList = (List) JsonUtil.fromJson(this.dataListStr, CbgData.LIST_TYPE_TOKEN.getType());
                } else if (isGameRoleCard()) {
                    this.parsedDataList = (List) JsonUtil.fromJson(this.dataListStr, GameRoleData.LIST_TYPE_TOKEN.getType());
                } else if (isGameRoleAchievement()) {
                    this.parsedDataList = (List) JsonUtil.fromJson(this.dataListStr, GameRoleAchievementData.LIST_TYPE_TOKEN.getType());
                } else {
                    // Caching an empty list means types with no matching branch never touch
                    // dataListStr.
                    this.parsedDataList = new ArrayList(0);
                }
            }
            return this.parsedDataList;
        }

        public static class CardExt {
        }

        /**
         * Reuses the CbgEquipInfo fields and tags them as Data so they can sit in the list
         * getDataList returns.
         */
        public static class CbgData extends CbgEquipInfo implements Data {
            public static final TypeToken<CbgData> TYPE_TOKEN = new TypeToken<CbgData>() {
            };
            public static final TypeToken<List<CbgData>> LIST_TYPE_TOKEN = new TypeToken<List<CbgData>>() {
            };

            /**
             * Passes the Parcel straight to the CbgEquipInfo constructor.
             */
            protected CbgData(Parcel in) {
                super(in);
            }
        }

        /**
         * Returned by getExt only when isCbgTalentCard is true; callers cast CardExt to it.
         */
        public static class CbgTalentCardExt extends CardExt {
            @SerializedName("icon")
            public String icon;

            @SerializedName("tips")
            public String tips;

            @SerializedName("desc")
            public String desc;

            @SerializedName("title")
            public String title;

            @SerializedName("nickName")
            public String nickName;

            @SerializedName("link")
            public String link;

        }

        /**
         * List element for gameRoleAchievement cards; every field is a plain string read by key.
         */
        public static class GameRoleAchievementData implements Data {
            public static final TypeToken<List<GameRoleAchievementData>> LIST_TYPE_TOKEN = new TypeToken<List<GameRoleAchievementData>>() {
            };

            @SerializedName("icon")
            public String icon;

            @SerializedName("title")
            public String title;

            @SerializedName("desc")
            public String desc;

            @SerializedName("roleAvatar")
            public String roleAvatar;

            @SerializedName("roleMetaEncrypt")
            public String roleMetaEncrypt;

            @SerializedName("roleName")
            public String roleName;

            @SerializedName("link")
            public String link;
        }

        /**
         * Adds only a list token to RoleEntity so role cards can be parsed as a Data list.
         */
        public static class GameRoleData extends RoleEntity implements Data {
            public static final TypeToken<List<GameRoleData>> LIST_TYPE_TOKEN = new TypeToken<List<GameRoleData>>() {
            };
        }

        /**
         * Marker type shared by all card data classes so getDataList has one return type.
         */
        public interface Data {
        }

        /**
         * SOURCE retention, like TargetType, so these constants only name the accepted card type
         * strings.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface CardType {
            public static final String CBG_CARD = "";
            public static final String CBG_TALENT = "CbgTalentCard";
            public static final String GAME_ROLE_ACHIEVEMENT = "gameRoleAchievement";
            public static final String GAME_ROLE_CARD = "gameRoleCard";
        }

        // Keeps the raw JSON text of the field instead of parsing it
        public static class StringTypeAdapter implements JsonDeserializer<String> {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Ignores typeOfT and context, so the field receives text for any JSON shape.
             */
            @Override
            public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, changeQuickRedirect, false, 111861, new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // JsonElement.toString gives serialized JSON: an array [1,2] becomes "[1,2]", and
                // a string value keeps its quotes.
                return json.toString();
            }
        }
    }
}
