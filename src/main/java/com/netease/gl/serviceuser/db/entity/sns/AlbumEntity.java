/*
 * Holds one album image's URL, pixel size, MIME type and optional crop under fixed Gson keys, and
 * turns lists of these into YixinImage objects. The three constructors chain down to the
 * six-argument one, which fills a missing localPath or crop with null. localPath is transient, so
 * Java serialization skips it, and so does Gson by default; it lives only in memory.
 */
package com.netease.gl.serviceuser.db.entity.sns;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.ImageCrop;
import com.netease.gl.geo.model.YixinImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumEntity implements Serializable {
    /**
     * PatchProxy.proxy consults this field in toYixinImages; when the proxy reports the call as
     * supported, its result is returned and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("url")
    public String url;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    @SerializedName("mimeType")
    public String mimeType;
    @SerializedName("crop")
    public ImageCrop crop;
    transient public String localPath;

    public AlbumEntity(String url, int width, int height, String mimeType) {
        this(url, width, height, mimeType, null);
    }

    public AlbumEntity(String url, int width, int height, String mimeType, String localPath) {
        this(url, width, height, mimeType, localPath, null);
    }

    public AlbumEntity(String url, int width, int height, String mimeType, String localPath, ImageCrop crop) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.mimeType = mimeType;
        this.localPath = localPath;
        this.crop = crop;
    }

    public static List<YixinImage> toYixinImages(List<AlbumEntity> entityList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entityList}, null, changeQuickRedirect, true, 123879, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<YixinImage> imageList = new ArrayList<>();
        // A null or empty input gives a new empty list, never null, and null elements are skipped,
        // so a list of two entities with one null yields one image.
        if (entityList != null && !entityList.isEmpty()) {
            for (AlbumEntity entity : entityList) {
                if (entity != null) {
                    // Only url (as the path), width, height, mimeType and crop are copied;
                    // localPath is not carried into the image.
                    imageList.add(YixinImage.Builder.newBuilder().setPath(entity.url).setWidth(entity.width).setHeight(entity.height)
                            .setMimeType(entity.mimeType).setCrop(entity.crop).build());
                }
            }
        }
        return imageList;
    }

}
