package com.netease.gl.servicecbg.model;

import java.io.Serializable;

/** A trading zone as the server describes it; it travels to the post page in an intent. */
public class CbgZoneEntity implements Serializable {

    /**
     * 所属圈子id
     */
    public String squareId;

    /**
     * 专区名
     */
    public String name;

    /**
     * 是否打开新样式专区
     */
    public boolean enableNewStyle;

    /**
     * 专区的商品类别，新样式专区按它取视频流
     */
    public String product;
}
