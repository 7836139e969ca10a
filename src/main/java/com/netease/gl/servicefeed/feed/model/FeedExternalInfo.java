/*
 * Carries the external-service details attached to an image-and-text feed post: an activity id
 * with its refer value, or a type with an external id, plus a map name, two flags and a nested
 * FeedExternalData. Instances come from one of two field constructors. They move between Android
 * components through writeToParcel and the Parcel constructor, become a JsonObject through
 * JsonUtil, and are copied by clone. The non-trivial methods first call PatchProxy.proxy with
 * their own method id, and if the result is supported they return it instead of running their own
 * body.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.xcrash.Util;

import java.io.Serializable;

/**
 * 图文类外部服务信息
 * 1.官方活动：actId, refer
 * 2.外部数据： type, externalId
 */
public class FeedExternalInfo implements Serializable, Parcelable, Cloneable {

    /**
     * Known values for the type field; the group and official-activity cases match the two
     * categories in the class comment.
     */
    public final static String GROUP_TYPE = "GROUP"; //小组
    public final static String ACT_TYPE = "ACT"; // 官方活动
    public final static String CBG_CONSULT_TYPE = "CBG_CONSULT";
    public final static String U5_MAP_GAME_GUIDE_TYPE = "U5_MAP_GAME_GUIDE";
    public final static String HEARTHSTONE_CARD_PACK_TYPE = "LD2_CARD_COMPONENT";
    public final static String D90_COMBAT_VOD = "D90_COMBAT_VOD";
    //图文帖子装饰组件类型
    public final static String MEDIA_COMPONENT = "MEDIA_COMPONENT";

    public final static String MEDIA_CBG_GOOD_COMPONENT = "MEDIA_CBG_GOOD_COMPONENT";

    /**
     * Hot-patch redirect passed to every PatchProxy.proxy call in this class; a patch installed
     * through it can replace a method's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by the three-argument constructor, together with refer, for official-activity
     * posts.
     */
    private String actId;
    private String refer;

    /**
     * Read by each is...Type check and set by both field constructors; it stays null for objects
     * built from a parcel that carried null.
     */
    private String type;
    private String externalId;
    private String mapName;
    /**
     * Both flags travel through the parcel as ints and read back as true only for the value 1.
     */
    private boolean urlChange;
    private boolean isTransformed;
    /**
     * The fixed JSON key keeps toJson output and JSON parsing stable even if the Java field is
     * renamed.
     */
    @SerializedName("externalData")
    private FeedExternalData externalData;

    /**
     * Reads in exactly the order writeToParcel writes: five strings, two ints, then the nested
     * parcelable. Changing one side without the other shifts every later field. externalData is
     * loaded with FeedExternalData's class loader so its Creator can be found.
     */
    public FeedExternalInfo(Parcel in) {
        actId = in.readString();
        refer = in.readString();
        type = in.readString();
        externalId = in.readString();
        mapName = in.readString();
        urlChange = in.readInt() == 1;
        isTransformed = in.readInt() == 1;
        externalData = in.readParcelable(FeedExternalData.class.getClassLoader());
    }

    /**
     * Each type check follows the same pattern: a supported patch result for its method id wins,
     * otherwise the check returns StringUtil.safeEquals of the Util.d string and type.
     */
    public boolean isGroupType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104548, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return StringUtil.safeEquals(Util.d(""), type);
    }

    public boolean isU5MapType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104550, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return StringUtil.safeEquals(Util.d(""), type);
    }

    public boolean isCbgConsultType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104549, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return StringUtil.safeEquals(Util.d(""), type);
    }

    public boolean isMountVideoWidgetType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104551, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return StringUtil.safeEquals(Util.d(""), type);
    }

    public boolean isCbgGoodWidgetType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104552, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return StringUtil.safeEquals(Util.d(""), type);
    }

    public boolean isD90CombatVodType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104553, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return StringUtil.safeEquals(Util.d(""), type);
    }

    public boolean isHearthstoneType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104554, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return StringUtil.safeEquals(Util.d(""), type);
    }

    /**
     * Official-activity form: externalId, mapName and externalData stay null and both flags false
     * until the setters run.
     */
    public FeedExternalInfo(String actId, String refer, String type) {
        this.actId = actId;
        this.refer = refer;
        this.type = type;
    }

    /**
     * External-data form, with the id first and the type second; actId and refer stay null.
     */
    public FeedExternalInfo(String externalId, String type) {
        this.externalId = externalId;
        this.type = type;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 104555, new Class[]{Parcel.class, int.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        // This write order is the wire format read back by the Parcel constructor; a supported
        // patch result returns before anything is written.
        dest.writeString(actId);
        dest.writeString(refer);
        dest.writeString(type);
        dest.writeString(externalId);
        dest.writeString(mapName);
        dest.writeInt(urlChange ? 1 : 0);
        dest.writeInt(isTransformed ? 1 : 0);
        // A null externalData is written as a null marker and reads back as null.
        dest.writeParcelable(externalData, flags);
    }


    /**
     * Android uses this Creator to rebuild instances. Unless patched, createFromParcel forwards to
     * createFromParcelTyped, which ends in the Parcel constructor, and newArray forwards to
     * newArrayTyped.
     */
    public static final Creator<FeedExternalInfo> CREATOR = new Creator() {
        public ChangeQuickRedirect changeQuickRedirect;

        public FeedExternalInfo createFromParcelTyped(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 104558, new Class[]{Parcel.class}, FeedExternalInfo.class);
            return result.isSupported ? (FeedExternalInfo) result.result : new FeedExternalInfo(in);
        }

        public FeedExternalInfo[] newArrayTyped(int size) {
            return new FeedExternalInfo[size];
        }

        public Object createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 104560, new Class[]{Parcel.class}, Object.class);
            return result.isSupported ? result.result : createFromParcelTyped(in);
        }

        public Object[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 104559, new Class[]{Integer.TYPE}, Object[].class);
            return result.isSupported ? (Object[]) result.result : newArrayTyped(size);
        }
    };

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public boolean isTransformed() {
        return isTransformed;
    }

    public void setTransformed(boolean transformed) {
        isTransformed = transformed;
    }

    public JsonObject toJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104557, new Class[0], JsonObject.class);
        if (result.isSupported) {
            return (JsonObject) result.result;
        }
        // The JsonObject mirrors the current fields, so the nested data appears under its
        // SerializedName key.
        return JsonUtil.toJsonObject(this);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104556, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // super.clone copies fields one level deep. The copy shares the same FeedExternalData
        // object, so a change made to that nested object through either copy shows in both.
        return super.clone();
    }

    public FeedExternalData getExternalData() {
        return externalData;
    }

    public void setExternalData(FeedExternalData externalData) {
        this.externalData = externalData;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public boolean isUrlChange() {
        return urlChange;
    }


    public void setUrlChange(boolean urlChange) {
        this.urlChange = urlChange;
    }

}
