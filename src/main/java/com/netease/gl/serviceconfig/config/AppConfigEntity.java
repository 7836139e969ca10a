/*
 * Holds one configuration entry and the ways it is stored and moved: JSON through the Gson field
 * names, Android parcels, Java serialization and cloning. Some entries carry two raw JSON strings,
 * ext and squareCard. These are parsed lazily into the Ext and SquareCard objects and cached in
 * transient fields. A parcel is built by writeToParcel and read back by the Parcel constructor.
 * The two must read and write the same fields in the same order. Entries can nest through
 * itemList, and each child is parceled recursively with the same CREATOR. Equality and copying
 * both go through JsonUtil's JSON output, with a field-by-field equality check used only when that
 * output throws.
 */
package com.netease.gl.serviceconfig.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry can be parceled inside another, since itemList holds further instances written with
 * writeTypedList. Any field added to the class must be handled in writeToParcel and the Parcel
 * constructor at the same position, or every later field in the parcel is read from the wrong
 * bytes.
 */
public class AppConfigEntity implements Parcelable, Serializable, Cloneable {

    /**
     * A TypeToken subclass keeps the generic List<AppConfigEntity> type at runtime despite
     * erasure. A JSON array can then be parsed straight into a typed list instead of a list of
     * maps.
     */
    public static final TypeToken<List<AppConfigEntity>> LIST_TYPE_TOKEN = new TypeToken<List<AppConfigEntity>>() {
    };
    /**
     * A fixed UID keeps the Java serialization stream compatible when the class is recompiled, as
     * long as the field changes stay compatible.
     */
    private static final long serialVersionUID = 5826647879645562593L;
    public static final String ACCESS_OPEN = "OPEN";
    public static final String ACCESS_NEED_INVITED = "NEED_INVITED";
    /**
     * Rebuilds an entity from a parcel and is used both by callers and recursively for itemList.
     * Android looks this field up by the name CREATOR, so it must stay public, static and named
     * exactly so.
     */
    public static final Creator<AppConfigEntity> CREATOR = new Creator<AppConfigEntity>() {
        @Override
        public AppConfigEntity createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which must consume exactly the bytes that
            // writeToParcel produced.
            return new AppConfigEntity(in);
        }

        @Override
        public AppConfigEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size; the parcel framework fills it.
            return new AppConfigEntity[size];
        }
    };
    public static final String POPUP_TYPE_CBG = "";
    public static final String TYPE_TOOL_CONFIG = "";
    public static final String TYPE_DISCOVERY_GAME_CENTER = "";
    public static final String TYPE_ANDROID_SQUARE = "";
    public static final int TYPE_SUPPORT_GAME_CHAT = 1;
    @Expose
    @SerializedName("hidden")
    public boolean hidden;
    @Expose
    @SerializedName("os")
    public String os;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("weight")
    public int weight;
    @Expose
    @SerializedName("value")
    public String value;
    @Expose
    @SerializedName("version")
    public String version;
    @Expose
    @SerializedName("content")
    public String content;
    /**
     * Raw JSON text that getExt parses into an Ext on first access. Change it only through
     * setExtString so that the cached parse is dropped.
     */
    @SerializedName("ext")
    private String ext;
    @SerializedName("squareCard")
    public String squareCard;
    @SerializedName("icon")
    public String icon;
    @SerializedName("bigIcon")
    public String bigIcon;
    @SerializedName("categories")
    public List<String> categories;
    @SerializedName("id")
    public String id;
    /**
     * The default is computed by a helper call each time an instance is constructed. The Parcel
     * constructor overwrites it, and getTypeInt and setType treat it as a decimal number held in a
     * string.
     */
    @SerializedName("type")
    public String type = com.netease.xcrash.Util.d("");
    @SerializedName("itemList")
    private List<AppConfigEntity> itemList;
    @SerializedName("tag")
    private String tag;
    @SerializedName("glogTopics")
    private List<String> glogTopics;
    public long feedCount;
    public boolean isSilent = false; // 是否免打扰
    @SerializedName("background")
    public String background;
    public String backgroundV2;
    public String backgroundV3;
    public String backgroundV3Color;
    public String frontCardV2;
    public String characterV2;
    @SerializedName("forum")
    public Forum forum;
    public String path;
    public int gravity;
    @SerializedName("match")
    public boolean match;
    public boolean isAccessible;
    public boolean isSelected;
    @SerializedName("iconV2")
    public String iconV2;
    public String parentId;
    public String parentName;
    public String logJson;

    @SerializedName("squareRecord")
    public SquareRecord squareRecord;

    @SerializedName("toolBelong")
    public String toolBelong;

    @Expose
    @SerializedName("gameChannelPackages")
    public List<String> gameChannelPackages;

    @Expose
    @SerializedName("theme")
    public String theme;

    // 解析后缓存的对象
    private transient SquareCard mSquareCard;

    /**
     * This is the cache filled by checkInit. Being transient, it is skipped by Java serialization
     * and comes back null, so getExt parses the ext string again after deserialization.
     */
    private transient Ext mExt;

    @Expose
    @SerializedName("bdId")
    public String bdId;
    @SerializedName("installedGameCpsChannel")
    public List<String> installedGameCpsChannel;
    @SerializedName("hideName")
    public boolean hideName;
    @SerializedName("hidePicAndText")
    public boolean hidePicAndText;
    @SerializedName("accessLimitType")
    public String accessLimitType;
    @SerializedName("followerNickname")
    public String followerNickname; //关注号昵称
    @SerializedName("introduction")
    public String introduction; //关注号介绍
    @SerializedName("welcomeText")
    public String welcomeText;//关注号欢迎语
    @SerializedName("startTime")
    public long startTime;
    @SerializedName("endTime")
    public long endTime;
    //角度
    @SerializedName("angle")
    public String angle;

    @SerializedName("strategyType")
    public String strategyType;
    @SerializedName("strategyName")
    public String strategyName;

    @SerializedName("connectedSquareId")
    public String connectedSquareId; //连接圈子ID
    @SerializedName("connectedSquareDesc")
    public String connectedSquareDesc; //连接圈子描述
    @SerializedName("portraitId")
    public String portraitId;

    /**
     * TypePopup declares no retention, so the language default applies: the marker is recorded in
     * class files but cannot be read by reflection at runtime.
     */
    @SerializedName("popUpMessages")
    @TypePopup
    public List<String> popUpMsg;

    /**
     * Leaves every field at its declared default, including the computed type value, for code that
     * fills the public fields afterwards.
     */
    public AppConfigEntity() {

    }

    /**
     * Sets only the name and id; every other field keeps its default, and ext stays null, so
     * getExt returns null until an ext string is set.
     */
    public AppConfigEntity(String name, String id) {
        this.name = name;
        this.id = id;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Fields that writeToParcel
     * does not write are not restored here and keep their defaults after a parcel round trip.
     * These include backgroundV3Color, feedCount, gravity, isSelected, iconV2, squareRecord,
     * toolBelong, bdId and hidePicAndText.
     */
    public AppConfigEntity(Parcel in) {
        // Booleans travel as single bytes, and any nonzero byte reads back as true, matching the
        // 1/0 written on the other side.
        hidden = in.readByte() != 0;
        os = in.readString();
        name = in.readString();
        weight = in.readInt();
        value = in.readString();
        version = in.readString();
        content = in.readString();
        ext = in.readString();
        squareCard = in.readString();
        icon = in.readString();
        bigIcon = in.readString();
        // createStringArrayList returns null when a null list was written, so a null list stays
        // null rather than becoming empty.
        categories = in.createStringArrayList();
        id = in.readString();
        type = in.readString();
        // Each child is rebuilt through CREATOR, so a nested itemList is read back to any depth. A
        // list written as null comes back null.
        itemList = in.createTypedArrayList(CREATOR);
        tag = in.readString();
        glogTopics = in.createStringArrayList();
        background = in.readString();
        backgroundV2 = in.readString();
        backgroundV3 = in.readString();
        frontCardV2 = in.readString();
        characterV2 = in.readString();
        // Forum's class loader is passed so the nested parcelable can be found. A forum written as
        // null reads back as null.
        forum = in.readParcelable(Forum.class.getClassLoader());
        path = in.readString();

        // This group of reads begins right after path and must keep the same order as the matching
        // group in writeToParcel.
        isSilent = in.readByte() != 0;
        match = in.readByte() != 0;
        parentId = in.readString();
        parentName = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        angle = in.readString();
        hideName = in.readByte() != 0;
        accessLimitType = in.readString();
        isAccessible = in.readByte() != 0;
        followerNickname = in.readString();
        introduction = in.readString();
        welcomeText = in.readString();
        installedGameCpsChannel = in.createStringArrayList();
        logJson = in.readString();
        popUpMsg = in.createStringArrayList();
        connectedSquareId = in.readString();
        connectedSquareDesc = in.readString();
        portraitId = in.readString();
        strategyType = in.readString();
        strategyName = in.readString();
        gameChannelPackages = in.createStringArrayList();
        theme = in.readString();
    }

    public boolean isMatch() {
        return match;
    }

    public void setMatch(boolean match) {
        this.match = match;
    }

    /**
     * Parses type as a base-10 integer. For example, "12" gives 12, while null, "" and "abc" all
     * give -1 because the parse exception is caught. A value outside int range also fails the
     * parse and gives -1.
     */
    public int getTypeInt() {
        if (TextUtils.isEmpty(type)) {
            return -1;
        }
        try {
            // Integer.valueOf returns a boxed value that is unboxed on return; it cannot be null
            // here, because a failed parse throws instead.
            return Integer.valueOf(type);
        } catch (Exception e) {
            return -1;
        }

    }

    /**
     * Maps null to an empty string and returns any other value unchanged, so callers of getValue
     * never receive null.
     */
    public String returnSafely(String src) {
        if (src == null)
            return "";
        else
            return src;
    }

    public String getValue() {
        return returnSafely(value);
    }

    /**
     * Parses ext only while the cache is empty. If parsing yields null, for example because ext is
     * null, the parse is tried again on every later call.
     */
    public void checkInit() {
        if (mExt == null) {
            mExt = JsonUtil.fromJson(ext, Ext.class);
        }
    }

    public List<AppConfigEntity> getItemList() {
        return itemList;
    }

    public void setItemList(List<AppConfigEntity> itemList) {
        this.itemList = itemList;
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * The first getExt call triggers the lazy parse and the second reuses the cache. The result is
     * false whenever ext is absent or cannot be parsed.
     */
    public boolean isAccessForbidden() {
        return getExt() != null && getExt().accessForbidden;
    }

    public boolean isOsValid() {
        // Returns true only when os equals one of two strings produced by the helper calls. A null
        // os makes both equals calls false without throwing.
        if (com.netease.xcrash.Util.d("").equals(os) || com.netease.xcrash.Util.d("").equals(os)) {
            return true;
        }
        return false;
    }

    public String getBackground() {
        return background;
    }

    public String getBackgroundV2() {
        return backgroundV2;
    }

    public String getFrontCardV2() {
        return frontCardV2;
    }

    public String getCharacterV2() {
        return characterV2;
    }

    public List<String> getGlogTopics() {
        return glogTopics;
    }

    /**
     * The boxed Integer separates a missing setting from an explicit value. With no ext, or no
     * userRecommendMaxTimes key, the result is 9999, while an explicit 0 in the JSON is returned
     * as 0.
     */
    public int getUserRecommendMaxTimes() {
        if (getExt() != null && getExt().userRecommendMaxTimes != null) {
            return getExt().userRecommendMaxTimes;
        }
        return 9999;
    }

    @Override
    public String toString() {
        // The string form is the small JSON object built by toGameJsons, not a dump of all fields.
        return toGameJsons();
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal to itself at once, without serializing anything.
        if (this == o) {
            return true;
        }
        // The exact class must match, so an instance of a subclass never equals an instance of
        // this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppConfigEntity that = (AppConfigEntity) o;
        try {
            // Two entities are equal when JsonUtil renders both to identical JSON text. The fields
            // that count are whichever fields that serializer emits, and the text comparison is
            // order-sensitive.
            return TextUtils.equals(JsonUtil.toJsonString(this), JsonUtil.toJsonString(that));
        } catch (Exception e) {
            // Used only when serialization throws. It compares a fixed set of fields, most of the
            // persisted fields plus flags such as isSelected and gravity. It does not compare
            // logJson, strategyType, strategyName, iconV2, squareRecord or toolBelong.
            return this.hidden == that.hidden
                    && this.weight == that.weight
                    && this.feedCount == that.feedCount
                    && this.match == that.match
                    && this.startTime == that.startTime
                    && this.endTime == that.endTime
                    && this.hidePicAndText == that.hidePicAndText
                    && this.hideName == that.hideName
                    && this.isAccessible == that.isAccessible
                    && this.isSelected == that.isSelected
                    && this.isSilent == that.isSilent
                    && this.gravity == that.gravity
                    && Objects.equals(os, that.os)
                    && Objects.equals(name, that.name)
                    && Objects.equals(value, that.value)
                    && Objects.equals(version, that.version)
                    && Objects.equals(content, that.content)
                    && Objects.equals(ext, that.ext)
                    && Objects.equals(squareCard, that.squareCard)
                    && Objects.equals(icon, that.icon)
                    && Objects.equals(bigIcon, that.bigIcon)
                    && Objects.equals(categories, that.categories)
                    && Objects.equals(id, that.id)
                    && Objects.equals(type, that.type)
                    && Objects.equals(itemList, that.itemList)
                    && Objects.equals(tag, that.tag)
                    && Objects.equals(glogTopics, that.glogTopics)
                    && Objects.equals(background, that.background)
                    && Objects.equals(backgroundV2, that.backgroundV2)
                    && Objects.equals(frontCardV2, that.frontCardV2)
                    && Objects.equals(characterV2, that.characterV2)
                    && Objects.equals(backgroundV3, that.backgroundV3)
                    && Objects.equals(backgroundV3Color, that.backgroundV3Color)
                    && Objects.equals(forum, that.forum)
                    && Objects.equals(angle, that.angle)
                    && Objects.equals(accessLimitType, that.accessLimitType)
                    && Objects.equals(introduction, that.introduction)
                    && Objects.equals(followerNickname, that.followerNickname)
                    && Objects.equals(welcomeText, that.welcomeText)
                    && Objects.equals(installedGameCpsChannel, that.installedGameCpsChannel)
                    && Objects.equals(popUpMsg, that.popUpMsg)
                    && Objects.equals(connectedSquareId, that.connectedSquareId)
                    && Objects.equals(connectedSquareDesc, that.connectedSquareDesc)
                    && Objects.equals(portraitId, that.portraitId)
                    && Objects.equals(bdId, that.bdId)
                    && Objects.equals(path, that.path)
                    && Objects.equals(parentName, that.parentName)
                    && Objects.equals(parentId, that.parentId)
                    && Objects.equals(gameChannelPackages, that.gameChannelPackages)
                    && Objects.equals(theme, that.theme)
                    ;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields with the usual multiply-by-31 step. For example, with hidden true and
        // os null, the first two steps give 1231 and then 31 * 1231 + 0 = 38161. Adding a field to
        // equals without adding it here, or the reverse, changes which entities can collide in
        // hash-based collections.
        int result = Boolean.hashCode(hidden);
        result = 31 * result + Objects.hashCode(os);
        result = 31 * result + Objects.hashCode(name);
        result = 31 * result + weight;
        result = 31 * result + Objects.hashCode(value);
        result = 31 * result + Objects.hashCode(version);
        result = 31 * result + Objects.hashCode(content);
        result = 31 * result + Objects.hashCode(ext);
        result = 31 * result + Objects.hashCode(squareCard);
        result = 31 * result + Objects.hashCode(icon);
        result = 31 * result + Objects.hashCode(bigIcon);
        result = 31 * result + Objects.hashCode(categories);
        result = 31 * result + Objects.hashCode(id);
        result = 31 * result + Objects.hashCode(type);
        result = 31 * result + Objects.hashCode(itemList);
        result = 31 * result + Objects.hashCode(tag);
        result = 31 * result + Objects.hashCode(glogTopics);
        result = 31 * result + Objects.hashCode(background);
        result = 31 * result + Objects.hashCode(backgroundV2);
        result = 31 * result + Objects.hashCode(frontCardV2);
        result = 31 * result + Objects.hashCode(characterV2);
        result = 31 * result + Objects.hashCode(backgroundV3);
        result = 31 * result + Objects.hashCode(backgroundV3Color);
        result = 31 * result + Long.hashCode(feedCount);
        result = 31 * result + Boolean.hashCode(match);
        result = 31 * result + Objects.hashCode(forum);
        result = 31 * result + Long.hashCode(startTime);
        result = 31 * result + Long.hashCode(endTime);
        result = 31 * result + Boolean.hashCode(hidePicAndText);
        result = 31 * result + Objects.hashCode(angle);
        result = 31 * result + Boolean.hashCode(hideName);
        result = 31 * result + Objects.hashCode(accessLimitType);
        result = 31 * result + Objects.hashCode(introduction);
        result = 31 * result + Objects.hashCode(followerNickname);
        result = 31 * result + Objects.hashCode(welcomeText);
        result = 31 * result + Objects.hashCode(installedGameCpsChannel);
        result = 31 * result + Objects.hashCode(popUpMsg);
        result = 31 * result + Objects.hashCode(connectedSquareId);
        result = 31 * result + Objects.hashCode(connectedSquareDesc);
        result = 31 * result + Objects.hashCode(portraitId);
        result = 31 * result + Objects.hashCode(bdId);
        result = 31 * result + Boolean.hashCode(isAccessible);
        result = 31 * result + Objects.hashCode(path);
        result = 31 * result + Boolean.hashCode(isSelected);
        result = 31 * result + Boolean.hashCode(isSilent);
        result = 31 * result + Objects.hashCode(parentName);
        result = 31 * result + Objects.hashCode(parentId);
        result = 31 * result + Objects.hashCode(logJson);
        result = 31 * result + gravity;
        result = 31 * result + Objects.hashCode(gameChannelPackages);
        result = 31 * result + Objects.hashCode(theme);
        return result;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    /**
     * Builds a small JSONObject from name, categories, type, content and ext. On Android, putting
     * a null value removes the key, so null fields simply do not appear.
     */
    public String toGameJsons() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(com.netease.xcrash.Util.d(""), name);
            // categories is stored as the list's toString text, for example "[a, b]", rather than
            // as a JSON array. A null list adds no key.
            if (categories != null) {
                jsonObject.put(com.netease.xcrash.Util.d(""), categories.toString());
            }
            jsonObject.put(com.netease.xcrash.Util.d(""), type);
            jsonObject.put(com.netease.xcrash.Util.d(""), content);
            jsonObject.put(com.netease.xcrash.Util.d(""), ext);
        } catch (JSONException e) {
            // A JSONException from put is printed, and whatever keys were already added are still
            // returned.
            e.printStackTrace();
        }
        // The result is never null: an empty entity gives a JSON object with few or no keys.
        return jsonObject.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the parcel layout. The Parcel constructor reads the same
        // sequence, so inserting, removing or reordering a line here requires the same change
        // there.
        dest.writeByte(hidden ? (byte) 1 : (byte) 0);
        dest.writeString(os);
        dest.writeString(name);
        dest.writeInt(weight);
        dest.writeString(value);
        dest.writeString(version);
        dest.writeString(content);
        dest.writeString(ext);
        dest.writeString(squareCard);
        dest.writeString(icon);
        dest.writeString(bigIcon);
        dest.writeStringList(categories);
        dest.writeString(id);
        dest.writeString(type);
        // Each child is written through its own writeToParcel, so deep nesting produces
        // correspondingly large parcels. A null list is written as a marker that reads back as
        // null.
        dest.writeTypedList(itemList);
        dest.writeString(tag);
        dest.writeStringList(glogTopics);
        dest.writeString(background);
        dest.writeString(backgroundV2);
        dest.writeString(backgroundV3);
        dest.writeString(frontCardV2);
        dest.writeString(characterV2);
        // Writes the forum's class name followed by its own fields. A null forum is allowed and
        // reads back as null.
        dest.writeParcelable(forum, flags);
        dest.writeString(path);

        // Starts the second group of primitive flags and strings, mirrored field for field in the
        // Parcel constructor.
        dest.writeByte(isSilent ? (byte) 1 : (byte) 0);
        dest.writeByte(match ? (byte) 1 : (byte) 0);
        dest.writeString(parentId);
        dest.writeString(parentName);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(angle);
        dest.writeByte(hideName ? (byte) 1 : (byte) 0);
        dest.writeString(accessLimitType);
        dest.writeByte(isAccessible ? (byte) 1 : (byte) 0);
        dest.writeString(followerNickname);
        dest.writeString(introduction);
        dest.writeString(welcomeText);
        dest.writeStringList(installedGameCpsChannel);
        dest.writeString(logJson);
        dest.writeStringList(popUpMsg);
        dest.writeString(connectedSquareId);
        dest.writeString(connectedSquareDesc);
        dest.writeString(portraitId);
        dest.writeString(strategyType);
        dest.writeString(strategyName);
        dest.writeStringList(gameChannelPackages);
        dest.writeString(theme);

    }

    /**
     * Works on a deep copy so that clearing itemList does not touch the live entry. The copy
     * carries only this entry's own fields, without its children.
     */
    public AppConfigEntity toLogInfo() {
        AppConfigEntity logItem = deepCopy();
        logItem.itemList = null;
        return logItem;
    }

    public AppConfigEntity deepCopy() {
        // Copies by rendering this entry to JSON and parsing the text back. The copy shares no
        // list or nested objects with the original, but it holds only what JsonUtil writes and
        // reads. The result can be null if JsonUtil fails to parse its own output.
        return JsonUtil.fromJson(JsonUtil.toJsonString(this), AppConfigEntity.class);
    }

    @Override
    public Object clone() {
        AppConfigEntity appConfigEntity = null;
        try {
            // Object.clone gives a shallow copy, so lists, forum, squareRecord and the cached mExt
            // and mSquareCard are shared with the original. Because the class implements
            // Cloneable, this call does not throw, and the catch branch does not run.
            appConfigEntity = (AppConfigEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return appConfigEntity;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stores the number as decimal text. For example, setType(7) stores "7", and getTypeInt then
     * returns 7.
     */
    public void setType(int type) {
        this.type = String.valueOf(type);
    }

    public Ext getExt() {
        // Goes through checkInit, so the ext string is parsed lazily on first access, and repeat
        // calls return the same cached Ext.
        this.checkInit();
        return this.mExt;
    }

    public String getExtString() {
        return this.ext;
    }

    public void setExtString(String ext) {
        this.ext = ext;
        // Clearing the cache forces the next getExt call to parse the new string instead of
        // returning the Ext parsed from the old one.
        this.mExt = null;
    }

    public SquareCard getSquareCard() {
        // Parses squareCard once and caches the result. No setter clears this cache, so assigning
        // the public squareCard field after the first call leaves the cached object unchanged. A
        // null result is retried on every call.
        if (mSquareCard == null) {
            mSquareCard = JsonUtil.fromJson(squareCard, SquareCard.class);
        }
        return mSquareCard;
    }

    public String getSquareCardString() {
        return this.squareCard;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns a new mutable list on each call. It has one element when tag has text and is empty
     * when tag is null or "".
     */
    public List<String> getTagToList() {
        List<String> strings = new ArrayList<>();
        if (!TextUtils.isEmpty(tag)) {
            strings.add(tag);
        }
        return strings;
    }

    /**
     * One entry of Ext.redbookDefaultTabConfig, mapped from the JSON keys "tabid" and "bdids". It
     * is Serializable so that it can travel inside serialized objects.
     */
    public static class DefaultTabBd implements Serializable {
        @SerializedName("tabid")
        public String tabId;
        @SerializedName("bdids")
        public String bdIds;
    }

    /**
     * Target type for parsing the ext JSON string. It is neither Parcelable nor Serializable; it
     * exists only as the transient cache behind getExt and is rebuilt from ext whenever needed.
     */
    public static class Ext {
        @SerializedName("downloaded_popup_cd")
        public int downloaded_popup_cd;
        @SerializedName("nodownload_popup_cd")
        public int nodownload_popup_cd;
        @SerializedName("forbidBindRole")
        public boolean forbidBindRole;
        @SerializedName("isHarryPorter")
        public boolean isHarryPorter;
        @SerializedName("videoSmallSw")
        public boolean videoSmallSw;
        /**
         * 首页feed模式
         */
        public static int HOME_FEED_MODE_NORMAL = 1;
        public static int HOME_FEED_MODE_DISCUSS = 2;
        public static int HOME_FEED_MODE_RECOMMEND = 3;

        /**
         * @desc : 更新方式
         */
        public static final int UPDATE_TYPE_HIDE = 1; // 版本隐藏

        public static final int UDPATE_TYPE_VISABLE = 2; // 版本可见

        public static final int UPDATE_TYPE_NORMAL = 3; // 默认类型

        @SerializedName("sign_textcolor")
        public String sign_textcolor;
        @SerializedName("signed_background")
        public String signed_background;
        @SerializedName("unsign_background")
        public String unsign_background;
        /**
         * @desc : 强制更新逻辑
         */
        @SerializedName("forceUpdateRangeVersion")
        public String forceUpdateRangeVersion;
        /**
         * The Java name differs from its JSON key, "forceUpdateType". The UPDATE constants above
         * are ints in the same type, compared against this field.
         */
        @SerializedName("forceUpdateType")
        public int updateType;

        @SerializedName("button_image")
        public String button_image;

        @SerializedName("currencyType")
        public String currencyType;

        @SerializedName("showIndex")
        public int showIndex;

        @SerializedName("showCD")
        public int showCD;
        @SerializedName("tag")
        public String tag;
        @SerializedName("value")
        public String value;
        @SerializedName("build")
        public String build;
        @SerializedName("FirstLetter")
        public String FirstLetter;
        @SerializedName("latestVersion")
        public String latestVersion;
        @SerializedName("fileSize")
        public long fileSize;
        @SerializedName("md5")
        public String md5;
        /**
         * Read from the "homefeed_mode" key and stays 0 when the key is absent. That is different
         * from each of the HOME_FEED_MODE constants, which are 1, 2 and 3.
         */
        @SerializedName("homefeed_mode")
        public int homeFeedMode;

        @SerializedName("accessforbidden")
        public boolean accessForbidden; // 是否禁止使用该入口

        @SerializedName("squareAlias")
        public List<String> squareAlias;
        @SerializedName("squareAbbreviation")
        public String squareAbbreviation;
        /**
         * Maps a string key to a list of Patch records, parsed from the "increase" object in the
         * ext JSON.
         */
        @SerializedName("increase")
        public HashMap<String, ArrayList<Patch>> increase;
        @SerializedName("TipVersion")
        public String tipVersion;
        @SerializedName("beidou_ad_hidden_types")
        public String beidouAdHiddenTypes;
        @SerializedName("ad_pic")
        public FeedPicTextInfo adPicInfo;
        @SerializedName("recommendGroupCard")
        public RecommendGroupCard recommendGroupCard;
        @SerializedName("levelColor")
        public String levelColor;
        @SerializedName("showSVIP")
        public boolean showSVIP;
        @SerializedName("svipJumpUrl")
        public String svipJumpUrl;
        @SerializedName("gameTool")
        public String gameTool;
        @SerializedName("gametoolName")
        public String gametoolName;
        @SerializedName("rbGameToolIcon")
        public String rbGameToolIcon;

        @SerializedName("darwinEnable")
        public boolean darwinEnable;

        @SerializedName("tabTipVersion")
        public int tabTipVersion;
        @SerializedName("tabTipContent")
        public String tabTipContent;

        @SerializedName("gametoolcolor")
        public String gametoolcolor;
        @SerializedName("infotag")
        public String infotag;

        @SerializedName("edit_entrance")
        public boolean edit_entrance;

        @SerializedName("GlogConfig")
        public GlogConfigEntity GlogConfig;

        @SerializedName("showOnVideoCommunityPage")
        public boolean showOnVideoCommunityPage;

        /**
         * Ext has an implicit no-argument constructor, so Gson runs this initializer. A missing
         * key then leaves the value true, while an explicit false in the JSON turns it off.
         */
        @SerializedName("firstVideoPreload")
        public boolean firstVideoPreload = true;

        @SerializedName("showOnVideoCommunitySubTabIds")
        public String showOnVideoCommunitySubTabIds;

        @SerializedName("showFriendStatus")
        public boolean showFriendStatus;

        @SerializedName("supportSwitchAccount")
        public boolean supportSwitchAccount;
        //家族勋章描述
        @SerializedName("familyMedalDescription")
        public String familyMedalDescription;
        //游戏勋章描述
        @SerializedName("gameMedalDescription")
        public String gameMedalDescription;
        @SerializedName("gameMedalCategoryTitle")
        public String gameMedalCategoryTitle;
        @SerializedName("stateMachineGuideUrl")
        public String stateMachineGuideUrl;
        @SerializedName("showStateMachineGuide")
        public boolean showStateMachineGuide;
        @SerializedName("squareIdList")
        @Nullable
        public List<String> squareIdList;

        @SerializedName("showAddWidgetDialog")
        public boolean showAddWidgetDialog;
        @SerializedName("addWidgetDialogPresetWidgetId")
        public String addWidgetDialogPresetWidgetId;
        @SerializedName("widgetTitle")
        public String widgetTitle;
        @SerializedName("widgetContent")
        public String widgetContent;
        @SerializedName("widgetAccessIcon")
        public String widgetAccessIcon;

        @SerializedName("")
        public int showAIAdsDialogCD;
        @SerializedName("showAIAdsDialog")
        public boolean showAIAdsDialog;

        @SerializedName("stateGuideTextColor")
        public String stateGuideTextColor;

        @SerializedName("stateGuideHighlightTextColor")
        public String stateGuideHighlightTextColor;

        @SerializedName("stateGuideButton")
        public String stateGuideButton;

        @SerializedName("stateGuideBackground")
        public String stateGuideBackground;

        @SerializedName("roleNoBindImage")
        public String roleNoBindImage;

        @SerializedName("moreEntranceUrl")
        public String moreEntranceUrl;

        @SerializedName("dual_type")
        public String dualType;

        //是否可以使用侧边游戏栏
        @SerializedName("drawer_game_info_switch")
        public boolean drawerGameInfoSwitch;

        @SerializedName("cps_rights")
        public String cpsRights;

        @SerializedName("entranceActiveBackground")
        public String entranceActiveBackground;

        @SerializedName("entranceInactiveBackground")
        public String entranceInactiveBackground;
        //福利中心背景图
        @SerializedName("welfareHomepageBackground")
        public String welfareHomepageBackground;
        //福利中心背景色
        @SerializedName("welfareHomepageBackgroundColor")
        public String welfareHomepageBackgroundColor;
        @SerializedName("welfareAlertCount")
        public int welfareAlertCount;
        @SerializedName("actionText")
        public String actionText;
        @SerializedName("actionSuccessToast")
        public String actionSuccessToast;

        @SerializedName("moduleBackground")
        public String moduleBackground;
        @SerializedName("gameBookPopupSwitch")
        public boolean gameBookPopupSwitch;

        /**
         * 圈子字段
         */
        @SerializedName("style")
        @Nullable
        public String style;

        @SerializedName("texttopic")
        public boolean texttopic;

        @SerializedName("feedShowGameInfo")
        public boolean feedShowGameInfo;

        @SerializedName("feedGameButtonName")
        public String feedGameButtonName;

        @SerializedName("feedGameButtonTag")
        public List<String> feedGameButtonTag;

        /**
         * A boxed Boolean with three states: null when the key is absent, otherwise the parsed
         * true or false.
         */
        @SerializedName("enable_game_friend_greeting_dialog")
        public Boolean enableGameFriendGreetingDialog;

        @SerializedName("search_ai_appFirstActiveVersion")
        public String searchAiAppFirstActiveVersion;

        @SerializedName("search_ai_listNum")
        public String searchAiListNum;

        //玩家必看Icon
        @SerializedName("playerEssentialIconUrl")
        public String playerEssentialIconUrl;

        //玩家必看Wap端地址
        @SerializedName("playerEssentialJumpUrl")
        public String playerEssentialJumpUrl;

        @SerializedName("playerEssentialBookButtonText")
        public String playerEssentialBookButtonText;
        @SerializedName("playerEssentialThemeColor")
        public String playerEssentialThemeColor;

        @SerializedName("isRecommend")
        public boolean isRecommend;

        @SerializedName("playerEssentialDesc")
        public String playerEssentialDesc;

        @SerializedName("playerEssentialTitle")
        public String playerEssentialTitle;

        @SerializedName("playerEssentialImageUrl")
        public String playerEssentialImageUrl;

        @SerializedName("playerEssentialLabel")
        public String playerEssentialLabel;

        @SerializedName("playerEssentialMaskColor")
        public String playerEssentialMaskColor;

        @SerializedName("gameDesc")
        public String gameDesc;

        @Nullable
        @SerializedName("redbook_community_beidou")
        public String redbookCommunityBeiDou;

        @Nullable
        @SerializedName("redbook_player_beidou")
        public String redbookPlayerBeiDou;

        /**
         * 红书必看首页
         */
        @SerializedName("redbookCardImageUrl")
        public String redbookCardImageUrl;

        /**
         * 红书必看二级页置顶链接
         */
        @SerializedName("redbookPlayEssentTopUrl")
        public String redbookPlayEssentTopUrl;

        @SerializedName("redbook_default_tab_config")
        @Nullable
        public List<DefaultTabBd> redbookDefaultTabConfig;
        
        @SerializedName("redbook_default_tab_id")
        @Nullable
        public String redbookDefaultTabId;

        /**
         * Defaults to 0 and keeps that value when the JSON has no such key.
         */
        @SerializedName("redbook_default_tab_mode")
        public int redbookDefaultTabMode = 0;

        /**
         * Null when the key is absent, which makes getUserRecommendMaxTimes fall back to 9999.
         */
        @SerializedName("userRecommendMaxTimes")
        public Integer userRecommendMaxTimes;
    }

    /**
     * Nested value carried inside the entity's parcel by writeParcelable and also by Java
     * serialization. It has no equals method of its own, so the fallback equality path compares
     * forums by reference.
     */
    public static class Forum implements Parcelable, Serializable {
        public boolean open;
        public long memberNum;

        public Forum() {

        }

        /**
         * Reads the byte and then the long, the same order that writeToParcel writes them.
         */
        public Forum(Parcel in) {
            open = in.readByte() != 0;
            memberNum = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the open flag as one byte (1 or 0) followed by memberNum as a long; the
            // parcel constructor expects this order.
            dest.writeByte(open ? (byte) 1 : (byte) 0);
            dest.writeLong(memberNum);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * readParcelable in the outer entity finds this creator through Forum's class loader.
         */
        public static final Creator<Forum> CREATOR = new Creator<Forum>() {
            @Override
            public Forum createFromParcel(Parcel source) {
                return new Forum(source);
            }

            @Override
            public Forum[] newArray(int size) {
                return new Forum[size];
            }
        };
    }

    /**
     * One record in the lists stored in Ext.increase, with fields mapped from the JSON keys of the
     * same names.
     */
    public static class Patch implements Serializable {
        @SerializedName("abi")
        public String abi;
        @SerializedName("fileSize")
        public int fileSize;
        @SerializedName("fromBuild")
        public String fromBuild;
        @SerializedName("md5")
        public String md5;
        @SerializedName("patch")
        public String patch;
    }

    /**
     * Target of the lazy parse in getSquareCard. It is not Serializable or Parcelable and lives
     * only in the transient mSquareCard cache.
     */
    public static class SquareCard {
        @SerializedName("buttons")
        private List<ButtonsBean> buttons;
        /**
         * A boxed Boolean, so a missing key stays null rather than false, and callers must check
         * for null before unboxing.
         */
        @SerializedName("showGameEntrance")
        private Boolean showGameEntrance;

        public List<ButtonsBean> getButtons() {
            return buttons;
        }

        public Boolean getShowGameEntrance() {
            return showGameEntrance;
        }

        public void setButtons(List<ButtonsBean> buttons) {
            this.buttons = buttons;
        }

        public void setShowGameEntrance(Boolean showGameEntrance) {
            this.showGameEntrance = showGameEntrance;
        }

        /**
         * One item in SquareCard.buttons, holding icon, text and url strings read from the JSON.
         * Any of them may be null when its key is absent.
         */
        public static class ButtonsBean {
            @SerializedName("icon")
            private String icon;
            @SerializedName("text")
            private String text;
            @SerializedName("url")
            private String url;

            public String getIcon() {
                return icon;
            }

            public String getText() {
                return text;
            }

            public String getUrl() {
                return url;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * Marker annotation with no members, placed on popUpMsg. Because it has no retention declared,
     * runtime reflection cannot see it.
     */
    public @interface TypePopup {
    }

}
