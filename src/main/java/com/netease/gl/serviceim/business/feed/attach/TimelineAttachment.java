/*
 * Represents a feed post sent as a chat attachment, with post and author ids, content strings,
 * like counters and an optional JSON string of sender profile data. from() builds one from a
 * server JSON object and re-wraps the ext payload and type into a new JSON string stored as
 * content. parseData restores the thirteen fields that packData writes. The two setFromExtStr
 * overloads and getUserFromExt share fromExtStr: profile data is packed into a small JSON string
 * and later parsed back into a GodLikeNimUserInfo. Reply and push text use the author's nick from
 * the IM SDK user cache.
 */
package com.netease.gl.serviceim.business.feed.attach;

import android.text.TextUtils;
import android.util.Log;

import androidx.room.Ignore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.CustomAttachment;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.entity.GodLikeNimUserInfo;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.Util;

import java.io.Serializable;

public class TimelineAttachment extends CustomAttachment implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Post type, set by from() from the server's type value or by parseData.
     */
    private int type;
    private int like;
    private long createTime;
    private long likeUpdateTime;
    private boolean iLike;
    /**
     * Room skips this field; it is set only through setFeedContent and packData never writes it.
     */
    @Ignore
    private Object feedContent;
    /**
     * 动态id
     */
    private String id;
    /**
     * 用户id
     */
    private String uid;
    private String nick;
    private String avatar;
    private String verticalComicId;
    /**
     * 动态摘要信息
     */
    private String summary;
    /**
     * 动态内容
     */
    private String content;
    /**
     * Raw ext string carried through packData and parseData as is; from() does not set it.
     */
    private String feedExtStr;
    /**
     * JSON string of sender name, avatar and identity type, written by
     * setFromExtStr(GodLikeNimUserInfo) and read back by getUserFromExt.
     */
    private String fromExtStr;
    /**
     * 动态广场id
     */
    private String squareId;
    /**
     * 身份类型
     */
    private String identityType;

    /**
     * Sets iLike and likeUpdateTime explicitly; the one-argument constructor leaves them at the
     * Java defaults, which are the same false and 0.
     */
    public TimelineAttachment() {
        super(Util.d(""));
        this.iLike = false;
        this.likeUpdateTime = 0;
    }

    /**
     * Lets a caller choose the tag passed to CustomAttachment instead of the default one from
     * Util.d.
     */
    public TimelineAttachment(String attachShowTag) {
        super(attachShowTag);
    }


    /**
     * 从JsonObject中创建动态消息
     */
    public static TimelineAttachment from(JsonObject json) {
        // Both keys are resolved up front because the ext and type keys are read from json and
        // also reused as keys of the rebuilt content object.
        String TYPE = Util.d("");
        String ATTACH_EXT = Util.d("");
        PatchProxyResult object = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 113466, new Class[]{JsonObject.class}, TimelineAttachment.class);
        if (object.isSupported) {
            return (TimelineAttachment) object.result;
        }
        // Null input yields null rather than an empty attachment.
        if (json == null) {
            return null;
        }
        TimelineAttachment attachment = new TimelineAttachment();

        // Any failure is printed, and the attachment comes back with only the setters that ran
        // before it. Failures include a missing key (json.get returns null), a value of the wrong
        // type or an ext string that is not JSON.
        try {

            JsonObject extJson = null;
            // The ext value may be an object or a string holding JSON, and both end up as extJson.
            // For example, the string value {"a":1} is parsed into the object {"a":1}.
            if ((json.get(ATTACH_EXT).isJsonObject())) {
                extJson = json.get(ATTACH_EXT).getAsJsonObject();
            } else { // data may also arrive as a JSON string
                JsonParser parser = new JsonParser();
                extJson = parser.parse(json.get(ATTACH_EXT).getAsString()).getAsJsonObject();
            }
            int type = json.get(TYPE).getAsInt();

            // content is not the raw input: it is a new object holding only the ext object and the
            // type, serialized to a string. summary, squareId, verticalComicId and feedExtStr stay
            // unset on this path.
            JsonObject data = new JsonObject();
            data.add(ATTACH_EXT, extJson);
            data.addProperty(TYPE, type);

            attachment.setId(json.get(Util.d("")).getAsString());
            attachment.setUid(json.get(Util.d("")).getAsString());
            attachment.setCreateTime(json.get(Util.d("")).getAsLong());
            attachment.setContent(data.toString());
            attachment.setType(type);
            attachment.setLike(json.get(Util.d("")).getAsInt());
            attachment.setILike(json.get(Util.d("")).getAsBoolean());
            attachment.setLikeUpdateTime(json.get(Util.d("")).getAsLong());


        } catch (Exception e) {
            e.printStackTrace();
        }

        return attachment;
    }

    public String getContent() {
        return this.content;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public Object getFeedContent() {
        return this.feedContent;
    }

    public String getFeedExtStr() {
        return this.feedExtStr;
    }

    public String getId() {
        return this.id;
    }

    public int getLike() {
        return this.like;
    }

    public long getLikeUpdateTime() {
        return this.likeUpdateTime;
    }

    @Override
    public boolean canReply() {
        return true;
    }

    @Override
    public String getMessageReplyBrief() {
        PatchProxyResult object = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113467, new Class[0], String.class);
        if (object.isSupported) {
            return (String) object.result;
        }

        // The nick is looked up by uid in the SDK user cache. An empty or null nick falls back to
        // a fixed string instead of placing the nick between the two Util.d pieces.
        String nick = Sdks.serviceIMSdk.userInfoCache().getUserNick(this.getUid());

        String field;
        if (!TextUtils.isEmpty(nick)) {
            field = Util.d("") + nick + Util.d("");
        } else {
            field = Util.d("");
        }

        return field;
    }

    @Override
    public String getPushContent() {

        PatchProxyResult object = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113468, new Class[0], String.class);
        if (object.isSupported) {
            return (String) object.result;
        }
        // This path has no empty-nick fallback, unlike getMessageReplyBrief.
        String content = Util.d("") + Sdks.serviceIMSdk.userInfoCache().getUserNick(this.getUid()) + Util.d("");
        return content;

    }

    public String getSquareId() {
        return this.squareId;
    }

    public String getSummary() {
        return this.summary;
    }

    public int getType() {
        return this.type;
    }

    public String getUid() {
        return this.uid;
    }

    /**
     * Returns null when fromExtStr is empty. Missing name and avatar become empty strings, and the
     * identity type is set only when present. Any parse error is printed and yields null rather
     * than a partial user, for example when fromExtStr is not a JSON object.
     */
    public GodLikeNimUserInfo getUserFromExt() {
        GodLikeNimUserInfo user = null;
        PatchProxyResult object = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113463, new Class[0], GodLikeNimUserInfo.class);

        if (object.isSupported) {
            return (GodLikeNimUserInfo) object.result;
        }

        try {
            if (!TextUtils.isEmpty(this.fromExtStr)) {

                JsonParser parser = new JsonParser();
                JsonObject element = parser.parse(this.fromExtStr).getAsJsonObject();

                if (element != null) {
                    String nick = JsonUtil.getString(element, Util.d(""));
                    String avatar = JsonUtil.getString(element, Util.d(""));
                    user = new GodLikeNimUserInfo(this.getUid(), TextUtils.isEmpty(nick) ? "" : nick, TextUtils.isEmpty(avatar) ?
                            "" : avatar, "", "");
                    String identifyType = JsonUtil.getString(element, Util.d(""));
                    if (!TextUtils.isEmpty(identifyType)) {
                        user.setIdentityType(identifyType);
                    }
                }

            }

        } catch (Throwable e) {
            e.printStackTrace();
            user = null;
        }

        return user;
    }

    public String getVerticalComicId() {
        return this.verticalComicId;
    }

    public boolean iLike() {
        return this.iLike;
    }


    @Override
    public JsonObject packData() {
        // Writes the same thirteen fields that parseData reads. A failure is logged and the
        // partially filled object is returned.
        PatchProxyResult object = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113464, new Class[0], JsonObject.class);
        if (object.isSupported) {
            return (JsonObject) object.result;
        }
        JsonObject e = new JsonObject();

        try {
            e.addProperty(Util.d(""), this.verticalComicId);
            e.addProperty(Util.d(""), this.id);
            e.addProperty(Util.d(""), this.uid);
            e.addProperty(Util.d(""), this.type);
            e.addProperty(Util.d(""), this.summary);
            e.addProperty(Util.d(""), content);
            e.addProperty(Util.d(""), this.createTime);
            e.addProperty(Util.d(""), this.feedExtStr);
            e.addProperty(Util.d(""), this.squareId);
            e.addProperty(Util.d(""), this.like);
            e.addProperty(Util.d(""), this.iLike);
            e.addProperty(Util.d(""), this.likeUpdateTime);
            // fromExtStr is written only when non-empty, so a later parseData sees the key absent
            // and stores whatever JsonUtil.getString returns for it.
            if (!TextUtils.isEmpty(this.fromExtStr)) {
                e.addProperty(Util.d(""), this.fromExtStr);
            }
        } catch (Exception exception) {
            Log.e(this.getClass().getSimpleName(), Util.d(""), exception);
        }

        return e;
    }

    @Override
    public void parseData(JsonObject jsonObject) {
        // Skipped when a patch handles the call or the input is null. Missing numbers default to 0
        // and iLike defaults to false.
        if (!PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 113465, new Class[]{JsonObject.class}, Void.TYPE).isSupported &&
                jsonObject != null) {
            String id = JsonUtil.getString(jsonObject, Util.d(""));
            String uid = JsonUtil.getString(jsonObject, Util.d(""));
            int type = JsonUtil.getInt(jsonObject, Util.d(""), 0);
            String summary = JsonUtil.getString(jsonObject, Util.d(""));
            String content = JsonUtil.getString(jsonObject, Util.d(""));
            long time = JsonUtil.getLong(jsonObject, Util.d(""), 0);
            String verticalComicId = JsonUtil.getString(jsonObject, Util.d(""));
            String extStr = JsonUtil.getString(jsonObject, Util.d(""));
            String fromExtStr = JsonUtil.getString(jsonObject, Util.d(""));
            String squareId = JsonUtil.getString(jsonObject, Util.d(""));
            int like = JsonUtil.getInt(jsonObject, Util.d(""), 0);
            boolean iLike = JsonUtil.getBoolean(jsonObject, Util.d(""), false);
            long likeUpdateTime = JsonUtil.getLong(jsonObject, Util.d(""), 0);
            // Every value is read into a local first, so an exception thrown while reading leaves
            // all fields as they were. Once assignment starts, all thirteen fields are
            // overwritten.
            this.setId(id);
            this.setUid(uid);
            this.setType(type);
            this.setSummary(summary);
            this.setContent(content);
            this.setCreateTime(time);
            this.setVerticalComicId(verticalComicId);
            this.setFeedExtStr(extStr);
            this.setFromExtStr(fromExtStr);
            this.setSquareId(squareId);
            this.setLike(like);
            this.setILike(iLike);
            this.setLikeUpdateTime(likeUpdateTime);

        }

    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFeedContent(Object feedContent) {
        this.feedContent = feedContent;
    }

    public void setFeedExtStr(String feedExtStr) {
        this.feedExtStr = feedExtStr;
    }

    /**
     * Builds a JSON object from the user's non-empty name, avatar and identity type. A user with
     * only a name set yields a one-property object. A null user, or one with all three empty,
     * leaves fromExtStr as it was instead of clearing it.
     */
    public void setFromExtStr(GodLikeNimUserInfo user) {
        if (!PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 113462, new Class[]{GodLikeNimUserInfo.class}, Void.TYPE).isSupported) {
            if (user != null) {
                JsonObject json = new JsonObject();
                if (!TextUtils.isEmpty(user.getName())) {
                    json.addProperty(Util.d(""), user.getName());
                }

                if (!TextUtils.isEmpty(user.getAvatar())) {
                    json.addProperty(Util.d(""), user.getAvatar());
                }

                if (!TextUtils.isEmpty(user.getIdentityType())) {
                    json.addProperty(Util.d(""), user.getIdentityType());
                }

                if (json.size() > 0) {
                    this.fromExtStr = JsonUtil.toJsonString(json);
                }

            }
        }
    }

    /**
     * Raw overload used by parseData. It stores the string unchecked, so malformed JSON shows up
     * only later, in getUserFromExt.
     */
    public void setFromExtStr(String fromExtStr) {
        this.fromExtStr = fromExtStr;
    }

    public void setILike(boolean iLike) {
        this.iLike = iLike;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setLikeUpdateTime(long likeUpdateTime) {
        this.likeUpdateTime = likeUpdateTime;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVerticalComicId(String verticalComicId) {
        this.verticalComicId = verticalComicId;
    }
}
