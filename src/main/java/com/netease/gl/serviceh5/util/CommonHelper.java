package com.netease.gl.serviceh5.util;

import android.content.Context;

import com.netease.gl.glbase.dialog.CommonDialog;

/** The link checks and dialogs that WebUrlHelper gives the web pages before an outside link opens. */
public interface CommonHelper {
    boolean isWhiteListUrl(String url);

    boolean isRestrictedUrl(String url);

    CommonDialog createBlackListDialog(Context context, String url);

    IUnKnownUrlDialog createStillOpenDialog(Context context, String url);
}
