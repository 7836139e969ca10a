package com.netease.gl.serviceoauth.open;

import android.content.Intent;
import androidx.annotation.NonNull;

public interface IShareIntentPassingCheckHelper {

    void checkIntentPassIsSuccess(@NonNull Intent intent, @NonNull Runnable failRunable);

    Intent getPassingIntent();

    void passIntentSuccess(Intent intent);

    void reset();

    void setPassingIntent(Intent intent);
}
