package com.netease.gl.serviceconfig.game;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Room entity stored in table game_center_infos_v2; one row per squareId. Nested objects in this
 * class are Parcelable and Serializable so they can travel in Intents or Bundles as well as
 * through Gson.
 */
@Entity(tableName = "game_center_infos_v2")
public class GameInfoEntity implements Parcelable, Serializable, Cloneable {

    /**
     * Gson needs a TypeToken to keep the element type of a generic List, which would otherwise be
     * erased at runtime. The empty anonymous subclass is what captures List<GameInfoEntity>.
     */
    public static final TypeToken<List<GameInfoEntity>> LIST_TYPE_TOKEN = new TypeToken<List<GameInfoEntity>>() {
    };
    /**
     * Primary key of the table, so it must not be null. A second row with the same squareId
     * collides with the first one under Room's insert conflict rules.
     */
    @NonNull
    @SerializedName("squareId")
    @ColumnInfo(name = "squareId")
    @PrimaryKey
    private String squareId;

    public static class GameStartupInfo implements Serializable, Parcelable {

        /**
         * Android finds this static CREATOR field by name when unparcelling, so it must stay
         * public, static and final.
         */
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

        /**
         * No-arg constructor kept for Gson and Java deserialization; all fields start as null,
         * false or 0.
         */
        public GameStartupInfo() {
        }

        /**
         * Fields are read purely by position. This order must match writeToParcel exactly, field
         * for field and type for type, or every later value is read from the wrong bytes.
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
            // A list written as null comes back as null here, not as an empty list.
            downLoadResources = in.createTypedArrayList(DownLoadResource.CREATOR);
            // Booleans travel as one byte, 1 or 0, and any non-zero byte reads as true.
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

        /**
         * 0 means this object holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is the wire format and must mirror GameStartupInfo(Parcel). New fields go in
         * the same position in both methods.
         */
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
         * Display form of compressedPackageSize; the raw value is still available from
         * getCompressedPackageSize().
         */
        public String getCompressedPackageSizeString() {
                return GameInfoEntity.access$3100(getCompressedPackageSize());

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
     * Delta-update description that takes an installed package (origin* fields) to a target
     * package (version, md5, downloadUrl and so on). It is parcelled by position in the same way
     * as GameStartupInfo.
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
         * Gson token for deserializing a JSON array into List<IncreaseUpdateInfo>.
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

        /**
         * A Parcel cannot write a Map<String, String> directly, so the two Parcel methods carry it
         * inside a Bundle.
         */
        @SerializedName("payloadV2")
        private Map<String, String> payloadV2;

        @SerializedName("packageSizeRemoveAllOnlyKeepSign")
        private long packageSizeRemoveAllOnlyKeepSign;

        /**
         * Used by Gson and Java deserialization; every field stays null or 0 until set.
         */
        public IncreaseUpdateInfo() {
        }

        /**
         * Must read in the same order writeToParcel writes. The Bundle for payloadV2 sits between
         * downloadUrlV2 and packageSizeRemoveAllOnlyKeepSign.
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
            // A list written as null comes back as null here, not as an empty list.
            excludedChannels = in.createStringArrayList();
            channelResourceConfigs = in.createTypedArrayList(ChannelResourceConfig.CREATOR);
            originPackageSizeV2 = in.readLong();
            md5V2 = in.readString();
            downloadUrlV2 = in.readString();
            // The class loader of this class is passed so the Bundle can be unparcelled in another
            // process.
            Bundle m_bundle = in.readBundle(getClass().getClassLoader());
            // writeToParcel always writes a Bundle, so after a round trip payloadV2 is never null.
            // A null map comes back as an empty HashMap.
            if (m_bundle != null) {
                payloadV2 = new HashMap<String, String>();
                for (String key : m_bundle.keySet()) {
                    payloadV2.put(key, m_bundle.getString(key));
                }
            }
            // Read last because it is written last; moving either call shifts this long.
            packageSizeRemoveAllOnlyKeepSign = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here defines the wire format shared with IncreaseUpdateInfo(Parcel).
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
            // Each entry is copied as a String, so a null value stays null after a round trip.
            if (payloadV2 != null) {
                Bundle m_bundle = new Bundle();
                for (Map.Entry<String, String> entry : payloadV2.entrySet()) {
                    m_bundle.putString(entry.getKey(), entry.getValue());
                }
                dest.writeBundle(m_bundle);
            } else {
                // A null payloadV2 is written as an empty Bundle, not skipped, so the reader
                // always finds a Bundle at this position.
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
         * Display form of originPackageSize; the raw value comes from getOriginPackageSize().
         */
        public String getOriginPackageSizeString() {
                return GameInfoEntity.access$3100(getOriginPackageSize());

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
         * Display form of packageSize; the raw value comes from getPackageSize().
         */
        public String getPackageSizeString() {
                return GameInfoEntity.access$3100(getPackageSize());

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

                // A null originPackageSign gives false. Locale.ROOT keeps lowercasing independent
                // of the device language; with some locales, such as Turkish, 'I' would not become
                // 'i', and a match could be missed.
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

}
