package com.netease.gl.serviceconfig.game;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.TypeConverter;
import com.google.gson.annotations.SerializedName;
import com.netease.gl.glbase.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 游戏中心数据
 *
 */
@Entity(tableName = "game_center_infos_v2")
public class GameInfoEntity implements Parcelable, Serializable, Cloneable {

    /**
     * 游戏基础信息
     *
     */
    public static class GameBasicInfo implements Serializable, Parcelable {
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
         * The marker only tags this field. It declares no retention, so the default CLASS
         * retention applies and reflection cannot see it at runtime.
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

        /**
         * With a no-arg constructor, Gson can build the object this way. Any key missing from the
         * JSON then leaves its field at the Java default: null, 0 or false.
         */
        public GameBasicInfo() {
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        /**
         * Fields are read back in exactly the order writeToParcel writes them, which is not
         * declaration order. Any field added, removed or reordered must change both methods the
         * same way, or every later value is read from the wrong offset.
         */
        public GameBasicInfo(Parcel in) {
            abstracts = in.readString();
            // Booleans travel as one byte, written as 1 or 0; any non-zero byte reads back as
            // true.
            androidAutoDownload = in.readByte() != 0;
            androidBtnType = in.readString();
            angle = in.readString();
            appointment = in.readString();
            // writeStringList(null) writes a -1 length, and createStringArrayList then returns
            // null. A null list therefore stays null across the parcel instead of becoming empty.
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
            // The same byte-to-boolean rule as above; 0x00 and 0 are the same value.
            cancelInstallRemind = in.readByte() != 0x00;
            cancelInstallRemindTime = in.readString();
            cancelInstallRemindBdId = in.readString();
            versionUpdateText = in.readString();
            versionUpdateTextStartTime = in.readLong();
            versionUpdateTextEndTime = in.readLong();
        }

        /**
         * This write order is the parcel format that GameBasicInfo(Parcel) reads. Keep the two
         * lists in step entry for entry.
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
            // Returns the stored list itself, so changes made by the caller show up in this
            // object.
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
            // Returns the stored list itself, so changes made by the caller show up in this
            // object.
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
         * Only version, platforms and versionCode can be changed after construction. Every other
         * field is set only by Gson or the parcel constructor.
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
         * The read order is startUpIcon, preOrderIcon, hasOrderIcon, trialIcon, which differs from
         * declaration order. It must match writeToParcel.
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

        /**
         * This write order defines the parcel format read by GameButtonIconInfo(Parcel).
         */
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

    public @interface TypeAction {
    }

    public @interface TypeAngle {
    }

}
