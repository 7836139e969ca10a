/*
 * Creates the recorder used for video logging. Unless a patch answers first, it returns
 * NetworkQualityRecorder.create(activity), whatever class is passed.
 */
package com.netease.gl.compfeed.log.video;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class VideoRecorderProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static IVideoRecorder create(FragmentActivity activity, Class<? extends IVideoRecorder> recorderClass) {
        Object obj[] = new Object[]{activity, recorderClass};
        PatchProxyResult proxyResult = PatchProxy.proxy(obj, null, changeQuickRedirect, true, 54436, new Class[]{FragmentActivity.class, Class.class}, IVideoRecorder.class);
        if (proxyResult.isSupported) {
            return (IVideoRecorder) proxyResult.result;
        }
        // Both branches call NetworkQualityRecorder.create, so any other recorderClass, or null,
        // gives the same result.
        if (NetworkQualityRecorder.class == recorderClass) {
            return NetworkQualityRecorder.create(activity);
        }
        return NetworkQualityRecorder.create(activity);
    }
}
