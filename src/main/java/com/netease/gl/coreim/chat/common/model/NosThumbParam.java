package com.netease.gl.coreim.chat.common.model;

/**
 * 对象存储缩略图的参数
 */
public class NosThumbParam {

    /**
     * 缩略方式：内缩、裁剪、外扩
     */
    public enum ThumbType {
        Internal,
        Crop,
        External
    }
}
