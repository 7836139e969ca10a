/*
 * Key-value row in js_storage: the primary-key column id doubles as the key, and value holds an
 * optional string. Room builds rows through the no-argument constructor, because the two-argument
 * one is marked @Ignore for code that creates an entry from a key and a value.
 */
package com.netease.gl.service.base.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.meituan.robust.ChangeQuickRedirect;

@Entity(tableName = "js_storage")
public class JsStorageEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @PrimaryKey
    @ColumnInfo(name = "id")
    @NonNull
    private String id = "";

    @ColumnInfo(name = "value")
    @Nullable
    private String value;

    public JsStorageEntity(){}

    @Ignore
    public JsStorageEntity(final String key, final String value){
        this.id = key;
        this.value = value;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getKey() {
        return this.id;
    }

    /**
     * A null stored value is reported as the empty string, so callers see no difference between a
     * missing value and an empty one.
     */
    public String getValue(){
        return this.value == null?"":this.value;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setValue(@Nullable String value) {
        this.value = value;
    }
}
