/*
 * Media attachment of a comment with three outputs: Gson maps its SerializedName fields,
 * getJsonObj builds a JsonObject by hand, and writeToParcel flattens it into a Parcel that the
 * Parcel constructor reads back. The two Parcel paths must handle the same fields in the same
 * order. Transient fields are skipped by Gson and Java serialization, yet localFilename and
 * sectionCount still go through the Parcel.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.Serializable;

public class CommentMediaRich implements Serializable , Parcelable {
    public static final String MIME_TYPE_MAP3 = "audio/mp3";
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("mimeType")
    public String mimeType = Util.d("");
    @SerializedName("url")
    public String url = "";
    @SerializedName("name")
    public String name = Util.d("");
    @SerializedName("duration")
    public float duration;


    //本地文件
    public transient String localFilename;
    /**
     * Transient and also not written to the Parcel or the JsonObject, so it lives only in this
     * object.
     */
    public transient int recordSizeInByte;


    public transient int sectionCount;

    @SerializedName("translationKey")
    public String translationKey = "";
    @SerializedName("translationDesc")
    public String translationDesc = "";

    public CommentMediaRich() {
    }

    /**
     * Reads in the exact order writeToParcel writes: mimeType, url, name, duration, localFilename,
     * sectionCount, translationKey, translationDesc; a new field must sit at the same position in
     * both.
     */
    public CommentMediaRich(Parcel in) {
        mimeType = in.readString();
        url = in.readString();
        name = in.readString();
        duration = in.readFloat();
        localFilename = in.readString();
        sectionCount = in.readInt();
        translationKey = in.readString();
        translationDesc = in.readString();
    }

    public static final Creator<CommentMediaRich> CREATOR = new Creator<CommentMediaRich>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CommentMediaRich createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 104417, new Class[]{Parcel.class}, CommentMediaRich.class);
            if (result.isSupported) {
                return (CommentMediaRich) result.result;
            }
            return new CommentMediaRich(in);
        }

        @Override
        public CommentMediaRich[] newArray(int size) {
            return new CommentMediaRich[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares no special objects such as file descriptors in the flattened form.
        return 0;
    }

    public JsonObject getJsonObj() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104416, new Class[0], JsonObject.class);
        if (result.isSupported) {
            return (JsonObject) result.result;
        }else {
            JsonObject media = new JsonObject();
            // duration goes in as a number property; localFilename, recordSizeInByte and
            // sectionCount are left out of the object.
            media.addProperty(Util.d(""), this.mimeType);
            media.addProperty(Util.d(""), this.url);
            media.addProperty(Util.d(""), this.name);
            media.addProperty(Util.d(""), this.duration);
            media.addProperty(Util.d(""), this.translationKey);
            media.addProperty(Util.d(""), this.translationDesc);
            return media;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 104415, new Class[]{Parcel.class, int.class}, void.class);
        // The writes run only when PatchProxy does not take over the call.
        if (!result.isSupported) {
            dest.writeString(this.mimeType);
            dest.writeString(this.url);
            dest.writeString(this.name);
            dest.writeFloat(this.duration);
            dest.writeString(this.localFilename);
            dest.writeInt(this.sectionCount);
            dest.writeString(this.translationKey);
            dest.writeString(this.translationDesc);
        }
    }
}
