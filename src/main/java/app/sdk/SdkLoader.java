/*
 * Fetches a remote plugin config, downloads and checks a plugin APK when the local copy is stale,
 * and extracts its native libraries and dex so a later load can use them. loadSdk drives the whole
 * sequence: it asks the config endpoint with the locally known version and a persisted nonce, then
 * compares the returned version info and the APK's actual MD5 with what SharedPreferences
 * remembers. Only on a mismatch, or when an extracted file fails its MD5 check, does it download,
 * swap the APK into place, and unzip. After a successful unzip it records "sdk_info" and
 * "lib_info", which getSdkInfo, isSdkInfoValid and areLibsValid read back on the next run. The
 * result is 0 on success or a numeric error code.
 */
package app.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Base64;

import app.sdk.net.ErrorReporter;
import app.sdk.net.FileMd5;
import app.sdk.net.HttpClientManager2;
import app.sdk.net.HttpEventLogger;
import app.sdk.net.SdkLog;
import app.sdk.net.SdkPaths;
import app.sdk.plugin.PluginLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plugin loader whose load call performs the download-and-verify cycle; the public fields are read
 * by loadSdk, so they must be assigned before load is called.
 */
public class SdkLoader implements PluginLoader {

    /**
     * Dereferenced on every path through loadSdk (preferences, files directory, APK path), so it
     * must be non-null before load.
     */
    public Context context;
    /**
     * Always sent as the access_key query parameter; StringBuilder turns a null value into the
     * text "null".
     */
    public String accessKey;
    /**
     * Sent as vrviu_id only when non-empty.
     */
    public String vrviuId;
    public Handler handler;
    public String cacheKey;

    /**
     * Single private preference file shared by every method here; it holds the keys nonce,
     * sdk_info and lib_info.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("lp-sdk-prefs", Context.MODE_PRIVATE);
    }

    @Override
    public int load() {
        // Delegates to loadSdk and passes its code through unchanged, 0 meaning the plugin is
        // ready.
        return loadSdk();
    }

    /**
     * Runs synchronously and blocks the calling thread on OkHttp execute calls. Error codes set
     * along the way: 101 means no config body after two attempts, 102 means no usable version info
     * or URL, 103/104 mean local state is stale and trigger a download, 110/111 mean download or
     * MD5 failure, and 105 means extraction failed. The final fallback can still turn any of these
     * into 0.
     */
    public final int loadSdk() {
        int errorCode = 0;
        int retryTime_http = 0;
        int retryTime_download = 0;
        int retryTime_unzip = 0;
        String url = "https://api-cfg.example:18116/v1/config/groove/34/litesdkloader";
        // When SdkPaths.libLoaded is set, the request goes to the "-test" variant of the endpoint.
        if (SdkPaths.libLoaded) {
            url = "https://api-cfg.example:18116/v1/config/groove/34/litesdkloader-test";
        }
        Map<String, String> params = new HashMap<>();
        String version = null;
        VersionInfo apkPluginInfo = null;
        // local_version is reported only when both the extracted libraries and the stored APK info
        // still verify, so a damaged install asks the server as if nothing were installed.
        if (areLibsValid() && isSdkInfoValid()) {
            apkPluginInfo = getSdkInfo();
            if (apkPluginInfo != null && !TextUtils.isEmpty(apkPluginInfo.version)) {
                version = apkPluginInfo.version;
            }
        }
        SharedPreferences prefs = getPrefs(context);
        String nonce = prefs.getString("nonce", "");
        // The nonce is generated once and persisted, so it stays the same across calls until the
        // preferences are cleared.
        if (TextUtils.isEmpty(nonce)) {
            Random generator = new Random();
            String alphabets =
                    "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
            StringBuffer randomStr = new StringBuffer();
            int end = 12;
            for (int i = 0; i < end; ++i) {
                // nextInt(62) yields 0..61, matching the alphabet's 26 + 26 + 10 = 62 characters;
                // 12 draws give a 12-character nonce.
                int number = generator.nextInt(62);
                randomStr.append(alphabets.charAt(number));
            }
            nonce = randomStr.toString();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("nonce", nonce);
            editor.apply();
        }
        if (!TextUtils.isEmpty(vrviuId)) {
            params.put("vrviu_id", vrviuId);
        }
        params.put("access_key", accessKey);
        if (!TextUtils.isEmpty(version)) {
            params.put("local_version", version);
        }
        params.put("nonce", nonce);
        params.put("lite_sdk_version", "6.40");

        // Joins the pairs as key=value separated by &, adding & only when the builder is already
        // non-empty, e.g. access_key=K&nonce=N. The pair order follows HashMap iteration and is
        // not fixed.
        StringBuilder builder = new StringBuilder();
        if (!params.isEmpty()) {
            Set<Map.Entry<String, String>> entrys = params.entrySet();
            for (Map.Entry<String, String> entry : entrys) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append("&");
                }
                builder.append(entry.getKey());
                builder.append("=");
                builder.append(entry.getValue());
            }
        }
        final String requestUrl = url + "?" + builder.toString();
        String urlResponse = null;
        // Request the plugin config, retrying once.
        while (urlResponse == null) {
            Response resp1 = null;
            OkHttpClient client = HttpClientManager2.getClientFor(requestUrl);
            HttpEventLogger logger = new HttpEventLogger();
            client = client.newBuilder().eventListener(logger).build();
            Request request =
                    new Request.Builder().url(requestUrl).get().build();
            try {
                resp1 = client.newCall(request).execute();
            } catch (IOException e) {
                e.printStackTrace();
                ErrorReporter.report(
                        "Http Request, label=PluginConfig, Exception="
                                + e.getMessage()
                                + ", stageText="
                                + logger.log.toString());
            }
            // A non-2xx status leaves urlResponse null, so it counts as a failed attempt just like
            // an IOException.
            if (resp1 != null && resp1.isSuccessful()) {
                try {
                    if (resp1.body() != null) {
                        urlResponse = resp1.body().string();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ErrorReporter.report(
                            "Http Read, label=PluginConfig, Exception="
                                    + e.getMessage()
                                    + ", stageText="
                                    + logger.log.toString());
                }
            }
            // Closing the response releases its connection before the retry loop goes around
            // again.
            if (resp1 != null) {
                resp1.close();
            }
            if (urlResponse != null || retryTime_http >= 1) {
                break;
            }
            retryTime_http++;
        }
        if (urlResponse == null) {
            SdkLog.logDebug("SDKLoaderImpl", "sdkLoad JSON request failure..");
            errorCode = 101;
        }
        // retCode is parsed separately from the body and stays -1 on a missing or malformed "ret";
        // it is used only by the local-copy fallback at the end.
        int retCode = -1;
        if (urlResponse != null) {
            try {
                JSONObject json = new JSONObject(urlResponse);
                JSONObject retJson = json.optJSONObject("ret");
                if (retJson != null) {
                    retCode = retJson.optInt("code", -1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SdkLog.logDebug(
                "SDKLoaderImpl",
                "sdkLoad JSON request URL="
                        + url
                        + ", response="
                        + urlResponse
                        + "");
        JSONObject bodyJson = null;
        VersionInfo apkPluginInfo1 = apkPluginInfo;
        if (errorCode == 0) {
            try {
                JSONObject json = new JSONObject(urlResponse);
                JSONObject ret = json.optJSONObject("ret");
                // Only ret codes 0 and 1006 let the body through; any other code leaves bodyJson
                // null, and VersionInfo.fromJson is then expected to yield no URL, giving 102.
                if (ret != null
                        && (ret.optInt("code", -1) == 0
                        || ret.optInt("code", -1) == 1006)) {
                    bodyJson = json.optJSONObject("body");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            apkPluginInfo1 = VersionInfo.fromJson(bodyJson);
            if (apkPluginInfo1 == null || TextUtils.isEmpty(apkPluginInfo1.url)) {
                SdkLog.logDebug("SDKLoaderImpl", "sdkLoad JSON request ApkPluginInfo is NULL");
                errorCode = 102;
            }
        }
        if (errorCode == 0) {
            // The stored sdk_info must equal the server's VersionInfo and its md5 must match the
            // APK file on disk, ignoring case; an empty or unparsable stored value counts as a
            // mismatch.
            boolean verifyPrefs = false;
            String sdkInfo = getPrefs(context).getString("sdk_info", "");
            try {
                if (!TextUtils.isEmpty(sdkInfo)) {
                    VersionInfo comparedVer = VersionInfo.fromJson(new JSONObject(sdkInfo));
                    String md5 = FileMd5.md5(SdkPaths.getApkPath(context));
                    verifyPrefs =
                            comparedVer.equals(apkPluginInfo1)
                                    && comparedVer.md5.equalsIgnoreCase(md5);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SdkLog.logDebug("SDKLoaderImpl", "verifyPrefs " + (verifyPrefs ? "ok." : "fail."));
            errorCode = 0;
            // 103 (stale info) and 104 (libraries altered) both lead into the download below; 0
            // means the installed copy is current and nothing is fetched.
            if (verifyPrefs) {
                boolean verifyLibs = areLibsValid();
                SdkLog.logDebug("SDKLoaderImpl", "verifyLibs " + (verifyLibs ? "ok." : "fail."));
                if (!verifyLibs) {
                    errorCode = 104;
                }
            } else {
                errorCode = 103;
            }
            if (errorCode != 0) {
                SdkLog.logDebug("SDKLoaderImpl", "Download start..");
                // Download the plugin APK, retrying up to twice, and check its MD5.
                while (true) {
                    String filesPlugin = context.getFilesDir().getAbsolutePath();
                    String dstPath = filesPlugin + "/lp-sdk/lp-plugin-apk.tmp";
                    String url1 = apkPluginInfo1.url;
                    String jsonMd5 = apkPluginInfo1.md5;
                    File dFile = new File(dstPath);
                    if (!dFile.getParentFile().exists()) {
                        dFile.getParentFile().mkdirs();
                    }
                    if (dFile.exists()) {
                        dFile.delete();
                    }
                    OutputStream dOut = null;
                    try {
                        dOut = new FileOutputStream(dFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    String dMd5;
                    OkHttpClient client = HttpClientManager2.getClientFor(url1);
                    Request request =
                            new Request.Builder().url(url1).build();
                    InputStream dim = null;
                    try {
                        // The body is streamed in 1 KB chunks into the file and the MD5 digest at
                        // the same time, so no second pass over the file is needed to hash it.
                        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                        Response response = client.newCall(request).execute();
                        if (response.isSuccessful()) {
                            dim = response.body().byteStream();
                            byte[] buff = new byte[1024];
                            int len;
                            while ((len = dim.read(buff)) != -1) {
                                dOut.write(buff, 0, len);
                                messageDigest.update(buff, 0, len);
                            }
                        } else {
                            response.close();
                        }
                        byte[] byteData = messageDigest.digest();
                        // BigInteger drops leading zero nibbles, so the hex is left-padded to 32
                        // characters; a digest beginning with byte 0x0a gives 31 hex digits and
                        // gets one '0' prepended.
                        dMd5 = new BigInteger(1, byteData).toString(16);
                        if (dMd5.length() < 32) {
                            StringBuilder stringBuilder = new StringBuilder();
                            int length = 32 - dMd5.length();
                            StringBuilder zeroBuffer = new StringBuilder();
                            for (int i2 = 0; i2 < length; i2++) {
                                zeroBuffer.append('0');
                            }
                            dMd5 = stringBuilder.append(zeroBuffer.toString()).append(dMd5).toString();
                        }
                        errorCode = 0;
                    } catch (Exception e) {
                        dMd5 = null;
                        SdkLog.logDebug(
                                "Downloader",
                                "sdk download failure. exception: " + e.getMessage());
                        ErrorReporter.report("download_err=" + e.getMessage());
                        String path = Environment.getDataDirectory().getPath();
                        StatFs stat = new StatFs(path);
                        long blockSize = stat.getBlockSize();
                        long availableBlocks = stat.getAvailableBlocks();
                        long availableInternalMemorySize = availableBlocks * blockSize;
                        ErrorReporter.report(
                                "availableInternalMemorySize=" + availableInternalMemorySize);
                        errorCode = 110;
                    } finally {
                        try {
                            if (dim != null) {
                                dim.close();
                            }
                            if (dOut != null) {
                                dOut.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ErrorReporter.report("download_closeStream_err=" + e.getMessage());
                        }
                    }
                    // Applied only when the transfer itself succeeded, so a 110 is not
                    // overwritten. An empty expected or computed hash, or hashes differing
                    // ignoring case, gives 111.
                    if (errorCode == 0
                            && (TextUtils.isEmpty(jsonMd5)
                            || TextUtils.isEmpty(dMd5)
                            || jsonMd5 != dMd5 && (jsonMd5 == null || !jsonMd5.equalsIgnoreCase(dMd5)))) {
                        SdkLog.logDebug(
                                "Downloader",
                                "dFile md5: " + dMd5 + ", json Md5: " + jsonMd5 + '#' + '#');
                        errorCode = 111;
                    }
                    // Stops on the first verified download or after the third attempt, leaving the
                    // last error code in place.
                    if (errorCode == 0 || retryTime_download >= 2) {
                        break;
                    }
                    retryTime_download++;
                }
                // Reached only with a verified download. The old APK is deleted and the temporary
                // file renamed onto the APK path, so later MD5 checks see the new file.
                if (errorCode == 0) {
                    String dstApkPath = SdkPaths.getApkPath(context);
                    File dstApkFile = new File(dstApkPath);
                    String containerDir = context.getFilesDir().getAbsolutePath();
                    String srcDownPath = containerDir + "/lp-sdk/lp-plugin-apk.tmp";
                    File srcDownFile = new File(srcDownPath);
                    dstApkFile.delete();
                    srcDownFile.renameTo(dstApkFile);
                    SdkLog.logDebug("SDKLoaderImpl", "Download complete.");
                    List<String> unzipFile;
                    // Extract the .so and .dex entries, retrying once if the core libraries are missing.
                    while (true) {
                        unzipFile = null;
                        // Starts non-zero so any failure before the entry loop finishes counts as
                        // a failure; it becomes 0 only after every entry has been processed.
                        int unzipCheckRet = 31;
                        StringBuilder unzipCheckText = new StringBuilder();
                        String zipPath = SdkPaths.getApkPath(context);
                        String zipUnzipDir = context.getFilesDir().getAbsolutePath() + "/lp-sdk/";
                        ZipFile zipFile = null;
                        File zip = new File(zipPath);
                        if (zip.exists()) {
                            File unzipDir = new File(zipUnzipDir);
                            if (!unzipDir.exists()) {
                                unzipDir.mkdirs();
                            }
                            ArrayList<String> fileList = new ArrayList<>();
                            try {
                                zipFile = new ZipFile(zip);
                                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                                while (entries.hasMoreElements()) {
                                    ZipEntry entry = entries.nextElement();
                                    String entryName = entry.getName();
                                    // Entries whose names contain "../" are skipped, so nothing is
                                    // written above the extraction directory through such a name.
                                    if (entryName.contains("../")) {
                                        continue;
                                    }
                                    // The test is a substring match, so any entry whose path
                                    // contains ".so" or ".dex" anywhere is extracted and every
                                    // other entry is ignored.
                                    if (!entryName.contains(".so") && !entryName.contains(".dex")) {
                                        continue;
                                    }
                                    if (entry.isDirectory()) {
                                        String name = zipUnzipDir + "/" + entryName;
                                        File directory = new File(name);
                                        directory.mkdirs();
                                    } else {
                                        String unzipFilePath = zipUnzipDir + "/" + entryName;
                                        File unzipFile1 = new File(unzipFilePath);
                                        if (!unzipFile1.getParentFile().exists()) {
                                            unzipFile1.getParentFile().mkdirs();
                                        }
                                        // Existing files are deleted and recreated so a shorter
                                        // new entry does not leave trailing bytes from the old
                                        // file.
                                        if (unzipFile1.exists()) {
                                            unzipFile1.delete();
                                        }
                                        unzipFile1.createNewFile();
                                        int len4;
                                        try (InputStream in = zipFile.getInputStream(entry);
                                             FileOutputStream out = new FileOutputStream(unzipFile1)) {
                                            byte[] buff = new byte[2048];

                                            while ((len4 = in.read(buff)) != -1) {
                                                out.write(buff, 0, len4);
                                            }
                                            // Only fully written files are recorded. These are the
                                            // paths later compared with the library directory and
                                            // hashed into lib_info.
                                            fileList.add(unzipFile1.getPath());
                                        }
                                    }
                                }
                                unzipCheckRet = 0;
                            } catch (Exception e) {
                                ErrorReporter.report("unzip_err=" + e.getMessage());
                                SdkLog.logDebug(
                                        "Download",
                                        "sdk unzip failure. exception: " + e.getMessage());
                            } finally {
                                try {
                                    if (zipFile != null) {
                                        zipFile.close();
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (unzipCheckRet == 0) {
                                unzipFile = fileList;
                            }
                        }
                        // The list must contain both core libraries under SdkPaths.getLibDir;
                        // otherwise the pass scores 106 and the full extracted list is reported,
                        // while -1 marks a pass with no list at all.
                        if (unzipFile == null) {
                            unzipCheckRet = -1;
                            unzipCheckText.append("unzipFile==Null");
                        } else if (!unzipFile.contains(SdkPaths.getLibDir(context) + "/" + "liblightplay-coree.so")
                                || !unzipFile.contains(SdkPaths.getLibDir(context) + "/" + "libxrtc_router.so")) {
                            unzipCheckRet = 106;
                            unzipCheckText.append("All unzipFiles:");
                            unzipCheckText.append(unzipFile);
                        }
                        if (unzipCheckRet != 0) {
                            SdkLog.logDebug("SDKLoaderImpl", "Unzip fail" + " unzipRet=" + unzipCheckRet);
                            ErrorReporter.report("unzipCheckRet:" + unzipCheckRet + ", unzipTry=" + retryTime_unzip + ", unzipText=" + unzipCheckText);
                        } else {
                            break;
                        }
                        // A second failed pass clears unzipFile, which turns into 105 below.
                        if (retryTime_unzip >= 1) {
                            unzipFile = null;
                            break;
                        }
                        retryTime_unzip++;
                    }
                    // Success writes sdk_info from the server's values (version, url, md5), which
                    // the next run compares against the fresh config and the APK file's hash.
                    if (unzipFile != null) {
                        SdkLog.logDebug("SDKLoaderImpl", "unZip complete.");
                        SharedPreferences.Editor editor = getPrefs(context).edit();
                        JSONObject object = new JSONObject();
                        try {
                            object.put("version", apkPluginInfo1.version);
                            object.put("url", apkPluginInfo1.url);
                            object.put("md5", apkPluginInfo1.md5);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        editor.putString("sdk_info", object.toString());
                        editor.apply();
                        String zipUnzipDir = context.getFilesDir().getAbsolutePath() + "/lp-sdk/";
                        String dexPath = zipUnzipDir + "classes.dex";
                        String libDir = SdkPaths.getLibDir(context);
                        SharedPreferences.Editor libPref = getPrefs(context).edit();
                        Map<String, String> entryMap = new HashMap<>();
                        // Only classes.dex under the extraction directory and files under the
                        // library directory are fingerprinted. The path-to-MD5 map is stored as
                        // Base64-encoded JSON, the format areLibsValid decodes.
                        for (String d : unzipFile) {
                            if (d.contains(dexPath) || d.contains(libDir)) {
                                String md5 = FileMd5.md5(d);
                                entryMap.put(d, md5);
                            }
                        }
                        JSONObject j = new JSONObject();
                        Set<Map.Entry<String, String>> entrys = entryMap.entrySet();
                        for (Map.Entry<String, String> entry : entrys) {
                            try {
                                j.put(entry.getKey(), entry.getValue());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        String text = Base64.encodeToString(j.toString().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
                        libPref.putString("lib_info", text);
                        libPref.apply();
                    } else {
                        errorCode = 105;
                    }
                }
            }
        }
        // Fall back to the verified local copy when the server allows it.
        if (errorCode != 0 && (retCode == 0 || retCode == 1005) && areLibsValid() && isSdkInfoValid()) {
            SdkLog.logDebug("SDKLoaderImpl", "Local lib verify ok, continue.");
            errorCode = 0;
        }
        // Retry counts are reported only when a retry actually happened.
        if (retryTime_http > 0) {
            ErrorReporter.report("retryTime_http=" + retryTime_http);
        }
        if (retryTime_download > 0) {
            ErrorReporter.report("retryTime_download=" + retryTime_download);
        }
        if (retryTime_unzip > 0) {
            ErrorReporter.report("retryTime_unzip=" + retryTime_unzip);
        }
        if (errorCode != 0) {
            SdkLog.logError(
                    "SDKLoaderImpl",
                    "ApkPlugin load failed .. errorCode:"
                            + errorCode
                            + " retryTime_http:"
                            + retryTime_http
                            + " retryTime_download: "
                            + retryTime_download
                            + " retryTime_unzip:"
                            + retryTime_unzip);
        }
        return errorCode;
    }

    /**
     * Returns null when sdk_info is absent, empty or not valid JSON; otherwise returns whatever
     * VersionInfo.fromJson builds from it.
     */
    public final VersionInfo getSdkInfo() {
        String sdkInfo = getPrefs(context).getString("sdk_info", "");
        try {
            if (!TextUtils.isEmpty(sdkInfo)) {
                return VersionInfo.fromJson(new JSONObject(sdkInfo));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True only when stored info exists and its md5 equals the current APK file's MD5 by
     * case-sensitive comparison, unlike the case-insensitive checks in loadSdk.
     */
    public final boolean isSdkInfoValid() {
        VersionInfo versionInfo = getSdkInfo();
        String md5 = FileMd5.md5(SdkPaths.getApkPath(context));
        if (versionInfo == null || TextUtils.isEmpty(md5) || !md5.equals(versionInfo.md5)) {
            return false;
        }
        return true;
    }

    /**
     * Decodes lib_info (Base64 of a JSON path-to-MD5 map) and rehashes every listed file. An empty
     * or unparsable record returns false, as does any file whose current MD5 differs, ignoring
     * case, from the recorded one.
     */
    public final boolean areLibsValid() {
        String libInfo = getPrefs(context).getString("lib_info", "");
        Map<String, String> libs2md5 = new HashMap<>();
        if (!TextUtils.isEmpty(libInfo)) {
            try {
                JSONObject json = new JSONObject(new String(Base64.decode(libInfo, Base64.DEFAULT), StandardCharsets.UTF_8));
                Iterator<String> iterator = json.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    libs2md5.put(key, json.optString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (libs2md5.size() > 0) {
            for (Map.Entry<String, String> entry : libs2md5.entrySet()) {
                String lib = entry.getKey();
                String libMd5 = entry.getValue();
                String md5 = FileMd5.md5(lib);
                if (libMd5 == null || !libMd5.equalsIgnoreCase(md5)) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }
}
