/*
 * Param for unidentified pages; both its key and its JSON output are fixed Util.d values.
 */
package com.netease.gl.glbase.log.page.param;

import com.netease.xcrash.Util;

public class UnknownParams extends Param {
    public UnknownParams() {
        super(Util.d(""));
    }

    @Override
    public String toJsonString() {
        return Util.d("");
    }
}
