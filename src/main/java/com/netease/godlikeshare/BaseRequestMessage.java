package com.netease.godlikeshare;

import android.os.Bundle;

/**
 * The content of a request, packed into and read back from the request's bundle; its type tells the
 * receiver which message class to read it with.
 */
public abstract class BaseRequestMessage {
    public static final String MESSAGE_TYPE_FIELD = "_godlikeapi_message_type";

    public abstract int getType();

    public abstract boolean isLegal();

    public void setBundle(Bundle bundle) {
        if (bundle != null) {
            bundle.putInt(MESSAGE_TYPE_FIELD, getType());
        }
    }

    public void getDataFromBundle(Bundle bundle) {
    }
}
