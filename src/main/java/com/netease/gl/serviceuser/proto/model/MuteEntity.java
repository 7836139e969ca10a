/*
 * Holds one mute or profile-setting record, filled by Gson from the JSON keys named on each field,
 * and sorts it into kinds by comparing userProfileType and value with constant strings from
 * Util.d. Each method first asks the Robust PatchProxy whether a patch replaces it and returns the
 * patch's result when isSupported is true; otherwise the plain logic runs. getTargetId calls
 * isTeamAssistant to decide whether the stored targetId is rewritten before it is returned. equals
 * identifies records by id alone.
 */
package com.netease.gl.serviceuser.proto.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.List;

public class MuteEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Carries the generic type List<MuteEntity> so Gson can turn a JSON array into a typed list;
     * the anonymous subclass keeps the element type available at runtime despite erasure.
     */
    public static final TypeToken<List<MuteEntity>>  LIST_TYPE_TOKEN = new TypeToken<List<MuteEntity>>() {};

    @SerializedName("id")
    public String id;

    @SerializedName("uid")
    public String uid;

    @SerializedName("targetId")
    public String targetId;

    @SerializedName("userProfileType")
    public String userProfileType;

    @SerializedName("value")
    public String value;

    @SerializedName("msgType")
    public String msgType;

    /**
     * The timestamps are primitive longs, so a missing JSON key leaves them at 0 rather than null.
     */
    @SerializedName("createTime")
    public long createTime;

    @SerializedName("updateTime")
    public long updateTime;

    @SerializedName("deleteTime")
    public long deleteTime;

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 124235, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (obj instanceof MuteEntity) {
            String otherId = ((MuteEntity) obj).id;
            // Two records with null ids are equal, and a null id never equals a non-null one; any
            // argument that is not a MuteEntity, including null, gives false.
            if (otherId == null) {
                return this.id == null;
            }
            return otherId.equals(this.id);
        }
        return false;
    }

    public boolean isMuted() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124236, new Class[0], Boolean.TYPE);
        // Needs userProfileType to match one constant and value to match another; equals is called
        // on the constants, so null fields give false rather than throwing.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : Util.d("").equals(this.userProfileType) && (Util.d("").equals(this.value) || Util.d("").equals(this.value));
    }

    public boolean isTeamAssistant() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124237, new Class[0], Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : Util.d("").equals(this.userProfileType) && Util.d("").equals(this.value);
    }

    public boolean isAdminSyncFeed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124238, new Class[0], Boolean.TYPE);
        // Both this check and isFunctionServiceEnableSwitch look only at userProfileType and
        // ignore value.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : Util.d("").equals(this.userProfileType);
    }

    public boolean isFunctionServiceEnableSwitch() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124239, new Class[0], Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : Util.d("").equals(this.userProfileType);
    }

    public String getTargetId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124240, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only team-assistant records are rewritten; any other record, a null targetId or one
        // without the separator is returned unchanged.
        if (isTeamAssistant()) {
            String targetId = this.targetId;
            if (targetId != null) {
                String separator = Util.d("");
                if (targetId.contains(separator)) {
                    String[] split = this.targetId.split(separator);
                    // reorder the four parts of a team assistant target id
                    if (split != null && split.length == 4) {
                        // With parts p0, p1, p2, p3 the result is p0, p1, p3, p1, p2 joined by
                        // constant strings, so p1 appears twice and p2 and p3 swap places; a split
                        // with any count other than four falls through to the raw targetId.
                        return split[0] + Util.d("") + split[1] + Util.d("") + split[3] + Util.d("") + split[1] + Util.d("") + split[2];
                    }
                }
            }
        }
        return this.targetId;
    }
}
