/*
 * Room row and Gson model for one game download task, keyed by squareId, holding resume and stop
 * byte positions, timing, status and context strings. Each public field maps to a column and a
 * JSON key with the same spelling, except downType and clkDownloadId, which use down_type and
 * clk_down_id. getSeqId fills seqId lazily and resetSeqId replaces it, both hashing the device id,
 * squareId and the current time. Each method first passes the call to PatchProxy and returns the
 * proxy result instead when it reports isSupported.
 */
package com.netease.gl.serviceconfig.game;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.util.md5.MD5Util;
import com.netease.xcrash.Util;

@Entity(tableName = GameDownloadTaskRecordEntity.TABLENAME)
public class GameDownloadTaskRecordEntity {
    /**
     * Static, so all instances share one value, and each proxied call in this class consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TABLENAME = "game_download_task_record_table";

    /**
     * Primary key, so the table holds at most one row per squareId; it is also part of the seqId
     * hash input.
     */
    @SerializedName("squareId")
    @NonNull
    @ColumnInfo(name = "squareId")
    @PrimaryKey
    public String squareId;//主键

    @SerializedName("originFileName")
    @Nullable
    @ColumnInfo(name = "originFileName")
    public String originFileName;//原始文件名称

    @SerializedName("resumeDownloadByte")
    @ColumnInfo(name = "resumeDownloadByte")
    public long resumeDownloadByte;//恢复下载字节位置

    @SerializedName("seqId")
    @Nullable
    @ColumnInfo(name = "seqId")
    public String seqId;

    @SerializedName("taskType")
    @Nullable
    @ColumnInfo(name = "taskType")
    public String taskType;

    @SerializedName("status")
    @Nullable
    @ColumnInfo(name = "status")
    public String status;

    @SerializedName("stopDownloadTime")
    @ColumnInfo(name = "stopDownloadTime")
    public long stopDownloadTime;

    @SerializedName("stopDownloadByte")
    @ColumnInfo(name = "stopDownloadByte")
    public long stopDownloadByte;

    @SerializedName("errorCode")
    @Nullable
    @ColumnInfo(name = "errorCode")
    public String errorCode;

    @SerializedName("down_type")
    @Nullable
    @ColumnInfo(name = "down_type")
    public String downType;

    @SerializedName("clk_down_id")
    @Nullable
    @ColumnInfo(name = "clk_down_id")
    public String clkDownloadId;

    @SerializedName("startDownloadMode")
    @Nullable
    @ColumnInfo(name = "startDownloadMode")
    public String startDownloadMode;

    @SerializedName("taskCreateTime")
    @ColumnInfo(name = "taskCreateTime")
    public long taskCreateTime = 0;//任务创建时间
    @SerializedName("startDownloadTime")
    @ColumnInfo(name = "startDownloadTime")
    public long startDownloadTime;//开始下载时间

    @SerializedName("downloadSpendTime")
    @ColumnInfo(name = "downloadSpendTime")
    public long downloadSpendTime = 0L;//下载耗时

    @SerializedName("visitLocation")
    @Nullable
    @ColumnInfo(name = "visitLocation")
    public String visitLocation;

    @SerializedName("visitLocationInfo")
    @Nullable
    @ColumnInfo(name = "visitLocationInfo")
    public String visitLocationInfo;

    @SerializedName("networkInfo")
    @Nullable
    @ColumnInfo(name = "networkInfo")
    public String networkInfo;

    @SerializedName("gameDownloadChannel")
    @Nullable
    @ColumnInfo(name = "gameDownloadChannel")
    public String gameDownloadChannel;

    @SerializedName("traceId")
    @Nullable
    @ColumnInfo(name = "traceId")
    public String traceId;


    public GameDownloadTaskRecordEntity() {
    }

    public GameDownloadTaskRecordEntity(@NonNull String squareId) {
        this.squareId = squareId;
    }

    /**
     * Returns the stored seqId, first generating and caching one when it is null or empty, so
     * repeated calls give the same id until resetSeqId runs. Example: device id d1, squareId 42
     * and time 1000 give the MD5 of the string d1421000.
     */
    @Nullable
    public String getSeqId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102612, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(seqId)) {
            seqId = MD5Util.getMD5Str(YXFDeviceInfo.getDeviceId() + squareId + System.currentTimeMillis());
        }
        return seqId;
    }

    /**
     * A null or empty taskType yields Util.d of an empty string instead; otherwise taskType is
     * returned unchanged, and the field itself is not modified here.
     */
    @NonNull
    public String getTaskTypeNotBlank() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102613, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(taskType)) {
            return Util.d("");
        }
        return taskType;
    }

    /**
     * Unlike getSeqId, this overwrites seqId even when one is already set, using the same device
     * id, squareId and time hash; because the time is part of the input, a reset in a later
     * millisecond hashes a different string.
     */
    public void resetSeqId() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102611, new Class[0], Void.TYPE).isSupported) {
            seqId = MD5Util.getMD5Str(YXFDeviceInfo.getDeviceId() + squareId + System.currentTimeMillis());
        }
    }
}
