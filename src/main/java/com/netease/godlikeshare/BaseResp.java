package com.netease.godlikeshare;

import android.os.Bundle;

/**
 * GodLike's answer to a request: its command type, the request's transaction, and an error code
 * (0: done) with its message.
 */
public abstract class BaseResp {
    public static final String ERROR_CODE_FIELD = "_godlikeapi_baseresp_errcode";
    public static final String ERROR_MESSAGE_FIELD = "_godlikeapi_baseresp_errstr";

    public int errorCode;
    public String errorMessage;
    public String transaction;

    public abstract int getType();

    public abstract boolean isLegal();

    public void setBundle(Bundle bundle) {
        if (bundle != null) {
            bundle.putInt(BaseReq.COMMAND_TYPE_FIELD, getType());
            bundle.putInt(ERROR_CODE_FIELD, errorCode);
            bundle.putString(ERROR_MESSAGE_FIELD, errorMessage);
            bundle.putString(BaseReq.TRANSACTION_FIELD, transaction);
        }
    }

    public void getDataFromBundle(Bundle bundle) {
        if (bundle != null) {
            errorCode = bundle.getInt(ERROR_CODE_FIELD);
            errorMessage = bundle.getString(ERROR_MESSAGE_FIELD);
            transaction = bundle.getString(BaseReq.TRANSACTION_FIELD);
        }
    }
}
