/*
 * Represents one feed post's content and moves it between four forms. It is a Room entity keyed by
 * feedId, with many fields marked @Ignore. It is a Gson model that build fills from server JSON.
 * toJson and toRepostJson turn it into a publish payload, and Parcelable carries it between
 * Android components. build lets Gson fill the exposed fields, then parses the body's target and
 * origin entities separately. Most methods first ask the Robust PatchProxy whether a patch handles
 * the call, and return the patch's result if it does.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedContent implements Serializable, Cloneable, Parcelable {
    private static final String TAG = FeedContent.class.getSimpleName();
    public static final int INVALID = -1;

    /**
     * Groups the string values that prePostState may hold; it is declared as an annotation type
     * only to hold these constants.
     */
    public @interface PrePostStatus {
        /**
         * 预发布
         */
        String PRE_POST = "";
        /**
         * 发布审核中
         */
        String REVIEW_ING = "REVIEW_ING";
        /**
         * 发布审核完成
         */
        String REVIEW_COMPLETE = "REVIEW_COMPLETE";
    }

    /**
     * Holds one of the Type constants; it is stored in the type column, always written by toJson
     * and carried through the parcel.
     */
    @Expose
    @SerializedName("type")
    @ColumnInfo(name = "type")
    public int type;

    @Expose
    @SerializedName("squareId")
    @Ignore
    public String squareId;

    // 此字段作为PK用了
    @NonNull
    @PrimaryKey
    @Expose
    @SerializedName("feedId")
    @ColumnInfo(name = "id")
    public String feedId;

    @Expose
    @SerializedName("attachTopic")
    @Ignore
    public String attachTopic;

    @Expose
    @SerializedName("traceId")
    @Ignore
    public String traceId;

    @Expose
    @SerializedName("source")
    @ColumnInfo(name = "source")
    public String source;

    @Expose
    @SerializedName("appRole")
    @ColumnInfo(name = "appRole")
    public String appRole;

    @Expose
    @SerializedName("uid")
    @ColumnInfo(name = "uid")
    public String uid;

    @Expose
    @SerializedName("createTime")
    @ColumnInfo(name = "createTime")
    public long createTime;

    /**
     * Null means no pre-post state: isReviewing returns false for null, and toJson leaves the key
     * out.
     */
    @Expose
    @SerializedName("prePostState")
    @Ignore
    public String prePostState; // 预发布状态

    /**
     * build assigns body.target and body.origin after Gson runs, and puts in an empty
     * FeedContentBody when the root JSON has no body key.
     */
    @Expose
    @SerializedName("body")
    @ColumnInfo(name = "body")
    public FeedContentBody body;

    @Expose
    @SerializedName("mediaId")
    @Ignore
    public String mediaId;

    /**
     * The setters keep at most one of feedLocation and gameLocation non-null; if both are present
     * anyway, toJson writes feedLocation and skips gameLocation.
     */
    @Expose
    @SerializedName("location")
    @Ignore
    private FeedLocation feedLocation;

    @Expose
    @SerializedName("gameLocation")
    @Ignore
    private FeedGameLocation gameLocation;

    @SerializedName("tagList")
    @Ignore
    public List<String> tagList;

    @Expose
    @SerializedName("categoryIdList")
    @Ignore
    public List<String> categoryIdList;

    @Expose
    @SerializedName("debateId")
    @Ignore
    public String debateId;

    @Expose
    @SerializedName("externalInfo")
    @Ignore
    private FeedExternalInfo feedExternalInfo;

    @Expose
    @SerializedName("correlationExtInfo")
    @ColumnInfo(name = "correlationExtInfo")
    public FeedCorrelationExtInfo correlationExtInfo;

    /**
     * Has no serialization annotations: it reaches JSON only through toJson, which skips it for
     * reposts, and it is carried through the parcel.
     */
    @Ignore
    public Product product;

    /**
     * toJson always writes this value, so an unset value goes out as 0.
     */
    @Expose
    @SerializedName("expired")
    @Ignore
    public long expired;

    @Expose
    @SerializedName("interactOption")
    @Ignore
    public FeedInteractOption feedInteractOption;

    /**
     * Starts as an empty list so the Parcel constructor has a list to read into; the setter can
     * replace it with null, and both clone and toJson check for null before using it.
     */
    @Expose
    @SerializedName("attributeInfoList")
    @Ignore
    @TypeConverters(FeedAttributeInfo.FeedAttributeInfoTypeConverters.class)
    private List<FeedAttributeInfo> attributeInfoList = new ArrayList<>();

    /**
     * toJson always writes this value, so an unset value goes out as 0.
     */
    @Expose
    @SerializedName("visibility")
    @Ignore
    public int visibility;

    @Expose
    @SerializedName("mediaSource")
    @Ignore
    public String mediaSource;

    /**
     * Kept as raw JSON text: build copies it as a string, and toJson parses it back into a JSON
     * element.
     */
    @Expose
    @SerializedName("thirdInfo")
    @Ignore
    public String thirdInfo;

    /**
     * Feed kinds; only 1..11 (MIN_SUPPORT_TYPE to MAX_SUPPORT_TYPE) are marked as guaranteed
     * valid, so RICH_12345 (21) and RICH_6789 (22) lie outside that range.
     */
    public interface Type {
        int INVALID = -1;
        int UNSUPPORT = 0;

        /* 此区间外type不保证有效 */
        int MIN_SUPPORT_TYPE = 1;
        /*纯文本*/
        int TEXT = 1;
        /* 图文文章 */
        int RICH = 2;
        /* 图文发布 */
        int MEDIA = 3;
        /* 转发 */
        int REPOST = 4;
        /* 成就 */
        int ACHIEVEMENT = 5;
        /* 长文 */
        int LONG_TEXT = 6;
        /* link */
        int LINK = 7;
        /* 漫画垂直模式 */
        int VERTICAL_COMIC = 8;
        /* 语音发布 */
        int VOICE = 9;
        /* 投票话题 */
        int VOTE = 10;
        /* 寄卖信息 */
        int CBG = 11;

        int RICH_12345=21;
        int RICH_6789=22;

        /* 此区间外type不保证有效 */
        int MAX_SUPPORT_TYPE = 11;
    }


    /**
     * Leaves body and every reference field except attributeInfoList null; empty() returns such an
     * instance, so build can hand back content whose body is null.
     */
    public FeedContent() {
    }

    public FeedContent(int type) {
        this.type = type;
    }

    public FeedContent(int type, FeedContentBody body, FeedCorrelationExtInfo correlationExtInfo) {
        this.type = type;
        this.body = body;
        this.correlationExtInfo = correlationExtInfo;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field on one side without the other shifts every later read. tagList and categoryIdList
     * are created first because readStringList fills an existing list; attributeInfoList already
     * holds its empty initial list by the time readList runs.
     */
    public FeedContent(Parcel in) {
        feedId = in.readString();
        squareId = in.readString();
        attachTopic = in.readString();
        type = in.readInt();
        source = in.readString();
        appRole = in.readString();
        uid = in.readString();
        createTime = in.readLong();
        body = in.readParcelable(FeedContentBody.class.getClassLoader());
        mediaId = in.readString();
        feedLocation = in.readParcelable(FeedLocation.class.getClassLoader());
        gameLocation = in.readParcelable(FeedGameLocation.class.getClassLoader());
        if (tagList == null) {
            tagList = new ArrayList<>();
        }
        in.readStringList(tagList);
        if (categoryIdList == null) {
            categoryIdList = new ArrayList<>();
        }
        in.readStringList(categoryIdList);
        debateId = in.readString();
        feedExternalInfo = in.readParcelable(FeedExternalInfo.class.getClassLoader());
        correlationExtInfo = in.readParcelable(FeedCorrelationExtInfo.class.getClassLoader());
        product = in.readParcelable(Product.class.getClassLoader());
        expired = in.readLong();
        feedInteractOption = in.readParcelable(FeedInteractOption.class.getClassLoader());
        visibility = in.readInt();
        in.readList(attributeInfoList, FeedAttributeInfo.class.getClassLoader());
        mediaSource = in.readString();
        thirdInfo = in.readString();
    }

    /**
     * Turns a server JSON string into a FeedContent and never returns null. If an exception
     * occurs, it is logged, and the object Gson had already produced is returned partly filled; if
     * there is none, an empty instance is returned.
     */
    @NonNull
    public static FeedContent build(String _json) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{_json}, null,
                changeQuickRedirect, true, 104493,
                new Class[]{String.class}, FeedContent.class);
        if (result.isSupported) {
            return (FeedContent) result.result;
        }

        // Null or empty text skips parsing and gives a bare instance whose body is null.
        if (TextUtils.isEmpty(_json)) {
            return empty();
        }

        FeedContent content = null;
        try {

            JsonParser parser = new JsonParser();
            JsonObject rootObject = parser.parse(_json).getAsJsonObject();

            // Gson fills the exposed fields first; the body's target and origin are then replaced
            // by parsing the nested objects as FeedEntity.
            content = JsonUtil.fromJson(rootObject, FeedContent.class);
            String bodyName = Util.d("");
            if (rootObject.has(bodyName)) {
                // Reads the body value as an object; its target entry and origin entry are each
                // parsed into a FeedEntity and assigned onto the body Gson created.
                JsonObject bodyObject = rootObject.get(bodyName).getAsJsonObject();
                String targetName = Util.d("");
                if (bodyObject.has(targetName)) {
                    FeedEntity entity = JsonUtil.fromJson(bodyObject.get(targetName).getAsJsonObject(),
                            FeedEntity.class);
                    content.body.target = entity;
                }
                String originName = Util.d("");
                if (bodyObject.has(originName)) {
                    JsonObject jsonObject = bodyObject.get(originName).getAsJsonObject();
                    FeedEntity entity = JsonUtil.fromJson(jsonObject, FeedEntity.class);
                    String feedExtName = Util.d("");
                    // The origin's feed extension is read from its string form with
                    // JsonUtil.getString, parsed as FeedExt and attached with setFeedExt,
                    // separately from the FeedEntity parse.
                    if (jsonObject.has(feedExtName)) {
                        FeedExt feedExt = JsonUtil.fromJson(
                                JsonUtil.getString(jsonObject, feedExtName), FeedExt.class);
                        entity.setFeedExt(feedExt);
                    }
                    content.body.origin = entity;
                }
            } else {
                // With no body key, body becomes an empty FeedContentBody, so this branch still
                // leaves body non-null.
                content.body = new FeedContentBody();
            }

            //获取thirdInfo
            String thirdInfoName = Util.d("");
            // Copies the value as a string so toJson can later parse it back into JSON.
            if (rootObject.has(thirdInfoName)) {
                content.thirdInfo = JsonUtil.getString(rootObject, thirdInfoName);
            }

        } catch (Exception e) {
            // getAsJsonObject throws IllegalStateException on a non-object value, so a non-object
            // root or nested entry ends up here.
            Log.e(TAG, Util.d(""), e);
        }

        if (content == null) {
            content = empty();
        }
        return content;
    }

    /**
     * Static patch hook passed to every PatchProxy.proxy call in this class; a call whose result
     * is not supported runs the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fallback for build: a bare instance with a null body and zeroed numbers.
     */
    private static FeedContent empty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null,
                changeQuickRedirect, true, 104498,
                new Class[0], FeedContent.class);
        if (result.isSupported) {
            return (FeedContent) result.result;
        }
        return new FeedContent();
    }

    /**
     * Object.clone gives a shallow copy, then the body, both locations, the external info, the
     * correlation info and the interaction option are cloned, so edits to the copy's versions
     * don't reach the original. attributeInfoList becomes a new list holding the same elements,
     * while tagList, categoryIdList and product stay shared with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 104497,
                new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }

        FeedContent content = (FeedContent) super.clone();
        if (body != null) {
            content.body = (FeedContentBody) body.clone();
        }
        if (feedLocation != null) {
            content.feedLocation = (FeedLocation) feedLocation.clone();
        }
        if (gameLocation != null) {
            content.gameLocation = (FeedGameLocation) gameLocation.clone();
        }
        if (feedExternalInfo != null) {
            content.feedExternalInfo = (FeedExternalInfo) feedExternalInfo.clone();
        }
        if (correlationExtInfo != null) {
            content.correlationExtInfo = (FeedCorrelationExtInfo) correlationExtInfo.clone();
        }
        if (feedInteractOption != null) {
            content.feedInteractOption = (FeedInteractOption) feedInteractOption.clone();
        }
        if(attributeInfoList != null) {
            content.attributeInfoList = new ArrayList<>(attributeInfoList);
        }
        return content;
    }

    /**
     * Null-safe path to the reposted original entity: null when there is no body.
     */
    public FeedEntity getOrigin() {
        return body == null ? null : body.origin;
    }

    /**
     * Form for a normal post: writes into a fresh object with isRepost false, so product is
     * included and the interaction option is left whole.
     */
    public JsonObject toJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 104496,
                new Class[0], JsonObject.class);
        if (result.isSupported) {
            return (JsonObject) result.result;
        }

        JsonObject jsonObject = new JsonObject();
        toJson(jsonObject,false);
        return jsonObject;
    }

    /**
     * Writes the publish payload into the given object. type, mediaId, mediaSource, attachTopic,
     * squareId, body, expired and visibility are always added, and Gson's addProperty stores JSON
     * null for null strings. The other fields are added only when non-null or non-empty. isRepost
     * true leaves out product and removes one key from the interaction option.
     */
    public void toJson(JsonObject jsonObject, boolean isRepost) {
        if(!PatchProxy.proxy(new Object[]{jsonObject, new Byte(isRepost ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect,
                false, 104494, new Class[]{JsonObject.class,
                        boolean.class},
                Void.TYPE).isSupported) {

            jsonObject.addProperty(Util.d(""), type);

            jsonObject.addProperty(Util.d(""), mediaId);

            jsonObject.addProperty(Util.d(""), mediaSource);

            jsonObject.addProperty(Util.d(""), attachTopic);

            jsonObject.addProperty(Util.d(""), squareId);

            // body 每次发布时候，调用者要保证body不为null
            jsonObject.add(Util.d(""), body.toJson());

            if (!TextUtils.isEmpty(source)) {
                jsonObject.addProperty(Util.d(""), source);
            }
            if (!TextUtils.isEmpty(appRole)) {
                jsonObject.addProperty(Util.d(""), appRole);
            }

            // else-if means at most one location is written; a location whose toJson returns null
            // is left out.
            if (feedLocation != null) {
                JsonObject locationJson = feedLocation.toJson();
                if (locationJson != null) {
                    jsonObject.add(Util.d(""), locationJson);
                }
            } else if (gameLocation != null) {
                JsonObject gameLocationJson = gameLocation.toJson();
                if (gameLocationJson != null) {
                    jsonObject.add(Util.d(""), gameLocationJson);
                }
            }

            if (correlationExtInfo != null) {
                JsonObject correlationExtInfoJson = correlationExtInfo.toJson();
                if (correlationExtInfoJson != null) {
                    jsonObject.add(Util.d(""), correlationExtInfoJson);
                }
            }

            // A repost never carries product, even when one is set.
            if (!isRepost) {
                if (product != null) {
                    JsonObject productJson = JsonUtil.toJsonObject(product);
                    if (productJson != null) {
                        jsonObject.add(Util.d(""), productJson);
                    }
                }
            }

            // Empty and null lists are both left out, so the key is absent rather than an empty
            // array.
            if (tagList != null && tagList.size() > 0) {
                JsonArray jsonArray = new JsonArray();
                for (String tag : tagList) {
                    jsonArray.add(tag);
                }
                jsonObject.add(Util.d(""), jsonArray);
            }

            if (categoryIdList != null && categoryIdList.size() > 0) {
                JsonArray jsonArray = new JsonArray();
                for (String id : categoryIdList) {
                    jsonArray.add(id);
                }
                jsonObject.add(Util.d(""), jsonArray);
            }
            if (!TextUtils.isEmpty(debateId)) {
                jsonObject.addProperty(Util.d(""), debateId);
            }

            if (feedExternalInfo != null) {
                JsonObject feedExternalInfoJson = feedExternalInfo.toJson();
                if (feedExternalInfoJson != null) {
                    jsonObject.add(Util.d(""), feedExternalInfoJson);
                }
            }

            if (attributeInfoList != null && attributeInfoList.size() > 0) {
                JsonArray attributeInfoJsonArray = new JsonArray();
                for (FeedAttributeInfo object : attributeInfoList) {
                    attributeInfoJsonArray.add(object.toJson());
                }
                jsonObject.add(Util.d(""), attributeInfoJsonArray);
            }

            // Only a non-null state is sent, so after setReviewing(false) the key is absent.
            if (prePostState != null) {
                jsonObject.addProperty(Util.d(""), prePostState);
            }

            jsonObject.addProperty(Util.d(""), expired);

            if (feedInteractOption != null) {
                JsonObject feedInteractOptionJson = feedInteractOption.toJson();
                if (feedInteractOptionJson != null) {
                    // 转发时移除原文互动选项中的该字段
                    if (isRepost && feedInteractOptionJson.has(
                            Util.d(""))) {
                        feedInteractOptionJson.remove(
                                Util.d(""));
                    }
                    jsonObject.add(Util.d(""),
                            feedInteractOptionJson);
                }
            }

            jsonObject.addProperty(Util.d(""), visibility);

            // thirdInfo 为空或无法解析时忽略
            try {
                JsonParser parser = new JsonParser();
                jsonObject.add(Util.d(""), parser.parse(thirdInfo));
            } catch (Exception e) {
            }
            return;
        }
    }

    /**
     * 在 toJson 的基础上写入转发的原文和目标
     *
     * @param jsonObject
     * @param entity     需要转发的entity
     */
    public void toRepostJson(JsonObject jsonObject, FeedEntity entity) {
        if(!PatchProxy.proxy(new Object[]{jsonObject, entity},
                this, changeQuickRedirect, false, 104495,
                new Class[]{JsonObject.class, FeedEntity.class}, Void.TYPE).isSupported) {

            // Writes the base fields with isRepost true; this depends on toJson having added the
            // body object, which is read back below and edited in place.
            toJson(jsonObject,true);
            if (entity != null) {
                String bodyName = Util.d("");
                JsonObject bodyObject = jsonObject.get(bodyName).getAsJsonObject();

                // If the entity being reposted is itself a repost, origin points to that repost's
                // origin, while target stays the entity passed in. For example, reposting B, which
                // reposted A, gives origin A and target B.
                FeedEntity originEntity = entity;
                if (entity.getFeedContent().body != null && entity.getFeedContent().body.origin != null) {
                    originEntity = entity.getFeedContent().body.origin;
                }
                // The origin object and the target object each carry only an id and a uid, under
                // the same two key names.
                JsonObject originObject = new JsonObject();
                String idName = Util.d("");
                originObject.addProperty(idName, originEntity.getId());
                String uidName = Util.d("");
                originObject.addProperty(uidName, originEntity.getUid());
                bodyObject.add(Util.d(""), originObject);
                //TargeObject
                JsonObject targeObject = new JsonObject();
                targeObject.addProperty(idName, entity.getId());
                targeObject.addProperty(uidName, entity.getUid());
                bodyObject.add(Util.d(""), targeObject);
                // bodyObject is the same object already stored in jsonObject, so adding it under
                // the same key puts the object back in place of itself.
                jsonObject.add(bodyName, bodyObject);
            }
            return;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order defines the parcel layout that the Parcel constructor reads.
     * writeParcelable records the class name, or null, so null nested members come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(!PatchProxy.proxy(new Object[]{dest, new Integer(flags)},
                this, changeQuickRedirect, false, 104491, new Class[]{Parcel.class, int.class},
                Void.TYPE).isSupported) {

            dest.writeString(feedId);
            dest.writeString(squareId);
            dest.writeString(attachTopic);
            dest.writeInt(type);
            dest.writeString(source);
            dest.writeString(appRole);
            dest.writeString(uid);
            dest.writeLong(createTime);
            dest.writeParcelable(body, flags);
            dest.writeString(mediaId);
            dest.writeParcelable(feedLocation, flags);
            dest.writeParcelable(gameLocation, flags);
            dest.writeStringList(tagList);
            dest.writeStringList(categoryIdList);
            dest.writeString(debateId);
            dest.writeParcelable(feedExternalInfo, flags);
            dest.writeParcelable(correlationExtInfo, flags);
            dest.writeParcelable(product, flags);
            dest.writeLong(expired);
            dest.writeParcelable(feedInteractOption, flags);
            dest.writeInt(visibility);
            dest.writeList(attributeInfoList);
            dest.writeString(mediaSource);
            dest.writeString(thirdInfo);
            return;
        }
    }

    /**
     * Android uses this to rebuild single instances and arrays from a parcel; both methods ask
     * PatchProxy first.
     */
    public static final Creator<FeedContent> CREATOR = new Creator<FeedContent>() {
        @Override
        public FeedContent createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in},
                    this, changeQuickRedirect, false, 104499,
                    new Class[]{Parcel.class}, FeedContent.class);
            if (result.isSupported) {
                return (FeedContent) result.result;
            }
            return new FeedContent(in);
        }

        @Override
        public FeedContent[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{size},
                    this, changeQuickRedirect, false, 104500,
                    new Class[]{int.class}, Object[].class);
            if (result.isSupported) {
                return (FeedContent[]) result.result;
            }
            return new FeedContent[size];
        }
    };

    public List<FeedAttributeInfo> getAttributeInfoList() {
        return attributeInfoList;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to it show up
     * here.
     */
    public void setAttributeInfoList(List<FeedAttributeInfo> attributeInfoList) {
        this.attributeInfoList = attributeInfoList;
    }

    public FeedLocation getFeedLocation() {
        return feedLocation;
    }

    public FeedGameLocation getGameLocation() {
        return gameLocation;
    }

    public FeedExternalInfo getFeedExternalInfo() {
        return feedExternalInfo;
    }

    public FeedInteractOption getFeedInteractOption() {
        return feedInteractOption;
    }

    /**
     * True only when prePostState equals one of two decoded state strings; a null state returns
     * false without any comparison.
     */
    public boolean isReviewing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 104492,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return prePostState != null && (TextUtils.equals(prePostState,
                Util.d("")) || TextUtils.equals(prePostState,
                Util.d("")));
    }

    /**
     * true stores one decoded state string, and false sets the state to null, which toJson then
     * leaves out.
     */
    public void setReviewing(boolean reviewing) {
        prePostState = reviewing ? Util.d("") : null;
    }

    /**
     * A non-null location clears gameLocation, keeping at most one of the two set; null clears
     * only feedLocation.
     */
    public void setFeedLocation(FeedLocation feedLocation) {
        this.feedLocation = feedLocation;
        if (feedLocation != null) {
            gameLocation = null;
        }
    }

    /**
     * A non-null game location clears feedLocation; null clears only gameLocation.
     */
    public void setGameLocation(FeedGameLocation gameLocation) {
        this.gameLocation = gameLocation;
        if (gameLocation != null) {
            feedLocation = null;
        }
    }

    public void setFeedInteractOption(FeedInteractOption feedInteractOption) {
        this.feedInteractOption = feedInteractOption;
    }

    public void setFeedExternalInfo(FeedExternalInfo feedExternalInfo) {
        this.feedExternalInfo = feedExternalInfo;
    }

    /**
     * Stores the body without copying, so both sides share it; clone gives an independent body.
     */
    public void setBody(FeedContentBody content) {
        this.body = content;
    }

}
