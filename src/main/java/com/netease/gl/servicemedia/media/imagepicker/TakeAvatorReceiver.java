/*
 * Handles a broadcast that carries a local image path. The path is wrapped as a single YixinImage
 * and made the only selection in the shared ImagePicker, and then ImageCropActivity is started to
 * crop it. An optional cancel-button text is passed from the incoming intent to the crop activity
 * under the same key.
 */
package com.netease.gl.servicemedia.media.imagepicker;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.service.base.ui.activity.ImageCropActivity;
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver;
import com.netease.xcrash.Util;

public class TakeAvatorReceiver extends BaseBroadcastReceiver {
    public static final String AVATOR_PATH = "avator_path";
    public static final String CANCEL_BUTTON_TEXT = "cancel_button_text";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        // When the patch redirect reports the call as supported, it replaces the whole method and
        // nothing below runs.
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 115801, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceive(context, intent);
        String pathKey = Util.d("");
        // A missing or empty path means nothing happens: the selection is not changed and no
        // activity is started.
        String stringExtra = intent.hasExtra(pathKey) ? intent.getStringExtra(pathKey) : null;
        if (!TextUtils.isEmpty(stringExtra)) {
            String cancelTextKey = Util.d("");
            String stringExtra2 = intent.hasExtra(cancelTextKey) ? intent.getStringExtra(cancelTextKey) : "";
            YixinImage.Builder newBuilder = YixinImage.Builder.newBuilder();
            newBuilder.setPath(stringExtra).setMimeType(Util.d(""));
            ImagePicker instance = ImagePicker.getInstance();
            // Clearing first makes the broadcast image the only selected item and drops whatever
            // an earlier picking session left behind.
            instance.clearSelectedImages();
            instance.addSelectedImageItemWithoutCallback(newBuilder.build(), -1, true);
            Intent intent2 = new Intent(context, ImageCropActivity.class);
            // The context given to a receiver is not an Activity, so starting an activity from it
            // needs FLAG_ACTIVITY_NEW_TASK.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.putExtra(Util.d(""), true);
            // The cancel text is forwarded only when it is non-empty, so the crop activity gets no
            // extra rather than a blank label.
            if (!TextUtils.isEmpty(stringExtra2)) {
                intent2.putExtra(cancelTextKey, stringExtra2);
            }
            context.startActivity(intent2);
        }
    }
}
