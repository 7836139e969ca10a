/*
 * Carries one of two kinds of share message for a web page. A registration holds the page's JS
 * callback and a ResultOnShareMenu preset with the chosen socialNetwork, and a result holds only a
 * success flag. The constructor that was called fixes type, which isRegister and isResult test.
 */
package com.netease.gl.serviceh5.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOnShareMenu;
import com.netease.jsbridge.CallBackFunction;

public class WebShareEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int TYPE_REGISTER = 1;
    private int TYPE_RESULT = 2;

    private int type;

    public CallBackFunction mCallBackFunction;
    public ResultOnShareMenu mResultDoShare;

    public boolean success;

    public WebShareEvent(CallBackFunction callBackFunction, int socialNetwork) {
        // The literal 1 equals TYPE_REGISTER. In the result form, mCallBackFunction and
        // mResultDoShare stay null.
        type = 1;
        mResultDoShare = new ResultOnShareMenu();
        mResultDoShare.socialNetwork = socialNetwork;
        mCallBackFunction = callBackFunction;
    }

    public WebShareEvent(boolean success) {
        this.type = 2;
        this.success = success;
    }

    public boolean isRegister() {
        return type == TYPE_REGISTER;
    }

    public boolean isResult() {
        return type == TYPE_RESULT;
    }
}
