/*
 * Room row in jsSelectPicture that maps a localId to a stored path and mimeType; the class is also
 * Serializable, so instances can be written with Java serialization.
 */
package com.netease.gl.servicefeed.user.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Entity(tableName = "jsSelectPicture")
public class JsSelectPictureIdEntity implements Serializable {
    /**
     * Being static, this field is not part of the Room row or the serialized form.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * localId is the primary key, so each local id maps to at most one path and mime type, and it
     * must be set before insert.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "localId")
    private String localId;

    @ColumnInfo(name = "path")
    private String path;

    @ColumnInfo(name = "mimeType")
    private String mimeType;

    public JsSelectPictureIdEntity() {

    }

    public JsSelectPictureIdEntity(@NonNull String localId, String path, String mimeType) {
        this.localId = localId;
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getLocalId() {
        return localId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPath() {
        return path;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
