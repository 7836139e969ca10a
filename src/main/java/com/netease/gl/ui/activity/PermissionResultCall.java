/*
 * Handles the outcome of the camera permission request for TakeIdentityCardActivity. On grant it
 * runs the activity's init to build the camera screen. On denial, permanent or not, it shows the
 * camera-privileges toast and finishes the activity.
 */
package com.netease.gl.ui.activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.permission.SimpleResultCall;

public class PermissionResultCall extends SimpleResultCall {
    public static ChangeQuickRedirect changeQuickRedirect;
    final TakeIdentityCardActivity activity;

    PermissionResultCall(TakeIdentityCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void granted() {
        // When a patch is loaded through changeQuickRedirect, PatchProxy runs the patch instead
        // and the body below is skipped; the same guard opens each method in these files.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133031, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        activity.init();
    }

    @Override
    public void denied(boolean forever) {
        if (PatchProxy.proxy(new Object[]{new Byte(forever ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 133032, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(activity, ContextProvider.getGlobalContext().getString(R.string.compmkey_qr_code_scan_activity_camera_privileges_not_obtained));
        activity.finish();
    }
}
