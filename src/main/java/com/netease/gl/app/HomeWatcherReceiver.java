/*
 * Reacts to a system broadcast whose action and extra key both come from Util.d. It reads the
 * reason extra and compares it with four reason strings in order, and the first match wins. Three
 * of those reasons clear the shared media folder cache. The first of them also reports a home
 * button press to AppForegroundLogHolder. The fourth reason, and any unrecognised one, does
 * nothing. Any exception after super.onReceive is printed and swallowed.
 */
package com.netease.gl.app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.log.AppForegroundLogHolder;
import com.netease.gl.service.base.ui.imagepicker.datasource.MediaFolderCache;
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver;
import com.netease.xcrash.Util;

/**
 * 监听home、最近使用列表两个按键的广播
 */
public class HomeWatcherReceiver extends BaseBroadcastReceiver {

    private static final String LOG_TAG = "HomeReceiver";

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_LOCK = "lock";
    private static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The key is read before the patch check. The same key is used for both hasExtra and
        // getStringExtra.
        String extraKey = Util.d("");
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 239, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceive(context, intent);
        if (intent != null) {
            try {
                String action = intent.getAction();

                // Three checks must all pass: the action is non-empty, it equals the Util.d
                // action, and the intent carries the extra.
                if (!TextUtils.isEmpty(action) && action.equals(Util.d("")) && intent.hasExtra(extraKey)) {
                    String reason = intent.getStringExtra(extraKey);
                    // A missing or empty reason skips every branch.
                    if (!TextUtils.isEmpty(reason)) {
                        if (Util.d("").equals(reason)) {
                            AppForegroundLogHolder.getInstance().onClickHomeButton();

                            // 增加清空imageFolderCache 善后清除行为
                            clearImageFolderCache();
                        } else if (Util.d("").equals(reason)) {
                            // 增加清空imageFolderCache 善后清除行为
                            clearImageFolderCache();
                        } else if (Util.d("").equals(reason)) {
                            // ignore
                        } else if (Util.d("").equals(reason)) {
                            // 增加清空imageFolderCache 善后清除行为
                            clearImageFolderCache();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any exception from clearCache is printed and swallowed, so a cache failure cannot break
     * broadcast handling.
     */
    private void clearImageFolderCache(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 240, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            MediaFolderCache.INSTANCE.clearCache();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
