package com.netease.gl.servicecbg.model;

import java.io.Serializable;

/** A tag of a trading zone that a product post can carry, grouped by category. */
public class CbgTagEntity implements Serializable {

    /**
     * 标签id
     */
    public String tagId;

    /**
     * 标签名
     */
    public String name;

    /**
     * 标签分类
     */
    public String category;
}
