/*
 * Describes one uploaded video so it can be mapped from JSON by Gson and passed between Android
 * components as a Parcel. It holds upload parameters, a state code, dimensions, FLV and MP4
 * sources at three quality levels with their sizes, resolution and CDN lists, two covers and a
 * URL. Gson matches fields by their @SerializedName keys or, for unannotated fields such as state
 * and width, by the field name itself. Parcel transfer runs through writeToParcel and the Parcel
 * constructor, which must read values in exactly the order and with the same type calls that
 * writeToParcel uses to write them.
 */
package com.netease.gl.servicecc.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

public class CCVideoInfo implements Serializable, Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    //视频上传客户端参数
    @SerializedName("uploadclient")
    public String uploadClient;

    //视频上传方式
    @SerializedName("upload_type")
    public int uploadType;

    //视频上传的文件大小
    @SerializedName("uploadsize")
    public int uploadSize;

    /**
     * Named values 6 and 7 to compare against state; state itself is a plain int, and nothing in
     * this class limits it to these two.
     */
    public final static int WAIT_CENSOR = 6;
    public final static int PUBLISHED = 7;
    public int state;
    public int width;
    public int height;
    public String flv;

    @SerializedName("low_flv")
    public String lowFlv;

    @SerializedName("medium_flv")
    public String mediumFlv;

    @SerializedName("high_flv")
    public String highFlv;

    @SerializedName("low_flv_size")
    public String lowFlvSize;

    @SerializedName("medium_flv_size")
    public String mediumFlvSize;

    @SerializedName("high_flv_size")
    public String highFlvSize;

    @SerializedName("low_mp4")
    public String lowMp4;

    @SerializedName("medium_mp4")
    public String mediumMp4;

    @SerializedName("high_mp4")
    public String highMp4;

    @SerializedName("low_mp4_size")
    public String lowMp4Size;

    @SerializedName("medium_mp4_size")
    public String mediumMp4Size;

    @SerializedName("high_mp4_size")
    public String highMp4Size;

    @SerializedName("flv_res")
    public List<String> flvRes;

    @SerializedName("mp4_res")
    public List<String> mp4Res;

    @SerializedName("cdn_list")
    public List<String> cdnList;

    @SerializedName("cover_original")
    public String coverOriginal;

    public String cover;

    @SerializedName("url")
    public String url;

    @SerializedName("vod_thumbnail_info")
    public VodThumbnailInfo vodThumbnailInfo;

    public CCVideoInfo() {
    }

    /**
     * Rebuilds an instance from a Parcel that writeToParcel filled. Adding, removing or reordering
     * one read without the matching write shifts every later field; reading height before width,
     * for example, swaps the two dimensions.
     */
    public CCVideoInfo(Parcel in) {
        uploadClient = in.readString();
        uploadType = in.readInt();
        uploadSize = in.readInt();
        state = in.readInt();
        width = in.readInt();
        height = in.readInt();
        flv = in.readString();
        lowFlv = in.readString();
        mediumFlv = in.readString();
        highFlv = in.readString();
        lowFlvSize = in.readString();
        mediumFlvSize = in.readString();
        highFlvSize = in.readString();
        lowMp4 = in.readString();
        mediumMp4 = in.readString();
        highMp4 = in.readString();
        lowMp4Size = in.readString();
        mediumMp4Size = in.readString();
        highMp4Size = in.readString();
        flvRes = in.createStringArrayList();
        mp4Res = in.createStringArrayList();
        cdnList = in.createStringArrayList();
        coverOriginal = in.readString();
        cover = in.readString();
        url = in.readString();
    }

    /**
     * Android uses this to recreate instances from Parcels; createFromParcel defers to the Parcel
     * constructor unless the patch check redirects it.
     */
    public static final Creator<CCVideoInfo> CREATOR = new Creator<CCVideoInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CCVideoInfo createFromParcel(Parcel in) {
            if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 102134, new Class[]{Parcel.class}, CCVideoInfo.class)) {
                return (CCVideoInfo) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 102134, new Class[]{Parcel.class}, CCVideoInfo.class);
            }
            return new CCVideoInfo(in);
        }

        @Override
        public CCVideoInfo[] newArray(int size) {
            return new CCVideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy reports a redirect for this method, the patch handles the whole write
        // and every field write below is skipped.
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102133, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102133, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // This write order is the contract the Parcel constructor reads back: uploadClient, then
        // five ints, then thirteen FLV and MP4 strings, then three string lists, and finally
        // coverOriginal, cover and url.
        dest.writeString(uploadClient);
        dest.writeInt(uploadType);
        dest.writeInt(uploadSize);
        dest.writeInt(state);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(flv);
        dest.writeString(lowFlv);
        dest.writeString(mediumFlv);
        dest.writeString(highFlv);
        dest.writeString(lowFlvSize);
        dest.writeString(mediumFlvSize);
        dest.writeString(highFlvSize);
        dest.writeString(lowMp4);
        dest.writeString(mediumMp4);
        dest.writeString(highMp4);
        dest.writeString(lowMp4Size);
        dest.writeString(mediumMp4Size);
        dest.writeString(highMp4Size);
        dest.writeStringList(flvRes);
        dest.writeStringList(mp4Res);
        dest.writeStringList(cdnList);
        dest.writeString(coverOriginal);
        dest.writeString(cover);
        dest.writeString(url);
    }
}
