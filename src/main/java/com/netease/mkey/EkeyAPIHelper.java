/*
 * Bridges the shared mkey helper interface to this app's EkeyApi client. Each method reads stored
 * key state from the EkeyDb held by the MkeyManager singleton, builds a fresh EkeyApi with the
 * stored server time offset, and makes one server call. It then repackages the outcome as an
 * StInfo, a string or nothing. The app serial from EkeyDb goes with every request that takes one.
 * The OTP-based calls first derive a one-time password from the stored key serial, seed and offset
 * through OtpLib. Where a method catches an exception, the failure becomes a failed StInfo, an
 * empty string or a printed trace.
 */
package com.netease.mkey;

import android.content.Context;

import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.entity.BindTimeQueryResult;
import com.netease.gl.mkey.entity.QrCodeLoginInfoResult;
import com.netease.gl.mkey.helper.IMkeyAPIHelper;
import com.netease.gl.mkey.util.Utils;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.core.MyInfoStore;
import com.netease.mkey.core.OtpLib;

import java.util.List;

public class EkeyAPIHelper implements IMkeyAPIHelper {

    @Override
    public StInfo<Boolean> checkLoginFreqAddress(Context context, String productService, String account, String devid) {
        final EkeyDb mkeyDb = MkeyManager.instance().getEkeyDb();
        EkeyApi ekeyApi = new EkeyApi(context, mkeyDb.getServerTimeOffset());
        // The result is passed straight through, and nothing is caught here, so any exception from
        // MkeyManager or EkeyApi reaches the caller.
        return ekeyApi.checkLoginFreqAddress(mkeyDb.getAppSn(),productService,account,devid);
    }

    @Override
    public StInfo<Integer> checkQrcodeCircleUrs(Context context, String ekeySn, String remoteAccount) {
        StInfo<Integer> retInfo;
        try {    
            final EkeyDb mkeyDb = MkeyManager.instance().getEkeyDb();
            EkeyApi ekeyApi = new EkeyApi(context, mkeyDb.getServerTimeOffset());
            // Obtaining the database sits inside the try, unlike most methods here, so a failure
            // there is also turned into a failed result.
            retInfo = ekeyApi.checkQrcodeCircleUrs(mkeyDb.getAppSn(), ekeySn, remoteAccount);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception becomes a failure carrying only its message, with no status code.
            retInfo = new StInfo<Integer>().failure(e.getMessage());
        }
        return retInfo;
    }

    @Override
    public StInfo<BindTimeQueryResult> getBindTime(Context context, String remoteAccount) {
        final EkeyDb mkeyDb = MkeyManager.instance().getEkeyDb();
        EkeyApi ekeyApi = new EkeyApi(context, mkeyDb.getServerTimeOffset());
        StInfo<EkeyApi.BindTimeInfo> info = ekeyApi.getOtpBindTime(mkeyDb.getAppSn(), remoteAccount);
        // Success needs both the success flag and non-null data. For example, success true with
        // data null gives failure(info.st, info.err_msg), using the response's own status and
        // message.
        return info.success && info.data != null ? new StInfo<BindTimeQueryResult>().success(new BindTimeQueryResult(info.data.bindDate, info.data.bindDays)) : new StInfo<BindTimeQueryResult>().failure(info.st, info.err_msg);
    }

    @Override
    public StInfo<List<BoundUrsInfo>> getBoundList(Context context) {
        final EkeyDb mkeyDb = MkeyManager.instance().getEkeyDb();
        EkeyApi ekeyApi = new EkeyApi(context, mkeyDb.getServerTimeOffset());
        try {
            DataStructure.MyInfo myInfo = ekeyApi.getMyInfo(mkeyDb.getAppSn());
            // Stores the fetched info in the static MyInfoStore field as a side effect, so later
            // readers see this copy. On failure the previously stored value stays.
            MyInfoStore.myInfo = myInfo;
            return new StInfo<List<BoundUrsInfo>>().success(myInfo.ursInfos);

        } catch (EkeyApiException e) {
            // Only EkeyApiException is caught, and its code and message become the failed StInfo.
            return new StInfo<List<BoundUrsInfo>>().failure(e.getCode(), e.getErrorMsg());
        }
    }

    @Override
    public String getGodMkeyQrCodeConfig(Context context) {
        // Starts empty, so any failure, which is only printed, yields an empty string rather than
        // null.
        String qrcode = "";
        try {
            final EkeyDb mkeyDb = MkeyManager.instance().getEkeyDb();
            EkeyApi ekeyApi = new EkeyApi(context, mkeyDb.getServerTimeOffset());
            qrcode = ekeyApi.getGodMkeyQrcodeConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return qrcode;
    }

    @Override
    public StInfo<QrCodeLoginInfoResult> getQrCodeLoginInfo(Context context, String remarkName, String loginIp, String loginLocation, int authType, String productService, String qrcode) {
        final EkeyDb mkeyDb = MkeyManager.instance().getEkeyDb();
        EkeyApi ekeyApi = new EkeyApi(context, mkeyDb.getServerTimeOffset());
        // A one-time password is generated only when authType is 1. For any other value, null is
        // passed in its place.
        String otp = authType == 1 ? OtpLib.getInstance().getOtpAndUse(mkeyDb.getServerTimeOffset(), mkeyDb.getEkeySn(),
                mkeyDb.getEkeySeed()) : null;
        // Here otp precedes loginLocation, while the multi variant below passes loginLocation
        // earlier and otp last. Keep each call aligned with its own EkeyApi parameter list.
        StInfo<EkeyApi.QrCodeLoginInfo> codeLoginInfo = ekeyApi.getQrCodeLoginInfo(mkeyDb.getAppSn(), remarkName, loginIp, productService, otp, loginLocation, qrcode);

        // Only ip, location, product and QR code timestamp are copied into the shared result type.
        // A success flag with null data falls through to the failure return.
        if (codeLoginInfo.success && codeLoginInfo.data != null) {
            QrCodeLoginInfoResult result = new QrCodeLoginInfoResult();
            result.ip = codeLoginInfo.data.ip;
            result.location = codeLoginInfo.data.location;
            result.product = codeLoginInfo.data.product;
            result.qrcodeTimestamp = codeLoginInfo.data.qrcodeTimestamp;
            return new StInfo<QrCodeLoginInfoResult>().success(result);
        }
        return new StInfo<QrCodeLoginInfoResult>().failure(codeLoginInfo.st, codeLoginInfo.err_msg);
    }

    @Override
    public StInfo<QrCodeLoginInfoResult> getQrCodeLoginInfoMulti(Context context, String remarkName, String loginIp, String loginLocation, String productService, String qrcode) {
        final EkeyDb mkeyDb = MkeyManager.instance().getEkeyDb();
        EkeyApi ekeyApi = new EkeyApi(context, mkeyDb.getServerTimeOffset());
        // Unlike the single variant, a one-time password is always generated here; no auth type is
        // checked.
        String otp = OtpLib.getInstance().getOtpAndUse(mkeyDb.getServerTimeOffset(), mkeyDb.getEkeySn(), mkeyDb.getEkeySeed());
        StInfo<EkeyApi.QrCodeLoginInfo> codeLoginInfo = ekeyApi.getQrCodeLoginInfoMulti(mkeyDb.getAppSn(), remarkName, loginIp, loginLocation, productService, qrcode, otp);
        if (codeLoginInfo.success && codeLoginInfo.data != null) {
            QrCodeLoginInfoResult result = new QrCodeLoginInfoResult();
            result.ip = codeLoginInfo.data.ip;
            result.location = codeLoginInfo.data.location;
            result.product = codeLoginInfo.data.product;
            result.qrcodeTimestamp = codeLoginInfo.data.qrcodeTimestamp;
            return new StInfo<QrCodeLoginInfoResult>().success(result);
        }
        return new StInfo<QrCodeLoginInfoResult>().failure(codeLoginInfo.st, codeLoginInfo.err_msg);
    }

    @Override
    public StInfo<String> otpLessUnbind(Context context, String remarkName) {
        final EkeyDb mkeyDb = MkeyManager.instance().getEkeyDb();
        EkeyApi ekeyApi = new EkeyApi(context, mkeyDb.getServerTimeOffset());
        try {
            // Passes null for both trailing arguments. Compare unbind below, which sends a freshly
            // generated password through unbind2Opt.
            return ekeyApi.unbind(mkeyDb.getAppSn(), remarkName, null, null);
        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            // The exception's code is dropped, and only its message is kept.
            return new StInfo<String>().failure(e.getErrorMsg());
        }
    }

    @Override
    public StInfo<String> qrCodeConfirmLogin(Context context, String redirectUrl, String loginIp, String loginLocation, String targetAccount) {
        final EkeyDb mkeyDb = MkeyManager.instance().getEkeyDb();
        EkeyApi ekeyApi = new EkeyApi(context, mkeyDb.getServerTimeOffset());
        // The stored login device id is sent as the device identifier. Its devId field is read
        // without a null check, so the stored device info must exist.
        EkeyDb.UrsLoginDevInfo loginDevInfo = mkeyDb.getLoginDeviceInfo();
        StInfo<String> st = null;
        try {
            st = ekeyApi.confirmQrCodeLogin(mkeyDb.getAppSn(),loginLocation, loginDevInfo.devId, loginIp, redirectUrl,targetAccount);
        } catch (EkeyApiException e) {
            // EkeyApiException maps to the fixed status -1L plus its message.
            st = new StInfo<String>().failure(-1L, e.getErrorMsg());
           
        }
        return st; 
    }

    @Override
    public StInfo<String> qrCodeMultiConfirmLogin(Context context, String extInfo, String loginIp, String loginLocation, String targetAccount) {
        final EkeyDb mkeyDb = MkeyManager.instance().getEkeyDb();
        EkeyApi ekeyApi = new EkeyApi(context, mkeyDb.getServerTimeOffset());
        EkeyDb.UrsLoginDevInfo loginDevInfo = mkeyDb.getLoginDeviceInfo();
        StInfo<String> st = null;
        try {
            // The argument order differs from confirmQrCodeLogin: here it is ip, device id, then
            // location, each matching its own EkeyApi signature.
            st = ekeyApi.confirmQrCodeMultiLogin(mkeyDb.getAppSn(),extInfo, loginIp, loginDevInfo.devId, loginLocation,targetAccount);
           
        } catch (EkeyApiException e) {
            st = new StInfo<String>().failure(-1L, e.getErrorMsg());
            
        }
        return st;
     }

    @Override
    public void reportDebugInfo(Context context, String debugInfo){
        try {
            final EkeyDb mkeyDb = MkeyManager.instance().getEkeyDb();
            EkeyApi ekeyApi = new EkeyApi(context, mkeyDb.getServerTimeOffset());
            String appSn = mkeyDb.getAppSn();
            String ekeySn = mkeyDb.getEkeySn();
            Long serverTimeOffset = mkeyDb.getServerTimeOffset();
            // Stays null when no seed is stored, which in turn suppresses the report below.
            String seedMd5 = null;
            String ekeySeed = mkeyDb.getEkeySeed();
            if (ekeySeed != null) {
                // Only the hex form of the seed's MD5 digest is sent, never the seed itself.
                byte[] ekeySeedMd5 = Utils.md5(ekeySeed);
                seedMd5 = Utils.hexlify(ekeySeedMd5);
            }

            ekeyApi.setServerTimeOffset(serverTimeOffset);
            // The report goes out only when app serial, key serial, seed digest and debug text are
            // all non-null. Otherwise the call silently does nothing.
            if (appSn != null && ekeySn != null && seedMd5 != null && debugInfo != null) {
                ekeyApi.reportDebugInfo(appSn, ekeySn, seedMd5, serverTimeOffset, debugInfo);
            }
        } catch (Exception e) {
            // Errors are only printed; this method gives the caller no failure signal.
            e.printStackTrace();
        }
    }

    @Override
    public StInfo<String> unbind(Context context, String remarkName) {
        final EkeyDb mkeyDb = MkeyManager.instance().getEkeyDb();
        EkeyApi ekeyApi = new EkeyApi(context, mkeyDb.getServerTimeOffset());
        // The password is generated before the try, so an exception from OtpLib is not handled by
        // the EkeyApiException branch.
        String otp = OtpLib.getInstance().getOtpAndUse(mkeyDb.getServerTimeOffset(), mkeyDb.getEkeySn(), mkeyDb.getEkeySeed());
        try {
            return ekeyApi.unbind2Opt(mkeyDb.getAppSn(), remarkName, otp);

        } catch (EkeyApiException e) {
            Logging.logStackTrace(e);
            return new StInfo<String>().failure(e.getErrorMsg());
        }
    }



}
