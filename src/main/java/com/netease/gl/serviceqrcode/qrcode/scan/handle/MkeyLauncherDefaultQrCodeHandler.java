/*
 * Acts as the catch-all end of the reduced handler chain. It claims every code, reports it to the
 * listener's onPreHandle with an empty game id and a fixed flag from Util.d, and then raises an
 * error tip. The tip's text resource says this mode only supports login and recharge.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.handle;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.serviceqrcode.R;
import com.netease.xcrash.Util;

public class MkeyLauncherDefaultQrCodeHandler extends AbsQrCodeHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MkeyLauncherDefaultQrCodeHandler(Context context) {
        super(context);
    }

    @Override
    public void handleQrCode(@NonNull String qrCode, QrCodeHandleListener handleListener) {
        if (PatchProxy.isSupport(new Object[]{qrCode, handleListener}, this, changeQuickRedirect, false, 118248, new Class[]{String.class, QrCodeHandleListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{qrCode, handleListener}, this, changeQuickRedirect, false, 118248, new Class[]{String.class, QrCodeHandleListener.class}, Void.TYPE);
            return;
        }
        // The same flag value tags both callbacks for this code.
        final String dataFlag = Util.d("0c0=\n");
        handleListener.onPreHandle(qrCode, "", dataFlag);
        handleListener.onHandleErrorTip(
                AppProfile.getContext().getString(R.string.qr_code_handler_error_prompt),
                AppProfile.getContext().getString(R.string.qr_code_handler_extreme_speed_mode_only_supports_login_and_recharge__others_please_go_to_dashen_click_scan_code),
                dataFlag, null);
    }

    @Override
    public boolean intercept(@NonNull String qrCode) {
        return true;
    }

}
