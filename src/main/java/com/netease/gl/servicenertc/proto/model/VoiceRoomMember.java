/*
 * Models one member of a voice room, with field names mapped to JSON keys through Gson
 * SerializedName, and passes it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order. The role checks compare the role
 * string, and isInRoom the status string, against values from Util.d using null-safe
 * TextUtils.equals. Identity for equals and hashCode is the four keys id, uid, nimUid and
 * channelId, so two copies differing only in nick, role, status or flags compare equal.
 */
package com.netease.gl.servicenertc.proto.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceim.business.voiceroom.model.VoiceConstant;
import com.netease.xcrash.Util;

import java.util.Objects;

public class VoiceRoomMember  implements Parcelable, Cloneable{
    /**
     * Shared by the PatchProxy.proxy calls below; each guarded method asks the proxy first and,
     * when the returned result reports isSupported, returns that result instead of running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("id")
    private String id;
    @SerializedName("uid")
    private String uid;
    @SerializedName("nimUid")
    private long nimUid;
    @SerializedName("channelId")
    private String channelId;
    @SerializedName("nick")
    private String nick;
    @SerializedName("icon")
    private String icon;
    @SerializedName("followed")
    private boolean followed;
    @SerializedName("microphoneOn")
    private boolean microphoneOn;
    @SerializedName("role")
    @VoiceConstant.RoleType
    private String role;
    @SerializedName("status")
    @VoiceConstant.StatusType
    private String status;
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("updateTime")
    private long updateTime;
    @SerializedName("intro")
    private String intro;

    /**
     * Reads fields in exactly the order writeToParcel writes them: strings, longs, and the two
     * booleans as single bytes where any non-zero byte means true. Adding or moving a field needs
     * the same change in both places, or every later field is read from the wrong slot.
     */
    public VoiceRoomMember(Parcel in) {
        id = in.readString();
        uid = in.readString();
        nimUid = in.readLong();
        channelId = in.readString();
        nick = in.readString();
        icon = in.readString();
        followed = in.readByte() != 0;
        microphoneOn = in.readByte() != 0;
        role = in.readString();
        status = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        intro =in.readString();
    }

    /**
     * Leaves every field at its default, meaning null strings, zero longs and false flags; clone
     * also falls back to it.
     */
    public VoiceRoomMember() {
    }

    @Override
    public Object clone() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 105154, new Class[]{}, Object.class);
        if (patchResult.isSupported) {
            return patchResult.result;
        }
        VoiceRoomMember result;
        // Object.clone copies each field's value, so the copy shares the same String instances; a
        // failure is only logged and yields an empty member instead of an exception.
        try {
            result = (VoiceRoomMember) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            result = new VoiceRoomMember();
        }
        return result;
    }

    /**
     * Rebuilds members through the Parcel constructor; newArray only allocates the array, with
     * every slot null.
     */
    public static final Creator<VoiceRoomMember> CREATOR = new Creator<VoiceRoomMember>() {
        @Override
        public VoiceRoomMember createFromParcel(Parcel in) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 105155, new Class[]{Parcel.class}, VoiceRoomMember.class);
            if (patchResult.isSupported) {
                return (VoiceRoomMember) patchResult.result;
            }
            return new VoiceRoomMember(in);
        }

        @Override
        public VoiceRoomMember[] newArray(int size) {
            return new VoiceRoomMember[size];
        }
    };

    public String getChannelId() {
        return channelId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getNick() {
        return nick;
    }

    public long getNimUid() {
        return nimUid;
    }

    public String getRole() {
        return role;
    }

    public String getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isFollowed() {
        return followed;
    }

    public boolean isMicrophoneOn() {
        return microphoneOn;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setMicrophoneOn(boolean microphoneOn) {
        this.microphoneOn = microphoneOn;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNimUid(long nimUid) {
        this.nimUid = nimUid;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isHost() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 105146, new Class[]{}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        // TextUtils.equals is null-safe, so a member whose role is null gives a result here
        // instead of a NullPointerException.
        return TextUtils.equals(role, Util.d(""));
    }

    public boolean isListener() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 105145, new Class[]{}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        return TextUtils.equals(role, Util.d(""));
    }

    public boolean isOwner() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 105144, new Class[]{}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        return TextUtils.equals(role, Util.d(""));
    }

    public boolean isCharger() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 105148, new Class[]{}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        // Either of two role values counts; a match on the first skips the second comparison.
        if (TextUtils.equals(role, Util.d(""))
                || TextUtils.equals(role, Util.d(""))) {
            return true;
        }
        return false;
    }

    public boolean isJustSpeaker() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 105147, new Class[]{}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        return TextUtils.equals(role, Util.d(""));
    }

    public boolean isSpeaker() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 105149, new Class[]{}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        // Any of three role values makes this true, whereas isJustSpeaker tests only one.
        if (TextUtils.equals(role, Util.d(""))
                || TextUtils.equals(role, Util.d(""))
                || TextUtils.equals(role, Util.d(""))) {
            return true;
        }
        return false;
    }

    public boolean isInRoom() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 105150, new Class[]{}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        // Looks at status, not role, so room presence is checked independently of the role checks
        // above.
        return TextUtils.equals(status, Util.d(""));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 105152, new Class[]{Object.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof VoiceRoomMember)) {
            return false;
        }
        VoiceRoomMember that = (VoiceRoomMember) o;
        // Nick, icon, role, status, flags, times and intro are left out, so an updated copy of the
        // same member in the same channel still equals the old one; hashCode must keep using the
        // same four fields.
        return nimUid == that.nimUid && TextUtils.equals(id,that.id)
                && TextUtils.equals(uid,that.uid)
                && TextUtils.equals(channelId,that.channelId);
    }

    @Override
    public int hashCode() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 105153, new Class[]{}, Integer.TYPE);
        if (patchResult.isSupported) {
            return ((Integer) patchResult.result).intValue();
        }
        // Objects.hash boxes nimUid to a Long, whose hash follows its value just as equals
        // compares with ==, so equal members always hash alike.
        return Objects.hash(id,uid,nimUid,channelId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 105151, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The order here defines the layout read back by the Parcel constructor; flags is not
        // used.
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeLong(nimUid);
        dest.writeString(channelId);
        dest.writeString(nick);
        dest.writeString(icon);
        // Booleans go out as 1 or 0 bytes because the constructor reads them back with readByte.
        dest.writeByte((byte) (followed ? 1 : 0));
        dest.writeByte((byte) (microphoneOn ? 1 : 0));
        dest.writeString(role);
        dest.writeString(status);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeString(intro);
    }

}
