/*
 * Holds one rich attachment of a feed comment: either an emotion identified by eid, or an image
 * given by url or a picked local YixinImage. It moves that attachment between Gson JSON, Java
 * serialization and Android Parcels. isEmotion decides which tag getTagStrFromComment returns, and
 * getStickerAttachment repackages the same ids. writeToParcel and the Parcel constructor must keep
 * one field order. localImage is transient and never parceled, so hasLocalImg and
 * isValidBeforePosgt only see it on the instance that set it. Most methods first offer the call to
 * PatchProxy and return the patched result when one is supported.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.attach.StickerAttachment;
import com.netease.gl.geo.model.YixinImage;
import com.netease.xcrash.Util;

import java.io.Serializable;

public class CommentRich implements Serializable, Parcelable {
    /**
     * Tag strings read by getTagStrFromComment; they are static but not final, so other code can
     * assign them before tags are built.
     */
    public static String FEED_COMMENT_MEDIA_TAG = "";
    public static String FEED_COMMENT_RICH_TAG_PIC = "";
    /**
     * Passed to String.format with the sticker name as its single argument.
     */
    public static String FEED_COMMENT_RICH_TAG_STICKER_FORMAT = "";
    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates a typed array for
     * the framework.
     */
    public static final Creator<CommentRich> CREATOR = new Creator<CommentRich>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CommentRich createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 104431,
                    new Class[]{Parcel.class}, CommentRich.class);
            if (result.isSupported) {
                return (CommentRich) result.result;
            }
            return new CommentRich(parcel);
        }

        public CommentRich[] newArray(int size) {
            return new CommentRich[size];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("cid")
    public String cid;
    @SerializedName("emoticonType")
    public String emoticonType;
    @SerializedName("eid")
    public String eid;
    @SerializedName("height")
    public int height;
    @SerializedName("mediumBlock")
    public boolean mediumBlock;
    @SerializedName("mimeType")
    public String mimeType;
    @SerializedName("name")
    public String name;
    @SerializedName("thumbnail")
    public String thumbnail;
    /**
     * Carried nowhere: transient keeps it out of Java serialization and default Gson, and neither
     * writeToParcel nor getJsonObj writes it.
     */
    public transient YixinImage localImage;
    @SerializedName("url")
    public String url;
    @SerializedName("width")
    public int width;

    /**
     * A null rich gives back str as initialized. A rich with a non-empty eid gives the sticker
     * format filled with its name. Any other rich, such as a plain picture, gives the picture tag.
     */
    public static String getTagStrFromComment(CommentRich rich) {
        String str = "";
        // When a hot patch supplies this method, result.isSupported is true and the patched value
        // is returned instead of the code below; the same guard opens the other patched methods.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{rich}, null, changeQuickRedirect, true, 104430, new Class[]{CommentRich.class}, String.class);
        if (!result.isSupported) {
            return rich != null ? rich.isEmotion() ? String.format(FEED_COMMENT_RICH_TAG_STICKER_FORMAT, new Object[]{rich.name})
                    : FEED_COMMENT_RICH_TAG_PIC : str;
        }
        return (String) result.result;
    }

    /**
     * Builds a JSON copy of the nine server fields, with width and height added as numbers;
     * mediumBlock and localImage are left out. Each property key is the string returned by a
     * Util.d call.
     */
    public JsonObject getJsonObj() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104427, new Class[0],
                JsonObject.class);
        if (result.isSupported) {
            return (JsonObject) result.result;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(Util.d(""), this.cid);
        jsonObject.addProperty(Util.d(""), this.eid);
        jsonObject.addProperty(Util.d(""), this.name);
        jsonObject.addProperty(Util.d(""), this.thumbnail);
        jsonObject.addProperty(Util.d(""), this.url);
        jsonObject.addProperty(Util.d(""), this.mimeType);
        jsonObject.addProperty(Util.d(""), Integer.valueOf(this.width));
        jsonObject.addProperty(Util.d(""), Integer.valueOf(this.height));
        jsonObject.addProperty(Util.d(""), this.emoticonType);
        return jsonObject;
    }

    public StickerAttachment getStickerAttachment() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104428, new Class[0],
                StickerAttachment.class);
        if (result.isSupported) {
            return (StickerAttachment) result.result;
        }
        // Argument order follows the StickerAttachment constructor (cid, eid, url, thumbnail,
        // name, emoticonType), which differs from the parcel order.
        return new StickerAttachment(this.cid, this.eid, this.url, this.thumbnail, this.name, this.emoticonType);
    }

    /**
     * An emotion is recognized solely by a non-empty eid; cid, url and emoticonType play no part,
     * so a null or empty eid gives false.
     */
    public boolean isEmotion() {
        boolean emotion = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104425, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (!TextUtils.isEmpty(this.eid)) {
            emotion = true;
        }
        return emotion;
    }

    public boolean hasLocalImg() {
        return this.localImage != null;
    }

    /**
     * True when a local image was picked, even with url null, or when url is non-empty. An
     * instance read back from a parcel or from JSON can only pass through url.
     */
    public boolean isValidBeforePosgt() {
        boolean valid = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104426, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (this.localImage != null || !TextUtils.isEmpty(this.url)) {
            valid = true;
        }
        return valid;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the exact order CommentRich(Parcel) reads: cid, eid, name, thumbnail, url,
     * mimeType, width, height, emoticonType, then one byte for mediumBlock. Changing one side
     * without the other shifts every later read.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 104429,
                new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.cid);
        dest.writeString(this.eid);
        dest.writeString(this.name);
        dest.writeString(this.thumbnail);
        dest.writeString(this.url);
        dest.writeString(this.mimeType);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.emoticonType);
        // Stored as a byte: 1 for true, 0 for false.
        dest.writeByte(this.mediumBlock ? (byte) 1 : (byte) 0);
    }

    public CommentRich() {
    }

    /**
     * False when mimeType is null or empty, so the contains call is never reached with null.
     * Otherwise it is a substring test against the string returned by Util.d.
     */
    public boolean isGif() {
        String str = "";
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104424, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (!TextUtils.isEmpty(this.mimeType)) {
            return this.mimeType.contains(Util.d(str));
        }
        return false;
    }

    public CommentRich(Parcel in) {
        this.cid = in.readString();
        this.eid = in.readString();
        this.name = in.readString();
        this.thumbnail = in.readString();
        this.url = in.readString();
        this.mimeType = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.emoticonType = in.readString();
        // Any non-zero byte reads as true, matching the 1 written for true.
        this.mediumBlock = in.readByte() != 0;
    }
}
