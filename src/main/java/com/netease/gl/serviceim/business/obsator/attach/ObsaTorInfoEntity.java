/*
 * Holds one account's uid, avatar and nickname as a row of the officialserviceinfos Room table,
 * and can also be sent through Gson and Java serialization. isSame compares two such records field
 * by field.
 */
package com.netease.gl.serviceim.business.obsator.attach;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * Description: 公众服务号uid-昵称-头像映射关系
 */
@Entity(tableName = ObsaTorInfoEntity.TABLE_NAME)
public class ObsaTorInfoEntity implements Serializable {

    public static final String TABLE_NAME = "officialserviceinfos";

    /**
     * Robust patch hook, set from outside; while it is null, or a patch does not cover a method,
     * that method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Expose
    @SerializedName("uid")
    @ColumnInfo(name = "uid")
    @PrimaryKey
    @NonNull
    public String uid = "";

    @Expose
    @SerializedName("avatar")
    @ColumnInfo(name = "avatar")
    @Nullable
    public String avatar;

    @Expose
    @SerializedName("nick")
    @ColumnInfo(name = "nick")
    @Nullable
    public String nick;

    /**
     * Leaves uid at its initial value and avatar and nick null until they are assigned.
     */
    public ObsaTorInfoEntity() {
    }

    public ObsaTorInfoEntity(@NonNull String uid, @Nullable String avatar, @Nullable String nick) {
        this.uid = uid;
        this.avatar = avatar;
        this.nick = nick;
    }

    /**
     * Returns true only when uid, avatar and nick all match; TextUtils.equals counts two nulls as
     * equal, so two records with the same uid and no avatar or nick match, while a null argument
     * gives false.
     */
    public boolean isSame(ObsaTorInfoEntity another) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{another}, this, changeQuickRedirect, false, 113761, new Class[]{ObsaTorInfoEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (another == null) {
            return false;
        }

        if (TextUtils.equals(another.uid, uid)
                && TextUtils.equals(another.avatar, avatar)
                && TextUtils.equals(another.nick, nick)) {
            return true;
        }

        return false;
    }
}
