/*
 * Holds the metadata of one image or video entry: path, size, dimensions, MIME type, times,
 * generation info, crop and text. It moves that data between components through Gson field names,
 * a Parcel and a Bundle. Instances come from the Builder, the static copy, the Parcel CREATOR or
 * the public no-arg constructor, and setters change them afterwards. Most methods first call
 * PatchProxy, and when its result reports isSupported, that result is returned instead of running
 * the normal body. Equality goes by path ignoring case, while compareTo orders by addTime.
 */
package com.netease.gl.geo.model;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.util.BitmapUtil;
import com.netease.xcrash.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class YixinImage implements YixinMedia, Parcelable {
    /**
     * Gson keys reuse the KEY_ constants declared below, so the JSON names and those public
     * constants stay in step.
     */
    @SerializedName(KEY_NAME)
    private String name;
    @SerializedName(KEY_PATH)
    private String path;
    @SerializedName(KEY_SIZE)
    private long size;
    @SerializedName(KEY_WIDTH)
    private int width;
    @SerializedName(KEY_HEIGHT)
    private int height;
    @SerializedName(KEY_MIMETYPE)
    private String mimeType;
    @SerializedName(KEY_ADDTIME)
    private long addTime;
    @SerializedName(KEY_MODTIME)
    private long modTime;
    @SerializedName("id")
    private long id;
    @SerializedName("duration")
    private long duration;
    @SerializedName("copyPath")
    private String copyPath;
    private String localDownloadPath;
    /**
     * Starts from the value Util.d returns. Builder starts from the same call, so built objects
     * and no-arg objects share this default.
     */
    @SerializedName(KEY_GENERATE_TYPE)
    public String generateType = Util.d("");
    /**
     * Travels through the Parcel via writeSerializable and readSerializable, so ImageCrop has to
     * be Serializable for writeToParcel to work.
     */
    private ImageCrop crop;
    @SerializedName("text")
    private String text;
    /**
     * Transient, so Gson neither writes nor reads it; only the Parcel, copy and the Builder carry
     * it.
     */
    private transient Uri uri;
    @SerializedName(KEY_GENERATE_ASSOCIATION)
    private String generateAssociation;
    @SerializedName(KEY_GENERATE_TASK_ID)
    private String generateTaskId;
    @SerializedName(KEY_MINIMIZED_TASK_ID)
    private String minimizedTaskId;

    @SerializedName("pictureId")
    private String pictureId;

    public static final String KEY_NAME = "name";

    public static final String KEY_PATH = "path";

    public static final String KEY_SIZE = "size";

    public static final String KEY_WIDTH = "width";

    public static final String KEY_HEIGHT = "height";

    public static final String KEY_MIMETYPE = "mimeType";

    public static final String KEY_ADDTIME = "addTime";

    public static final String KEY_MODTIME = "modTime";

    public static final String KEY_GENERATE_TYPE = "generateType";
    public static final String KEY_GENERATE_TASK_ID = "generateTaskId";
    public static final String KEY_MINIMIZED_TASK_ID = "minimizedTaskId";
    public static final String KEY_GENERATE_ASSOCIATION = "generateAssociation";

    /**
     * Static and shared by every instance; each proxied method of this class passes it to
     * PatchProxy.proxy together with its own arguments and return type.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<YixinImage> CREATOR = new Creator<YixinImage>() {
        @Override
        public YixinImage createFromParcel(Parcel in) {
            // Normally rebuilds through the private Parcel constructor, unless a patch result
            // replaces it.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 73003, new Class[]{Parcel.class}, YixinImage.class);
            return patchProxyResult.isSupported ? (YixinImage) patchProxyResult.result : new YixinImage(in);
        }

        @Override
        public YixinImage[] newArray(int size) {
            return new YixinImage[size];
        }
    };

    /**
     * Sets only the nine core fields; build() sets everything else afterwards through setters.
     */
    private YixinImage(long id,
                       String name,
                       String path,
                       long size,
                       int width,
                       int height,
                       String mimeType,
                       long addTime,
                       long modTime) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.size = size;
        this.width = width;
        this.height = height;
        this.mimeType = mimeType;
        this.addTime = addTime;
        this.modTime = modTime;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, since a Parcel has no keys.
     * Adding a field means inserting it at the same position in both methods.
     */
    private YixinImage(Parcel in) {
        this.name = in.readString();
        this.path = in.readString();
        this.size = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.mimeType = in.readString();
        this.addTime = in.readLong();
        this.modTime = in.readLong();
        this.id = in.readLong();
        this.duration = in.readLong();
        this.generateType = in.readString();
        this.crop = (ImageCrop) in.readSerializable();
        this.text = in.readString();
        this.copyPath = in.readString();
        this.generateAssociation = in.readString();
        this.generateTaskId = in.readString();
        this.minimizedTaskId = in.readString();
        this.pictureId = in.readString();
        // The uri string is read last. A failure inside Uri.parse is swallowed and leaves uri
        // null, so the rest of the object still gets built.
        try {
            this.uri = Uri.parse(in.readString());
        } catch (Exception e) {
            //ignore
        }
    }

    public YixinImage() {
    }

    /**
     * Builds a field-by-field copy. Reference fields such as crop and uri end up shared with the
     * source rather than duplicated. localDownloadPath is carried over, but copyPath is left null.
     * source must not be null, because its fields are read directly.
     */
    public static YixinImage copy(YixinImage source) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 72990, new Class[]{YixinImage.class}, YixinImage.class);
        if (patchProxyResult.isSupported) {
            return (YixinImage) patchProxyResult.result;
        }
        YixinImage yixinImage = new YixinImage();
        yixinImage.name = source.name;
        yixinImage.path = source.path;
        yixinImage.size = source.size;
        yixinImage.width = source.width;
        yixinImage.height = source.height;
        yixinImage.mimeType = source.mimeType;
        yixinImage.addTime = source.addTime;
        yixinImage.modTime = source.modTime;
        yixinImage.id = source.id;
        yixinImage.duration = source.duration;
        yixinImage.generateType = source.generateType;
        yixinImage.localDownloadPath = source.localDownloadPath;
        yixinImage.crop = source.crop;
        yixinImage.text = source.text;
        yixinImage.uri = source.uri;
        yixinImage.generateAssociation = source.getGenerateAssociation();
        yixinImage.generateTaskId = source.getGenerateTaskId();
        yixinImage.minimizedTaskId = source.getMinimizedTaskId();
        yixinImage.pictureId = source.getPictureId();
        return yixinImage;
    }

    /**
     * Fluent builder whose setters each store one value and return this, so calls can be chained
     * in any order before build().
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private long id;
        private String name;
        private String path;
        private long size;
        private int width;
        private int height;
        private String mimeType;
        private long addTime;
        private long modTime;
        private long duration;
        private String localDownloadPath;
        private String generateType = Util.d("");
        private ImageCrop crop;
        private String text;
        private String copyPath;
        private Uri uri;
        private String generateAssociation;
        private String generateTaskId;
        private String minimizedTaskId;
        private String pictureId;

        private Builder() {
        }

        /**
         * Seeds a builder from an existing image through its getters, including copyPath, but not
         * localDownloadPath. image must not be null.
         */
        public static Builder newBuilder(YixinImage image) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{image}, null, changeQuickRedirect, true, 73007, new Class[]{YixinImage.class}, Builder.class);
            return patchProxyResult.isSupported ? (Builder) patchProxyResult.result : new Builder()
                    .setId(image.getId())
                    .setName(image.getName())
                    .setPath(image.getPath())
                    .setSize(image.getSize())
                    .setWidth(image.getWidth())
                    .setHeight(image.getHeight())
                    .setMimeType(image.getMimeType())
                    .setAddTime(image.getAddTime())
                    .setModTime(image.getModTime())
                    .setUri(image.getUri())
                    .setDuration(image.getDuration())
                    .setGenerateType(image.getGenerateType())
                    .setCrop(image.getCrop())
                    .setText(image.getText())
                    .setGenerateAssociation(image.getGenerateAssociation())
                    .setGenerateTaskId(image.getGenerateTaskId())
                    .setMinimizedTaskId(image.getMinimizedTaskId())
                    .setPictureId(image.getPictureId())
                    .setCopyPath(image.getCopyPath());
        }

        public static Builder newBuilder() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 73006, new Class[0], Builder.class);
            return patchProxyResult.isSupported ? (Builder) patchProxyResult.result : new Builder();
        }

        public Builder setLocalDownloadPath(String localDownloadPath) {
            this.localDownloadPath = localDownloadPath;
            return this;
        }

        public Builder setId(long id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setSize(long size) {
            this.size = size;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setAddTime(long addTime) {
            this.addTime = addTime;
            return this;
        }

        public Builder setModTime(long modTime) {
            this.modTime = modTime;
            return this;
        }

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setGenerateType(String generateType) {
            this.generateType = generateType;
            return this;
        }

        public Builder setCrop(ImageCrop crop) {
            this.crop = crop;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setCopyPath(String copyPath) {
            this.copyPath = copyPath;
            return this;
        }

        public Builder setGenerateAssociation(String generateAssociation) {
            this.generateAssociation = generateAssociation;
            return this;
        }

        public Builder setGenerateTaskId(String generateTaskId) {
            this.generateTaskId = generateTaskId;
            return this;
        }

        public Builder setMinimizedTaskId(String minimizedTaskId) {
            this.minimizedTaskId = minimizedTaskId;
            return this;
        }

        public Builder setPictureId(String pictureId) {
            this.pictureId = pictureId;
            return this;
        }

        /**
         * Passes the core fields to the private constructor and then applies the remaining builder
         * values through the image's setters. Fields never set on the builder keep Java defaults:
         * zero for numbers and null for references, except generateType.
         */
        public YixinImage build() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73008, new Class[0], YixinImage.class);
            if (patchProxyResult.isSupported) {
                return (YixinImage) patchProxyResult.result;
            }
            YixinImage yixinImage = new YixinImage(id, name, path, size, width, height,
                    mimeType, addTime, modTime);
            yixinImage.setId(id);
            yixinImage.setDuration(duration);
            yixinImage.setGenerateType(generateType);
            yixinImage.setLocalDownloadPath(localDownloadPath);
            yixinImage.setCrop(crop);
            yixinImage.setText(text);
            yixinImage.setCopyPath(copyPath);
            yixinImage.setUri(uri);
            yixinImage.setGenerateAssociation(generateAssociation);
            yixinImage.setGenerateTaskId(generateTaskId);
            yixinImage.setMinimizedTaskId(minimizedTaskId);
            yixinImage.setPictureId(pictureId);
            return yixinImage;
        }
    }

    /**
     * Delegates to YixinMediaHelper, passing this object, so the answer depends on that helper and
     * on the fields it reads.
     */
    public boolean isGif() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72993, new Class[0], Boolean.TYPE);
        return patchProxyResult.isSupported ? (Boolean) patchProxyResult.result : YixinMediaHelper.isGif(this);
    }

    /**
     * compareTo calls this to break ties between items with equal addTime.
     */
    public boolean isVideo() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72992, new Class[0], Boolean.TYPE);
        return patchProxyResult.isSupported ? (Boolean) patchProxyResult.result : YixinMediaHelper.isVideo(this);
    }

    private void setId(long id) {
        this.id = id;
    }

    private void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the wire format read by the Parcel constructor. Reordering a
     * line without matching it there shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{out, new Integer(flags)}, this, changeQuickRedirect, false, 72991, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        out.writeString(name);
        out.writeString(path);
        out.writeLong(size);
        out.writeInt(width);
        out.writeInt(height);
        out.writeString(mimeType);
        out.writeLong(addTime);
        out.writeLong(modTime);
        out.writeLong(id);
        out.writeLong(duration);
        out.writeString(generateType);
        out.writeSerializable(crop);
        out.writeString(text);
        out.writeString(copyPath);
        out.writeString(generateAssociation);
        out.writeString(generateTaskId);
        out.writeString(minimizedTaskId);
        out.writeString(pictureId);
        // A null uri is written as an empty string, so the reader always finds a string to read in
        // the last slot.
        String uriString = uri != null ? uri.toString() : "";
        out.writeString(uriString);
    }

    /**
     * Two images are equal when their paths match ignoring case, and every other field is ignored.
     * Any non-YixinImage argument, including null, gives false.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 72995, new Class[]{Object.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        if(o instanceof YixinImage) {
            YixinImage yixinImage = (YixinImage)o;
            // path of this object must be non-null here, since equalsIgnoreCase is called on it.
            return path.equalsIgnoreCase(yixinImage.path);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the path string as stored; a null path hashes to 0.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72996, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        return path != null ? path.hashCode() : 0;
    }

    /**
     * Stricter comparison than equals. It checks name, path, size, dimensions, MIME type, both
     * times, id, duration and generateType. TextUtils.equals treats two null strings as equal.
     * crop, text, uri, copyPath and the task fields are not compared, and a null argument gives
     * false.
     */
    public boolean isSame(YixinImage obj) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 72989, new Class[]{YixinImage.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        if(obj == null) {
            return false;
        }
        return TextUtils.equals(name, obj.name) &&
                TextUtils.equals(path, obj.path) &&
                size == obj.size&&
                width == obj.width&&
                height == obj.height&&
                TextUtils.equals(mimeType, obj.mimeType)&&
                addTime== obj.addTime&&
                modTime== obj.modTime&&
                id== obj.id&&
                duration== obj.duration&&
                TextUtils.equals(generateType, obj.generateType);
    }

    @Override
    public String toString() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73000, new Class[0], String.class);
        // Builds the text by joining labels obtained from Util.d with the current field values,
        // quoting the string fields and closing with a brace.
        return patchProxyResult.isSupported ? (String) patchProxyResult.result : Util.d("") +
                name + '\'' +
                Util.d("") + path + '\'' +
                Util.d("") + size +
                Util.d("") + width +
                Util.d("") + height +
                Util.d("") + mimeType + '\'' +
                Util.d("") + addTime +
                Util.d("") + modTime +
                Util.d("") + id +
                Util.d("") + duration +
                Util.d("") + generateType +
                Util.d("") + generateAssociation + '\'' +
                Util.d("") + generateTaskId + '\'' +
                Util.d("") + minimizedTaskId + '\'' +
                Util.d("") +pictureId + '\'' +
                Util.d("") + uri +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {

        this.size = size;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public long getAddTime() {
        return addTime;
    }

    @Override
    public long getModTime() {
        return modTime;
    }

    public long getId() {
        return id;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    /**
     * Puts twelve fields into a new Bundle under keys obtained from Util.d. id, duration, crop,
     * text, uri, copyPath, localDownloadPath and pictureId are not included, so a reader of this
     * Bundle sees only those twelve values.
     */
    public Bundle toBundle() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72997, new Class[0], Bundle.class);
        if (patchProxyResult.isSupported) {
            return (Bundle) patchProxyResult.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), name);
        bundle.putString(Util.d(""), path);
        bundle.putLong(Util.d(""), size);
        bundle.putInt(Util.d(""), width);
        bundle.putInt(Util.d(""), height);
        bundle.putString(Util.d(""), mimeType);
        bundle.putLong(Util.d(""), addTime);
        bundle.putLong(Util.d(""), modTime);
        bundle.putString(Util.d(""), generateType);
        bundle.putString(Util.d(""), generateAssociation);
        bundle.putString(Util.d(""), generateTaskId);
        bundle.putString(Util.d(""), minimizedTaskId);
        return bundle;
    }

    /**
     * Orders by addTime ascending. For example, 100 against 200 returns -1. When the times are
     * equal, a video sorts after a non-video: a video against an image with the same addTime
     * returns 1, and two videos or two non-videos return 0.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 72994, new Class[]{Object.class}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        // The cast throws ClassCastException when o is not a YixinImage.
        YixinImage other = (YixinImage)o;
        if (addTime != other.addTime) {
            return addTime > other.addTime ? 1 : -1;
        }
        else {
            //日期相同，对视频与图片做区分
            if(isVideo() && other.isVideo()) {
                return 0;
            }
            else if(isVideo() && !other.isVideo()) {
                return 1;
            }
            else if(!isVideo() && other.isVideo()) {
                return -1;
            }
            else {
                return 0;
            }
        }
    }

    public String getGenerateType() {
        return generateType;
    }

    public void setGenerateType(String type) {
        this.generateType = type;
    }

    public String getGenerateTaskId() {
        return generateTaskId;
    }

    public void setGenerateTaskId(String generateTaskId) {
        this.generateTaskId = generateTaskId;
    }

    public String getMinimizedTaskId() {
        return minimizedTaskId;
    }

    public void setMinimizedTaskId(String minimizedTaskId) {
        this.minimizedTaskId = minimizedTaskId;
    }

    public String getLocalDownloadPath() {
        return localDownloadPath;
    }

    public void setLocalDownloadPath(String localDownloadPath) {
        this.localDownloadPath = localDownloadPath;
    }

    public ImageCrop getCrop() {
        return crop;
    }

    public void setCrop(ImageCrop crop) {
        this.crop = crop;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getPath() {
        return path;
    }

    public void setUri(Uri uri){
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getMimeType() {
        return mimeType;
    }

    /**
     * 媒体文件的拍摄位置
     */
    @Override
    public YXGLocation getLocation() {
        // Always returns null, so callers get no location from this type.
        return null;
    }

    /**
     * 获取媒体文件的文件路径
     */
    @Override
    public void getPathAsync(Callback callback) {
        // Calls the callback right away on the calling thread with the stored path, which may be
        // null. callback must not be null.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 72999, new Class[]{Callback.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        callback.onGetPath(getPath());
    }

    /**
     * 媒体文件的uri
     */
    @Override
    public String getMediaUri() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72988, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Prefers the uri when it exists and its string is non-empty, and otherwise falls back to
        // path. For example, a uri written through an empty string yields path here.
        return uri != null && !TextUtils.isEmpty(uri.toString()) ? uri.toString() : path;
    }

    /**
     * Fills in width and height from the image file only when one of them is 0 and path is
     * non-empty. Otherwise both values are left as they are.
     */
    public void fixWidthAndHeightIfZero() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72998, new Class[0], Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        try {
            if ((width == 0 || height == 0) && !TextUtils.isEmpty(path)) {
                // Paths starting with the prefix from Util.d are skipped without reading the file.
                if (path.startsWith(Util.d(""))) {
                    return;
                }
                // A null result leaves both dimensions untouched. Any exception, including one
                // from reading the file, is printed and swallowed, so callers never see a failure.
                Pair<Integer, Integer> res = BitmapUtil.getImageWidthHeight(path);
                if (res != null) {
                    width = res.first;
                    height = res.second;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPictureId(String pictureId){
        this.pictureId = pictureId;
    }

    public String getPictureId(){
        return pictureId;
    }

    @Override
    public String getCopyPath() {
        return copyPath;
    }

    public void setCopyPath(String copyPath) {
        this.copyPath = copyPath;
    }

    /**
     * Names the allowed generateType values. With SOURCE retention and StringDef, the check exists
     * only for annotated code in lint and tooling, and nothing is enforced at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({GenerateType.DEFAULT, GenerateType.TEXT_TO_IMAGE, GenerateType.IMAGE_TO_IMAGE, GenerateType.COMPOSED,GenerateType.RANK_IMAGE})
    public @interface GenerateType {
        String DEFAULT = "DEFAULT";
        String TEXT_TO_IMAGE = "TEXT_TO_IMAGE";
        String IMAGE_TO_IMAGE = "IMAGE_TO_IMAGE";
        String COMPOSED = "COMPOSED";
        String RANK_IMAGE = "RANK_IMAGE";
    }

    /**
     * Stored by Gson, the Parcel, the Bundle, copy and the Builder alike.
     */
    public String getGenerateAssociation() {
        return generateAssociation;
    }

    public void setGenerateAssociation(String generateAssociation) {
        this.generateAssociation = generateAssociation;
    }
}
