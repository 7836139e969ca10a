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

/**
 * 游戏数据实体
 */
@Entity(tableName = GameInfoEntity.TABLE_NAME)
public class GameInfoEntity implements Parcelable, Serializable, Cloneable {

    @Override
    public Object clone() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102691, new Class[]{}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102691, new Class[]{}, Object.class);
        }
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
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final TypeToken<List<GameInfoEntity>> LIST_TYPE_TOKEN = new TypeToken<List<GameInfoEntity>>() {};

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
     * 游戏基本信息
     */
    @SerializedName("gameBasicInfo")
    @Nullable
    @ColumnInfo(name = "gameBasicInfo")
    @TypeConverters(GameBasicInfo.GameBasicInfoTypeConverters.class)
    private GameBasicInfo gameBasicInfo;

    /**
     * 游戏详情页信息
     */
    @SerializedName("gameDetailPageInfo")
    @Nullable
    @ColumnInfo(name = "gameDetailPageInfo")
    @TypeConverters(GameDetailPageInfo.GameDetailPageInfoTypeConverters.class)
    private GameDetailPageInfo gameDetailPageInfo;

    /**
     * 游戏启动信息
     */
    @SerializedName("gameStartupInfo")
    @Nullable
    @ColumnInfo(name = "gameStartupInfo")
    @TypeConverters(GameStartupInfo.GameStartupInfoTypeConverters.class)
    private GameStartupInfo gameStartupInfo;

    /**
     * 游戏按钮样式信息
     */
    @SerializedName("gameButtonIconInfo")
    @Nullable
    @ColumnInfo(name = "gameButtonIconInfo")
    @TypeConverters(GameButtonIconInfo.GameButtonIconInfoTypeConverters.class)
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

    /** 渠道拉新配置信息 */
    @SerializedName("channelConversionInfo")
    @Nullable
    @ColumnInfo(name = "channelConversionInfo")
    @TypeConverters(ChannelConversionInfo.ChannelConversionInfoTypeConverters.class)
    private ChannelConversionInfo channelConversionInfo;

    /** 云游戏配置信息 */
    @SerializedName("zennoRioInfo")
    @Nullable
    @ColumnInfo(name = "zennoRioInfo")
    @TypeConverters(ZennoRioInfo.ZennoRioInfoTypeConverters.class)
    private ZennoRioInfo zennoRioInfo;

    /**
     * 预购排序权重
     */
    @SerializedName("preOrderWeight")
    @ColumnInfo(name = "preOrderWeight")
    private int preOrderWeight;

    /**
     * 沙盒设置
     */
    @SerializedName("sandBoxInfo")
    @Nullable
    @ColumnInfo(name = "sandBoxInfo")
    @TypeConverters(SandBoxConfig.GameSandboxInfoTypeConverters.class)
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

    /** 游戏版本下载流程 */
    @SerializedName("versionDownloadInfo")
    @Nullable
    @ColumnInfo(name = "versionDownloadInfo")
    @TypeConverters(VersionDownloadInfo.VersionDownloadInfoTypeConverters.class)
    private VersionDownloadInfo versionDownloadInfo;

    @Ignore
    private GameDownloadInfo downloadInfo = new GameDownloadInfo();

    @Ignore
    public AppConfigEntity.SquareCard squareCard;

    /**
     * 自动下载数据
     */
    @Ignore
    private AutoDownloadEntity autoDownloadEntity;

    @Ignore
    private GameDownloadTaskRecordEntity downloadTaskRecordEntity = null;

    //页面用到的字段
    @Ignore
    public GameInfoExt gameInfoExt = new GameInfoExt();

    public static class GameInfoExt {
        public boolean increaseUpdatable;//是否允许增量更新
        public boolean forceReDownload;
        public boolean downloadDirectly;//直接下载
        public boolean increaseUpdatableV2;//是否允许增量更新
        public String tabName;//所属tab
        public IncreaseUpdateInfo increaseInfo;
        public IncreaseUpdateInfo sandboxIncreaseInfo;

        public boolean sandboxIncreaseUpdatable; //是否允许新环境增量更新

        public boolean updatable; // 标记当前游戏是否处于可更新状态

        //后台指定的开始类型
        public String beginType;
        public String themeId;

        private String taskType;//任务类型

        private String appSeqId = "";//游戏下载ID

        private String visitLocation;//当前所在页面

        private String visitLocationInfo;//前面页面

        private String gameDownloadChannel;//游戏入口
    }

    public GameInfoEntity(Parcel in) {
        squareId = in.readString();
        appKey = in.readString();
        name = in.readString();
        icon = in.readString();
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

    public GameInfoEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean enableVersionCode() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102657, new Class[]{}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102657, new Class[]{}, Boolean.TYPE)).booleanValue();
        } else if (gameBasicInfo == null) {
            return false;
        } else {
            return gameBasicInfo.enableVersionCode;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 102692, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 102692, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (this == o) {
            return true;
        } else if (o instanceof GameInfoEntity) {
            return squareId.equals(((GameInfoEntity) o).squareId);
        } else {
            return false;
        }
    }

    public String getAbstracts() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102623, new Class[]{}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102623, new Class[]{}, String.class);
        } else if (gameBasicInfo == null) {
            return "";
        } else {
            return gameBasicInfo.abstracts;
        }
    }

    public String getAndroidBtnType() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102646, new Class[]{}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102646, new Class[]{}, String.class);
        } else if (gameBasicInfo == null) {
            return "";
        } else {
            return gameBasicInfo.androidBtnType;
        }
    }

    public String getAndroidScheme() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102632, new Class[]{}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102632, new Class[]{}, String.class);
        } else if (gameStartupInfo == null) {
            return "";
        } else {
            return gameStartupInfo.androidScheme;
        }
    }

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
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102636, new Class[]{}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102636, new Class[]{}, String.class);
        } else if (gameStartupInfo == null) {
            return "";
        }
        if (gameInfoExt.sandboxIncreaseUpdatable && gameInfoExt.sandboxIncreaseInfo != null
                && !TextUtils.isEmpty(gameInfoExt.sandboxIncreaseInfo.downloadUrl)) {
            return gameInfoExt.sandboxIncreaseInfo.downloadUrl;
        }
        String url = getRealIncreaseDownloadUrl();
        if (gameInfoExt.increaseUpdatable && gameInfoExt.increaseInfo != null && !TextUtils.isEmpty(url)) {
            return url;
        }
        url = getInterceptDownloadUrl();
        if (!TextUtils.isEmpty(url)) {
            return url;
        } else if (isCompressedPackageDownloadAble()) {
            return getCompressedPackageDownloadPath();
        } else {
            return gameStartupInfo.apkDownload1;
        }
    }

    @Nullable
    public String getAppKey() {
        return appKey;
    }

    public String getAppSeqId() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102622, new Class[]{}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102622, new Class[]{}, String.class);
        }
        if (TextUtils.isEmpty(gameInfoExt.appSeqId) && downloadTaskRecordEntity != null) {
            gameInfoExt.appSeqId = MD5Util.getMD5Str(YXFDeviceInfo.getDeviceId() + getGameStartupInfo().apkDownload1
                    + downloadTaskRecordEntity.taskCreateTime);
        }
        return gameInfoExt.appSeqId;
    }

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
        return PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102683, new Class[]{}, Boolean.TYPE)
                ? ((Boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102683, new Class[]{}, Boolean.TYPE)).booleanValue()
                : zennoRioInfo != null && zennoRioInfo.edgeDownloadConfig != null &&
                TextUtils.equals(Util.d(""), zennoRioInfo.edgeDownloadConfig.edgeDownloadType);
    }

    /**
     * 是否为边下边玩游戏，进入弹窗模式
     */
    public boolean zennoRioEdgeDownloadTypeShowPopup() {
        return PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102684, new Class[]{}, Boolean.TYPE)
                ? ((Boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102684, new Class[]{}, Boolean.TYPE)).booleanValue()
                : zennoRioInfo != null && zennoRioInfo.edgeDownloadConfig != null &&
                TextUtils.equals(Util.d(""), zennoRioInfo.edgeDownloadConfig.edgeDownloadType);
    }

    /**
     * 是否为边下边玩游戏，进入H5游戏模式
     */
    public boolean zennoRioEdgePlayTypeH5() {
        return PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102685, new Class[]{}, Boolean.TYPE)
                ? ((Boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102685, new Class[]{}, Boolean.TYPE)).booleanValue()
                : zennoRioInfo != null && zennoRioInfo.edgeDownloadConfig != null &&
                TextUtils.equals(Util.d(""), zennoRioInfo.edgeDownloadConfig.cloudPlayType);
    }

    /**
     * 是否为边下边玩游戏，进入云游戏游戏模式
     */
    public boolean zennoRioEdgePlayTypeCloud() {
        return PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 102686, new Class[]{}, Boolean.TYPE)
                ? ((Boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 102686, new Class[]{}, Boolean.TYPE)).booleanValue()
                : zennoRioInfo != null && zennoRioInfo.edgeDownloadConfig != null &&
                TextUtils.equals(Util.d(""), zennoRioInfo.edgeDownloadConfig.cloudPlayType);
    }

    private static String formatFileSize(long size) {
        if (PatchProxy.isSupport(new Object[]{new Long(size)}, (Object) null, changeQuickRedirect, true, 102689, new Class[]{Long.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(size)}, (Object) null, changeQuickRedirect, true, 102689, new Class[]{Long.TYPE}, String.class);
        } else if (size <= 0) {
            return "";
        } else {
            // 按1024进制选择大小单位
            double value = (double) size;
            FileUtil.SizeUnit unit;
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
            switch (unit) {
                case Byte:
                    return size + Util.d("");
                case KB:
                    return String.format(Locale.US, Util.d(""), new Object[]{Integer.valueOf((int) (((double) size) / 1024.0d))});
                case MB:
                    return String.format(Locale.US, Util.d(""), new Object[]{Integer.valueOf((int) (((double) size) / 1048576.0d))});
                case GB:
                    return String.format(Locale.US, Util.d(""), new Object[]{Double.valueOf(((double) size) / 1.073741824E9d)});
                case TB:
                    return String.format(Locale.US, Util.d(""), new Object[]{Double.valueOf(((double) size) / 1.099511627776E12d)});
                default:
                    return size + Util.d("");
            }
        }
    }

}
