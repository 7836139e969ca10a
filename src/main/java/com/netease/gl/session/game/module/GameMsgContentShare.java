/*
 * Holds a share card parsed from a game message's JSON content: a type string and a
 * GameMsgShareData body. parse reads the type and the data object and hands both to
 * GameMsgShareData.parse. getShareType and getShareData read the same pieces on their own without
 * building an instance. The attachment getters copy shareData fields into feed attachment objects,
 * and getContent turns those fields plus the body back into JSON for the article, comic and
 * timeline getters. Every method except getGameSpecialEventProfileAttachment first asks the Robust
 * PatchProxy whether a patch answers, and returns that result unchanged if so.
 */
package com.netease.gl.session.game.module;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.GameSpecialEventProfileAttachment;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.feed.attach.ArticleAttachment;
import com.netease.gl.serviceim.business.feed.attach.ComicAttachment;
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment;
import com.netease.gl.serviceim.business.feed.attach.TopicAttachment;
import com.netease.xcrash.Util;

public class GameMsgContentShare {
    /**
     * Type names that shareType may hold once parsed.
     */
    public static final String SHARE_TYPE_LINK = "link";
    public static final String SHARE_TYPE_CCLIVE = "ccLive";
    public static final String SHARE_TYPE_HOMEPAGE = "homePage";
    public static final String SHARE_TYPE_TIME_LINE = "timeLine";
    public static final String SHARE_TYPE_ARTICLE = "article";
    public static final String SHARE_TYPE_COMIC = "comic";
    public static final String SHARE_TYPE_TOPIC = "topic";
    public static final String SHARE_TYPE_MINI_GAME_EVENT = "MINI_GAME_EVENT_CARD";

    public static final String SHARE_TYPE_GROUP_SHARE = "groupShare";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by parse from the type key. It stays null if the root JSON cannot be read as an object.
     */
    public String shareType;
    /**
     * Built by GameMsgShareData.parse. While it is null, the topic, article, comic and timeline
     * getters return attachments with default fields.
     */
    public GameMsgShareData shareData;

    public static String getShareType(String logicContent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{logicContent}, null, changeQuickRedirect, true, 130188, new Class[]{String.class}, String.class);
            String shareType;
        if (!result.isSupported) {
            String shareKey = Util.d("");
            try {
                // A root that is not a JSON object makes Gson's getAsJsonObject throw, and the
                // catch below handles it.
                JsonObject root = new JsonParser().parse(logicContent).getAsJsonObject();
                JsonElement shareTypeElement = null;
                if (root.has(shareKey)) {
                    shareTypeElement = root.get(shareKey);
                }
                // If the key is absent, shareTypeElement is still null and this call throws. The
                // catch logs it and the method returns null. A value that is an object or array
                // also throws here.
                shareType = shareTypeElement.getAsString();
                return shareType;
            } catch (Exception e) {
                Log.e(GameMsgContentShare.class.getSimpleName(), Util.d(""), e);
            }
            shareType = null;
        } else {
            shareType = (String) result.result;
        }
        return shareType;
    }

    public static JsonObject getShareData(String logicContent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{logicContent}, null, changeQuickRedirect, true, 130189, new Class[]{String.class}, JsonObject.class);
        if (!result.isSupported) {
            String dataKey = Util.d("");
            try {
                JsonObject root = new JsonParser().parse(logicContent).getAsJsonObject();
                JsonElement dataObject = null;
                // The data value is looked up only by key. Its shape is checked on the next step.
                if (root.has(dataKey)) {
                    dataObject = root.get(dataKey);
                }
                // A missing key, or a value that is an array, a primitive or JSON null, gives null
                // instead of an exception.
                if (dataObject != null && dataObject.isJsonObject()) {
                    return dataObject.getAsJsonObject();
                } else {
                    return null;
                }
            } catch (Exception e) {
                Log.e(GameMsgContentShare.class.getSimpleName(), Util.d(""), e);
                return null;
            }
        } else {
            return (JsonObject) result.result;
        }
    }

    public static GameMsgContentShare parse(String logicContent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{logicContent}, null, changeQuickRedirect, true, 130187, new Class[]{String.class}, GameMsgContentShare.class);
        if (!result.isSupported) {
            // Created before parsing so the catch can return it. A failure after the type is read
            // leaves shareType set and shareData null, and a failure in the first parse leaves
            // both null. Without a patch this method never returns null.
            GameMsgContentShare ret = new GameMsgContentShare();
            String dataKey = Util.d("");
            try {
                JsonObject root = new JsonParser().parse(logicContent).getAsJsonObject();
                ret.shareType = JsonUtil.getString(root, Util.d(""));
                JsonElement dataElement = null;
                if (root.has(dataKey)) {
                    dataElement = root.get(dataKey);
                }
                JsonObject dataObject = null;
                if (dataElement != null && dataElement.isJsonObject()) {
                    dataObject = dataElement.getAsJsonObject();
                }
                // dataObject may be null here. GameMsgShareData.parse receives it together with
                // the type so it can pick which fields to read.
                ret.shareData = GameMsgShareData.parse(dataObject, ret.shareType);
                return ret;
            } catch (Exception e) {
                Log.e(GameMsgContentShare.class.getSimpleName(), Util.d(""), e);
                return ret;
            }
        } else {
            return (GameMsgContentShare) result.result;
        }
    }

    public TopicAttachment getTopicAttachment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130194, new Class[0], TopicAttachment.class);
            TopicAttachment topicAttachment;
        if (!result.isSupported) {
            boolean hasShareData = this.shareData != null;
            // Without a patch a new TopicAttachment is returned each time, filled from shareData
            // only when shareData exists.
            topicAttachment = new TopicAttachment();
            if (hasShareData) {
                topicAttachment.setTopicName(this.shareData.topicName);
                topicAttachment.setIcon(this.shareData.icon);
                topicAttachment.setIntroduction(this.shareData.introduction);
                topicAttachment.setId(this.shareData.id);
                topicAttachment.setCreateTime(this.shareData.createTime);
                return topicAttachment;
            }
            return topicAttachment;
        } else {
            return (TopicAttachment) result.result;
        }
    }

    /**
     * Returns the attachment already built inside shareData, or null when there is no shareData.
     * No patch lookup happens here.
     */
    public GameSpecialEventProfileAttachment getGameSpecialEventProfileAttachment() {
        GameMsgShareData data = this.shareData;
        if (data != null) {
            return data.gameSpecialEventProfileAttachment;
        }
        return null;
    }

    /**
     * The article, comic and timeline getters follow the same steps. Each copies id, uid, type and
     * createTime, then sets content to the JSON that getContent builds from the same data.
     */
    public ArticleAttachment getArticleAttachment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130190, new Class[0], ArticleAttachment.class);
            ArticleAttachment articleAttachment;
        if (!result.isSupported) {
            boolean hasShareData = this.shareData != null;
            articleAttachment = new ArticleAttachment();
            if (hasShareData) {
                articleAttachment.setId(this.shareData.id);
                articleAttachment.setUid(this.shareData.uid);
                articleAttachment.setType(this.shareData.type);
                articleAttachment.setCreateTime(this.shareData.createTime);
                // content holds getContent's JSON string, which repeats the four copied fields and
                // adds the parsed body. It is not the raw body text.
                articleAttachment.setContent(getContent(this.shareData));
                return articleAttachment;
            }
            return articleAttachment;
        } else {
            return (ArticleAttachment) result.result;
        }
    }

    public ComicAttachment getComicAttachment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130191, new Class[0], ComicAttachment.class);
            ComicAttachment comicAttachment;
        if (!result.isSupported) {
            boolean hasShareData = this.shareData != null;
            comicAttachment = new ComicAttachment();
            if (hasShareData) {
                comicAttachment.setId(this.shareData.id);
                comicAttachment.setUid(this.shareData.uid);
                comicAttachment.setType(this.shareData.type);
                comicAttachment.setCreateTime(this.shareData.createTime);
                comicAttachment.setContent(getContent(this.shareData));
                return comicAttachment;
            }
            return comicAttachment;
        } else {
            return (ComicAttachment) result.result;
        }
    }

    public TimelineAttachment getTimelineAttachment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130192, new Class[0], TimelineAttachment.class);
            TimelineAttachment timelineAttachment;
        if (!result.isSupported) {
            boolean hasShareData = this.shareData != null;
            timelineAttachment = new TimelineAttachment();
            if (hasShareData) {
                timelineAttachment.setId(this.shareData.id);
                timelineAttachment.setUid(this.shareData.uid);
                timelineAttachment.setType(this.shareData.type);
                timelineAttachment.setCreateTime(this.shareData.createTime);
                timelineAttachment.setContent(getContent(this.shareData));
                return timelineAttachment;
            }
            return timelineAttachment;
        } else {
            return (TimelineAttachment) result.result;
        }
    }

    /**
     * Returns null for null data or when building the JSON throws. A body that fails to parse only
     * drops the body property, and the other four properties stay.
     */
    private String getContent(GameMsgShareData data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 130193, new Class[]{GameMsgShareData.class}, String.class);
            String jsonString;
        if (!result.isSupported) {
            if (data == null) {
                return null;
            }
            try {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty(Util.d(""), data.id);
                jsonObject.addProperty(Util.d(""), data.uid);
                // createTime and type are boxed so Gson's addProperty stores them as JSON numbers,
                // not strings.
                jsonObject.addProperty(Util.d(""), Long.valueOf(data.createTime));
                jsonObject.addProperty(Util.d(""), Integer.valueOf(data.type));
                if (!TextUtils.isEmpty(data.body)) {
                    try {
                        // The body is parsed and nested as a JSON value, not added as an escaped
                        // string. A body of {"a":1} therefore appears as a nested object in the
                        // result.
                        JsonElement bodyJson = new JsonParser().parse(data.body);
                        if (bodyJson != null) {
                            jsonObject.add(Util.d(""), bodyJson);
                        }
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName(), Util.d(""), e);
                    }
                }
                jsonString = jsonObject.toString();
                return jsonString;
            } catch (Exception e2) {
                Log.e(getClass().getSimpleName(), Util.d(""), e2);
                jsonString = null;
            }
        } else {
            return (String) result.result;
        }
        return jsonString;
    }
}
