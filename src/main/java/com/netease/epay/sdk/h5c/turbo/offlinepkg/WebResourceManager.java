/*
 * Serves a WebView's requests from locally stored offline packages after checking them. init
 * verifies a package directory with an RSA signature over the MD5 of its manifest.json, then loads
 * the manifest's item list into resourceMap. An optional older copy fills resourceOldMap, and its
 * failure does not fail init. getResourceResponse first tries index.html inside its time window,
 * then looks the URL up in the new map and then the old one. It re-checks the file's MD5 against
 * the manifest value, caches the bytes and returns them, adding per-version hit counts to the
 * H5cWebView's delegate.
 */
package com.netease.epay.sdk.h5c.turbo.offlinepkg;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.DemoteCfgData;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.FileUtil;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;
import com.netease.epay.sdk.base.util.SharedPreferencesUtil;
import com.netease.epay.sdk.h5c.ui.H5CWebViewDelegate;
import com.netease.epay.sdk.h5c.view.H5cWebView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebResourceManager {

    /**
     * The byte budget is 5 × 1024 × 1024 = 5,242,880, applied separately to each cache because
     * sizeOf counts array length.
     */
    private static final int STATIC_FILE_CACHE_SIZE = 5 * 1024 * 1024;
    // 新版本
    private final Map<String, WebResourceModel> resourceMap = new HashMap<>(16);
    /**
     * Holds checked file bytes for new-version URLs. Once the summed lengths pass the budget,
     * LruCache evicts the least recently used entries, and a single file larger than the budget is
     * evicted right after it is put.
     */
    private final LruCache<String, byte[]> resourceCacheMap = new LruCache<String, byte[]>(STATIC_FILE_CACHE_SIZE) {
        @Override
        protected int sizeOf(@NonNull String key, @NonNull byte[] value) {
            return value.length;
        }
    };

    // 旧版本
    private final Map<String, WebResourceModel> resourceOldMap = new HashMap<>(16);
    /**
     * Uses the same scheme for old-version URLs, kept apart so old entries never push out new
     * ones.
     */
    private final LruCache<String, byte[]> resourceCacheOldMap = new LruCache<String, byte[]>(STATIC_FILE_CACHE_SIZE) {
        @Override
        protected int sizeOf(@NonNull String key, @NonNull byte[] value) {
            return value.length;
        }
    };

    /**
     * clear sets this to null. After that, verifyManifest, verifyResourceByPath, verifyResources
     * and init all return false.
     */
    private FileUtils fileUtils;
    // 清单
    private static final String MANIFEST_FILE_NAME = "manifest.json";
    /**
     * Keys read from each manifest item. optString turns a missing key into an empty string, and
     * an empty url or sign later fails verifyResourceByPath.
     */
    private static final String RESOURCE_LIST = "items";
    private static final String PATH = "path";
    private static final String URL = "url";
    private static final String SIGN = "sign";
    private static final String MIMETYPE = "mimeType";

    private static final String CHARSET_UTF_8 = "UTF-8";
    private static final String SIGN_FILE_NAME = "sign";

    // 公钥
    private static final String KEY_ALGORITHM = "RSA";
    /**
     * The signature is SHA-256 with RSA, checked with PUBLIC_KEY, a Base64 X.509 public key.
     */
    private static final String SIGNATURE_ALGORITHM = "SHA256WithRSA";
    private static final String TAG = "WebResourceManager";
    private static final String PUBLIC_KEY =
                    "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAq632ugRf6w5scMWKlYxd\n"
                    + "j+72kaQ8vidhuKz6J9fjUgHnN59QGkhR5k4BhNdJn/VBAxuSW6tqIqG13dCcoNcQ\n"
                    + "B5qynKupBHR3KfbguCLVzR5uqf6ZON5+hQ85eDdM7WPc+F3HvY/WEjq+vw/oo08+\n"
                    + "IuDbyFOlRWsYaFj+tCyZ1gRTD7/1slsSulGHNm3jhv7eQgyoHLhQnoxelX3LMUNd\n"
                    + "aYlhSgnF3wsflaIhVQE+cxpBKwffpPD240WhANHc0IQ5RHhU0LTIS4uvR2kudhHa\n"
                    + "obUS42wPCQ+zI3afZPuXZ37sfd/uAj9etwGWmoIPDb7D8tq67yd2GSn+G0KQumES\n"
                    + "NwIDAQAB";
    // html 默认缓存时长
    private static final long CACHE_DURATION = 60 * 60 * 1000;

    public WebResourceManager(Context context) {
        fileUtils = new FileUtils(context);
    }

    /**
     * 获取静态资源流
     */
    @Nullable
    private InputStream getInputStream(WebView webView, String resourceUrl) {
        // Prefers the new version and falls back to the old one. At most one hit counter is
        // bumped, and none is bumped when neither map yields bytes.
        if (TextUtils.isEmpty(resourceUrl)) {
            return null;
        }
        // 优先新版本，其次旧版本
        InputStream inputStream = getInputStream(resourceUrl, resourceMap, resourceCacheMap);
        if (inputStream == null) {
            inputStream = getInputStream(resourceUrl, resourceOldMap, resourceCacheOldMap);
            if (inputStream != null) {
                // 离线包命中旧版本
                incrementOfflineOldSourceHitTimes(webView);
            }
        } else {
            // 离线包命中新版本
            incrementOfflineSourceHitTimes(webView);
        }
        return inputStream;
    }

    /**
     * Returns null unless the URL is listed in the given map. Cached bytes are used without a
     * check; otherwise the file is re-verified, which also fills the cache.
     */
    private InputStream getInputStream(String url,
                                       Map<String, WebResourceModel> resourceMap,
                                       LruCache<String, byte[]> cacheMap) {
        InputStream inputStream = null;
        if (resourceMap.containsKey(url)) {
            byte[] data = cacheMap.get(url);
            if (data != null) {
                inputStream = new ByteArrayInputStream(data);
            } else {
                WebResourceModel resourceModel = resourceMap.get(url);
                if (resourceModel != null && verifyResourceByPath(cacheMap, resourceModel.url, resourceModel.path, resourceModel.sign)) {
                    // The cache is read again after verification has put the bytes there. If the
                    // put was evicted at once (a file over the 5 MB budget) or the read gave null,
                    // the file is read directly instead.
                    data = cacheMap.get(url);
                    if (data == null) {
                        data = fileUtils.getFileBytes(resourceModel.path);
                    }
                    if (data != null) {
                        inputStream = new ByteArrayInputStream(data);
                    }
                }
            }
        }
        return inputStream;
    }

    /**
     * 增加离线包命中旧版本次数
     */
    private void incrementOfflineOldSourceHitTimes(WebView webView) {
        // The counters live on the WebView's delegate. For any other WebView type, or a null
        // delegate, the hit is not counted.
        if (webView instanceof H5cWebView) {
            H5cWebView h5cWebView = (H5cWebView) webView;
            H5CWebViewDelegate delegate = h5cWebView.h5CWebViewDelegate;
            if (delegate != null) {
                delegate.offlineOldSourceHitTimes++;
            }
        }
    }

    /**
     * 增加离线包命中新版本次数
     */
    private void incrementOfflineSourceHitTimes(WebView webView) {
        if (webView instanceof H5cWebView) {
            H5cWebView h5cWebView = (H5cWebView) webView;
            H5CWebViewDelegate delegate = h5cWebView.h5CWebViewDelegate;
            if (delegate != null) {
                delegate.offlineSourceHitTimes++;
            }
        }
    }

    /**
     * html是否在有效期内
     */
    private boolean isHtmlCacheValid(String packageName) {
        boolean cacheValid = false;
        String cacheTime = SharedPreferencesUtil.readString(FrameworkActivityManager.getInstance().currentActivity(),
                fileUtils.getCacheHtmlTimeKey(packageName), null);
        if (!TextUtils.isEmpty(cacheTime)) {
            // The stored time is a decimal millisecond string. A non-numeric value throws
            // NumberFormatException, which getResourceResponse catches.
            long lTime = Long.parseLong(cacheTime);
            // The window is htmlTimeout from the server config when DemoteCfgData.isGray accepts
            // that config, otherwise 60 × 60 × 1000 = 3,600,000 ms. Example: stored 1,000,000 and
            // now 4,000,000 gives 3,000,000 < 3,600,000, so the cache is valid.
            long hour = BaseData.sCfgData != null && DemoteCfgData.isGray(BaseData.sCfgData.h5cOfflinePkgConfig)
                    ? BaseData.sCfgData.h5cOfflinePkgConfig.htmlTimeout : CACHE_DURATION;
            cacheValid = System.currentTimeMillis() - lTime < hour;
        }
        return cacheValid;
    }

    /**
     * 离线包 加载html
     */
    private InputStream loadHtml(String packageName, String destURL) {
        InputStream inputStream = null;
        // 判断html是否在有效期
        if (destURL.contains("index.html") && isHtmlCacheValid(packageName)) {
            String htmlPath = fileUtils.htmlPkgPath(packageName);
            File file = new File(htmlPath);
            if (file.exists()) {
                byte[] htmlData = fileUtils.getFileBytes(htmlPath);
                if (htmlData != null) {
                    // Serving the page rewrites the time to now, so the window slides: the html
                    // stays valid while it is requested at least once per window.
                    SharedPreferencesUtil.writeString(FrameworkActivityManager.getInstance().currentActivity(),
                            fileUtils.getCacheHtmlTimeKey(packageName),
                            String.valueOf(System.currentTimeMillis()));
                    inputStream = new ByteArrayInputStream(htmlData);
                }
            }
        }
        return inputStream;
    }

    /**
     * 校验清单
     */
    private boolean verifyManifest(String sourceDir) {
        if (fileUtils == null || TextUtils.isEmpty(sourceDir)) {
            return false;
        }

        // The sign file holds the Base64 signature; without it the package is rejected before the
        // manifest is hashed.
        String signPath = new File(sourceDir, SIGN_FILE_NAME).getAbsolutePath();
        String sign = fileUtils.getFileContent(signPath);

        if (!TextUtils.isEmpty(sign)) {
            String manifestPath = new File(sourceDir, MANIFEST_FILE_NAME)
                    .getAbsolutePath();
            // The signed content is the lowercased MD5 string of manifest.json, so any change to
            // the manifest changes that string and fails verification.
            String manifestMD5 = FileUtil.getMd5(manifestPath).toLowerCase();
            return verifySignWithRsa(sign, manifestMD5);
        }
        return false;
    }

    /**
     * 校验文件
     */
    private boolean verifyResource(LruCache<String, byte[]> resourceCacheMap, String sourceDir, WebResourceModel model) {
        if (model == null || TextUtils.isEmpty(sourceDir)) {
            return false;
        }
        // Here sourceDir is the item's full file path, because getResourceResponse passes
        // model.path.
        return verifyResourceByPath(resourceCacheMap, model.url, sourceDir, model.sign);
    }

    /**
     * 校验文件
     */
    private boolean verifyResourceByPath(LruCache<String, byte[]> resourceCacheMap, String url, String path, String sign) {
        // 入参检查
        if (fileUtils == null || TextUtils.isEmpty(url)
                || TextUtils.isEmpty(path) || TextUtils.isEmpty(sign)) {
            return false;
        }
        // 1. 校验sign和md5值是否匹配
        String md5 = FileUtil.getMd5(path).toLowerCase();
        // The per-file sign is not RSA. It is compared as text with the file's lowercased MD5
        // using MessageDigest.isEqual, so a sign written in uppercase never matches.
        if (!MessageDigest.isEqual(md5.getBytes(StandardCharsets.UTF_8), sign.getBytes(StandardCharsets.UTF_8))) {
            // md5 不匹配
            ExceptionUtil.handleException(new Exception(String.format("verify resource sign failed, %s-%s", sign, md5)), "EP5C62");
            return false;
        }

        // 2. 读入到文件缓存中
        if (fileUtils != null) {
            // On success the bytes are cached under the URL. A null read still returns true, and
            // the callers then read the file themselves.
            byte[] data = fileUtils.getFileBytes(path);
            if (data != null) {
                resourceCacheMap.put(url, data);
            }
        } else {
            ExceptionUtil.handleException(new Exception("fileUtils is null，" + url), "EP5C64");
            return false;
        }
        return true;
    }

    /**
     * 校验清单中资源
     */
    private boolean verifyResources(Map<String, WebResourceModel> resourceMap, String originDir) {
        // 入参检查
        if (fileUtils == null || TextUtils.isEmpty(originDir)) {
            return false;
        }
        try {
            String manifestPath = new File(originDir, MANIFEST_FILE_NAME)
                    .getAbsolutePath();
            String manifest = fileUtils.getFileContent(manifestPath);

            // Manifest text that cannot be parsed throws; the exception is reported as EP5C43 and
            // false is returned.
            JSONObject manifestJson = new JSONObject(manifest);
            if (!manifestJson.has(RESOURCE_LIST)) {
                return false;
            }
            JSONArray fileListJson = manifestJson.optJSONArray(RESOURCE_LIST);
            if (fileListJson == null || fileListJson.length() == 0) {
                return false;
            }
            // 1. 读取清单项
            for (int i = 0; i < fileListJson.length(); i++) {
                JSONObject itemJson = fileListJson.getJSONObject(i);
                String url = itemJson.optString(URL);
                String path = itemJson.optString(PATH);
                String mimeType = itemJson.optString(MIMETYPE);
                String sign = itemJson.optString(SIGN);

                // 清单项
                WebResourceModel model = new WebResourceModel(url, path, mimeType, sign);
                // Manifest paths are relative to the package directory and are stored as absolute
                // paths, so later checks need no directory.
                model.path = new File(originDir, model.path).getAbsolutePath();
                // map: <静态资源url, 清单项model>
                resourceMap.put(model.url, model);
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C43");
            return false;
        }
        return true;
    }

    /**
     * rsa 签名校验请求
     */
    private boolean verifySignWithRsa(String sign, String content) {
        if (TextUtils.isEmpty(sign) || TextUtils.isEmpty(content)) {
            return false;
        }
        try {
            // 1. 获取公钥
            byte[] keyBytes = Base64.decode(PUBLIC_KEY.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            PublicKey publicKey = keyFactory.generatePublic(keySpec);

            // 2. 校验签名
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initVerify(publicKey);
            signature.update(content.getBytes(StandardCharsets.UTF_8));

            // A signature that does not match is reported as EP5C61. A malformed key or sign
            // throws and is reported as EP5C46. Both cases return false.
            boolean signed = signature.verify(Base64.decode(sign.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
            if (!signed) {
                ExceptionUtil.handleException(new Exception("sign verify failed"), "EP5C61");
            }
            return signed;
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C46");
        }
        return false;
    }

    /**
     * Empties both maps and both caches and nulls fileUtils, so a later init returns false at its
     * first check.
     */
    public void clear() {
        fileUtils = null;
        resourceMap.clear();
        resourceOldMap.clear();
        resourceCacheMap.evictAll();
        resourceCacheOldMap.evictAll();
    }

    public WebResourceResponse getResourceResponse(WebView webView, String packageName, String destURL) {
        if (TextUtils.isEmpty(destURL)) {
            return null;
        }
        try {
            // 0. 加载 html
            InputStream inputStream = loadHtml(packageName, destURL);
            if (inputStream != null) {
                WebResourceResponse webResourceResponse = new WebResourceResponse("text/html", CHARSET_UTF_8, inputStream);
                Map<String, String> headers = new HashMap<>(8);
                // The wildcard CORS header lets pages on any origin read the locally served
                // response.
                headers.put("Access-Control-Allow-Origin", "*");
                webResourceResponse.setResponseHeaders(headers);
                return webResourceResponse;
            }
            // 1. 获取校验缓存的参数
            // 优先使用新版本缓存
            WebResourceModel resourceModel = resourceMap.get(destURL);
            LruCache<String, byte[]> currentResourceCacheMap = resourceCacheMap;
            if (resourceModel == null) {
                // 没有检索到就使用旧版本
                resourceModel = resourceOldMap.get(destURL);
                currentResourceCacheMap = resourceCacheOldMap;
            }
            if (resourceModel == null) {
                // 2. 静态资源路径为空
                return null;
            }

            // 3. 校验缓存
            boolean isValid = verifyResource(currentResourceCacheMap, resourceModel.path, resourceModel);
            if (!isValid) {
                // 4. 校验不通过
                return null;
            }

            // 5. 读取资源流
            inputStream = getInputStream(webView, destURL);
            if (inputStream != null) {
                // The mime type comes from the manifest item, and every resource is declared as
                // UTF-8.
                WebResourceResponse webResourceResponse = new WebResourceResponse(resourceModel.mimeType, CHARSET_UTF_8, inputStream);
                Map<String, String> headers = new HashMap<>(8);
                headers.put("Access-Control-Allow-Origin", "*");
                webResourceResponse.setResponseHeaders(headers);
                return webResourceResponse;
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C45");
        }
        return null;
    }

    /**
     * Returns false without fileUtils or a package, and also when the new version's directory is
     * missing or fails the manifest or item check.
     */
    public boolean init(OfflinePkgInfo offlinePkgInfo) {
        if (fileUtils == null || offlinePkgInfo == null) {
            return false;
        }
        try {
            // 检查新版本离线包
            String sourceDir = fileUtils.sourcePkgPath(offlinePkgInfo.name);
            File file = new File(sourceDir);
            if (!file.exists() || !verifyManifest(sourceDir) || !verifyResources(resourceMap, sourceDir)) {
                return false;
            }
            // 检查旧版本离线包
            String sourceOldDir = fileUtils.sourcePkgOldPath(offlinePkgInfo.name);
            file = new File(sourceOldDir);
            if (!file.exists()) {
                // 没有旧版本
                return true;
            }
            // The old version is optional: an unverified manifest skips it and a failing item list
            // is ignored, so init still returns true.
            if (verifyManifest(sourceOldDir)) {
                verifyResources(resourceOldMap, sourceOldDir);
            }
            return true;
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C51");
        }
        return false;
    }
}
