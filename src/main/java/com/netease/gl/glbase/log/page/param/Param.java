/*
 * Page parameter base class; the key is transient, keeping it out of the JSON that serializers
 * honoring that modifier produce.
 */
package com.netease.gl.glbase.log.page.param;

import com.netease.gl.glbase.util.JsonUtil;

/**
 * 页面参数, 用于标识参数
 */
public class Param {
    public transient String key;

    public Param(String key) {
        this.key = key;
    }

    public String toJsonString(){
       return JsonUtil.toJsonString(this);
    }

}
