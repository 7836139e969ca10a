/*
 * Holds one material item, bundling its id, title, remote url or local path, type, upload state
 * and progress, hot window, creation time, coordinate lists and nested children, and decides which
 * badge it should show. isNeedShowNew builds on isNew and isNeedShowHot, so an item showing hot
 * never also shows new. Between Android components it travels as a Parcelable: writeToParcel and
 * the Parcel constructor walk the same field order, and children are parceled recursively through
 * CREATOR. The badge checks, toString, writeToParcel and the CREATOR methods first offer the call
 * to PatchProxy and return its result instead of their own body when it reports the call
 * supported.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.util.DateUtil;
import com.netease.gl.servicefeed.feed.helper.LineWebtoonPreferencesHelper;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class MerterialEntity implements Serializable, Parcelable {
    /**
     * TYPE_TEXT and TYPE_SELF_EDIT share the value 1, and TYPE_TAGS and TYPE_OFFICIAL share 2, so
     * a stored type cannot tell the members of each pair apart.
     */
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_SELF_EDIT = 1;
    public static final int TYPE_TAGS = 2;
    public static final int TYPE_OFFICIAL = 2;
    public static final int TYPE_BACKGROUND = 3;
    /**
     * uploadState holds one of these stages; an int field starts at 0, so a new item already reads
     * as UPLOAD_START.
     */
    public static final int UPLOAD_START = 0;
    public static final int UPLOAD_UPLOADING = 1;
    public static final int UPLOAD_END = 2;
    /**
     * Shared by all instances; each PatchProxy.proxy call below passes it in to look up a
     * replacement for that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    private String title, id, url;
    /**
     * x and y are not written by writeToParcel, so after a Parcel round trip both come back null.
     */
    @Expose
    private List<Float> x;
    @Expose
    private List<Float> y;
    private String localPath;
    private int type;

    private int uploadState;
    @Expose
    private long createTime;
    @Expose
    private boolean isHot = false;//是否标记热门
    @Expose
    private long hotStartTime;
    @Expose
    private long hotEndTime;
    /**
     * Every constructor keeps this 2 except the no-arg one, which resets it to 0.
     */
    private int viewType = 2;//多类型card，区分类型
    private boolean isChildHasNew;
    private boolean isChildHasHot;
    /**
     * Starts at 100, so an item reports full progress until a caller lowers it.
     */
    private int uploadProgress = 100;
    private String key;
    /**
     * Children are MerterialEntity too and can nest to any depth.
     */
    @SerializedName("childList")
    private List<MerterialEntity> childList;

    private YixinImage yixinImage;

    public YixinImage getYixinImage() {
        return yixinImage;
    }

    public void setYixinImage(YixinImage yixinImage) {
        this.yixinImage = yixinImage;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    //判断当前系统时间在开始时间与结束时间之间
    public boolean isNeedShowHot() {
        // When a patch is registered for this method, isSupported is true and the patch's result
        // replaces the body; otherwise execution falls through to the code below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104795, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Needs both the isHot flag and DateUtil.belongTime placing the current moment between
        // hotStartTime and hotEndTime; with isHot false the window is never checked, because &&
        // short-circuits.
        return isHot && DateUtil.belongTime(new Date(System.currentTimeMillis()),
                new Date(hotStartTime), new Date(hotEndTime));
    }

    public boolean isNeedShowNew() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104796, new Class[0], Boolean.TYPE);
        // New shows only when isNew holds, the item is not currently hot, and the flag read from
        // LineWebtoonPreferencesHelper under this item's id, with false as the default, is false;
        // so a live hot window always wins over new.
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : isNew() && !isNeedShowHot() && !LineWebtoonPreferencesHelper.getBoolean(getId(), false);
    }

    //自创建日期起7天内为New
    public boolean isNew() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104797, new Class[0], Boolean.TYPE);
        // A createTime of 0 means unset and is never new. Otherwise the day count from creation to
        // now must fall in 0..7 inclusive: a result of 3 passes, while 8, or a negative count from
        // a creation time in the future, fails. Each bound reads the clock on its own.
        return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : (createTime != 0 &&
                DateUtil.daysBetweenInSecond(new Date(createTime),
                        new Date(System.currentTimeMillis())) <= 7 &&
                DateUtil.daysBetweenInSecond(new Date(createTime),
                        new Date(System.currentTimeMillis())) >= 0);
    }

    public boolean isChildHasNew() {
        return isChildHasNew;
    }

    public void setChildHasNew(boolean childHasNew) {
        isChildHasNew = childHasNew;
    }

    public boolean isChildHasHot() {
        return isChildHasHot;
    }

    public void setChildHasHot(boolean childHasHot) {
        isChildHasHot = childHasHot;
    }

    public long getHotStartTime() {
        return hotStartTime;
    }

    public void setHotStartTime(long hotStartTime) {
        this.hotStartTime = hotStartTime;
    }

    public long getHotEndTime() {
        return hotEndTime;
    }

    public void setHotEndTime(long hotEndTime) {
        this.hotEndTime = hotEndTime;
    }

    public List<MerterialEntity> getChildList() {
        return childList;
    }

    public void setChildList(List<MerterialEntity> childList) {
        this.childList = childList;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    //自定义
    public MerterialEntity(String id, String localPath, int type) {
        this.id = id;
        this.title = "";
        this.localPath = localPath;
        this.type = type;
    }

    //远程
    public MerterialEntity(String id, String title, String url, int type) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.type = type;
    }

    /**
     * Note the argument order: localPath comes before url, and title comes last.
     */
    public MerterialEntity(String id, String localPath, String url, int type, String title) {
        this.id = id;
        this.title = title;
        this.localPath = localPath;
        this.type = type;
        this.url = url;
    }

    /**
     * Gson calls a no-arg constructor when one exists, so items it parses start with viewType 0
     * rather than 2.
     */
    public MerterialEntity() {
        this.viewType = 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Float> getX() {
        return x;
    }

    public void setX(List<Float> x) {
        this.x = x;
    }

    public List<Float> getY() {
        return y;
    }

    public void setY(List<Float> y) {
        this.y = y;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104798, new Class[0], String.class);
        // Each field follows a label from Util.d. The string fields get a closing apostrophe, the
        // text ends with a brace, and x, y, childList and yixinImage print through their own
        // toString.
        return proxyResult.isSupported ? (String) proxyResult.result : Util.d("") + id + '\'' +
                Util.d("") + title + '\'' +
                Util.d("") + url + '\'' +
                Util.d("") + x +
                Util.d("") + y +
                Util.d("") + localPath + '\'' +
                Util.d("") + type +
                Util.d("") + viewType +
                Util.d("") + uploadState +
                Util.d("") + createTime +
                Util.d("") + hotStartTime +
                Util.d("") + hotEndTime +
                Util.d("") + uploadProgress +
                Util.d("") + key + '\'' +
                Util.d("") + childList +
                Util.d("") + yixinImage +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parceled contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A supported patch takes over the whole write, and nothing below runs.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 104799, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This order is a contract with MerterialEntity(Parcel). Adding, removing or moving a
        // field on one side only shifts every later read onto the wrong value.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.localPath);
        dest.writeInt(this.type);
        dest.writeInt(this.viewType);
        dest.writeInt(this.uploadState);
        // Each boolean takes one byte, 1 for true and 0 for false, and is read back as nonzero.
        dest.writeByte(this.isHot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChildHasNew ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChildHasHot ? (byte) 1 : (byte) 0);
        dest.writeLong(this.createTime);
        dest.writeLong(this.hotStartTime);
        dest.writeLong(this.hotEndTime);
        dest.writeInt(this.uploadProgress);
        dest.writeString(this.key);
        // Android writes a null list as a -1 count, and createTypedArrayList turns that back into
        // null.
        dest.writeTypedList(this.childList);
        // writeParcelable also accepts null, which the matching readParcelable returns as null.
        dest.writeParcelable(this.yixinImage, flags);
    }

    public MerterialEntity(Parcel in) {
        // All four of these are overwritten by the reads below, so the parcel alone decides the
        // final values.
        this.viewType = 2;
        this.isHot = false;
        this.createTime = 0;
        this.uploadProgress = 100;
        this.id = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        this.localPath = in.readString();
        this.type = in.readInt();
        this.viewType = in.readInt();
        this.uploadState = in.readInt();
        this.isHot = in.readByte() != 0;
        this.isChildHasNew = in.readByte() != 0;
        this.isChildHasHot = in.readByte() != 0;
        this.createTime = in.readLong();
        this.hotStartTime = in.readLong();
        this.hotEndTime = in.readLong();
        this.uploadProgress = in.readInt();
        this.key = in.readString();
        // Each child is rebuilt through CREATOR and this same constructor, which recurses as deep
        // as the writer went.
        this.childList = in.createTypedArrayList(CREATOR);
        // YixinImage's class loader is what lets readParcelable find that class's CREATOR.
        this.yixinImage = in.readParcelable(YixinImage.class.getClassLoader());
    }

    /**
     * Android requires this public static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<MerterialEntity> CREATOR = new Parcelable.Creator<MerterialEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MerterialEntity createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 104800, new Class[]{Parcel.class}, MerterialEntity.class);
            // Unless patched, this hands the parcel straight to the MerterialEntity(Parcel)
            // constructor.
            return proxy.isSupported ? (MerterialEntity) proxy.result : new MerterialEntity(source);
        }

        public MerterialEntity[] newArray(int size) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 104801, new Class[]{Integer.TYPE}, Object[].class);
            // The array comes back filled with nulls; Android fills the slots afterwards.
            return proxy.isSupported ? (MerterialEntity[]) proxy.result : new MerterialEntity[size];
        }
    };
}
