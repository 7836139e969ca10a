/*
 * Holds one voice room's data. It is filled from JSON through the Gson names on its fields, and it
 * is passed between Android components as a Parcelable or a Serializable. writeToParcel and the
 * Parcel constructor must handle the same thirteen fields in the same order, and CREATOR builds
 * instances through that constructor. equals and hashCode use the same five fields, so two infos
 * that differ only in counts, limits, type, square, uid or create time compare equal. Every method
 * except describeContents first asks PatchProxy, and when it reports the call as supported, the
 * proxy's result is returned instead of the method body.
 */
package com.netease.gl.serviceim.business.voiceroom.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.Objects;

public class VoiceRoomInfo implements Serializable, Parcelable {
    /**
     * Static hook handed to PatchProxy on each proxied call in this class; the CREATOR's anonymous
     * class keeps its own separate one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * createFromParcel delegates entirely to the Parcel constructor, and newArray returns an array
     * of size entries that all start as null.
     */
    public static final Creator<VoiceRoomInfo> CREATOR = new Creator<VoiceRoomInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public VoiceRoomInfo createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 114079, new Class[]{Parcel.class}, VoiceRoomInfo.class);
            return result.isSupported ? (VoiceRoomInfo) result.result : new VoiceRoomInfo(in);
        }

        @Override
        public VoiceRoomInfo[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 114080, new Class[]{Integer.TYPE}, Object[].class);
            return result.isSupported ? (VoiceRoomInfo[]) result.result : new VoiceRoomInfo[size];
        }
    };
    @SerializedName("channelId")
    public String channelId;
    @SerializedName("channelName")
    public String channelName;
    @SerializedName("memberCount")
    public int memberCount;
    @SerializedName("memberLimit")
    public int memberLimit;
    @SerializedName("nimChannelName")
    public String nimChannelName;
    @SerializedName("nimUid")
    public int nimUid;
    /**
     * Read only by isPublicRoomType, isPrivateRoomType and isSocialRoomType, and not part of
     * equals or hashCode.
     */
    @SerializedName("roomType")
    @VoiceConstant.RoomType
    public String roomType;
    @SerializedName("speakerCount")
    public int speakerCount;
    @SerializedName("speakerLimit")
    public int speakerLimit;
    @SerializedName("squareId")
    public String squareId;
    @SerializedName("theme")
    public String theme;
    @SerializedName("uid")
    public String uid;
    @SerializedName("createTime")
    public long createTime;

    public VoiceRoomInfo(){}

    /**
     * Reads must follow writeToParcel's order exactly, because a Parcel has no field names;
     * swapping memberCount and memberLimit here, for example, would load each value into the other
     * field.
     */
    public VoiceRoomInfo(Parcel in) {
        channelId = in.readString();
        channelName = in.readString();
        memberCount = in.readInt();
        memberLimit = in.readInt();
        nimChannelName = in.readString();
        nimUid = in.readInt();
        roomType = in.readString();
        speakerCount = in.readInt();
        speakerLimit = in.readInt();
        squareId = in.readString();
        theme = in.readString();
        uid = in.readString();
        createTime = in.readLong();
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 114077, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this == o) {
            return true;
        } else if (!(o instanceof VoiceRoomInfo)) {
            return false;
        } else {
            VoiceRoomInfo info = (VoiceRoomInfo) o;
            // nimUid is checked first as a plain int compare, and the four strings then go through
            // Objects.equals, so two nulls count as equal while a null against a non-null does
            // not.
            if (nimUid != info.nimUid) {
                return false;
            }
            if (Objects.equals(channelId, info.channelId) && Objects.equals(channelName, info.channelName) && Objects.equals(nimChannelName, info.nimChannelName) && Objects.equals(theme, info.theme)) {
                return true;
            }
            return false;
        }
    }

    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114078, new Class[0], Integer.TYPE);
        // Hashes exactly the five fields equals compares, so equal infos always give equal hashes;
        // adding a field to one method without the other breaks HashMap and HashSet lookups.
        return result.isSupported ? ((Integer) result.result).intValue() : Objects.hash(new Object[]{channelId, channelName, nimChannelName, Integer.valueOf(nimUid), theme});
    }

    public boolean isPublicRoomType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114073, new Class[0], Boolean.TYPE);
        // Each of the three type checks compares roomType with its own Util.d result through
        // TextUtils.equals, which accepts a null roomType without throwing.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : TextUtils.equals(roomType, Util.d(""));
    }

    public boolean isPrivateRoomType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114074, new Class[0], Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : TextUtils.equals(roomType, Util.d(""));
    }

    public boolean isSocialRoomType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114075, new Class[0], Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : TextUtils.equals(roomType, Util.d(""));
    }

    public void writeToParcel(Parcel dest, int flags) {
        // When the patch handles the call, nothing at all is written to dest here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 114076, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeInt(memberCount);
        dest.writeInt(memberLimit);
        dest.writeString(nimChannelName);
        dest.writeInt(nimUid);
        dest.writeString(roomType);
        dest.writeInt(speakerCount);
        dest.writeInt(speakerLimit);
        dest.writeString(squareId);
        dest.writeString(theme);
        dest.writeString(uid);
        dest.writeLong(createTime);
    }

    /**
     * Returns 0 because no field holds a file descriptor, so no special content flag is reported.
     */
    public int describeContents() {
        return 0;
    }
}
