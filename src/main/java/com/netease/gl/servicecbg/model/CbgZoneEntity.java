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
}
