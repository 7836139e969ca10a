package com.netease.epay.sdk.base.event;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.error.ErrorConstant;
import com.netease.epay.sdk.base.network.NewBaseResponse;

/**
 * The outcome that a screen hands to its controller: a result code ("000000" is success), its
 * message, the activity it came from and any data the controller passes on.
 */
public class BaseEvent {
    public String code;
    public String msg;
    public FragmentActivity activity;
    public Object obj;
    public boolean isSuccess;

    public BaseEvent(String code, String msg) {
        this(code, msg, null);
    }

    public BaseEvent(String code, String msg, FragmentActivity activity) {
        this.code = code;
        this.msg = msg;
        this.activity = activity;
        this.isSuccess = "000000".equals(code);
    }

    public BaseEvent(ErrorConstant.CUSTOM_CODE code) {
        this(code, null);
    }

    public BaseEvent(ErrorConstant.CUSTOM_CODE code, FragmentActivity activity) {
        this(code.getCode(), code.getMsg(), activity);
    }

    /**
     * The event of a server response: its retcode and retdesc.
     */
    public BaseEvent(NewBaseResponse response, FragmentActivity activity) {
        this(response == null ? null : response.retcode, response == null ? null : response.retdesc, activity);
    }
}
