/*
 * Exception that carries a proto result and turns it into a display message. It returns the server
 * message only for a failed result that has non-empty text. For a success result or an empty
 * message it returns text formatted from the result code. A null result gives fixed text.
 */
package com.netease.gl.service.nertc.exception;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.xcrash.Util;

public class GetVoiceRoomNimException extends Exception {
    public static ChangeQuickRedirect changeQuickRedirect;
    GLProtoResult glProtoResult;

    public GetVoiceRoomNimException(GLProtoResult result){
        this.glProtoResult = result;
    }

    private String failCodeMessage(int code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 81556, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // The code is passed to the format pattern as a string, so the pattern takes it through a
        // string placeholder.
        return String.format(Util.d(""), String.valueOf(code));
    }

    public String getFailMessage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 81555, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        if (glProtoResult == null) {

            return Util.d("");

        } else if (glProtoResult.isSuccess()) {

            // A success result reaching this exception still yields a code-based message rather
            // than its own text.
            return failCodeMessage(glProtoResult.getCode());

        } else if (TextUtils.isEmpty(glProtoResult.getMessage())) {

            // A failure without text falls back to the same code-based message.
            return failCodeMessage(glProtoResult.getCode());

        } else {

            return glProtoResult.getMessage();

        }
    }


}
