/*
 * Media is one attachment in a feed item (image, video, GIF or audio) that Gson fills from JSON
 * and that travels between Android components as a Parcelable or through Java serialization.
 * Callers either read a server payload or assemble one through Builder or createFromYixinImage,
 * then query it through the is* predicates, getPath for its local cache file, and getAppendCover
 * for the image used when composing. Every non-trivial method first offers the call to PatchProxy
 * with the shared static changeQuickRedirect, and runs its own body only when result.isSupported
 * is false. The Parcel constructor and writeToParcel must keep one field order.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.ImageCrop;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.storage.YXFStorage;
import com.netease.gl.glbase.util.md5.MD5;
import com.netease.gl.glbase.util.media.BitmapUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.libmediabase.util.NosUtil;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;

/**
 * Java serialization writes every non-transient field, but the Parcelable path carries only the
 * fields listed in writeToParcel, so the two paths do not restore the same state.
 */
public class Media implements Serializable, Parcelable {

    /**
     * Shared by every proxied method of Media and its CREATOR. Each PatchProxy.proxy call passes
     * it with its own constant so a replacement body can be chosen per method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Android looks for this static CREATOR when it unparcels a Media, for example from an Intent
     * extra or a Bundle.
     */
    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            /* REDIRECT_FOR_NOTAGO_START */
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 104790, new Class[]{Parcel.class}, Media.class);
            if (result.isSupported) {
                return (Media) result.result;
            }  else {
                // Reads the fields in the order writeToParcel wrote them.
                return new Media(in);
            }
            /* REDIRECT_FOR_NOTAGO_END */
        }

        @Override
        public Media[] newArray(int size) {
            /* REDIRECT_FOR_NOTAGO_START */
            PatchProxyResult result = PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false, 104791, new Class[]{int.class}, Media[].class);
            if (result.isSupported) {
                return (Media[]) result.result;
            }  else {
                // The array holds only nulls; Parcel fills it element by element.
                return new Media[size];
            }
            /* REDIRECT_FOR_NOTAGO_END */

        }
    };
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "url")
    public String url;
    @SerializedName(value = "md5")
    public String md5;
    @SerializedName(value = "mimeType")
    public String mimeType;
    @SerializedName(value = "size")
    public long size;
    @SerializedName(value = "duration")
    public long duration;
    @SerializedName(value = "width")
    public int width;
    @SerializedName(value = "height")
    public int height;

    /**
     * 是否需要获取视频token
     */
    @SerializedName(value = "videoCheckToken")
    public int videoCheckToken;
    @SerializedName(value = "mediaId")
    public String mediaId;
    /** 原视频的mediaId */
    @SerializedName(value = "sourceMediaId")
    public String sourceMediaId;

    @SerializedName(value = "cover")
    public String cover;
    /**
     * 内容文字，非必须，目前的作用是生成图片的内容
     */
    @SerializedName(value = "text")
    public String text;
    @SerializedName(value = "desc")
    public String desc;
    /**
     * The initializer only applies to Gson-free construction via new Media(). Builder.build and
     * the Parcel constructor both overwrite it, possibly with null.
     */
    @SerializedName(value = "generateType")
    public String generateType = Util.d("");
    @SerializedName(value = "generateAssociation")
    public String generateAssociation;

    /** 用于生成图片获取的id */
    @SerializedName(value = "pictureId")
    public String pictureId;

    /**
     * Transient, so Java serialization drops it, and writeToParcel never writes it. A Media that
     * crosses either boundary arrives with it null.
     */
    public transient CCVideoInfo ccVideoInfo;
    /**
     * ccVideoInfo get url
     */
    @SerializedName(value = "ccVideoInfoUrl")
    public String ccVideoInfoUrl;
    /**
     * 图片信息
     */
    @SerializedName(value = "crop")
    public ImageCrop crop;

    @SerializedName(value = "mediumBlock")
    public boolean mediumBlock;
    @SerializedName(value = "bgColor")
    public String bgColor;

    @SerializedName(value = "mediaSource")
    public String mediaSource;


    @SerializedName(value = "coverStyle")
    public CoverStyle coverStyle;

    public Media() {
    }

    /**
     * Each read must match the type and position of the matching write in writeToParcel, or every
     * later field is misread. ccVideoInfoUrl and crop are not in the parcel, so they stay null
     * here.
     */
    public Media(Parcel in) {
        name = in.readString();
        url = in.readString();
        md5 = in.readString();
        mimeType = in.readString();
        size = in.readLong();
        duration = in.readLong();
        width = in.readInt();
        height = in.readInt();
        videoCheckToken = in.readInt();
        mediaId = in.readString();
        sourceMediaId = in.readString();
        cover = in.readString();
        text = in.readString();
        desc = in.readString();
        generateType = in.readString();
        generateAssociation = in.readString();
        pictureId = in.readString();
        // Booleans travel as one byte: 1 for true, 0 for false. Any nonzero byte reads back as
        // true.
        mediumBlock = in.readByte() != 0;
        bgColor = in.readString();
        mediaSource = in.readString();
        // coverStyle's own class loader is passed so the nested Parcelable can be instantiated. A
        // null coverStyle written by writeParcelable reads back as null.
        coverStyle = in.readParcelable(CoverStyle.class.getClassLoader());
    }

    /**
     * Copies the size, type, duration and crop fields from a picked YixinImage and uses its local
     * path as url. md5, mediaId, cover and generate fields are left unset. A null argument still
     * returns null despite the NonNull annotation.
     */
    public static Media createFromYixinImage(@NonNull YixinImage yixinImage) {
        /* REDIRECT_FOR_NOTAGO_START */
        PatchProxyResult result = PatchProxy.proxy(new Object[]{yixinImage}, null, changeQuickRedirect, true, 104788, new Class[]{YixinImage.class}, Media.class);
        if (result.isSupported) {
            return (Media) result.result;
        }  else {
            if (yixinImage == null) {
                return null;
            }
            return new Builder()
                    .setWidth(yixinImage.getWidth())
                    .setHeight(yixinImage.getHeight())
                    .setUrl(yixinImage.getPath())
                    .setSize(yixinImage.getSize())
                    .setName(yixinImage.getName())
                    .setMimeType(yixinImage.getMimeType())
                    .setDuration(yixinImage.getDuration())
                    .setCrop(yixinImage.getCrop())
                    .build();
        }
        /* REDIRECT_FOR_NOTAGO_END */
    }

    /**
     * 宽或高为0时，从本地图片读取实际宽高
     */
    public void fixWidthAndHeightIfZero() {
        /* REDIRECT_FOR_NOTAGO_START */
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 104787, new Class[0], void.class);
        // Only fills in missing dimensions. Callers that need real width and height, such as
        // getAppendCover's size suffix, should call this first for local images.
        if (!result.isSupported) {
            try {
                // If either value is 0, both are replaced, even the nonzero one. For example,
                // width 0 and height 900 becomes whatever BitmapUtil reads for both.
                if ((width == 0 || height == 0) && !TextUtils.isEmpty(url)) {
                    Pair imageWidthHeight = BitmapUtil.getImageWidthHeight(url);
                    if (imageWidthHeight != null) {
                        // Unboxing casts assume the pair holds Integer values. Any other content
                        // throws here and lands in the catch below, leaving width unchanged and
                        // height possibly unchanged.
                        width = (Integer) imageWidthHeight.first;
                        height = (Integer) imageWidthHeight.second;
                    }
                }
            } catch (Exception e) {
                // Failures are only printed, so callers cannot tell a failed read from an image
                // whose size was already known.
                e.printStackTrace();
            }
        }
        /* REDIRECT_FOR_NOTAGO_END */
    }

    /**
     * Compares only url, so two Media with different md5 or mediaId but the same url count as the
     * same. A null argument gives false without comparing.
     */
    public boolean isSameUrl(Media media) {
        /* REDIRECT_FOR_NOTAGO_START */
        PatchProxyResult result = PatchProxy.proxy(new Object[]{media}, this, changeQuickRedirect, false, 104783, new Class[]{Media.class}, boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }  else {
            if (media != null) {
                return StringUtil.safeEquals(url, media.url);
            }
            return false;
        }
        /* REDIRECT_FOR_NOTAGO_END */
    }

    /**
     * True only for an image whose generateType equals a fixed constant from Util.d. A non-image
     * with a matching generateType still gives false.
     */
    public boolean isTextGenerateImage() {
        /* REDIRECT_FOR_NOTAGO_START */
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 104784, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }  else {
            return isImage() && Util.d("").equals(generateType);
        }
        /* REDIRECT_FOR_NOTAGO_END */
    }

    /**
     * Same shape as isTextGenerateImage: isImage() must hold and generateType must equal the
     * Util.d constant written below.
     */
    public boolean isImageGenerateImage() {
        /* REDIRECT_FOR_NOTAGO_START */
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 104785, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }  else {
            return isImage() && Util.d("").equals(generateType);
        }
        /* REDIRECT_FOR_NOTAGO_END */
    }

    /**
     * Matches this Media against a picked YixinImage by comparing url with the image's path, which
     * is the value createFromYixinImage stores as url. A null image gives false.
     */
    public boolean isSameUrl(YixinImage yixinImage) {
        /* REDIRECT_FOR_NOTAGO_START */
        PatchProxyResult result = PatchProxy.proxy(new Object[]{yixinImage}, this, changeQuickRedirect, false, 104786, new Class[]{YixinImage.class}, boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }  else {
            if (yixinImage != null) {
                return StringUtil.safeEquals(url, yixinImage.getPath());
            }
            return false;
        }
        /* REDIRECT_FOR_NOTAGO_END */

    }

    @Override
    public String toString() {
        /* REDIRECT_FOR_NOTAGO_START */
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 104776, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }  else {
            // Debug text built from labelled fields. cover, text, desc, crop, bgColor, mediumBlock
            // and coverStyle are not included.
            return Util.d("")
                    + name + "'" + Util.d("") + url + "'" + Util.d("") + md5 + "'" + Util.d("")
                    + mimeType + "'" + Util.d("") + size + Util.d("") + duration + Util.d("") + width + Util.d("") + height + Util.d("") + mediaId
                    + Util.d("") + sourceMediaId + Util.d("") + videoCheckToken + Util.d("") + ccVideoInfoUrl + "'" + Util.d("") + generateType + "'" + Util.d("")
                    + generateAssociation + "'" + Util.d("") + pictureId + "'" + Util.d("") + mediaSource + "'" + '}';
        }
        /* REDIRECT_FOR_NOTAGO_END */

    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors. coverStyle is written through
        // writeParcelable and is not consulted here.
        return 0;
    }

    /**
     * A substring test on url against a fixed Util.d constant. An empty or null url gives false
     * before contains could throw.
     */
    public boolean isCloudMusicUrl() {
        /* REDIRECT_FOR_NOTAGO_START */
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 104774, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }  else {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            return url.contains(Util.d(""));
        }
        /* REDIRECT_FOR_NOTAGO_END */

    }

    /**
     * The write order here is the read order in Media(Parcel). Adding a field means adding it at
     * the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        /* REDIRECT_FOR_NOTAGO_START */
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 104775, new Class[]{Parcel.class, int.class}, void.class);
        if (!result.isSupported) {
            dest.writeString(name);
            dest.writeString(url);
            dest.writeString(md5);
            dest.writeString(mimeType);
            dest.writeLong(size);
            dest.writeLong(duration);
            dest.writeInt(width);
            dest.writeInt(height);
            dest.writeInt(videoCheckToken);
            dest.writeString(mediaId);
            dest.writeString(sourceMediaId);
            dest.writeString(cover);
            dest.writeString(text);
            dest.writeString(desc);
            dest.writeString(generateType);
            dest.writeString(generateAssociation);
            dest.writeString(pictureId);
            // Encoded as a single byte because this write path has no direct boolean write.
            dest.writeByte((byte) (mediumBlock ? 1 : 0));
            dest.writeString(bgColor);
            dest.writeString(mediaSource);
            dest.writeParcelable(coverStyle, flags);
        }
        /* REDIRECT_FOR_NOTAGO_END */

    }

    /**
     * Cache for toAudioTagText, computed once per instance and excluded from Java serialization.
     * Parceling does not carry it either.
     */
    private transient String audioTagText;

    /**
     * Classification reads only mimeType, never url or file contents. A null or empty mimeType is
     * never a video.
     */
    public boolean isVideo() {
        /* REDIRECT_FOR_NOTAGO_START */
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 104781, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }  else {
            if (TextUtils.isEmpty(mimeType)) {
                return false;
            }
            return mimeType.contains(Util.d(""));
        }
        /* REDIRECT_FOR_NOTAGO_END */
    }

    /**
     * Like isVideo, a substring test on mimeType against its own Util.d constant. Empty gives
     * false.
     */
    public boolean isGif() {
        /* REDIRECT_FOR_NOTAGO_START */
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 104780, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }  else {
            if (TextUtils.isEmpty(mimeType)) {
                return false;
            }
            return mimeType.contains(Util.d(""));
        }
        /* REDIRECT_FOR_NOTAGO_END */
    }

    /**
     * True when the cache file named by getPath already exists on disk. Any exception while
     * building or checking the path is printed and reported as false.
     */
    public boolean isLocal() {
        /* REDIRECT_FOR_NOTAGO_START */
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 104777, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }  else {
            try {
                File targetFile = new File(getPath());
                return targetFile.exists();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
        /* REDIRECT_FOR_NOTAGO_END */
    }

    public String getPath() {
        /* REDIRECT_FOR_NOTAGO_START */
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 104778, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }  else {
            // The cache key prefers the server md5 and falls back to a hash of url. The file name
            // prefers name and falls back to that key. Example: md5 empty, name "a.mp4" gives the
            // url hash as key and "a.mp4" as file name.
            String md5Temp = !TextUtils.isEmpty(md5) ? md5 : MD5.strHex(url);
            String fileName = !TextUtils.isEmpty(name) ? name : md5Temp;
            return YXFStorage.compositeKeyPrefixPath(YXFStorage.Movie.getMovieBase(), md5Temp, fileName);
        }
        /* REDIRECT_FOR_NOTAGO_END */
    }

    /**
     * Treats crop as usable only when present and ImageCrop.isValid() passes. A null crop gives
     * false.
     */
    public boolean isCropData() {
        /* REDIRECT_FOR_NOTAGO_START */
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 104772, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }  else {
            return crop != null && crop.isValid();
        }
        /* REDIRECT_FOR_NOTAGO_END */
    }

    /**
     * 获取应用于图片拼接的地址，优先顺序是自定义的封面 -> 图片缩放处理 -> 视频的第一帧封面
     */
    public String getAppendCover() {
        /* REDIRECT_FOR_NOTAGO_START */
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 104773, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }  else {
            // Starts as "" and is replaced only by non-null values, so this path never returns
            // null. "" means no cover was found.
            String realCover = "";
            // First choice is an explicit cover, but only if URLUtil accepts it as a valid URL. A
            // relative or malformed cover falls through to the next rules.
            if (URLUtil.isValidUrl(cover)) {
                realCover = cover;
            } else {
                // Second choice applies to urls on a host NosUtil recognises. The cover is url
                // plus a Util.d suffix carrying the size.
                if (NosUtil.containsHost(url)) {
                    String wAndH = "";
                    // With both dimensions known, for example 720 and 1280, wAndH becomes 720, a
                    // Util.d separator, then 1280. If either is 0, a fixed Util.d fallback is used
                    // instead.
                    if (width != 0 && height != 0) {
                        wAndH = width + Util.d("") + height;
                    } else {
                        wAndH = Util.d("");
                    }
                    realCover = url + Util.d("") + wAndH;
                } else {
                    // Last choice is a cached first-frame cover for CC videos. It is only looked
                    // up when ccVideoInfoUrl is set and the CC SDK is enabled and has a repo. A
                    // cache miss leaves "".
                    if (ccVideoInfoUrl != null && Sdks.getServiceCCSdk().isEnable()
                            && Sdks.getServiceCCSdk().getCCRepo() != null) {
                        String cover = Sdks.getServiceFeedSdk().feedRepos().getFeedRepo().getVideoCoverFromCache(ccVideoInfoUrl);
                        if (cover != null) {
                            realCover = cover;
                        }
                    }
                }
            }
            return realCover;
        }
        /* REDIRECT_FOR_NOTAGO_END */

    }

    /**
     * Image detection is a mimeType substring test like isVideo and isGif. So a mimeType can
     * satisfy more than one of these predicates if it contains more than one constant.
     */
    public boolean isImage() {
        /* REDIRECT_FOR_NOTAGO_START */
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 104782, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }  else {
            if (TextUtils.isEmpty(mimeType)) {
                return false;
            }
            return mimeType.contains(Util.d(""));
        }
        /* REDIRECT_FOR_NOTAGO_END */
    }

    /**
     * All three must hold. Example: a video with videoCheckToken 1 and mediaId "x" gives true. The
     * same item with videoCheckToken 0 or 2, or an empty mediaId, gives false.
     */
    public boolean shouldRequestVideoToken() {
        /* REDIRECT_FOR_NOTAGO_START */
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 104779, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }  else {
            return isVideo() && videoCheckToken == 1 && !TextUtils.isEmpty(mediaId);
        }
        /* REDIRECT_FOR_NOTAGO_END */
    }

    public String toAudioTagText() {
        /* REDIRECT_FOR_NOTAGO_START */
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 104789, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }  else {
            // For any mimeType other than one Util.d constant, the cache is forced to "", so those
            // items always return "".
            if (!Util.d("").equals(mimeType)){
                audioTagText = "";
            }
            // Only the matching mimeType reaches the format, and only once. Later changes to url
            // or duration are not reflected until audioTagText is cleared.
            if (audioTagText == null) {
                // duration is narrowed to int, so values beyond the int range wrap before
                // formatting.
                audioTagText = String.format(Locale.getDefault(), Util.d(""), url, (int) duration);
            }
            return audioTagText;
        }
        /* REDIRECT_FOR_NOTAGO_END */
    }

    /**
     * Mutable, chainable builder. Each setter stores one value and returns this. videoCheckToken,
     * sourceMediaId, desc, mediumBlock and bgColor have no setter, so built instances keep their
     * defaults.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String ccVideoInfoUrl;
        private String cover;
        private CoverStyle coverStyle;
        public ImageCrop crop;
        private long duration;
        private String generateAssociation;
        private String generateType;
        private int height;
        private String md5;
        private String mediaId;
        private String mediaSource;
        private String mimeType;
        private String name;
        private String pictureId;
        private long size;
        private String text;
        private String url;
        private int width;

        /**
         * Equivalent to new Builder(). All fields start at null or 0.
         */
        public static Builder newBuilder() {
            /* REDIRECT_FOR_NOTAGO_START */
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 104793, new Class[0], Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }  else {
                return new Builder();
            }
            /* REDIRECT_FOR_NOTAGO_END */
        }

        /**
         * Copies every builder field into a fresh Media on each call, so one builder can produce
         * several independent instances. Shared objects such as crop and coverStyle are assigned
         * by reference.
         */
        public Media build() {
            /* REDIRECT_FOR_NOTAGO_START */
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 104794, new Class[0], Media.class);
            if (result.isSupported) {
                return (Media) result.result;
            }  else {
                Media media = new Media();
                media.name = name;
                media.duration = duration;
                media.height = height;
                media.md5 = md5;
                media.mimeType = mimeType;
                media.size = size;
                media.url = url;
                media.width = width;
                media.ccVideoInfoUrl = ccVideoInfoUrl;
                media.cover = cover;
                media.crop = crop;
                // Assigned even when setGenerateType was never called, replacing Media's field
                // initializer with null in that case.
                media.generateType = generateType;
                media.generateAssociation = generateAssociation;
                media.pictureId = pictureId;
                media.text = text;
                media.mediaSource = mediaSource;
                media.mediaId = mediaId;
                media.coverStyle = coverStyle;
                return media;
            }
            /* REDIRECT_FOR_NOTAGO_END */
        }

        /**
         * Keys the cached video cover that getAppendCover looks up when no cover or size-suffixed
         * url applies.
         */
        public Builder setCcVideoInfoUrl(String ccVideoInfoUrl) {
            this.ccVideoInfoUrl = ccVideoInfoUrl;
            return this;
        }

        public Builder setCover(String cover) {
            this.cover = cover;
            return this;
        }

        public Builder setCoverStyle(CoverStyle coverStyle) {
            this.coverStyle = coverStyle;
            return this;
        }

        /**
         * Read by isCropData, which requires a non-null crop whose isValid() passes.
         */
        public Builder setCrop(ImageCrop crop) {
            this.crop = crop;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setGenerateAssociation(String generateAssociation) {
            this.generateAssociation = generateAssociation;
            return this;
        }

        public Builder setGenerateType(String generateType) {
            this.generateType = generateType;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder setMediaSource(String mediaSource) {
            this.mediaSource = mediaSource;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPictureId(String pictureId) {
            this.pictureId = pictureId;
            return this;
        }

        public Builder setSize(long size) {
            this.size = size;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * Becomes Media.url, which drives isSameUrl, isCloudMusicUrl, getPath's hash fallback and
         * getAppendCover.
         */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }
    }


}
