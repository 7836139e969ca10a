package com.netease.gl.serviceh5.util;

import android.content.Context;

import com.netease.gl.glbase.dialog.CommonDialog;

/**
 * What ConfigDialogHelper offers through ServiceH5Sdk.configDialogHelper(): the url black and white
 * lists and the dialogs shown for urls the app does not open by itself.
 */
public interface IConfigDialogHelper {
    boolean isCCLiveListUrl(String url);

    boolean isInBlackList(String url);

    boolean isInWhiteList(String url);

    CommonDialog createBlackListDialog(Context context, String url);

    IUnKnownUrlDialog createCommonUrlDialog(Context context, String url);

    IUnKnownUrlDialog createCommonUrlDialog(Context context, String url, String title);

    IUnKnownUrlDialog createCommonUrlDialog(Context context, String url, String title, String showRemote,
                                            boolean showNWV, String webLoadType, boolean turnScreen,
                                            boolean showNWVRefresh);

    IUnKnownUrlDialog createUnInterceptUrlDialog(Context context, String url);

    String getUrlParam(String url, String key);
}
