/*
 * Entry point for hosts of the identify SDK. init hands the context to GLIdentifyProfile, and
 * enableLog turns on DLog output. startIdentify stores the IdentifyData and callback in
 * GLIdentifyProfile's shared static state, checks that the profile is complete, and then opens
 * IdentifySdkEntryActivity. Each failed check shows a toast and returns without starting anything;
 * a null context is only logged.
 */
package com.netease.gl.glidentify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.aoe.AIFaceSuite;
import com.netease.gl.glidentify.activity.IdentifySdkEntryActivity;
import com.netease.gl.glidentify.bean.IdentifyData;
import com.netease.gl.glidentify.toast.ToastUtil;
import com.netease.gl.glidentify.utils.GLIdentifyProfile;
import com.netease.gl.glidentify.utils.ScreenUtil;
import com.netease.gl.glidentify.video.utils.DLog;
import com.netease.xcrash.Util;

/**
 * sdk外部接口
 */
public class GLIdentifySdk {
    /**
     * Robust fills this when a patch for the class is loaded; while it is null, each PatchProxy
     * check falls through and the original body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void init(Context context) {
        // Robust hot patch: a loaded patch replaces this method's body
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 75376,
                new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        GLIdentifyProfile.init(context);
    }

    public static void startIdentify(Context context, IdentifyData data, GLIdentifyProfile.IdentifyCallBack callBack, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, data, callBack, new Integer(requestCode)}, null, changeQuickRedirect, true, 75377,
                new Class[]{Context.class, IdentifyData.class, GLIdentifyProfile.IdentifyCallBack.class, int.class}, void.class).isSupported) {
            return;
        }
        DLog.d(Util.decode(""), Util.decode(""));
        // A null context can't show a toast, so this case is only logged.
        if (context == null) {
            DLog.d(Util.decode(""), Util.decode(""));
            return ;
        }
        if(!ScreenUtil.isInitFinish()) {
            ToastUtil.showToast(context, Util.decode(""));
            return;
        }
        if(data == null) {
            ToastUtil.showToast(context,Util.decode(""));
            return;
        }
        // Stored before the checks below, which read the token, timestamp, app key, channel,
        // account, business type and source from GLIdentifyProfile.
        GLIdentifyProfile.setIdentifyData(data);
        if(TextUtils.isEmpty(GLIdentifyProfile.getToken())) {
            ToastUtil.showToast(context,Util.decode(""));
            return;
        }
        if(GLIdentifyProfile.getTimestamp() <= 0) {
            ToastUtil.showToast(context,Util.decode(""));
            return;
        }
        if(TextUtils.isEmpty(GLIdentifyProfile.getAppKey())) {
            ToastUtil.showToast(context,Util.decode(""));
            return;
        }
        // The channel is required only when the data asks for a channel check.
        if(data.isNeedCheckChannel() && TextUtils.isEmpty(GLIdentifyProfile.getChannel())) {
            ToastUtil.showToast(context,Util.decode(""));
            return;
        }
        if(TextUtils.isEmpty(GLIdentifyProfile.getAccount())) {
            ToastUtil.showToast(context,Util.decode(""));
            return;
        }
        if(GLIdentifyProfile.getBusinessType() == null) {
            ToastUtil.showToast(context,Util.decode(""));
            return;
        }
        if(GLIdentifyProfile.getSource() == null) {
            ToastUtil.showToast(context,Util.decode(""));
            return;
        }
        // Set only after every check has passed, so a rejected call leaves any earlier callback in
        // place.
        GLIdentifyProfile.setCallBack(callBack);

        // Error is caught as well, so a failure to create AIFaceSuite, such as a linkage error,
        // only skips recording the version and the launch still goes ahead.
        try {
            GLIdentifyProfile.setSDKVersion(new AIFaceSuite().getVersion());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        DLog.d(Util.decode(""),
                Util.decode(""));

        Intent intent = new Intent(context,IdentifySdkEntryActivity.class);
        // A non-Activity context can start an activity only in a new task, and no result comes
        // back, so requestCode is ignored; an Activity caller receives the result in
        // onActivityResult under requestCode.
        if(!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            ((Activity)context).startActivityForResult(intent,requestCode);
        }
    }

    public static void enableLog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75378,
                new Class[0], void.class).isSupported) {
            return;
        }
        DLog.enableLog();
    }
}
