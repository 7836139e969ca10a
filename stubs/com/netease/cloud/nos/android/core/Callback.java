/*
 * Stand-in for the NOS (object storage) upload SDK, which no registry serves:  the events of one upload.
 */
package com.netease.cloud.nos.android.core;

public interface Callback {
    void onUploadContextCreate(Object fileParam, String oldContext, String newContext);

    void onProcess(Object fileParam, long current, long total);

    void onSuccess(CallRet ret);

    void onFailure(CallRet ret);

    void onCanceled(CallRet ret);
}
