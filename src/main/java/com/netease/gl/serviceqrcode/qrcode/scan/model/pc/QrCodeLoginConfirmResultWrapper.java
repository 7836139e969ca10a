/*
 * Wraps the outcome of confirming QR code logins: failed results grouped by status, plus the
 * success tips, reduced to one message.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.model.pc;

import android.content.Context;

import com.netease.gl.serviceqrcode.R;

import java.util.List;

/**
 * 扫码登录提交结果封装
 */


public class QrCodeLoginConfirmResultWrapper {

    final List<QrCodeLoginConfirmMultiResult> failedResults;
    final List<String> successTip;

    public QrCodeLoginConfirmResultWrapper(List<QrCodeLoginConfirmMultiResult> failedResults, List<String> successTip) {
        this.failedResults = failedResults;
        this.successTip = successTip;
    }

    public List<QrCodeLoginConfirmMultiResult> getFailedResults() {
        return failedResults;
    }

    /**
     * Only two cases give text. With no failures, the first success tip is used. With exactly one
     * failed account, its name fills the failure string. Every other case, including no failures
     * and no tips, returns an empty string.
     */
    public String getTip(Context context) {
        return isFailedEmpty() && !successTip.isEmpty() ? successTip.get(0) :
                // 扫码登录失败提示
                isOnlyOneFailed() ? String.format(context.getString(R.string.qrcode_login_confirm_activity_confirm_login_failed), failedResults.get(0).ursList.get(0)) : "";
    }

    public boolean isFailedEmpty() {
        return failedResults.isEmpty();
    }

    public boolean isOnlyOneFailed() {
        return failedResults.size() == 1 && failedResults.get(0).ursList.size() == 1;
    }

}
