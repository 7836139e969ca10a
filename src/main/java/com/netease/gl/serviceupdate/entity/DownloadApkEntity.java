/*
 * Describes one file to download and its notification, and carries that description between
 * components as a Parcelable. The notification id is fixed at construction and is final, while the
 * other public fields are filled in by the caller. isValid checks that every field needed for the
 * download is set before use. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must always change together.
 */
package com.netease.gl.serviceupdate.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DownloadApkEntity implements Parcelable {

    /**
     * All three ids are nonzero, which isValid requires; an entity built with 0 is never valid.
     */
    public static final int NOTIFICATION_ID_OF_UPDATE_APP = 1;
    public static final int NOTIFICATION_ID_OF_MKEY_APP = 2;
    public static final int NOTIFICATION_ID_OF_UPDATE_APP_PATCH = 3;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 更新APP
     * 以及MKEY获取的需要下载的文件
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NOTIFICATION_ID_OF_UPDATE_APP, NOTIFICATION_ID_OF_MKEY_APP, NOTIFICATION_ID_OF_UPDATE_APP_PATCH})
    public @interface NotificationType {

    }

    public String url;  //下载链接
    public String md5;  //md5
    public long fileSize;//文件大小

    private final int notificationId;  //通知标识,每个(更新APP/MKEY)任务对应的通知不一样
    public int logoResId;            //通知小图标
    public String name;              //文件名称

    public String savePath;          //保存路径

    public boolean isSilent;          //是否为静默更新

    /**
     * NotificationType has source retention, so it is only a lint check and any int still
     * compiles.
     */
    public DownloadApkEntity(@NotificationType int notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * Read order must mirror writeToParcel: url, md5, fileSize, notificationId, logoResId, name,
     * savePath, then isSilent as a byte.
     */
    public DownloadApkEntity(Parcel in) {
        url = in.readString();
        md5 = in.readString();
        fileSize = in.readLong();
        notificationId = in.readInt();
        logoResId = in.readInt();
        name = in.readString();
        savePath = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        isSilent = in.readByte() != 0;
    }


    /**
     * Parcelable requires a static CREATOR to rebuild instances; createFromParcel uses the
     * PatchProxy result when it is supported and otherwise the Parcel constructor.
     */
    public static final Creator<DownloadApkEntity> CREATOR = new Creator<DownloadApkEntity>() {
        @Override
        public DownloadApkEntity createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 123247, new Class[]{Parcel.class}, DownloadApkEntity.class);
            if (result.isSupported) {
                return (DownloadApkEntity) result.result;
            } else {
                return new DownloadApkEntity(in);
            }
        }

        @Override
        public DownloadApkEntity[] newArray(int size) {
            // Elements start as null.
            return new DownloadApkEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public int getNotificationId() {
        return notificationId;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so all four strings must be non-empty; for
     * example a fully filled entity with fileSize 0 still returns false. isSilent is not checked.
     */
    public boolean isValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123246, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(name)
                    && !TextUtils.isEmpty(savePath) && !TextUtils.isEmpty(md5)
                    && fileSize != 0 && logoResId != 0 && notificationId != 0;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, final int flags) {
        // If the redirect is supported, nothing is written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 123245, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(url);
        dest.writeString(md5);
        dest.writeLong(fileSize);
        dest.writeInt(notificationId);
        dest.writeInt(logoResId);
        dest.writeString(name);
        dest.writeString(savePath);
        // Booleans are stored as a byte because the read side decodes a byte.
        dest.writeByte((byte) (isSilent ? 1 : 0));
    }
}
