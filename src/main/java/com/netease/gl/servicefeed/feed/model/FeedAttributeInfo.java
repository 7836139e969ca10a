/*
 * Holds one typed attribute attached to a feed item: a type string, an external id and a
 * FeedAttributeData payload. It moves that attribute across Parcel, Gson JSON and Room storage.
 * The Parcel constructor and writeToParcel handle the same three fields in one fixed order, and
 * the nested converter turns whole lists into and out of a JSON string column. The type predicates
 * compare type with strings returned by Util.d, and updateData refreshes the payload while keeping
 * the type. Several methods first offer the call to Robust's PatchProxy and return the patch's
 * result when it reports isSupported.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class FeedAttributeInfo implements Serializable, Parcelable, Cloneable {
    /**
     * Robust hot-patch hook read by PatchProxy.proxy; when a patch claims a method, the method
     * returns the patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Platform factory for unparcelling; createFromParcel hands the Parcel to the Parcel
     * constructor, so that constructor's read order must mirror writeToParcel.
     */
    public static final Creator<FeedAttributeInfo> CREATOR = new Creator<FeedAttributeInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FeedAttributeInfo createFromParcel(Parcel parcel) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect2, false, 104479, new Class[]{Parcel.class}, FeedAttributeInfo.class);
            if (result.isSupported) {
                return (FeedAttributeInfo) result.result;
            }
            return new FeedAttributeInfo(parcel);
        }

        // Returns an array of the requested size whose slots are all null.
        public FeedAttributeInfo[] newArray(int i) {
            return new FeedAttributeInfo[i];
        }
    };
    public static final String COLUMN_HIGHLIGHT_DEFAULT = "COLUMN_HIGHLIGHT_DEFAULT";
    public static final String COLUMN_HIGHLIGHT_PREFIX = "COLUMN_HIGHLIGHT";
    public static final String COLUMN_HIGHLIGHT_TRIVIA = "COLUMN_HIGHLIGHT_TRIVIA";
    public static final String CREATOR_CENTER = "CREATOR_CENTER";
    public static final String GAME_SUIT = "GAME_SUIT";
    /**
     * Keeps the generic element type so Gson builds a List of FeedAttributeInfo rather than a list
     * of raw maps; stringToList relies on it.
     */
    public static final TypeToken<List<FeedAttributeInfo>> LIST_TYPE_TOKEN = new TypeToken<List<FeedAttributeInfo>>() {
    };
    public static final String QR_CODE = "QR_CODE";
    public static final String RANK_ITEM = "RANK_ITEM";
    private String externalId;
    @SerializedName("externalData")
    private FeedAttributeData externalData;
    private String type;

    /**
     * Room column converters; listToString is used when writing a list column and stringToList
     * when reading it back, so both must agree on the JSON shape.
     */
    public static class FeedAttributeInfoTypeConverters {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Serializes the whole list, each element's fields included, through JsonUtil into one
         * string column value.
         */
        @Nullable
        @TypeConverter
        public String listToString(List<FeedAttributeInfo> list) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect2, false, 104483, new Class[]{List.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return JsonUtil.toJsonString(list);
        }

        @Nullable
        @TypeConverter
        public List<FeedAttributeInfo> stringToList(String json) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect2, false, 104482, new Class[]{String.class}, List.class);
            if (result.isSupported) {
                return (List) result.result;
            } else if (TextUtils.isEmpty(json)) {
                return Collections.emptyList();
            } else {
                return JsonUtil.fromJson(json, FeedAttributeInfo.LIST_TYPE_TOKEN);
            }
        }
    }

    /**
     * Zero means the parcelled form carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves externalId and externalData null until set or filled by updateData.
     */
    public FeedAttributeInfo(String type) {
        this.type = type;
    }

    public String getExternalId() {
        return this.externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public FeedAttributeData getExternalData() {
        return this.externalData;
    }

    public void setExternalData(FeedAttributeData externalData) {
        this.externalData = externalData;
    }

    /**
     * Reads type, externalId, then externalData, the same order writeToParcel writes them;
     * reordering one side without the other would load fields into the wrong slots.
     */
    public FeedAttributeInfo(Parcel parcel) {
        this.type = parcel.readString();
        this.externalId = parcel.readString();
        this.externalData = (FeedAttributeData) parcel.readParcelable(FeedExternalData.class.getClassLoader());
    }

    /**
     * Writes nothing when a patch handles the call; the flags value i is passed on to the nested
     * parcelable.
     */
    public void writeToParcel(Parcel parcel, int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect2, false, 104476, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            parcel.writeString(this.type);
            parcel.writeString(this.externalId);
            parcel.writeParcelable(this.externalData, i);
        }
    }

    public String getType() {
        return this.type;
    }

    public FeedAttributeInfo(String type, String externalId) {
        this.externalId = externalId;
        this.type = type;
    }

    /**
     * The Util.d result is the receiver of equals, so a null type does not itself throw here.
     */
    public boolean isTriviaType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104475, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return Util.d("").equals(this.type);
    }

    /**
     * Prefix match rather than equality; a null type short-circuits to false.
     */
    public boolean isHighlightType() {
        boolean highlight = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104474, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        String type = this.type;
        if (type != null && type.startsWith(Util.d(""))) {
            highlight = true;
        }
        return highlight;
    }

    /**
     * Exact comparison of type with the Util.d result through StringUtil.safeEquals.
     */
    public boolean isCreatorCenterType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104473, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return StringUtil.safeEquals(Util.d(""), this.type);
    }

    /**
     * Copies externalId and externalData from info by reference, so both objects then share one
     * payload; type is kept, and a null info changes nothing.
     */
    public void updateData(FeedAttributeInfo info) {
        if (info != null) {
            this.externalId = info.externalId;
            this.externalData = info.externalData;
        }
    }

    /**
     * Serializes this object through JsonUtil, using the externalData key from its SerializedName
     * annotation.
     */
    public JsonObject toJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104478, new Class[0], JsonObject.class);
        if (result.isSupported) {
            return (JsonObject) result.result;
        }
        return JsonUtil.toJsonObject(this);
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same externalData instance;
     * implementing Cloneable keeps super.clone from throwing.
     */
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104477, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return super.clone();
    }
}
