/*
 * Serves WebView resource requests for custom URL prefixes from local data instead of the network.
 * URLs matching the first prefix are looked up in the picture database and streamed from the
 * stored file path. URLs under the asset prefix are read from the open-share directory or the
 * local file directory, when a nested prefix matches, or else from the APK assets, with gzip
 * decoding for a matching suffix. Directory-based paths must resolve inside their base directory.
 * A null result, also returned on any exception, lets the WebView load the URL itself.
 */
package com.netease.gl.serviceh5.util;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.serviceuser.db.entity.JsSelectPictureIdEntity;
import com.netease.xcrash.Util;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

public class GodLikeResourceIdInterceptor {
    public static final String GL_ASSETS_PREFIX = "godlike://assets/";
    public static final String GL_ASSETS_OUTER_RANKING_PREFIX = "godlike://assets/outer/ranking/";
    public static final String DEFAULT_MIME_TYPE = "text/plain";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null for unrecognised URLs and for any failure, such as a missing file, a missing
     * asset or a database miss.
     */
    public static WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, null, changeQuickRedirect, true, 112428, new Class[]{WebView.class, String.class}, WebResourceResponse.class);
        if (result.isSupported) {
            return (WebResourceResponse) result.result;
        }
        // The remote and local prefixes are only checked inside the asset branch, so they apply
        // only to URLs that also start with assetSchema.
        String localSchema = Util.d("");
        String remoteSchema = Util.d("");
        String assetSchema = Util.d("");
        try {
            if (!TextUtils.isEmpty(url) && url.startsWith(Util.d(""))) {
                // The full URL string is used as the local-id lookup key.
                JsSelectPictureIdEntity jsPictureEntity = JsSelectPictureDBHelper.getInstance().getJsPictureByLocalId(url);
                if (jsPictureEntity != null && !TextUtils.isEmpty(jsPictureEntity.getPath())) {
                    String path = jsPictureEntity.getPath();
                    String mimeType = jsPictureEntity.getMimeType();
                    if (TextUtils.isEmpty(mimeType)) {
                        mimeType = Util.d("");
                    }
                    String suffix = Util.d("");
                    // The stream is passed to the response and not closed here; a path that no
                    // longer exists throws, which is caught and returns null.
                    final FileInputStream inputStream = new FileInputStream(path);
                    return new WebResourceResponse(mimeType, suffix, inputStream);

                } else {
                    return null;
                }
            } else if (!TextUtils.isEmpty(url) && url.startsWith(assetSchema)) {
                // The remote prefix is tested before the local one, so a URL matching both is
                // served from the open-share directory.
                boolean outer = url.startsWith(remoteSchema);
                InputStream inputStream;
                String suffix = Util.d("");
                String assetsIconPath;
                if (outer) {
                    String openShareDir = GodLikeTargetDirCreatorHelper.INSTANCE.getOpenShareDir(AppProfile.getContext());
                    // String.replace removes every occurrence of the prefix, not only the leading
                    // one, and the remainder is appended to the directory without adding a
                    // separator.
                    assetsIconPath = openShareDir + url.replace(remoteSchema, "");
                    // A remainder such as "../x" resolves outside the directory and is refused
                    // with null.
                    if (!isWithinDir(openShareDir, assetsIconPath)) {
                        return null;
                    }
                    inputStream = new FileInputStream(assetsIconPath);
                    return new WebResourceResponse(guessMimeType(assetsIconPath), suffix, inputStream);
                } else if (url.startsWith(localSchema)) {
                    String dirPath = JsLocalFileHelper.INSTANCE.getDirPath();
                    // With no local directory, this falls through to the APK-asset lookup below.
                    if (!TextUtils.isEmpty(dirPath)) {
                        assetsIconPath = dirPath + url.replace(localSchema, "");
                        if (!isWithinDir(dirPath, assetsIconPath)) {
                            return null;
                        }
                        inputStream = new FileInputStream(assetsIconPath);
                        return new WebResourceResponse(guessMimeType(assetsIconPath), suffix, inputStream);
                    }
                }
                // Plain asset URLs, and local-prefix URLs with no directory, end up here with only
                // assetSchema stripped.
                assetsIconPath = url.replace(assetSchema, "");
                // AssetManager.open throws IOException when the asset is absent, which yields
                // null.
                inputStream = AppProfile.getContext().getAssets().open(assetsIconPath, AssetManager.ACCESS_STREAMING);
                if (assetsIconPath.endsWith(Util.d(""))) {
                    //读取gz资源需要使用GzipInputStream
                    inputStream = new GZIPInputStream(inputStream);
                }

                String mimeType = guessMimeType(assetsIconPath);
                // The second constructor argument is the encoding, here the value held in suffix.
                return new WebResourceResponse(mimeType, suffix, inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request, @Nullable Bundle extraData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, request, extraData}, null, changeQuickRedirect, true, 112429, new Class[]{WebView.class, WebResourceRequest.class, Bundle.class}, WebResourceResponse.class);
        if (result.isSupported) {
            return (WebResourceResponse) result.result;
        } else {
            try {
                if (request != null && request.getUrl()!=null) {
                    // Delegates to the string overload, so both entry points apply the same prefix
                    // rules.
                    return shouldInterceptRequest(view, request.getUrl().toString());

                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return null;
    }

    /**
     * Canonical paths resolve ".." and symlinks before the comparison. Appending the separator
     * means a base of "/data/share" accepts "/data/share/a.png" but rejects "/data/shared/a.png".
     * A null base is treated as "", which resolves to the current directory.
     */
    private static boolean isWithinDir(String baseDir, String filePath) throws IOException {
        String base = new File(baseDir == null ? "" : baseDir).getCanonicalPath();
        String target = new File(filePath).getCanonicalPath();
        String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(basePrefix);
    }

    public static String guessMimeType(@NonNull String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 112430, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // The type is guessed from the file extension only, for example "page.html" gives
            // "text/html"; an unknown extension yields null and the fallback below.
            String mimeType = URLConnection.guessContentTypeFromName(url);
            if (mimeType == null) {
                mimeType = Util.d("");
            }
            return mimeType;
        }
    }
}
