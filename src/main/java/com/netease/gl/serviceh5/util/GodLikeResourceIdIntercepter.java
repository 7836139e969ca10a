/*
 * Answers web-view resource requests from local storage. The request-based overload takes the URL
 * string and passes it to the string overload. That overload handles two URL prefixes. A
 * picked-picture ID is looked up through JsSelectPictureDBHelper and streamed from its file path.
 * An assets path is opened from the app's assets and unwrapped from gzip when the name has a given
 * suffix. Any other URL, a failed lookup or any exception yields null, which means no local
 * response.
 */
package com.netease.gl.serviceh5.util;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.serviceuser.db.entity.JsSelectPictureIdEntity;
import com.netease.xcrash.Util;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

public class GodLikeResourceIdIntercepter {
    /** 没有文件 mimeType 的默认值 */
    public static final String DEFAULT_MIME_TYPE = "text/plain";
    /** 获取assets资源文件 的 URL前缀 */
    private static final String GL_ASSETS_PREFIX = "godlike://assets/";

    /**
     * Guesses the type from the file name's extension with URLConnection, so "index.html" gives
     * "text/html". A name with no mapped extension falls back to a value from Util.d.
     */
    public static String guessMimeType(@NonNull final String filePath) {
        String mimeType = URLConnection.guessContentTypeFromName(filePath);
        if (mimeType == null) {
            mimeType = Util.d("");
        }
        return mimeType;
    }


    public static WebResourceResponse shouldInterceptRequest(final WebView webView, final WebResourceRequest request,
                                                             @Nullable final Bundle params) {
        // Any exception is printed and swallowed, so this overload returns null instead of
        // throwing. A null request or a null URL also returns null.
        try {
            String url = null;
            if (request != null && request.getUrl() != null) {
                url = request.getUrl().toString();
                return shouldInterceptRequest(webView, url);
            }
        } catch (final Exception exp) {
            exp.printStackTrace();
        }

        return null;
    }

    /**
     * @param url 已pick资源local id 或者 assets 资源 URI
     */
    public static WebResourceResponse shouldInterceptRequest(final WebView webView, final String url) {
        // Both prefixes are worked out again on every call. The picked-picture check comes first,
        // so a URL that matches both prefixes is treated as a picked picture.
        String assetsPrefix = Util.d("");
        String JS_SELECT_PICTURE_LOCAL_ID_PREFIX = Util.d("");
        if (url != null) {
            try {
                // 已选择的图片
                if (!TextUtils.isEmpty(url) && url.startsWith(JS_SELECT_PICTURE_LOCAL_ID_PREFIX)) {
                    // The whole URL, prefix included, is the lookup key for the stored picture.
                    JsSelectPictureIdEntity entity = JsSelectPictureDBHelper.getInstance().getJsPictureByLocalId(url);
                    if (entity != null && !TextUtils.isEmpty(entity.getPath())) {
                        String path = entity.getPath();
                        String mimeType = entity.getMimeType();
                        if (TextUtils.isEmpty(mimeType)) {
                            mimeType = Util.d("");
                        }
                        // Opening the file here means a missing path throws FileNotFoundException.
                        // The catch below handles it, so the method returns null.
                        return new WebResourceResponse(mimeType, Util.d(""), new FileInputStream(path));
                    }
                    // A matching prefix with no entity or an empty path returns null without
                    // trying the assets branch.
                    return null;
                }
                // assets 目录下的资源
                if (!TextUtils.isEmpty(url) && url.startsWith(assetsPrefix)) {
                    // String.replace removes every occurrence of the prefix, not only the leading
                    // one. The result is a path relative to the assets root.
                    String assetFilePath = url.replace(assetsPrefix, "");
                    InputStream stream = AppProfile.getContext().getAssets().open(assetFilePath, AssetManager.ACCESS_BUFFER);
                    // The MIME type below is guessed from the path with this suffix still
                    // attached.
                    if (assetFilePath.endsWith(Util.d(""))) {
                        // 将 gzip 文件转化为解压后的 stream
                        stream = new GZIPInputStream(stream);
                    }
                    String mimeType = guessMimeType(assetFilePath);
                    return new WebResourceResponse(mimeType, Util.d(""), stream);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
