/*
 * Runs a scanned code through an ordered handler list and gives it to the first handler whose
 * intercept returns true; later handlers are not consulted. A registration-login handler runs
 * without a login check when the home repo reports that cached auth is not needed. Otherwise a
 * logged-in user gets handleQrCode, while a logged-out one triggers startForResult with request
 * code 77 and the code is not handled. Empty input, or a code no handler claims, reports onError
 * to the listener if one was given.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.handle;

import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceqrcode.R;
import com.netease.xcrash.Util;

import java.util.List;

public class QrCodeHandlerChain {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The list order set by the factory decides which handler wins when several would intercept
     * the same code.
     */
    private List<AbsQrCodeHandler> mHandlers;
    private QrCodeHandleListener mHandleListener;

    QrCodeHandlerChain(List<AbsQrCodeHandler> handlers, QrCodeHandleListener handleListener) {
        mHandlers = handlers;
        mHandleListener = handleListener;
    }

    public void handleQrCode(String qrCode) {
        if (PatchProxy.isSupport(new Object[]{qrCode}, this, changeQuickRedirect, false, 118261, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{qrCode}, this, changeQuickRedirect, false, 118261, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // TextUtils.isEmpty treats null and empty alike, so both get the not-found error.
        if (!TextUtils.isEmpty(qrCode)) {
            for (AbsQrCodeHandler handler : mHandlers) {
                if (handler.intercept(qrCode)) {
                    // The home repo is read twice; if it is null the bypass is skipped and the
                    // login check below applies.
                    if ((handler instanceof RegLoginQrCodeHandle)
                            && RepoHelper.getHomeRepo() != null && !RepoHelper.getHomeRepo().isMKeyScanNeedAuthCache()) {
                        handler.handleQrCode(qrCode, mHandleListener);
                        return;
                    }
                    if (RepoHelper.isLogined()) {
                        handler.handleQrCode(qrCode, mHandleListener);
                    } else {
                        Intent intent = new Intent();
                        // The Intent's action is a fixed Util.d string, and the scanned code is
                        // not attached to it.
                        intent.setAction(Util.d(""));
                        handler.startForResult(intent, 77);
                    }
                    return;
                }
            }
            if (mHandleListener != null) {
                mHandleListener.onError(
                        AppProfile.getContext().getString(R.string.qrcode_handler_chain_error_prompt),
                        AppProfile.getContext().getString(R.string.qrcode_handler_chain_the_two_dimensional_code_format_is_incorrect__please_check_whether_source_of_picture_is_reliable_or_re_scan_it_)
                );
            }
        } else {
            if (mHandleListener != null) {
                mHandleListener.onError(
                        AppProfile.getContext().getString(R.string.qrcode_handler_chain_error_prompt),
                        AppProfile.getContext().getString(R.string.qrcode_handler_chain_no_two_dimensional_code_was_found)
                );
            }
        }
    }

}
