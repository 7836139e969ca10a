package com.netease.gl.serviceaccount.exception;

import com.netease.loginapi.expose.URSException;

/**
 * URS 接口的错误回调（类型、错误码、子错误码、错误信息），交给 Rx 的 onError
 */
public class GlURSException extends URSException {

    public GlURSException(int type, int code, int subCode, String message) {
        super(type, code, subCode, null);
        setUrsMsg(message);
    }
}
