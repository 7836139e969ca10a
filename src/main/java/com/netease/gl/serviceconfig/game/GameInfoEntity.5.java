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

@Entity(tableName = "game_center_infos_v2")
public class GameInfoEntity implements Parcelable, Serializable, Cloneable {

    public static class ZennoRioInfo implements Serializable, Parcelable {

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
                // The JSON is read back with the same @SerializedName keys that wrote it.
                return JsonUtil.fromJson(zennoRioInfoString, ZennoRioInfo.class);
            }
        }

        @SerializedName("active")
        private boolean active;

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

        @SerializedName("sdkInfo")
        private SdkInfo sdkInfo;

        @SerializedName("edgeDownloadConfig")
        private EdgeDownloadConfig edgeDownloadConfig;

        @SerializedName("pauseGuideConfig")
        private PauseGuideConfig pauseGuideConfig;

        @SerializedName("deleteGuideConfig")
        private DeleteGuideConfig deleteGuideConfig;

        /**
         * The write order is the parcel layout, since parcels are positional. Any reader must take
         * the same fields in the same order and with the same types, or every later field is
         * misread.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The boolean goes out as one byte, 1 for true and 0 for false. Nested config readers
            // turn such a byte back with "!= 0".
            dest.writeByte(active ? (byte) 1 : (byte) 0);
            dest.writeInt(weight);
            dest.writeString(status);
            dest.writeByte(maintenance ? (byte) 1 : (byte) 0);
            dest.writeLong(maintainStartTime);
            dest.writeLong(maintainEndTime);
            dest.writeString(screen);
            dest.writeStringList(definition);
            dest.writeString(performance);
            // The nested configs are written with their class name so the reader can rebuild the
            // right type. A null config is written as a null marker rather than skipped, so the
            // position of the fields that follow stays the same.
            dest.writeParcelable(sdkInfo, flags);
            dest.writeParcelable(edgeDownloadConfig, flags);
            dest.writeParcelable(pauseGuideConfig, flags);
            dest.writeParcelable(deleteGuideConfig, flags);
        }

        /**
         * This is written as a flat run of five strings. The Parcel constructor below reads them
         * back in the same order, and any of them may be null.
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

            public EdgeDownloadConfig(final Parcel parcel) {
                // The read order must match writeToParcel exactly: edgeDownloadType,
                // cloudPlayType, cloudPlayH5Url, banner, bannerUrl.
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

            /**
             * Returns 0 because only primitives and strings are written, with no file descriptors.
             */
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
         * The parcel layout is one active byte followed by five strings. It is the same as in
         * DeleteGuideConfig, so a change to one should be mirrored in the other if the two are
         * meant to stay alike.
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

            public PauseGuideConfig(final Parcel parcel) {
                // A nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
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
                // This must stay first, because the Parcel constructor reads the active byte
                // before the strings.
                dest.writeByte(active ? (byte) 1 : (byte) 0);
                dest.writeString(guideType);
                dest.writeString(cloudPlayH5Url);
                dest.writeString(banner);
                dest.writeString(bannerUrl);
                dest.writeString(microClientAppKey);
            }
        }

        /**
         * This has the same layout as PauseGuideConfig: one active byte, then guideType,
         * cloudPlayH5Url, banner, bannerUrl and microClientAppKey.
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
             * The fields are read in the same order that writeToParcel writes them. Reordering
             * either side alone shifts every later value.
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
    }
}
