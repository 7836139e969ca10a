/*
 * Plain Gson and Serializable holder for one user's follow state: the uid plus the flags
 * eachFollow and isFollowing, read from JSON keys of the same names. It is not a Room entity, so
 * nothing here is persisted. The no-argument constructor gives Gson one to use, and the
 * three-argument one builds an instance directly.
 */
package com.netease.gl.service.base.db.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CheckUserFollowStateEntity implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("uid")
    private String uid;

    @SerializedName("eachFollow")
    private boolean eachFollow;

    @SerializedName("isFollowing")
    private boolean isFollowing;

    public CheckUserFollowStateEntity() {
    }

    public CheckUserFollowStateEntity(final String uid,
                                      final boolean eachFollow,
                                      final boolean isFollowing) {
        this.uid = uid;
        this.eachFollow = eachFollow;
        this.isFollowing = isFollowing;
    }

    public String getUid() {
        return uid;
    }

    public boolean isEachFollow() {
        return eachFollow;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setEachFollow(final boolean eachFollow) {
        this.eachFollow = eachFollow;
    }

    /**
     * Writes the isFollowing field; the setter drops the "is" prefix that the getter keeps.
     */
    public void setFollowing(final boolean following) {
        isFollowing = following;
    }

    public void setUid(final String uid) {
        this.uid = uid;
    }
}
