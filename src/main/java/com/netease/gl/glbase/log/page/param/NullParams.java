/*
 * Param that keeps a caller-given key but always serializes to one fixed Util.d value.
 */
package com.netease.gl.glbase.log.page.param;

import com.netease.xcrash.Util;

public class NullParams extends Param {

    public NullParams(String key){
        super(key);
    }

    @Override
    public String toJsonString() {
        return Util.d("");
    }
}
