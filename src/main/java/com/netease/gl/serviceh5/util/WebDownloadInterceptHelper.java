/*
 * Decides whether a URL opened from a web page should become a game download or a direct activity
 * launch instead of a normal load. Each entry point first cuts the URL at a separator and requires
 * the remaining path to end with a fixed suffix, then takes an app key or package name from the
 * query string or from a regex match. intercept matches the package against the locally cached
 * games through findGame, while interceptRx fetches one game by app key and applies the same
 * package matching; both hand a (download URL, game) pair to downloadGame. Every method first
 * offers its arguments to PatchProxy and returns the proxied result when it is marked supported.
 */
package com.netease.gl.serviceh5.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.downloader.GLDownloadObserver;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.ui.NormalWebActivity;
import com.netease.xcrash.Util;

import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebDownloadInterceptHelper {
    private static final String TAG = "WebDownloadInterceptHelper";

    private static final String REGEX = "com\\.netease\\..*?_";

    /**
     * Static handle passed to every PatchProxy.proxy call in this class, including the ones inside
     * lambdas.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns true only when the URL passes the path suffix check and an activity was started for
     * it; an empty URL or a null context gives false without touching the Intent.
     */
    public static boolean apkIntercept(Context context, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 112556, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(url) || context == null) {
            return false;
        } else {
            try {
                // The path is the URL up to the first occurrence of the separator, or the whole
                // URL if the separator is absent, so anything after it cannot affect the suffix
                // test.
                String separator = Util.d("");
                String path = url;
                if (url.contains(separator)) {
                    path = url.substring(0, url.indexOf(separator));
                }
                LogUtil.d(Util.d(""), Util.d("") + path);
                if (!path.endsWith(Util.d(""))) {
                    return false;
                }
                // The Intent gets the full URL as data, not the trimmed path.
                Uri parse = Uri.parse(url);
                Intent intent = new Intent(Util.d(""), parse);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Does nothing unless the pair and both of its elements are non-null.
     */
    private static void downloadGame(final Context context, final String source, final String sourceExtra, Pair<String, GameInfoEntity> pair) {
        if (PatchProxy.proxy(new Object[]{context, source, sourceExtra, pair}, null, changeQuickRedirect, true, 112559, new Class[]{Context.class, String.class, String.class, Pair.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pair != null && pair.first != null && pair.second != null) {
            final String downloadUrl = pair.first;
            final GameInfoEntity gameInfoEntity = pair.second;
            // The page id stays empty unless the context is a NormalWebActivity. It is copied into
            // finalPageId because pageId is reassigned and so cannot be captured by the lambda
            // below.
            String pageId = "";
            if (context instanceof NormalWebActivity) {
                pageId = PageUtils.findPageId(((NormalWebActivity) context).mFragment);
            }
            final String finalPageId = pageId;
            // The observer's onUpdate is empty; the download is only started from the callback
            // given as the third argument, not directly in this method.
            Sdks.serviceGameCenterSdk.gameDownloader().registerObserver(gameInfoEntity, new GLDownloadObserver() {
                @Override
                public void onUpdate(GameInfoEntity updatedEntity) {
                }
            }, () -> {
                if (PatchProxy.proxy(new Object[]{gameInfoEntity, downloadUrl, source, sourceExtra, finalPageId}, null, changeQuickRedirect, true, 112561, new Class[]{GameInfoEntity.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Sdks.serviceGameCenterSdk.gameDownloader().startIntercept(gameInfoEntity, downloadUrl, source, sourceExtra, finalPageId);
            });
        }
    }

    /**
     * Returns null when the cache is null, packageName is empty, or no entry matches.
     */
    private static Pair<String, GameInfoEntity> findGame(String url, String packageName) {
        GameInfoEntity gameInfoEntity;
        String downloadUrl;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, packageName}, null, changeQuickRedirect, true, 112558, new Class[]{String.class, String.class}, Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        Set<GameInfoEntity> allCache = Sdks.serviceGameCenterSdk.gameCenterCache().getAllCache();
        if (allCache == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        Iterator<GameInfoEntity> iterator = allCache.iterator();
        // Stops at the first match in the set's iteration order, so a prefix match met earlier
        // wins over an exact match met later. An exact package match keeps the caller's URL as the
        // download URL; a match on the cached package plus a suffix uses the entry's own
        // getApkDownload1 instead.
        while (true) {
            if (iterator.hasNext()) {
                gameInfoEntity = iterator.next();
                // Entries that are not downloadable are skipped even when their package matches.
                if (gameInfoEntity.isDownloadAble()) {
                    if (TextUtils.equals(gameInfoEntity.getPackageName(), packageName)) {
                        downloadUrl = url;
                        break;
                    } else if (packageName.startsWith(gameInfoEntity.getPackageName() + Util.d(""))) {
                        downloadUrl = gameInfoEntity.getApkDownload1();
                        break;
                    }
                }
            } else {
                return null;
            }
        }
        return new Pair<>(downloadUrl, gameInfoEntity);
    }

    /**
     * Returns the value of one query parameter, or null when the URL is empty, fails the path
     * suffix check, lacks the parameter, has an empty value, or throws while parsing.
     */
    public static String getAppKey(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 112553, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            try {
                String separator = Util.d("");
                String path = url;
                if (url.contains(separator)) {
                    path = url.substring(0, url.indexOf(separator));
                }
                LogUtil.d(Util.d(""), Util.d("") + path);
                if (!path.endsWith(Util.d(""))) {
                    return null;
                }
                String urlParam = getUrlParam(url, Util.d(""));
                if (TextUtils.isEmpty(urlParam)) {
                    return null;
                }
                return urlParam;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Uses the same path suffix check as getAppKey, then prefers a query parameter and falls back
     * to the first regex match on the whole URL.
     */
    private static String getPkgName(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 112554, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            try {
                String separator = Util.d("");
                String path = url;
                if (url.contains(separator)) {
                    path = url.substring(0, url.indexOf(separator));
                }
                LogUtil.d(Util.d(""), Util.d("") + path);
                if (!path.endsWith(Util.d(""))) {
                    return null;
                }
                String urlParam = getUrlParam(url, Util.d(""));
                if (!TextUtils.isEmpty(urlParam)) {
                    return urlParam;
                }
                Matcher matcher = Pattern.compile(Util.d("")).matcher(url);
                if (matcher.find()) {
                    // The matched text has every occurrence of a second pattern removed before it
                    // is returned as the package name.
                    String replaceAll = matcher.group().replaceAll(Util.d(""), "");
                    return replaceAll;
                }
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Called only with non-empty URLs by the methods here; a null url would throw at indexOf
     * before the checks below.
     */
    private static String getUrlParam(String url, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, name}, null, changeQuickRedirect, true, 112560, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With no '?', indexOf gives -1 and substring(0) keeps the whole URL as the query, so
        // key=value text in the path can still match.
        String query = url.substring(url.indexOf('?') + 1);
        if (!TextUtils.isEmpty(query) && !TextUtils.isEmpty(name)) {
            // The first parameter whose key equals name wins. Its value is everything after the
            // first '=', so k=a=b yields a=b and k= yields an empty string. Parameters without '='
            // are skipped.
            for (String param : query.split(Util.d(""))) {
                int indexOf = param.indexOf('=');
                if (indexOf != -1 && param.substring(0, indexOf).equals(name)) {
                    return param.substring(param.indexOf('=') + 1);
                }
            }
        }
        return null;
    }

    /**
     * Resolves synchronously against the cached game list and returns true as soon as a matching
     * pair exists, before the download callback registered in downloadGame has run.
     */
    public static boolean intercept(Context context, String source, String sourceExtra, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, source, sourceExtra, url}, null, changeQuickRedirect, true, 112555, new Class[]{Context.class, String.class, String.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Pair<String, GameInfoEntity> isDownloadGame = isDownloadGame(url);
        if (isDownloadGame != null) {
            downloadGame(context, source, sourceExtra, isDownloadGame);
            return true;
        }
        return false;
    }

    /**
     * Asynchronous variant that asks the repository for a single game by app key instead of
     * scanning the cache, and emits true only if a download was handed to downloadGame.
     */
    public static Observable<Boolean> interceptRx(final Context context, final String source, final String sourceExtra, final String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, source, sourceExtra, url}, null, changeQuickRedirect, true, 112552, new Class[]{Context.class, String.class, String.class, String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The app key comes from getAppKey, so a URL that fails the path suffix check yields no
        // usable key.
        return Rx2Creator.createObservable(() -> {
            PatchProxyResult keyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 112564, new Class[]{String.class}, String.class);
            if (keyResult.isSupported) {
                return (String) keyResult.result;
            }
            return getAppKey(url);
        }).flatMap(appKey -> {
            PatchProxyResult repoResult = PatchProxy.proxy(new Object[]{appKey}, null, changeQuickRedirect, true, 112563, new Class[]{String.class}, ObservableSource.class);
            if (repoResult.isSupported) {
                return (ObservableSource<GameInfoEntity>) repoResult.result;
            }
            return RepoHelper.getHomeRepo().getGameInfoByAppKey(appKey);
        }).compose(Rx2Schedulers.observableIoToMain()).map(gameInfoEntity -> {
            PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{url, context, source, sourceExtra, gameInfoEntity}, null, changeQuickRedirect, true, 112562, new Class[]{String.class, Context.class, String.class, String.class, GameInfoEntity.class}, Boolean.class);
            if (mapResult.isSupported) {
                return (Boolean) mapResult.result;
            } else if (!gameInfoEntity.isDownloadAble()) {
                return Boolean.FALSE;
            } else {
                // The package name is read from the URL separately from the app key, so a game
                // found by key is still rejected if its package does not fit the URL.
                String pkgName = WebDownloadInterceptHelper.getPkgName(url);
                if (pkgName == null) {
                    return Boolean.FALSE;
                }
                Pair pair = null;
                if (TextUtils.equals(gameInfoEntity.getPackageName(), pkgName)) {
                    pair = new Pair(url, gameInfoEntity);
                } else if (pkgName.startsWith(gameInfoEntity.getPackageName() + Util.d(""))) {
                    pair = new Pair(gameInfoEntity.getApkDownload1(), gameInfoEntity);
                }
                if (pair == null) {
                    return Boolean.FALSE;
                }
                WebDownloadInterceptHelper.downloadGame(context, source, sourceExtra, pair);
                return Boolean.TRUE;
            }
        });
    }

    /**
     * Shares getPkgName's extraction steps but passes the name straight to findGame, returning
     * null for any URL that fails the suffix check or yields no name.
     */
    private static Pair<String, GameInfoEntity> isDownloadGame(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 112557, new Class[]{String.class}, Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        } else if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            try {
                String separator = Util.d("");
                String path = url;
                if (url.contains(separator)) {
                    path = url.substring(0, url.indexOf(separator));
                }
                LogUtil.d(Util.d(""), Util.d("") + path);
                if (!path.endsWith(Util.d(""))) {
                    return null;
                }
                // An explicit query parameter takes priority; the regex match on the full URL is
                // only a fallback.
                String urlParam = getUrlParam(url, Util.d(""));
                if (!TextUtils.isEmpty(urlParam)) {
                    return findGame(url, urlParam);
                }
                Matcher matcher = Pattern.compile(Util.d("")).matcher(url);
                if (!matcher.find()) {
                    return null;
                }
                // The matched text is stripped the same way as in getPkgName before being looked
                // up in the cache.
                return findGame(url, matcher.group().replaceAll(Util.d(""), ""));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
