/*
 * Works out a status string for a game named by a download URL or a square id and returns it as an
 * Observable. getRealUrl follows the URL with a blocking HTTP call, and getFileNameFromRealUrl
 * cuts the result to its last segment. getFileName joins the two and turns any failure into an
 * empty string. getStatus prefers that URL key, hashes it with MD5 to read stored preferences, and
 * checks GameCenterCache, install state and GLGameDownloader to pick the status.
 */
package com.netease.gl.servicegamecenter.helper;

import android.text.TextUtils;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.utils.MD5;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.base.util.SetUtils;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.cache.GameCenterCache;
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader;
import com.netease.gl.servicenet.GLClient;
import com.netease.xcrash.Util;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class GameAppPackageStatusHelper {

    public static final String TAG = "GameAppPackageStatusHelper";

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String INSTALLED = "installed";

    private static final String DOWNLOADING = "downloading";

    private static final String DOWNLOADED = "downloaded";

    private static final String PAUSING = "pausing";

    private static final String EMPTY = "empty";

    public static Observable<String> getStatus(String url, String squareId) {
        Object[] args = new Object[]{url, squareId};
        PatchProxyResult result = PatchProxy.proxy(args, null, changeQuickRedirect, true, 109919, new Class[]{String.class, String.class}, Observable.class);
        // With no home repo a fixed value is emitted at once and no lookup or network work runs.
        // Otherwise the lookup below is passed as a lambda to Rx2Creator.createObservable.
        return result.isSupported?(Observable<String>) result.result:(RepoHelper.getHomeRepo() == null?Observable.just(Util.d("")):Rx2Creator.createObservable(() -> {
            PatchProxyResult statusResult = PatchProxy.proxy(new Object[]{squareId, url}, null, changeQuickRedirect, true, 109923, new Class[]{String.class, String.class}, String.class);
            if (statusResult.isSupported) {
                return (String) statusResult.result;
            }
            // A non-empty key taken from the URL replaces squareId. An empty URL or a failed
            // resolution keeps squareId.
            String tempSquareId = squareId;
            if (!TextUtils.isEmpty(url)) {
                String isCache = getFileName(url);
                if (!TextUtils.isEmpty(isCache)) {
                    tempSquareId = isCache;
                }
            }

            LogUtil.d(Util.d(""), Util.d("") + tempSquareId);
            // The recorded flag and a stored square id are both keyed by the MD5 of the chosen
            // key. The stored square id in turn keys a stored package name. Missing entries read
            // as false and empty.
            boolean isRecorded = GlSharePreferencesUtil.getBoolean(AppProfile.getContext(), String.format(Util.d(""), MD5.getStringMD5(tempSquareId)), Boolean.FALSE);
            String isCache1 = GlSharePreferencesUtil.getString(AppProfile.getContext(), String.format(Util.d(""), MD5.getStringMD5(tempSquareId)), "");
            String packageName1 = GlSharePreferencesUtil.getString(AppProfile.getContext(), String.format(Util.d(""), isCache1), "");
            GameInfoEntity cache1;
            // Returns early only when the stored square id matches a cached game, the flag is
            // recorded, and that game's package is installed.
            if(!TextUtils.isEmpty(isCache1)) {
                cache1 = SetUtils.find(GameCenterCache.getInstance().getAllCache(), (t) -> {
                    PatchProxyResult matchResult = PatchProxy.proxy(new Object[]{isCache1, t}, null, changeQuickRedirect, true, 109925, new Class[]{String.class, GameInfoEntity.class}, boolean.class);
                    return matchResult.isSupported?(Boolean) matchResult.result:TextUtils.equals(t.getSquareId(), isCache1);
                });
                if(cache1 != null && isRecorded && InstallUtil.isAppInstalled(AppProfile.getContext(), cache1.getPackageName())) {
                    return Util.d("");
                }
            }

            String status = Util.d("");
            // Download checks run only when the chosen key equals the stored package name;
            // otherwise the default status just above is returned.
            if(TextUtils.equals(tempSquareId, packageName1)) {
                if(!TextUtils.isEmpty(isCache1) && !TextUtils.isEmpty(packageName1)) {
                    cache1 = SetUtils.find(GameCenterCache.getInstance().getAllCache(), (t) -> {
                        PatchProxyResult matchResult = PatchProxy.proxy(new Object[]{isCache1, t}, null, changeQuickRedirect, true, 109924, new Class[]{String.class, GameInfoEntity.class}, boolean.class);
                        return matchResult.isSupported?(Boolean) matchResult.result:TextUtils.equals(t.getSquareId(), isCache1);
                    });
                } else {
                    cache1 = null;
                }

                if(cache1 != null) {
                    // Download records are fetched synchronously first. The first match wins: a
                    // finished APK, then an active download, then a record containing the square
                    // id.
                    List downloadRecord = RepoHelper.getHomeRepo().getGameDownloadRecordIdSycn();
                    if(GLGameDownloader.getInstance().checkApkDownloaded(cache1)) {
                        status = Util.d("");
                    } else if(GLGameDownloader.getInstance().isDownloading(cache1)) {
                        status = Util.d("");
                    } else if(downloadRecord != null && downloadRecord.contains(cache1.getSquareId())) {
                        status = Util.d("");
                    }
                }
            }

            return status;
        }));
    }

    public static String getFileName(String url) {
        Object[] args = new Object[]{url};
        PatchProxyResult result = PatchProxy.proxy(args, null, changeQuickRedirect, true, 109920, new Class[]{String.class}, String.class);
        // An empty URL returns an empty string with no network call. Any exception, including a
        // malformed URL rejected by the request builder, is printed and also yields an empty
        // string.
        if(!result.isSupported) {
            if (!TextUtils.isEmpty(url)) {
                try {
                    String realUrl = getRealUrl(url);
                    return getFileNameFromRealUrl(realUrl);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            return "";
        } else {
            return (String) result.result;
        }
    }

    public static String getFileNameFromRealUrl(String realUrl) {
        String urlParams = Util.d("");
        Object[] args = new Object[]{realUrl};
        PatchProxyResult result = PatchProxy.proxy(args, null, changeQuickRedirect, true, 109921, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!TextUtils.isEmpty(realUrl)) {
            try {
                if (realUrl.contains(urlParams)) {
                    realUrl = realUrl.substring(0, realUrl.indexOf(urlParams));
                }
                // Drops everything from the first parameter marker, then takes what follows the
                // last separator. If the separator is missing, lastIndexOf gives -1 and the +1
                // makes 0, so the whole string returns. A separator at index 12 gives the text
                // from index 13.
                return realUrl.substring(realUrl.lastIndexOf(Util.d("")) + 1);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return "";
    }

    public static String getRealUrl(String url) {
        Object[] args = new Object[]{url};
        PatchProxyResult result = PatchProxy.proxy(args, null, changeQuickRedirect, true, 109922, new Class[]{String.class}, String.class);
        if(!result.isSupported) {
            Response response = null;
            if (!TextUtils.isEmpty(url)) {
                try {
                    Request request = new okhttp3.Request.Builder().url(url).build();
                    // execute() blocks the calling thread until the response arrives.
                    response = GLClient.core().newCall(request).execute();
                    // response.request() is the request behind the final response, so with
                    // redirects followed this is the last address rather than the one passed in.
                    String realUrl = response.request().url().toString();
                    return realUrl;
                } catch (IOException exception) {
                    exception.printStackTrace();
                } finally {
                    // Closes the response even after the return above, which releases the
                    // connection.
                    if (response != null) {
                        response.close();
                    }

                }
            }

            return "";
        } else {
            return (String) result.result;
        }
    }
}
