/*
 * Stores an immutable payment result code and message, passing a fixed string to the superclass
 * constructor.
 */
package com.netease.gl.mkey.core;

import com.netease.xcrash.Util;

public class WxpayResult extends Base {
    public final int code;
    public final String msg;
    public WxpayResult(int _code, String _msg) {
        super(Util.d(""));
        code = _code;
        msg = _msg;
    }
}
