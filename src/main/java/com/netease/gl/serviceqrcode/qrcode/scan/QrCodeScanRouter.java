/*
 * Routes QR-code flows: it opens the scan page and remembers which page to return to, sends login
 * QR links to the NtesLoginPickMultiUrsActivity page or through a mixed-login config query, and
 * after a recharge may jump into a game circle. The single shared instance holds two pieces of
 * state: the return page class, which startScan sets and backToOriginPage reads, and a lazily
 * created SharedPrefStorage that the day-record methods share. Recharge redirection chains two
 * lifecycle-bound LiveData observers on a fresh QrCodeViewModel. The config result decides whether
 * to enter the circle directly, check the account first, or go back, and the account check result
 * finishes the decision.
 */
package com.netease.gl.serviceqrcode.qrcode.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.glbase.log.page.view.LifeActivity;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.mkey.util.SharedPrefStorage;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.gl.serviceqrcode.qrcode.QrCodeConfigManager;
import com.netease.gl.serviceqrcode.qrcode.scan.config.QrCodeMixedLoginConfigHelper;
import com.netease.gl.serviceqrcode.qrcode.scan.model.pc.QrCodeViewModel;
import com.netease.gl.serviceqrcode.qrcode.scan.ui.NtesLoginPickMultiUrsActivity;
import com.netease.gl.serviceqrcode.qrcode.scan.ui.QrCodeScanV2Activity;
import com.netease.gl.serviceqrcode.scan.IQrCodeScanRouter;
import com.netease.xcrash.Util;

import io.reactivex.observers.DisposableObserver;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public class QrCodeScanRouter implements IQrCodeScanRouter {
    /**
     * Created lazily by getInstance; volatile so that the double-checked creation publishes a
     * fully built object to other threads.
     */
    private static volatile QrCodeScanRouter instance;
    /**
     * Built on first use from whichever Context the first day-record call passes, then reused by
     * both the login and the recharge record methods.
     */
    private SharedPrefStorage mStorage;
    private final static String QRCODE_LOGIN_OPEN_GAME_CIRCLE = "qrcode_login_open_game_circle_day_%s";
    private final static String QRCODE_RECHARGE_OPEN_GAME_CIRCLE = "qrcode_recharge_open_game_circle_day_%s";
    public static synchronized QrCodeScanRouter getInstance() {
        if (instance == null) {
            synchronized (QrCodeScanRouter.class) {
                if (instance == null) {
                    instance = new QrCodeScanRouter();
                }
            }
        }
        return instance;
    }
    private QrCodeScanRouter() {

    }
    /**
     * Overwritten by every startScan call; it stays null until the first one, and while null
     * backToOriginPage falls back to the scan page.
     */
    private Class<?> returnOriginPageClass ;
    private Class<?> getIntentClass() {
        return QrCodeScanV2Activity.class ;
    }
    /**
     * Reports the switch as on when config entry 21 is missing, has an empty version, or has a
     * version that does not contain this build's name. Only a listed build lets the value decide,
     * and a value equal to the fixed string turns the switch off.
     */
    private boolean isPcQrCodeSwitch(Context context) {
        AppConfigEntity config = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 21);
        if (config == null) {
            return true;
        }
        if (TextUtils.isEmpty(config.version)) {
            return true;
        }
        if (!config.version.contains(YXFBuildInfo.getBuildName())) {
            return true;
        }
        return !TextUtils.equals(Util.d(""), config.value);
    }

    /**
     * Builds a JSON object with two fixed entries plus a nested object holding the game id and
     * account. Any JSON error is printed and gives an empty string, not null.
     */
    private String parseToQrcode(String gameId, String urs) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(Util.d(""), Util.d(""));
            jsonObject.put(Util.d(""), Util.d(""));
            JSONObject param = new JSONObject();
            param.put(Util.d(""), gameId);
            param.put(Util.d(""), urs);
            jsonObject.put(Util.d(""), param);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    private void startAuthQrCodeDefault(Context context, Uri uri) {
        NtesLoginPickMultiUrsActivity.Companion.start(context, uri);
    }

    /**
     * With no remembered page it restarts the scan page. Otherwise it brings the remembered page
     * forward with the flags below.
     */
    public void backToOriginPage(Activity activity) {
        if (returnOriginPageClass == null) {
            backToScan(activity);
        } else {
            Intent intent = new Intent(activity, returnOriginPageClass);
            //清除目标Activty上面的所有Activty，并复用已存在的目标Activty
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }

    /**
     * Unlike backToOriginPage, only CLEAR_TOP is set, without SINGLE_TOP.
     */
    public void backToScan(Activity activity) {
        Intent intent = new Intent(activity, getIntentClass());
        //清除当前Activty上面的所有Activty
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public void enterGoldLikeOpenCircle(Activity activity, String circleId) {
        // Whether the app is still in its start-up phase is passed, together with the circle id
        // and a null last argument, to startToGameIndexAndRedirect.
        boolean isStartUp = Sdks.compMKeySdk.mkeyStartUpHelper().getsIsInStartUp();
        Sdks.compMKeySdk.getMkeyRouter().startToGameIndexAndRedirect(activity, isStartUp, circleId, null);
    }

    public Class<?> getReturnOriginPageClass() {
        return returnOriginPageClass;
    }

    /**
     * Returns false only when a positive timestamp is stored and TimeUtil.isSameDay puts it on
     * today. For example, a missing key reads as 0 and gives true, and a time saved this morning
     * gives false until the day changes.
     */
    public boolean isDayFirstLoginOpenCircle(Context context, String gameId) {
        if (mStorage == null) {
            mStorage = new SharedPrefStorage(context);
        }
        Long loginRecordTime = mStorage.getLong(String.format(Util.d(""), gameId), 0L);
        if (loginRecordTime > 0 && TimeUtil.isSameDay(loginRecordTime, System.currentTimeMillis())) {
            return false;
        }
        return true;
    }

    /**
     * Same rule as the login check, but it reads the key built the same way as in
     * saveRechargeOpenCircleRecord.
     */
    public boolean isDayFirstRechargeOpenCircle(Context context, String gameId) {
        if (mStorage == null) {
            mStorage = new SharedPrefStorage(context);
        }
        Long rechargeRecordTime = mStorage.getLong(String.format(Util.d(""), gameId), 0L);
        if (rechargeRecordTime > 0 && TimeUtil.isSameDay(rechargeRecordTime, System.currentTimeMillis())) {
            return false;
        }
        return true;
    }

    /**
     * A null activity, product or account returns at once without going back. A null activityBack
     * counts as false everywhere here, so no back press happens. If a recharge record from today
     * exists, it only performs the optional back press.
     */
    @Override
    public void rechargePayOpenCircle(LifeActivity activity, String productId, String urs,Boolean activityBack) {
        if (activity == null || productId == null || urs == null) {
            return;
        }
        if (isDayFirstRechargeOpenCircle(activity, productId)) {
            // A new view model on every call; mGameId is set before the query so later steps can
            // reuse it.
            QrCodeViewModel qrCodeViewModel = new QrCodeViewModel(activity.getApplication());
            qrCodeViewModel.mGameId = productId;
            qrCodeViewModel.queryQrCodeConfig();
            LiveData<Map<String, QrCodeViewModel.QrCodeConfig>> qrCodeConfigs = qrCodeViewModel.observeQrCodeConfig();
            Observer<Map<String, QrCodeViewModel.QrCodeConfig>> observer = new Observer<Map<String, QrCodeViewModel.QrCodeConfig>>() {
                @Override
                public void onChanged(Map<String, QrCodeViewModel.QrCodeConfig> qrCodeConfigMap) {
                    // Removes itself first, so only the first config emission is handled.
                    qrCodeConfigs.removeObserver(this);
                    // The map is looked up by product id. A missing entry, a missing circle block
                    // or squareId, or redirect_circle being false all end in the optional back
                    // press.
                    qrCodeViewModel.mQrCodeConfig = qrCodeConfigMap.get(productId);
                    if (qrCodeViewModel.mQrCodeConfig != null) {
                        QrCodeViewModel.RedirectCircleConfig redirectCircleConfig = qrCodeViewModel.mQrCodeConfig.qrcode_ecard_circle;
                        if (redirectCircleConfig != null && qrCodeViewModel.mQrCodeConfig.squareId != null) {
                            if (redirectCircleConfig.redirect_circle) {
                                // With global set, the record is stamped and the circle opened
                                // right away. Otherwise this one account is checked, and the
                                // answer arrives through the ursEnterCircle observer below.
                                if (redirectCircleConfig.global) {
                                    saveRechargeOpenCircleRecord(activity, productId);
                                    enterGoldLikeOpenCircle(activity, qrCodeViewModel.mQrCodeConfig.squareId);
                                } else {
                                    qrCodeViewModel.checkQrCodeCircleUrs(Collections.singletonList(urs), productId);
                                }
                            } else {
                                if (activityBack != null && activityBack) {
                                    activity.onBackPressed();
                                }
                            }
                        } else {
                            if (activityBack != null && activityBack) {
                                activity.onBackPressed();
                            }
                        }
                    } else {
                        if (activityBack != null && activityBack) {
                            activity.onBackPressed();
                        }
                    }
                }
            };
            qrCodeConfigs.observe(activity, observer);
            LiveData<Boolean> ursEnterCircle = qrCodeViewModel.observeQrCodeQrCodeUrsEnterCircle();
            Observer<Boolean> urs2CircleObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean redirect) {
                    // Handled once. A true answer with a usable config records the day and enters
                    // the circle; anything else falls through to the optional back press.
                    ursEnterCircle.removeObserver(this);
                    if (redirect) {
                        if (qrCodeViewModel.mQrCodeConfig != null
                                && qrCodeViewModel.mQrCodeConfig.squareId != null) {
                            // mGameId equals productId here, because it was set right after the
                            // view model was created.
                            saveRechargeOpenCircleRecord(activity, qrCodeViewModel.mGameId);
                            enterGoldLikeOpenCircle(activity, qrCodeViewModel.mQrCodeConfig.squareId);
                            return;
                        }
                    }
                    if (activityBack != null && activityBack) {
                        activity.onBackPressed();
                    }
                }
            };
            ursEnterCircle.observe(activity, urs2CircleObserver);
        } else {
            if (activityBack != null && activityBack) {
                activity.onBackPressed();
            }
        }
    }

    /**
     * Stamps the current time, so isDayFirstLoginOpenCircle gives false for the rest of that day.
     */
    public void saveLoginOpenCircleRecord(Context context, String gameId) {
        if (mStorage == null) {
            mStorage = new SharedPrefStorage(context);
        }
        mStorage.putLong(String.format(Util.d(""), gameId), System.currentTimeMillis());
    }

    /**
     * Stamps the current time, so isDayFirstRechargeOpenCircle gives false for the rest of that
     * day and rechargePayOpenCircle skips its config query.
     */
    public void saveRechargeOpenCircleRecord(Context context, String gameId) {
        if (mStorage == null) {
            mStorage = new SharedPrefStorage(context);
        }
        mStorage.putLong(String.format(Util.d(""), gameId), System.currentTimeMillis());
    }

    /**
     * Silently ignores a link that lacks a context, uri, product parameter or account-list
     * parameter. The mixed-login config is queried only when the user is logged in, exactly one
     * account is listed and isPcQrCodeSwitch reports on. Otherwise the default page opens directly
     * with the original uri.
     */
    @Override
    public void startNtesLoginQrCode(final Context context, final Uri uri) {
        if (context == null || uri == null) {
            return;
        }
        final String product = uri.getQueryParameter(Util.d(""));
        if (TextUtils.isEmpty(product)) {
            return;
        }
        String ursStr = uri.getQueryParameter(Util.d(""));
        if (TextUtils.isEmpty(ursStr)) {
            return;
        }
        final String[] idList = ursStr.split(Util.d(""));
        // split drops trailing empty strings, so a value made only of separators yields an empty
        // array and stops here.
        if (idList == null || idList.length == 0) {
            return;
        }
        boolean isLogined = RepoHelper.isLogined();
        if (isLogined && idList.length == 1 && isPcQrCodeSwitch(context)) {
            DisposableObserver<Boolean> disposableObserver =
                    new DisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean success) {
                            // 游戏配置可用时走混合登录页，否则走默认授权页
                            boolean startNew = false;
                            if (success) {
                            }
                            if (!startNew) {
                                startAuthQrCodeDefault(context, uri);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed config query still opens the default page before the
                            // observer disposes itself.
                            startAuthQrCodeDefault(context, uri);
                            e.printStackTrace();
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }
                    };
            // The returned observer is not kept, so it is disposed only from its own onError or
            // onComplete.
            QrCodeMixedLoginConfigHelper.INSTANCE.queryGameConfig().subscribeWith(disposableObserver);
        } else {
            startAuthQrCodeDefault(context, uri);
        }
    }

    /**
     * Reads the source tag and skip flag from args. Without args, the three-argument form passes
     * an empty source and a false skip flag.
     */
    @Override
    public void startScan(@NonNull Activity pageActivity, @NonNull Class<?> returnOriginPageClass, @Nullable Bundle args) {
        if (args != null) {
            String from = args.getString(Util.d(""));
            boolean isSkipGame = args.getBoolean(Util.d(""), false);
            startScan(pageActivity, returnOriginPageClass, from, isSkipGame);
        } else {
            startScan(pageActivity, returnOriginPageClass, "");
        }
    }

    @Override
    public void startScan(@NonNull Activity pageActivity, @NonNull Class<?> returnOriginPageClass, @NonNull String from) {
        startScan(pageActivity, returnOriginPageClass, from, false);
    }

    /**
     * Stores the return page in the shared instance before launching, so a later backToOriginPage
     * from any page goes back there. A second startScan replaces the stored page.
     */
    @Override
    public void startScan(@NonNull Activity pageActivity, @NonNull Class<?> returnOriginPageClass, @NonNull String from, boolean isSkipGame) {
        this.returnOriginPageClass = returnOriginPageClass;
        Intent intent = new Intent(pageActivity, getIntentClass());
        intent.putExtra(Util.d(""), from);
        intent.putExtra(Util.d(""), isSkipGame);
        pageActivity.startActivity(intent);
    }
}
