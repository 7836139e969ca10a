/*
 * Serializable holder for the sell-entrance display value; isShowPostFeedEntrance reports whether
 * postFeedEntrance equals a decoded string, which also gives the field its default.
 */
package com.netease.gl.servicecbg.model;

import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.xcrash.Util;

import java.io.Serializable;

public class CbgAccessInfoEntity implements Serializable {

    public static final String POSTFEEDENTRANCE_OFF = "OFF";
    public static final String POSTFEEDENTRANCE_ON = "";
    /**
     * 【我要卖】入口展示信息
     */
    public String postFeedEntrance = Util.d("");

    public boolean isShowPostFeedEntrance() {
        return StringUtil.safeEquals(postFeedEntrance, Util.d(""));
    }
}
