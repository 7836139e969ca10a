/*
 * Starts a game named by the route value. handle looks up the app config entry whose name equals
 * that value inside an Rx observable, and the subscriber passes a found entry to openGame.
 * openGame parses the entry's ext JSON, posts an event for the game, and then tries each launch
 * path in turn: an installed package's launcher activity, then a URI scheme, then a download or a
 * toast depending on a market-channel check. A missing entry or any exception while opening shows
 * the failed-to-start toast.
 */
package com.netease.gl.router.handler;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.MarketChannelHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicelog.client.repo.ClientEventRepo;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class StartGameHandler extends AbsRouterHandler {
    @SuppressLint("CheckResult")
    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        // An empty route value does nothing at all; no lookup runs and no toast is shown.
        if (!TextUtils.isEmpty(params.getValue())) {
            Rx2Creator.createObservable(() -> {
                // The lookup runs inside the observable, so it runs on whatever scheduler the
                // compose below sets and not on the calling thread.
                List<AppConfigEntity> appConfigEntityList = Sdks.getServiceConfigSdk().configManager().getConfigEntityList(context, 8);
                AppConfigEntity findAppConfig = ListUtils.find(appConfigEntityList, entity -> TextUtils.equals(entity.name, params.getValue()));
                //noinspection ConstantConditions
                if (findAppConfig == null) {
                    // Throwing sends a missing entry to the error consumer below, which shows the
                    // failed-to-start toast instead of calling openGame.
                    throw new NullPointerException("");
                }
                return findAppConfig;
            })
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(appConfigEntity -> {
                        openGame(context, appConfigEntity);
                    }, throwable -> {
                        throwable.printStackTrace();
                        ToastUtil.showToast(context,
                                ContextProvider.getGlobalContext().getString(R.string.main_app_config_handler_failed_to_start_game_));
                    });
        }
    }

    @Override
    int actionType() {
        return 11;
    }

    @SuppressLint("CheckResult")
    private void openGame(Context context, AppConfigEntity appConfigEntity) {
        try {
            // Any exception in this block, including one from parsing, lands in the catch and
            // shows the failed-to-start toast, but a null map returns quietly with no event and no
            // toast.
            Map<String, Object> map = JsonUtil.fromJson(appConfigEntity.getExtString(), Map.class);

            if (map == null) {
                return;
            }
            // The event is posted before any launch attempt, so it is sent even when every launch
            // path fails.
            postEvent(appConfigEntity.name);
            Object nativeScheme = map.get(Util.d(""));
            Object h5Scheme = map.get(Util.d(""));
            // String.valueOf turns a missing key into the four-letter text "null", not a null
            // reference, so the download path can receive that text as its url.
            final String url = String.valueOf(map.get(Util.d("")));
            // Order matters: an installed package wins over the scheme, and the download check
            // runs only when both launch paths return false.
            boolean startGameByNative = startGameByPackage(context, nativeScheme);
            if (startGameByNative) {
                LogUtil.d(Util.d(""), Util.d(""));
                return;
            }

            if (startGameByScheme(context, h5Scheme)) {
                LogUtil.d(Util.d(""), Util.d(""));
                return;
            }
            MarketChannelHelper.isStartGameButtonDownloadGame()
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isDownload) throws Exception {
                            if (isDownload) {
                                Sdks.serviceH5Sdk.webGameDownloadHelper().downloadGame(context, url);
                            } else {
                                ToastUtil.showToast(context, Util.d(""));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed channel check shows its own toast, not the failed-to-start
                            // message used by the catch below.
                            ToastUtil.showToast(context, Util.d(""));
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(context,
                    ContextProvider.getGlobalContext().getString(R.string.main_app_config_handler_failed_to_start_game_));
        }
    }

    @SuppressLint("CheckResult")
    private void postEvent(String gameId) {
        // A null repo skips the event silently; openGame goes on launching either way.
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo != null) {
            // The config entry name is used as the app key, and the event carries the loaded
            // game's square id; a load failure is only logged.
            homeRepo.loadGameByAppkeyWithCache(gameId)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(gameInfo -> {
                        ClientEventRepo clientEventRepo = RepoHelper.getClientEventRepo();
                        if (clientEventRepo != null) {
                            clientEventRepo.postEventWithSquareId(Util.d(""), gameInfo.getSquareId());
                        }
                    }, throwable -> {
                        Log.e(Util.d(""), Util.d(""), throwable);
                    });
        }
    }

    /**
     * Returns true only after an activity was actually started. getPackageInfo throws for a
     * package that is not installed, which leaves packageInfo null and returns false so openGame
     * moves on to the scheme path.
     */
    private boolean startGameByPackage(Context context, Object packageNameScheme) {
        if (packageNameScheme == null || TextUtils.isEmpty(String.valueOf(packageNameScheme))) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(String.valueOf(packageNameScheme), PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (packageInfo != null) {
            Intent intentToResolve = new Intent(Util.d(""), null);
            intentToResolve.addCategory(Util.d(""));
            intentToResolve.setPackage(packageInfo.packageName);
            List<ResolveInfo> ris = context.getPackageManager().queryIntentActivities(intentToResolve, 0);

            // If no activity in the package matches the action and category, false is returned
            // even though the package is installed.
            if (!CollectionUtil.isEmpty(ris)) {
                try {
                    // Only the first resolved activity is used, and its explicit component makes
                    // the start go to exactly that activity.
                    ResolveInfo ri = ris.iterator().next();
                    String packageName = ri.activityInfo.packageName;
                    String className = ri.activityInfo.name;
                    Intent intent = new Intent(Util.d(""));
                    intent.addCategory(Util.d(""));
                    // Without FLAG_ACTIVITY_NEW_TASK, starting an activity from a non-Activity
                    // context throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(new ComponentName(packageName, className));
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    // A failed start is swallowed here and falls through to return false, so the
                    // caller tries the scheme next.
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Starts the intent only when at least one activity resolves it with MATCH_DEFAULT_ONLY; an
     * exception from startActivity is not caught here and, when called from openGame, reaches
     * openGame's catch.
     */
    public boolean startGameByScheme(Context context, Object h5Scheme) {
        if (h5Scheme == null || TextUtils.isEmpty(String.valueOf(h5Scheme))) {
            return false;
        }
        Uri uri = Uri.parse(String.valueOf(h5Scheme));
        final Intent intent = new Intent(Util.d(""), uri);
        intent.addCategory(Util.d(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfoList != null && !resolveInfoList.isEmpty()) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}
