/*
 * Remote image preview screen that adds no behaviour to its base preview activity. Its static
 * start helper passes the context, parameters and extras to the base launcher, naming this class
 * as the activity to open.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.ui.activity.BaseRemoteImagePreviewActivity;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;

public class SimpleRemoteImagePreviewActivity extends BaseRemoteImagePreviewActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void start(Context context, ImageViewerParamSetter paramSetter, Bundle extra, View transView) {
        if (PatchProxy.proxy(new Object[]{context, paramSetter, extra, transView}, null, changeQuickRedirect, true, 116359, new Class[]{Context.class, ImageViewerParamSetter.class, Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The class is passed so the shared baseStart opens this subclass.
        baseStart(context, paramSetter, extra, SimpleRemoteImagePreviewActivity.class);
    }

}
