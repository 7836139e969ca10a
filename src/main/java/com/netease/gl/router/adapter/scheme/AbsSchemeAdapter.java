/*
 * Base for adapters that route deep-link Uris. A Uri is a hit when its host passes the ULink host
 * check and an action query parameter exactly equals the subclass's actionType(); each subclass
 * then builds GlRouterParams in parse. If the app came to the foreground less than 15 seconds ago,
 * afterParse loads a settings block on an IO thread and then, on the main thread, posts a
 * UtmSchemeEvent built from the Uri. The Object overloads cast to Uri and delegate, so any other
 * input type throws ClassCastException.
 */
package com.netease.gl.router.adapter.scheme;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import com.netease.gl.app.GLActivityManager;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.router.GlRouterAdapter;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.log.UtmSchemeEvent;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.util.TraceInstallUtils;
import com.netease.gl.serviceh5.util.GlUrlUtil;
import com.netease.xcrash.Util;

public abstract class AbsSchemeAdapter implements GlRouterAdapter {

    @Override
    public boolean hit(Object data) {
        return hit((Uri) data);
    }

    @Override
    public void afterParse(Object data) {
        afterParse((Uri) data);
    }

    /**
     * Returns false for a null Uri, a host that fails the ULink check, or a missing or empty
     * action parameter; otherwise the action is compared with actionType() by exact,
     * case-sensitive equality.
     */
    public boolean hit(Uri uri) {
        if (uri != null && isGlHost(uri)) {
            String action = uri.getQueryParameter(Util.d(""));
            if (!TextUtils.isEmpty(action)) {
                return TextUtils.equals(action, actionType());
            }
        }
        return false;
    }

    /**
     * Package-private, so subclasses in this package can replace the host check.
     */
    boolean isGlHost(Uri uri) {
        return GlUrlUtil.isULinkHost(uri.getHost());
    }

    /**
     * Each subclass returns the action value that hit compares against; two adapters returning the
     * same value would both hit the same Uri.
     */
    abstract String actionType();

    public abstract GlRouterParams parse(Uri uri);

    @Override
    public GlRouterParams parse(Object data) {
        return parse((Uri) data);
    }

    /**
     * Example: with the foreground time at 100000 ms and now at 112000 ms, the difference of 12000
     * is below 15000 and reporting runs; at 116000 ms the difference is 16000 and nothing happens.
     * It also does nothing when getHomeRepo returns null.
     */
    @SuppressLint("CheckResult")
    public void afterParse(Uri uri) {
        // Only report UTM info within 15 seconds after the app came to the foreground
        if ((System.currentTimeMillis() - GLActivityManager.getInstance().getAppForegroundTime()) < 15000L) {
            LogUtil.i(TraceInstallUtils.TAG, Util.d("") + uri);
            HomeRepo mHomeRepo = RepoHelper.getHomeRepo();
            if (mHomeRepo != null) {
                // The setting is read on the IO scheduler; a null or empty result is replaced with
                // "" so the callable always returns a non-null value.
                Rx2Creator.createObservable(
                        () -> {
                            String setting = mHomeRepo.querySettingBlock(Util.d(""));
                            if (TextUtils.isEmpty(setting)) {
                                setting = "";
                            }
                            return setting;
                        })
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(
                                (setting) -> {
                                    // These query parameters are read in the subscriber, on the
                                    // main thread, after the setting load completes; any absent
                                    // one is null.
                                    String utm_source =
                                            uri.getQueryParameter(
                                                    Util.d(""));
                                    String utm_campaign =
                                            uri.getQueryParameter(
                                                    Util.d(""));
                                    String utm_account =
                                            uri.getQueryParameter(
                                                    Util.d(""));
                                    String contentId = uri.getQueryParameter(Util.d(""));
                                    String taskId = uri.getQueryParameter(Util.d(""));
                                    String utmSchemeHost;

                                    // The host label is chosen by testing a prefix of the full Uri
                                    // string, not its parsed host.
                                    if (String.valueOf(uri).startsWith(Util.d(""))) {
                                        utmSchemeHost = Util.d("");
                                    } else {
                                        utmSchemeHost = Util.d("");
                                    }

                                    // When all five parameters are empty, the shorter event
                                    // carries only the host label and the trace-install JSON;
                                    // otherwise the full event is posted, and any parameter that
                                    // is absent is passed through as null.
                                    if (TextUtils.isEmpty(utm_source)
                                            && TextUtils.isEmpty(utm_campaign)
                                            && TextUtils.isEmpty(utm_account)
                                            && TextUtils.isEmpty(contentId)
                                            && TextUtils.isEmpty(taskId)) {
                                        EventbusUtil.post(
                                                new UtmSchemeEvent(
                                                    utmSchemeHost,
                                                        TraceInstallUtils.getTraceInstallJson(uri)));
                                    } else {
                                        EventbusUtil.post(
                                                new UtmSchemeEvent(
                                                    utm_source,
                                                    utm_campaign,
                                                    utm_account,
                                                    contentId,
                                                    taskId,
                                                    utmSchemeHost,
                                                        TraceInstallUtils.getTraceInstallJson(uri)));
                                    }
                                },
                                Throwable::printStackTrace);
            }
        }
    }

}
