/*
 * Stores one key/value setting as a row of the Room table "settings", keyed by id. The value is
 * kept as a nullable string and read through getValue, which is declared @NonNull. getIntValue
 * builds on getValue to parse that text as an int.
 */
package com.netease.gl.serviceuser.db.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.string.StringUtil;

@Entity(tableName = "settings")
public class SettingEntity {
    /**
     * Robust hot-patch hook checked first by getValue and getIntValue.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @PrimaryKey
    @NonNull
    private String id;
    @Nullable
    private String setting;

    public SettingEntity() {
    }

    @Ignore
    public SettingEntity(String key, String setting) {
        this.id = key;
        this.setting = setting;
    }

    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Returns 0 for a missing or empty value and for text that is not a decimal int. For example
     * "42" gives 42, while "abc" prints the NumberFormatException and gives 0.
     */
    public int getIntValue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, SettingEntity.changeQuickRedirect, false, 123864, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((int) proxyResult.result);
        }
        int value = 0;
        if (!TextUtils.isEmpty(getValue())) {
            try {
                value = Integer.parseInt(this.getValue());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Reads the same field as getId, because a setting's key is its primary-key id.
     */
    public String getKey() {
        return id;
    }

    @Nullable
    public String getSetting() {
        return setting;
    }

    @NonNull
    public String getValue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, SettingEntity.changeQuickRedirect, false, 123863, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        }
        // Passes the stored setting through StringUtil.ifNullToEmpty so the @NonNull contract can
        // hold while the field itself may be null.
        return StringUtil.ifNullToEmpty(setting);
    }


    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setSetting(@Nullable String setting) {
        this.setting = setting;
    }
}
