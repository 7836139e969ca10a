/*
 * Defines a comparable, serializable media item (audio, video or image) that exposes its URI,
 * storage path, MIME type, size, duration, dimensions, location and timestamps. The path is
 * available both as a blocking getter and through getPathAsync, which reports back through
 * Callback. The default toYixinImage turns any such item into a YixinImage built from these
 * values.
 */
package com.netease.gl.geo.model;

import android.net.Uri;

import java.io.Serializable;

/**
 * 文件类型
 * 1、音频、视频、图片
 * 2、基本信息
 */
public interface YixinMedia extends Comparable,Serializable {

    /**
     * Receives the path that getPathAsync resolves; onGetPath gets the storage path as a string.
     */
    interface Callback {
        void onGetPath(String path);
    }

    /**
     * 媒体文件url
     */
    String getMediaUri();


    /**
     * media uri
     */
    Uri getUri();


    /**
     * 所有媒体文件的存储路径
     */
    String getPath();

    /**
     * 异步获取文件存储路径
     */
    void getPathAsync(Callback callback);


    /**
     * 获取媒体类型（video，audio，img）
     */
    String getMimeType();

    /**
     * 文件大小
     */
    long getSize();

    /**
     * 文件时长
     */
    long getDuration();

    /**
     * 文件宽
     */
    int getWidth();

    /**
     * 文件的高
     */
    int getHeight();

    /**
     * 媒体文件地理位置信息
     */
    YXGLocation getLocation();

    /**
     * 文件添加时间戳
     */
    long getAddTime();


    /**
     * 文件内拷贝路径
     */
    String getCopyPath();

    /**
     * 最后修改时间戳
     */
    long getModTime();


    /**
     * Always returns a new YixinImage. An existing YixinImage is copied through a builder seeded
     * from it. Other media have ten values copied one by one, from path through URI. getLocation
     * and getMediaUri are not among the values passed to the builder.
     */
    default YixinImage toYixinImage() {
        YixinImage img;
        if (this instanceof YixinImage) {
            img = YixinImage.Builder.newBuilder((YixinImage) this).build();
        } else {
            YixinImage.Builder builder = YixinImage.Builder.newBuilder();
            builder.setPath(getPath());
            builder.setAddTime(getAddTime());
            builder.setMimeType(getMimeType());
            builder.setSize(getSize());
            builder.setDuration(getDuration());
            builder.setWidth(getWidth());
            builder.setHeight(getHeight());
            builder.setCopyPath(getCopyPath());
            builder.setModTime(getModTime());
            builder.setUri(getUri());
            img = builder.build();
        }
        return img;
    }

}
