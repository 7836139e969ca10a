/*
 * Reports app-market install attribution for this package at most once per package update, plus
 * one follow-up report after login. trackHwChannel compares the package's lastUpdateTime with the
 * value stored through HomeRepo. When the time is new, it stores the time, sets a
 * shared-preference flag to true and reports the provider row built by getTrackId and extended by
 * packTrackId. trackHwChannelLogin reads that flag (true when never written), clears it and
 * reports the same row, with the user id added when logged in. Both do their work on the io
 * scheduler, hand the JSON string to a consume method that logs it through the user info repo, and
 * return the Disposable of that subscription.
 */
package com.netease.gl.ui.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.GLActivityManager;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class HwChannelUtils {
    private static final String HW_UPDATE_TIME = "";
    private static final String HW_UPDATE_WAIT_LOGIN = "";
    /**
     * Column positions in the provider row read by getTrackId; the column at INDEX_TRACK_ID is
     * optional and is read only when the row has more than 4 columns.
     */
    private static final int INDEX_ENTER_AG_TIME = 1;
    private static final int INDEX_REFERRER = 0;
    private static final int INDEX_START_DOWNLOAD_TIME = 2;
    private static final int INDEX_TRACK_ID = 4;
    private static final String PROVIDER_URI = "";
    private static final String TAG = "";
    /**
     * Each method first asks PatchProxy whether a patch handles the call, and returns the patched
     * result instead of running its own body when isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 从应用市场的安装来源provider读取本包的来源、进入市场时间、开始下载时间和trackId
    private static String getTrackId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135386, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The object starts empty and is filled field by field, so a missing cursor, an empty
        // result or a query exception still returns valid JSON, at worst "{}".
        JSONObject jsonObject = new JSONObject();
        Cursor cursor = null;
        try {
            Context context = ContextProvider.getGlobalApplication();
            // The package name is the only selection argument, so the provider can return the row
            // for this package.
            cursor = context.getContentResolver().query(Uri.parse(PROVIDER_URI), null, null,
                    new String[]{context.getPackageName()}, null);
            if (cursor != null && cursor.moveToFirst()) {
                jsonObject.put(Util.decode(""), cursor.getString(INDEX_REFERRER));
                jsonObject.put(Util.decode(""), cursor.getString(INDEX_ENTER_AG_TIME));
                jsonObject.put(Util.decode(""), cursor.getString(INDEX_START_DOWNLOAD_TIME));
                // A row with 4 or fewer columns has no index 4, and getString would throw; the
                // check keeps the three fields already put and avoids logging an error.
                if (cursor.getColumnCount() > INDEX_TRACK_ID) {
                    jsonObject.put(Util.decode(""), cursor.getString(INDEX_TRACK_ID));
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        } finally {
            // Closing in finally releases the cursor on the exception path as well.
            if (cursor != null) {
                cursor.close();
            }
        }
        return jsonObject.toString();
    }

    public static Disposable trackHwChannel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135383, new Class[0], Disposable.class);
        if (proxyResult.isSupported) {
            return (Disposable) proxyResult.result;
        }
        // subscribeOn(Schedulers.io()) runs this lambda, including the provider query and the
        // package lookup, off the calling thread.
        return Rx2Creator.createObservable(() -> {
            PatchProxyResult callResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135391, new Class[0], String.class);
            if (callResult.isSupported) {
                return (String) callResult.result;
            }
            HomeRepo homeRepo = RepoHelper.getHomeRepo();
            String lastHwUpdateTime = homeRepo.querySettingBlock(Util.decode(""));
            long lastUpdateTime = getLastUpdateTime();
            // Skip when the update time is unknown or has already been reported
            if (lastUpdateTime == 0 || TextUtils.equals(lastHwUpdateTime, String.valueOf(lastUpdateTime))) {
                // Throwing here ends the stream in the error consumer, so nothing is reported;
                // this is the skip path, for example when getLastUpdateTime returned 0 because the
                // lookup failed.
                throw new IllegalStateException(Util.decode(""));
            }
            // The time is stored as a decimal string before reporting, so the next call with the
            // same time (for example "12345" against "12345") matches the check above and skips.
            homeRepo.updateSetting(Util.decode(""), String.valueOf(lastUpdateTime));
            // Arms the one-shot flag that trackHwChannelLogin reads and clears.
            GlSharePreferencesUtil.putBoolean(AppProfile.getContext(), Util.decode(""), true);
            // Passing true keeps the user id out of this report, even when a user is logged in.
            return packTrackId(getTrackId(), true);
        }).subscribeOn(Schedulers.io())
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public void accept(String trackId) throws Exception {
                        trackHwChannelConsume(trackId);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors, including the deliberate skip exception, are only printed and
                        // never reach a caller.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Sends the follow-up report once each time the flag is armed; repeated calls while the flag
     * is false go to the error consumer and report nothing.
     */
    public static Disposable trackHwChannelLogin() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135384, new Class[0], Disposable.class);
        if (proxyResult.isSupported) {
            return (Disposable) proxyResult.result;
        }
        return Rx2Creator.createObservable(() -> {
            PatchProxyResult callResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135389, new Class[0], String.class);
            if (callResult.isSupported) {
                return (String) callResult.result;
            }
            HomeRepo homeRepo = RepoHelper.getHomeRepo();
            // The default is true, so the report is sent when the flag has never been written,
            // even if trackHwChannel has not run.
            boolean waitLogin = GlSharePreferencesUtil.getBoolean(AppProfile.getContext(), Util.decode(""), true);
            if (!waitLogin) {
                throw new IllegalStateException(Util.decode(""));
            }
            // The flag is cleared before the report is built, so a second call skips even if this
            // report fails later.
            GlSharePreferencesUtil.putBoolean(AppProfile.getContext(), Util.decode(""), false);
            return packTrackId(getTrackId(), false);
        }).subscribeOn(Schedulers.io())
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public void accept(String trackId) throws Exception {
                        trackHwChannelLoginConsume(trackId);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Returns 0 when the package info is null or the lookup throws; trackHwChannel treats 0 as
     * "unknown" and skips.
     */
    private static long getLastUpdateTime() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 135387, new Class[0], Long.TYPE);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        long lastUpdateTime = 0;
        try {
            Context context = ContextProvider.getGlobalApplication();
            PackageInfo packageInfo = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                lastUpdateTime = packageInfo.lastUpdateTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastUpdateTime;
    }

    /**
     * Parses oldStr, adds the device id, and adds the user id only when a user is logged in and
     * createCharacter is false. If oldStr is not valid JSON, the JSONException is printed and
     * oldStr is returned unchanged. For example, "{}" becomes an object with one device-id field.
     */
    public static String packTrackId(String oldStr, boolean createCharacter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{oldStr, new Byte(createCharacter ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 135385, new Class[]{String.class, Boolean.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            JSONObject jsonObject = new JSONObject(oldStr);
            jsonObject.put(Util.decode(""), YXFDeviceInfo.getDeviceId());
            if (RepoHelper.isLogined() && !createCharacter) {
                jsonObject.put(Util.decode(""),RepoHelper.getUid());
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return oldStr;
    }

    /**
     * Runs on the io thread, because the stream has no observeOn. It returns without reporting
     * when the user repos are not available yet. In test builds it also shows the reported string
     * in a toast on the current activity.
     */
    private static void trackHwChannelConsume(String trackId) throws Exception {
        if (PatchProxy.proxy(new Object[]{trackId}, null, changeQuickRedirect, true, 135390, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (RepoHelper.getUserRepos() == null) {
            return;
        }
        RepoHelper.getUserRepos().getUInfoRepo().logSdcProto(Util.decode(""), trackId);
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            ToastUtil.showToast(GLActivityManager.getInstance().getCurrentActivity(), Util.decode("") + trackId);
        }
    }

    /**
     * Follows the same steps as trackHwChannelConsume for the login report, with its own event
     * key.
     */
    private static void trackHwChannelLoginConsume(String trackId) throws Exception {
        if (PatchProxy.proxy(new Object[]{trackId}, null, changeQuickRedirect, true, 135388, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (RepoHelper.getUserRepos() == null) {
            return;
        }
        RepoHelper.getUserRepos().getUInfoRepo().logSdcProto(Util.decode(""), trackId);
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            ToastUtil.showToast(GLActivityManager.getInstance().getCurrentActivity(), Util.decode("") + trackId);
        }
    }
}
