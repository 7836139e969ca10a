/*
 * Holds one album image as exchanged with the server, with Gson mapping each annotated field to
 * its JSON key. The transient local path is skipped by Java serialization and by Gson's default
 * settings, so it never reaches the server. The constructors chain down to the six-argument one,
 * and the static converter turns a list of these entities into YixinImage objects.
 */
package com.netease.gl.servicefeed.user.db.entity.sns;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.ImageCrop;
import com.netease.gl.geo.model.YixinImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册实体类（和服务端交互的数据）
 */
public class AlbumEntity implements Serializable {
    @SerializedName("url")
    public String url;

    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;

    @SerializedName("mimeType")
    public String mimeType;

    //本地图片路径（不上传服务端）
    public transient String localPath;

    @SerializedName("crop")
    public ImageCrop crop;

    /**
     * Leaves localPath and crop null by passing through the longer constructors.
     */
    public AlbumEntity(String url, int width, int height, String mimeType) {
        this(url, width, height, mimeType, null);
    }

    public AlbumEntity(String url, int width, int height, String mimeType,
                       String localPath) {
        this(url, width, height, mimeType, localPath, null);
    }

    public AlbumEntity(String url, int width, int height, String mimeType,
                       String localPath, ImageCrop crop) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.mimeType = mimeType;
        this.localPath = localPath;
        this.crop = crop;
    }

    //yixin的实体类
    public static List<YixinImage> toYixinImages(List<AlbumEntity> albumImageEntities) {
        // Robust hotfix hook: when a patch is installed for this method, its result is returned
        // and the body below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{albumImageEntities}, null, changeQuickRedirect, true, 94445, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            List<YixinImage> images = new ArrayList<>();
            // A null or empty input gives an empty list, never null, so callers can iterate the
            // result directly.
            if (albumImageEntities != null && !albumImageEntities.isEmpty()) {
                for (AlbumEntity albumEntity : albumImageEntities) {
                    // Null elements are dropped, so [a, null, b] yields two images. localPath is
                    // not copied into the YixinImage, but url, size, MIME type and crop are.
                    if (albumEntity != null) {
                        YixinImage yixinImage = YixinImage.Builder.newBuilder()
                                .setPath(albumEntity.url)
                                .setWidth(albumEntity.width)
                                .setHeight(albumEntity.height)
                                .setMimeType(albumEntity.mimeType)
                                .setCrop(albumEntity.crop)
                                .build();
                        images.add(yixinImage);
                    }
                }
            }
            return images;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
