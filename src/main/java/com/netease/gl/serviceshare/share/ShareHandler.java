/*
 * Turns share SDK results into user feedback and listener callbacks. The PlatformActionListener
 * methods wrap each outcome in a Message, with arg1 1 for complete, 2 for error and 3 for cancel,
 * arg2 the action type and obj the Platform, and post it through UIHandler back to this object's
 * handleMessage. handleMessage records a trace-install event for matching platforms and shows a
 * toast chosen by outcome and platform class name. On success it also runs the optional callback
 * with a mapped platform name, and it then forwards every outcome to the ShareListener's
 * postShare. Toasts are posted as a further UIHandler message and resolved from string resources
 * by name.
 */
package com.netease.gl.serviceshare.share;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.UIHandler;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.log.UtmSchemeEvent;
import com.netease.gl.service.base.util.TraceInstallUtils;
import com.netease.gl.serviceshare.share.util.ShareUtils;
import com.netease.xcrash.Util;

import java.util.HashMap;

public class ShareHandler implements PlatformActionListener, Handler.Callback {
    private ShareListener mShareListener;
    private Context mContext;
    private String mTitle, mUrl;
    /**
     * Set only by the five-argument constructor; it stays null otherwise, and success then skips
     * it.
     */
    private ShareOption.Callback mCallback;

    public ShareHandler(Context context, String title, String sharedPageUrl, ShareListener shareListener) {
        this.mContext = context;
        this.mTitle = title;
        this.mUrl = sharedPageUrl;
        this.mShareListener = shareListener;
    }

    public ShareHandler(Context context, String title, String sharedPageUrl, ShareListener shareListener, ShareOption.Callback callback) {
        this.mContext = context;
        this.mTitle = title;
        this.mUrl = sharedPageUrl;
        this.mShareListener = shareListener;
        this.mCallback = callback;
    }

    @Override
    public boolean handleMessage(final Message msg) {
        LogUtil.i(TraceInstallUtils.TAG, Util.d("") + msg.obj.getClass().getSimpleName());
        logTraceInstall(msg);
        // arg1 is the outcome code set by onComplete, onError or onCancel; other values show no
        // toast but still reach postShare below.
        switch (msg.arg1) {
            case 1: {
                // 成功
                String expName = msg.obj.getClass().getSimpleName();
                // Two platform classes, matched by simple class name, get no success toast.
                if (Util.d("").equals(expName) || Util.d("").equals(expName)) {
                    // no success toast for these platforms
                } else {
                    toast(Util.d(""));
                }
                try {
                    String platformName = ((Platform) msg.obj).getName();
                    // The SDK platform name is mapped to the name used for logging; a name absent
                    // from the map gives null, which is still passed to the callback.
                    String stringPlatform = ShareUtils.getInstance().platformLogMap.get(platformName);
                    if (this.mCallback!=null) {
                        this.mCallback.run(stringPlatform);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 2: {
                // 失败
                String expName = msg.obj.getClass().getSimpleName();
                // Errors pick a toast message by the platform's class simple name, with a general
                // message for any class not listed; the first three classes share one message.
                if (Util.d("").equals(expName) || Util.d("").equals(expName)
                        || Util.d("").equals(expName)) {
                    toast(Util.d(""));
                } else if (Util.d("").equals(expName)) {
                    toast(Util.d(""));
                } else if (Util.d("")
                        .equals(expName)) {
                    toast(Util.d(""));
                } else if (Util.d("").equals(expName)) {
                    toast(Util.d(""));
                } else if (Util.d("").equals(expName)) {
                    toast(Util.d(""));
                } else if (Util.d("").equals(expName)) {
                    toast(Util.d(""));
                } else if (Util.d("")
                        .equals(expName)) {
                    toast(Util.d(""));
                } else {
                    toast(Util.d(""));
                }
            }
            break;
            case 3: {
                // 取消
                toast(Util.d(""));
            }
            break;

            default:
                break;
        }

        // Runs for every outcome, after any toast and callback, with the raw arg1 code and the
        // platform's SDK name rather than the mapped log name.
        String expName = ((Platform)msg.obj).getName();
        mShareListener.postShare(mContext, msg.arg1, expName, mTitle, mUrl);

        return false;
    }

    @Override
    public void onCancel(Platform arg0, int type) {
        // Cancel, error and complete all hand off to handleMessage through UIHandler instead of
        // acting directly, so toasts and listener calls happen in that handler callback.
        Message message = new Message();
        message.arg1 = 3;
        message.arg2 = type;
        message.obj = arg0;
        UIHandler.sendMessage(message, this);
        ShareSDK.logDemoEvent(5, arg0);
    }

    @Override
    public void onComplete(final Platform arg0, int type, HashMap<String, Object> res) {
        Message complete = new Message();
        complete.arg1 = 1;
        complete.arg2 = type;
        complete.obj = arg0;
        UIHandler.sendMessage(complete, this);
    }

    @Override
    public void onError(Platform arg0, int type, Throwable error) {
        // Only the stack trace is kept; the Throwable is not put in the message, so handleMessage
        // can tell errors apart only by platform.
        error.printStackTrace();
        Message message = new Message();
        message.arg1 = 2;
        message.arg2 = type;
        message.obj = arg0;
        UIHandler.sendMessage(message, this);
        ShareSDK.logDemoEvent(4, arg0);
    }

    /**
     * resOrName is a string resource name looked up with ResHelper.getStringRes; a lookup or
     * getString failure is caught and no toast is shown.
     */
    private void toast(final String resOrName) {
        UIHandler.sendEmptyMessage(0, new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                // Checked when the posted message runs, not when toast is called.
                if (mContext != null && mShareListener != null) {
                    try {
                        int resId = ResHelper.getStringRes(mContext, resOrName);
                        mShareListener.toast(mContext, mContext.getString(resId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Only platforms whose class simple name starts with a certain prefix are recorded; all others
     * return early.
     */
    private static void logTraceInstall(Message msg) {
        try {
            if (!msg.obj.getClass().getSimpleName().startsWith(Util.d(""))) {
                return;
            }

            String result;
            // Completion gives one result value; errors and cancels both give the other.
            if (msg.arg1 == 1) {          // 完成
                result = Util.d("");
            } else {
                result = Util.d("");
            }

            String appString = Util.d("");

            // Any exception, including while building or posting the event, is printed and ignored
            // so share handling continues.
            EventbusUtil.post(new UtmSchemeEvent(appString, result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
