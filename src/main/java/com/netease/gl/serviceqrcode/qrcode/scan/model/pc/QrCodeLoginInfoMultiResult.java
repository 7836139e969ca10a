/*
 * Splits per-account results of the QR login info request into success and failure maps keyed by
 * account data. It then turns them into failure groups and success wrappers for later steps.
 * Building the object also deletes the login token of each failed account whose st is 1.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.model.pc;

import android.util.Pair;

import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.entity.QrCodeLoginInfoResult;
import com.netease.gl.serviceqrcode.component.Sdks;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二维码登录信息接口结果 - 多个账号聚合，区分成功和失败，仅成功返回二维码登录信息
 */

public class QrCodeLoginInfoMultiResult implements Serializable {

    private static final long serialVersionUID = -6926549895062105412L;

    Map<IQrCodeLoginData, StInfo<QrCodeLoginInfoResult>> successResult;
    Map<IQrCodeLoginData, StInfo<QrCodeLoginInfoResult>> failedResult;


    /**
     * The success flag of each pair's StInfo decides its bucket. Both maps are HashMaps, so a
     * repeated account key keeps only its last result, and later iteration does not follow input
     * order.
     */
    public QrCodeLoginInfoMultiResult(List<Pair<IQrCodeLoginData, StInfo<QrCodeLoginInfoResult>>> doOnNextData) {
        successResult = new HashMap<>();
        failedResult = new HashMap<>();

        for (Pair<IQrCodeLoginData, StInfo<QrCodeLoginInfoResult>> pair : doOnNextData) {
            if (pair.second.success) {
                successResult.put(pair.first, pair.second);
            } else {
                // st 为 1 时删除该账号token
                if (pair.second.st == 1) {
                    String urs = pair.first.getUrs();
                    // A null urs skips the token deletion, but the result is still recorded as
                    // failed.
                    if (urs != null) {
                        Sdks.compMKeySdk.delLoginToken(urs);
                    }
                }
                failedResult.put(pair.first, pair.second);
            }
        }
    }

    public boolean isExistSuccess() {
        return !successResult.isEmpty();
    }

    public boolean isExistFailed() {
        return !failedResult.isEmpty();
    }

    // st 相同的失败结果为一组
    public List<QrCodeLoginConfirmMultiResult> getFailedResult() {
        List<QrCodeLoginConfirmMultiResult> results = new ArrayList<>();
        for (Map.Entry<IQrCodeLoginData, StInfo<QrCodeLoginInfoResult>> entry : failedResult.entrySet()) {
            StInfo<QrCodeLoginInfoResult> second = entry.getValue();
            String name = entry.getKey().getDisplayName();
            boolean itemFlags = false;
            // Each failure scans the groups built so far, and the first group with the same code
            // gets its display name. Example: failures with st 2, 2 and 5 give two groups, one
            // with two names and one with one name. Each group keeps the err_msg of the first
            // failure met for that code.
            for (QrCodeLoginConfirmMultiResult clmr : results) {
                if (clmr.code != second.st) {
                    continue;
                }
                clmr.ursList.add(name);
                itemFlags = true;
                break;
            }

            if (!itemFlags) {
                List<String> ursList = new ArrayList<>();
                ursList.add(name);
                QrCodeLoginConfirmMultiResult res = new QrCodeLoginConfirmMultiResult(second.st, second.err_msg, ursList);
                results.add(res);
            }
        }

        return results;
    }
    
    /**
     * Builds one wrapper per successful account. Identity fields are copied from the account data
     * and the response body from StInfo.data. The two account flags come from the runtime class of
     * the account data.
     */
    public List<QrCodeLoginInfoResultWrapper> getQrCodeLoginSuccessData(){
        List<QrCodeLoginInfoResultWrapper> qrCodeLoginInfoResultWrappers = new ArrayList<>();
        for (Map.Entry<IQrCodeLoginData, StInfo<QrCodeLoginInfoResult>> entry : successResult.entrySet()) {
            QrCodeLoginInfoResultWrapper qrCodeLoginInfoResultWrapper = new QrCodeLoginInfoResultWrapper();
            IQrCodeLoginData qrCodeLoginData = entry.getKey();
            StInfo<QrCodeLoginInfoResult> qrCodeLoginInfoResult = entry.getValue();

            // The uuid is whatever the account data holds; for QrCodeLoginMkeyData it stays null
            // unless assigned after construction.
            qrCodeLoginInfoResultWrapper.uuid = qrCodeLoginData.getUUid();
            qrCodeLoginInfoResultWrapper.isGlAccount = qrCodeLoginData instanceof QrCodeLoginGlData;
            qrCodeLoginInfoResultWrapper.isMkeyAccount = qrCodeLoginData instanceof QrCodeLoginMkeyData;
            qrCodeLoginInfoResultWrapper.urs = qrCodeLoginData.getUrs();
            qrCodeLoginInfoResultWrapper.ursDisplayName = qrCodeLoginData.getDisplayName(); // 账号展示名
            qrCodeLoginInfoResultWrapper.token = qrCodeLoginData.getToken(); // 账号token
            qrCodeLoginInfoResultWrapper.qrCodeLoginInfo = qrCodeLoginInfoResult.data; // 扫码登录-基本信息
            qrCodeLoginInfoResultWrapper.qrCode = qrCodeLoginData.getQrcode(); // 记录二维码内容
            qrCodeLoginInfoResultWrapper.appId = qrCodeLoginData.getDevId(); // 登录二维码appId
            qrCodeLoginInfoResultWrappers.add(qrCodeLoginInfoResultWrapper);
        }
        return qrCodeLoginInfoResultWrappers;
    }

}
