/*
 * Room entity for the cartoonDraft table: one row per draft, keyed by draftId, holding the project
 * JSON, its path, titles, source and group strings, an update time and a version number. Plain
 * getters and setters carry each column, and Room reads and writes the private fields through
 * them. Serializable lets a whole row go through Java serialization. Only toString has logic, and
 * PatchProxy can replace it when a patch is loaded.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.xcrash.Util;

import java.io.Serializable;

/**
 * The table name is fixed as cartoonDraft; renaming it or any column name below changes the stored
 * schema and needs a Room migration.
 */
@Entity(tableName = "cartoonDraft")
public class CartoonDraftEntity implements Serializable {
    /**
     * Hot-patch hook read by PatchProxy; when no patch is loaded, each guarded method runs its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 草稿id
     */
    @PrimaryKey
    @ColumnInfo(name = "draftId")
    @NonNull
    private Long draftId;
    /**
     * 来源Id
     */
    @ColumnInfo(name = "fromId")
    @Nullable
    private String fromId;
    /**
     * groupInfo is nullable, like fromId and projectTitle, so readers of these three columns must
     * allow null.
     */
    @ColumnInfo(name = "groupInfo")
    @Nullable
    private String groupInfo;
    /**
     * 文件名
     */
    @ColumnInfo(name = "path")
    @NonNull
    private String path;
    /**
     * The whole project, stored as JSON text; it is the only column that toString prints.
     */
    @ColumnInfo(name = "projectJson")
    @NonNull
    private String projectJson;
    /**
     * 项目名称
     */
    @ColumnInfo(name = "projectTitle")
    @Nullable
    private String projectTitle;
    /**
     * 草稿标题
     */
    @ColumnInfo(name = "title")
    @NonNull
    private String  title;
    /**
     * 更新时间
     */
    @ColumnInfo(name = "updateTime")
    @NonNull
    private Long updateTime;

    /**
     * 版本
     */
    @ColumnInfo(name = "version")
    @NonNull
    private int version;

    /**
     * Returns a boxed Long, so unboxing it before any draftId has been set throws
     * NullPointerException, despite the annotation.
     */
    @NonNull
    public Long getDraftId() {
        return draftId;
    }

    @Nullable
    public String getFromId() {
        return fromId;
    }

    @Nullable
    public String getGroupInfo() {
        return groupInfo;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    @NonNull
    public String getProjectJson() {
        return projectJson;
    }

    @Nullable
    public String getProjectTitle() {
        return projectTitle;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public Long getUpdateTime() {
        return updateTime;
    }

    @NonNull
    public int getVersion() {
        return version;
    }

    public void setDraftId(@NonNull Long draftId) {
        this.draftId = draftId;
    }

    public void setFromId(@Nullable String fromId) {
        this.fromId = fromId;
    }

    public void setGroupInfo(@Nullable String groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setPath(@NonNull String path) {
        this.path = path;
    }

    public void setProjectJson(@NonNull String projectJson) {
        this.projectJson = projectJson;
    }

    public void setProjectTitle(@Nullable String projectTitle) {
        this.projectTitle = projectTitle;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    public void setUpdateTime(@NonNull Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(@NonNull int version) {
        this.version = version;
    }
    @Override
    public String toString() {
        // When a patch is loaded for this method, PatchProxy runs it and that string is returned
        // instead of the body below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 103666, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 103666, new Class[0], String.class);
        }
        // The text is the result of Util.d("") followed by the raw projectJson and a closing "'}",
        // so a large project gives an equally long string.
        return Util.d("") + projectJson + "'}";
    }
}
