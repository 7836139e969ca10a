/*
 * Handles codes that match a set of marker substrings, or that look like recharge links. Codes
 * that pass intercept but fail the scheme test open straight in the in-app web view. Scheme codes
 * are refused for a logged-in non-URS account; otherwise they are resolved asynchronously through
 * MobileGameLoginViewModel, and the result's action field routes them to the login flow (an
 * activity gated by a remote config entry) or the recharge flow (the web view). Any other action
 * or failure becomes an error tip, and both async outcomes dismiss the progress dialog when done.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.handle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.event.QrCodeScanStartEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceqrcode.R;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.gl.serviceqrcode.qrcode.scan.model.mobilegame.MobileGame;
import com.netease.gl.serviceqrcode.qrcode.scan.model.mobilegame.MobileGameException;
import com.netease.gl.serviceqrcode.qrcode.scan.model.mobilegame.MobileGameLoginViewModel;
import com.netease.gl.serviceqrcode.qrcode.scan.ui.QrCodeMobileGameLoginActivity;
import com.netease.xcrash.Util;

public class MobileGameQrCodeHandler extends AbsQrCodeHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed through unchanged to the login activity as its visit location.
     */
    private String mVisitLocation;

    public MobileGameQrCodeHandler(Context context, String visitLocation) {
        super(context);
        this.mVisitLocation = visitLocation;
    }

    @Override
    public void handleQrCode(@NonNull String qrCode, QrCodeHandleListener handleListener) {
        if (PatchProxy.isSupport(new Object[]{qrCode, handleListener}, this, changeQuickRedirect, false, 118249, new Class[]{String.class, QrCodeHandleListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{qrCode, handleListener}, this, changeQuickRedirect, false, 118249, new Class[]{String.class, QrCodeHandleListener.class}, Void.TYPE);
            return;
        }
        // intercept also accepts recharge-only codes, which fail this test; those skip the account
        // check and the lookup and open directly in the web view.
        if (!isQrCodeScheme(qrCode)) {
            handleListener.onPreHandle(qrCode, "", Util.d(""));
            startWebViewActivity(qrCode);
            return;
        }
        // When there is no auth repo or nobody is logged in, the check is skipped and the code is
        // still loaded.
        AuthRepo authRepo = RepoHelper.getAuthRepo();
        if (authRepo != null) {
            AuthEntity entity = authRepo.getLoggedInEntity();
            // Logged-in accounts that are not URS accounts are stopped here with a toast and a
            // QrCodeScanStartEvent carrying 500L; no listener callback fires on this path.
            if (entity != null && entity.isNotUrsAccount()) {
                ToastUtil.showToast(AppProfile.getContext(), Util.d(""));
                EventbusUtil.post(new QrCodeScanStartEvent(500L));
                return;
            }
        }
        loadQrCodeInfo(qrCode, handleListener);
    }

    /**
     * Subscribes to the view model's lookup and keeps no handle to the subscription, hence the
     * suppressed CheckResult. The success callback dispatches on the action field, and the error
     * callback turns the failure into an error tip. Both callbacks end by dismissing the progress
     * dialog.
     */
    @SuppressLint("CheckResult")
    private void loadQrCodeInfo(String qrCode, QrCodeHandleListener listener) {
        if (PatchProxy.isSupport(new Object[]{qrCode, listener}, this, changeQuickRedirect, false, 118250, new Class[]{String.class, QrCodeHandleListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{qrCode, listener}, this, changeQuickRedirect, false, 118250, new Class[]{String.class, QrCodeHandleListener.class}, Void.TYPE);
            return;
        }
        MobileGameLoginViewModel.loadQrCodeInfo(qrCode)
                .subscribe(qrCodeInfo -> {
                    if (PatchProxy.isSupport(new Object[]{qrCode, listener, qrCodeInfo}, this, changeQuickRedirect, false, 118260, new Class[]{String.class, QrCodeHandleListener.class, MobileGame.QrCodeInfo.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{qrCode, listener, qrCodeInfo}, this, changeQuickRedirect, false, 118260, new Class[]{String.class, QrCodeHandleListener.class, MobileGame.QrCodeInfo.class}, Void.TYPE);
                        return;
                    }
                    // The action is compared with two fixed strings from Util.d: the first selects
                    // login, the second recharge.
                    if (TextUtils.equals(qrCodeInfo.action, Util.d(""))) {
                        handleMobileLogin(qrCodeInfo, qrCode, listener);
                    } else if (TextUtils.equals(qrCodeInfo.action, Util.d(""))) {
                        handleMobileRecharge(qrCodeInfo, qrCode, listener);
                    } else {
                        // Unknown actions still report onPreHandle, with an empty game id, before
                        // the unrecognizable-code tip.
                        String dataFlag = Util.d("");
                        listener.onPreHandle(qrCode, "", dataFlag);
                        listener.onHandleErrorTip(
                                AppProfile.getContext().getString(R.string.qr_code_handler_error_prompt),
                                AppProfile.getContext().getString(R.string.qrcode_handler_unrecognizable_two_dimensional_code),
                                dataFlag, null
                        );
                    }
                    DialogMaker.dismissProgressDialog();
                }, throwable -> {
                    if (PatchProxy.isSupport(new Object[]{listener, throwable}, null, changeQuickRedirect, true, 118259, new Class[]{QrCodeHandleListener.class, Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{listener, throwable}, null, changeQuickRedirect, true, 118259, new Class[]{QrCodeHandleListener.class, Throwable.class}, Void.TYPE);
                        return;
                    }
                    // This path never calls onPreHandle, so the listener sees only the error.
                    throwable.printStackTrace();
                    final String dataFlag = Util.d("");
                    // A MobileGameException supplies its own message and info object, which are
                    // shown as given; any other failure gets the generic busy message and null
                    // info.
                    if (throwable instanceof MobileGameException) {
                        listener.onHandleErrorTip(
                                AppProfile.getContext().getString(R.string.qr_code_handler_error_prompt),
                                throwable.getMessage(),
                                dataFlag, ((MobileGameException) throwable).info);
                    } else {
                        listener.onHandleErrorTip(
                                AppProfile.getContext().getString(R.string.qr_code_handler_error_prompt),
                                AppProfile.getContext().getString(R.string.qrcode_mobile_game_handler_the_system_is_busy__please_try_again_later_),
                                dataFlag, null);
                    }
                    DialogMaker.dismissProgressDialog();
                });
    }

    /**
     * Recharge is not handled natively: the scanned text opens in the web view, and success is
     * reported right after the launch call returns, without waiting on the page.
     */
    private void handleMobileRecharge(MobileGame.QrCodeInfo qrCodeInfo, String qrCode, QrCodeHandleListener listener) {
        if (PatchProxy.isSupport(new Object[]{qrCodeInfo, qrCode, listener}, this, changeQuickRedirect, false, 118251, new Class[]{MobileGame.QrCodeInfo.class, String.class, QrCodeHandleListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{qrCodeInfo, qrCode, listener}, this, changeQuickRedirect, false, 118251, new Class[]{MobileGame.QrCodeInfo.class, String.class, QrCodeHandleListener.class}, Void.TYPE);
            return;
        }
        String gameId = getGameId(qrCodeInfo);
        String dataFlag = Util.d("");
        listener.onPreHandle(qrCode, gameId, dataFlag);
        startWebViewActivity(qrCode);
        listener.onHandleSuccess(qrCode, dataFlag);
    }

    /**
     * Opens the mobile game login activity with request code 19 when the remote config allows it,
     * and reports the not-supported tip otherwise. The context is cast to Activity, so this
     * handler must be built with an Activity context or the cast throws.
     */
    private void handleMobileLogin(MobileGame.QrCodeInfo qrCodeInfo, String qrCode, QrCodeHandleListener listener) {
        if (PatchProxy.isSupport(new Object[]{qrCodeInfo, qrCode, listener}, this, changeQuickRedirect, false, 118252, new Class[]{MobileGame.QrCodeInfo.class, String.class, QrCodeHandleListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{qrCodeInfo, qrCode, listener}, this, changeQuickRedirect, false, 118252, new Class[]{MobileGame.QrCodeInfo.class, String.class, QrCodeHandleListener.class}, Void.TYPE);
            return;
        }
        String gameId = getGameId(qrCodeInfo);
        String dataFlag = Util.d("");
        listener.onPreHandle(qrCode, gameId, dataFlag);
        boolean isValid = isConfigValid();
        if (isValid) {
            QrCodeMobileGameLoginActivity.start(((Activity)mContext), mVisitLocation, qrCodeInfo, 19);
            listener.onHandleSuccess(qrCode, dataFlag);
        } else {
            listener.onHandleErrorTip(
                    AppProfile.getContext().getString(R.string.qr_code_handler_error_prompt),
                    AppProfile.getContext().getString(R.string.qrcode_mobile_game_handler_hand_sweeping_login_is_not_supported_for_time_being),
                    dataFlag, null);
        }

    }

    /**
     * Returns the last piece of game.id after splitting it on a fixed separator from Util.d. It
     * falls back to the whole id when that piece is empty, and to an empty string when info, game
     * or name is null. An id made only of separators splits into an empty array, so index -1
     * throws; the exception is printed and the empty default returned.
     */
    private String getGameId(MobileGame.QrCodeInfo qrCodeInfo) {
        if (PatchProxy.isSupport(new Object[]{qrCodeInfo}, this, changeQuickRedirect, false, 118253, new Class[]{MobileGame.QrCodeInfo.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{qrCodeInfo}, this, changeQuickRedirect, false, 118253, new Class[]{MobileGame.QrCodeInfo.class}, String.class);
        }
        String gameId = "";
        if (qrCodeInfo != null && qrCodeInfo.game != null && qrCodeInfo.game.name != null) {
            try {
                // the game id is the last segment of the composite id
                gameId = qrCodeInfo.game.id.split(Util.d(""))[qrCodeInfo.game.id.split(Util.d("")).length-1];
                if (TextUtils.isEmpty(gameId)) {
                    gameId = qrCodeInfo.game.id;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return gameId;
    }

    /**
     * Reads config entry 20. Login is allowed when the entry is missing, has an empty version, or
     * has a version that does not contain this build's name. Only when the build is listed does
     * the value matter: for example, a version naming this build plus a value equal to the fixed
     * Util.d string gives false, and the not-supported tip shows.
     */
    private boolean isConfigValid() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 118255, new Class[0], Boolean.TYPE)){return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 118255, new Class[0], Boolean.TYPE);}
        AppConfigEntity entity = Sdks.serviceConfigSdk.configManager().getConfigEntity(mContext, 20);
        if (entity == null || TextUtils.isEmpty(entity.version) || !entity.version.contains(YXFBuildInfo.getBuildName())) {
            return true;
        }
        return !TextUtils.equals(Util.d(""), entity.value);
    }

    /**
     * Hands the raw scanned text to the H5 SDK launcher as the address, with an empty string and
     * four fixed boolean flags.
     */
    private void startWebViewActivity(String qrCode) {
        if (PatchProxy.isSupport(new Object[]{qrCode}, this, changeQuickRedirect, false, 118254, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{qrCode}, this, changeQuickRedirect, false, 118254, new Class[]{String.class}, Void.TYPE);
            return;
        }
        Sdks.serviceH5Sdk.webLaunchUtil().launch(mContext, qrCode, "", true, true, false, true);
    }

    @Override
    public boolean intercept(@NonNull String qrCode) {
        if (PatchProxy.isSupport(new Object[]{qrCode}, this, changeQuickRedirect, false, 118256, new Class[]{String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{qrCode}, this, changeQuickRedirect, false, 118256, new Class[]{String.class}, Boolean.TYPE);
        }
        if (isQrCodeScheme(qrCode)) {
            return true;
        }
        if (isRecharge(qrCode)) {
            return true;
        }
        return false;
    }

    private boolean isQrCodeScheme(String qrCode) {
        if (PatchProxy.isSupport(new Object[]{qrCode}, this, changeQuickRedirect, false, 118257, new Class[]{String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{qrCode}, this, changeQuickRedirect, false, 118257, new Class[]{String.class}, Boolean.TYPE);
        }
        // True only when the code holds at least one of three markers and also a fourth one; all
        // four are fixed Util.d strings checked as plain substrings.
        if ((qrCode.contains(Util.d(""))
                || qrCode.contains(Util.d(""))
                || qrCode.contains(Util.d("")))
                && qrCode.contains(Util.d(""))) {
            return true;
        }
        return false;
    }

    private boolean isRecharge(String qrCode) {
        if (PatchProxy.isSupport(new Object[]{qrCode}, this, changeQuickRedirect, false, 118258, new Class[]{String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{qrCode}, this, changeQuickRedirect, false, 118258, new Class[]{String.class}, Boolean.TYPE);
        }
        // True when either of two fixed markers appears anywhere in the text; contains is a plain
        // substring test, not a prefix or host match.
        if (qrCode.contains(Util.d(""))
                || qrCode.contains(Util.d(""))) {
            return true;
        }
        return false;
    }
}
