package com.netease.godlikeshare;

import android.os.Bundle;

/**
 * A request from an app to GodLike: its command type and the transaction that the answer carries
 * back.
 */
public abstract class BaseReq {
    public static final String COMMAND_TYPE_FIELD = "_godlikeapi_command_type";
    public static final String TRANSACTION_FIELD = "_godlikeapi_basereq_transaction";

    public String transaction;

    public abstract int getType();

    public abstract boolean isLegal();

    public void setBundle(Bundle bundle) {
        if (bundle != null) {
            bundle.putInt(COMMAND_TYPE_FIELD, getType());
            bundle.putString(TRANSACTION_FIELD, transaction);
        }
    }

    public void getDataFromBundle(Bundle bundle) {
        if (bundle != null) {
            transaction = bundle.getString(TRANSACTION_FIELD);
        }
    }
}
