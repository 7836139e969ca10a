package com.netease.gl.serviceoauth.open;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public interface IOpenSdkShareHandle {

    /** The result code a share hands back to the app that asked for it: 0 success, 1 failure. */
    @Retention(RetentionPolicy.SOURCE)
    @interface ShareResult {
    }

    void handle(FragmentActivity fActivity, Intent intent);

    void showCallbackDialog(Activity activity);

    void callbackToRequestApp(Context context, @ShareResult int result, @Nullable String errMessage);

    void callbackToRequestApp(Context context, String pkg, Intent requestIntent, @ShareResult int result, @Nullable String errMessage);
}
