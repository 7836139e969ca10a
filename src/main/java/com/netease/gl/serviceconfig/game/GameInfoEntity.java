/*
 * Holds one game's catalogue record: a Room row in the game_center_infos_v2 table, filled from
 * JSON through Gson field names and passed between Android components as a Parcelable. Most nested
 * blocks are stored as JSON text columns through per-type Room converters, while the @Ignore
 * fields and GameInfoExt hold page and download state that is never persisted. The outer getters
 * read through these blocks with null guards, and several parse keyed values out of the free-form
 * ext JSON again on each call. Download resolution starts in getApkDownload1, which tries the
 * GameInfoExt increase data, a cached intercept address and the compressed-package helpers before
 * falling back to the server APK link. Most methods begin with a PatchProxy check that returns a
 * registered replacement result instead of running their own body.
 */
package com.netease.gl.serviceconfig.game;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.md5.MD5Util;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.Sdks;
import org.json.JSONObject;
import java.util.Objects;
import androidx.room.TypeConverter;
import com.netease.gl.glbase.util.string.StringUtil;
import java.util.Collections;
import android.util.Log;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import java.lang.reflect.Type;
import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

/**
 * 游戏数据实体
 */
@Entity(tableName = GameInfoEntity.TABLE_NAME)
public class GameInfoEntity implements Parcelable, Serializable, Cloneable {

    /**
     * Returns a shallow copy made by Object.clone. The nested blocks, downloadInfo, gameInfoExt
     * and the task record are shared objects, so a setter such as setTaskType called on the copy
     * also changes what the original reports, and the appSeqId cached by either one is seen by
     * both.
     */
    @Override
    public Object clone() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102691, new Class[]{}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102691, new Class[]{}, Object.class);
        }
        // Stays null only if super.clone throws. Because this class implements Cloneable,
        // Object.clone does not raise CloneNotSupportedException here, so callers normally get a
        // non-null copy.
        GameInfoEntity o = null;
        try {
            o = (GameInfoEntity) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return o;
    }

    //广告位/推荐位
    public static final String ANGLE_HOT = "hot";//热门
    public static final String ANGLE_NEW = "new";//最新
    public static final String ANGLE_REM = "";//推荐

    public static final String TABLE_NAME = "game_center_infos_v2";
    public static final String ACTION_DOWNLOAD = "";
    public static final String ACTION_PLAY = "";
    public static final String ACTION_BOOK = "";
    public static final String ACTION_NONE = "";
    public static final String PRO_ORDER = "PRO_ORDER";
    public static final String WELFARE = "WELFARE";
    /**
     * Patch hook shared by the outer-class methods. While it stays null the PatchProxy checks
     * report no replacement and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gson type token for reading a JSON array into List<GameInfoEntity>. Being an anonymous
     * subclass is what keeps the generic element type available at runtime, which a plain
     * List.class could not provide.
     */
    public static final TypeToken<List<GameInfoEntity>> LIST_TYPE_TOKEN = new TypeToken<List<GameInfoEntity>>() {
    };

    //拦截下载地址的存储key格式
    private static final String KEY_GAME_INTERCEPT_URL = "key_game_intercept_url_%s";

    /**
     * 数据库主键
     */
    @SerializedName("squareId")
    @NonNull
    @ColumnInfo(name = "squareId")
    @PrimaryKey
    private String squareId;

    /**
     * appKey
     */
    @SerializedName("appKey")
    @Nullable
    @ColumnInfo(name = "appKey")
    private String appKey;

    /**
     * 游戏名
     */
    @SerializedName("name")
    @Nullable
    @ColumnInfo(name = "name")
    private String name;

    /**
     * 游戏图标
     */
    @SerializedName("icon")
    @Nullable
    @ColumnInfo(name = "icon")
    private String icon;

    /**
     * Stored as a single JSON text column through GameBasicInfoTypeConverters. Many outer getters,
     * such as getAbstracts, getVersion and getAndroidBtnType, fall back to an empty string, zero,
     * false or null when this block is missing.
     */
    @ColumnInfo(name = "gameBasicInfo")
    @SerializedName("gameBasicInfo")
    @Nullable
    @TypeConverters({GameBasicInfo.GameBasicInfoTypeConverters.class})
    private GameBasicInfo gameBasicInfo;

    /**
     * Detail-page block stored as JSON. getFeedList, getFeedIdList, getIntroduce and
     * getManufacturerInfo read through it and return null or an empty string while it is absent.
     */
    @ColumnInfo(name = "gameDetailPageInfo")
    @SerializedName("gameDetailPageInfo")
    @Nullable
    @TypeConverters({GameDetailPageInfo.GameDetailPageInfoTypeConverters.class})
    private GameDetailPageInfo gameDetailPageInfo;

    /**
     * Startup block stored as JSON. getApkDownload1 returns an empty string as soon as this is
     * null, before any sandbox, increase, intercept or compressed-package source is tried.
     */
    @ColumnInfo(name = "gameStartupInfo")
    @SerializedName("gameStartupInfo")
    @Nullable
    @TypeConverters({GameStartupInfo.GameStartupInfoTypeConverters.class})
    private GameStartupInfo gameStartupInfo;

    /**
     * Button icon block, persisted through its own converter and carried in the Parcel. The outer
     * class only exposes it through its getter and setter.
     */
    @ColumnInfo(name = "gameButtonIconInfo")
    @SerializedName("gameButtonIconInfo")
    @Nullable
    @TypeConverters({GameButtonIconInfo.GameButtonIconInfoTypeConverters.class})
    private GameButtonIconInfo gameButtonIconInfo;

    /**
     * 增量更新
     */
    @SerializedName("increaseUpdateInfo")
    @Nullable
    @ColumnInfo(name = "increaseUpdateInfo")
    @TypeConverters(IncreaseUpdateInfo.IncreaseUpdateInfoTypeConverters.class)
    public IncreaseUpdateInfo increaseUpdateInfo;

    /**
     * 沙盒增量更新
     */
    @SerializedName("sandboxIncreaseUpdateInfo")
    @Nullable
    @ColumnInfo(name = "sandboxIncreaseUpdateInfo")
    @TypeConverters(IncreaseUpdateInfo.IncreaseUpdateInfoTypeConverters.class)
    public IncreaseUpdateInfo sandboxIncreaseUpdateInfo;

    /** 新游预约相关配置（预约或者预下载） */
    @SerializedName("newGameBookInfo")
    @Nullable
    @ColumnInfo(name = "newGameBookInfo")
    @TypeConverters(NewGameBookInfo.NewGameBookInfoTypeConverters.class)
    public NewGameBookInfo newGameBookInfo;

    /**
     * ext字段
     */
    @SerializedName("ext")
    @Nullable
    @ColumnInfo(name = "ext")
    private String ext;

    /**
     * 游戏非正版图标
     */
    @SerializedName("unofficialIcon")
    @Nullable
    @ColumnInfo(name = "unofficialIcon")
    private String unofficialIcon;

    /**
     * Persisted through ChannelConversionInfoTypeConverters. writeToParcel does not include it, so
     * an instance rebuilt through CREATOR starts with this field null.
     */
    @SerializedName("channelConversionInfo")
    @ColumnInfo(name = "channelConversionInfo")
    @TypeConverters({ChannelConversionInfo.ChannelConversionInfoTypeConverters.class})
    @Nullable
    private ChannelConversionInfo channelConversionInfo;

    /**
     * Cloud-play block read by the zennoRio* checks, hasZennoRio, the maintenance and portrait
     * checks and the guide checks. Each of these treats a null block as not available and returns
     * false or zero.
     */
    @ColumnInfo(name = "zennoRioInfo")
    @SerializedName("zennoRioInfo")
    @Nullable
    @TypeConverters({ZennoRioInfo.ZennoRioInfoTypeConverters.class})
    private ZennoRioInfo zennoRioInfo;

    /**
     * 预购排序权重
     */
    @SerializedName("preOrderWeight")
    @ColumnInfo(name = "preOrderWeight")
    private int preOrderWeight;

    /**
     * Mapped from the JSON key sandBoxInfo even though the field is named sandBoxConfig.
     * isSandboxPackageExpired reads its autoDeleteTime, and it is persisted as JSON through
     * GameSandboxInfoTypeConverters.
     */
    @SerializedName("sandBoxInfo")
    @ColumnInfo(name = "sandBoxInfo")
    @TypeConverters({SandBoxConfig.GameSandboxInfoTypeConverters.class})
    @Nullable
    public SandBoxConfig sandBoxConfig;

    /**
     * 包更新信息
     */
    @SerializedName("packageUpdateInfo")
    @Nullable
    @ColumnInfo(name = "packageUpdateInfo")
    @TypeConverters(PackageUpdateInfo.PackageUpdateInfoTypeConverters.class)
    public PackageUpdateInfo packageUpdateInfo;

    /** 双列游戏的提示条信息 */
    @SerializedName("twinColActionBarInfo")
    @Nullable
    @ColumnInfo(name = "twinColActionBarInfo")
    @TypeConverters(TwinColActionBarInfo.TwinColActionBarInfoTypeConverters.class)
    public TwinColActionBarInfo twinColActionBarInfo;

    /**
     * Version download block persisted as JSON. Like channelConversionInfo it is not written to
     * the Parcel, so a parcelled copy comes back without it.
     */
    @SerializedName("versionDownloadInfo")
    @ColumnInfo(name = "versionDownloadInfo")
    @TypeConverters({VersionDownloadInfo.VersionDownloadInfoTypeConverters.class})
    @Nullable
    private VersionDownloadInfo versionDownloadInfo;

    /**
     * Runtime-only state that Room skips. It is created eagerly, so getDownloadInfo returns a
     * non-null object until setDownloadInfo replaces it.
     */
    @Ignore
    private GameDownloadInfo downloadInfo = new GameDownloadInfo();

    /**
     * Runtime-only card data assigned by callers through setSquareCard. Room ignores it and the
     * Parcel does not carry it.
     */
    @Ignore
    public AppConfigEntity.SquareCard squareCard;

    /**
     * 自动下载数据
     */
    @Ignore
    private AutoDownloadEntity autoDownloadEntity;

    /**
     * When set, getAppSeqId derives an id from its taskCreateTime. The task-type, visit-location
     * and channel setters copy their values into whichever of its fields are still null.
     */
    @Ignore
    private GameDownloadTaskRecordEntity downloadTaskRecordEntity = null;

    //页面用到的字段
    @Ignore
    public GameInfoExt gameInfoExt = new GameInfoExt();

    /**
     * Per-instance page state that Room ignores and the Parcel does not carry. The outer getters
     * and setters for task type, visit location, channel and appSeqId touch its private fields
     * directly, which Java allows from the enclosing class. Because clone is shallow, a clone
     * shares this object with the original.
     */
    public static class GameInfoExt {
        public boolean increaseUpdatable;//是否允许增量更新
        public boolean forceReDownload;
        public boolean downloadDirectly;//直接下载
        public boolean increaseUpdatableV2;//是否允许增量更新
        public String tabName;//所属tab
        /**
         * Nothing in this class copies the persisted increaseUpdateInfo into this field.
         * getRealIncreaseDownloadUrl and getApkDownload1 read only this copy, so it must be set
         * for increase URLs to be used.
         */
        public IncreaseUpdateInfo increaseInfo;
        /**
         * Read by getApkDownload1 for the sandbox increase branch, which uses only its downloadUrl
         * and never a V2 address.
         */
        public IncreaseUpdateInfo sandboxIncreaseInfo;

        public boolean sandboxIncreaseUpdatable; //是否允许新环境增量更新

        public boolean updatable; // 标记当前游戏是否处于可更新状态

        //后台指定的开始类型
        public String beginType;
        public String themeId;

        private String taskType;//任务类型

        /**
         * Starts empty, so the first getAppSeqId call that has a task record computes the id and
         * stores it here.
         */
        private String appSeqId = "";//游戏下载ID

        private String visitLocation;//当前所在页面

        private String visitLocationInfo;//前面页面

        private String gameDownloadChannel;
        public static ChangeQuickRedirect changeQuickRedirect;//游戏入口
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A new field must be added at
     * the same position on both sides; otherwise every later read shifts and picks up the wrong
     * data.
     */
    public GameInfoEntity(Parcel in) {
        squareId = in.readString();
        appKey = in.readString();
        name = in.readString();
        icon = in.readString();
        // Each nested block is read with its own class loader so the Parcel can rebuild the
        // concrete Parcelable type. A null written by writeParcelable comes back as null.
        gameBasicInfo = in.readParcelable(GameBasicInfo.class.getClassLoader());
        gameDetailPageInfo = in.readParcelable(GameDetailPageInfo.class.getClassLoader());
        gameStartupInfo = in.readParcelable(GameStartupInfo.class.getClassLoader());
        gameButtonIconInfo = in.readParcelable(GameButtonIconInfo.class.getClassLoader());
        increaseUpdateInfo = in.readParcelable(IncreaseUpdateInfo.class.getClassLoader());
        sandboxIncreaseUpdateInfo = in.readParcelable(IncreaseUpdateInfo.class.getClassLoader());
        newGameBookInfo = in.readParcelable(NewGameBookInfo.class.getClassLoader());
        ext = in.readString();
        unofficialIcon = in.readString();
    }

    /**
     * Android looks up this exact static name to rebuild instances from a Parcel. It delegates to
     * the Parcel constructor above.
     */
    public static final Creator<GameInfoEntity> CREATOR = new Creator<GameInfoEntity>() {
        @Override
        public GameInfoEntity createFromParcel(Parcel in) {
            return new GameInfoEntity(in);
        }

        @Override
        public GameInfoEntity[] newArray(int size) {
            return new GameInfoEntity[size];
        }
    };

    /**
     * Used by Room and by Gson. Columns start null or zero, while downloadInfo and gameInfoExt
     * come from their field initializers.
     */
    public GameInfoEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the nested private field directly. Without a basic block version codes are reported as
     * disabled.
     */
    public boolean enableVersionCode() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102657, new Class[]{}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102657, new Class[]{}, Boolean.TYPE)).booleanValue();
        } else if (gameBasicInfo == null) {
            return false;
        } else {
            return gameBasicInfo.enableVersionCode;
        }
    }

    /**
     * Identity depends only on squareId, which matches hashCode. Two records for the same square
     * compare equal even when every other field differs, so sets and maps keep one of them.
     */
    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 102692, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 102692, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (this == o) {
            return true;
        } else if (o instanceof GameInfoEntity) {
            // Requires this squareId to be non-null, as its @NonNull primary key implies. The
            // other side's squareId may be null, and String.equals then returns false.
            return squareId.equals(((GameInfoEntity) o).squareId);
        } else {
            return false;
        }
    }

    /**
     * An empty string comes back only when the basic block is missing. A present block with no
     * abstracts still returns null, so callers should not assume a non-null result.
     */
    public String getAbstracts() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102623, new Class[]{}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102623, new Class[]{}, String.class);
        } else if (gameBasicInfo == null) {
            return "";
        } else {
            return gameBasicInfo.abstracts;
        }
    }

    /**
     * The button type returned here is what isDownloadAble, isDownloadAbleWithValidDownloadUrl,
     * isBookAble, isNoDownloadType, isDownloadType and getDownloadText compare against values from
     * Util.d.
     */
    public String getAndroidBtnType() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102646, new Class[]{}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102646, new Class[]{}, String.class);
        } else if (gameBasicInfo == null) {
            return "";
        } else {
            return gameBasicInfo.androidBtnType;
        }
    }

    /**
     * Android launch scheme from the startup block. It is empty when the block is absent and may
     * be null inside a present block.
     */
    public String getAndroidScheme() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102632, new Class[]{}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102632, new Class[]{}, String.class);
        } else if (gameStartupInfo == null) {
            return "";
        } else {
            return gameStartupInfo.androidScheme;
        }
    }

    /**
     * Angle label from the basic block, empty without the block. The ANGLE_* constants above are
     * the values the field is annotated to hold.
     */
    public String getAngle() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102629, new Class[]{}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102629, new Class[]{}, String.class);
        } else if (gameBasicInfo == null) {
            return "";
        } else {
            return gameBasicInfo.angle;
        }
    }

    /**
     * 下载地址：依次尝试沙盒增量、增量、拦截地址、压缩包，最后取原始下载地址
     */
    public String getApkDownload1() {
        // PatchProxy check first; with no patch installed the rest of the method resolves the
        // address.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102636, new Class[]{}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102636, new Class[]{}, String.class);
        } else if (gameStartupInfo == null) {
            return "";
        }
        // Sandbox increase wins first but needs all three: the flag, the info object and a
        // non-empty downloadUrl. Only the V1 address is used here; increaseUpdatableV2 plays no
        // part in this branch.
        if (gameInfoExt.sandboxIncreaseUpdatable && gameInfoExt.sandboxIncreaseInfo != null
                && !TextUtils.isEmpty(gameInfoExt.sandboxIncreaseInfo.downloadUrl)) {
            return gameInfoExt.sandboxIncreaseInfo.downloadUrl;
        }
        // Resolved before the flag check so that the same value is tested and then returned.
        // getRealIncreaseDownloadUrl already picks downloadUrlV2 or downloadUrl from
        // increaseUpdatableV2.
        String url = getRealIncreaseDownloadUrl();
        // increaseUpdatable gates this branch while increaseUpdatableV2 only picks which address.
        // With increaseUpdatable false, an available increase address is skipped and the search
        // moves on.
        if (gameInfoExt.increaseUpdatable && gameInfoExt.increaseInfo != null && !TextUtils.isEmpty(url)) {
            return url;
        }
        // Reuses url for the cached intercept address. Its lookup default is an empty string, so
        // an absent entry fails the check and falls through.
        url = getInterceptDownloadUrl();
        if (!TextUtils.isEmpty(url)) {
            return url;
        } else if (isCompressedPackageDownloadAble()) {
            return getCompressedPackageDownloadPath();
        } else {
            // Final fallback to the server's original APK link, which may itself be null.
            return gameStartupInfo.apkDownload1;
        }
    }

    @Nullable
    public String getAppKey() {
        return appKey;
    }

    /**
     * Lazily builds and caches a download id in gameInfoExt. Without a task record it returns
     * whatever is cached, initially an empty string.
     */
    public String getAppSeqId() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102622, new Class[]{}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102622, new Class[]{}, String.class);
        }
        // The id is computed once: after it is non-empty, later changes to the task record, the
        // device id or the APK link do not alter it. Because clone is shallow, a clone shares this
        // cached value.
        if (TextUtils.isEmpty(gameInfoExt.appSeqId) && downloadTaskRecordEntity != null) {
            // Hashes the device id, the original APK link and the task creation time concatenated
            // as text. This expects gameStartupInfo to be set whenever a task record exists, since
            // getGameStartupInfo() is dereferenced directly.
            gameInfoExt.appSeqId = MD5Util.getMD5Str(YXFDeviceInfo.getDeviceId() + getGameStartupInfo().apkDownload1
                    + downloadTaskRecordEntity.taskCreateTime);
        }
        return gameInfoExt.appSeqId;
    }

    /**
     * Appointment text from the basic block. isBookAble requires it to be non-empty.
     */
    public String getAppointment() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102630, new Class[]{}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102630, new Class[]{}, String.class);
        } else if (gameBasicInfo == null) {
            return "";
        } else {
            return gameBasicInfo.appointment;
        }
    }

    public AutoDownloadEntity getAutoDownloadEntity() {
        return autoDownloadEntity;
    }

    /**
     * Returns null, not an empty list, when the basic block is missing, and otherwise the block's
     * own list, so changes by a caller show in the entity.
     */
    public ArrayList<String> getCategories() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102642, new Class[]{}, ArrayList.class)) {
            return (ArrayList<String>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102642, new Class[]{}, ArrayList.class);
        } else if (gameBasicInfo == null) {
            return null;
        } else {
            return gameBasicInfo.categories;
        }
    }

    @Nullable
    public ChannelConversionInfo getChannelConversionInfo() {
        return channelConversionInfo;
    }

    /**
     * 是否为边下边玩游戏
     */
    public boolean zennoRioEdgeEnable() {
        // True when either the auto-enter or the popup check holds. Both compare edgeDownloadType
        // with a value returned by Util.d.
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102682, new Class[]{}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102682, new Class[]{}, Boolean.TYPE)).booleanValue();
        } else {
            return zennoRioEdgeDownloadTypeAutoEnter() || zennoRioEdgeDownloadTypeShowPopup();
        }
    }

    /**
     * 是否为边下边玩游戏，进入自动模式
     */
    public boolean zennoRioEdgeDownloadTypeAutoEnter() {
        // Null-safe chain: it needs the cloud-play block and its edgeDownloadConfig, and
        // TextUtils.equals also tolerates a null edgeDownloadType, so missing data yields false.
        return PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102683, new Class[]{}, Boolean.TYPE)
                ? ((Boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102683, new Class[]{}, Boolean.TYPE)).booleanValue()
                : zennoRioInfo != null && zennoRioInfo.edgeDownloadConfig != null &&
                TextUtils.equals(Util.d(""), zennoRioInfo.edgeDownloadConfig.edgeDownloadType);
    }

    /**
     * 是否为边下边玩游戏，进入弹窗模式
     */
    public boolean zennoRioEdgeDownloadTypeShowPopup() {
        // Same chain as zennoRioEdgeDownloadTypeAutoEnter, comparing edgeDownloadType with the
        // value Util.d returns at this call.
        return PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102684, new Class[]{}, Boolean.TYPE)
                ? ((Boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102684, new Class[]{}, Boolean.TYPE)).booleanValue()
                : zennoRioInfo != null && zennoRioInfo.edgeDownloadConfig != null &&
                TextUtils.equals(Util.d(""), zennoRioInfo.edgeDownloadConfig.edgeDownloadType);
    }

    /**
     * 是否为边下边玩游戏，进入H5游戏模式
     */
    public boolean zennoRioEdgePlayTypeH5() {
        // Compares cloudPlayType rather than edgeDownloadType. The null-safe chain is the same, so
        // a missing block or config yields false.
        return PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102685, new Class[]{}, Boolean.TYPE)
                ? ((Boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102685, new Class[]{}, Boolean.TYPE)).booleanValue()
                : zennoRioInfo != null && zennoRioInfo.edgeDownloadConfig != null &&
                TextUtils.equals(Util.d(""), zennoRioInfo.edgeDownloadConfig.cloudPlayType);
    }

    /**
     * 是否为边下边玩游戏，进入云游戏游戏模式
     */
    public boolean zennoRioEdgePlayTypeCloud() {
        // Like zennoRioEdgePlayTypeH5, this reads cloudPlayType, comparing it with the value
        // Util.d returns at this call.
        return PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102686, new Class[]{}, Boolean.TYPE)
                ? ((Boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102686, new Class[]{}, Boolean.TYPE)).booleanValue()
                : zennoRioInfo != null && zennoRioInfo.edgeDownloadConfig != null &&
                TextUtils.equals(Util.d(""), zennoRioInfo.edgeDownloadConfig.cloudPlayType);
    }

    /**
     * Formats a byte count with 1024-based units. It is static and private, so the nested size
     * getters reach it as GameInfoEntity.formatFileSize, which Java allows within one top-level
     * class.
     */
    private static String formatFileSize(long size) {
        if (PatchProxy.isSupport(new Object[]{new Long(size)}, (Object) null, changeQuickRedirect, true, 102689, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(size)}, (Object) null, changeQuickRedirect, true, 102689, new Class[]{Long.TYPE}, String.class);
        } else if (size <= 0) {
            return "";
        } else {
            // 按1024进制选择大小单位
            double value = (double) size;
            FileUtil.SizeUnit unit;
            // Thresholds are 2^10, 2^20, 2^30 and 2^40. For example, 1,000 stays Byte, 1,536 is
            // KB, 5,242,880 is MB and 3,221,225,472 is GB.
            if (value < 1024.0d) {
                unit = FileUtil.SizeUnit.Byte;
            } else if (value < 1048576.0d) {
                unit = FileUtil.SizeUnit.KB;
            } else if (value < 1.073741824E9d) {
                unit = FileUtil.SizeUnit.MB;
            } else if (value < 1.099511627776E12d) {
                unit = FileUtil.SizeUnit.GB;
            } else {
                unit = FileUtil.SizeUnit.TB;
            }
            // Branches on the unit chosen above; each case formats with Locale.US, so the output
            // does not change with device language.
            switch (unit) {
                case Byte:
                    // Byte sizes print the raw count followed by a suffix from Util.d, with no
                    // division.
                    return size + Util.d("");
                case KB:
                    // KB and MB truncate toward zero through the int cast: 1,536 bytes passes 1
                    // and 2,500,000 bytes passes 2 to the format string.
                    return String.format(Locale.US, Util.d(""), new Object[]{Integer.valueOf((int) (((double) size) / 1024.0d))});
                case MB:
                    return String.format(Locale.US, Util.d(""), new Object[]{Integer.valueOf((int) (((double) size) / 1048576.0d))});
                case GB:
                    // GB and TB keep the fraction as a Double: 3,221,225,472 passes 3.0 and
                    // 1,610,612,736 passes 1.5, and the format string decides how many digits
                    // appear.
                    return String.format(Locale.US, Util.d(""), new Object[]{Double.valueOf(((double) size) / 1.073741824E9d)});
                case TB:
                    return String.format(Locale.US, Util.d(""), new Object[]{Double.valueOf(((double) size) / 1.099511627776E12d)});
                // Java requires a return on every path and does not treat a switch over an enum as
                // exhaustive, so this branch exists even though the unit above is always one of
                // the five cases.
                default:
                    return size + Util.d("");
            }
        }
    }


    /**
     *  获取 云游戏购买验证码信息
     */
    @Nullable
    public ZennoRioBuyVerificationCodeInfo getZennoRioBuyVerificationCodeInfo() {
        // PatchProxy.proxy returns a result object; isSupported tells whether a patch handled the
        // call, and result holds the value to return in that case.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102669, new Class[0], ZennoRioBuyVerificationCodeInfo.class);
        if (result.isSupported) {
            return (ZennoRioBuyVerificationCodeInfo) result.result;
        }
        ZennoRioBuyVerificationCodeInfo zennoRioBuyVerificationCodeInfo = null;
        // The ext key comes from Util.d. ext is parsed again on each call, so the result always
        // reflects the current ext text, at the cost of repeated JSON work.
        String key = Util.d("");
        try {
            // Null or empty ext means there is no info. Returning inside the try gives the same
            // null the catch would.
            if (TextUtils.isEmpty(ext)) {
                return null;
            }
            JSONObject extJsonObj = new JSONObject(ext);
            // A missing key leaves the result null. For a present key, getString yields the value
            // as text, and JsonUtil maps that text to the class.
            if (extJsonObj.has(key)) {
                zennoRioBuyVerificationCodeInfo = JsonUtil.fromJson(extJsonObj.getString(key), ZennoRioBuyVerificationCodeInfo.class);
            }
            return zennoRioBuyVerificationCodeInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     *  获取 云游戏购买帮助文档信息
     */
    @Nullable
    public ZennoRioFAQInfo getZennoRioFAQInfo() {
        // Same on-demand pattern as the verification-code reader, with its own key: null for
        // missing ext or key, and a printed stack trace plus null on failure.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102670, new Class[0], ZennoRioFAQInfo.class);
        if (result.isSupported) {
            return (ZennoRioFAQInfo) result.result;
        }
        ZennoRioFAQInfo zennoRioFAQInfo = null;
        String key = Util.d("");
        try {
            if (TextUtils.isEmpty(ext)) {
                return null;
            }
            JSONObject extJsonObj = new JSONObject(ext);
            if (extJsonObj.has(key)) {
                zennoRioFAQInfo = JsonUtil.fromJson(extJsonObj.getString(key), ZennoRioFAQInfo.class);
            }
            return zennoRioFAQInfo;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public ZennoRioInfo getZennoRioInfo() {
        return this.zennoRioInfo;
    }

    /**
     *  获取 云游戏维护中提示语
     */
    @NonNull
    public String getZennoRioUnderMaintenanceToastText() {
        // Fills the game name into a format string from Util.d using the default locale.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102665, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String name = getName();
        // A null name becomes an empty string, so formatting always gets a string argument and the
        // result stays non-null as annotated.
        if (name == null) {
            name = "";
        }
        return String.format(Util.d(""), name);
    }

    /**
     *  获取云游戏默认排序权重值
     */
    public int getZennoRioWeight() {
        // Calls getZennoRioInfo twice and returns 0 when no cloud-play block exists.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102668, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (getZennoRioInfo() != null) {
            return getZennoRioInfo().weight;
        } else {
            return 0;
        }
    }

    /**
     * 版本号+版本code
     */
    public String getCombinedVersion() {
        // Joins the version text and version code with a separator from Util.d. For example,
        // version "2.1" and code 210 give "2.1", the separator, then "210".
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102654, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.gameBasicInfo == null) {
            return "";
        } else {
            String versionInfo = "";
            // A null or empty version is replaced by an empty string, so the result still starts
            // with the separator followed by the code, and never with null text.
            if (!TextUtils.isEmpty(this.gameBasicInfo.version)) {
                versionInfo = this.gameBasicInfo.version;
            }
            return versionInfo + Util.d("") + this.gameBasicInfo.versionCode;
        }
    }

    /**
     * Delegates to the top-level function in GameInfoEntityExtKt. getApkDownload1 uses this path
     * only after isCompressedPackageDownloadAble agrees.
     */
    public String getCompressedPackageDownloadPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102638, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return GameInfoEntityExtKt.getCompressedPackageDownloadPath(this);
    }

    /**
     * Download info text from the basic block, empty without the block.
     */
    public String getDlinfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102631, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.gameBasicInfo == null) {
            return "";
        } else {
            return this.gameBasicInfo.dlinfo;
        }
    }

    public GameDownloadInfo getDownloadInfo() {
        return this.downloadInfo;
    }

    public GameDownloadTaskRecordEntity getDownloadTaskRecordEntity() {
        return this.downloadTaskRecordEntity;
    }

    /**
     * Chooses the button label in priority order: the updatable state first, then the cloud-play
     * auto-enter mode, then the button type. Each label and the compared type come from Util.d.
     */
    public String getDownloadText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102661, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.gameInfoExt.updatable) {
            // An updatable game gets this label whatever its cloud-play mode or button type.
            return Util.d("");
        } else {
            // Nested ternary: auto-enter mode picks the first label; otherwise a button type equal
            // to the Util.d value picks the second, and anything else picks the last.
            return zennoRioEdgeDownloadTypeAutoEnter() ? Util.d("") : Util.d("").equals(getAndroidBtnType()) ? Util.d("") : Util.d("");
        }
    }

    @Nullable
    public String getExt() {
        return this.ext;
    }

    /**
     * Builds a new list of feed ids from the detail page's feeds, skipping entries with empty ids.
     * Returns null, not an empty list, when there are no feeds.
     */
    public List<String> getFeedIdList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102645, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else if (CollectionUtil.isEmpty(getFeedList())) {
            return null;
        } else {
            ArrayList<String> feedIdList = new ArrayList<>();
            for (FeedList tempFeedInfo : getFeedList()) {
                if (!TextUtils.isEmpty(tempFeedInfo.getFeedId())) {
                    // An id without the separator is added whole; for an id containing it, only
                    // the part before the first occurrence is kept.
                    if (!tempFeedInfo.getFeedId().contains(Util.d(""))) {
                        feedIdList.add(tempFeedInfo.getFeedId());
                    } else {
                        // String.split treats its argument as a regular expression, so a separator
                        // with regex metacharacters splits differently from contains above.
                        feedIdList.add(tempFeedInfo.getFeedId().split(Util.d(""))[0]);
                    }
                }
            }
            return feedIdList;
        }
    }

    /**
     * Returns the detail block's own list rather than a copy, so changes made by a caller show up
     * in the entity and in later getFeedIdList results.
     */
    public List<FeedList> getFeedList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102644, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else if (this.gameDetailPageInfo == null) {
            return null;
        } else {
            return this.gameDetailPageInfo.feedList;
        }
    }

    @Nullable
    public GameBasicInfo getGameBasicInfo() {
        return this.gameBasicInfo;
    }

    @Nullable
    public GameButtonIconInfo getGameButtonIconInfo() {
        return this.gameButtonIconInfo;
    }

    @Nullable
    public GameDetailPageInfo getGameDetailPageInfo() {
        return this.gameDetailPageInfo;
    }

    /**
     * Reads the runtime channel from gameInfoExt, not from the task record that
     * setGameDownloadChannel may also fill.
     */
    public String getGameDownloadChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102621, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.gameInfoExt.gameDownloadChannel;
    }

    @Nullable
    public GameStartupInfo getGameStartupInfo() {
        return this.gameStartupInfo;
    }

    @Nullable
    public String getIcon() {
        return this.icon;
    }

    /**
     * Looks up a per-game download address in the shared common config, keyed by formatting
     * squareId into a pattern from Util.d. An empty default means no override.
     */
    public String getInterceptDownloadUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102639, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The value is looked up on each call, so getApkDownload1 picks up a new cached address
        // without rebuilding the entity.
        return Sdks.serviceCacheSdk.getCommonConfig().getStringBlock(String.format(Util.d(""), new Object[]{getSquareId()}), "");
    }

    /**
     * Introduction from the detail block, empty without the block.
     */
    public String getIntroduce() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102641, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.gameDetailPageInfo == null) {
            return "";
        } else {
            return this.gameDetailPageInfo.introduce;
        }
    }

    /**
     * Same ext lookup pattern as the other ext readers, but failures return null without printing
     * a stack trace.
     */
    @Nullable
    public Ld2PluginConfig getLuShiPluginConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102679, new Class[0], Ld2PluginConfig.class);
        if (result.isSupported) {
            return (Ld2PluginConfig) result.result;
        }
        Ld2PluginConfig luShiPluginConfig = null;
        String key = Util.d("");
        try {
            if (TextUtils.isEmpty(ext)) {
                return null;
            }
            JSONObject extJsonObj = new JSONObject(ext);
            if (extJsonObj.has(key)) {
                luShiPluginConfig = JsonUtil.fromJson(extJsonObj.getString(key), Ld2PluginConfig.class);
            }
            return luShiPluginConfig;
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Manufacturer text from the detail block; empty when the block is missing, possibly null when
     * present.
     */
    public String getManufacturerInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102640, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.gameDetailPageInfo == null) {
            return "";
        } else {
            return this.gameDetailPageInfo.manufacturerInfo;
        }
    }

    /**
     * Raw marketing text with no time check; getValidMarketingDesc applies the display window.
     */
    public String getMarketingDesc() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102624, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.gameBasicInfo == null) {
            return "";
        } else {
            return this.gameBasicInfo.getMarketingDesc();
        }
    }

    /**
     * Returns 0 without a basic block, which getValidMarketingDesc reads as no window and hides
     * the text.
     */
    public long getMarketingDescEndTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102625, new Class[0], long.class);
        if (result.isSupported) {
            return (Long) result.result;
        } else if (this.gameBasicInfo == null) {
            return 0;
        } else {
            return this.gameBasicInfo.getMarketingDescEndTime();
        }
    }

    /**
     * Same as the end time: 0 without the block, which keeps the marketing text hidden.
     */
    public long getMarketingDescStartTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102626, new Class[0], long.class);
        if (result.isSupported) {
            return (Long) result.result;
        } else if (this.gameBasicInfo == null) {
            return 0;
        } else {
            return this.gameBasicInfo.getMarketingDescStartTime();
        }
    }

    /**
     * Mini package name from the startup block, empty without the block.
     */
    public String getMiniPackageName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102634, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.gameStartupInfo == null) {
            return "";
        } else {
            return this.gameStartupInfo.miniPackageName;
        }
    }

    /**
     * Payment game id from the startup block, empty without the block.
     */
    public String getMpayGameId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102635, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.gameStartupInfo == null) {
            return "";
        } else {
            return this.gameStartupInfo.mpayGameId;
        }
    }

    @Nullable
    public String getName() {
        return this.name;
    }

    /**
     * False when the basic block is missing, otherwise the block's newGameFlag.
     */
    public boolean getNewGameFlag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102658, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.gameBasicInfo == null) {
            return false;
        } else {
            return this.gameBasicInfo.newGameFlag;
        }
    }

    /**
     *  获取云游戏新版开关
     */
    @Nullable
    public NewVersionSwitch getNewVersionSwitch() {
        // Parses a switch object from ext under its own key. Missing ext or key and any parse
        // failure all return null, without logging.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102671, new Class[0], NewVersionSwitch.class);
        if (result.isSupported) {
            return (NewVersionSwitch) result.result;
        }
        NewVersionSwitch newVersionSwitch = null;
        String key = Util.d("");
        try {
            if (TextUtils.isEmpty(ext)) {
                return null;
            }
            JSONObject extJsonObj = new JSONObject(ext);
            if (extJsonObj.has(key)) {
                newVersionSwitch = JsonUtil.fromJson(extJsonObj.getString(key), NewVersionSwitch.class);
            }
            return newVersionSwitch;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Package name from the startup block, distinct from getMiniPackageName. It is empty without
     * the block.
     */
    public String getPackageName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102633, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.gameStartupInfo == null) {
            return "";
        } else {
            return this.gameStartupInfo.packageName;
        }
    }

    /**
     * Returns null, not an empty list, when the basic block is missing. GameBasicInfo's Parcel
     * form does not carry platforms.
     */
    public ArrayList<String> getPlatforms() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102643, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        } else if (this.gameBasicInfo == null) {
            return null;
        } else {
            return this.gameBasicInfo.platforms;
        }
    }

    /**
     * Null when the basic block is absent; otherwise the block's own list.
     */
    public ArrayList<String> getPreOrderActIdList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102653, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        return this.gameBasicInfo == null ? null : this.gameBasicInfo.preOrderActIdList;
    }

    /**
     * Top-level column, separate from GameBasicInfo.preOrderWeight. Nothing here keeps the two in
     * step.
     */
    public int getPreOrderWeight() {
        return this.preOrderWeight;
    }

    /**
     * Reads gameInfoExt.increaseInfo, not the persisted increaseUpdateInfo. increaseUpdatableV2
     * selects downloadUrlV2 over downloadUrl; null comes back when no info is set.
     */
    public String getRealIncreaseDownloadUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102667, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String downloadUrl = null;
        IncreaseUpdateInfo increaseUpdateInfo = this.gameInfoExt.increaseInfo;
        if (increaseUpdateInfo != null) {
            // With increaseUpdatableV2 true and downloadUrlV2 null, the result is null even if
            // downloadUrl holds an address; the flag does not fall back.
            if (this.gameInfoExt.increaseUpdatableV2) {
                downloadUrl = increaseUpdateInfo.downloadUrlV2;
            } else {
                downloadUrl = increaseUpdateInfo.downloadUrl;
            }
        }
        return downloadUrl;
    }

    /**
     *  获取沙盒Mini游戏ICON地址
     */
    @Nullable
    public String getSandboxIcon() {
        // Errors are swallowed: any parse failure leaves iconUrl null. A present key yields its
        // value as text through optString.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102677, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String iconUrl = null;
        String key = Util.d("");
        try {
            if (!TextUtils.isEmpty(ext)) {
                JSONObject extJsonObj = new JSONObject(ext);
                if (extJsonObj.has(key)) {
                    iconUrl = extJsonObj.optString(key, "");
                }
            }
        } catch (Exception e) {
        }
        return iconUrl;
    }
    /**
     *  获取沙盒支持账号授权登录的版本号
     */
    @Nullable
    public String getSandboxVersionSupportAuthLogin() {
        // Returns null when ext is empty, when the key is absent and when parsing fails, so
        // callers cannot tell these cases apart.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102672, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String version = null;
        String key = Util.d("");
        try {
            if (!TextUtils.isEmpty(ext)) {
                JSONObject extJsonObj = new JSONObject(ext);
                if (extJsonObj.has(key)) {
                    version = extJsonObj.optString(key, "");
                }
            }
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * Server-provided size text returned as is; it is not passed through formatFileSize.
     */
    public String getSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102628, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (this.gameBasicInfo == null) {
            return "";
        } else {
            return this.gameBasicInfo.size;
        }
    }

    public AppConfigEntity.SquareCard getSquareCard() {
        return this.squareCard;
    }

    public String getSquareId() {
        return this.squareId;
    }

    /**
     * Runtime task type held in gameInfoExt; see setTaskType for how it reaches the task record.
     */
    public String getTaskType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102614, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.gameInfoExt.taskType;
    }

    /**
     *  获取沙盒Mini游戏客户端跳转scheme
     */
    @Nullable
    public String getU5MiniClientScheme() {
        // Same silent ext lookup as getSandboxIcon, with its own key, returning null when nothing
        // usable is found.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102678, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String scheme = null;
        String key = Util.d("");
        try {
            if (!TextUtils.isEmpty(ext)) {
                JSONObject extJsonObj = new JSONObject(ext);
                if (extJsonObj.has(key)) {
                    scheme = extJsonObj.optString(key, "");
                }
            }
        } catch (Exception e) {
        }
        return scheme;
    }

    /**
     * Returns the marketing text only while the current time is inside its window. For example,
     * with start 1,000 and end 2,000 it shows at 1,999 and hides at 2,000.
     */
    public String getValidMarketingDesc() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102627, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String marketingDesc = getMarketingDesc();
        // Empty or missing text ends the check early without reading the clock.
        if (TextUtils.isEmpty(marketingDesc)) {
            return "";
        }

        // Only shown inside a configured [start, end) time window
        long currentTime = System.currentTimeMillis();
        long startTime = getMarketingDescStartTime();
        long endTime = getMarketingDescEndTime();
        // Both bounds must be positive, so a missing start or end hides the text rather than
        // showing it indefinitely.
        if (startTime <= 0 || endTime <= 0 || currentTime < startTime || currentTime >= endTime) {
            return "";
        }

        return marketingDesc;
    }

    @Nullable
    public String getUnofficialIcon() {
        return unofficialIcon;
    }

    /**
     * Delegates to GameInfoEntityExtKt. getApkDownload1 consults this before using the compressed
     * package path.
     */
    public boolean isCompressedPackageDownloadAble() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102637, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return GameInfoEntityExtKt.isCompressedPackageDownloadAble(this);
    }

    /**
     * True when the button type equals either of two values from Util.d. The type is fetched once
     * per comparison, so a patched getter runs twice.
     */
    public boolean isDownloadAble() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102647, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (TextUtils.equals(getAndroidBtnType(), Util.d(""))
                || TextUtils.equals(getAndroidBtnType(), Util.d(""))) {
            return true;
        }
        return false;
    }

    /**
     * Adds the requirement of a non-empty resolved download address. Short-circuiting means
     * getApkDownload1, with its config lookup, runs only when the type already matches.
     */
    public boolean isDownloadAbleWithValidDownloadUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102648, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if ((TextUtils.equals(getAndroidBtnType(), Util.d(""))
                || TextUtils.equals(getAndroidBtnType(), Util.d("")))
                && !TextUtils.isEmpty(getApkDownload1())) {
            return true;
        }
        return false;
    }

    /**
     * Bookable needs both a matching button type and non-empty appointment text; type alone is not
     * enough.
     */
    public boolean isBookAble() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102649, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (TextUtils.equals(getAndroidBtnType(), Util.d(""))
                && !TextUtils.isEmpty(getAppointment())) {
            return true;
        }
        return false;
    }

    /**
     * The inverse of one type comparison: false only when the button type matches the Util.d
     * value, true for every other type.
     */
    public boolean isNoDownloadType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102650, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (TextUtils.equals(getAndroidBtnType(), Util.d(""))) {
            return false;
        }
        return true;
    }

    /**
     * False when the basic block is missing, so the button shows by default.
     */
    public boolean isHideBtnAndroidSquare() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102651, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return gameBasicInfo == null ? false : gameBasicInfo.hideBtnAndroidSquare;
    }

    /**
     * False without a basic block; otherwise the block's androidAutoDownload flag.
     */
    public boolean isAndroidAutoDownload() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102652, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return gameBasicInfo == null ? false : gameBasicInfo.isAndroidAutoDownload();
    }

    /**
     * Empty string without a basic block; a present block may still return null.
     */
    public String getVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102655, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return gameBasicInfo == null ? "" : gameBasicInfo.version;
    }

    /**
     * 0 without a basic block, the same value an unset code has.
     */
    public long getVersionCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102656, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return gameBasicInfo == null ? 0 : gameBasicInfo.versionCode;
    }

    /**
     * Hashes the text of squareId, name and appKey joined together; null parts become the text
     * null. For example, squareId "12", name null and appKey "k" hash "12nullk". This is separate
     * from hashCode, which uses squareId alone.
     */
    public int getUniCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102659, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return (squareId + name + appKey).hashCode();
    }

    /**
     * Presence test only; activity, online status and maintenance are checked by the other
     * cloud-play methods.
     */
    public boolean hasZennoRio() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102662, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (getZennoRioInfo() != null) {
            return true;
        }

        return false;
    }

    /**
     * Delegates the time-window check to ZennoRioInfo.isUnderMaintenance and reports false without
     * a block.
     */
    public boolean isZennoRioUnderMaintenance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102664, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        ZennoRioInfo zennoRioInfo = getZennoRioInfo();
        if (zennoRioInfo != null) {
            return zennoRioInfo.isUnderMaintenance();
        }
        return false;
    }

    /**
     * Portrait when the block's screen value matches; false without a block.
     */
    public boolean isPortraitZennoRio() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102666, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        if (getZennoRioInfo() != null) {
            return getZennoRioInfo().isPortrait();
        }
        return false;
    }

    // Reads a boolean flag from the ext JSON
    public boolean hideGameDetailShareBtn() {
        String getValueKey = Util.d("");
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102674, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        try {
            if (!TextUtils.isEmpty(ext)) {
                JSONObject ext_json = new JSONObject(ext);
                if (ext_json.has(getValueKey)) {
                    // getBoolean accepts a JSON boolean or the strings true and false; any other
                    // value throws, and the catch returns false.
                    return ext_json.getBoolean(getValueKey);
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    /**
     * Same ext lookup as hideGameDetailShareBtn with its own key. Missing ext, a missing key and
     * unreadable values all give false.
     */
    public boolean hideSandboxDownloadStartBtn() {
        String getValueKey = Util.d("");
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102673, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        try {
            if (!TextUtils.isEmpty(ext)) {
                JSONObject ext_json = new JSONObject(ext);
                if (ext_json.has(getValueKey)) {
                    return ext_json.getBoolean(getValueKey);
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    /**
     * Same boolean ext lookup with its own key; the search entry stays visible unless the flag is
     * present and true.
     */
    public boolean hideGameSearch() {
        String getValueKey = Util.d("");
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102675, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        try {
            if (!TextUtils.isEmpty(ext)) {
                JSONObject ext_json = new JSONObject(ext);
                if (ext_json.has(getValueKey)) {
                    return ext_json.getBoolean(getValueKey);
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    /**
     * Returns null when ext or the key is absent or ext fails to parse; a present key yields its
     * value as text.
     */
    @Nullable
    public String getU5MiniClientVersion() {
        String getValueKey = Util.d("");
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102676, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        try {
            if (!TextUtils.isEmpty(ext)) {
                JSONObject ext_json = new JSONObject(ext);
                if (ext_json.has(getValueKey)) {
                    return ext_json.optString(getValueKey, "");
                }
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    /**
     * Runtime visit location from gameInfoExt; not persisted and not parcelled.
     */
    public String getVisitLocation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102619, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return gameInfoExt.visitLocation;
    }

    public String getVisitLocationInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102620, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return gameInfoExt.visitLocationInfo;
    }

    /**
     * Hashes only squareId, which keeps hashCode consistent with equals. Objects.hash wraps the
     * value in an array, so a null squareId hashes to 31 instead of throwing.
     */
    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102693, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return Objects.hash(squareId);
    }

    @Nullable
    public VersionDownloadInfo getVersionDownloadInfo() {
        return versionDownloadInfo;
    }

    /**
     * Needs a cloud-play block that is both active and online; either flag alone is not enough.
     */
    public boolean hasActiveOnlineZennoRio() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102663, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        ZennoRioInfo zennoRioInfo = getZennoRioInfo();
        if (zennoRioInfo != null && zennoRioInfo.isActive() && zennoRioInfo.isOnline()) {
            return true;
        }
        return false;
    }

    /**
     * True when the button type equals the value Util.d returns here; unlike isDownloadAble, this
     * checks a single type.
     */
    public boolean isDownloadType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102660, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.equals(getAndroidBtnType(), Util.d(""));
    }

    /**
     * Delegates the sandbox decision to GameInfoEntityExtKt.isSandboxOpen.
     */
    public boolean isSandboxEnable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102680, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return GameInfoEntityExtKt.isSandboxOpen(this);
    }

    /**
     * Expired when autoDeleteTime is positive and the clock has reached it. With autoDeleteTime
     * 5,000, the package is expired at 5,000 and later; 0 or a missing config never expires.
     */
    public boolean isSandboxPackageExpired() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102681, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (sandBoxConfig != null && sandBoxConfig.autoDeleteTime > 0
                && System.currentTimeMillis() >= sandBoxConfig.autoDeleteTime) {
            return true;
        }
        return false;
    }

    /**
     * This has no PatchProxy check. It null-checks gameInfoExt because that public field can be
     * set to null from outside.
     */
    public boolean isUpdateAble() {
        GameInfoExt gameInfoExt = this.gameInfoExt;
        return gameInfoExt != null && gameInfoExt.updatable;
    }

    public void setAppKey(@Nullable String appKey) {
        this.appKey = appKey;
    }

    public void setAutoDownloadEntity(AutoDownloadEntity autoDownloadEntity) {
        this.autoDownloadEntity = autoDownloadEntity;
    }

    public void setChannelConversionInfo(@Nullable ChannelConversionInfo channelConversionInfo) {
        this.channelConversionInfo = channelConversionInfo;
    }

    public void setZennoRioInfo(@Nullable ZennoRioInfo zennoRioInfo) {
        this.zennoRioInfo = zennoRioInfo;
    }

    /**
     * Passing null here makes getDownloadInfo return null, removing what the initializer provided.
     */
    public void setDownloadInfo(GameDownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    /**
     * Setting a record does not copy the current task type, visit data or channel into it. Only
     * later calls to those setters do, and only into fields still null.
     */
    public void setDownloadTaskRecordEntity(GameDownloadTaskRecordEntity downloadTaskRecordEntity) {
        this.downloadTaskRecordEntity = downloadTaskRecordEntity;
    }

    public void setExt(@Nullable String ext) {
        this.ext = ext;
    }

    public void setGameBasicInfo(@Nullable GameBasicInfo gameBasicInfo) {
        this.gameBasicInfo = gameBasicInfo;
    }

    public void setGameButtonIconInfo(@Nullable GameButtonIconInfo gameButtonIconInfo) {
        this.gameButtonIconInfo = gameButtonIconInfo;
    }

    public void setGameDetailPageInfo(@Nullable GameDetailPageInfo gameDetailPageInfo) {
        this.gameDetailPageInfo = gameDetailPageInfo;
    }

    // Also fills the download task record if it has no value yet
    public void setGameDownloadChannel(String gameDownloadChannel) {
        if (PatchProxy.proxy(new Object[]{gameDownloadChannel}, this, changeQuickRedirect, false, 102616, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        gameInfoExt.gameDownloadChannel = gameDownloadChannel;
        // The first value wins on the record: a channel already stored there is kept, even though
        // gameInfoExt now holds the new one.
        if (getDownloadTaskRecordEntity() != null && getDownloadTaskRecordEntity().gameDownloadChannel == null) {
            getDownloadTaskRecordEntity().gameDownloadChannel = gameDownloadChannel;
        }
    }

    public void setGameStartupInfo(@Nullable GameStartupInfo gameStartupInfo) {
        this.gameStartupInfo = gameStartupInfo;
    }

    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setPreOrderWeight(int preOrderWeight) {
        this.preOrderWeight = preOrderWeight;
    }

    public void setSquareCard(AppConfigEntity.SquareCard squareCard) {
        this.squareCard = squareCard;
    }

    /**
     * squareId drives equals and hashCode; changing it while the entity is in a HashSet or is a
     * HashMap key leaves it stored under its old hash.
     */
    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    /**
     * Always overwrites gameInfoExt.taskType. The task record is updated only while its taskType
     * is still null.
     */
    public void setTaskType(String taskType) {
        if (PatchProxy.proxy(new Object[]{taskType}, this, changeQuickRedirect, false, 102615, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        gameInfoExt.taskType = taskType;
        // The record's first value wins, matching setGameDownloadChannel, so getTaskType and the
        // record can disagree after a second call.
        if (getDownloadTaskRecordEntity() != null && getDownloadTaskRecordEntity().taskType == null) {
            getDownloadTaskRecordEntity().taskType = taskType;
        }
    }

    public void setUnofficialIcon(@Nullable String unofficialIcon) {
        this.unofficialIcon = unofficialIcon;
    }

    public void setVersionDownloadInfo(@Nullable VersionDownloadInfo versionDownloadInfo) {
        this.versionDownloadInfo = versionDownloadInfo;
    }

    /**
     * Same two-step update as setTaskType: gameInfoExt always changes, the record only while its
     * visitLocation is null.
     */
    public void setVisitLocation(String visitLocation) {
        if (PatchProxy.proxy(new Object[]{visitLocation}, this, changeQuickRedirect, false, 102617, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        gameInfoExt.visitLocation = visitLocation;
        if (getDownloadTaskRecordEntity() != null && getDownloadTaskRecordEntity().visitLocation == null) {
            getDownloadTaskRecordEntity().visitLocation = visitLocation;
        }
    }

    /**
     * Same pattern for the previous-page location: the record keeps its first non-null value.
     */
    public void setVisitLocationInfo(String visitLocationInfo) {
        if (PatchProxy.proxy(new Object[]{visitLocationInfo}, this, changeQuickRedirect, false, 102618, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        gameInfoExt.visitLocationInfo = visitLocationInfo;
        if (getDownloadTaskRecordEntity() != null && getDownloadTaskRecordEntity().visitLocationInfo == null) {
            getDownloadTaskRecordEntity().visitLocationInfo = visitLocationInfo;
        }
    }

    /**
     * Shows only when a delete guide config exists, has a non-empty guideType and is active.
     */
    public boolean showZennoRioDeleteGuild() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102688, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (zennoRioInfo != null && zennoRioInfo.deleteGuideConfig != null
                && !TextUtils.isEmpty(zennoRioInfo.deleteGuideConfig.guideType)) {
            return zennoRioInfo.deleteGuideConfig.active;
        }
        return false;
    }

    /**
     * Same rule as showZennoRioDeleteGuild, applied to the pause guide config.
     */
    public boolean showZennoRioPauseGuild() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102687, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            if (this.zennoRioInfo != null && this.zennoRioInfo.pauseGuideConfig != null && !TextUtils.isEmpty(this.zennoRioInfo.pauseGuideConfig.guideType)) {
                return this.zennoRioInfo.pauseGuideConfig.active;
            }
            return false;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102690, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        dest.writeString(this.squareId);
        dest.writeString(this.appKey);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeParcelable(this.gameBasicInfo, flags);
        dest.writeParcelable(this.gameDetailPageInfo, flags);
        dest.writeParcelable(this.gameStartupInfo, flags);
        dest.writeParcelable(this.gameButtonIconInfo, flags);
        dest.writeParcelable(this.increaseUpdateInfo, flags);
        dest.writeParcelable(this.sandboxIncreaseUpdateInfo, flags);
        dest.writeParcelable(this.newGameBookInfo, flags);
        dest.writeString(this.ext);
        dest.writeString(this.unofficialIcon);
    }

    /**
     * Holds a version plus a list of strings. SandBoxConfig parses its black and white device and
     * OS strings into lists of these.
     */
    public static class BlackOrWhiteListConfig implements Serializable, Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("version")
        private String version;
        @SerializedName("list")
        private List<String> list;

        public BlackOrWhiteListConfig() {
        }

        /**
         * Reads in write order; createStringArrayList returns null when a null list was written.
         */
        public BlackOrWhiteListConfig(Parcel source) {
            this.version = source.readString();
            this.list = source.createStringArrayList();
        }

        public int describeContents() {
            return 0;
        }

        public List<String> getList() {
            return this.list;
        }

        public String getVersion() {
            return this.version;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102698, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
                return;
            }
            dest.writeString(this.version);
            dest.writeStringList(this.list);
        }

        /**
         * A raw Creator type whose createFromParcel returns this class; it goes through its own
         * PatchProxy check before constructing.
         */
        public static final Creator<GameInfoEntity.BlackOrWhiteListConfig> CREATOR = new Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public GameInfoEntity.BlackOrWhiteListConfig createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 102699, new Class[]{Parcel.class}, GameInfoEntity.BlackOrWhiteListConfig.class);
                return result.isSupported ? (GameInfoEntity.BlackOrWhiteListConfig) result.result : new GameInfoEntity.BlackOrWhiteListConfig(source);
            }

            public GameInfoEntity.BlackOrWhiteListConfig[] newArray(int size) {
                return new GameInfoEntity.BlackOrWhiteListConfig[size];
            }
        };
    }

    /**
     * Channel conversion settings: guide flags, texts, an image, a duration and two lists of
     * blocked channels, read from JSON and carried through a Parcel.
     */
    public static class ChannelConversionInfo implements Parcelable, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("guideEntrance")
        private boolean guideEntrance;
        @SerializedName("bindResult")
        private boolean bindResult;
        @SerializedName("guideTitle")
        private String guideTitle;
        @SerializedName("guideSubTitle")
        private String guideSubTitle;
        @SerializedName("channelRoleCreateDuration")
        private int channelRoleCreateDuration;
        @SerializedName("image")
        private String image;
        @SerializedName("guideEntranceBlockChannel")
        private ArrayList<String> guideEntranceBlockChannel;
        @SerializedName("bindResultBlockChannel")
        private ArrayList<String> bindResultBlockChannel;
        @SerializedName("downloadBtnText")
        private String downloadBtnText;

        public ChannelConversionInfo() {
        }

        /**
         * The Parcel order differs from the field declaration order; writeToParcel sets it, and
         * this constructor and readFromParcel must follow it.
         */
        public ChannelConversionInfo(Parcel source) {
            this.guideEntrance = source.readByte() != 0;
            this.bindResult = source.readByte() != 0;
            this.guideEntranceBlockChannel = source.createStringArrayList();
            this.bindResultBlockChannel = source.createStringArrayList();
            this.channelRoleCreateDuration = source.readInt();
            this.guideTitle = source.readString();
            this.guideSubTitle = source.readString();
            this.image = source.readString();
            this.downloadBtnText = source.readString();
        }

        public ArrayList<String> getBindResultBlockChannel() {
            return this.bindResultBlockChannel;
        }

        public int getChannelRoleCreateDuration() {
            return this.channelRoleCreateDuration;
        }

        public String getDownloadBtnText() {
            return this.downloadBtnText;
        }

        public ArrayList<String> getGuideEntranceBlockChannel() {
            return this.guideEntranceBlockChannel;
        }

        public String getGuideSubTitle() {
            return this.guideSubTitle;
        }

        public String getGuideTitle() {
            return this.guideTitle;
        }

        public String getImage() {
            return this.image;
        }

        public boolean isBindResult() {
            return this.bindResult;
        }

        public boolean isGuideEntrance() {
            return this.guideEntrance;
        }

        /**
         * Refills an existing instance using the same read order as the Parcel constructor. Both
         * must change together with writeToParcel.
         */
        public void readFromParcel(Parcel source) {
            if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 102703, new Class[]{Parcel.class}, void.class).isSupported) {
                return;
            }
            this.guideEntrance = source.readByte() != 0;
            this.bindResult = source.readByte() != 0;
            this.guideEntranceBlockChannel = source.createStringArrayList();
            this.bindResultBlockChannel = source.createStringArrayList();
            this.channelRoleCreateDuration = source.readInt();
            this.guideTitle = source.readString();
            this.guideSubTitle = source.readString();
            this.image = source.readString();
            this.downloadBtnText = source.readString();
        }

        public void setGuideEntranceBlockChannel(ArrayList<String> guideEntranceBlockChannel) {
            this.guideEntranceBlockChannel = guideEntranceBlockChannel;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102702, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
                return;
            }
            // Booleans travel as single bytes, 1 for true and 0 for false; the readers treat any
            // non-zero byte as true.
            dest.writeByte((byte)(this.guideEntrance ? 1 : 0));
            dest.writeByte((byte)(this.bindResult ? 1 : 0));
            dest.writeStringList(this.guideEntranceBlockChannel);
            dest.writeStringList(this.bindResultBlockChannel);
            dest.writeInt(this.channelRoleCreateDuration);
            dest.writeString(this.guideTitle);
            dest.writeString(this.guideSubTitle);
            dest.writeString(this.image);
            dest.writeString(this.downloadBtnText);
        }

        /**
         * Room converters that store the whole block as JSON text in one column and rebuild it
         * with JsonUtil on read.
         */
        public static class ChannelConversionInfoTypeConverters {
            public static ChangeQuickRedirect changeQuickRedirect;

            public ChannelConversionInfoTypeConverters() {
            }

            @Nullable
            @TypeConverter
            public String entityToString(GameInfoEntity.ChannelConversionInfo cinfo) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{cinfo}, this, GameInfoEntity.ChannelConversionInfo.ChannelConversionInfoTypeConverters.changeQuickRedirect, false, 102708, new Class[]{GameInfoEntity.ChannelConversionInfo.class}, String.class);
                return result.isSupported ? (String) result.result : JsonUtil.toJsonString(cinfo);
            }

            @Nullable
            @TypeConverter
            public GameInfoEntity.ChannelConversionInfo stringToEntity(String jstr) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{jstr}, this, GameInfoEntity.ChannelConversionInfo.ChannelConversionInfoTypeConverters.changeQuickRedirect, false, 102707, new Class[]{String.class}, GameInfoEntity.ChannelConversionInfo.class);
                return result.isSupported ? (GameInfoEntity.ChannelConversionInfo) result.result : JsonUtil.fromJson(jstr, GameInfoEntity.ChannelConversionInfo.class);
            }
        }

        public static final Creator<GameInfoEntity.ChannelConversionInfo> CREATOR = new Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public GameInfoEntity.ChannelConversionInfo createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 102704, new Class[]{Parcel.class}, GameInfoEntity.ChannelConversionInfo.class);
                return result.isSupported ? (GameInfoEntity.ChannelConversionInfo) result.result : new GameInfoEntity.ChannelConversionInfo(source);
            }

            public GameInfoEntity.ChannelConversionInfo[] newArray(int size) {
                return new GameInfoEntity.ChannelConversionInfo[size];
            }
        };
    }

    /**
     * Cloud-play settings: activity, online status, maintenance window, screen orientation, SDK
     * data and the edge, pause and delete guide configs.
     */
    public static class ZennoRioInfo implements Parcelable, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("active")
        private boolean active;
        @SerializedName("edgeDownloadConfig")
        private EdgeDownloadConfig edgeDownloadConfig;
        @SerializedName("deleteGuideConfig")
        private DeleteGuideConfig deleteGuideConfig;
        @SerializedName("sdkInfo")
        private SdkInfo sdkInfo;
        @SerializedName("weight")
        private int weight;
        @SerializedName("status")
        private String status;
        @SerializedName("maintenance")
        private boolean maintenance;
        @SerializedName("maintainStartTime")
        private long maintainStartTime;
        @SerializedName("maintainEndTime")
        private long maintainEndTime;
        @SerializedName("screen")
        private String screen;
        @SerializedName("definition")
        private ArrayList<String> definition;
        @SerializedName("performance")
        private String performance;
        @SerializedName("pauseGuideConfig")
        private PauseGuideConfig pauseGuideConfig;

        /**
         * Public guide type names exposed for callers.
         */
        public static final String GUIDE_TYPE_CLOUD_H5 = "CLOUD_H5";
        public static final String GUIDE_TYPE_LEGACY_CLOUD = "LEGACY_CLOUD";
        public static final String GUIDE_TYPE_MICRO_CLIENT = "MICRO_CLIENT";
        private static final String SCREEN_LANDSCAPE = "LANDSCAPE";
        private static final String SCREEN_PORTRAIT = "PORTRAIT";
        private static final String STATUS_OFFLINE = "OFFLINE";
        private static final String STATUS_ONLINE = "ONLINE";

        /**
         * Reads in the order writeToParcel writes, which differs from the field declaration order.
         * The four nested configs come last, each with its own class loader.
         */
        public ZennoRioInfo(Parcel in) {
            this.active = in.readByte() != 0;
            this.weight = in.readInt();
            this.status = in.readString();
            this.maintenance = in.readByte() != 0;
            this.maintainStartTime = in.readLong();
            this.maintainEndTime = in.readLong();
            this.screen = in.readString();
            this.definition = in.createStringArrayList();
            this.performance = in.readString();
            this.sdkInfo = (SdkInfo)in.readParcelable(SdkInfo.class.getClassLoader());
            this.edgeDownloadConfig = (EdgeDownloadConfig)in.readParcelable(EdgeDownloadConfig.class.getClassLoader());
            this.pauseGuideConfig = (PauseGuideConfig)in.readParcelable(PauseGuideConfig.class.getClassLoader());
            this.deleteGuideConfig = (DeleteGuideConfig)in.readParcelable(DeleteGuideConfig.class.getClassLoader());
        }

        public boolean isActive() {
            return this.active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public SdkInfo getSdkInfo() {
            return sdkInfo;
        }

        public void setSdkInfo(SdkInfo sdkInfo) {
            this.sdkInfo = sdkInfo;
        }

        public EdgeDownloadConfig getEdgeDownloadConfig() {
            return edgeDownloadConfig;
        }

        public int getWeight() {
            return this.weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getStatus() {
            return this.status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isMaintenance() {
            return this.maintenance;
        }

        public void setMaintenance(boolean maintenance) {
            this.maintenance = maintenance;
        }

        public long getMaintainStartTime() {
            return this.maintainStartTime;
        }

        public void setMaintainStartTime(long maintainStartTime) {
            this.maintainStartTime = maintainStartTime;
        }

        public long getMaintainEndTime() {
            return this.maintainEndTime;
        }

        public void setMaintainEndTime(long maintainEndTime) {
            this.maintainEndTime = maintainEndTime;
        }

        public String getScreen() {
            return this.screen;
        }

        public void setScreen(String screen) {
            this.screen = screen;
        }

        public ArrayList<String> getDefinition() {
            return this.definition;
        }

        public void setDefinition(ArrayList<String> definition) {
            this.definition = definition;
        }

        public String getPerformance() {
            return this.performance;
        }

        public void setPerformance(String performance) {
            this.performance = performance;
        }

        public PauseGuideConfig getPauseGuideConfig() {
            return pauseGuideConfig;
        }

        public DeleteGuideConfig getDeleteGuideConfig() {
            return deleteGuideConfig;
        }

        public int describeContents() {
            return 0;
        }

        public static final Creator<GameInfoEntity.ZennoRioInfo> CREATOR = new Creator() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public GameInfoEntity.ZennoRioInfo createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 102713, new Class[]{Parcel.class}, GameInfoEntity.ZennoRioInfo.class);
                return result.isSupported ? (GameInfoEntity.ZennoRioInfo) result.result : new GameInfoEntity.ZennoRioInfo(in);
            }

            public GameInfoEntity.ZennoRioInfo[] newArray(int size) {
                return new GameInfoEntity.ZennoRioInfo[size];
            }
        };

        /**
         * A null status is not online. Otherwise String.equals compares it with the value Util.d
         * returns.
         */
        public boolean isOnline() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102710, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else {
                return status != null && status.equals(Util.d(""));
            }
        }

        /**
         * Delegates the comparison to StringUtil.safeEquals with the screen value.
         */
        public boolean isPortrait() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102711, new Class[0], boolean.class);
            return result.isSupported ? (Boolean) result.result : StringUtil.safeEquals(Util.d(""), this.getScreen());
        }

        /**
         * Needs the maintenance flag plus a current time inside both bounds, inclusive. With start
         * 1,000 and end 2,000, times 1,000 and 2,000 both count. An end of 0 never matches a real
         * clock time.
         */
        public boolean isUnderMaintenance() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102712, new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else if (!this.isMaintenance()) {
                return false;
            } else {
                long currentTime = System.currentTimeMillis();
                return this.getMaintainStartTime() <= currentTime && this.getMaintainEndTime() >= currentTime;
            }
        }

        /**
         * Converters Room uses for the zennoRioInfo column, storing the block as JSON text.
         */
        public static class ZennoRioInfoTypeConverters {

            @TypeConverter
            @Nullable
            public String entityToString(final ZennoRioInfo zennoRioInfo) {
                // A null ZennoRioInfo is passed straight to JsonUtil, so whatever it returns for
                // null is what gets stored.
                return JsonUtil.toJsonString(zennoRioInfo);
            }

            @TypeConverter
            @Nullable
            public ZennoRioInfo stringToEntity(final String zennoRioInfoString) {
                return JsonUtil.fromJson(zennoRioInfoString, ZennoRioInfo.class);
            }
        }

        /**
         * This writer has no PatchProxy check. Its order must match the Parcel constructor, with
         * the four nested configs written last.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(active ? (byte) 1 : (byte) 0);
            dest.writeInt(weight);
            dest.writeString(status);
            dest.writeByte(maintenance ? (byte) 1 : (byte) 0);
            dest.writeLong(maintainStartTime);
            dest.writeLong(maintainEndTime);
            dest.writeString(screen);
            dest.writeStringList(definition);
            dest.writeString(performance);
            dest.writeParcelable(sdkInfo, flags);
            dest.writeParcelable(edgeDownloadConfig, flags);
            dest.writeParcelable(pauseGuideConfig, flags);
            dest.writeParcelable(deleteGuideConfig, flags);
        }

        /**
         * Holds edgeDownloadType and cloudPlayType, which the outer zennoRioEdge* checks compare,
         * plus an H5 address and banner data.
         */
        public static class EdgeDownloadConfig implements Serializable, Parcelable {

            public static final String PLAY_TYPE_LEGACY_CLOUD = "LEGACY_CLOUD";

            public static final String PLAY_TYPE_H5 = "CLOUD_H5";

            public static final String EDGE_DOWNLOAD_TYPE_SHOW_SEMI_POPUP = "SHOW_SEMI_POPUP";

            public static final String EDGE_DOWNLOAD_TYPE_AUTO_ENTER_CLOUD = "AUTO_ENTER_CLOUD";

            public static final Parcelable.Creator<EdgeDownloadConfig> CREATOR = new Parcelable.Creator<EdgeDownloadConfig>() {
                @Override
                public EdgeDownloadConfig createFromParcel(Parcel source) {
                    return new EdgeDownloadConfig(source);
                }

                @Override
                public EdgeDownloadConfig[] newArray(int size) {
                    return new EdgeDownloadConfig[size];
                }
            };

            public EdgeDownloadConfig() {
            }

            /**
             * Reads five strings in the order writeToParcel writes them.
             */
            public EdgeDownloadConfig(final Parcel parcel) {
                edgeDownloadType = parcel.readString();
                cloudPlayType = parcel.readString();
                cloudPlayH5Url = parcel.readString();
                banner = parcel.readString();
                bannerUrl = parcel.readString();
            }

            @SerializedName("edgeDownloadType")
            private String edgeDownloadType;

            @SerializedName("cloudPlayType")
            private String cloudPlayType;

            @SerializedName("cloudPlayH5Url")
            private String cloudPlayH5Url;

            @SerializedName("banner")
            private String banner;

            @SerializedName("bannerUrl")
            private String bannerUrl;

            public String getEdgeDownloadType() {
                return edgeDownloadType;
            }

            public String getBanner() {
                return banner;
            }

            public String getBannerUrl() {
                return bannerUrl;
            }

            public String getCloudPlayType() {
                return cloudPlayType;
            }

            public String getCloudPlayH5Url() {
                return cloudPlayH5Url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(final Parcel dest, final int flags) {
                dest.writeString(edgeDownloadType);
                dest.writeString(cloudPlayType);
                dest.writeString(cloudPlayH5Url);
                dest.writeString(banner);
                dest.writeString(bannerUrl);
            }
        }

        /**
         * Pause guide settings. showZennoRioPauseGuild uses active only when guideType is
         * non-empty.
         */
        public static class PauseGuideConfig implements Serializable, Parcelable {

            public static final Parcelable.Creator<PauseGuideConfig> CREATOR = new Parcelable.Creator<PauseGuideConfig>() {
                @Override
                public PauseGuideConfig createFromParcel(final Parcel parcel) {
                    return new PauseGuideConfig(parcel);
                }

                @Override
                public PauseGuideConfig[] newArray(final int size) {
                    return new PauseGuideConfig[size];
                }
            };

            /**
             * Reads the active byte first, then five strings, matching writeToParcel.
             */
            public PauseGuideConfig(final Parcel parcel) {
                active = parcel.readByte() != 0;
                guideType = parcel.readString();
                cloudPlayH5Url = parcel.readString();
                banner = parcel.readString();
                bannerUrl = parcel.readString();
                microClientAppKey = parcel.readString();
            }

            @SerializedName("active")
            private boolean active;

            @SerializedName("guideType")
            private String guideType;

            @SerializedName("cloudPlayH5Url")
            private String cloudPlayH5Url;

            @SerializedName("banner")
            private String banner;

            @SerializedName("bannerUrl")
            private String bannerUrl;

            @SerializedName("microClientAppKey")
            private String microClientAppKey;

            public boolean isActive() {
                return active;
            }

            public String getGuideType() {
                return guideType;
            }

            public String getCloudPlayH5Url() {
                return cloudPlayH5Url;
            }

            public String getBanner() {
                return banner;
            }

            public String getBannerUrl() {
                return bannerUrl;
            }

            public String getMicroClientAppKey() {
                return microClientAppKey;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(final Parcel dest, final int flags) {
                dest.writeByte(active ? (byte) 1 : (byte) 0);
                dest.writeString(guideType);
                dest.writeString(cloudPlayH5Url);
                dest.writeString(banner);
                dest.writeString(bannerUrl);
                dest.writeString(microClientAppKey);
            }
        }

        /**
         * Same layout as PauseGuideConfig; showZennoRioDeleteGuild applies the same non-empty
         * guideType rule before using active.
         */
        public static class DeleteGuideConfig implements Serializable, Parcelable {
            public static final Parcelable.Creator<DeleteGuideConfig> CREATOR = new Parcelable.Creator<DeleteGuideConfig>() {
                @Override
                public DeleteGuideConfig createFromParcel(final Parcel parcel) {
                    return new DeleteGuideConfig(parcel);
                }

                @Override
                public DeleteGuideConfig[] newArray(final int size) {
                    return new DeleteGuideConfig[size];
                }
            };

            public DeleteGuideConfig() {
            }

            /**
             * Reads in the order writeToParcel writes; the Parcel layout matches PauseGuideConfig
             * field for field.
             */
            public DeleteGuideConfig(final Parcel parcel) {
                active = parcel.readByte() != 0;
                guideType = parcel.readString();
                cloudPlayH5Url = parcel.readString();
                banner = parcel.readString();
                bannerUrl = parcel.readString();
                microClientAppKey = parcel.readString();
            }

            @SerializedName("active")
            private boolean active;

            @SerializedName("guideType")
            private String guideType;

            @SerializedName("cloudPlayH5Url")
            private String cloudPlayH5Url;

            @SerializedName("banner")
            private String banner;

            @SerializedName("bannerUrl")
            private String bannerUrl;

            @SerializedName("microClientAppKey")
            private String microClientAppKey;

            public boolean isActive() {
                return active;
            }

            public String getGuideType() {
                return guideType;
            }

            public String getCloudPlayH5Url() {
                return cloudPlayH5Url;
            }

            public String getBanner() {
                return banner;
            }

            public String getBannerUrl() {
                return bannerUrl;
            }

            public String getMicroClientAppKey() {
                return microClientAppKey;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(final Parcel dest, final int flags) {
                dest.writeByte(active ? (byte) 1 : (byte) 0);
                dest.writeString(guideType);
                dest.writeString(cloudPlayH5Url);
                dest.writeString(banner);
                dest.writeString(bannerUrl);
                dest.writeString(microClientAppKey);
            }
        }

        /**
         * Preferred and alternative SDK names plus one nested bean for each SDK, carried through a
         * Parcel in that order.
         */
        public static class SdkInfo implements Serializable, Parcelable {
            public static ChangeQuickRedirect changeQuickRedirect;

            public static final Parcelable.Creator<SdkInfo> CREATOR = new Creator<SdkInfo>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public SdkInfo createFromParcel(Parcel parcel) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 102731, new Class[]{Parcel.class}, SdkInfo.class);
                    return result.isSupported ? (SdkInfo) result.result : new SdkInfo(parcel);
                }

                @Override
                public SdkInfo[] newArray(int i) {
                    return new SdkInfo[i];
                }
            };
            @SerializedName("preferred")
            private String preferred;
            @SerializedName("alternative")
            private String alternative;
            @SerializedName("priviLinSdkInfo")
            private PriviLinSdkInfoBean priviLinSdkInfo;
            @SerializedName("weiErSdkInfo")
            private WeiErSdkInfoBean weiErSdkInfo;

            /**
             * The two nested beans are read with their own class loaders, so null beans written by
             * writeParcelable come back as null.
             */
            public SdkInfo(Parcel in) {
                preferred = in.readString();
                alternative = in.readString();
                priviLinSdkInfo = in.readParcelable(PriviLinSdkInfoBean.class.getClassLoader());
                weiErSdkInfo = in.readParcelable(WeiErSdkInfoBean.class.getClassLoader());
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getAlternative() {
                return alternative;
            }

            public void setAlternative(String alternative) {
                this.alternative = alternative;
            }

            public PriviLinSdkInfoBean getPriviLinSdkInfo() {
                return priviLinSdkInfo;
            }

            public void setPriviLinSdkInfo(PriviLinSdkInfoBean priviLinSdkInfo) {
                this.priviLinSdkInfo = priviLinSdkInfo;
            }

            public String getPreferred() {
                return preferred;
            }

            public void setPreferred(String preferred) {
                this.preferred = preferred;
            }

            public WeiErSdkInfoBean getWeiErSdkInfo() {
                return weiErSdkInfo;
            }

            public void setWeiErSdkInfo(WeiErSdkInfoBean weiErSdkInfo) {
                this.weiErSdkInfo = weiErSdkInfo;
            }

            /**
             * Checks PatchProxy before writing; the order must match the Parcel constructor.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 102730, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                parcel.writeString(preferred);
                parcel.writeString(alternative);
                parcel.writeParcelable(priviLinSdkInfo, i);
                parcel.writeParcelable(weiErSdkInfo, i);
            }

            /**
             * Package, bid and architecture strings for one SDK, carried in declaration order.
             */
            public static class PriviLinSdkInfoBean implements Serializable, Parcelable {
                public static ChangeQuickRedirect changeQuickRedirect;

                public static final Parcelable.Creator<PriviLinSdkInfoBean> CREATOR = new Creator<PriviLinSdkInfoBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public PriviLinSdkInfoBean createFromParcel(Parcel parcel) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 102735, new Class[]{Parcel.class}, PriviLinSdkInfoBean.class);
                        return result.isSupported ? (PriviLinSdkInfoBean) result.result : new PriviLinSdkInfoBean(parcel);
                    }

                    @Override
                    public PriviLinSdkInfoBean[] newArray(int i) {
                        return new PriviLinSdkInfoBean[i];
                    }
                };
                @SerializedName("gamePackageName")
                private String gamePackageName;
                @SerializedName("bid")
                private String bid;
                @SerializedName("systemArchitecture")
                private String systemArchitecture;

                public PriviLinSdkInfoBean(Parcel in) {
                    gamePackageName = in.readString();
                    bid = in.readString();
                    systemArchitecture = in.readString();
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public String getGamePackageName() {
                    return gamePackageName;
                }

                public void setGamePackageName(String gamePackageName) {
                    this.gamePackageName = gamePackageName;
                }

                public String getBid() {
                    return bid;
                }

                public void setBid(String bid) {
                    this.bid = bid;
                }

                public String getSystemArchitecture() {
                    return systemArchitecture;
                }

                public void setSystemArchitecture(String systemArchitecture) {
                    this.systemArchitecture = systemArchitecture;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 102734, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    parcel.writeString(gamePackageName);
                    parcel.writeString(bid);
                    parcel.writeString(systemArchitecture);
                }
            }

            /**
             * Ids, bid and a keyboard flag for the other SDK; the flag travels as a byte.
             */
            public static class WeiErSdkInfoBean implements Serializable, Parcelable {
                public static ChangeQuickRedirect changeQuickRedirect;

                public static final Parcelable.Creator<WeiErSdkInfoBean> CREATOR = new Creator<WeiErSdkInfoBean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public WeiErSdkInfoBean createFromParcel(Parcel parcel) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 102739, new Class[]{Parcel.class}, WeiErSdkInfoBean.class);
                        return result.isSupported ? (WeiErSdkInfoBean) result.result : new WeiErSdkInfoBean(parcel);
                    }

                    @Override
                    public WeiErSdkInfoBean[] newArray(int i) {
                        return new WeiErSdkInfoBean[i];
                    }
                };
                @SerializedName("gameId")
                private String gameId;
                @SerializedName("gameIdMobile")
                private String gameIdMobile;
                @SerializedName("bid")
                private String bid;
                @SerializedName("showVirtualKeyBoard")
                private boolean showVirtualKeyBoard;

                public WeiErSdkInfoBean(Parcel in) {
                    gameId = in.readString();
                    gameIdMobile = in.readString();
                    bid = in.readString();
                    showVirtualKeyBoard = in.readByte() != 0;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public String getGameId() {
                    return gameId;
                }

                public void setGameId(String gameId) {
                    this.gameId = gameId;
                }

                public String getGameIdMobile() {
                    return gameIdMobile;
                }

                public void setGameIdMobile(String gameIdMobile) {
                    this.gameIdMobile = gameIdMobile;
                }

                public String getBid() {
                    return bid;
                }

                public void setBid(String bid) {
                    this.bid = bid;
                }

                public boolean getShowVirtualKeyBoard() {
                    return showVirtualKeyBoard;
                }

                public void setShowVirtualKeyBoard(boolean showVirtualKeyBoard) {
                    this.showVirtualKeyBoard = showVirtualKeyBoard;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 102738, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    parcel.writeString(gameId);
                    parcel.writeString(gameIdMobile);
                    parcel.writeString(bid);
                    parcel.writeByte((byte) (showVirtualKeyBoard ? 1 : 0));
                }
            }
        }
    }
    public static class DownLoadResource implements Serializable, Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static final Parcelable.Creator<DownLoadResource> CREATOR = new Creator<DownLoadResource>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public DownLoadResource createFromParcel(Parcel parcel) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 102743, new Class[]{Parcel.class}, DownLoadResource.class);
                return result.isSupported ? (DownLoadResource) result.result : new DownLoadResource(parcel);
            }

            @Override
            public DownLoadResource[] newArray(int size) {
                return new DownLoadResource[size];
            }
        };
        private String gameDownloadChannel;
        private String url;

        public DownLoadResource() {
        }

        /**
         * Reads the channel and then the url, matching writeToParcel.
         */
        public DownLoadResource(Parcel parcel) {
            this.gameDownloadChannel = parcel.readString();
            this.url = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getGameDownloadChannel() {
            return gameDownloadChannel;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 102742, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            parcel.writeString(this.gameDownloadChannel);
            parcel.writeString(this.url);
        }
    }

    /**
     * One feed entry: an id, a weight and a description. getFeedIdList reads the ids and trims
     * them.
     */
    public static class FeedList implements Serializable, Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static final Parcelable.Creator<FeedList> CREATOR = new Creator<FeedList>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public FeedList createFromParcel(Parcel parcel) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 102747, new Class[]{Parcel.class}, FeedList.class);
                return result.isSupported ? (FeedList) result.result : new FeedList(parcel);
            }

            @Override
            public FeedList[] newArray(int i) {
                return new FeedList[i];
            }
        };
        @SerializedName("feedId")
        private String feedId;
        @SerializedName("weight")
        private int weight;
        @SerializedName("desc")
        private String desc;

        public FeedList() {
        }

        /**
         * Reads in write order: id, weight, description.
         */
        public FeedList(Parcel in) {
            feedId = in.readString();
            weight = in.readInt();
            desc = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getFeedId() {
            return feedId;
        }

        public void setFeedId(String feedId) {
            this.feedId = feedId;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 102746, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            parcel.writeString(feedId);
            parcel.writeInt(weight);
            parcel.writeString(desc);
        }

        /**
         * Static Room converters for a whole list of feed entries, stored as one JSON array.
         */
        public static class FeedListTypeConverters {
            public static ChangeQuickRedirect changeQuickRedirect;

            @TypeConverter
            @Nullable
            public static String feedListToString(List<FeedList> list) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 102751, new Class[]{List.class}, String.class);
                // The anonymous TypeToken keeps the List<FeedList> element type so JsonUtil writes
                // the list with its element type.
                return result.isSupported ? (String) result.result : JsonUtil.toJsonString(list, new TypeToken<List<FeedList>>() {
                });
            }

            @TypeConverter
            @Nullable
            public static List<FeedList> stringToFeedList(String json) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 102750, new Class[]{String.class}, List.class);
                // A null column becomes an immutable empty list rather than null; any other text
                // is parsed into a list by JsonUtil.
                return result.isSupported ? (List) result.result : null == json ? Collections.emptyList() : (List) JsonUtil.fromJson(json, new TypeToken<List<FeedList>>() {
                }.getType());
            }
        }
    }

    /**
     * 游戏基础信息
     *
     */
    public static class GameBasicInfo implements Serializable, Parcelable {
        /**
         * Rebuilds the block through the Parcel constructor below.
         */
        public static final Creator<GameBasicInfo> CREATOR = new Creator<GameBasicInfo>() {
            @Override
            public GameBasicInfo createFromParcel(Parcel in) {
                return new GameBasicInfo(in);
            }

            @Override
            public GameBasicInfo[] newArray(int size) {
                return new GameBasicInfo[size];
            }
        };


        @SerializedName("os")
        private String os;
        @SerializedName("versionCode")
        private long versionCode;
        @SerializedName("enableVersionCode")
        private boolean enableVersionCode;
        @SerializedName("androidAutoDownload")
        private boolean androidAutoDownload;
        @SerializedName("size")
        private String size;
        @SerializedName("version")
        private String version;
        @SerializedName("platforms")
        private ArrayList<String> platforms;
        @SerializedName("dlinfo")
        private String dlinfo;
        @SerializedName("newGameFlag")
        private boolean newGameFlag;
        /**
         * Marked with the TypeAction annotation; the button-type checks in the outer class compare
         * this value.
         */
        @SerializedName("androidBtnType")
        @TypeAction
        private String androidBtnType;
        @SerializedName("appointment")
        private String appointment;
        @SerializedName("abstracts")
        private String abstracts;
        @SerializedName("hideBtnAndroidSquare")
        private boolean hideBtnAndroidSquare;
        @SerializedName("categories")
        private ArrayList<String> categories;
        @SerializedName("preOrderActIdList")
        private ArrayList<String> preOrderActIdList;
        @SerializedName("preOrderWeight")
        private int preOrderWeight;
        @SerializedName("playWeight")
        private int playWeight;
        @SerializedName("publishTime")
        private long publishTime;
        @SerializedName("weight")
        private int weight;
        @SerializedName("jumpType")
        private String jumpType;
        @SerializedName("jumpLink")
        private String jumpLink;
        @SerializedName("hotAreaDesc")
        private String hotAreaDesc;
        @SerializedName("value")
        private String value;
        @SerializedName("angle")
        @TypeAngle
        private String angle;
        @SerializedName("marketingDesc")
        private String marketingDesc;
        @SerializedName("marketingDescStartTime")
        private long marketingDescStartTime;
        @SerializedName("marketingDescEndTime")
        private long marketingDescEndTime;
        // 关闭安装提示
        @SerializedName("cancelInstallRemind")
        private boolean cancelInstallRemind;
        // 关闭安装提示时间
        @SerializedName("cancelInstallRemindTime")
        private String cancelInstallRemindTime;
        // 关闭安装提示BdId
        @SerializedName("cancelInstallRemindBdId")
        private String cancelInstallRemindBdId;
        // 版本更新文案
        @SerializedName("versionUpdateText")
        private String versionUpdateText;
        @SerializedName("versionUpdateTextStartTime")
        private long versionUpdateTextStartTime;
        @SerializedName("versionUpdateTextEndTime")
        private long versionUpdateTextEndTime;
        // 引导下载安装包
        @SerializedName("guideDownloadPackage")
        private boolean guideDownloadPackage;
        // 引导图标地址
        @SerializedName("guideIcon")
        private String guideIcon;
        // 引导跳转地址
        @SerializedName("guideUrl")
        private String guideUrl;

        public GameBasicInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads in the order writeToParcel writes, mostly alphabetical, with the later fields
         * appended at the end. platforms and the guideDownloadPackage flag are not part of this
         * Parcel layout.
         */
        public GameBasicInfo(Parcel in) {
            abstracts = in.readString();
            androidAutoDownload = in.readByte() != 0;
            androidBtnType = in.readString();
            angle = in.readString();
            appointment = in.readString();
            categories = in.createStringArrayList();
            dlinfo = in.readString();
            enableVersionCode = in.readByte() != 0;
            hideBtnAndroidSquare = in.readByte() != 0;
            hotAreaDesc = in.readString();
            jumpLink = in.readString();
            jumpType = in.readString();
            marketingDesc = in.readString();
            newGameFlag = in.readByte() != 0;
            os = in.readString();
            playWeight = in.readInt();
            preOrderWeight = in.readInt();
            weight = in.readInt();
            preOrderActIdList = in.createStringArrayList();
            publishTime = in.readLong();
            size = in.readString();
            value = in.readString();
            version = in.readString();
            versionCode = in.readLong();
            guideIcon = in.readString();
            guideUrl = in.readString();
            marketingDescStartTime = in.readLong();
            marketingDescEndTime = in.readLong();
            cancelInstallRemind = in.readByte() != 0x00;
            cancelInstallRemindTime = in.readString();
            cancelInstallRemindBdId = in.readString();
            versionUpdateText = in.readString();
            versionUpdateTextStartTime = in.readLong();
            versionUpdateTextEndTime = in.readLong();
        }

        /**
         * Must stay in step with the Parcel constructor: inserting a value anywhere but the end
         * shifts every later read.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(abstracts);
            dest.writeByte((byte) (androidAutoDownload ? 1 : 0));
            dest.writeString(androidBtnType);
            dest.writeString(angle);
            dest.writeString(appointment);
            dest.writeStringList(categories);
            dest.writeString(dlinfo);
            dest.writeByte((byte) (enableVersionCode ? 1 : 0));
            dest.writeByte((byte) (hideBtnAndroidSquare ? 1 : 0));
            dest.writeString(hotAreaDesc);
            dest.writeString(jumpLink);
            dest.writeString(jumpType);
            dest.writeString(marketingDesc);
            dest.writeByte((byte) (newGameFlag ? 1 : 0));
            dest.writeString(os);
            dest.writeInt(playWeight);
            dest.writeInt(preOrderWeight);
            dest.writeInt(weight);
            dest.writeStringList(preOrderActIdList);
            dest.writeLong(publishTime);
            dest.writeString(size);
            dest.writeString(value);
            dest.writeString(version);
            dest.writeLong(versionCode);
            dest.writeString(guideIcon);
            dest.writeString(guideUrl);
            dest.writeLong(marketingDescStartTime);
            dest.writeLong(marketingDescEndTime);
            dest.writeByte((byte) (cancelInstallRemind ? 1 : 0));
            dest.writeString(cancelInstallRemindTime);
            dest.writeString(cancelInstallRemindBdId);
            dest.writeString(versionUpdateText);
            dest.writeLong(versionUpdateTextStartTime);
            dest.writeLong(versionUpdateTextEndTime);
        }

        public String getDlinfo() {
            return dlinfo;
        }

        public ArrayList<String> getCategories() {
            return categories;
        }

        public String getAbstracts() {
            return abstracts;
        }

        public boolean isAndroidAutoDownload() {
            return androidAutoDownload;
        }

        public String getAndroidBtnType() {
            return androidBtnType;
        }

        public String getAngle() {
            return angle;
        }

        public String getAppointment() {
            return appointment;
        }

        public boolean isEnableVersionCode() {
            return enableVersionCode;
        }

        public String getHotAreaDesc() {
            return hotAreaDesc;
        }

        public String getJumpLink() {
            return jumpLink;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getMarketingDesc() {
            return marketingDesc;
        }

        public long getMarketingDescEndTime() {
            return marketingDescEndTime;
        }

        public long getMarketingDescStartTime() {
            return marketingDescStartTime;
        }

        public ArrayList<String> getPlatforms() {
            return platforms;
        }

        public boolean getNewGameFlag() {
            return newGameFlag;
        }

        public String getOs() {
            return os;
        }

        public int getPlayWeight() {
            return playWeight;
        }

        public boolean isHideBtnAndroidSquare() {
            return hideBtnAndroidSquare;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public int getPreOrderWeight() {
            return preOrderWeight;
        }

        public ArrayList<String> getPreOrderActIdList() {
            return preOrderActIdList;
        }

        public int getWeight() {
            return weight;
        }

        public String getSize() {
            return size;
        }

        public String getValue() {
            return value;
        }

        public String getVersion() {
            return version;
        }

        public long getVersionCode() {
            return versionCode;
        }

        public boolean isCancelInstallRemind() {
            return cancelInstallRemind;
        }

        public String getCancelInstallRemindTime() {
            return cancelInstallRemindTime;
        }

        public String getCancelInstallRemindBdId() {
            return cancelInstallRemindBdId;
        }

        public String getVersionUpdateText() {
            return versionUpdateText;
        }

        public long getVersionUpdateTextStartTime() {
            return versionUpdateTextStartTime;
        }

        public long getVersionUpdateTextEndTime() {
            return versionUpdateTextEndTime;
        }

        /**
         * Lets callers overwrite the version that getVersion and getCombinedVersion report.
         */
        public void setVersion(String ver) {
            version = ver;
        }

        public void setPlatforms(ArrayList<String> plats) { platforms = plats; }

        public void setVersionCode(long code) { versionCode = code; }

        public boolean isGuideDownloadPackage() {
            return guideDownloadPackage;
        }

        public String getGuideIcon() {
            return guideIcon;
        }

        public String getGuideUrl() {
            return guideUrl;
        }

        /**
         * Room converters that store the basic block as one JSON text column.
         */
        public static class GameBasicInfoTypeConverters{

            @Nullable
            @TypeConverter
            public String entityToString(GameBasicInfo entity) {
                return JsonUtil.toJsonString(entity);
            }

            @Nullable
            @TypeConverter
            public GameBasicInfo stringToEntity(String string) {
                return JsonUtil.fromJson(string, GameBasicInfo.class);
            }
        }
    }

    /**
     * 游戏按钮图标信息
     */
    public static class GameButtonIconInfo implements Serializable, Parcelable {
        private String hasOrderIcon;        //已预约图标
        private String preOrderIcon;        //预约图标
        private String startUpIcon;
        private String trialIcon;

        public GameButtonIconInfo() {
        }

        /**
         * The Parcel order is start-up, pre-order, has-order and then trial, which differs from
         * the declaration order; writeToParcel uses the same sequence.
         */
        public GameButtonIconInfo(Parcel in) {
            startUpIcon = in.readString();
            preOrderIcon = in.readString();
            hasOrderIcon = in.readString();
            trialIcon = in.readString();
        }

        public static final Creator<GameButtonIconInfo> CREATOR = new Creator<GameButtonIconInfo>() {
            @Override
            public GameButtonIconInfo createFromParcel(Parcel in) {
                return new GameButtonIconInfo(in);
            }

            @Override
            public GameButtonIconInfo[] newArray(int size) {
                return new GameButtonIconInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(startUpIcon);
            dest.writeString(preOrderIcon);
            dest.writeString(hasOrderIcon);
            dest.writeString(trialIcon);
        }

        public static class GameButtonIconInfoTypeConverters{

            @Nullable
            @TypeConverter
            public String entityToString(GameButtonIconInfo entity) {
                return JsonUtil.toJsonString(entity);
            }

            @Nullable
            @TypeConverter
            public GameButtonIconInfo stringToEntity(String string) {
                return JsonUtil.fromJson(string, GameButtonIconInfo.class);
            }
        }

        public String getHasOrderIcon() {
            return hasOrderIcon;
        }

        public String getPreOrderIcon() {
            return preOrderIcon;
        }

        public String getStartUpIcon() {
            return startUpIcon;
        }

        public String getTrialIcon() {
            return trialIcon;
        }

        public void setHasOrderIcon(String hasOrderIcon) {
            this.hasOrderIcon = hasOrderIcon;
        }

        public void setPreOrderIcon(String preOrderIcon) {
            this.preOrderIcon = preOrderIcon;
        }

        public void setStartUpIcon(String startUpIcon) {
            this.startUpIcon = startUpIcon;
        }

        public void setTrialIcon(String trialIcon) {
            this.trialIcon = trialIcon;
        }
    }

    /**
     * Marker annotation with no members, applied to the androidBtnType field.
     */
    public @interface TypeAction {
    }

    /**
     * Marker annotation with no members, applied to the angle field.
     */
    public @interface TypeAngle {
    }

    /**
     * Marker annotation with no members, applied to getRewardType.
     */
    public  @interface RewardType {
    }

    /**
     * Detail-page content: feeds, introduction, square and welfare data, media links and core
     * counters.
     */
    public static class GameDetailPageInfo implements Serializable, Parcelable {

        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("entrance")
        private boolean                  entrance;
        @SerializedName("feedList")
        private List<FeedList>           feedList;
        @SerializedName("headBgIcon")
        private String                   headBgIcon;
        @SerializedName("introduce")
        private String                   introduce;
        @SerializedName("backgroundColor")
        private String                   backgroundColor;//详情页背景色
        @SerializedName("rewardType")
        private String                   rewardType;//奖励类型
        @SerializedName("squareDesc")
        private String                   squareDesc;// 社区号介绍
        @SerializedName("squareIcon")
        private String                   squareIcon;// 社区 icon
        @SerializedName("versionUpdateDesc")
        private String                   versionUpdateDesc;
        @SerializedName("squareFeedId")
        private String                   squareFeedId;//广场ID
        @SerializedName("roleCardIcon")
        private String                   roleCardIcon; //角色卡片背景图
        @SerializedName("welfareUrl")
        private String                   welfareUrl; //福利页地址
        @SerializedName("welfareBanner")
        private String                   welfareBanner; //福利页中banner图
        @SerializedName("welfareGameListUrl")
        private String                   welfareGameListUrl; //福利游戏列表地址
        @SerializedName("welfareGroundColor")
        private String                   welfareGroundColor;//福利页中引导页色彩
        @SerializedName("headBgVideo")
        private String                   headBgVideo;//游戏详情页背景视频
        @SerializedName("actualSquareId")
        private String                   actualSquareId; //实际社区ID
        @SerializedName("feedStreamQuery")
        private String                   feedStreamQuery;
        @SerializedName("publicityIcon")
        private String                   publicityIcon;//宣传图标
        @SerializedName("publicityVideo")
        private String                   publicityVideo;//宣传视频
        @SerializedName("defaultFeed")
        private String                   defaultFeed;
        @SerializedName("topFeed")
        private String                   topFeed;
        @SerializedName("manufacturerInfo")
        private String                   manufacturerInfo;
        @SerializedName("developerInfo")
        private String                   developerInfo;
        @SerializedName("privacyUrl")
        private String                   privacyUrl;
        @SerializedName("permissionUrl")
        private String                   permissionUrl;
        @SerializedName("coreData")
        @Nullable
        public CoreData                  coreData;     // 包括下载量、关注量

        public GameDetailPageInfo() {
        }

        /**
         * Reads in write order; createTypedArrayList with FeedList.CREATOR pairs with
         * writeTypedList on the writing side.
         */
        public GameDetailPageInfo(Parcel in) {
            backgroundColor = in.readString();
            entrance = in.readByte() != 0;
            feedList = in.createTypedArrayList(FeedList.CREATOR);
            headBgIcon = in.readString();
            introduce = in.readString();
            rewardType = in.readString();
            squareDesc = in.readString();
            squareIcon = in.readString();
            versionUpdateDesc = in.readString();
            squareFeedId = in.readString();
            welfareUrl = in.readString();
            welfareBanner = in.readString();
            welfareGameListUrl = in.readString();
            welfareGroundColor = in.readString();
            headBgVideo = in.readString();
            actualSquareId = in.readString();
            feedStreamQuery = in.readString();
            publicityIcon = in.readString();
            publicityVideo = in.readString();
            defaultFeed = in.readString();
            topFeed = in.readString();
            manufacturerInfo = in.readString();
            developerInfo = in.readString();
            privacyUrl = in.readString();
            permissionUrl = in.readString();
        }

        /**
         * Its PatchProxy checks use GameDetailPageInfo.changeQuickRedirect, since the anonymous
         * Creator declares no hook of its own.
         */
        public static final Creator<GameDetailPageInfo> CREATOR = new Creator<GameDetailPageInfo>() {
            @Override
            public GameDetailPageInfo createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 102767,
                        new Class[]{Parcel.class}, GameDetailPageInfo.class);
                if (result.isSupported) {
                    return (GameDetailPageInfo) result.result;
                }
                return new GameDetailPageInfo(in);
            }

            @Override
            public GameDetailPageInfo[] newArray(int size) {
                // The size is boxed for the PatchProxy check; without a patch a plain array is
                // returned.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(size)}, this,
                        changeQuickRedirect, false, 102768, new Class[]{int.class}, Object[].class);
                if (result.isSupported) {
                    return (GameDetailPageInfo[]) result.result;
                }
                return new GameDetailPageInfo[size];
            }
        };

        public String getActualSquareId() {
            return actualSquareId;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getDefaultFeed() {
            return defaultFeed;
        }

        public List<FeedList> getFeedList() {
            return feedList;
        }

        public String getFeedStreamQuery() {
            return feedStreamQuery;
        }

        public String getHeadBgIcon() {
            return headBgIcon;
        }

        public String getHeadBgVideo() {
            return headBgVideo;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getManufacturerInfo() {
            return manufacturerInfo;
        }

        public String getDeveloperInfo() {
            return developerInfo;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        public String getPermissionUrl() {
            return permissionUrl;
        }

        public String getPublicityIcon() {
            return publicityIcon;
        }

        public String getPublicityVideo() {
            return publicityVideo;
        }

        @GameInfoEntity.RewardType
        public String getRewardType() {
            return rewardType;
        }

        public String getRoleCardIcon() {
            return roleCardIcon;
        }

        public String getSquareDesc() {
            return squareDesc;
        }

        public String getSquareFeedId() {
            return squareFeedId;
        }

        public String getSquareIcon() {
            return squareIcon;
        }

        public String getTopFeed() {
            return topFeed;
        }

        public String getVersionUpdateDesc() {
            return versionUpdateDesc;
        }

        public String getWelfareBanner() {
            return welfareBanner;
        }

        public String getWelfareGameListUrl() {
            return welfareGameListUrl;
        }

        public String getWelfareGroundColor() {
            return welfareGroundColor;
        }

        public String getWelfareUrl() {
            return welfareUrl;
        }

        public boolean isEntrance() {
            return entrance;
        }

        /**
         * TextUtils.equals tolerates a null rewardType, which is then never of either kind.
         */
        public boolean isRewardTypeBook() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102765,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return TextUtils.equals(rewardType, Util.d(""));
        }

        /**
         * Compares rewardType with a different Util.d value from isRewardTypeBook.
         */
        public boolean isRewardTypeWelfare() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102764,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return TextUtils.equals(rewardType, Util.d(""));
        }

        public void setFeedStreamQuery(String feedStreamQuery) {
            this.feedStreamQuery = feedStreamQuery;
        }

        public void setPublicityIcon(String publicityIcon) {
            this.publicityIcon = publicityIcon;
        }

        public void setPublicityVideo(String publicityVideo) {
            this.publicityVideo = publicityVideo;
        }

        public void setRoleCardIcon(String roleCardIcon) {
            this.roleCardIcon = roleCardIcon;
        }

        public void setWelfareGroundColor(String welfareGroundColor) {
            this.welfareGroundColor = welfareGroundColor;
        }

        /**
         * Describe the kinds of special objects contained in this Parcelable instance's marshaled representation. For example, if the object will include a file descriptor in the output of {@link #writeToParcel(android.os.Parcel, int)}, the return value of this method must include the
         * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
         *
         * @return a bitmask indicating the set of special object types marshalled by the Parcelable.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Flatten this object in to a Parcel.
         *
         * @param dest  The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written. May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in the same order the Parcel constructor reads.
            if (PatchProxy.proxy(new Object[]{dest, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 102766,
                    new Class[]{Parcel.class, int.class}, void.class).isSupported) {
                return;
            }
            dest.writeString(backgroundColor);
            dest.writeByte((byte) (entrance ? 1 : 0));
            dest.writeTypedList(feedList);
            dest.writeString(headBgIcon);
            dest.writeString(introduce);
            dest.writeString(rewardType);
            dest.writeString(squareDesc);
            dest.writeString(squareIcon);
            dest.writeString(versionUpdateDesc);
            dest.writeString(squareFeedId);
            dest.writeString(welfareUrl);
            dest.writeString(welfareBanner);
            dest.writeString(welfareGameListUrl);
            dest.writeString(welfareGroundColor);
            dest.writeString(headBgVideo);
            dest.writeString(actualSquareId);
            dest.writeString(feedStreamQuery);
            dest.writeString(publicityIcon);
            dest.writeString(publicityVideo);
            dest.writeString(defaultFeed);
            dest.writeString(topFeed);
            dest.writeString(manufacturerInfo);
            dest.writeString(developerInfo);
            dest.writeString(privacyUrl);
            dest.writeString(permissionUrl);
        }

        /**
         * Room converters for the detail block, each going through its own PatchProxy check before
         * calling JsonUtil.
         */
        public static class GameDetailPageInfoTypeConverters {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Nullable
            @TypeConverter
            public String entityToString(GameDetailPageInfo entity) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false,
                        102775, new Class[]{GameDetailPageInfo.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return JsonUtil.toJsonString(entity);
            }
            @Nullable
            @TypeConverter
            public GameDetailPageInfo stringToEntity(String data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false,
                        102774, new Class[]{String.class}, GameDetailPageInfo.class);
                if (result.isSupported) {
                    return (GameDetailPageInfo) result.result;
                }
                return JsonUtil.fromJson(data, GameDetailPageInfo.class);
            }
        }

        /**
         * Counters and display flags, plus raw JSON strings for awards and other data that are
         * parsed only on request.
         */
        public static class CoreData {
            public static ChangeQuickRedirect changeQuickRedirect;
            @SerializedName("downloadCount")
            public int downloadCount;
            /*
             * 是否显示下载量
             */
            @SerializedName("showDownloadCount")
            public boolean showDownloadCount;
            @SerializedName("followCount")
            public int followCount;
            /*
             * 是否显示关注量
             */
            @SerializedName("showFollowCount")
            public boolean showFollowCount;
            /*
             * 自定义的 大奖 数据，对应于GameInfoEntity.GameDetailPageInfo.Awards
             */
            @SerializedName("awards")
            @Nullable
            public String awards;

            /*
             * 自定义的 其他信息 数据，对应于 GameInfoEntity.GameDetailPageInfo.Awards
             */
            @SerializedName("otherData")
            @Nullable
            public String otherData;

            /**
             * Parses the raw awards string on every call, so each call returns a new Awards
             * object.
             */
            public Awards getParsedAwards() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102772,
                        new Class[0], Awards.class);
                if (result.isSupported) {
                    return (Awards) result.result;
                }
                return JsonUtil.fromJson(awards, Awards.class);
            }

            /**
             * Parses otherData into the same Awards shape as getParsedAwards.
             */
            public Awards getParsedOtherData() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102773,
                        new Class[0], Awards.class);
                if (result.isSupported) {
                    return (Awards) result.result;
                }
                return JsonUtil.fromJson(otherData, Awards.class);
            }
        }

        /**
         * A count text and a list of award entries.
         */
        public static class Awards implements Serializable {
            @SerializedName("count")
            @Nullable
            public String count;
            @SerializedName("data")
            @Nullable
            public List<Award> data;
        }

        /**
         * A Gson adapter that turns a JSON element into Awards by writing it back to text and
         * parsing that text through JsonUtil.
         */
        public static class AwardsDeserializer implements JsonDeserializer<Awards> {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @Nullable
            public Awards deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this,
                        changeQuickRedirect, false, 102770,
                        new Class[]{JsonElement.class, Type.class, JsonDeserializationContext.class}, Awards.class);
                if (result.isSupported) {
                    return (Awards) result.result;
                }
                try {
                    // toString gives the element's JSON text; a null element yields null, which
                    // the empty check turns into a null result.
                    String string = json == null ? null : json.toString();
                    return TextUtils.isEmpty(string) ? null : JsonUtil.fromJson(string, Awards.class);
                } catch (Exception e) {
                    // Logs with a tag and message from Util.d and returns null instead of raising
                    // JsonParseException, so one bad value does not fail the surrounding parse.
                    Log.e(Util.d(""), Util.d(""), e);
                    return null;
                }
            }
        }

        public static class Award implements Serializable {
            @SerializedName("title")
            public String titile;
            @SerializedName("subTitle")
            public String subTitle;
        }
    }

    /**
     * Platform launch and download data: APK and iOS links, schemes, toast data, custom download
     * resources, compressed package details and auto-update settings.
     */
    public static class GameStartupInfo implements Serializable, Parcelable {

        public static final Creator<GameStartupInfo> CREATOR = new Creator<GameStartupInfo>() {
            @Override
            public GameStartupInfo createFromParcel(Parcel in) {
                return new GameStartupInfo(in);
            }

            @Override
            public GameStartupInfo[] newArray(int size) {
                return new GameStartupInfo[size];
            }
        };
        /**
         * apkDownload1 : string
         * 字符串：安卓游戏apk包下载链接1
         */
        @SerializedName("apkDownload1")
        private String apkDownload1;
        /**
         * ext : string
         * 字符串：透传字段
         */
        @SerializedName("ext")
        private String ext;
        /**
         * iosDownload1 : string
         * 字符串：iOS游戏下载链接（获取到的是TestFlight安装包，对应TF链接）,IOS新框架
         */
        @SerializedName("iosDownload1")
        private String iosDownload1;
        /**
         * iosDownload2 : string
         * 字符串：iOS游戏fir.im安装包的下载链接
         */
        @SerializedName("iosDownload2")
        private String iosDownload2;
        @SerializedName("packageName")
        private String packageName;
        @SerializedName("miniPackageName")
        private String miniPackageName;
        /**
         * scheme : string
         * 字符串：IOS游戏的scheme，用于拉起IOS TF渠道
         */
        @SerializedName("scheme")
        private String scheme;
        @SerializedName("androidScheme")
        private String androidScheme;
        /**
         * mpayGameId : string
         * 字符串：mpay游戏ID，用于支付
         */
        @SerializedName("mpayGameId")
        private String mpayGameId;
        /**
         * Toast气泡链接
         */
        @SerializedName("taskDelToastJumpLink")
        private String taskDelToastJumpLink;
        /**
         * Toast气泡图片
         */
        @SerializedName("taskDelToastPic")
        private String taskDelToastPic;
        /**
         * Toast气泡文字
         */
        @SerializedName("taskDelToastText")
        private String taskDelToastText;
        /**
         * 自定义下载资源
         */
        @SerializedName("downLoadResources")
        private List<DownLoadResource> downLoadResources;
        @SerializedName("compressedPackageDownload")
        private boolean compressedPackageDownload;
        @SerializedName("compressedPackageDownloadPath")
        private String compressedPackageDownloadPath;
        @SerializedName("compressedPackageSize")
        private long compressedPackageSize;
        @SerializedName("originalPackageSecondaryVersion")
        private String originalPackageSecondaryVersion;
        @SerializedName("originalPackageVersion")
        private String originalPackageVersion;
        @SerializedName("officialDownloadLink")
        private String officialDownloadLink;
        @SerializedName("officialDownloadGuideText")
        private String officialDownloadGuideText;
        @SerializedName("enableNewVersionAutoUpdate")
        private boolean enableNewVersionAutoUpdate;
        @SerializedName("autoUpdateTriggerCondition")
        private String autoUpdateTriggerCondition;

        public GameStartupInfo() {
        }

        /**
         * Reads in the order writeToParcel writes; downLoadResources uses
         * DownLoadResource.CREATOR.
         */
        public GameStartupInfo(Parcel in) {
            apkDownload1 = in.readString();
            ext = in.readString();
            iosDownload1 = in.readString();
            iosDownload2 = in.readString();
            packageName = in.readString();
            miniPackageName = in.readString();
            scheme = in.readString();
            androidScheme = in.readString();
            mpayGameId = in.readString();
            taskDelToastJumpLink = in.readString();
            taskDelToastPic = in.readString();
            taskDelToastText = in.readString();
            downLoadResources = in.createTypedArrayList(DownLoadResource.CREATOR);
            compressedPackageDownload = in.readByte() != 0;
            compressedPackageDownloadPath = in.readString();
            compressedPackageSize = in.readLong();
            originalPackageSecondaryVersion = in.readString();
            originalPackageVersion = in.readString();
            officialDownloadLink = in.readString();
            officialDownloadGuideText = in.readString();
            enableNewVersionAutoUpdate = in.readByte() != 0;
            autoUpdateTriggerCondition = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(apkDownload1);
            dest.writeString(ext);
            dest.writeString(iosDownload1);
            dest.writeString(iosDownload2);
            dest.writeString(packageName);
            dest.writeString(miniPackageName);
            dest.writeString(scheme);
            dest.writeString(androidScheme);
            dest.writeString(mpayGameId);
            dest.writeString(taskDelToastJumpLink);
            dest.writeString(taskDelToastPic);
            dest.writeString(taskDelToastText);
            dest.writeTypedList(downLoadResources);
            dest.writeByte((byte) (compressedPackageDownload ? 1 : 0));
            dest.writeString(compressedPackageDownloadPath);
            dest.writeLong(compressedPackageSize);
            dest.writeString(originalPackageSecondaryVersion);
            dest.writeString(originalPackageVersion);
            dest.writeString(officialDownloadLink);
            dest.writeString(officialDownloadGuideText);
            dest.writeByte((byte) (enableNewVersionAutoUpdate ? 1 : 0));
            dest.writeString(autoUpdateTriggerCondition);
        }

        public String getAndroidScheme() {
            return androidScheme;
        }

        public String getApkDownload1() {
            return apkDownload1;
        }

        public String getAutoUpdateTriggerCondition() {
            return autoUpdateTriggerCondition;
        }

        public String getCompressedPackageDownloadPath() {
            return compressedPackageDownloadPath;
        }

        public long getCompressedPackageSize() {
            return compressedPackageSize;
        }

        /**
         * Formats compressedPackageSize with formatFileSize; for example 2,500,000 bytes falls in
         * the MB range and passes 2.
         */
        public String getCompressedPackageSizeString() {
                return GameInfoEntity.formatFileSize(getCompressedPackageSize());

        }

        public List<DownLoadResource> getDownLoadResources() {
            return downLoadResources;
        }

        public String getExt() {
            return ext;
        }

        public String getIosDownload1() {
            return iosDownload1;
        }

        public String getIosDownload2() {
            return iosDownload2;
        }

        public String getMpayGameId() {
            return mpayGameId;
        }

        public String getOfficialDownloadGuideText() {
            return officialDownloadGuideText;
        }

        public String getOfficialDownloadLink() {
            return officialDownloadLink;
        }

        public String getOriginalPackageSecondaryVersion() {
            return originalPackageSecondaryVersion;
        }

        public String getOriginalPackageVersion() {
            return originalPackageVersion;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getScheme() {
            return scheme;
        }

        public String getTaskDelToastJumpLink() {
            return taskDelToastJumpLink;
        }

        public String getTaskDelToastPic() {
            return taskDelToastPic;
        }

        public String getTaskDelToastText() {
            return taskDelToastText;
        }

        public boolean isCompressedPackageDownload() {
            return compressedPackageDownload;
        }

        public boolean isEnableNewVersionAutoUpdate() {
            return enableNewVersionAutoUpdate;
        }

        /**
         * Room converters that store the startup block as JSON text.
         */
        public static class GameStartupInfoTypeConverters {
            @Nullable
            @TypeConverter
            public String entityToString(GameStartupInfo entity) {

                    return JsonUtil.toJsonString(entity);

            }

            @Nullable
            @TypeConverter
            public GameStartupInfo stringToEntity(String json) {

                    return JsonUtil.fromJson(json, GameStartupInfo.class);

            }
        }
    }

    /**
     * One increase-update package: origin and target versions, signatures, sizes, V1 and V2
     * download addresses and channel rules.
     */
    public static class IncreaseUpdateInfo implements Serializable, Parcelable {

        public static final Creator<IncreaseUpdateInfo> CREATOR = new Creator<IncreaseUpdateInfo>() {
            @Override
            public IncreaseUpdateInfo createFromParcel(Parcel in) {
                return new IncreaseUpdateInfo(in);
            }

            @Override
            public IncreaseUpdateInfo[] newArray(int size) {
                return new IncreaseUpdateInfo[size];
            }
        };
        /**
         * Gson type token for lists of this class, needed because a plain class literal loses the
         * element type.
         */
        public static TypeToken<List<IncreaseUpdateInfo>> LIST_TYPE_TOKEN = new TypeToken<List<IncreaseUpdateInfo>>() {
        };
        /**
         * squareId
         * 游戏的唯一标识
         * string
         */
        @SerializedName("squareId")
        private String squareId;
        /**
         * originVersion
         * 旧版本号
         * string
         */
        @SerializedName("originVersion")
        private String originVersion;
        /**
         * originVersionCode
         * 版本号Code
         */
        @SerializedName("originVersionCode")
        private long originVersionCode;
        /**
         * originMd5
         * 增量文件需要
         * md5签名
         * string
         */
        @SerializedName("originMd5")
        private String originMd5;
        /**
         * originSign
         * 老版本包的签名
         * string
         */
        @SerializedName("originSign")
        private String originSign;
        /**
         * originPackageSign
         * 老版本包的签名
         * string
         */
        @SerializedName("originPackageSign")
        private String originPackageSign;
        /**
         * originPackageSize
         * 原包大小
         */
        @SerializedName("originPackageSize")
        private long originPackageSize;
        /**
         * channel
         * 渠道名
         * string
         */

        @SerializedName("channel")
        private String channel;
        /**
         * packageName
         * 包名
         * string
         */
        @SerializedName("packageName")
        private String packageName;
        /**
         * version
         * 版本名字
         * string
         */
        @SerializedName("version")
        private String version;
        /**
         * versionCode
         * 版本号
         */
        @SerializedName("versionCode")
        private long versionCode;
        /**
         * md5
         * md5签名
         * string
         */
        @SerializedName("md5")
        private String md5;
        /**
         * packageSize
         * 包大小
         */
        @SerializedName("packageSize")
        private long packageSize;
        /**
         * downloadUrl
         * 下载地址 string
         */
        @SerializedName("downloadUrl")
        private String downloadUrl;
        /**
         * 增量更新完毕之后，
         * 目标版本应该达到的包签名 string
         */
        @SerializedName("targetPackageMd5")
        private String targetPackageMd5;
        /**
         * 如果包的路径位置发生了变化，需要执行替换动作 string
         */
        @SerializedName("replacement")
        private String replacement;

        /**
         * 将这个ab的分发限制[是否更新]给指定channel string数组
         */
        @SerializedName("excludedChannels")
        private List<String> excludedChannels;

        @SerializedName("channelResourceConfigs")
        private List<ChannelResourceConfig> channelResourceConfigs;

        @SerializedName("originPackageSizeV2")
        private long originPackageSizeV2;
        @SerializedName("md5V2")
        private String md5V2;
        @SerializedName("downloadUrlV2")
        private String downloadUrlV2;

        @SerializedName("payloadV2")
        private Map<String, String> payloadV2;

        @SerializedName("packageSizeRemoveAllOnlyKeepSign")
        private long packageSizeRemoveAllOnlyKeepSign;

        public IncreaseUpdateInfo() {
        }

        /**
         * Reads in write order; the payload map travels as a Bundle between downloadUrlV2 and the
         * last size field.
         */
        public IncreaseUpdateInfo(Parcel in) {
            squareId = in.readString();
            originVersion = in.readString();
            originVersionCode = in.readLong();
            originMd5 = in.readString();
            originSign = in.readString();
            originPackageSign = in.readString();
            originPackageSize = in.readLong();
            channel = in.readString();
            packageName = in.readString();
            version = in.readString();
            versionCode = in.readLong();
            md5 = in.readString();
            packageSize = in.readLong();
            downloadUrl = in.readString();
            targetPackageMd5 = in.readString();
            replacement = in.readString();
            excludedChannels = in.createStringArrayList();
            channelResourceConfigs = in.createTypedArrayList(ChannelResourceConfig.CREATOR);
            originPackageSizeV2 = in.readLong();
            md5V2 = in.readString();
            downloadUrlV2 = in.readString();
            Bundle m_bundle = in.readBundle(getClass().getClassLoader());
            // writeToParcel always writes a Bundle, so payloadV2 comes back as a HashMap after a
            // round trip, empty when it was null before.
            if (m_bundle != null) {
                payloadV2 = new HashMap<String, String>();
                for (String key : m_bundle.keySet()) {
                    payloadV2.put(key, m_bundle.getString(key));
                }
            }
            packageSizeRemoveAllOnlyKeepSign = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in the order the Parcel constructor reads.
            dest.writeString(squareId);
            dest.writeString(originVersion);
            dest.writeLong(originVersionCode);
            dest.writeString(originMd5);
            dest.writeString(originSign);
            dest.writeString(originPackageSign);
            dest.writeLong(originPackageSize);
            dest.writeString(channel);
            dest.writeString(packageName);
            dest.writeString(version);
            dest.writeLong(versionCode);
            dest.writeString(md5);
            dest.writeLong(packageSize);
            dest.writeString(downloadUrl);
            dest.writeString(targetPackageMd5);
            dest.writeString(replacement);
            dest.writeStringList(excludedChannels);
            dest.writeTypedList(channelResourceConfigs);
            dest.writeLong(originPackageSizeV2);
            dest.writeString(md5V2);
            dest.writeString(downloadUrlV2);
            // A null map is written as an empty Bundle, so the receiving side gets an empty map
            // rather than null.
            if (payloadV2 != null) {
                Bundle m_bundle = new Bundle();
                for (Map.Entry<String, String> entry : payloadV2.entrySet()) {
                    m_bundle.putString(entry.getKey(), entry.getValue());
                }
                dest.writeBundle(m_bundle);
            } else {
                dest.writeBundle(new Bundle());
            }
            dest.writeLong(packageSizeRemoveAllOnlyKeepSign);
        }


        public String getChannel() {
            return channel;
        }

        public List<ChannelResourceConfig> getChannelResourceConfigs() {
            return channelResourceConfigs;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getDownloadUrlV2() {
            return downloadUrlV2;
        }

        public List<String> getExcludedChannels() {
            return excludedChannels;
        }
        public String getMd5() {
            return md5;
        }

        public String getMd5V2() {
            return md5V2;
        }
        public String getOriginMd5() {
            return originMd5;
        }
        public String getOriginPackageSign() {
            return originPackageSign;
        }

        public long getOriginPackageSize() {
            return originPackageSize;
        }

        /**
         * Formats originPackageSize with formatFileSize; 0 or negative sizes give an empty string.
         */
        public String getOriginPackageSizeString() {
                return GameInfoEntity.formatFileSize(getOriginPackageSize());

        }

        public long getOriginPackageSizeV2() {
            return originPackageSizeV2;
        }

        public String getOriginSign() {
            return originSign;
        }

        public String getOriginVersion() {
            return originVersion;
        }

        public long getOriginVersionCode() {
            return originVersionCode;
        }

        public String getPackageName() {
            return packageName;
        }

        public long getPackageSize() {
            return packageSize;
        }

        public long getPackageSizeRemoveAllOnlyKeepSign() {
            return packageSizeRemoveAllOnlyKeepSign;
        }

        /**
         * Formats packageSize the same way.
         */
        public String getPackageSizeString() {
                return GameInfoEntity.formatFileSize(getPackageSize());

        }

        public Map<String, String> getPayloadV2() {
            return payloadV2;
        }

        public String getReplacement() {
            return replacement;
        }

        public String getSquareId() {
            return squareId;
        }

        public String getTargetPackageMd5() {
            return targetPackageMd5;
        }

        public String getVersion() {
            return version;
        }

        public long getVersionCode() {
            return versionCode;
        }

        /**
         * 是否是v2的签名
         */
        public boolean isV2Sign() {

                // A null sign is false. Otherwise the sign is lower-cased with Locale.ROOT before
                // comparing it with the value from Util.d, so letter case and device locale do not
                // change the outcome.
                if (originPackageSign != null && TextUtils.equals(originPackageSign.toLowerCase(Locale.ROOT), Util.d("is4=\n")))
                    return true;


            return false;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setChannelResourceConfigs(List<ChannelResourceConfig> channelResourceConfigs) {
            this.channelResourceConfigs = channelResourceConfigs;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setExcludedChannels(List<String> excludedChannels) {
            this.excludedChannels = excludedChannels;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setOriginMd5(String originMd5) {
            this.originMd5 = originMd5;
        }

        public void setOriginPackageSign(String originPackageSign) {
            this.originPackageSign = originPackageSign;
        }

        public void setOriginPackageSize(long originPackageSize) {
            this.originPackageSize = originPackageSize;
        }

        public void setOriginSign(String originSign) {
            this.originSign = originSign;
        }

        public void setOriginVersion(String originVersion) {
            this.originVersion = originVersion;
        }

        public void setOriginVersionCode(long originVersionCode) {
            this.originVersionCode = originVersionCode;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPackageSize(long packageSize) {
            this.packageSize = packageSize;
        }

        public void setPackageSizeRemoveAllOnlyKeepSign(long packageSizeRemoveAllOnlyKeepSign) {
            this.packageSizeRemoveAllOnlyKeepSign = packageSizeRemoveAllOnlyKeepSign;
        }

        public void setReplacement(String replacement) {
            this.replacement = replacement;
        }

        public void setSquareId(String squareId) {
            this.squareId = squareId;
        }

        public void setTargetPackageMd5(String targetPackageMd5) {
            this.targetPackageMd5 = targetPackageMd5;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVersionCode(long versionCode) {
            this.versionCode = versionCode;
        }

        /**
         * Room converters for both increase columns on the outer class.
         */
        public static class IncreaseUpdateInfoTypeConverters {
            @Nullable
            @TypeConverter
            public String entityToString(IncreaseUpdateInfo entity) {

                    return JsonUtil.toJsonString(entity);

            }

            @Nullable
            @TypeConverter
            public IncreaseUpdateInfo stringToEntity(String json) {

                    return JsonUtil.fromJson(json, IncreaseUpdateInfo.class);

            }
        }

    }

    public static class NewGameBannerItem implements Serializable, Parcelable {
        // Robust hot-patch redirect, set at runtime when a patch is loaded
        public static ChangeQuickRedirect changeQuickRedirect;

        public static final Creator<NewGameBannerItem> CREATOR = new Creator<NewGameBannerItem>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NewGameBannerItem createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 102793, new Class[]{Parcel.class}, NewGameBannerItem.class);
                if (result.isSupported) {
                    return (NewGameBannerItem) result.result;
                }
                return new NewGameBannerItem(in);
            }

            @Override
            public NewGameBannerItem[] newArray(int size) {
                return new NewGameBannerItem[size];
            }
        };

        private int order;

        private String icon;
        private String title;
        private String subtitle;
        private String url;
        private String jumpText;

        private String shareTitle;
        private String shareSubtitle;
        private String shareIcon;

        public NewGameBannerItem() {
        }

        /**
         * Reads the order first and then eight strings, matching writeToParcel.
         */
        public NewGameBannerItem(Parcel in) {
            order = in.readInt();
            icon = in.readString();
            title = in.readString();
            subtitle = in.readString();
            url = in.readString();
            jumpText = in.readString();
            shareTitle = in.readString();
            shareSubtitle = in.readString();
            shareIcon = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getIcon() {
            return icon;
        }

        public String getJumpText() {
            return jumpText;
        }

        public int getOrder() {
            return order;
        }

        public String getShareIcon() {
            return shareIcon;
        }

        public String getShareSubtitle() {
            return shareSubtitle;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setJumpText(String jumpText) {
            this.jumpText = jumpText;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setShareIcon(String shareIcon) {
            this.shareIcon = shareIcon;
        }

        public void setShareSubtitle(String shareSubtitle) {
            this.shareSubtitle = shareSubtitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102792, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeInt(order);
            dest.writeString(icon);
            dest.writeString(title);
            dest.writeString(subtitle);
            dest.writeString(url);
            dest.writeString(jumpText);
            dest.writeString(shareTitle);
            dest.writeString(shareSubtitle);
            dest.writeString(shareIcon);
        }
    }

    /**
     * Five banner slots plus configCopy text; each slot may be null.
     */
    public static class NewGameBookInfo implements Serializable, Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private NewGameBannerItem addEnWechat;
        private NewGameBannerItem enterSquare;
        private NewGameBannerItem shareFriend;
        private NewGameBannerItem enterChatGroup;
        private NewGameBannerItem custom;
        private String configCopy;

        public static final Creator<NewGameBookInfo> CREATOR = new Creator<NewGameBookInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NewGameBookInfo createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 102797, new Class[]{Parcel.class}, NewGameBookInfo.class);
                if (result.isSupported) {
                    return (NewGameBookInfo) result.result;
                }
                return new NewGameBookInfo(in);
            }

            @Override
            public NewGameBookInfo[] newArray(int size) {
                return new NewGameBookInfo[size];
            }
        };

        public NewGameBookInfo() {
        }

        /**
         * Each slot is read through readParcelable, which returns null for a slot written as null.
         */
        public NewGameBookInfo(Parcel in) {
            addEnWechat = in.readParcelable(NewGameBannerItem.class.getClassLoader());
            enterSquare = in.readParcelable(NewGameBannerItem.class.getClassLoader());
            shareFriend = in.readParcelable(NewGameBannerItem.class.getClassLoader());
            enterChatGroup = in.readParcelable(NewGameBannerItem.class.getClassLoader());
            custom = in.readParcelable(NewGameBannerItem.class.getClassLoader());
            configCopy = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public NewGameBannerItem getAddEnWechat() {
            return addEnWechat;
        }

        public String getConfigCopy() {
            return configCopy;
        }

        public NewGameBannerItem getCustom() {
            return custom;
        }

        public NewGameBannerItem getEnterChatGroup() {
            return enterChatGroup;
        }

        public NewGameBannerItem getEnterSquare() {
            return enterSquare;
        }

        public NewGameBannerItem getShareFriend() {
            return shareFriend;
        }

        public void setAddEnWechat(NewGameBannerItem addEnWechat) {
            this.addEnWechat = addEnWechat;
        }

        public void setCustom(NewGameBannerItem custom) {
            this.custom = custom;
        }

        public void setEnterChatGroup(NewGameBannerItem enterChatGroup) {
            this.enterChatGroup = enterChatGroup;
        }

        public void setEnterSquare(NewGameBannerItem enterSquare) {
            this.enterSquare = enterSquare;
        }

        public void setShareFriend(NewGameBannerItem shareFriend) {
            this.shareFriend = shareFriend;
        }

        /**
         * Writes the five slots and then configCopy, in constructor order.
         */
        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102796, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeParcelable(addEnWechat, flags);
            dest.writeParcelable(enterSquare, flags);
            dest.writeParcelable(shareFriend, flags);
            dest.writeParcelable(enterChatGroup, flags);
            dest.writeParcelable(custom, flags);
            dest.writeString(configCopy);
        }

        /**
         * Room converters for newGameBookInfo, each going through its own PatchProxy check.
         */
        public static class NewGameBookInfoTypeConverters {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Nullable
            @TypeConverter
            public String entityToString(NewGameBookInfo detail) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 102801, new Class[]{NewGameBookInfo.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return JsonUtil.toJsonString(detail);
            }

            @Nullable
            @TypeConverter
            public NewGameBookInfo stringToEntity(String data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 102800, new Class[]{String.class}, NewGameBookInfo.class);
                if (result.isSupported) {
                    return (NewGameBookInfo) result.result;
                }
                return JsonUtil.fromJson(data, NewGameBookInfo.class);
            }
        }
    }

    /**
     * Update prompt settings for package and increase updates: toast types, links, daily limits
     * and the action bar style.
     */
    public static class PackageUpdateInfo implements Serializable, Parcelable {
        public static final String SHOW_TYPE_SHOW = "SHOW";
        public static final String SHOW_TYPE_NOT_SHOW = "NOT_SHOW";

        public static final String ACTION_BAR = "ACTION_BAR";
        public static final String BOTTOM_SHEET = "BOTTOM_SHEET";

        public static final String PACKAGE_TOAST_TYPE_NOT_POP = "NOT_POP";
        public static final String PACKAGE_TOAST_TYPE_ENTER_SQUARE = "ENTER_SQUARE";

        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("toastType")
        private String toastType;
        @SerializedName("cpsShowType")
        private String cpsShowType;

        @SerializedName("icon")
        private String icon;
        @SerializedName("introduction")
        private String introduction;
        @SerializedName("link")
        private String link;
        @SerializedName("maxOfDay")
        private int maxOfDay;

        @SerializedName("packageName")
        private List<String> packageName;

        @SerializedName("diffPackageToastType")
        private String diffPackageToastType;
        @SerializedName("diffPackageIcon")
        private String diffPackageIcon;
        @SerializedName("diffPackageLink")
        private String diffPackageLink;
        @SerializedName("diffPackageMaxOfDay")
        private int diffPackageMaxOfDay;
        @SerializedName("packageUpdateShowStyle")
        private String packageUpdateShowStyle;

        /**
         * 头部更新条文案
         */
        @SerializedName("actionBarTitle")
        private String actionBarTitle;
        /**
         * 头部更新条icon
         */
        @SerializedName("actionBarIcon")
        private String actionBarIcon;

        public PackageUpdateInfo() {
        }

        /**
         * Compares cpsShowType with a value from Util.d; a null type gives false.
         */
        public boolean cpsShouldShow() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102804, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return TextUtils.equals(Util.d(""), cpsShowType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getActionBarIcon() {
            return actionBarIcon;
        }

        public String getActionBarTitle() {
            return actionBarTitle;
        }

        public String getCpsShowType() {
            return cpsShowType;
        }

        public String getDiffPackageIcon() {
            return diffPackageIcon;
        }

        public String getDiffPackageLink() {
            return diffPackageLink;
        }

        public int getDiffPackageMaxOfDay() {
            return diffPackageMaxOfDay;
        }

        public String getDiffPackageToastType() {
            return diffPackageToastType;
        }

        public String getIcon() {
            return icon;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getLink() {
            return link;
        }

        public int getMaxOfDay() {
            return maxOfDay;
        }

        public List<String> getPackageName() {
            return packageName;
        }

        public String getPackageUpdateShowStyle() {
            return packageUpdateShowStyle;
        }

        public String getToastType() {
            return toastType;
        }

        /**
         * Reads diffPackageToastType, the increase-package counterpart of toastType used by
         * updateNotifySwitchOpen.
         */
        public boolean increaseUpdateNotifySwitchOpen() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102803, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return TextUtils.equals(Util.d(""), diffPackageToastType);
        }

        /**
         * Same read order as the Parcel constructor, applied to an existing instance.
         */
        public void readFromParcel(Parcel in) {
            if (PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 102807, new Class[]{Parcel.class}, Void.TYPE).isSupported) {
                return;
            }
            toastType = in.readString();
            cpsShowType = in.readString();
            icon = in.readString();
            introduction = in.readString();
            link = in.readString();
            maxOfDay = in.readInt();
            packageName = in.createStringArrayList();

            diffPackageToastType = in.readString();
            diffPackageIcon = in.readString();
            diffPackageLink = in.readString();
            diffPackageMaxOfDay = in.readInt();
            packageUpdateShowStyle = in.readString();

            actionBarTitle = in.readString();
            actionBarIcon = in.readString();
        }

        /**
         * Compares packageUpdateShowStyle with a value from Util.d.
         */
        public boolean showActionBar() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102805, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return TextUtils.equals(packageUpdateShowStyle, Util.d(""));
        }

        /**
         * Reads toastType; a null type gives false.
         */
        public boolean updateNotifySwitchOpen() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102802, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return TextUtils.equals(Util.d(""), toastType);
        }

        public static final Creator<PackageUpdateInfo> CREATOR = new Creator<PackageUpdateInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public PackageUpdateInfo createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 102808, new Class[]{Parcel.class}, PackageUpdateInfo.class);
                if (result.isSupported) {
                    return (PackageUpdateInfo) result.result;
                }
                return new PackageUpdateInfo(in);
            }

            @Override
            public PackageUpdateInfo[] newArray(int size) {
                return new PackageUpdateInfo[size];
            }
        };

        /**
         * Reads in write order: the package toast group first, then the increase group, then the
         * action bar texts.
         */
        public PackageUpdateInfo(Parcel in) {
            toastType = in.readString();
            cpsShowType = in.readString();
            icon = in.readString();
            introduction = in.readString();
            link = in.readString();
            maxOfDay = in.readInt();
            packageName = in.createStringArrayList();

            diffPackageToastType = in.readString();
            diffPackageIcon = in.readString();
            diffPackageLink = in.readString();
            diffPackageMaxOfDay = in.readInt();
            packageUpdateShowStyle = in.readString();

            actionBarTitle = in.readString();
            actionBarIcon = in.readString();
        }

        /**
         * Writes the three groups in the order the two readers expect.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102806, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(toastType);
            dest.writeString(cpsShowType);
            dest.writeString(icon);
            dest.writeString(introduction);
            dest.writeString(link);
            dest.writeInt(maxOfDay);
            dest.writeStringList(packageName);

            dest.writeString(diffPackageToastType);
            dest.writeString(diffPackageIcon);
            dest.writeString(diffPackageLink);
            dest.writeInt(diffPackageMaxOfDay);
            dest.writeString(packageUpdateShowStyle);

            dest.writeString(actionBarTitle);
            dest.writeString(actionBarIcon);
        }

        /**
         * Room converters for the packageUpdateInfo column.
         */
        public static class PackageUpdateInfoTypeConverters {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Nullable
            @TypeConverter
            public String entityToString(PackageUpdateInfo detail) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 102812, new Class[]{PackageUpdateInfo.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return JsonUtil.toJsonString(detail);
            }

            @Nullable
            @TypeConverter
            public PackageUpdateInfo stringToEntity(String data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 102811, new Class[]{String.class}, PackageUpdateInfo.class);
                if (result.isSupported) {
                    return (PackageUpdateInfo) result.result;
                }
                return JsonUtil.fromJson(data, PackageUpdateInfo.class);
            }
        }
    }

    /**
     * Sandbox settings: activity flags, device and OS lists kept as raw JSON text, launch data,
     * uninstall reminder settings and an auto-delete time.
     */
    public static class SandBoxConfig implements Serializable, Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Sets the five flags to false, the same values Java gives unset boolean fields.
         */
        public SandBoxConfig() {
            deviceActive = false;
            osActive = false;
            sandBoxActive = false;
            playAuto = false;
            openUninstallRemind = false;
        }

        @SerializedName("deviceActive")
        private boolean deviceActive;

        @SerializedName("osActive")
        private boolean osActive;

        @SerializedName("sandBoxActive")
        private boolean sandBoxActive;

        @SerializedName("blackDeviceStr")
        private String blackDeviceStr;

        @SerializedName("blackOsStr")
        private String blackOsStr;

        @SerializedName("whiteDeviceStr")
        private String whiteDeviceStr;

        @SerializedName("whiteOsStr")
        private String whiteOsStr;

        @SerializedName("forceUpdateVersion")
        private String forceUpdateVersion;

        @SerializedName("link")
        private String link;

        @SerializedName("icon")
        private String icon;

        @SerializedName("title")
        private String title;

        @SerializedName("loadBanner")
        private String loadBanner;

        @SerializedName("playIcon")
        private String playIcon;

        @SerializedName("playTitle")
        private String playTitle;

        @SerializedName("playAuto")
        private boolean playAuto;

        @SerializedName("loginGameScheme")
        private String loginGameScheme;

        @SerializedName("gameClientMainActivity")
        private String gameClientMainActivity;

        @SerializedName("openUninstallRemind")
        private boolean openUninstallRemind;

        // 卸载弹窗提醒间隔
        @SerializedName("uninstallRemindInterval")
        private int uninstallRemindInterval;

        // 卸载弹窗重复提醒间隔
        @SerializedName("uninstallRemindResetInterval")
        private int uninstallRemindResetInterval;

        // 卸载弹窗渠道列表
        @SerializedName("uninstallRemindChannelList")
        private List<String> uninstallRemindChannelList;

        @SerializedName("bdStrategyIds")
        private List<String> bdStrategyIds;

        @SerializedName("missBdTips")
        private String missBdTips;

        @SerializedName("autoDeleteTime")
        private long autoDeleteTime;

        public List<String> getBdStrategyIds() {
            return bdStrategyIds;
        }

        /**
         * Stores raw JSON text under whiteDeviceStr; getWhiteDeviceList parses it on demand.
         */
        public void setWhiteDeviceList(String whiteDeviceList) {
            this.whiteDeviceStr = whiteDeviceList;
        }

        public void setWhiteOsList(String whiteOsList) {
            this.whiteOsStr = whiteOsList;
        }

        public boolean isSandBoxActive() {
            return sandBoxActive;
        }

        public void setSandBoxActive(boolean sandBoxActive) {
            this.sandBoxActive = sandBoxActive;
        }

        public boolean isOsActive() {
            return osActive;
        }

        public void setOsActive(boolean osActive) {
            this.osActive = osActive;
        }

        public boolean isDeviceActive() {
            return deviceActive;
        }

        public void setDeviceActive(boolean deviceActive) {
            this.deviceActive = deviceActive;
        }

        /**
         * Parses blackDeviceStr on each call, so every call returns a new list and edits to it are
         * not stored back.
         */
        public List<BlackOrWhiteListConfig> getBlackDeviceList() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102813, new Class[0], List.class);
            if (result.isSupported) {
                return (List<BlackOrWhiteListConfig>) result.result;
            }
            return JsonUtil.fromJson(blackDeviceStr, new TypeToken<List<BlackOrWhiteListConfig>>() {
            });
        }

        public void setBlackDeviceStr(String blackDeviceStr) {
            this.blackDeviceStr = blackDeviceStr;
        }

        /**
         * Parses blackOsStr on each call, like getBlackDeviceList.
         */
        public List<BlackOrWhiteListConfig> getBlackOsList() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102814, new Class[0], List.class);
            if (result.isSupported) {
                return (List<BlackOrWhiteListConfig>) result.result;
            }
            return JsonUtil.fromJson(blackOsStr, new TypeToken<List<BlackOrWhiteListConfig>>() {
            });
        }

        public void setBlackOsList(String blackOsList) {
            this.blackOsStr = blackOsList;
        }

        /**
         * Parses the text stored by setWhiteDeviceList.
         */
        public List<BlackOrWhiteListConfig> getWhiteDeviceList() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102815, new Class[0], List.class);
            if (result.isSupported) {
                return (List<BlackOrWhiteListConfig>) result.result;
            }
            return JsonUtil.fromJson(whiteDeviceStr, new TypeToken<List<BlackOrWhiteListConfig>>() {
            });
        }

        /**
         * Parses the text stored by setWhiteOsList.
         */
        public List<BlackOrWhiteListConfig> getWhiteOsList() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102816, new Class[0], List.class);
            if (result.isSupported) {
                return (List<BlackOrWhiteListConfig>) result.result;
            }
            return JsonUtil.fromJson(whiteOsStr, new TypeToken<List<BlackOrWhiteListConfig>>() {
            });
        }

        public String getForceUpdateVersion() {
            return forceUpdateVersion;
        }

        public void setForceUpdateVersion(String forceUpdateVersion) {
            this.forceUpdateVersion = forceUpdateVersion;
        }

        public String getLink() {
            return link;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getLoadBanner() {
            return loadBanner;
        }

        public String getPlayIcon() {
            return playIcon;
        }

        public String getPlayTitle() {
            return playTitle;
        }

        public boolean isPlayAuto() {
            return playAuto;
        }

        public String getLoginGameScheme() {
            return loginGameScheme;
        }

        public String getGameClientMainActivity() {
            return gameClientMainActivity;
        }

        public boolean isOpenUninstallRemind() {
            return openUninstallRemind;
        }

        public int getUninstallRemindInterval() {
            return uninstallRemindInterval;
        }

        public int getUninstallRemindResetInterval() {
            return uninstallRemindResetInterval;
        }

        public List<String> getUninstallRemindChannelList() {
            return uninstallRemindChannelList;
        }

        public String getMissBdTips() {
            return missBdTips;
        }

        public long getAutoDeleteTime() {
            return autoDeleteTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in the order the Parcel constructor reads; the lists stay raw strings in the
         * Parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102817, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(this.blackDeviceStr);
            dest.writeString(this.blackOsStr);
            dest.writeByte(this.deviceActive ? (byte) 1 : (byte) 0);
            dest.writeByte(this.osActive ? (byte) 1 : (byte) 0);
            dest.writeByte(this.sandBoxActive ? (byte) 1 : (byte) 0);
            dest.writeString(this.whiteDeviceStr);
            dest.writeString(this.whiteOsStr);
            dest.writeString(this.forceUpdateVersion);
            dest.writeString(this.link);
            dest.writeString(this.icon);
            dest.writeString(this.title);
            dest.writeString(this.loadBanner);
            dest.writeString(this.playIcon);
            dest.writeString(this.playTitle);
            dest.writeByte(this.playAuto ? (byte) 1 : (byte) 0);
            dest.writeString(this.loginGameScheme);
            dest.writeString(this.gameClientMainActivity);
            dest.writeByte(this.openUninstallRemind ? (byte) 1 : (byte) 0);
            dest.writeInt(this.uninstallRemindInterval);
            dest.writeInt(this.uninstallRemindResetInterval);
            dest.writeStringList(this.uninstallRemindChannelList);
            dest.writeStringList(this.bdStrategyIds);
            dest.writeString(this.missBdTips);
            dest.writeLong(this.autoDeleteTime);
        }

        /**
         * Reads in write order; the two string lists use createStringArrayList, so a null list
         * returns as null.
         */
        public SandBoxConfig(Parcel in) {
            this.blackDeviceStr = in.readString();
            this.blackOsStr = in.readString();
            this.deviceActive = in.readByte() != 0;
            this.osActive = in.readByte() != 0;
            this.sandBoxActive = in.readByte() != 0;
            this.whiteDeviceStr = in.readString();
            this.whiteOsStr = in.readString();
            this.forceUpdateVersion = in.readString();
            this.link = in.readString();
            this.icon = in.readString();
            this.title = in.readString();
            this.loadBanner = in.readString();
            this.playIcon = in.readString();
            this.playTitle = in.readString();
            this.playAuto = in.readByte() != 0;
            this.loginGameScheme = in.readString();
            this.gameClientMainActivity = in.readString();
            this.openUninstallRemind = in.readByte() != 0;
            this.uninstallRemindInterval = in.readInt();
            this.uninstallRemindResetInterval = in.readInt();
            this.uninstallRemindChannelList = in.createStringArrayList();
            this.bdStrategyIds = in.createStringArrayList();
            this.missBdTips = in.readString();
            this.autoDeleteTime = in.readLong();
        }

        /**
         * The anonymous Creator's PatchProxy checks use SandBoxConfig.changeQuickRedirect, because
         * it declares no hook of its own.
         */
        public static final Creator<SandBoxConfig> CREATOR = new Creator<SandBoxConfig>() {
            @Override
            public SandBoxConfig createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 102818, new Class[]{Parcel.class}, SandBoxConfig.class);
                if (result.isSupported) {
                    return (SandBoxConfig) result.result;
                }
                return new SandBoxConfig(source);
            }

            @Override
            public SandBoxConfig[] newArray(int size) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 102819, new Class[]{Integer.TYPE}, Object[].class);
                if (result.isSupported) {
                    return (SandBoxConfig[]) result.result;
                }
                return new SandBoxConfig[size];
            }
        };

        /**
         * Room converters for the sandBoxInfo column, storing the config as JSON text.
         */
        public static class GameSandboxInfoTypeConverters {
            public static ChangeQuickRedirect changeQuickRedirect;

            @TypeConverter
            @Nullable
            public SandBoxConfig stringToEntity(String value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 102821, new Class[]{String.class}, SandBoxConfig.class);
                if (result.isSupported) {
                    return (SandBoxConfig) result.result;
                }
                return JsonUtil.fromJson(value, SandBoxConfig.class);
            }

            @TypeConverter
            @Nullable
            public String entityToString(SandBoxConfig item) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 102822, new Class[]{SandBoxConfig.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return JsonUtil.toJsonString(item);
            }
        }

    }

    /**
     * Action bar texts and prize icons for two-column game entries, plus the display type that the
     * isDownloadBar* checks read.
     */
    public static class TwinColActionBarInfo implements Serializable, Parcelable {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("bookTitle")
        private String bookTitle;

        @SerializedName("downloadGuideDesc")
        private String downloadGuideDesc;

        @SerializedName("downloadButtonDesc")
        private String downloadButtonDesc;

        @SerializedName("bindRoleGuideDesc")
        private String bindRoleGuideDesc;

        @SerializedName("bindRoleIcon")
        private String bindRoleIcon;

        @SerializedName("bindRolePrizeIcon1")
        private String bindRolePrizeIcon1;

        @SerializedName("bindRolePrizeIcon2")
        private String bindRolePrizeIcon2;

        @SerializedName("bindRolePrizeIcon3")
        private String bindRolePrizeIcon3;

        @SerializedName("actLink")
        private String actLink;

        @SerializedName("startDownloadAct")
        private boolean startDownloadAct;

        @SerializedName("downloadPrizeIcon1")
        private String downloadPrizeIcon1;

        @SerializedName("downloadPrizeIcon2")
        private String downloadPrizeIcon2;

        @SerializedName("downloadPrizeIcon3")
        private String downloadPrizeIcon3;

        @SerializedName("downloadBarDisplayType")
        private String downloadBarDisplayType;

        /**
         * Public display type names exposed for callers.
         */
        public static final String DISPLAY_ALL_OPEN = "ALL_OPEN";
        public static final String DISPLAY_ALL_CLOSE = "ALL_CLOSE";
        public static final String DISPLAY_NO_PACKAGE = "USER_NO_ANY_PACKAGE_OPEN";

        /**
         * Reads in the order writeToParcel writes. bindRoleGuideDesc, bindRoleIcon and
         * downloadBarDisplayType are not part of this Parcel layout.
         */
        public TwinColActionBarInfo(Parcel in) {
            this.bookTitle = in.readString();
            this.downloadGuideDesc = in.readString();
            this.downloadButtonDesc = in.readString();

            this.bindRolePrizeIcon1 = in.readString();
            this.bindRolePrizeIcon2 = in.readString();
            this.bindRolePrizeIcon3 = in.readString();

            this.actLink = in.readString();
            this.startDownloadAct = in.readByte() != 0;
            this.downloadPrizeIcon1 = in.readString();
            this.downloadPrizeIcon2 = in.readString();
            this.downloadPrizeIcon3 = in.readString();
            this.downloadButtonDesc = in.readString();
        }

        public String getBookTitle() {
            return bookTitle;
        }

        public String getDownloadButtonDesc() {
            return downloadButtonDesc;
        }

        public String getDownloadGuideDesc() {
            return downloadGuideDesc;
        }

        public String getBindRoleGuideDesc() {
            return bindRoleGuideDesc;
        }

        public String getBindRoleIcon() {
            return bindRoleIcon;
        }

        public String getBindRolePrizeIcon1() {
            return bindRolePrizeIcon1;
        }

        public String getBindRolePrizeIcon2() {
            return bindRolePrizeIcon2;
        }

        public String getBindRolePrizeIcon3() {
            return bindRolePrizeIcon3;
        }

        public String getActLink() {
            return actLink;
        }

        public boolean isStartDownloadAct() {
            return startDownloadAct;
        }

        public String getDownloadPrizeIcon1() {
            return downloadPrizeIcon1;
        }

        public String getDownloadPrizeIcon2() {
            return downloadPrizeIcon2;
        }

        public String getDownloadPrizeIcon3() {
            return downloadPrizeIcon3;
        }

        /**
         * Compares downloadBarDisplayType with a value from Util.d.
         */
        public boolean isDownloadBarShowNewUser() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102824, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return TextUtils.equals(Util.d(""), downloadBarDisplayType);
        }

        /**
         * Same comparison against a different Util.d value.
         */
        public boolean isDownloadBarShowAll() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102825, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return TextUtils.equals(Util.d(""), downloadBarDisplayType);
        }

        /**
         * A null or empty display type counts as hidden, so the bar is hidden unless a type is
         * set.
         */
        public boolean isDownloadBarHide() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102823, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return TextUtils.isEmpty(downloadBarDisplayType) || TextUtils.equals(Util.d(""), downloadBarDisplayType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in the order the Parcel constructor reads.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102826, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            dest.writeString(this.bookTitle);
            dest.writeString(this.downloadGuideDesc);
            dest.writeString(this.downloadButtonDesc);

            dest.writeString(this.bindRolePrizeIcon1);
            dest.writeString(this.bindRolePrizeIcon2);
            dest.writeString(this.bindRolePrizeIcon3);

            dest.writeString(this.actLink);
            dest.writeByte(this.startDownloadAct ? (byte) 1 : (byte) 0);
            dest.writeString(this.downloadPrizeIcon1);
            dest.writeString(this.downloadPrizeIcon2);
            dest.writeString(this.downloadPrizeIcon3);
            dest.writeString(this.downloadButtonDesc);
        }

        public static final Creator<TwinColActionBarInfo> CREATOR = new Creator<TwinColActionBarInfo>() {
            @Override
            public TwinColActionBarInfo createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 102827, new Class[]{Parcel.class}, TwinColActionBarInfo.class);
                if (result.isSupported) {
                    return (TwinColActionBarInfo) result.result;
                }
                return new TwinColActionBarInfo(in);
            }

            @Override
            public TwinColActionBarInfo[] newArray(int size) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 102828, new Class[]{Integer.TYPE}, Object[].class);
                if (result.isSupported) {
                    return (TwinColActionBarInfo[]) result.result;
                }
                return new TwinColActionBarInfo[size];
            }
        };

        public static class TwinColActionBarInfoTypeConverters {
            public static ChangeQuickRedirect changeQuickRedirect;

            @TypeConverter
            @Nullable
            public TwinColActionBarInfo stringToEntity(String value) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 102830, new Class[]{String.class}, TwinColActionBarInfo.class);
                if (result.isSupported) {
                    return (TwinColActionBarInfo) result.result;
                }
                return JsonUtil.fromJson(value, TwinColActionBarInfo.class);
            }

            @TypeConverter
            @Nullable
            public String entityToString(TwinColActionBarInfo item) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 102831, new Class[]{TwinColActionBarInfo.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return JsonUtil.toJsonString(item);
            }
        }
    }

    /**
     * Version booking and download window data, with custom download resources and auto-download
     * range settings.
     */
    public static class VersionDownloadInfo implements Serializable, Parcelable {

        public static ChangeQuickRedirect changeQuickRedirect;

        public static final Creator<VersionDownloadInfo> CREATOR = new Creator<VersionDownloadInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public VersionDownloadInfo createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 102834, new Class[]{Parcel.class}, VersionDownloadInfo.class);
                return result.isSupported ? (VersionDownloadInfo) result.result : new VersionDownloadInfo(in);
            }

            @Override
            public VersionDownloadInfo[] newArray(int size) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 102835, new Class[]{Integer.TYPE}, Object[].class);
                return result.isSupported ? (VersionDownloadInfo[]) result.result : new VersionDownloadInfo[size];
            }
        };
        /**
         * Public type names exposed for callers.
         */
        public static final String BOOK_GAME_SERVER = "BOOK_GAME_SERVER";
        public static final String BOOK_GAME_VERSION = "BOOK_GAME_VERSION";
        public static final String COMMON_BOOK_USER = "COMMON_BOOK_USER";
        public static final String NOT_CPS_USER = "NOT_CPS_USER";
        @SerializedName("bookUniqueId")
        public String bookUniqueId;
        @SerializedName("name")
        public String name;
        @SerializedName("bookType")
        public String bookType;
        @SerializedName("bookText")
        public String bookText;
        @SerializedName("bookJumpUrl")
        public String bookJumpUrl;
        @SerializedName("version")
        public String version;
        @SerializedName("downloadStartTime")
        public long downloadStartTime;
        @SerializedName("downloadEndTime")
        public long downloadEndTime;
        @SerializedName("downloadPackageUrl")
        public String downloadPackageUrl;
        @SerializedName("downloadToastTitle")
        public String downloadToastTitle;
        @SerializedName("downloadToastSubtitle")
        public String downloadToastSubtitle;
        @SerializedName("bookStartTime")
        public long bookStartTime;
        @SerializedName("bookEndTime")
        public long bookEndTime;
        @SerializedName("downloadToastJumpUrl")
        public String downloadToastJumpUrl;
        @SerializedName("updateButtonRangeTypes")
        public List<String> updateButtonRangeTypes;
        @SerializedName("autoDownloadRangeType")
        public String autoDownloadRangeType;
        @SerializedName("enableVersionDownload")
        public boolean enableVersionDownload;
        @SerializedName("downLoadResources")
        private List<DownLoadResource> downLoadResources;

        public VersionDownloadInfo() {
        }

        /**
         * Reads in the order writeToParcel writes. bookStartTime, bookEndTime and
         * enableVersionDownload are not part of this Parcel layout.
         */
        public VersionDownloadInfo(Parcel in) {
            this.bookUniqueId = in.readString();
            this.name = in.readString();
            this.bookType = in.readString();
            this.bookText = in.readString();
            this.bookJumpUrl = in.readString();
            this.version = in.readString();
            this.downloadStartTime = in.readLong();
            this.downloadEndTime = in.readLong();
            this.downloadPackageUrl = in.readString();
            this.downloadToastTitle = in.readString();
            this.downloadToastSubtitle = in.readString();
            this.downloadToastJumpUrl = in.readString();
            this.autoDownloadRangeType = in.readString();
            // The field has no initializer, so this branch always runs in the constructor, and
            // readStringList then fills the new list; a null list written on the other side
            // arrives empty.
            if (this.updateButtonRangeTypes == null) {
                this.updateButtonRangeTypes = new ArrayList();
            }
            in.readStringList(updateButtonRangeTypes);
            this.downLoadResources = in.createTypedArrayList(DownLoadResource.CREATOR);
        }

        public List<DownLoadResource> getDownLoadResources() {
            return this.downLoadResources;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Same read order as the Parcel constructor, but an existing updateButtonRangeTypes list
         * is reused and overwritten in place.
         */
        public void readFromParcel(Parcel in) {
            if (!PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 102833, new Class[]{Parcel.class}, Void.TYPE).isSupported) {
                this.bookUniqueId = in.readString();
                this.name = in.readString();
                this.bookType = in.readString();
                this.bookText = in.readString();
                this.bookJumpUrl = in.readString();
                this.version = in.readString();
                this.downloadStartTime = in.readLong();
                this.downloadEndTime = in.readLong();
                this.downloadPackageUrl = in.readString();
                this.downloadToastTitle = in.readString();
                this.downloadToastSubtitle = in.readString();
                this.downloadToastJumpUrl = in.readString();
                this.autoDownloadRangeType = in.readString();
                if (this.updateButtonRangeTypes == null) {
                    this.updateButtonRangeTypes = new ArrayList();
                }
                in.readStringList(this.updateButtonRangeTypes);
                this.downLoadResources = in.createTypedArrayList(DownLoadResource.CREATOR);
            }
        }

        /**
         * The negated check runs the writes only when no patch handled the call.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102832, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                dest.writeString(this.bookUniqueId);
                dest.writeString(this.name);
                dest.writeString(this.bookType);
                dest.writeString(this.bookText);
                dest.writeString(this.bookJumpUrl);
                dest.writeString(this.version);
                dest.writeLong(this.downloadStartTime);
                dest.writeLong(this.downloadEndTime);
                dest.writeString(this.downloadPackageUrl);
                dest.writeString(this.downloadToastTitle);
                dest.writeString(this.downloadToastSubtitle);
                dest.writeString(this.downloadToastJumpUrl);
                dest.writeString(this.autoDownloadRangeType);
                dest.writeStringList(this.updateButtonRangeTypes);
                dest.writeTypedList(this.downLoadResources);
            }
        }

        /**
         * Room converters for the versionDownloadInfo column.
         */
        public static class VersionDownloadInfoTypeConverters {
            public static ChangeQuickRedirect changeQuickRedirect;

            @TypeConverter
            @Nullable
            public String entityToString(VersionDownloadInfo entity) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 102838, new Class[]{VersionDownloadInfo.class}, String.class);
                return result.isSupported ? (String) result.result : JsonUtil.toJsonString(entity);
            }

            @TypeConverter
            @Nullable
            public VersionDownloadInfo stringToEntity(String json) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 102837, new Class[]{String.class}, VersionDownloadInfo.class);
                return result.isSupported ? (VersionDownloadInfo) result.result : JsonUtil.fromJson(json, VersionDownloadInfo.class);
            }
        }
    }

}
