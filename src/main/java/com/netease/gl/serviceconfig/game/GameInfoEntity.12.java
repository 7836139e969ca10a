package com.netease.gl.serviceconfig.game;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.TypeConverter;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Entity(tableName = "game_center_infos_v2")
public class GameInfoEntity implements Parcelable, Serializable, Cloneable {

    public static class VersionDownloadInfo implements Serializable, Parcelable {

        public static ChangeQuickRedirect changeQuickRedirect;

        public static final Creator<VersionDownloadInfo> CREATOR = new Creator<VersionDownloadInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public VersionDownloadInfo createFromParcel(Parcel in) {
                // When a patch is registered for this method, its result is returned and the
                // default body is skipped; the same pattern guards every proxied method in this
                // class.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 102834, new Class[]{Parcel.class}, VersionDownloadInfo.class);
                return result.isSupported ? (VersionDownloadInfo) result.result : new VersionDownloadInfo(in);
            }

            @Override
            public VersionDownloadInfo[] newArray(int size) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 102835, new Class[]{Integer.TYPE}, Object[].class);
                return result.isSupported ? (VersionDownloadInfo[]) result.result : new VersionDownloadInfo[size];
            }
        };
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
         * Reads fields in exactly the order writeToParcel writes them: six strings, two longs,
         * five strings, the string list, then the typed list. Reordering or adding a field on only
         * one side misaligns every value read after it.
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
            // readStringList fills an existing list rather than returning a new one, so the list
            // has to exist before the call.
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
         * Same read order as the Parcel constructor, but it runs on an existing instance and
         * passes through the patch hook first; keep the two in step.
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
                // A list left over from earlier use is reused here and refilled from the parcel.
                if (this.updateButtonRangeTypes == null) {
                    this.updateButtonRangeTypes = new ArrayList();
                }
                in.readStringList(this.updateButtonRangeTypes);
                this.downLoadResources = in.createTypedArrayList(DownLoadResource.CREATOR);
            }
        }

        /**
         * The order of these writes defines the parcel layout both readers depend on.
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
                // Writes the list as a count followed by each item, so null and empty lists stay
                // distinct when read back with createTypedArrayList.
                dest.writeTypedList(this.downLoadResources);
            }
        }

        /**
         * Lets Room store this object in a single text column as JSON. The methods are instance
         * methods, so Room creates the converter class itself.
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
                // A null or malformed stored string gives back whatever JsonUtil.fromJson returns
                // for it; callers must allow a null result.
                return result.isSupported ? (VersionDownloadInfo) result.result : (VersionDownloadInfo) JsonUtil.fromJson(json, VersionDownloadInfo.class);
            }
        }
    }
}
