/*
 * Parses a recommended-user record whose profile arrives nested under "user", alongside the source
 * type, game, message, role and server names. It extends UserInfoEntity so it can be used wherever
 * a user entity is expected. The overridden getters forward to the nested entity rather than to
 * fields inherited by this object, so the nested "user" object must be present or those getters
 * throw NullPointerException.
 */
package com.netease.gl.serviceuser.bean;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

public class RecommendRelatedBean extends UserInfoEntity {
    /**
     * The nested profile that the overridden getters below read from; fields inherited from
     * UserInfoEntity on this object are not what these getters return.
     */
    @SerializedName("user")
    private UserInfoEntity userInfoEntity;

    @SerializedName("sourceTypeName")
    private String sourceTypeName;

    @SerializedName("gameName")
    private String gameName;

    @SerializedName("message")
    private String message;

    @SerializedName("roleName")
    private String roleName;

    @SerializedName("serverName")
    private String serverName;

    public String getSourceTypeName() {
        return sourceTypeName;
    }

    public String getGameName() {
        return gameName;
    }

    public String getMessage() {
        return message;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerName() {
        return serverName;
    }

    /**
     * Delegation starts here: each override returns the nested entity's value, for example getNick
     * returns the nick parsed under "user", not a top-level nick.
     */
    @Override
    public boolean isIdentityUser() {
        return userInfoEntity.isIdentityUser();
    }

    @Override
    public boolean isEachFollow() {
        return userInfoEntity.isEachFollow();
    }

    @Override
    public String getBirth() {
        return userInfoEntity.getBirth();
    }

    @Override
    public long getCreateTime() {
        return userInfoEntity.getCreateTime();
    }

    @Override
    public long getDeleteTime() {
        return userInfoEntity.getDeleteTime();
    }

    @Override
    public int getGender() {
        return userInfoEntity.getGender();
    }

    @Override
    public String getGenderString() {
        return userInfoEntity.getGenderString();
    }

    @Override
    public String getIcon() {
        return userInfoEntity.getIcon();
    }

    @Override
    public String getIdentityAuthenticInfo() {
        return userInfoEntity.getIdentityAuthenticInfo();
    }

    @Override
    public String getIntro() {
        return userInfoEntity.getIntro();
    }

    @Override
    public String getLocation() {
        return userInfoEntity.getLocation();
    }

    @Override
    public String getNick() {
        return userInfoEntity.getNick();
    }

    @Override
    public String getNimAccid() {
        return userInfoEntity.getNimAccid();
    }

    @Override
    public String getUid() {
        return userInfoEntity.getUid();
    }

    @Override
    public long getUpdateTime() {
        return userInfoEntity.getUpdateTime();
    }

    @Override
    public String getUrsId() {
        return userInfoEntity.getUrsId();
    }
}
