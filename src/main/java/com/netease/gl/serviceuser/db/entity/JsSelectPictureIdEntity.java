/*
 * Room entity in the jsSelectPicture table that maps a string localId, the primary key, to an
 * optional file path and MIME type. It also implements Serializable, so the whole object can be
 * passed where Java serialization is used.
 */
package com.netease.gl.serviceuser.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "jsSelectPicture")
public class JsSelectPictureIdEntity implements Serializable {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "localId")
    private String localId;

    @Nullable
    @ColumnInfo(name = "path")
    private String path;

    @Nullable
    @ColumnInfo(name = "mimeType")
    private String mimeType;

    public JsSelectPictureIdEntity() {

    }

    /**
     * localId is the primary key and must not be null; path and mimeType may be absent.
     */
    public JsSelectPictureIdEntity(@NonNull String localId, @Nullable String path, @Nullable String mimeType) {
        this.localId = localId;
        this.path = path;
        this.mimeType = mimeType;
    }

    @NonNull
    public String getLocalId() {
        return localId;
    }

    @Nullable
    public String getMimeType() {
        return mimeType;
    }

    @Nullable
    public String getPath() {
        return path;
    }

    /**
     * Changing localId on an entity already stored makes a later insert or update target a
     * different row.
     */
    public void setLocalId(@NonNull String localId) {
        this.localId = localId;
    }

    public void setMimeType(@Nullable String mimeType) {
        this.mimeType = mimeType;
    }

    public void setPath(@Nullable String path) {
        this.path = path;
    }
}
