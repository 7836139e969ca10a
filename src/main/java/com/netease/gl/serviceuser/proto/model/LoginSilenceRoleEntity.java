/*
 * Represents one game role read from JSON through the SerializedName keys, plus the local flags
 * needActive, cipher and isCheck. It moves between components as a Parcelable and can be passed
 * wherever a Role is expected. The Parcel constructor and writeToParcel must stay in the same
 * field order, because a Parcel is read positionally. toRoleEntity hands on only the identifying
 * triple of appKey, server and roleId.
 */
package com.netease.gl.serviceuser.proto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.netease.gl.serviceim.business.game.model.RoleEntity;

import com.netease.gl.serviceim.business.game.interfaces.Role;

public class LoginSilenceRoleEntity implements Parcelable, Role {

    @SerializedName("accountCipher")
    public String accountCipher;

    @SerializedName("appKey")
    public String appKey;

    @SerializedName("roleId")
    public String roleId;

    @SerializedName("server")
    public String server;


    @SerializedName("icon")
    public String icon;

    @SerializedName("nick")
    public String nick;

    @SerializedName("serverName")
    public String serverName;

    @SerializedName("appName")
    public String appName;

    @SerializedName("level")
    public String level;

    @SerializedName("isUnBindRole")
    public boolean isUnBindRole;

    @SerializedName("roleLevelStr")
    public String roleLevelStr;

    public boolean needActive = false;

    public String cipher = null;

    /**
     * Selection flag with no SerializedName key; it is changed through setChecked, read through
     * isChecked, and kept across Parcel transfers.
     */
    private boolean isCheck;

    /**
     * Reads in exactly the order writeToParcel writes: ten strings, needActive, cipher, isCheck,
     * then isUnBindRole. isUnBindRole is declared earlier but travels last, so a new field must be
     * inserted at the same position in both methods. Each boolean is one byte, and any nonzero
     * byte reads as true.
     */
    protected LoginSilenceRoleEntity(Parcel in) {
        accountCipher = in.readString();
        appKey = in.readString();
        roleId = in.readString();
        server = in.readString();
        icon = in.readString();
        nick = in.readString();
        serverName = in.readString();
        appName = in.readString();
        level = in.readString();
        roleLevelStr = in.readString();
        needActive = in.readByte() != 0;
        cipher = in.readString();
        isCheck = in.readByte() != 0;
        isUnBindRole = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountCipher);
        dest.writeString(appKey);
        dest.writeString(roleId);
        dest.writeString(server);
        dest.writeString(icon);
        dest.writeString(nick);
        dest.writeString(serverName);
        dest.writeString(appName);
        dest.writeString(level);
        dest.writeString(roleLevelStr);
        // The booleans are interleaved with cipher here; the reader above depends on this exact
        // sequence.
        dest.writeByte((byte) (needActive ? 1 : 0));
        dest.writeString(cipher);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeByte((byte) (isUnBindRole ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<LoginSilenceRoleEntity> CREATOR = new Creator<LoginSilenceRoleEntity>() {
        @Override
        public LoginSilenceRoleEntity createFromParcel(Parcel in) {
            return new LoginSilenceRoleEntity(in);
        }

        @Override
        public LoginSilenceRoleEntity[] newArray(int size) {
            return new LoginSilenceRoleEntity[size];
        }
    };

    /**
     * Only appKey, roleId and server are copied; nick, icon, level, names and every flag are
     * dropped.
     */
    public RoleEntity toRoleEntity() {
        RoleEntity roleEntity = new RoleEntity();
        roleEntity.setAppKey(appKey);
        roleEntity.setRoleId(roleId);
        roleEntity.setServer(server);
        return roleEntity;
    }

    public String getIcon() {
        return icon;
    }

    public String getLevel() {
        return level;
    }

    public String getNick() {
        return nick;
    }

    public String getRoleLevelStr() {
        return roleLevelStr;
    }

    public boolean isChecked() {
        return isCheck;
    }

    public boolean isUnbound() {
        return isUnBindRole;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public String getCompositeRoleKey() {
        // Joins the three parts with dots, e.g. appKey "a1", server "s2", roleId "r3" gives
        // "a1.s2.r3". A null part appears as the text "null" through string concatenation.
        return getAppKey() + "." + getServer() + "." + getRoleId();
    }

    @Override
    public String getRoleId() {
        return roleId;
    }

    @Override
    public String getServer() {
        return server;
    }

    public void setChecked(boolean checked) {
        isCheck = checked;
    }
}
