/*
 * Runs a check, immediately or otherwise, and reports completion or an error code through a
 * Callback set beforehand; SimpleCallback makes both callbacks no-ops.
 */
package com.netease.gl.mkey.helper;

import android.content.Context;

public interface IMyInfoHelper {
    interface Callback {
        void onCompleted();
        void onError(long code, String errMsg);
    }

    abstract class SimpleCallback implements Callback {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(long code, String errMsg) {
        }
    }

    void setCallback(Callback callback);

    void check(Context context);

    void check(Context context, boolean checkImmediately);

    void checkDirectly(Context context);

}
