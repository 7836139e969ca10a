/*
 * Wraps a BroadcastReceiver for package actions. register builds a filter of several actions plus
 * a data scheme and registers it on the stored Context. Each matching broadcast is logged, then
 * passed on as the raw action and package name. unregister removes the receiver and only logs if
 * it was not registered. The Context comes only from the one-argument constructor, so register and
 * unregister need that constructor.
 */
package com.netease.gl.servicegamecenter.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

/**
 * 安装应用apk到话动监听类
 */
public class ApkInstallListenerUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private ApkInstallListener mListener;
    /**
     * Reads mListener on every broadcast, so a listener set after register still gets later
     * events.
     */
    BroadcastReceiver receiver  = new BroadcastReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            Object[] args = new Object[]{context, intent};
            if(!PatchProxy.proxy(args, this, changeQuickRedirect, false, 109872, new Class[]{Context.class, Intent.class}, void.class).isSupported) {
                // The filter requires a data scheme, so matched intents carry data, and the
                // package name is its scheme-specific part.
                String packageName = intent.getData().getSchemeSpecificPart();
                String action = intent.getAction();
                // Stays null for an action outside the five compared ones. The flag is used only
                // in the log line.
                String actionFlag = null;
                if (Util.d("")
                        .equals(action)) {
                    actionFlag = Util.d("");
                } else if (Util.d("")
                        .equals(action)) {
                    actionFlag = Util.d("");
                } else if (Util.d("")
                        .equals(action)) {
                    actionFlag = Util.d("");
                } else if (Util.d("")
                        .equals(action)) {
                    actionFlag = Util.d("");
                } else if (Util.d("")
                        .equals(action)) {
                    actionFlag = Util.d("");
                }
                LogUtil.d(Util.d(""),
                        Util.d("") + actionFlag + Util.d("") + packageName);
                if (mListener != null) {
                    // The listener gets the original action string, not actionFlag.
                    mListener.onReceive(action, packageName);
                }
            }
        }
    };


    public ApkInstallListenerUtil(){}
    public ApkInstallListenerUtil(Context context)
    {
        mContext = context;
    }

    public ApkInstallListener getListener() {
        return mListener;
    }

    public void register()
    {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109870, new Class[0], void.class).isSupported)
        {
            LogUtil.d(Util.d(""), Util.d(""));
            IntentFilter intentFilter = new IntentFilter(Util.d(""));
            intentFilter.addAction(Util.d(""));
            intentFilter.addAction(Util.d(""));
            intentFilter.addAction(Util.d(""));
            intentFilter.addAction(Util.d(""));
            intentFilter.addAction(Util.d(""));
            intentFilter.addDataScheme(Util.d(""));
            mContext.registerReceiver(receiver, intentFilter);
        }
    }

    public void setListener(ApkInstallListener listener) {
        mListener = listener;
    }

    public void unregister()
    {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109871, new Class[0], void.class).isSupported)
        {
            LogUtil.d(Util.d(""), Util.d(""));
            try {
                mContext.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ex) {
                LogUtil.d(Util.d(""),
                        Util.d(""));
            }
        }
    }

    public interface ApkInstallListener {
        void onReceive(String action, String packageName);
    }

}
