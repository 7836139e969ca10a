/*
 * Holds one vertical comic attached to a post and carries it between components in three ways: as
 * a Parcel through writeToParcel and the Parcel constructor, as a JSON string through the Room
 * TypeConverters, and as a Java Serializable. setupCoverUrl derives coverUrl from the icon path
 * and, when firstComicRect is present and legal, also from that rectangle's left, top, width and
 * height. Each method guarded by PatchProxy.proxy asks the proxy first and, when its result
 * reports isSupported, returns that result instead of running its own body. The Parcel read order
 * and write order must match field for field.
 */
package com.netease.gl.servicefeed.feed.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.proto.comic.ComicGroupEntity;
import com.netease.xcrash.Util;

import java.io.Serializable;

public class PostVerticalComicData implements Serializable, Parcelable, Cloneable {
    /**
     * Passed as the redirect argument to each PatchProxy.proxy call made by this class's own
     * methods; CREATOR and TypeConverters declare their own fields of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String verticalComicId;
    private String desc;
    private String title;
    // 漫画封面（圖片地址）
    private YixinImage icon;
    /**
     *实际url地址
     */
    private String coverUrl;
    private String body;
    private String parentId;

    // 漫画封面位置
    private VerticalComicPositionRect firstComicRect;
    /**
     * Travels in the Parcel as a nested Parcelable right after firstComicRect and is exposed
     * through getComicGroup and setComicGroup.
     */
    private ComicGroupEntity mComicGroup;
    private String officialTitle;

    /**
     * Leaves verticalComicId, coverUrl, firstComicRect, mComicGroup and officialTitle null;
     * coverUrl stays null until setCoverUrl or setupCoverUrl runs.
     */
    public PostVerticalComicData(YixinImage icon, String desc, String title, String body, String parentId) {
        this.icon = icon;
        this.desc = desc;
        this.title = title;
        this.body = body;
        this.parentId = parentId;
    }

    public String getVerticalComicId() {
        return verticalComicId;
    }

    public void setVerticalComicId(String verticalComicId) {
        this.verticalComicId = verticalComicId;
    }

    public YixinImage getIcon() {
        return icon;
    }

    /**
     * Returns an empty string rather than null when there is no icon, so a missing icon gives
     * setupCoverUrl an empty path and, in turn, an empty coverUrl.
     */
    public String getIconUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103142, new Class[0], String.class);
        return result.isSupported ? (String) result.result : this.icon == null ? "" : this.icon.getPath();
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getParentId() {
        return parentId;
    }

    public String getOfficialTitle() {
        return officialTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setupCoverUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103143, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String iconUrl = getIconUrl();
        // A missing or illegal rectangle means no suffix is added: coverUrl becomes the bare icon
        // path, or an empty string when icon is null.
        if (this.firstComicRect == null || !this.firstComicRect.isLegal()) {
            setCoverUrl(iconUrl);
            return;
        }
        String url = "";
        if (!TextUtils.isEmpty(iconUrl)) {
            // The four rectangle values are passed as strings in the order left, top, width,
            // height; for left 10, top 20, width 300, height 400 the arguments are "10", "20",
            // "300", "400", and the formatted text is appended after the icon path.
            url = iconUrl + String.format(Util.d(""), new Object[]{String.valueOf(this.firstComicRect.getLeft()), String.valueOf(this.firstComicRect.getTop()), String.valueOf(this.firstComicRect.getWidth()), String.valueOf(this.firstComicRect.getHeight())});
        }
        // url can only still be empty here when iconUrl was empty, so this fallback then stores
        // that same empty path.
        if (TextUtils.isEmpty(url)) {
            url = iconUrl;
        }
        setCoverUrl(url);
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public VerticalComicPositionRect getFirstComicRect() {
        return this.firstComicRect;
    }

    public void setFirstComicRect(VerticalComicPositionRect verticalComicPositionRect) {
        this.firstComicRect = verticalComicPositionRect;
    }

    public ComicGroupEntity getComicGroup() {
        return this.mComicGroup;
    }

    public void setComicGroup(ComicGroupEntity comicGroupEntity) {
        this.mComicGroup = comicGroupEntity;
    }

    public void setOfficialTitle(String officialTitle) {
        this.officialTitle = officialTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (icon, verticalComicId,
     * desc, title, coverUrl, body, parentId, firstComicRect, mComicGroup, officialTitle); adding
     * or moving a field on one side but not the other shifts every later read.
     */
    public PostVerticalComicData(Parcel parcel) {
        this.icon = (YixinImage) parcel.readParcelable(YixinImage.class.getClassLoader());
        this.verticalComicId = parcel.readString();
        this.desc = parcel.readString();
        this.title = parcel.readString();
        this.coverUrl = parcel.readString();
        this.body = parcel.readString();
        this.parentId = parcel.readString();
        this.firstComicRect = (VerticalComicPositionRect) parcel.readParcelable(VerticalComicPositionRect.class.getClassLoader());
        this.mComicGroup = (ComicGroupEntity) parcel.readParcelable(ComicGroupEntity.class.getClassLoader());
        this.officialTitle = parcel.readString();
    }

    /**
     * Zero declares that the flattened form holds no special objects such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * super.clone copies field by field, so the clone shares icon, firstComicRect and mComicGroup
     * with the original; the class implementing Cloneable is what lets that call succeed instead
     * of throwing.
     */
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103144, new Class[0], Object.class);
        return result.isSupported ? result.result : super.clone();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 103145, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each nested Parcelable is written with the flags passed in, and the order below is the
        // one the Parcel constructor reads back.
        parcel.writeParcelable(this.icon, flags);
        parcel.writeString(this.verticalComicId);
        parcel.writeString(this.desc);
        parcel.writeString(this.title);
        parcel.writeString(this.coverUrl);
        parcel.writeString(this.body);
        parcel.writeString(this.parentId);
        parcel.writeParcelable(this.firstComicRect, flags);
        parcel.writeParcelable(this.mComicGroup, flags);
        parcel.writeString(this.officialTitle);
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel; because the Creator is raw,
     * the overrides return Object and delegate to the typed helpers.
     */
    public static final Parcelable.Creator<PostVerticalComicData> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // typed variants behind the untyped Creator methods
        public PostVerticalComicData createComicData(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 103146, new Class[]{Parcel.class}, PostVerticalComicData.class);
            return result.isSupported ? (PostVerticalComicData) result.result : new PostVerticalComicData(parcel);
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 103148, new Class[]{Parcel.class}, Object.class);
            return result.isSupported ? result.result : createComicData(parcel);
        }

        // The new array has size slots, all null, for the caller to fill.
        public PostVerticalComicData[] newComicDataArray(int size) {
            return new PostVerticalComicData[size];
        }

        @Override
        public Object[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 103147, new Class[]{Integer.TYPE}, Object[].class);
            return result.isSupported ? (Object[]) result.result : newComicDataArray(size);
        }
    };

    /**
     * Converts the whole object to and from a JSON string so that Room can store it as a single
     * value; both converters are static and pass null where instance methods pass this, and true
     * where they pass false.
     */
    public static class TypeConverters {
        public static ChangeQuickRedirect changeQuickRedirect;

        @TypeConverter
        @Nullable
        public static PostVerticalComicData stringToPostVerticalComicData(String json) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 103149, new Class[]{String.class}, PostVerticalComicData.class);
            if (result.isSupported) {
                return (PostVerticalComicData) result.result;
            }
            // Unlike the Parcel path, the field order here does not matter, since JsonUtil maps
            // the JSON to the class's fields.
            return JsonUtil.fromJson(json, PostVerticalComicData.class);
        }

        @TypeConverter
        @Nullable
        public static String postVerticalComicDataToString(PostVerticalComicData postVerticalComicData) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{postVerticalComicData}, null, changeQuickRedirect, true, 103150, new Class[]{PostVerticalComicData.class}, String.class);
            // Serializes every field, nested icon, rectangle and comic group included, through
            // JsonUtil.
            return result.isSupported ? (String) result.result : JsonUtil.toJsonString(postVerticalComicData);
        }
    }
}
